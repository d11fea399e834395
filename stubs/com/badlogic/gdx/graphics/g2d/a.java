// Adapter: libGDX's Animation under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics.g2d;

public class a<T> extends Animation<T> {
    public a(float d, T... f) { super(d, f); }
    public T a(float t) { return getKeyFrame(t); }
    public T a(float t, boolean l) { return getKeyFrame(t, l); }
    public boolean c(float t) { return isAnimationFinished(t); }
    public T[] a() { return getKeyFrames(); }
}
