// Adapter: libGDX's Vector2 under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.math;

public class k extends Vector2 {
    public k() {}
    public k(float x, float y) { super(x, y); }
    public void a(float x, float y) { set(x, y); }
    public void b(float x, float y) { add(x, y); }
    public float c(Vector2 v) { return dst(v); }
}
