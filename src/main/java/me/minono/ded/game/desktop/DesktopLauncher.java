/*
 * Desktop entry point. With no arguments it opens the game in a 540x960 portrait window, with a
 * DesktopHost that saves pictures to the folder named by the ded.gallery property (or gallery by
 * default). With any argument it opens only the tree editor in a 960x540 landscape window.
 */
package me.minono.ded.game.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import me.minono.ded.game.GameContext;
import me.minono.ded.game.screen.TreeEditorScreen;
import me.minono.engine.core.Context;

/** Запуск на компьютере; с любым аргументом открывает редактор разметки ёлки */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Как тебе ёлочка");
        if (args.length > 0) {
            config.setWindowedMode(960, 540);
            new Lwjgl3Application(new EditorContext(), config);
        } else {
            config.setWindowedMode(540, 960);
            GameContext game = new GameContext();
            // The host is added as a component, so game code can find it by type through
            // Context.get.
            game.add(new DesktopHost(System.getProperty("ded.gallery", "gallery")));
            new Lwjgl3Application(game, config);
        }
    }

    /** Отладочный запуск: только редактор разметки ёлки */
    public static class EditorContext extends Context {
        @Override
        public void create() {
            // super.create makes the Back key be caught by the application.
            super.create();
            new TreeEditorScreen(this);
            setScreen(TreeEditorScreen.class);
        }
    }
}
