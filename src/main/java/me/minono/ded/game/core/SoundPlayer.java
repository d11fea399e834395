package me.minono.ded.game.core;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Map;

public class SoundPlayer {

    private static Map<String, com.badlogic.gdx.b.b> sounds;

    public static com.badlogic.gdx.b.a loadSound(int level) {
        com.badlogic.gdx.b.a music = new com.badlogic.gdx.b.a(Gdx.audio.newMusic(Gdx.files.internal("sfx/" + (level + 1) + ".ogg")));
        music.a();
        return music;
    }

    public static com.badlogic.gdx.b.a loadSound(String name) {
        com.badlogic.gdx.b.a music = new com.badlogic.gdx.b.a(Gdx.audio.newMusic(Gdx.files.internal(name)));
        music.a();
        return music;
    }

    public static void loadAll() {
        sounds = new HashMap<>();
        sounds.put("click", Game.getInstance().assetManager.a("sfx/menu/click.ogg", com.badlogic.gdx.b.b.class));
        sounds.put("clickup", Game.getInstance().assetManager.a("sfx/menu/click_up.ogg", com.badlogic.gdx.b.b.class));
        sounds.put("close", Game.getInstance().assetManager.a("sfx/menu/close.mp3", com.badlogic.gdx.b.b.class));
        sounds.put("place_tree", Game.getInstance().assetManager.a("sfx/menu/tree_place.ogg", com.badlogic.gdx.b.b.class));
        sounds.put("snow_bal_1", Game.getInstance().assetManager.a("sfx/menu/snow_ball_1.ogg", com.badlogic.gdx.b.b.class));
        sounds.put("snow_bal_2", Game.getInstance().assetManager.a("sfx/menu/snow_ball_2.ogg", com.badlogic.gdx.b.b.class));
        sounds.put("fall", Game.getInstance().assetManager.a("sfx/menu/fall.ogg", com.badlogic.gdx.b.b.class));
    }

    public static void releaseAll() {
        if (sounds != null) {
            for (Map.Entry<String, com.badlogic.gdx.b.b> entry : sounds.entrySet()) {
                entry.getValue().c();
            }
            sounds = null;
        }
    }

    public static void play(String key) {
        if (Game.soundEnabled) sounds.get(key).a();
    }

    public static void stop(String key) {
        if (Game.soundEnabled) sounds.get(key).b();
    }

    public static void pause(String key) {
        if (Game.soundEnabled) sounds.get(key).d();
    }
}
