/*
 * Keeps a list of components looked up by type and a map of screens keyed by class, switches
 * between screens, and draws the current one each frame. Screens add themselves to the map when
 * constructed, so a screen must be built before setScreen names it. Input goes first to the
 * context itself, which turns Back or Escape into hide on the current screen, and then to the
 * current screen's stages.
 */
package me.minono.engine.core;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Контекст игры: хранит компоненты и экраны,
 * переключает экраны и отрисовывает текущий.
 */
public class Context extends InputAdapter implements ApplicationListener {

    /**
     * Searched in insertion order, so get returns the first added component that matches.
     */
    private final List<Object> components = new ArrayList<>();
    final Map<Class<?>, GameScreen> screens = new HashMap<>();
    private GameScreen current;
    /**
     * Class of the screen that was left most recently.
     */
    private Class<?> previous;

    /** Компонент, который является экземпляром данного класса */
    public <T> T get(Class<T> type) {
        for (Object component : components) {
            if (type.isInstance(component)) return type.cast(component);
        }
        return null;
    }

    public void add(Object component) {
        components.add(component);
    }

    public <T extends GameScreen> T getScreen(Class<T> type) {
        return type.cast(screens.get(type));
    }

    /** Уходит с текущего экрана и показывает экран данного класса */
    public void setScreen(Class<?> type) {
        // The class must have been registered; if no screen exists for it, next is null and the
        // lines below fail.
        GameScreen next = screens.get(type);
        if (current != null) {
            previous = current.getClass();
            // The screen being left is told through show(null) before the switch.
            current.show(null);
        }
        current = next;
        // Updates every screen's viewports to the current window size, so the incoming screen's
        // stages match it.
        resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // The context comes first in the multiplexer, so Back and Escape are handled here before
        // any stage sees them.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, next.input));
        next.show(this);
    }

    public Class<?> getPreviousScreen() {
        return previous;
    }

    public GameScreen getCurrentScreen() {
        return current;
    }

    @Override
    public void create() {
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
    }

    @Override
    public void render() {
        GameScreen screen = current;
        // Nothing is drawn until the first setScreen.
        if (screen == null) return;
        ScreenUtils.clear(screen.background);
        float delta = Gdx.graphics.getDeltaTime();
        // Stages are drawn in list order, so the first stage is the bottom layer.
        for (int i = 0; i < screen.stages.size(); i++) {
            Stage stage = screen.stages.get(i);
            stage.getViewport().apply();
            stage.act(delta);
            stage.draw();
        }
    }

    @Override
    public void resize(int width, int height) {
        for (GameScreen screen : screens.values()) {
            // Passing true centres each stage's camera on the new size.
            for (Stage stage : screen.stages) stage.getViewport().update(width, height, true);
        }
    }

    // Кнопка «назад» закрывает текущий экран
    @Override
    public boolean keyUp(int keycode) {
        // Any other key, or no current screen, returns false so the event passes on to the stages.
        if (current == null || keycode != Input.Keys.BACK && keycode != Input.Keys.ESCAPE) return false;
        current.hide();
        return true;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
