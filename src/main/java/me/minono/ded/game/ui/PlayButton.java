/*
 * A raised yellow button that sinks onto its shadow while pressed and, on release, switches to the
 * main-menu screen. The face and shadow come from the same region stretched to the bounds, with a
 * wider frame behind them. During a press only the actor's y changes; draw copies it onto the face
 * each frame, while the frame and shadow stay where the constructor placed them.
 */
package me.minono.ded.game.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.GameHost;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.screen.MainMenuScreen;

public class PlayButton extends Actor {

    private final BitmapFont font;
    private final Sprite background;
    private final Sprite buttonSprite;
    private final Sprite shadowSprite;

    public PlayButton(final Context context) {
        Assets assets = context.get(Assets.class);
        this.background = assets.createSprite(1017);
        this.buttonSprite = assets.createSprite(1016);
        this.shadowSprite = assets.createSprite(1016);
        this.buttonSprite.setColor(Game.colorYellow);
        this.shadowSprite.setColor(Game.colorDarkYellow);
        setBounds(607.0f, 347.0f, 379.0f, 174.0f);
        this.buttonSprite.setOrigin(0.0f, 0.0f);
        this.shadowSprite.setOrigin(0.0f, 0.0f);
        this.background.setOrigin(0.0f, 0.0f);
        // Scaling from the lower-left origin makes the face and shadow exactly 379 wide. The frame
        // becomes 406 wide, and with its 13 shift to the left it shows 13 on the left and 14 on
        // the right.
        this.buttonSprite.setScale(getWidth() / this.buttonSprite.getWidth(), 1.0f);
        this.shadowSprite.setScale(getWidth() / this.shadowSprite.getWidth(), 1.0f);
        this.background.setScale(406.0f / this.background.getWidth(), 1.0f);
        this.buttonSprite.setX(getX());
        // The shadow sits 23 below the face. touchDown lowers the actor by the same 23, so the
        // face covers the shadow.
        this.shadowSprite.setPosition(getX(), getY() - 23.0f);
        this.background.setPosition(getX() - 13.0f, getY() - 13.0f);
        this.font = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);
        addListener(new ActorGestureListener() {

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundPlayer.play("click");
                PlayButton.this.moveBy(0.0f, -23.0f);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                SoundPlayer.play("clickup");
                PlayButton.this.moveBy(0.0f, 23.0f);
                // The screen switch is handed to GameHost.runLater as a Runnable instead of being
                // called directly from the touch callback.
                context.get(GameHost.class).runLater(new Runnable() {
                    @Override
                    public void run() {
                        context.setScreen(MainMenuScreen.class);
                    }
                });
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // moveBy isn't overridden, so the face's y is copied from the actor here each frame. Its x
        // was set once in the constructor.
        this.buttonSprite.setY(getY());
        this.background.draw(batch);
        this.shadowSprite.draw(batch);
        this.buttonSprite.draw(batch);
        this.font.getData().setScale(0.6f);
        this.font.draw(batch, "Играть", getX(), getY() + (getHeight() / 2.0f) + ((this.font.getData().getFirstGlyph().height * 0.6f) / 2.0f), getWidth(), 1, false);
        this.font.getData().setScale(1.0f);
    }
}
