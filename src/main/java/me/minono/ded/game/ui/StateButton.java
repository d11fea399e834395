package me.minono.ded.game.ui;

import com.badlogic.gdx.f.a.b_2;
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

public class StateButton extends b_2 {
    private final com.badlogic.gdx.graphics.g2d.l icon;
    private final com.badlogic.gdx.graphics.g2d.l background;
    private final com.badlogic.gdx.graphics.g2d.l shadow;
    private final com.badlogic.gdx.graphics.g2d.c font;

    private String label;
    private State state;
    private final Context game;
    private int videoCount;
    private boolean enabled;

    private com.badlogic.gdx.graphics.b disabledColor;
    private com.badlogic.gdx.graphics.b normalColor;
    private com.badlogic.gdx.graphics.b normalTextColor;
    private com.badlogic.gdx.graphics.b buyColor;
    private com.badlogic.gdx.graphics.b buyTextColor;
    private com.badlogic.gdx.graphics.b activeColor;
    private com.badlogic.gdx.graphics.b activeTextColor;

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
        a(182f, 399f, 717f, 172f);
        game = context;
        enabled = true;

        Assets assets = context.get(Assets.class);
        icon = assets.createSprite(1003);
        background = assets.createSprite(1004);
        background.b(j(), k());
        shadow = assets.createSprite(1004);
        shadow.b(j(), k() - 22);
        icon.b(j() - 33, k() - 9);
        setState(State.NORMAL);

        font = Game.getInstance().assetManager.a("fonts/font_medium.fnt", com.badlogic.gdx.graphics.g2d.c.class);

        a(new com.badlogic.gdx.f.a.c.a() {
            @Override
            public void a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                if(!enabled && state.equals(State.WATCH_VIDEO)) return;
                SoundPlayer.play("click");
                background.c(0f, -22f);
            }

            @Override
            public void b(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                if(!enabled && state.equals(State.WATCH_VIDEO)) return;
                SoundPlayer.play("clickup");
                background.c(0f, 22f);

                switch (state) {
                    case NORMAL:
                    case NORMAL_2:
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
                        if(StateButton.this.b().size == 0) {
                            scheduleLabelUpdate();
                        }
                        if(host.isActive()) {
                            host.setConfirmation(new Confirmation() {
                                @Override
                                public void onConfirm() { }

                                @Override
                                public void onCancel() {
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
                        context.get(LevelList.class).currentItem().saveTree();
                        context.setScreen(DressUpScreen.class);
                        break;
                    case BUY:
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
                        Class aClass = context.getPreviousScreen();
                        if(aClass != null) {
                            context.setScreen(aClass);
                        } else {
                            context.setScreen(DressUpScreen.class);
                        }
                        break;
                }
            }
        });
    }

    private void updateLabel(boolean enabled) {
        this.enabled = enabled;
        if(disabledColor == null) {
            disabledColor = new com.badlogic.gdx.graphics.b(0xb6bcc1ff);
        }
        if(enabled) {
            background.a(normalColor);
            shadow.a(normalTextColor);
            label = "Посмотреть " + videoCount + " видео";
        } else {
            background.a(disabledColor);
            shadow.a(com.badlogic.gdx.graphics.b.a);
            label = "Нет доступных видео";
        }
    }

    private void scheduleLabelUpdate() {
        final GameHost host = game.get(GameHost.class);
        // poll video availability every 0.3 s
        a(com.badlogic.gdx.f.a.a.a.a(-1, com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(new Runnable() {
            @Override
            public void run() {
                updateLabel(host.isActive());
            }
        }), com.badlogic.gdx.f.a.a.a.a(0.3f))));
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
        icon.a(batch);
        shadow.a(batch);
        background.a(batch);
        TextRenderer.drawText(batch, font, label, j(), background.c(), 0.6f, com.badlogic.gdx.graphics.b.c, l(), 1, false, m());
    }

    @Override
    public void b(float amountX, float amountY) {
        super.b(amountX, amountY);
        background.c(amountX, amountY);
        shadow.c(amountX, amountY);
        icon.c(amountX, amountY);
    }

    public void setState(State state) {
        this.state = state;
        b().clear();
        if(normalColor == null) {
            normalColor = new com.badlogic.gdx.graphics.b(0xfad33aff);
            normalTextColor = new com.badlogic.gdx.graphics.b(0xf4ba21ff);
            buyColor = new com.badlogic.gdx.graphics.b(0x8ec63eff);
            buyTextColor = new com.badlogic.gdx.graphics.b(0x77aa41ff);
            activeColor = new com.badlogic.gdx.graphics.b(0x55a9d8ff);
            activeTextColor = new com.badlogic.gdx.graphics.b(0x4f85b2ff);
        }
        switch (state) {
            case NORMAL_2:
                background.a(activeColor);
                shadow.a(activeTextColor);
                label = "Нарядить ёлочку заново";
                break;
            case NORMAL:
                background.a(activeColor);
                shadow.a(activeTextColor);
                label = "Нарядить эту ёлочку";
                break;
            case CONTINUE_GAME:
                background.a(normalColor);
                shadow.a(normalTextColor);
                label = "Продолжить";
                break;
            case SAVE_TREE:
                background.a(normalColor);
                shadow.a(normalTextColor);
                label = "Сохранить";
                break;
            case GET_TOY:
                background.a(normalColor);
                shadow.a(normalTextColor);
                label = "Получить украшение";
                break;
            case BUY:
                if(Game.getInstance().preferences.getBoolean(Products.TREE_UNLOCK.id)) {
                    setState(State.NORMAL);
                    return;
                }
                background.a(buyColor);
                shadow.a(buyTextColor);
                label = "Купить за " + Products.TREE_UNLOCK.price + " руб.";
                break;
            case WATCH_VIDEO:
                videoCount = Game.getInstance().preferences.getInteger("count_video_watch", 10);
                if(videoCount == 0) {
                    setState(State.NORMAL);
                    return;
                }
                updateLabel(enabled);
                if(!enabled) {
                    scheduleLabelUpdate();
                }
                break;
        }
    }

    public void resetState() {
        setState(State.NORMAL);
        if(Game.levelCount == 3 && !state.equals(State.WATCH_VIDEO)) {
            setState(State.WATCH_VIDEO);
        }
        if(Game.levelCount == 4 && !state.equals(State.BUY)) {
            setState(State.BUY);
        }
    }
}
