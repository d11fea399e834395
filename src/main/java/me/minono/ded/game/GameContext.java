/*
 * Starts the game on a splash screen and, once resources are loaded, fills the shared Game
 * singleton with the atlas, a one-pixel white region, the saved preferences and the sounds, then
 * builds every game screen and shows DressUpScreen. Each screen registers itself in this context
 * when it is constructed, so a screen is reachable through setScreen only after its constructor
 * has run here.
 */
package me.minono.ded.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.screen.DressUpScreen;
import me.minono.ded.game.screen.EndScreen;
import me.minono.ded.game.screen.ExitScreen;
import me.minono.ded.game.screen.MainMenuScreen;
import me.minono.ded.game.screen.PauseScreen;
import me.minono.ded.game.screen.SplashScreen;
import me.minono.ded.game.screen.TreeScreen;
import me.minono.ded.game.screen.WinScreen;
import me.minono.engine.core.Context;
import me.minono.engine.data.Storage;

/** Контекст игры: заставка, затем экраны игры */
public class GameContext extends Context {

    @Override
    public void create() {
        super.create();
        // The constructor puts the screen into this context's map, and setScreen looks it up by
        // class, so the order of these two lines matters.
        new SplashScreen(this);
        setScreen(SplashScreen.class);
    }

    /** Ресурсы загружены: создаёт экраны и показывает выбор ёлочки */
    public void showNext() {
        Game game = Game.getInstance();
        // The asset manager hands out only assets that have finished loading, so this method must
        // run after loading is complete.
        game.atlas = game.assetManager.get("atlas.a", TextureAtlas.class);
        // A 1x1 white texture lets other code fill any rectangle by tinting and stretching one
        // region; the pixmap is freed once the texture has been created from it.
        Pixmap pixel = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixel.setColor(Color.WHITE);
        pixel.fill();
        game.fillRegion = new TextureRegion(new Texture(pixel));
        pixel.dispose();
        game.preferences = new Storage("ded");
        SoundPlayer.loadAll();
        // DressUpScreen регистрирует общие части, которые берут остальные экраны
        new DressUpScreen(this);
        new TreeScreen(this);
        new MainMenuScreen(this);
        new PauseScreen(this);
        new WinScreen(this);
        new EndScreen(this);
        new ExitScreen(this);
        setScreen(DressUpScreen.class);
    }
}
