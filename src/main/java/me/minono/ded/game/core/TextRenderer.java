package me.minono.ded.game.core;

public class TextRenderer {

    public static void drawText(com.badlogic.gdx.graphics.g2d.b b, com.badlogic.gdx.graphics.g2d.c font,
                                String text, float x, float y, float scale,
                                com.badlogic.gdx.graphics.Color color,
                                float targetWidth, int align) {
        drawText(b, font, text, x, y, scale, color, targetWidth, align, false);
    }

    public static void drawText(com.badlogic.gdx.graphics.g2d.b b, com.badlogic.gdx.graphics.g2d.c font,
                                String text, float x, float y,
                                float scale,
                                com.badlogic.gdx.graphics.Color color,
                                float targetWidth, int align,
                                boolean wrap) {
        drawText(b, font, text, x, y, scale, color, targetWidth, align, wrap, 0f);
    }

    public static void drawText(com.badlogic.gdx.graphics.g2d.b b, com.badlogic.gdx.graphics.g2d.c font,
                                String text, float x, float y,
                                float scale,
                                com.badlogic.gdx.graphics.Color color,
                                float targetWidth, int align,
                                boolean wrap, float lineSpace) {
        font.e().a(scale);
        font.a(color);
        if (lineSpace > 0f) {
            if (!(targetWidth > 0f)) {
                y = y + lineSpace / 2f + font.e().a().e * scale / 2f;
                font.a(b, text, x, y);
            } else {
                y = y + lineSpace / 2f + font.e().a().e * scale / 2f;
                font.a(b, text, x, y, targetWidth, align, wrap);
            }
        } else {
            if (!(targetWidth > 0f)) {
                font.a(b, text, x, y);
            } else {
                font.a(b, text, x, y, targetWidth, align, wrap);
            }
        }
        font.a(com.badlogic.gdx.graphics.Color.WHITE);
        font.e().a(1f);
    }

}
