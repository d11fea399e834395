// Adapter: libGDX's BitmapFont under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

public class c extends BitmapFont {
    final D d = new D();

    public c(BitmapFontData f, Array<TextureRegion> r, boolean i) { super(f, r, i); }
    public D e() { return d; }
    public void a(Color c) { setColor(c); }
    public void a(Batch b, String s, float x, float y) { draw(b, s, x, y); }
    public void a(Batch b, String s, float x, float y, float w, int h, boolean r) { draw(b, s, x, y, w, h, r); }
    public void a(Batch b, GlyphLayout l, float x, float y) { draw(b, l, x, y); }
    public float a() { return getScaleX(); }

    public class D {
        public final int e = getData().getFirstGlyph().height;

        public void a(float s) { getData().setScale(s); }
        public D a() { return this; }
    }
}
