package me.minono.ded.game.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.viewport.FitViewport;
import me.minono.engine.data.Storage;

public class Game {

    public static boolean musicEnabled = true;
    public static boolean soundEnabled = true;
    public static int levelCount;
    private static Game instance;
    public static com.badlogic.gdx.utils.viewport.Viewport viewport = new FitViewport(1080f, 1920f);

    public static final com.badlogic.gdx.graphics.Color colorLight = new com.badlogic.gdx.graphics.Color(0x4f85b2ff);
    public static final com.badlogic.gdx.graphics.Color colorDark = new com.badlogic.gdx.graphics.Color(0xf4f7f9ff);
    public static final com.badlogic.gdx.graphics.Color colorDeep = new com.badlogic.gdx.graphics.Color(0xb6bcc1ff);

    public static final com.badlogic.gdx.graphics.Color colorSoft = new com.badlogic.gdx.graphics.Color(0x2e3841ff);
    public static final com.badlogic.gdx.graphics.Color colorBright = new com.badlogic.gdx.graphics.Color(0x55a9d8ff);
    public static final com.badlogic.gdx.graphics.Color colorShade = new com.badlogic.gdx.graphics.Color(0xfad33aff);
    public static final com.badlogic.gdx.graphics.Color colorMuted = new com.badlogic.gdx.graphics.Color(0xf4ba21ff);
    public static final com.badlogic.gdx.graphics.Color colorStrong = new com.badlogic.gdx.graphics.Color(0xd5d8dbff);
    public static final com.badlogic.gdx.graphics.Color colorFaint = new com.badlogic.gdx.graphics.Color(0xee3c34ff);

    public AssetManager assetManager;
    public Storage preferences;

    public TextureAtlas atlas;
    public TextureRegion font;
    public TextureRegion[][] fontTable;

    public static Game getInstance() {
        if (instance == null) {
            instance = new Game();
        }
        return instance;
    }


}
