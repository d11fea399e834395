// Adapter: libGDX's PixmapIO (for its PNG) under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics;

import java.io.*;

public class l extends PixmapIO {
    public static class b extends PNG {
        public void a(OutputStream o, Pixmap p) throws IOException { write(o, p); }
    }
}
