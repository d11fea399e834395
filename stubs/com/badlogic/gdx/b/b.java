// Adapter: wraps libGDX's Sound under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.b;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class b implements Disposable {
    final Sound s;

    public b(Sound s) { this.s = s; }
    public void a() { s.play(); }
    public void b() { s.loop(); }
    public void c() { s.dispose(); }
    public void d() { s.stop(); }
    public void dispose() { s.dispose(); }
}
