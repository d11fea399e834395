// Adapter: libGDX's BitmapFontLoader (for its BitmapFontParameter) under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.a.a;

import com.badlogic.gdx.assets.loaders.BitmapFontLoader;

public class c extends BitmapFontLoader {
    c() { super(null); }

    public static class a extends BitmapFontParameter {
    }
}
