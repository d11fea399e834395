// Adapter: libGDX's PolygonRegion under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics.g2d;

public class i extends PolygonRegion {
    public i(TextureRegion r, float[] v, short[] t) { super(r, v, t); }
}
