package me.minono.ded.game.ui;

import com.badlogic.gdx.f.a.b_2;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Confirmation;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.GameHost;
import me.minono.ded.game.core.Products;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.scene.ToySlot;

public class ActionCard extends b_2 {
    private final com.badlogic.gdx.graphics.g2d.l face;
    private final com.badlogic.gdx.graphics.g2d.l shadow;
    private final ToySlot parent;
    private com.badlogic.gdx.graphics.b disabledColor;
    private com.badlogic.gdx.graphics.b enabledColor;
    private com.badlogic.gdx.graphics.b enabledShadowColor;
    private final com.badlogic.gdx.graphics.g2d.c font;
    private String label;
    private int videoCount;
    private Runnable callback;
    private final Context game;

    public enum Mode {
        BUY,
        WATCH,
        NEW
    }

    public ActionCard(Context context, Mode mode, ToySlot slot, Products.Product product) {
        this(context, mode, slot, product, "", 0);
    }

    public ActionCard(Context context, Mode mode, ToySlot slot, Products.Product product, String key, int defaultCount) {
        game = context;
        this.parent = slot;
        Assets assets = context.get(Assets.class);
        face = assets.createSprite(1013);
        shadow = assets.createSprite(1013);
        switch (mode) {
            case BUY:
                face.a(new com.badlogic.gdx.graphics.b(0x8ec63eff));
                shadow.a(new com.badlogic.gdx.graphics.b(0x77aa41ff));

                label = product.price + " руб.";
                break;
            case NEW:
                shadow.a(new com.badlogic.gdx.graphics.b(0xd12a2aff));
                face.a(new com.badlogic.gdx.graphics.b(0xee3c34ff));

                label = "Новое";
                break;
            case WATCH:
                disabledColor = new com.badlogic.gdx.graphics.b(0xb6bcc1ff);
                enabledColor = new com.badlogic.gdx.graphics.b(0xfad33aff);
                face.a(enabledColor);
                enabledShadowColor = new com.badlogic.gdx.graphics.b(0xf4ba21ff);
                shadow.a(enabledShadowColor);

                videoCount = Game.getInstance().preferences.getInteger(key, defaultCount);
                label = videoCount + " видео";

                // re-check video availability every 0.4 s
                a(com.badlogic.gdx.f.a.a.a.a(-1, com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(0.4f), com.badlogic.gdx.f.a.a.a.a(new Runnable() {
                    @Override
                    public void run() { refresh(); }
                }))));
                break;

            default:
        }

        font = Game.getInstance().assetManager.a("fonts/font_medium.fnt", com.badlogic.gdx.graphics.g2d.c.class);
        d(face.d());
        e(face.e());
        a(new com.badlogic.gdx.f.a.c.a() {
            @Override
            public void a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                if(mode.equals(Mode.NEW)) return;
                SoundPlayer.play("click");
                face.c(0f, -8f);
            }

            @Override
            public void b(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                if(mode.equals(Mode.NEW)) return;
                SoundPlayer.play("clickup");
                face.c(0f, 8f);
                final GameHost host = context.get(GameHost.class);

                switch (mode) {
                    case BUY:
                        host.showDialog(product.id, new Runnable() {
                            @Override
                            public void run() {
                                ActionCard.this.a();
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

    private void refresh() {
        if(game.get(GameHost.class).isActive()) {
            face.a(enabledColor);
            shadow.a(enabledShadowColor);
            parent.getOverlay().a(enabledShadowColor);
            a(com.badlogic.gdx.f.a.i.enabled);
            label = videoCount + " видео";
        } else {
            face.a(disabledColor);
            shadow.a(com.badlogic.gdx.graphics.b.a);
            parent.getOverlay().a(disabledColor);
            a(com.badlogic.gdx.f.a.i.disabled);
            label = "нет видео";
        }
    }

    @Override
    public void a(float x, float y) {
        super.a(x, y);
        shadow.a(x);
        shadow.b(y - 8);
        face.b(x, y);
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
        shadow.a(batch);
        face.a(batch);
        font.e().a(0.4f);
        font.a(batch, label, j(), k() + m()/2 + 0.4f*font.e().a().e/2, l(), 1, false);
        font.e().a(1f);
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void b(float amountX, float amountY) {
        super.b(amountX, amountY);
        shadow.c(amountX, amountY);
        face.c(amountX, amountY);
    }
}
