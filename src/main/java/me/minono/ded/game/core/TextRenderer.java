/*
 * Draws a string with a BitmapFont at a given scale and color, then resets the font to white at
 * scale 1 so that later draws start from defaults. The two shorter overloads forward with wrap set
 * to false and a line space of 0. A positive targetWidth chooses the width-aware draw, which
 * applies alignment and wrapping. Otherwise the text is drawn unbounded at x, y.
 */
package me.minono.ded.game.core;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class TextRenderer {

    public static void drawText(Batch batch, BitmapFont font,
                                String text, float x, float y, float scale,
                                com.badlogic.gdx.graphics.Color color,
                                float targetWidth, int align) {
        drawText(batch, font, text, x, y, scale, color, targetWidth, align, false);
    }

    public static void drawText(Batch batch, BitmapFont font,
                                String text, float x, float y,
                                float scale,
                                com.badlogic.gdx.graphics.Color color,
                                float targetWidth, int align,
                                boolean wrap) {
        drawText(batch, font, text, x, y, scale, color, targetWidth, align, wrap, 0f);
    }

    public static void drawText(Batch batch, BitmapFont font,
                                String text, float x, float y,
                                float scale,
                                com.badlogic.gdx.graphics.Color color,
                                float targetWidth, int align,
                                boolean wrap, float lineSpace) {
        // Scale and color are set on the font object itself, so they affect every user of that
        // font until the reset at the end.
        font.getData().setScale(scale);
        font.setColor(color);
        // A positive lineSpace raises y by half the spacing plus half the scaled height of the
        // font's first glyph. For example, lineSpace 20, glyph height 40 and scale 0.5 give y + 10
        // + 10.
        if (lineSpace > 0f) {
            // The test is written as not-greater-than-zero, so a NaN width also falls through to
            // the unbounded draw.
            if (!(targetWidth > 0f)) {
                y = y + lineSpace / 2f + font.getData().getFirstGlyph().height * scale / 2f;
                font.draw(batch, text, x, y);
            } else {
                y = y + lineSpace / 2f + font.getData().getFirstGlyph().height * scale / 2f;
                font.draw(batch, text, x, y, targetWidth, align, wrap);
            }
        } else {
            if (!(targetWidth > 0f)) {
                font.draw(batch, text, x, y);
            } else {
                font.draw(batch, text, x, y, targetWidth, align, wrap);
            }
        }
        font.setColor(com.badlogic.gdx.graphics.Color.WHITE);
        font.getData().setScale(1f);
    }

}
