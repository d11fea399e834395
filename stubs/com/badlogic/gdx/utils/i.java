// Adapter: libGDX's GdxRuntimeException under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.utils;

public class i extends GdxRuntimeException {
    public i(String m) { super(m); }
}
