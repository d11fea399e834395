// Adapter: libGDX's ExtendViewport under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

public class a extends ExtendViewport {
    public a(float w, float h) { super(w, h); }
    public float c() { return getWorldWidth(); }
    public float d() { return getWorldHeight(); }
}
