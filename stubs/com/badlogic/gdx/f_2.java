// Adapter: libGDX's Gdx under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class f_2 {
    public static final A a = new A();
    public static final F e = new F();
    public static final N f = new N();
    public static final G g = new G();

    public static class A {
        public void d() { Gdx.app.exit(); }
    }

    public static class F {
        public FileHandle b(String p) { return Gdx.files.internal(p); }
    }

    public static class N {
        public void a(String u) { Gdx.net.openURI(u); }
    }

    public static class G {
        public void glDepthMask(boolean m) { Gdx.gl.glDepthMask(m); }
        public void glEnable(int c) { Gdx.gl.glEnable(c); }
        public void glBlendFunc(int s, int d) { Gdx.gl.glBlendFunc(s, d); }
    }
}
