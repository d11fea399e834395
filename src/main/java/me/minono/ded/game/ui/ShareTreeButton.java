/*
 * A blue press-down button that, on release, renders the current tree into a Pixmap and passes it
 * to GameHost.setBackground on a new thread. Pressing moves the actor 23 down onto a fixed shadow,
 * and releasing moves it back. The face sprite is repositioned from the actor at each draw, while
 * the shadow and frame keep their constructor positions.
 */
package me.minono.ded.game.ui;

import com.badlogic.gdx.graphics.Pixmap;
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
import me.minono.ded.game.core.TreeRenderer;
import me.minono.ded.game.tree.LevelList;

public class ShareTreeButton extends Actor {

    private final Sprite background;

    private final Sprite buttonSprite;
    private final Sprite shadowSprite;

    private final BitmapFont font;

    public ShareTreeButton(final Context context) {
        Assets assets = context.get(Assets.class);
        this.background = assets.createSprite(1017);
        this.buttonSprite = assets.createSprite(1016);
        this.shadowSprite = assets.createSprite(1016);
        this.buttonSprite.setColor(Game.colorBlue);
        this.shadowSprite.setColor(Game.colorDarkBlue);
        // The bounds take the face region's natural size; the face isn't stretched to fixed
        // bounds.
        setBounds(96.0f, 347.0f, this.buttonSprite.getWidth(), this.buttonSprite.getHeight());
        this.shadowSprite.setPosition(getX(), getY() - 23.0f);
        this.background.setPosition(getX() - 13.0f, getY() - 13.0f);
        this.font = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);
        addListener(new ActorGestureListener() {

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundPlayer.play("click");
                ShareTreeButton.this.moveBy(0.0f, -23.0f);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                SoundPlayer.play("clickup");
                ShareTreeButton.this.moveBy(0.0f, 23.0f);
                // Rendering uses the stage's batch, so it runs here inside the input callback.
                // Only the setBackground call goes to the new thread.
                final Pixmap pixmap = TreeRenderer.renderTree(ShareTreeButton.this.getStage().getBatch(), context.get(LevelList.class).currentItem());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        context.get(GameHost.class).setBackground(pixmap);
                    }
                }).start();
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        this.background.draw(batch);
        this.shadowSprite.draw(batch);
        this.buttonSprite.setPosition(getX(), getY());
        this.buttonSprite.draw(batch);
        this.font.getData().setScale(0.6f);
        // Wrapping is on, so the caption breaks into lines inside a box inset 20 on each side. It
        // starts at y+140 and grows downward.
        this.font.draw(batch, "Отправить ёлочку другу", getX() + 20.0f, getY() + 140.0f, getWidth() - 40.0f, 1, true);
        this.font.getData().setScale(1.0f);
    }
}
