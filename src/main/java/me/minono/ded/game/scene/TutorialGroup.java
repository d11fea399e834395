/*
 * Walks the player through five tutorial steps, each begun by nextStep. The constructor starts
 * step 1, and tapping its frozen snowball moves on to step 2. Later steps come from the help-mode
 * LevelButton, which clears the panel's children first. Step 1 shows a frozen ball with a pointing
 * finger, step 3 slides in four toy icons, and step 4 puts a GrandpaScene with a speech cloud on
 * the HUD stage. Step 5 removes the hint, stores the help preference, starts the game and removes
 * this group.
 */
package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.TextRenderer;
import me.minono.ded.game.screen.MainMenuScreen;
import me.minono.engine.core.Context;

public class TutorialGroup extends Group {

    private final Context game;
    private final BitmapFont font;

    /**
     * Owned here and disposed when the group is detached.
     */
    private Texture fingerTexture;
    private GrandpaScene hint;
    private Animation<TextureRegion> fingerFrames;

    private String text;
    private int step;
    private float time;

    public TutorialGroup(Context game) {
        this.game = game;

        fingerTexture = new Texture("help_finger.png");
        font = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);

        nextStep();
    }

    public void nextStep() {
        // Steps past 5 match no case, so only the counter changes.
        step++;

        switch(step) {
            case 1: {
                text = "Сбивай снежки, которые летят в ёлочку.";

                // Frozen, so it neither falls nor needs a GameStage parent; tapping it calls
                // nextStep.
                Snowball ball = new Snowball(0, 1);
                ball.setFrozen(true);
                ball.setPosition(276f, 1343f);
                addActor(ball);

                // the finger texture holds two frames side by side
                TextureRegion[][] split = TextureRegion.split(fingerTexture, fingerTexture.getWidth() / 2, fingerTexture.getHeight());
                // 0.7 s per frame, looped in draw using time.
                fingerFrames = new Animation<>(0.7f, split[0]);
            } break;

            case 2: {
                text = "После попадания в ёлочку одна игрушка упадет с нее.";
            } break;

            case 3: {
                text = "Каждые 10 уровней ты будешь получать новый фон для ёлочки.";

                for (int i = 0; i < 4; i++) {
                    ToyIcon toy = new ToyIcon(game, i, Game.colorOffWhite);
                    // The first two icons start off the left edge and the others at x 1080. All of
                    // them slide in 0.5 s to 35 + i·(width + 30), forming a row with 30-pixel
                    // gaps.
                    toy.setPosition(i < 2 ? -toy.getWidth() : 1080f, 1200f);

                    float margin = 30;
                    toy.addAction(Actions.moveTo(35 + i * (toy.getWidth() + margin), 1200f, 0.5f));

                    addActor(toy);
                }
            } break;

            case 4: {
                // No caption in this step; the cloud carries the message.
                text = "";

                hint = new GrandpaScene(45);
                Stage stage = game.getScreen(MainMenuScreen.class).getHud();

                // Starts 200 pixels beyond the HUD world's right edge and slides in 0.2 s to 210
                // pixels inside it.
                hint.setPosition(stage.getViewport().getWorldWidth() + 200, 1255f);
                hint.setStep(4);
                stage.addActor(hint);

                hint.addAction(Actions.moveTo(stage.getViewport().getWorldWidth() - 210, hint.getY(), 0.2f));
                hint.getCloud().flipCloud();
                hint.getCloud().setPhrase("Это всего лишь 1 из 40 уровней".toUpperCase());
                hint.getCloud().moveBy(50f, -430f);
            } break;

            case 5: {
                MainMenuScreen screen = game.getScreen(MainMenuScreen.class);

                // hint is null if step 4 never ran.
                if (hint != null) {
                    hint.remove();
                }

                // Stores the help preference as false and puts the button back to normal before
                // the game starts.
                Game.getInstance().preferences.putBoolean("help", false);
                screen.getLevelButton().setMode(LevelButton.LevelMode.NORMAL);

                screen.showGame();
                remove();
            } break;
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // The finger clock runs only in step 1.
        if (step == 1) {
            time += delta;
        }
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);

        if (parent == null) {
            // The finger texture is disposed here, so after remove the group cannot draw its
            // finger again.
            fingerTexture.dispose();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Caption wrapped and centred in a box 674 pixels wide starting at x 203.
        TextRenderer.drawText(batch, font, text, 203, 1711, 0.6f, Game.colorDarkGrey, 674, 1, true);

        if (step == 1) {
            TextureRegion region = fingerFrames.getKeyFrame(time, true);
            // The finger is rotated 45 degrees around its centre and drawn near the frozen ball.
            batch.draw(region, 320f, 1250f, region.getRegionWidth() / 2, region.getRegionHeight() / 2, region.getRegionWidth(), region.getRegionHeight(), 1f, 1f, 45f);
        }
    }
}
