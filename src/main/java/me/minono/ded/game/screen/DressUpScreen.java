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
    private final SpeechBubble ornamentMenu ;
    /**
     * Кнопка с состоянием
     *
     * @see {@link StateButton}
     */
    private final StateButton ornamentSelector;
    /**
     * Список ёлок по уровням.
     *
     * @see {@link LevelList}
     */
    private final LevelList ornamentGroup;
    /** Кнопка-активатор */
    private final ActionButton ornamentPlacer;
    /** Дополнительная сцена поверх экрана */
    private final Stage ornamentTable;
    /** Земля */
    private final Ground ornamentContext;

    // ---- Методы ---- //

    /**
     * Конструктор
     *
     * @param screenManager
     *              контекст, который будет
     *              использоваться экраном.
     */
    public DressUpScreen(Context screenManager) {
        super(Game.viewport, screenManager, new PolygonSpriteBatch());
        Assets assets = screenManager.get(Assets.class);
        ornamentMenu = new SpeechBubble(assets);
        screenManager.add(ornamentMenu);
        ornamentSelector = new StateButton(screenManager);
        ornamentGroup = new LevelList();
        screenManager.add(ornamentGroup);
        ornamentPlacer = new ActionButton(screenManager);
        screenManager.add(ornamentPlacer);
        screenManager.add(ornamentSelector);
        addActor(ornamentGroup);
        addActor(new TreeNavigation(assets, ornamentGroup, ornamentSelector));
        ornamentTable = new Stage(
                new StretchViewport(1080, 1920), new PolygonSpriteBatch());
        addStage(ornamentTable, 0);
        ornamentContext = new Ground(assets);
        screenManager.add(ornamentContext);
    }

    // Инициализация экрана
    @Override
    public void show(Context context) {
        super.show(context);
        if (context != null) {
            ornamentMenu.setText(
                    "Выбери ёлочку, " +
                            "которую хочешь нарядить!", 462);
            ornamentMenu.setTitleVisible(true);
            ornamentMenu.setTextY(765);
            addActor(ornamentMenu);
            ornamentGroup.attach(getContext());
            TreeScene treeScene = ornamentGroup.currentItem();
            treeScene.setTouchable(Touchable.disabled);
            treeScene.clearSavedTree();
            addActor(treeScene);
            ornamentPlacer.setAction(ActionButton.ActionType.INST);
            addActor(ornamentPlacer);
            ornamentMenu.setZIndex(0);
            ornamentContext.setY(0);
            ornamentTable.addActor(ornamentContext);
            addActor(ornamentSelector);
            ornamentSelector.resetState();
        }
    }

    // Переключение экранов
    @Override
    public void hide() {
        getContext().setScreen(ExitScreen.class);
    }
}
