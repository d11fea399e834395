/*
 * Draws a fixed-position panel: one frame sprite used twice, the second copy flipped vertically,
 * joined by a solid polygon, plus an optional title image and a text block centred on x 540.
 * layoutText records the font choice, scale, width and colour and builds the GlyphLayout; draw
 * then reapplies the same font, scale and colour to render that layout at textY. The actor's own
 * position is not used when drawing.
 */
package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;

public class SpeechBubble extends Actor {

    private final Sprite frame;
    private final Sprite backdrop;
    private final BitmapFont lightFont;
    private final BitmapFont mediumFont;
    private final GlyphLayout layout;
    private final PolygonRegion polygon;
    private final Sprite title;
    private boolean titleVisible;

    private Color textColor;
    private String text;
    private float textWidth, textScale, textY;
    private boolean highlighted;

    public SpeechBubble(Assets assets) {
        frame = assets.createSprite(1002);
        backdrop = assets.createSprite(1002);
        backdrop.flip(false, true);
        backdrop.setPosition(41, 1760);
        frame.setPosition(41, 853);

        lightFont = Game.getInstance().assetManager.get("fonts/font_light.fnt", BitmapFont.class);
        mediumFont = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);

        title = assets.createSprite(1007);
        title.setPosition(540 - title.getWidth() / 2, 913);
        titleVisible = true;

        layout = new GlyphLayout();

        // The fill starts 119 units above the frame, at 972, and is 788 tall, so its top meets the
        // flipped copy placed at 1760.
        polygon = new PolygonRegion(Game.getInstance().fillRegion, new float[]{
                0, 0,
                0, 788,
                frame.getWidth(), 788,
                frame.getWidth(), 0
        }, new short[]{0, 1, 2, 0, 2, 3});
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        frame.draw(batch);
        backdrop.draw(batch);
        ((PolygonSpriteBatch) batch).draw(polygon, frame.getX(), frame.getY() + 119);

        // Draw title image
        if (titleVisible) title.draw(batch);

        // Draw text
        BitmapFont font = highlighted ? mediumFont : lightFont;
        font.getData().setScale(textScale);
        font.setColor(textColor);
        // Starts the wrap box half its width left of 540, and adding half the layout height makes
        // textY the block's vertical middle, since the font draws downward from y.
        font.draw(batch, layout, 540 - textWidth / 2, textY + layout.height / 2);
        font.setColor(Color.WHITE);
        font.getData().setScale(1f);
    }

    public void setText(String text) {
        // Keeps the wrap width from the previous layout; before any layout has run, that width is
        // 0.
        setText(text, textWidth);
    }

    public void setText(String text, float width) {
        layoutText(text, width, 0.46f, false, Game.colorGrey);
    }

    public void layoutText(String text, float width, float scale, boolean highlighted, Color textColor) {
        this.highlighted = highlighted;
        this.textScale = scale;
        this.text = text;
        this.textWidth = width;
        this.textColor = textColor;

        BitmapFont font = highlighted ? mediumFont : lightFont;
        // The font is scaled while laying out so that glyph metrics match the scale draw will use,
        // then reset to 1 because the font asset is shared.
        font.getData().setScale(scale);
        layout.setText(font, text, textColor, width, 1, true);
        font.getData().setScale(1f);
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
    }

    public void setTextY(float y) {
        textY = y;
    }

    public String getText() {
        return text;
    }
}
