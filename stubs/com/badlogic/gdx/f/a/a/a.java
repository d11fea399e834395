// Adapter: libGDX's Actions under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.f.a.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class a extends Actions {
    public static Action a(int n, Action x) { return repeat(n, x); }
    public static Action a(Action x) { return sequence(x); }
    public static Action a(Action x, Action y) { return sequence(x, y); }
    public static Action a(Action w, Action x, Action y, Action z) { return sequence(w, x, y, z); }
    public static Action a(Runnable r) { return run(r); }
    public static Action a(float d) { return delay(d); }
    public static Action a(float x, float y, float d) { return moveTo(x, y, d); }
    public static Action b(float x, float y, float d) { return moveBy(x, y, d); }
    public static Action c(float x, float y, float d) { return scaleTo(x, y, d); }
    public static Action a(float x, float y) { return moveBy(x, y); }
    public static Action a(Color c, float d) { return color(c, d); }
}
