package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.o;
import com.badlogic.gdx.graphics.m;

import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.TextRenderer;
import me.minono.ded.game.screen.MainMenuScreen;
import me.minono.engine.core.Context;

public class TutorialGroup extends com.badlogic.gdx.f.a.e {

    private final Context game;
    private final com.badlogic.gdx.graphics.g2d.c font;

    private m fingerTexture;
    private GrandpaScene hint;
    private a<o> fingerFrames;

    private String text;
    private int step;
    private float time;

    public TutorialGroup(Context game) {
        this.game = game;

        fingerTexture = new m("help_finger.png");
        font = Game.getInstance().assetManager.a("fonts/font_medium.fnt", com.badlogic.gdx.graphics.g2d.c.class);

        nextStep();
    }

    public void nextStep() {
        step++;

        switch(step) {
            case 1: {
                text = "Сбивай снежки, которые летят в ёлочку.";

                Snowball ball = new Snowball(0, 1);
                ball.setFrozen(true);
                ball.a(276f, 1343f);
                b(ball);

                // the finger texture holds two frames side by side
                o[][] split = o.a(fingerTexture, fingerTexture.a() / 2, fingerTexture.b());
                fingerFrames = new a<>(0.7f, split[0]);
            } break;

            case 2: {
                text = "После попадания в ёлочку одна игрушка упадет с нее.";
            } break;

            case 3: {
                text = "Каждые 10 уровней ты будешь получать новый фон для ёлочки.";

                for (int i = 0; i < 4; i++) {
                    ToyIcon toy = new ToyIcon(game, i, Game.colorDark);
                    toy.a(i < 2 ? -toy.l() : 1080f, 1200f);

                    float margin = 30;
                    toy.a(com.badlogic.gdx.f.a.a.a.a(35 + i * (toy.l() + margin), 1200f, 0.5f));

                    b(toy);
                }
            } break;

            case 4: {
                text = "";

                hint = new GrandpaScene(45);
                com.badlogic.gdx.f.a.h stage = game.getScreen(MainMenuScreen.class).getRoot();

                hint.setPosition(stage.g().getWorldWidth() + 200, 1255f);
                hint.setStep(4);
                stage.b(hint);

                hint.addAction(com.badlogic.gdx.f.a.a.a.a(stage.g().getWorldWidth() - 210, hint.getY(), 0.2f));
                hint.getCloud().flipCloud();
                hint.getCloud().setPhrase("Это всего лишь 1 из 40 уровней".toUpperCase());
                hint.getCloud().moveBy(50f, -430f);
            } break;

            case 5: {
                MainMenuScreen screen = game.getScreen(MainMenuScreen.class);

                if (hint != null) {
                    hint.remove();
                }

                Game.getInstance().preferences.putBoolean("help", false);
                screen.getBackground().setMode(LevelButton.LevelMode.NORMAL);

                screen.showMenu();
                a();
            } break;
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);

        if (step == 1) {
            time += delta;
        }
    }

    @Override
    protected void a(com.badlogic.gdx.f.a.e parent) {
        super.a(parent);

        if (parent == null) {
            fingerTexture.c();
        }
    }

    @Override
    public void a(b batch, float parentAlpha) {
        super.a(batch, parentAlpha);

        TextRenderer.drawText(batch, font, text, 203, 1711, 0.6f, Game.colorSoft, 674, 1, true);

        if (step == 1) {
            o region = fingerFrames.a(time, true);
            batch.a(region, 320f, 1250f, region.p() / 2, region.q() / 2, region.p(), region.q(), 1f, 1f, 45f);
        }
    }
}
