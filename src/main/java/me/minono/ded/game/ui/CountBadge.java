/*
 * Shows a number in red over a scaled icon and frame pinned near the top-left of the stage's
 * viewport. Placement needs the viewport's world height, so it is computed when the actor is
 * attached to a parent rather than in the constructor. setCount only stores the value; it appears
 * on the next draw.
 */
package me.minono.ded.game.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.viewport.Viewport;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.TextRenderer;

public class CountBadge extends Actor {
    private final Sprite frame;
    private final Sprite icon;
    private final BitmapFont font;
    private int count;

    public CountBadge(Context context) {
        Assets assets = context.get(Assets.class);
        frame = assets.createSprite(1005);
        frame.setColor(Game.colorOffWhite);
        icon = assets.createSprite(1006);
        // With the origin at the corner, scaling grows the sprites up and to the right from their
        // position instead of around their centre.
        icon.setOrigin(0f, 0f);
        icon.setScale(189/icon.getWidth());
        frame.setOrigin(0f, 0f);
        // Both scales are divided by the icon's unscaled width (getWidth ignores scale). For an
        // icon 100 wide, the icon scale is 1.89 and the frame scale is 2.55.
        frame.setScale(255/icon.getWidth());

        font = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);
    }

    @Override
    protected void setParent(Group newParent) {
        super.setParent(newParent);
        // The parent is null when the actor is removed; only attachment repositions it.
        if(newParent != null) {
            // anchor to the top-left corner of the viewport
            Viewport viewport = newParent.getStage().getViewport();
            // The bounds match the icon's scaled size, 18 units from the left and 19 units below
            // the top. The frame is placed independently, partly off the left edge and 200 units
            // below the top.
            setBounds(18f, viewport.getWorldHeight() - icon.getHeight()*icon.getScaleY() - 19, icon.getWidth()*icon.getScaleX(), icon.getHeight()*icon.getScaleY());
            icon.setPosition(getX(), getY());
            frame.setPosition(-140f, viewport.getWorldHeight() - 200);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        frame.draw(batch);
        icon.draw(batch);
        // The count is drawn centred across the badge's width at 0.6 scale.
        TextRenderer.drawText(batch, font, String.valueOf(count), getX(), getY(), 0.6f, Game.colorRed, getWidth(), 1, false, getHeight());
    }

    public void setCount(int count) {
        this.count = count;
    }
}
