// Adapter: libGDX's Actor (as a Group) under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.scenes.scene2d.*;
import com.badlogic.gdx.utils.Array;

public class b_2 extends Group {
    public void draw(Batch t, float p) { a((b) t, p); }
    public void a(b t, float p) { super.draw(t, p); }
    public void act(float d) { a(d); }
    public void a(float d) { super.act(d); }
    protected void setParent(Group g) { a((e) g); }
    protected void a(e g) { super.setParent(g); }
    public boolean remove() { return a(); }
    public boolean a() { return super.remove(); }
    public void moveBy(float x, float y) { b(x, y); }
    public void b(float x, float y) { super.moveBy(x, y); }
    public void setPosition(float x, float y) { a(x, y); }
    public void a(float x, float y) { super.setPosition(x, y); }
    public void setVisible(boolean v) { a(v); }
    public void a(boolean v) { super.setVisible(v); }
    public void clear() { e(); }
    public void e() { super.clear(); }
    public void a(float x, float y, float w, float h) { setBounds(x, y, w, h); }
    public void b(float x) { setX(x); }
    public void c(float y) { setY(y); }
    public boolean c(int z) { return setZIndex(z); }
    public void d(float w) { setWidth(w); }
    public void e(float h) { setHeight(h); }
    public void f(float s) { setScale(s); }
    public void a(Color c) { setColor(c); }
    public Color r() { return getColor(); }
    public void a(Touchable t) { setTouchable(t); }
    public void b(boolean d) { setDebug(d); }
    public void a(Action a) { addAction(a); }
    public void a(EventListener l) { addListener(l); }
    public void b(EventListener l) { addCaptureListener(l); }
    public Array<Action> b() { return getActions(); }
    public h f() { return (h) getStage(); }
    public e g() { return (e) getParent(); }
    public float j() { return getX(); }
    public float k() { return getY(); }
    public float l() { return getWidth(); }
    public float m() { return getHeight(); }
    public float p() { return getScaleX(); }
    public float q() { return getScaleY(); }
    public int s() { return getZIndex(); }
}
