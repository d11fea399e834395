/*
 * A small corner button that opens the pause screen when touched, playing no click sound. Its size
 * comes from a bar sprite scaled to 189 wide, but its position depends on the stage viewport. For
 * that reason setParent lays out the bar, a border slightly offset from it, and a centred icon
 * only once the panel is attached.
 */
package me.minono.ded.game.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.viewport.Viewport;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.GameHost;
import me.minono.ded.game.screen.PauseScreen;

public class ScreenLinkPanel extends Actor {
    private final Sprite barSprite;
    private final Sprite borderSprite;
    private final Sprite iconSprite;

    public ScreenLinkPanel(final Context context) {
        Assets assets = context.get(Assets.class);
        this.borderSprite = assets.createSprite(1005);
        this.borderSprite.setColor(Game.colorOffWhite);
        this.barSprite = assets.createSprite(1006);
        this.barSprite.setOrigin(0.0f, 0.0f);
        // The scale is uniform, so the bar keeps its aspect ratio. With the origin at the corner,
        // the scaled sprite still starts at its set position.
        this.barSprite.setScale(189.0f / this.barSprite.getWidth());
        this.borderSprite.setOrigin(0.0f, 0.0f);
        // The factor is 255 over the bar region's unscaled width and applies to both axes.
        this.borderSprite.setScale(255.0f / this.barSprite.getWidth());
        this.iconSprite = assets.createSprite(1019);
        this.iconSprite.setColor(Game.colorDarkGrey);
        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                context.get(GameHost.class).runLater(new Runnable() {
                    @Override
                    public void run() {
                        context.setScreen(PauseScreen.class);
                    }
                });
            }
        });
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
        // This also runs on removal, with null, and then skips layout. When attaching, the parent
        // must already be on a stage so that getStage() can supply a viewport.
        if (parent != null) {
            // Anchors the panel to the top-right corner of the stage's view
            Viewport viewport = parent.getStage().getViewport();
            // The panel is inset 19 from both edges. In a world 1080 wide with a bar 189 wide, x =
            // 1080 - 189 - 19 = 872.
            setBounds(viewport.getWorldWidth() - this.barSprite.getWidth() * this.barSprite.getScaleX() - 19.0f, viewport.getWorldHeight() - this.barSprite.getHeight() * this.barSprite.getScaleY() - 19.0f, this.barSprite.getWidth() * this.barSprite.getScaleX(), this.barSprite.getHeight() * this.barSprite.getScaleY());
            this.barSprite.setPosition(getX(), getY());
            this.borderSprite.setPosition(getX() + 5.0f, getY() + 4.0f);
            this.iconSprite.setPosition((getX() + (getWidth() / 2.0f)) - (this.iconSprite.getWidth() / 2.0f), (getY() + (getHeight() / 2.0f)) - (this.iconSprite.getHeight() / 2.0f));
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        this.borderSprite.draw(batch);
        this.barSprite.draw(batch);
        this.iconSprite.draw(batch);
    }
}
