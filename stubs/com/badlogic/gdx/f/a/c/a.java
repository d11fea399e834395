// Adapter: libGDX's ActorGestureListener under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.f.a.c;

import com.badlogic.gdx.f.a.*;
import com.badlogic.gdx.scenes.scene2d.*;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

public class a extends ActorGestureListener {
    public a() {}
    public a(float s, float t, float l, float m) { super(s, t, l, m); }
    public void touchDown(InputEvent e, float x, float y, int p, int b) { a((f) e, x, y, p, b); }
    public void a(f e, float x, float y, int p, int b) { super.touchDown(e, x, y, p, b); }
    public void touchUp(InputEvent e, float x, float y, int p, int b) { b((f) e, x, y, p, b); }
    public void b(f e, float x, float y, int p, int b) { super.touchUp(e, x, y, p, b); }
    public boolean longPress(Actor t, float x, float y) { return a((b_2) t, x, y); }
    public boolean a(b_2 t, float x, float y) { return super.longPress(t, x, y); }
    public void pan(InputEvent e, float x, float y, float dx, float dy) { a((f) e, x, y, dx, dy); }
    public void a(f e, float x, float y, float dx, float dy) { super.pan(e, x, y, dx, dy); }
    public void fling(InputEvent e, float vx, float vy, int b) { a((f) e, vx, vy, b); }
    public void a(f e, float vx, float vy, int b) { super.fling(e, vx, vy, b); }
}
