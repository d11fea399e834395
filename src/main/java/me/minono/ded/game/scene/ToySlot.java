package me.minono.ded.game.scene;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.g;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.o;

import java.util.ArrayList;

import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.Products;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.screen.TreeScreen;
import me.minono.ded.game.tree.LevelList;
import me.minono.ded.game.tree.LevelTree;
import me.minono.ded.game.ui.ActionCard;

public class ToySlot extends b_2 {

    public enum Mode {NORMAL, BUY, LEVEL};

    // Context
    private final Context     context;

    // Screen items
    private Shadow            shadow;

    // Stats
    private final int          type;
    private String             variant;

    // Position
    private com.badlogic.gdx.math.k      touchPoint;
    private com.badlogic.gdx.math.k      homePosition;

    // Items
    private l        icon;
    private l        background;
    private l        overlay;
    private l        closeButton;
    private l        sideImage;
    private o            label;
    private ArrayList<l> floatingImages;
    private ActionCard        popup;

    // Saved items
    private LevelList         board;
    private LevelTree         parentPlot;

    // States
    private boolean           watching;
    private boolean           placing;
    private boolean           placed;
    private boolean           canPlace;
    private boolean           dragging;
    private boolean           busy;
    private boolean           showClose;
    private boolean           moving;
    private Mode              mode;

    //******************************************************************************************************************

    public ToySlot(Context context, float fromLeft, int type) {
        this(context, fromLeft, type, Mode.NORMAL);
    }

    public ToySlot(Context context, float fromLeft, int type, Mode mode) {
        this.mode = mode;
        this.context = context;
        this.type = type;

        String name = null;
        String newName = null;
        switch(mode) {
            case NORMAL: {
                name = "toy";
                newName = "newt";
                variant = newName;
            }break;
            case BUY: {
                name = "toy_e";
                newName = "newte";
                variant = newName;
            }break;
            case LEVEL: {
                name = "toy_l";
                newName = "newtl";
                variant = newName;
            }
        }

        icon = new l(Game.getInstance().atlas.a(name, type));
        background = context.get(Assets.class).createSprite(1011);
        overlay = context.get(Assets.class).createSprite(1012);
        a(fromLeft, 22, background.d(), background.e());

        background.b(j(), k());
        overlay.a(new b(0xee3c34ff));
        closeButton = new l(Game.getInstance().atlas.a("close_btn"));
        closeButton.a(overlay.j());
        closeButton.b(
                j() + l() / 2 - closeButton.d() / 2,
                k() + m() / 2 - closeButton.e() / 2
        );

        homePosition = new com.badlogic.gdx.math.k();
        touchPoint = new com.badlogic.gdx.math.k();

        homePosition.a(j(), k() );

        a(new g() {
            @Override
            public void a(f event, float x, float y, int pointer) {
                if (busy)
                    return;
                ToySlot.this.b().clear();
                dragging = true;
                if (placing) {
                    ToySlot.this.a(com.badlogic.gdx.f.a.a.a.a(event.j() + 100, event.k() + 100, 0.2f));
                } else if (ToySlot.this.g() instanceof TreeScene) {
                    if (label != null)
                        return;
                    ToySlot.this.a(com.badlogic.gdx.f.a.a.a.a(event.j() - ToySlot.this.g().j() + 100, event.k() - ToySlot.this.g().k() + 100, 0.2f));
                }
            }

            @Override
            public boolean a(f event, float x, float y, int pointer, int button) {
                touchPoint.a(event.j(), event.k());
                return true;
            }
        });

        a(new com.badlogic.gdx.f.a.c.a(20, 0.4f, 0.2f, 0.15f) {
            @Override
            public boolean a(b_2 actor, float x, float y) {
                if (busy || ToySlot.this.g() instanceof TreeScene)
                    return false;
                placing = true;
                if (parentPlot == null)
                    parentPlot = (LevelTree) ToySlot.this.g();
                parentPlot.setDragging(true);
                ToySlot.this.a(touchPoint.x, touchPoint.y);
                context.getScreen(TreeScreen.class).getHud().b(ToySlot.this);
                return true;
            }

            @Override
            public void b(f event, float x, float y, int pointer, int button) {
                dragging = false;

                if (busy) {
                    if (popup != null)
                        return;
                    b_2 p = ToySlot.this.g();
                    if (p instanceof LevelTree && !((LevelTree) p).isDragging()) {
                        busy = false;
                        showClose = false;
                        for (b_2 child : board.currentItem().y()) {
                            if (child instanceof ToySlot && ((ToySlot) child).getType() == type && ((ToySlot) child).getMode().equals(mode)) {
                                child.a();
                                SoundPlayer.play("close");
                                return;
                            }
                        }
                    }
                    return;
                }

                if (placing) {
                    ToySlot.this.b().clear();
                    placing = false;

                    if (canPlace) {
                        SoundPlayer.play("place_tree");
                        board.currentItem().b(ToySlot.this);
                        shadow.a();

                        if (parentPlot != null) {
                            ToySlot newSlot = new ToySlot(context, homePosition.x, type, mode);
                            parentPlot.b(newSlot);
                            newSlot.refreshLock();
                        }

                        placed = true;
                    } else {
                        if (parentPlot != null) {
                            parentPlot.b(ToySlot.this);
                            ToySlot.this.a(com.badlogic.gdx.f.a.a.a.a(-parentPlot.j(), 0));
                        }
                        ToySlot.this.a(com.badlogic.gdx.f.a.a.a.a(homePosition.x, homePosition.y, 0.2f));
                    }
                    if (parentPlot != null) {
                        parentPlot.setDragging(false);
                    }
                    board.currentItem().a(com.badlogic.gdx.graphics.b.c);
                } else if (ToySlot.this.g() instanceof TreeScene) {
                    if (label != null)
                        return;
                    if (board.currentItem().overlapsTriangle(icon .b() + ToySlot.this.g().j(), icon.c() + ToySlot.this.g().k(), icon.d(), icon.e()))
                        return;
                    ToySlot.this.a();
                }

            }
        });

    }

    private void updateHighlight() {
        TreeScene tree = board.currentItem();
        if (placed) {
            if (tree.overlapsTriangle(icon .b() + g().j(), icon.c() + g().k(), icon.d(), icon.e()))
                icon.a(b.c);
            else
                icon.a(b.z);
        } else if (!(icon.b() < tree.j() || icon.b() > tree.j() + tree.l())
                && !(icon.c() < tree.k() || icon.c() > tree.k() + tree.m())) {
            if (tree.overlapsTriangle(icon.b(), icon.c(), icon.d(), icon.e())) {
                canPlace = true;
                tree.a(b.z);
            }
            else {
                tree.a(b.c);
                canPlace = false;
            }
        } else {
            tree.a(b.c);
            canPlace = false;
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
        if (label != null || floatingImages != null) {
            if (label != null) {
                batch.a(label, j(), k() + m() - label.q());
            }
            if (floatingImages != null) {
                for (l i : floatingImages) {
                    i.e(p(), q());
                    i.a(batch);
                }
            }
            if (sideImage != null)
                sideImage.a(batch);
        } else {
            icon.b(
                    j() + l() / 2 - icon.d() / 2,
                    k() + m() / 2 - icon.e() / 2
            );
            icon.a(batch);
        }
        if (showClose && closeButton != null)
           closeButton.a(batch);
    }

    private boolean isPremium() {
        return type >= 42 || !mode.equals(Mode.NORMAL);
    }

    private void showNewPopup() {
        if (Game.getInstance().preferences.getBoolean(type + variant, true)) {
            showClose = true;
            overlay.a(new b(0xd12a2aff));
            closeButton = null;
            popup = new ActionCard(context, ActionCard.Mode.NEW, this, null, "", 0);
            popup.a(j(), k() + 175);
            g().b(popup);
        }
    }

    private void showFloatingImage(String name, com.badlogic.gdx.math.k position) {
        showFloatingImageFrame(name, position, -1);
    }

    private void showFloatingImageFrame(String name, com.badlogic.gdx.math.k position, int frame) {
        a(i.disabled);
        if (floatingImages == null)
            floatingImages = new ArrayList<l>();
        l floatingImage;
        if (frame == -1)
            floatingImage = new l(Game.getInstance().atlas.a(name));
        else
            floatingImage = new l(Game.getInstance().atlas.a(name, frame));
        floatingImage.b(position.x - floatingImage.d() / 2, position.y);
        floatingImages.add(floatingImage);

        f(0);
        a(com.badlogic.gdx.f.a.a.a.c(1, 1, 0.2f));
    }

    private void showTextLabel(String text, com.badlogic.gdx.math.Vector2 position) {
        a(i.disabled);
        label = Game.getInstance().atlas.a(text, board.currentItem().getTreeId());
        a(position.x, g().m() - position.y - label.q(), label.p(), label.q());
        label.a(0);
        // Grows the label region step by step until it reaches the slot height
        a(com.badlogic.gdx.f.a.a.a.a((int)m(), com.badlogic.gdx.f.a.a.a.a(new Runnable() {
            @Override
            public void run() {
                label.a(label.q() + 4);
                if (label.q() > m())
                    label.a((int)m());
            }
        })));
    }

    private void showWatchPopup(String pref, int gift) {
        if (Game.getInstance().preferences.getInteger(pref, gift) > 0 && !Game.getInstance().preferences.getBoolean(Products.NO_ADS.id)) {
            watching = true;
            busy = true;
            showClose = true;
            overlay.a(new b(0xf4ba21ff));
            closeButton = null;
            popup = new ActionCard(context, ActionCard.Mode.WATCH, this, null, pref, gift);
            popup.a(j(), k() + 175);
            g().b(popup);
        }
    }

    private void showBuyPopup(Products.Product product) {
        if (!Game.getInstance().preferences.getBoolean(product.id)) {
            showClose = true;
            busy = true;
            overlay.a(new b(0x77aa41ff));
            closeButton = null;
            popup = new ActionCard(context, ActionCard.Mode.BUY, this, product);
            popup.a(j(), k() + 175);
            g().b(popup);
        }
    }

    public l getOverlay() {
        return overlay;
    }

    public Mode getMode() {
        return mode;
    }

    @Override
    public void a(float delta) {
        super.a(delta);
        if (b().size > 0 && dragging) {
            updateHighlight();
        }
    }

    @Override
    public void a(boolean visible) {
        super.a(visible);
        shadow.a(visible);
    }

    @Override
    protected void a(e parent) {
        super.a(parent);
        if (parent == null)
            return;
        board = context.get(LevelList.class);
        if (parent instanceof TreeScene) {
            a(j() - parent.j(), k() - parent.k(), l(), m());

            TreeScene tree = (TreeScene) parent;
            if (isStandard()) {
                int treeId = board.currentItem().getTreeId();
                switch (type) {
                    case 0: {
                        int n = tree.getDrawer().s();
                        if (mode.equals(Mode.LEVEL)) {
                            showFloatingImageFrame("crow", new com.badlogic.gdx.math.k(-50, 612), 0);
                            showFloatingImageFrame("crow", new com.badlogic.gdx.math.k(600, 495), 1);
                        } else {
                            ToySlot t = tree.findToy(47, Mode.NORMAL);
                            if (t != null)
                                n = t.s();
                            showFloatingImage("fence", new com.badlogic.gdx.math.k(parent.l() / 2, 161));
                        }
                        c(n);
                    }break;
                    case 1: {
                        if (mode.equals(Mode.LEVEL)) {
                            showFloatingImage("floor", new com.badlogic.gdx.math.k(tree.l() / 2, -34));
                        } else {
                            sideImage = context.get(Assets.class).createSprite(1015);
                            sideImage.b(parent.l() / 2 - sideImage.d() / 2, 213);
                            showFloatingImage("city", new com.badlogic.gdx.math.k(parent.l() / 2, 353));
                        }
                        c(0);
                    }break;
                    case 2: {
                        if (mode.equals(Mode.LEVEL)) {
                            showFloatingImageFrame("toy_l", new com.badlogic.gdx.math.k(tree.l() + 60, 200), 2);
                        } else {
                            int n = 0;
                            ToySlot t = tree.findToy(0, Mode.NORMAL);
                            if (t != null)
                                n = t.s();
                            else {
                                t = tree.findToy(47, Mode.NORMAL);
                                if (t != null) {
                                    n = t.s();
                                }
                            }
                            sideImage = context.get(Assets.class).createSprite(1015);
                            sideImage.b(parent.l() / 2 - sideImage.d() / 2, 213);
                            showFloatingImage("shop", new com.badlogic.gdx.math.k(parent.l() / 2 + 200, 340));
                            c(n);
                        }
                    }break;
                    case 3: {
                        if (mode.equals(Mode.LEVEL)) {
                            sideImage = context.get(Assets.class).createSprite(1015);
                            sideImage.b(parent.l() / 2 - sideImage.d() / 2, 213);
                            showFloatingImage("trash", new com.badlogic.gdx.math.k(tree.l() / 2 - 250, 390));

                            int n = 0;
                            ToySlot t = tree.findToy(1, Mode.NORMAL);
                            if (t != null) {
                                n = t.s() + 1;
                            }
                            c(n);

                        } else {
                            c(tree.getDrawer().s() + 1);
                            showTextLabel("line_tree", TreeScene.ornamentSizes[treeId]);
                        }
                    }break;
                    case 4: {
                        c(tree.getDrawer().s() + 1);
                        showTextLabel("garland_tree", TreeScene.garlandSizes[treeId]);
                    }break;
                    case 5: {
                        int n = tree.getDrawer().s() + 1;
                        ToySlot t = tree.findToy(3, Mode.NORMAL);
                        if (t != null) {
                            n = t.s() + 1;
                        }
                        c(n);
                        showTextLabel("flags_tree", TreeScene.starSizes[treeId]);
                    }break;
                    case 47: {
                        c(tree.getDrawer().s());
                        showFloatingImage("bala", new com.badlogic.gdx.math.k(30, 120));
                    }break;
                }
            }
            if (isPremium()) {
                Game.getInstance().preferences.putBoolean(type + variant, false);
                showClose = false;
                if (popup != null)
                    popup.a();
            }
        } else if (parent instanceof LevelTree) {
            if (mode.equals(Mode.NORMAL)) {
                switch (type) {
                    case 2: showWatchPopup("co_to_v_watch_2", 7); break;
                    case 21: showWatchPopup("co_to_v_watch_21", 10); break;
                    case 35: showBuyPopup(Products.TOY_35); break;
                    case 41: showBuyPopup(Products.TOY_41); break;
                    case 39: showBuyPopup(Products.TOY_39); break;
                    case 38: showBuyPopup(Products.TOY_38); break;
                    case 40: showWatchPopup("co_toy_v_watch_40", 5); break;
                }
            }
            if (isPremium() && popup == null) {
                showNewPopup();
            } else if (popup != null) {
                popup.c(9999);
            }
            if (shadow == null) {
                shadow = new Shadow();
                parent.b(shadow);
                shadow.c(0);
            }
        }
    }

    class Shadow extends b_2 {
        @Override
        public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
            background.a(batch);
            if (showClose) {
                overlay.b(homePosition.x, homePosition.y);
                overlay.a(batch);
            }
        }
    }

    @Override
    public void b(float x, float y) {
        super.b(x, y);
        if (moving) {
            overlay.c(x, y);
            background.c(x, y);
            if (closeButton != null)
                closeButton.c(x, y);
        }
    }

    public void setPlaced(boolean placed) {
        this.placed = placed;
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    public void setShowClose(boolean showClose) {
        this.showClose = showClose;
    }

    public void setMoving(boolean moving) {
        this.moving = moving;
    }

    // Locks the slot while the same toy already hangs on the tree
    public void refreshLock() {
        if (!isStandard() || closeButton == null)
            return;
        b_2 p = g();
        if (!(p instanceof LevelTree))
            return;
        TreeScene tree = board.currentItem();
        showClose = false;
        busy = false;
        for (b_2 child : tree.y()) {
            if (child instanceof ToySlot && ((ToySlot) child).getType() == type && ((ToySlot) child).getMode().equals(mode)) {
                busy = true;
                showClose = true;
                break;
            }
        }
    }

    public void fall() {
        SoundPlayer.stop("fall");
        a(com.badlogic.gdx.f.a.a.a.a(
                com.badlogic.gdx.f.a.a.a.a(j(), -m() / 2, 0.6f),
                com.badlogic.gdx.f.a.a.a.a(new Runnable() {
                    @Override
                    public void run() {
                        a();
                        SoundPlayer.pause("fall");
                    }
                })
        ));
    }

    public void unlockAfterWatch() {
        if (watching) {
            watching = false;
            setBusy(false);
            setShowClose(false);
            if (popup != null)
                popup.a();
        }
    }

    public int getType() {
        return type;
    }

    public boolean isStandard() {
        return ((type < 6 || type == 47) && mode.equals(Mode.NORMAL)) || mode.equals(Mode.LEVEL);
    }
}
