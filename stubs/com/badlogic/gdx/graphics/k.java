// Adapter: libGDX's Pixmap under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics;

public class k extends Pixmap {
    public k(int w, int h, Format f) { super(w, h, f); }
    public void a(Color c) { setColor(c); }
    public void a() { fill(); }
    public void c() { dispose(); }

    public static class c {
        public static final Format RGBA8888 = Format.RGBA8888;
    }
}
