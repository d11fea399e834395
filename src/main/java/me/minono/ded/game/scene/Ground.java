/*
 * Paints the ground: a solid polygon from fillRegion, 1080 wide and anchored at the origin, with a
 * background sprite drawn on top of it 496 units above the actor's y. Drawing needs the batch to
 * be a PolygonSpriteBatch.
 */
package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;

public class Ground extends Actor {

    private final Sprite background;

    public Ground(Assets assets) {
        background = assets.createSprite(1001);
        polygon = new PolygonRegion(Game.getInstance().fillRegion, new float[] {
                0, 0,
                0, 647,
                1080, 647,
                1080, 0
        }, new short[]{0, 1, 2, 0, 2, 3});
    }

    private final PolygonRegion polygon;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        ((PolygonSpriteBatch) batch).draw(polygon, 0, 0);

        background.setPosition(getX(), getY() + 496);
        background.draw(batch);
    }

    @Override
    public void setY(float y) {
        // With setY(100), the fill's top edge moves to 747 and the sprite to 596, so the sprite
        // keeps covering the fill's upper 151 units.
        super.setY(y);
        // Stretch the top edge of the polygon up to the new position
        polygon.getVertices()[3] = y + 647;
        polygon.getVertices()[5] = y + 647;
    }

}
