package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.g2d.a;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.o;

import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.screen.EndScreen;
import me.minono.ded.game.screen.MainMenuScreen;
import me.minono.engine.core.Context;

public class Snowball extends com.badlogic.gdx.f.a.b_2 {

    private a<o> frames;

    private float scale = 1;
    private float stateTime;
    private float fallSpeed;

    private int hitsLeft;
    private boolean landed;
    private boolean frozen;

    private com.badlogic.gdx.graphics.g2d.l sprite;

    public Snowball(float fallSpeed, int hitsLeft) {
        this.fallSpeed = fallSpeed;
        stateTime = 0;

        d(160f);
        e(160f);

        this.hitsLeft = hitsLeft;

        if (hitsLeft > 1) {
            scale = 1.6f;
        }

        a(new com.badlogic.gdx.f.a.c.a() {
            @Override
            public void a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                Snowball.this.hitsLeft--;
                scale = 1f;

                if (Snowball.this.hitsLeft == 0) {
                    SoundPlayer.play("snow_bal_1");

                    if (!landed && frames != null) {
                        com.badlogic.gdx.f.a.e parent = Snowball.this.g();

                        if (parent instanceof GameStage) {
                            ((GameStage) parent).onRoundEnd();
                        } else {
                            ((TutorialGroup) parent).nextStep();
                        }

                        landed = true;

                        Snowball.this.d(0f);
                        Snowball.this.e(0f);
                    }

                    if (sprite != null) {
                        if (Snowball.this.r().equals(Game.colorFaint)) {
                            ((GameStage) Snowball.this.g()).getGame().getScreen(MainMenuScreen.class).getBackground().returnStep();
                        }

                        if (Snowball.this.r().equals(Game.colorSoft)) {
                            // the last step taken ends the game, as a landed snowball does
                            Context game = ((GameStage) Snowball.this.g()).getGame();
                            if (game.getScreen(MainMenuScreen.class).getBackground().takeStep()) {
                                game.getScreen(MainMenuScreen.class).buildMenu();
                                game.setScreen(EndScreen.class);
                            }
                        }

                        Snowball.this.a();
                    }
                }
            }
        });
    }

    @Override
    public void a(float delta) {
        super.a(delta);

        if (landed) {
            stateTime += delta;
        }

        if (!frozen) {
            b(0f, -delta * (fallSpeed + 450));

            GameStage stage = (GameStage) g();

            if (stage != null) {
                if (k() < stage.getLimitY() && !landed) {
                    if (sprite == null) {
                        stage.onBallLanded();
                        landed = true;
                    } else {
                        a();
                    }
                }
            }
        }
    }

    @Override
    protected void a(com.badlogic.gdx.f.a.e parent) {
        super.a(parent);

        if (parent != null && sprite == null) {
            frames = new a<>(0.1f, Game.getInstance().fontTable[0]);
        }
    }

    @Override
    public void a(b batch, float parentAlpha) {
        if (frames != null) {
            if (landed) {
                batch.a(frames.a(stateTime), j(), k());

                if (frames.c(stateTime)) {
                    a();
                }
            } else {
                o region = frames.a()[0];
                batch.a(region, j() + 15, k() + 15, region.p() / 2, region.q() / 2, region.p(), region.q(), scale, scale, 0f);
            }

        }

        if (sprite != null) {
            sprite.a(r());
            sprite.b(j(), k());
            sprite.a(batch);
            sprite.a(com.badlogic.gdx.graphics.b.c);
        }

        super.a(batch, parentAlpha);
    }

    public void setTexture(com.badlogic.gdx.graphics.g2d.l sprite) {
        hitsLeft = 1;
        this.sprite = sprite;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }
}
