/*
 * Draws a toy picture from the atlas region "toy_l" at the given index, centered over a frame
 * sprite from the assets that is tinted with the given color; the actor takes the frame's size, so
 * layout and hit tests follow the frame.
 */
package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;

public class ToyIcon extends Actor {

    private final Sprite icon;
    private final Sprite frame;

    public ToyIcon(Context context, int iconId, Color color) {
        icon = new Sprite(Game.getInstance().atlas.findRegion("toy_l", iconId));
        frame = context.get(Assets.class).createSprite(1011);
        frame.setColor(color);
        setWidth(frame.getWidth());
        setHeight(frame.getHeight());
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Sprites keep their own positions, so both are re-placed from the actor's position on
        // every draw; the frame draws first so the icon lies on top of it.
        frame.setPosition(getX(), getY());
        icon.setPosition(
                getX() + frame.getWidth() / 2 - icon.getWidth() / 2,
                getY() + frame.getHeight() / 2 - icon.getHeight() / 2
        );
        frame.draw(batch);
        icon.draw(batch);
    }
}
