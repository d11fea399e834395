// Adapter: libGDX's TextureAtlas under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics.g2d;

public class n extends TextureAtlas {
    public n(TextureAtlas t) { getTextures().addAll(t.getTextures()); getRegions().addAll(t.getRegions()); }
    public a a(String s) { return new a(findRegion(s)); }
    public a a(String s, int i) { return new a(findRegion(s, i)); }

    public static class a extends o {
        a(TextureRegion r) { super(r); }
    }
}
