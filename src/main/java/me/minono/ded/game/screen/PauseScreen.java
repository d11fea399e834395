package me.minono.ded.game.screen;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.l;

import me.minono.engine.core.Context;
import me.minono.engine.core.GameScreen;
import me.minono.ded.game.ui.ActionButton;
import me.minono.ded.game.ui.MusicToggleButton;
import me.minono.ded.game.ui.StateButton;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;

/** Экран с кнопками меню паузы */
public class PauseScreen extends GameScreen {

    // ---- Поля ---- //

    /**
     * Кнопка-активатор
     *
     * @see {@link ActionButton}
     */
    private ActionButton placerHandle;
    /**
     * Кнопка с состоянием
     *
     * @see {@link StateButton}
     */
    private StateButton selectorHandle;
    /** Контекст-менеджер экранов */
    private final Context screenManager;
    /** Шрифт, используемый на экране */
    private final com.badlogic.gdx.graphics.g2d.c pauseFont;
    /**
     * Регион первого
     * баннера.
     */
    private final l treeImage;
    /**
     * Регион второго
     * баннера.
     */
    private final l pauseImage;
    /**
     * Регион фона
     * кнопки возврата.
     */
    private final l returnTable;

    // ---- Методы ---- //

    /**
     * Конструктор
     *
     * @param context
     *          -- {@link Context}
     */
    public PauseScreen(Context context) {
        super(Game.viewport, context, new k());
        screenManager = context;
        Assets assets = context.get(Assets.class);
        pauseFont = Game.getInstance()
                .assetManager.a(
                        "fonts/font_medium.fnt",
                        com.badlogic.gdx.graphics.g2d.c.class);
        treeImage = assets .createSprite(1002);
        pauseImage = assets .createSprite(1002);
        returnTable = assets .createSprite(1004);
        // Шапка, кнопка возврата и кнопка музыки
        addActor(new PauseHeader());
        addActor(new ReturnButton());
        addActor(new MusicToggleButton(assets));
    }

    // Инициализация экрана
    @Override
    public void show(Context context) {
        super.show(context);
        if (context != null) {
            placerHandle = context.get(ActionButton.class);
            placerHandle.setAction(ActionButton.ActionType.INST);
            placerHandle.moveBy(0, 534);
            addActor(placerHandle);
            selectorHandle = context.get(StateButton.class);
            selectorHandle.setState(StateButton.State.CONTINUE_GAME);
            selectorHandle.moveBy(0, 829);
            addActor(selectorHandle);
        } else {
            placerHandle.moveBy(0,-534);
            selectorHandle.moveBy(0,-829);
        }
    }

    // Переключение экранов
    @Override
    public void hide() {
        getContext().setScreen(MainMenuScreen.class);
    }

    // ---- nested classes ---- //

    /**
     * Кнопка возврата
     * к ёлочке
     */
    class ReturnButton extends b_2 {
        public ReturnButton() {
            a(540 - returnTable.d() / 2, 176,
                    returnTable.d(), returnTable.e());
            returnTable.b(
                    j(), k());
            a(new com.badlogic.gdx.f.a.c.a() {
                @Override
                public void a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                    screenManager.getScreen(MainMenuScreen.class).buildMenu();
                    screenManager.setScreen(TreeScreen.class);
                }
            });
        }

        @Override
        public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
            returnTable.a(batch);
            pauseFont.e().a(0.6f);
            pauseFont.a(Game.colorDeep);
            pauseFont.a(
                    batch, "Вренуться к ёлочке",
                    j(),
                    k() + m() / 2 +
                            pauseFont.e().a().e * 0.6f / 2,
                    l(), 1, false);
            pauseFont.a(com.badlogic.gdx.graphics.b.c);
            pauseFont.e().a(1f);
        }
    }

    /** Шапка экрана паузы */
    class PauseHeader extends b_2 {
        private final com.badlogic.gdx.graphics.g2d.i pauseBackground;

        public PauseHeader () {
            pauseImage.a(false, true);
            treeImage.b(40, 558);
            pauseImage.b(40, 1584);
            pauseBackground = new com.badlogic.gdx.graphics.g2d.i(Game.getInstance().font,
                    new float[] {
                           0, 0, 0, 907, treeImage.d(), 907, treeImage.d(), 0
                    }, new short[] { 0, 1, 2,  0, 2, 3 }
            );
        }

        @Override
        public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
            pauseImage.a(batch);
            treeImage.a(batch);
            ((k) batch).a(pauseBackground, 40,
                    treeImage.c() +
                            treeImage.e());
            pauseFont.e().a(0.76f);
            pauseFont.a(Game.colorDeep);
            pauseFont.a(batch, "Пауза",0, 1625, 1080, 1, false);
            pauseFont.a(com.badlogic.gdx.graphics.b.c);
            pauseFont.e().a(1f);
        }
    }
}
