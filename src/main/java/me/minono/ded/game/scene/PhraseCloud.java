/*
 * Draws a cloud sprite with a short caption picked at random from four fixed phrases each time the
 * actor is attached to a parent. setPhrase lays the caption out once into a GlyphLayout, and draw
 * renders that layout every frame.
 */
package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import me.minono.ded.game.core.Game;

import java.util.Random;

public class PhraseCloud extends Actor {

    private final static String[] phrases = new String[] {
            "ХАМСТВО...",
            "МНЕ ТВОЯ ЁЛОЧКА...",
            "КАКАЯ МНЕ ЁЛОЧКА...",
            "ПЕНСИЯ 10 000 РУБ...",
    };

    private final Random random;
    private final Sprite cloud;
    private final GlyphLayout layout;
    private final BitmapFont captionFont;

    public PhraseCloud() {
        random = new Random();
        cloud = new Sprite(Game.getInstance().atlas.findRegion("cloud"));
        captionFont = Game.getInstance().assetManager.get("fonts/caveat.fnt", BitmapFont.class);
        layout = new GlyphLayout();
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);

        if (parent != null)
            showRandomPhrase();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        cloud.setPosition(getX(), getY());
        cloud.draw(batch);

        captionFont.getData().setScale(0.35f);

        // Centres the text in the part of the cloud above its bottom 18 units. For a region 200
        // high, the anchor is 18 + 91 = 109 above y, plus 0.45 of the text height, because the
        // font draws downward from that point.
        captionFont.draw(batch, layout, getX() + 37, getY() + 18 + (cloud.getRegionHeight() - 18) / 2 + layout.height * 0.45f);
        captionFont.getData().setScale(1f);
    }

    public void setPhrase(String text) {
        captionFont.getData().setScale(0.35f);
        // Laid out at the same 0.35 scale that draw uses, because glyph sizes are fixed at layout
        // time; the text wraps at 204 units and each line is centred (align value 1).
        layout.setText(captionFont, text, Color.WHITE, 204, 1, true);
        captionFont.getData().setScale(1f);
    }

    public void flipCloud() {
        cloud.flip(false, true);
    }

    public void showRandomPhrase() {
        int index = random.nextInt(phrases.length);
        setPhrase(phrases[index]);
    }
}
