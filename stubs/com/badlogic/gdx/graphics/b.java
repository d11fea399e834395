// Adapter: libGDX's Color under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics;

public class b extends Color {
    public static final b a = new b(0), c = new b(-1), z = new b(0xff0000ff);

    public b(int rgba) { super(rgba); }
}
