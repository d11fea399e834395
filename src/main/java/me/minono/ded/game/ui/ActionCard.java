/*
 * Draws a tappable card as a tinted face sprite over a matching shadow sprite, with a text label,
 * in one of three modes. BUY shows a price and, on release, opens the host's purchase dialog for
 * the product. WATCH shows a remaining-video count kept in preferences under the given key. It
 * polls the host every 0.4 s to switch between a coloured state and a greyed, untouchable one, and
 * it lowers the stored count through the host's confirmation. NEW shows a fixed label and ignores
 * touches. Pressing moves the face down onto its shadow, and releasing moves it back before the
 * mode's action runs.
 */
package me.minono.ded.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Confirmation;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.GameHost;
import me.minono.ded.game.core.Products;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.scene.ToySlot;

public class ActionCard extends Actor {
    private final Sprite face;
    private final Sprite shadow;
    private final ToySlot slot;
    /**
     * These three colours are assigned only in WATCH mode. In other modes they stay null, which is
     * harmless because refresh is scheduled only for WATCH.
     */
    private Color disabledColor;
    private Color enabledColor;
    private Color enabledShadowColor;
    private final BitmapFont font;
    private String label;
    /**
     * The remaining number of videos to watch; it is persisted under the constructor's key and
     * decremented in the confirmation's cancel callback.
     */
    private int videoCount;
    /**
     * Read only by the BUY dialog runnable, and only when the card has no slot.
     */
    private Runnable callback;
    private final Context game;

    public enum Mode {
        BUY,
        WATCH,
        NEW
    }

    public ActionCard(Context context, Mode mode, ToySlot slot, Products.Product product) {
        // Delegates with a placeholder key and a zero count; these two values are read only by
        // WATCH mode.
        this(context, mode, slot, product, "", 0);
    }

    public ActionCard(Context context, Mode mode, ToySlot slot, Products.Product product, String key, int defaultCount) {
        game = context;
        this.slot = slot;
        Assets assets = context.get(Assets.class);
        // Face and shadow use the same sprite; they differ only in colour and in the 8-unit
        // downward offset that setPosition gives the shadow.
        face = assets.createSprite(1013);
        shadow = assets.createSprite(1013);
        switch (mode) {
            case BUY:
                face.setColor(new Color(0x8ec63eff));
                shadow.setColor(new Color(0x77aa41ff));

                label = product.price + " руб.";
                break;
            case NEW:
                shadow.setColor(new Color(0xd12a2aff));
                face.setColor(Game.colorRed);

                label = "Новое";
                break;
            case WATCH:
                disabledColor = Game.colorGrey;
                enabledColor = Game.colorYellow;
                face.setColor(enabledColor);
                enabledShadowColor = Game.colorDarkYellow;
                shadow.setColor(enabledShadowColor);

                // The stored count wins; defaultCount is used only when nothing has been saved
                // under key yet.
                videoCount = Game.getInstance().preferences.getInteger(key, defaultCount);
                label = videoCount + " видео";

                // re-check video availability every 0.4 s
                addAction(Actions.repeat(-1, Actions.sequence(Actions.delay(0.4f), Actions.run(new Runnable() {
                    @Override
                    public void run() { refresh(); }
                }))));
                break;

            default:
        }

        // The font is shared through the asset manager, so draw scales it down and must restore it
        // afterwards.
        font = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);
        // The actor's size is copied from the face sprite so that the touch area matches the drawn
        // card.
        setWidth(face.getWidth());
        setHeight(face.getHeight());
        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(mode.equals(Mode.NEW)) return;
                SoundPlayer.play("click");
                // Lowers the face 8 units so it sits over the shadow. touchUp raises it by the
                // same amount, so the two moves must stay paired.
                face.translate(0f, -8f);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(mode.equals(Mode.NEW)) return;
                SoundPlayer.play("clickup");
                face.translate(0f, 8f);
                final GameHost host = context.get(GameHost.class);

                switch (mode) {
                    case BUY:
                        // The runnable given to the dialog removes this card. For a slot card it
                        // clears the slot's busy and close flags; otherwise it runs the callback
                        // set through setCallback.
                        host.showDialog(product.id, new Runnable() {
                            @Override
                            public void run() {
                                ActionCard.this.remove();
                                if(slot != null) {
                                    slot.setBusy(false);
                                    slot.setShowClose(false);
                                } else if(ActionCard.this.callback != null) {
                                    ActionCard.this.callback.run();
                                }
                            }
                        });
                        break;
                    case WATCH:
                        // onConfirm does nothing; all work happens in onCancel. With a count of 3,
                        // the count becomes 2, is saved under key, and the label is rebuilt. When
                        // the count reaches 0, the slot is unlocked.
                        host.setConfirmation(new Confirmation() {
                            @Override
                            public void onConfirm() { }

                            @Override
                            public void onCancel() {
                                videoCount--;
                                Game.getInstance().preferences.putInteger(key, videoCount);
                                label = videoCount + " видео";
                                if(videoCount == 0) {
                                    slot.unlockAfterWatch();
                                }
                            }
                        });
                        break;
                }
            }
        });
    }

    /**
     * Called by the repeating action. When the host is active, it restores the yellow face, the
     * shadow, the slot overlay tint, touchability and the count label. Otherwise it greys the face
     * and overlay, hides the shadow with a fully transparent colour, blocks touches and shows a
     * no-video label.
     */
    private void refresh() {
        if(game.get(GameHost.class).isActive()) {
            face.setColor(enabledColor);
            shadow.setColor(enabledShadowColor);
            slot.getOverlay().setColor(enabledShadowColor);
            setTouchable(Touchable.enabled);
            label = videoCount + " видео";
        } else {
            face.setColor(disabledColor);
            shadow.setColor(Color.CLEAR);
            slot.getOverlay().setColor(disabledColor);
            setTouchable(Touchable.disabled);
            label = "нет видео";
        }
    }

    /**
     * The sprites are drawn at their own coordinates, not the actor's, so each positioning call
     * must move them too: the face to (x, y) and the shadow to (x, y - 8).
     */
    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);
        shadow.setX(x);
        shadow.setY(y - 8);
        face.setPosition(x, y);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        shadow.draw(batch);
        face.draw(batch);
        font.getData().setScale(0.4f);
        // The label is centred across the card's width (alignment 1). Its baseline is raised by
        // half the scaled first-glyph height above mid-card. For a card 100 high and a glyph 50
        // high, the baseline sits at y + 50 + 10.
        font.draw(batch, label, getX(), getY() + getHeight()/2 + 0.4f*font.getData().getFirstGlyph().height/2, getWidth(), 1, false);
        // Resets the shared font so that other users of it draw at full size.
        font.getData().setScale(1f);
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void moveBy(float amountX, float amountY) {
        super.moveBy(amountX, amountY);
        shadow.translate(amountX, amountY);
        face.translate(amountX, amountY);
    }
}
