// Adapter: libGDX's ScissorStack under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.*;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

public class g extends ScissorStack {
    public static void a(Camera c, Matrix4 m, Rectangle a, Rectangle s) { calculateScissors(c, m, a, s); }
    public static boolean a(Rectangle r) { return pushScissors(r); }
    public static Rectangle a() { return popScissors(); }
}
