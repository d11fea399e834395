// Adapter: libGDX's StretchViewport under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.utils.viewport.StretchViewport;

public class e extends StretchViewport {
    public e(float w, float h) { super(w, h); }
}
