// Adapter: libGDX's GlyphLayout under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class e extends GlyphLayout {
    public float b_3, c_3;

    public void a(BitmapFont f, String s, Color c, float w, int h, boolean r) { setText(f, s, c, w, h, r); b_3 = width; c_3 = height; }
}
