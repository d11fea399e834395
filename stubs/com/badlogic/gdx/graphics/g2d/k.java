// Adapter: libGDX's PolygonSpriteBatch under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics.g2d;

public class k extends PolygonSpriteBatch implements b {
    public void a(PolygonRegion r, float x, float y) { draw(r, x, y); }
}
