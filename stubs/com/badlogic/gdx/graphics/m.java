// Adapter: libGDX's Texture under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class m extends Texture {
    public m(String p) { super(p); }
    public m(FileHandle f, Pixmap.Format t, boolean u) { super(f, t, u); }
    public m(Pixmap p) { super(p); }
    public int a() { return getWidth(); }
    public int b() { return getHeight(); }
    public void c() { dispose(); }
    public void a(TextureFilter n, TextureFilter g) { setFilter(n, g); }

    public static class a {
        public static final TextureFilter Linear = TextureFilter.Linear;
    }
}
