/*
 * Runs a large multipurpose button whose colours, label and tap action are set by setState. On
 * release, touchUp switches on the current state. NORMAL states open the tree screen, WATCH_VIDEO
 * asks the host for a confirmation that lowers a persisted video count, SAVE_TREE saves the
 * current level item and opens the dress-up screen, and BUY opens the purchase dialog. GET_TOY
 * defers a switch to the main menu, and CONTINUE_GAME returns to the previous screen. A repeating
 * action polls the host's availability while in WATCH_VIDEO. setState clears all actions, so that
 * polling never outlives the state.
 */
package me.minono.ded.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Confirmation;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.GameHost;
import me.minono.ded.game.core.Products;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.core.TextRenderer;
import me.minono.ded.game.screen.DressUpScreen;
import me.minono.ded.game.screen.MainMenuScreen;
import me.minono.ded.game.screen.TreeScreen;
import me.minono.ded.game.tree.LevelList;

public class StateButton extends Actor {
    private final Sprite icon;
    private final Sprite background;
    private final Sprite shadow;
    private final BitmapFont font;

    private String label;
    private State state;
    private final Context game;
    private int videoCount;
    /**
     * Holds the host availability from the last poll. Touches are blocked by it only while the
     * state is WATCH_VIDEO.
     */
    private boolean enabled;

    /**
     * These colours are filled lazily. setState sets all but disabledColor on its first call,
     * which happens in the constructor, and updateLabel sets disabledColor.
     */
    private Color disabledColor;
    private Color normalColor;
    private Color normalShadowColor;
    private Color buyColor;
    private Color buyShadowColor;
    private Color activeColor;
    private Color activeShadowColor;

    public enum State {
        BUY,
        WATCH_VIDEO,
        NORMAL,
        CONTINUE_GAME,
        SAVE_TREE,
        NORMAL_2,
        GET_TOY
    }

    public StateButton(final Context context) {
        setBounds(182f, 399f, 717f, 172f);
        game = context;
        enabled = true;

        Assets assets = context.get(Assets.class);
        icon = assets.createSprite(1003);
        background = assets.createSprite(1004);
        background.setPosition(getX(), getY());
        shadow = assets.createSprite(1004);
        // The shadow sits 22 units below the background. Pressing moves the background down by
        // exactly that amount to cover it.
        shadow.setPosition(getX(), getY() - 22);
        icon.setPosition(getX() - 33, getY() - 9);
        // Must run after the sprites exist, because setState tints them.
        setState(State.NORMAL);

        font = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);

        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(!enabled && state.equals(State.WATCH_VIDEO)) return;
                SoundPlayer.play("click");
                background.translate(0f, -22f);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(!enabled && state.equals(State.WATCH_VIDEO)) return;
                SoundPlayer.play("clickup");
                background.translate(0f, 22f);

                switch (state) {
                    case NORMAL:
                    case NORMAL_2:
                        // The preference defaults to true, which switches screens immediately;
                        // when it is false, the switch is deferred through the host's runLater.
                        if(Game.getInstance().preferences.getBoolean("ded_view", true)) {
                            context.setScreen(TreeScreen.class);
                        } else {
                            context.get(GameHost.class).runLater(new Runnable() {
                                @Override
                                public void run() {
                                    context.setScreen(TreeScreen.class);
                                }
                            });
                        }
                        break;
                    case WATCH_VIDEO:
                        final GameHost host = context.get(GameHost.class);
                        // Polling is started only when no action is running, that is, when the
                        // button entered WATCH_VIDEO while enabled, so touches never stack a
                        // second poller.
                        if(StateButton.this.getActions().size == 0) {
                            scheduleLabelUpdate();
                        }
                        // The confirmation is installed only while the host reports it is active.
                        if(host.isActive()) {
                            host.setConfirmation(new Confirmation() {
                                @Override
                                public void onConfirm() { }

                                @Override
                                public void onCancel() {
                                    // With a stored count of 10, this saves 9.
                                    // setState(WATCH_VIDEO) then re-reads 9 and rebuilds the
                                    // label. When the count reaches 0, the button reverts to
                                    // NORMAL and opens the tree screen.
                                    videoCount--;
                                    Game.getInstance().preferences.putInteger("count_video_watch", videoCount);
                                    if(videoCount == 0) {
                                        setState(State.NORMAL);
                                        context.setScreen(TreeScreen.class);
                                    } else {
                                        setState(State.WATCH_VIDEO);
                                    }
                                }
                            });
                        }
                        break;
                    case SAVE_TREE:
                        // The tree is saved before leaving, so the dress-up screen sees the saved
                        // item.
                        context.get(LevelList.class).currentItem().saveTree();
                        context.setScreen(DressUpScreen.class);
                        break;
                    case BUY:
                        // The runnable given to the dialog opens the tree screen and turns the
                        // button back to NORMAL.
                        context.get(GameHost.class).showDialog(Products.TREE_UNLOCK.id, new Runnable() {
                            @Override
                            public void run() {
                                context.setScreen(TreeScreen.class);
                                setState(State.NORMAL);
                            }
                        });
                        break;
                    case GET_TOY:
                        context.get(GameHost.class).runLater(new Runnable() {
                            @Override
                            public void run() {
                                context.setScreen(MainMenuScreen.class);
                            }
                        });
                        break;
                    case CONTINUE_GAME:
                        // The previous screen is used when the context knows one; otherwise the
                        // dress-up screen is the fallback.
                        Class<?> previous = context.getPreviousScreen();
                        if(previous != null) {
                            context.setScreen(previous);
                        } else {
                            context.setScreen(DressUpScreen.class);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Records the availability flag and applies the matching look: yellow with a count label when
     * available, or grey with a hidden shadow and a no-video label when not.
     */
    private void updateLabel(boolean enabled) {
        this.enabled = enabled;
        if(disabledColor == null) {
            disabledColor = Game.colorGrey;
        }
        if(enabled) {
            background.setColor(normalColor);
            shadow.setColor(normalShadowColor);
            label = "Посмотреть " + videoCount + " видео";
        } else {
            background.setColor(disabledColor);
            // A fully transparent shadow makes the disabled button look flat.
            shadow.setColor(Color.CLEAR);
            label = "Нет доступных видео";
        }
    }

    /**
     * The run step comes before the delay in the sequence, so the first update happens on the next
     * act and the following ones every 0.3 s, until setState clears actions.
     */
    private void scheduleLabelUpdate() {
        final GameHost host = game.get(GameHost.class);
        // poll video availability every 0.3 s
        addAction(Actions.repeat(-1, Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                updateLabel(host.isActive());
            }
        }), Actions.delay(0.3f))));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        icon.draw(batch);
        shadow.draw(batch);
        background.draw(batch);
        // The text is positioned from the background's y, so it moves down with the background
        // while pressed.
        TextRenderer.drawText(batch, font, label, getX(), background.getY(), 0.6f, Color.WHITE, getWidth(), 1, false, getHeight());
    }

    /**
     * The sprites keep their own coordinates, so each one is translated along with the actor.
     */
    @Override
    public void moveBy(float amountX, float amountY) {
        super.moveBy(amountX, amountY);
        background.translate(amountX, amountY);
        shadow.translate(amountX, amountY);
        icon.translate(amountX, amountY);
    }

    public void setState(State state) {
        this.state = state;
        // Clears any running poller. WATCH_VIDEO restarts one below only if the last known
        // availability was false.
        getActions().clear();
        if(normalColor == null) {
            normalColor = Game.colorYellow;
            normalShadowColor = Game.colorDarkYellow;
            buyColor = new Color(0x8ec63eff);
            buyShadowColor = new Color(0x77aa41ff);
            activeColor = Game.colorBlue;
            activeShadowColor = Game.colorDarkBlue;
        }
        switch (state) {
            case NORMAL_2:
                background.setColor(activeColor);
                shadow.setColor(activeShadowColor);
                label = "Нарядить ёлочку заново";
                break;
            case NORMAL:
                background.setColor(activeColor);
                shadow.setColor(activeShadowColor);
                label = "Нарядить эту ёлочку";
                break;
            case CONTINUE_GAME:
                background.setColor(normalColor);
                shadow.setColor(normalShadowColor);
                label = "Продолжить";
                break;
            case SAVE_TREE:
                background.setColor(normalColor);
                shadow.setColor(normalShadowColor);
                label = "Сохранить";
                break;
            case GET_TOY:
                background.setColor(normalColor);
                shadow.setColor(normalShadowColor);
                label = "Получить украшение";
                break;
            case BUY:
                // If the unlock has already been bought, this falls back to NORMAL and returns, so
                // the buy colours are not applied afterwards.
                if(Game.getInstance().preferences.getBoolean(Products.TREE_UNLOCK.id)) {
                    setState(State.NORMAL);
                    return;
                }
                background.setColor(buyColor);
                shadow.setColor(buyShadowColor);
                label = "Купить за " + Products.TREE_UNLOCK.price + " руб.";
                break;
            case WATCH_VIDEO:
                // A count of 10 is assumed when nothing is stored, and a count of 0 means every
                // video has been watched, so the button acts as NORMAL.
                videoCount = Game.getInstance().preferences.getInteger("count_video_watch", 10);
                if(videoCount == 0) {
                    setState(State.NORMAL);
                    return;
                }
                // Uses the availability from the last poll. Initially true, this gives the count
                // label without polling until the first touch starts it.
                updateLabel(enabled);
                if(!enabled) {
                    scheduleLabelUpdate();
                }
                break;
        }
    }

    /**
     * Starts from NORMAL, then picks the special state for tree index 3 or 4. Each special state
     * can still fall back to NORMAL: for example, index 4 with the unlock already bought ends at
     * NORMAL.
     */
    public void resetState() {
        setState(State.NORMAL);
        if(Game.treeIndex == 3 && !state.equals(State.WATCH_VIDEO)) {
            setState(State.WATCH_VIDEO);
        }
        if(Game.treeIndex == 4 && !state.equals(State.BUY)) {
            setState(State.BUY);
        }
    }
}
