// Adapter: libGDX's ShapeRenderer under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class r extends ShapeRenderer {
    public void a(ShapeType t) { begin(t); }
    public void a(Matrix4 m) { setProjectionMatrix(m); }
    public void a(Color c) { setColor(c); }
    public void a(float x, float y, float w, float h) { rect(x, y, w, h); }
    public void a(float x1, float y1, float x2, float y2, float x3, float y3) { triangle(x1, y1, x2, y2, x3, y3); }
    public void d() { end(); }

    public static class a {
        public static final ShapeType Filled = ShapeType.Filled, Line = ShapeType.Line;
    }
}
