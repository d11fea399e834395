/*
 * Reads and writes one named libGDX preferences set. Getters without a default fall back to the
 * library's own defaults when a key is missing.
 */
package me.minono.engine.data;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/** Сохранённые настройки игры; каждая запись сразу пишется на диск */
public class Storage {

    private final Preferences preferences;

    public Storage(String name) {
        preferences = Gdx.app.getPreferences(name);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInteger(String key, int defValue) {
        return preferences.getInteger(key, defValue);
    }

    public String getString(String key) {
        return preferences.getString(key);
    }

    public void putBoolean(String key, boolean value) {
        // Each put flushes on its own, so several puts in a row mean several writes.
        preferences.putBoolean(key, value).flush();
    }

    public void putInteger(String key, int value) {
        preferences.putInteger(key, value).flush();
    }

    public void putString(String key, String value) {
        preferences.putString(key, value).flush();
    }
}
