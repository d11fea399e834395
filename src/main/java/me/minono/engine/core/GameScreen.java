/*
 * A screen owns a list of stages, drawn in list order, and an input multiplexer filled in reverse
 * order, so the stage drawn last receives touches first. The constructor builds the main stage,
 * adds it as the first layer and registers the screen in its context under its runtime class. As a
 * result, one instance per class is kept, and a later instance replaces an earlier one.
 */
package me.minono.engine.core;

import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.ArrayList;
import java.util.List;

/**
 * Экран игры: набор сцен, которые рисуются по порядку
 * (первая — нижняя), а ввод получают сверху вниз.
 */
public class GameScreen {

    final List<Stage> stages = new ArrayList<>();
    final InputMultiplexer input = new InputMultiplexer();
    final Color background = new Color(Color.WHITE);
    private final Context context;
    private final Stage stage;

    public GameScreen(Viewport viewport, Context context, Batch batch) {
        this.context = context;
        stage = new Stage(viewport, batch);
        addStage(stage);
        context.screens.put(getClass(), this);
    }

    public GameScreen(Viewport viewport, Context context) {
        // Each screen built without a batch gets its own new PolygonSpriteBatch.
        this(viewport, context, new PolygonSpriteBatch());
    }

    public void addActor(Actor actor) {
        stage.addActor(actor);
    }

    public void addStage(Stage stage) {
        addStage(stage, stages.size());
    }

    public void addStage(Stage stage, int index) {
        stages.add(index, stage);
        // Mirrors the draw position: with stages [A, B] and processors [B, A], adding C at index 1
        // gives stages [A, C, B] and puts C at processor position 3-1-1 = 1, giving [B, C, A].
        input.addProcessor(stages.size() - 1 - index, stage);
    }

    public void setBackgroundColor(Color color) {
        background.set(color);
    }

    public Context getContext() {
        return context;
    }

    public Stage getStage() {
        return stage;
    }

    /** Вход на экран (context) или уход с него (null) */
    public void show(Context context) {
    }

    /** Кнопка «назад» */
    public void hide() {
    }

    public void close() {
        // close only delegates to hide.
        hide();
    }
}
