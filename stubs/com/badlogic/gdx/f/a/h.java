// Adapter: libGDX's Stage under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.*;
import com.badlogic.gdx.scenes.scene2d.*;
import com.badlogic.gdx.utils.*;
import com.badlogic.gdx.utils.viewport.Viewport;

public class h extends Stage {
    static { Pools.set(InputEvent.class, new ReflectionPool(f.class)); }

    public h(Viewport v) { this(v, new k()); }
    public h(Viewport v, Batch t) { super(v, t); setRoot(new e()); }
    public void b(Actor a) { addActor(a); }
    public void d(Actor a) { setKeyboardFocus(a); }
    public b f() { return (b) getBatch(); }
    public Viewport g() { return getViewport(); }
    public Camera j() { return getCamera(); }
    public void draw() { a(); }
    public void a() { super.draw(); }
}
