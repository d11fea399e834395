// Adapter: libGDX's TextureLoader (for its TextureParameter) under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.a.a;

import com.badlogic.gdx.assets.loaders.TextureLoader;

public class p extends TextureLoader {
    p() { super(null); }

    public static class b extends TextureParameter {
    }
}
