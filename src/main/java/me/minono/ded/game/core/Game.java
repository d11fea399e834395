/*
 * Holds game-wide state in two forms: static settings, colors and a shared 1080 by 1920 viewport,
 * and one lazily created instance that carries the asset manager, the preferences storage and
 * texture data. SoundPlayer reads soundEnabled and the instance's assetManager. The screens read
 * the viewport and the preferences, for example the ded_view and lev_toy_ keys.
 */
package me.minono.ded.game.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.viewport.FitViewport;
import me.minono.engine.data.Storage;

public class Game {

    public static boolean musicEnabled = true;
    /**
     * SoundPlayer checks this before each play, loop or stop, and skips the call when it is false.
     */
    public static boolean soundEnabled = true;
    public static int treeIndex;
    private static Game instance;
    /**
     * TreeScreen and WinScreen pass this to their base screens, and TreeScreen's hud stage uses it
     * too, so they all share one fitted 1080 by 1920 area.
     */
    public static com.badlogic.gdx.utils.viewport.Viewport viewport = new FitViewport(1080f, 1920f);

    /**
     * Each color is built from a packed RGBA8888 int: red in the top byte, alpha in the lowest,
     * here always ff for full opacity.
     */
    public static final com.badlogic.gdx.graphics.Color colorDarkBlue = new com.badlogic.gdx.graphics.Color(0x4f85b2ff);
    public static final com.badlogic.gdx.graphics.Color colorOffWhite = new com.badlogic.gdx.graphics.Color(0xf4f7f9ff);
    public static final com.badlogic.gdx.graphics.Color colorGrey = new com.badlogic.gdx.graphics.Color(0xb6bcc1ff);

    public static final com.badlogic.gdx.graphics.Color colorDarkGrey = new com.badlogic.gdx.graphics.Color(0x2e3841ff);
    public static final com.badlogic.gdx.graphics.Color colorBlue = new com.badlogic.gdx.graphics.Color(0x55a9d8ff);
    public static final com.badlogic.gdx.graphics.Color colorYellow = new com.badlogic.gdx.graphics.Color(0xfad33aff);
    public static final com.badlogic.gdx.graphics.Color colorDarkYellow = new com.badlogic.gdx.graphics.Color(0xf4ba21ff);
    public static final com.badlogic.gdx.graphics.Color colorLightGrey = new com.badlogic.gdx.graphics.Color(0xd5d8dbff);
    public static final com.badlogic.gdx.graphics.Color colorRed = new com.badlogic.gdx.graphics.Color(0xee3c34ff);

    /**
     * Stays null until it is assigned outside this class; SoundPlayer.loadAll reads its sounds
     * from it.
     */
    public AssetManager assetManager;
    public Storage preferences;

    public TextureAtlas atlas;
    public TextureRegion fillRegion;
    public TextureRegion[][] snowballFrames;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Game getInstance() {
        if (instance == null) {
            instance = new Game();
        }
        return instance;
    }


}
