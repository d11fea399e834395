// Adapter: libGDX's TextureRegion under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import java.util.Arrays;

public class o extends TextureRegion {
    public o(TextureRegion r) { super(r); }
    public o(Texture t) { super(t); }
    public int p() { return getRegionWidth(); }
    public int q() { return getRegionHeight(); }
    public void a(int h) { setRegionHeight(h); }
    public o[][] a(int w, int h) { return Arrays.stream(split(w, h)).map(r -> Arrays.stream(r).map(o::new).toArray(o[]::new)).toArray(o[][]::new); }
    public static o[][] a(Texture t, int w, int h) { return new o(t).a(w, h); }
}
