// Adapter: libGDX's AssetManager under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.a;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.*;
import com.badlogic.gdx.assets.loaders.*;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.*;
import com.badlogic.gdx.utils.Array;

public class e extends AssetManager {
    public e() {
        FileHandleResolver r = getFileHandleResolver();
        setLoader((Class) c.class, new BitmapFontLoader(r) {
            public BitmapFont loadSync(AssetManager m, String s, FileHandle f, BitmapFontParameter p) {
                BitmapFont t = super.loadSync(m, s, f, p);
                return new c(t.getData(), t.getRegions(), t.usesIntegerPositions());
            }
        });
        setLoader((Class) n.class, new TextureAtlasLoader(r) {
            public TextureAtlas load(AssetManager m, String s, FileHandle f, TextureAtlasParameter p) {
                return new n(super.load(m, s, f, p));
            }
        });
        setLoader((Class) com.badlogic.gdx.b.b.class, new SynchronousAssetLoader(r) {
            public Object load(AssetManager m, String s, FileHandle f, AssetLoaderParameters p) {
                return new com.badlogic.gdx.b.b(Gdx.audio.newSound(f));
            }

            public Array getDependencies(String s, FileHandle f, AssetLoaderParameters p) { return null; }
        });
    }

    public <T> T a(String f, Class<T> t) { return get(f, t); }
    public void a(String f, Class t, AssetLoaderParameters p) { load(f, t, p); }
    public void b(String f, Class t) { load(f, t); }
    public boolean a() { return update(); }
}
