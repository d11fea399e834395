/*
 * A tinted background with a red caption, centred horizontally on x=540. The caption comes from
 * setText and is drawn every frame.
 */
package me.minono.ded.game.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.TextRenderer;

public class TextLabel extends Actor {
    private final Sprite background;
    private final BitmapFont font;
    private String text;

    public TextLabel(Assets assets) {
        this.background = assets.createSprite(1008);
        this.background.setColor(Game.colorOffWhite);
        // setPosition leaves the actor's width and height at zero, so draw takes the text box size
        // from the background sprite instead.
        setPosition(540.0f - (this.background.getWidth() / 2.0f), 764.0f);
        this.background.setPosition(getX(), getY());
        this.font = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        this.background.draw(batch);
        // Alignment 1 centres the caption across the background's width.
        TextRenderer.drawText(batch, this.font, this.text, getX(), getY(), 0.6f, Game.colorRed, this.background.getWidth(), 1, false, this.background.getHeight());
    }

    public void setText(String text) {
        this.text = text;
    }
}
