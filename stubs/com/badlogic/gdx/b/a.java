// Adapter: wraps libGDX's Music under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.b;

import com.badlogic.gdx.audio.Music;

public class a {
    final Music m;

    public a(Music m) { this.m = m; }
    public void a() { m.play(); }
    public void a(boolean l) { m.setLooping(l); }
    public void b() { m.pause(); }
    public void c() { m.dispose(); }
    public void d() { m.stop(); }
    public boolean e() { return m.isPlaying(); }
}
