/*
 * Builds the screen where the player picks a tree to decorate. The constructor creates the speech
 * bubble, level list, action and state buttons and ground, and registers them in the context,
 * where `context.get` can later find them by class, as PauseScreen does with the two buttons. It
 * also adds a separate ground stage. `show` rebuilds the actor set only when it is given a
 * non-null context. `hide` does not simply hide the screen; it asks the context to switch to
 * ExitScreen.
 */
package me.minono.ded.game.screen;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import me.minono.engine.core.Context;
import me.minono.engine.core.GameScreen;
import me.minono.ded.game.scene.Ground;
import me.minono.ded.game.scene.SpeechBubble;
import me.minono.ded.game.scene.TreeScene;
import me.minono.ded.game.tree.LevelList;
import me.minono.ded.game.tree.TreeNavigation;
import me.minono.ded.game.ui.ActionButton;
import me.minono.ded.game.ui.StateButton;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;

/** Экран выбора ёлочки для наряжания */
public class DressUpScreen extends GameScreen {

    // ---- Поля ---- //

    /** Облако с подсказкой */
    private final SpeechBubble speech;
    /**
     * Кнопка с состоянием
     *
     * @see {@link StateButton}
     */
    private final StateButton stateButton;
    /**
     * Список ёлок по уровням.
     *
     * @see {@link LevelList}
     */
    private final LevelList trees;
    /** Кнопка-активатор */
    private final ActionButton actionButton;
    /** Дополнительная сцена поверх экрана */
    private final Stage groundStage;
    /** Земля */
    private final Ground ground;

    // ---- Методы ---- //

    /**
     * Конструктор
     *
     * @param context
     *              контекст, который будет
     *              использоваться экраном.
     */
    public DressUpScreen(Context context) {
        super(Game.viewport, context, new PolygonSpriteBatch());
        Assets assets = context.get(Assets.class);
        speech = new SpeechBubble(assets);
        context.add(speech);
        stateButton = new StateButton(context);
        trees = new LevelList();
        context.add(trees);
        actionButton = new ActionButton(context);
        context.add(actionButton);
        context.add(stateButton);
        addActor(trees);
        addActor(new TreeNavigation(assets, trees, stateButton));
        // The ground gets its own stage, stretched to a fixed 1080×1920 area instead of sharing
        // `Game.viewport`, and it is added to the screen's stages at index 0.
        groundStage = new Stage(
                new StretchViewport(1080, 1920), new PolygonSpriteBatch());
        addStage(groundStage, 0);
        ground = new Ground(assets);
        context.add(ground);
    }

    // Инициализация экрана
    @Override
    public void show(Context context) {
        super.show(context);
        // With a null context only the base `show` runs and the actors stay as they are; the
        // set-up below runs only for a real context.
        if (context != null) {
            speech.setText(
                    "Выбери ёлочку, " +
                            "которую хочешь нарядить!", 462);
            speech.setTitleVisible(true);
            speech.setTextY(765);
            addActor(speech);
            // The level list is attached with the screen's own context, not with the `context`
            // argument.
            trees.attach(getContext());
            TreeScene treeScene = trees.currentItem();
            // The previewed tree is made non-touchable and its saved tree is cleared, so the
            // selection screen always shows an undecorated, non-interactive tree.
            treeScene.setTouchable(Touchable.disabled);
            treeScene.clearSavedTree();
            addActor(treeScene);
            actionButton.setAction(ActionButton.ActionType.INST);
            addActor(actionButton);
            // Moves the bubble to the front of the stage's actor order, so the actors added after
            // it draw over it.
            speech.setZIndex(0);
            // The ground is put back at y = 0 before it is re-added, because another screen may
            // have moved it.
            ground.setY(0);
            groundStage.addActor(ground);
            addActor(stateButton);
            stateButton.resetState();
        }
    }

    // Переключение экранов
    @Override
    public void hide() {
        // Hiding this screen always switches the context to ExitScreen.
        getContext().setScreen(ExitScreen.class);
    }
}
