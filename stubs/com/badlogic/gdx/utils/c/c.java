// Adapter: libGDX's FitViewport under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.utils.viewport.FitViewport;

public class c extends FitViewport {
    public c(float w, float h) { super(w, h); }
}
