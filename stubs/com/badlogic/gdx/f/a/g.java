// Adapter: libGDX's InputListener under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.*;

public class g extends InputListener {
    public boolean touchDown(InputEvent e, float x, float y, int p, int b) { return a((f) e, x, y, p, b); }
    public boolean a(f e, float x, float y, int p, int b) { return super.touchDown(e, x, y, p, b); }
    public void touchDragged(InputEvent e, float x, float y, int p) { a((f) e, x, y, p); }
    public void a(f e, float x, float y, int p) { super.touchDragged(e, x, y, p); }
    public boolean keyUp(InputEvent e, int k) { return b((f) e, k); }
    public boolean b(f e, int k) { return super.keyUp(e, k); }
}
