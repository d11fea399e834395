// Adapter: libGDX's Sprite under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.*;

public class l extends Sprite {
    public l(TextureRegion r) { super(r); }
    public l(Texture t) { super(t); }
    public void a(Color c) { setColor(c); }
    public void a(Batch b) { draw(b); }
    public void a(float x) { setX(x); }
    public void b(float y) { setY(y); }
    public void a(boolean x, boolean y) { flip(x, y); }
    public void b(float x, float y) { setPosition(x, y); }
    public void c(float x, float y) { translate(x, y); }
    public void d(float x, float y) { setOrigin(x, y); }
    public void e(float x, float y) { setScale(x, y); }
    public void g(float s) { setScale(s); }
    public float b() { return getX(); }
    public float c() { return getY(); }
    public float d() { return getWidth(); }
    public float e() { return getHeight(); }
    public float h() { return getScaleX(); }
    public float i() { return getScaleY(); }
    public Color j() { return getColor(); }
    public Texture m() { return getTexture(); }
    public int n() { return getRegionX(); }
    public int o() { return getRegionY(); }
}
