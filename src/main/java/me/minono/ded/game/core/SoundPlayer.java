/*
 * Plays audio in two ways: a streamed Music that is created and started on each call, and short
 * Sound effects kept in a static map under short keys. loadAll must run before play, loop or stop,
 * and the asset manager must already hold its files at that point. releaseAll disposes the effects
 * and empties the map.
 */
package me.minono.ded.game.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import java.util.HashMap;
import java.util.Map;

public class SoundPlayer {

    private static Map<String, Sound> sounds;

    /**
     * The path uses the zero-based level plus one, so level 0 plays sfx/1.ogg. The caller gets the
     * started Music and is responsible for disposing it.
     */
    public static Music loadSound(int level) {
        Music music = Gdx.audio.newMusic(Gdx.files.internal("sfx/" + (level + 1) + ".ogg"));
        music.play();
        return music;
    }

    public static Music loadSound(String name) {
        Music music = Gdx.audio.newMusic(Gdx.files.internal(name));
        music.play();
        return music;
    }

    public static void loadAll() {
        sounds = new HashMap<>();
        // Keys differ from the file names, for example clickup for click_up.ogg and snow_bal_1 for
        // snow_ball_1.ogg, so callers must use the keys.
        sounds.put("click", Game.getInstance().assetManager.get("sfx/menu/click.ogg", Sound.class));
        sounds.put("clickup", Game.getInstance().assetManager.get("sfx/menu/click_up.ogg", Sound.class));
        sounds.put("close", Game.getInstance().assetManager.get("sfx/menu/close.mp3", Sound.class));
        sounds.put("place_tree", Game.getInstance().assetManager.get("sfx/menu/tree_place.ogg", Sound.class));
        sounds.put("snow_bal_1", Game.getInstance().assetManager.get("sfx/menu/snow_ball_1.ogg", Sound.class));
        sounds.put("snow_bal_2", Game.getInstance().assetManager.get("sfx/menu/snow_ball_2.ogg", Sound.class));
        sounds.put("fall", Game.getInstance().assetManager.get("sfx/menu/fall.ogg", Sound.class));
    }

    public static void releaseAll() {
        if (sounds != null) {
            for (Map.Entry<String, Sound> entry : sounds.entrySet()) {
                entry.getValue().dispose();
            }
            // Once the map is null, play, loop and stop throw a NullPointerException while sound
            // is enabled, until loadAll runs again.
            sounds = null;
        }
    }

    public static void play(String key) {
        // With sound off the map is never read. With sound on, an unknown key returns null and the
        // call throws.
        if (Game.soundEnabled) sounds.get(key).play();
    }

    public static void loop(String key) {
        if (Game.soundEnabled) sounds.get(key).loop();
    }

    public static void stop(String key) {
        if (Game.soundEnabled) sounds.get(key).stop();
    }
}
