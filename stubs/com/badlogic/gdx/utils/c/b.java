// Adapter: libGDX's FillViewport under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.utils.viewport.FillViewport;

public class b extends FillViewport {
    public b(float w, float h) { super(w, h); }
}
