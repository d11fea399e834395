// Adapter: libGDX's Rectangle under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.math;

public class j extends Rectangle {
    public j() {}
    public j(float x, float y, float w, float h) { super(x, y, w, h); }
}
