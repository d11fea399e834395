/*
 * Draws a fixed-position arrow button made of a frame, an icon sprite and a centred arrow,
 * mirrored for the left-hand side. It registers no input listener itself; setActive only records a
 * flag and tints the arrow, for callers to query through isActive.
 */
package me.minono.ded.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;

public class ArrowButton extends Actor {
    private final Sprite frame;
    private final Sprite icon;
    private final Sprite arrow;
    private boolean active;
    private final Color offColor = Game.colorOffWhite;
    private final Color onColor  = Game.colorYellow;

    public ArrowButton(Assets assets, boolean left) {
        frame = assets.createSprite(1005);
        frame.setColor(offColor);
        icon = assets.createSprite(1006);

        // A single atlas arrow serves both sides; the constructor flips it horizontally for the
        // left button.
        arrow = new Sprite(Game.getInstance().atlas.findRegion("arrow"));
        if(left) {
            // the left arrow is the mirrored right one
            arrow.flip(true, false);

            // The bounds are absolute coordinates sized to the icon sprite. The frame is then
            // placed relative to them, 71 units left for the left button or 17 units right for the
            // right one.
            setBounds(9f, 1291f, icon.getWidth(), icon.getHeight());
            frame.setPosition(getX() - 71, getY() - 28);
        } else {
            setBounds(923f, 1291f, icon.getWidth(), icon.getHeight());
            frame.setPosition(getX() + 17, getY() - 28);
        }
        // Centres the arrow inside the icon's bounds. It must run after setBounds, because it
        // reads getX and getWidth.
        arrow.setPosition(getX() + getWidth()/2 - arrow.getWidth()/2, getY() + getHeight()/2 - arrow.getHeight()/2);
        icon.setPosition(getX(), getY());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        frame.draw(batch);
        icon.draw(batch);
        arrow.draw(batch);
    }

    public void setActive(boolean active) {
        this.active = active;
        // The arrow starts untinted until setActive is first called.
        arrow.setColor(active ? onColor : offColor);
    }

    public boolean isActive() {
        return active;
    }
}
