// Adapter: libGDX's Batch under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.*;
import com.badlogic.gdx.math.Matrix4;

public interface b extends Batch {
    default void a(Color c) { setColor(c); }
    default void a(Texture t, float x, float y, float ox, float oy, float w, float h, float sx, float sy, float r, int u, int v, int uw, int vh, boolean fx, boolean fy) { draw(t, x, y, ox, oy, w, h, sx, sy, r, u, v, uw, vh, fx, fy); }
    default void a(Texture t, float x, float y) { draw(t, x, y); }
    default void a(TextureRegion t, float x, float y) { draw(t, x, y); }
    default void a(TextureRegion t, float x, float y, float ox, float oy, float w, float h, float sx, float sy, float r) { draw(t, x, y, ox, oy, w, h, sx, sy, r); }
    default void a() { begin(); }
    default void b() { end(); }
    default Matrix4 g() { return getProjectionMatrix(); }
    default Matrix4 h() { return getTransformMatrix(); }
}
