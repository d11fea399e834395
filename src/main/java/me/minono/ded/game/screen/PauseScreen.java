/*
 * Draws the pause menu: a flipped header banner with "Пауза", a tall filled panel, a "return to
 * tree" button and a music toggle. It also borrows the shared action and state buttons that other
 * screens registered in the context. `show` with a context fetches those two buttons, sets their
 * modes and shifts them up by 534 and 829; `show` with null shifts them back by the same amounts,
 * so the two calls must alternate. Both nested actors share one font and temporarily change its
 * scale and colour while drawing, restoring 1 and white afterwards. `hide` switches to
 * MainMenuScreen.
 */
package me.minono.ded.game.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonRegion;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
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
    private ActionButton actionButton;
    /**
     * Кнопка с состоянием
     *
     * @see {@link StateButton}
     */
    private StateButton stateButton;
    /** Контекст-менеджер экранов */
    private final Context screenManager;
    /** Шрифт, используемый на экране */
    private final BitmapFont pauseFont;
    /**
     * Регион первого
     * баннера.
     */
    private final Sprite treeImage;
    /**
     * Регион второго
     * баннера.
     */
    private final Sprite pauseImage;
    /**
     * Регион фона
     * кнопки возврата.
     */
    private final Sprite returnBackground;

    // ---- Методы ---- //

    /**
     * Конструктор
     *
     * @param context
     *          -- {@link Context}
     */
    public PauseScreen(Context context) {
        super(Game.viewport, context, new PolygonSpriteBatch());
        // Kept so the return button's touch listener can reach other screens after construction.
        screenManager = context;
        Assets assets = context.get(Assets.class);
        // Taken straight from the asset manager, so the font must already be loaded (SplashScreen
        // queues and loads it) before this screen is built.
        pauseFont = Game.getInstance()
                .assetManager.get(
                        "fonts/font_medium.fnt",
                        BitmapFont.class);
        // Two separate sprites are made from the same region so they can be positioned, and one of
        // them flipped, independently.
        treeImage = assets .createSprite(1002);
        pauseImage = assets .createSprite(1002);
        returnBackground = assets .createSprite(1004);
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
            // The buttons are shared objects fetched by class, so changes made here (mode,
            // position) stay on them when they return to other screens.
            actionButton = context.get(ActionButton.class);
            actionButton.setAction(ActionButton.ActionType.INST);
            // Raises the action button by 534 units; the null branch lowers it by the same amount,
            // so the net shift after a show/show(null) pair is zero.
            actionButton.moveBy(0, 534);
            addActor(actionButton);
            stateButton = context.get(StateButton.class);
            // Puts the state button into its "continue game" mode and raises it by 829 units,
            // which the null branch undoes.
            stateButton.setState(StateButton.State.CONTINUE_GAME);
            stateButton.moveBy(0, 829);
            addActor(stateButton);
        } else {
            // This branch relies on an earlier non-null `show` having set both fields.
            actionButton.moveBy(0,-534);
            stateButton.moveBy(0,-829);
        }
    }

    // Переключение экранов
    @Override
    public void hide() {
        // Hiding the pause screen switches to MainMenuScreen.
        getContext().setScreen(MainMenuScreen.class);
    }

    // ---- nested classes ---- //

    /**
     * Кнопка возврата
     * к ёлочке
     */
    class ReturnButton extends Actor {
        public ReturnButton() {
            // Centres the button horizontally on the 1080-wide layout: x = 540 − width/2, so a
            // 717-wide background gives x = 181.5, with its bottom at y = 176.
            setBounds(540 - returnBackground.getWidth() / 2, 176,
                    returnBackground.getWidth(), returnBackground.getHeight());
            // The background sprite is positioned once, here; moving the actor later would not
            // move the drawn background.
            returnBackground.setPosition(
                    getX(), getY());
            addListener(new ActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // The game is reset through the main-menu screen before TreeScreen is shown,
                    // so the tree screen starts from a fresh game.
                    screenManager.getScreen(MainMenuScreen.class).resetGame();
                    screenManager.setScreen(TreeScreen.class);
                }
            });
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            returnBackground.draw(batch);
            // The shared font is scaled to 0.6 and tinted only for this label; the last two lines
            // restore scale 1 and white for other users.
            pauseFont.getData().setScale(0.6f);
            pauseFont.setColor(Game.colorGrey);
            // Centres the label in the button: x spans the whole width with centre alignment (1),
            // and the baseline is placed at the vertical middle plus half the scaled glyph height.
            pauseFont.draw(
                    batch, "Вренуться к ёлочке",
                    getX(),
                    getY() + getHeight() / 2 +
                            pauseFont.getData().getFirstGlyph().height * 0.6f / 2,
                    getWidth(), 1, false);
            pauseFont.setColor(Color.WHITE);
            pauseFont.getData().setScale(1f);
        }
    }

    /** Шапка экрана паузы */
    class PauseHeader extends Actor {
        private final PolygonRegion pauseBackground;

        public PauseHeader () {
            // The second banner is flipped vertically so it serves as the top edge while the
            // unflipped copy sits lower down.
            pauseImage.flip(false, true);
            treeImage.setPosition(40, 558);
            pauseImage.setPosition(40, 1584);
            // A 907-high rectangle as wide as the banner, built from `fillRegion` as two triangles
            // (0,1,2 and 0,2,3).
            pauseBackground = new PolygonRegion(Game.getInstance().fillRegion,
                    new float[] {
                           0, 0, 0, 907, treeImage.getWidth(), 907, treeImage.getWidth(), 0
                    }, new short[] { 0, 1, 2,  0, 2, 3 }
            );
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            pauseImage.draw(batch);
            treeImage.draw(batch);
            ((PolygonSpriteBatch) batch).draw(pauseBackground, 40,
                    treeImage.getY() +
                            treeImage.getHeight());
            pauseFont.getData().setScale(0.76f);
            pauseFont.setColor(Game.colorGrey);
            // The title is centred across the full 1080 width at baseline y = 1625, just over the
            // flipped banner placed at y = 1584.
            pauseFont.draw(batch, "Пауза",0, 1625, 1080, 1, false);
            pauseFont.setColor(Color.WHITE);
            pauseFont.getData().setScale(1f);
        }
    }
}
