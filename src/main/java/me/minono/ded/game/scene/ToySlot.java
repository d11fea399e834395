/*
 * Holds one toy that the player long-presses in a LevelTree strip, drags onto the current tree and
 * drops, and that then shows the toy's decoration on the tree. A long press lifts the slot into
 * the screen HUD, touchDragged moves it toward the finger while act refreshes the placement
 * highlight, and touchUp either adds it to the current TreeScene and leaves a copy in the strip,
 * or sends it home. setParent does the per-parent work: on a tree it sets z-order and starts
 * images or labels by type, in a strip it opens popups and adds the Shadow. The busy, showClose
 * and placing flags shared by listeners, popups and refreshLock decide which touches count.
 */
package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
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

public class ToySlot extends Actor {

    public enum Mode {NORMAL, BUY, LEVEL};

    // Context
    private final Context     context;

    // Screen items
    private Shadow            shadow;

    // Stats
    private final int          type;
    /**
     * Preference key suffix joined with the type; for example type 3 in NORMAL gives the key
     * "3newt", which records whether the new-toy popup should still appear.
     */
    private String             variant;

    // Position
    private Vector2      touchPoint;
    /**
     * Position the slot returns to when a drop misses the tree, and where the Shadow draws the
     * overlay.
     */
    private Vector2      homePosition;

    // Items
    private Sprite        icon;
    private Sprite        background;
    private Sprite        overlay;
    private Sprite        closeButton;
    private Sprite        sideImage;
    private TextureRegion            label;
    private ArrayList<Sprite> floatingImages;
    private ActionCard        popup;

    // Saved items
    private LevelList         trees;
    /**
     * Strip the slot was lifted from, remembered on the first long press so the slot can go back
     * there or leave a replacement.
     */
    private LevelTree         strip;

    // States
    private boolean           watching;
    private boolean           placing;
    private boolean           placed;
    /**
     * Set only by updateHighlight during a drag; touchUp reads it to decide whether the drop lands
     * on the tree.
     */
    private boolean           canPlace;
    private boolean           dragging;
    /**
     * While true, drags and long presses are ignored and touchUp only handles the close tap;
     * popups and refreshLock set it.
     */
    private boolean           busy;
    private boolean           showClose;
    /**
     * When true, moveBy also shifts the background, overlay and close sprites, which otherwise
     * stay where they were placed.
     */
    private boolean           moving;
    private Mode              mode;

    //******************************************************************************************************************

    public ToySlot(Context context, float fromLeft, int type) {
        this(context, fromLeft, type, Mode.NORMAL);
    }

    /**
     * Places the slot at x fromLeft and a fixed y of 22, sized by the background sprite, and
     * registers a drag listener and a gesture listener that share the state flags.
     */
    public ToySlot(Context context, float fromLeft, int type, Mode mode) {
        this.mode = mode;
        this.context = context;
        this.type = type;

        String name = null;
        String newName = null;
        // The mode picks the atlas region for the icon and the preference suffix: NORMAL uses
        // "toy"/"newt", BUY "toy_e"/"newte", LEVEL "toy_l"/"newtl".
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

        // The region index is the toy type, so every type needs a frame in the chosen region.
        icon = new Sprite(Game.getInstance().atlas.findRegion(name, type));
        background = context.get(Assets.class).createSprite(1011);
        overlay = context.get(Assets.class).createSprite(1012);
        setBounds(fromLeft, 22, background.getWidth(), background.getHeight());

        background.setPosition(getX(), getY());
        overlay.setColor(Game.colorRed);
        closeButton = new Sprite(Game.getInstance().atlas.findRegion("close_btn"));
        closeButton.setColor(overlay.getColor());
        closeButton.setPosition(
                getX() + getWidth() / 2 - closeButton.getWidth() / 2,
                getY() + getHeight() / 2 - closeButton.getHeight() / 2
        );

        homePosition = new Vector2();
        touchPoint = new Vector2();

        // Taken right after setBounds, so it holds the strip position; later moves leave it
        // unchanged.
        homePosition.set(getX(), getY() );

        addListener(new InputListener() {
            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (busy)
                    return;
                // Clearing pending actions lets each drag event replace the previous move instead
                // of stacking moves.
                ToySlot.this.getActions().clear();
                dragging = true;
                // While lifted into the HUD, stage coordinates apply directly; the +100 offset
                // keeps the toy up and right of the finger, so a finger at (300, 200) moves the
                // slot to (400, 300) over 0.2 seconds.
                if (placing) {
                    ToySlot.this.addAction(Actions.moveTo(event.getStageX() + 100, event.getStageY() + 100, 0.2f));
                } else if (ToySlot.this.getParent() instanceof TreeScene) {
                    if (label != null)
                        return;
                    ToySlot.this.addAction(Actions.moveTo(event.getStageX() - ToySlot.this.getParent().getX() + 100, event.getStageY() - ToySlot.this.getParent().getY() + 100, 0.2f));
                }
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Remembered for longPress, which puts the lifted slot at this stage point.
                touchPoint.set(event.getStageX(), event.getStageY());
                // Returning true makes this listener receive the later drag and up events of the
                // same touch.
                return true;
            }
        });

        // The constructor order is half tap square 20, tap interval 0.4, long-press time 0.2 and
        // max fling delay 0.15, so a hold of 0.2 seconds lifts the toy.
        addListener(new ActorGestureListener(20, 0.4f, 0.2f, 0.15f) {
            @Override
            public boolean longPress(Actor actor, float x, float y) {
                // Toys already on the tree can't be lifted again this way.
                if (busy || ToySlot.this.getParent() instanceof TreeScene)
                    return false;
                placing = true;
                if (strip == null)
                    strip = (LevelTree) ToySlot.this.getParent();
                // Marks the strip as mid-drag; touchUp on busy slots checks this to tell a close
                // tap from the end of a drag.
                strip.setDragging(true);
                ToySlot.this.setPosition(touchPoint.x, touchPoint.y);
                // Adding to the HUD reparents the slot, which runs setParent with the HUD group.
                context.getScreen(TreeScreen.class).getHud().addActor(ToySlot.this);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                dragging = false;

                // A busy slot treats the release as a tap on its close mark, unless a popup is
                // open: when its strip isn't mid-drag, it unlocks itself, removes the first toy of
                // the same type and mode from the current tree and plays the close sound.
                if (busy) {
                    if (popup != null)
                        return;
                    Actor p = ToySlot.this.getParent();
                    if (p instanceof LevelTree && !((LevelTree) p).isDragging()) {
                        busy = false;
                        showClose = false;
                        for (Actor child : trees.currentItem().getChildren()) {
                            if (child instanceof ToySlot && ((ToySlot) child).getType() == type && ((ToySlot) child).getMode().equals(mode)) {
                                child.remove();
                                SoundPlayer.play("close");
                                return;
                            }
                        }
                    }
                    return;
                }

                if (placing) {
                    ToySlot.this.getActions().clear();
                    placing = false;

                    // canPlace holds the result of the last updateHighlight call made during the
                    // drag.
                    if (canPlace) {
                        SoundPlayer.play("place_tree");
                        // Moving the slot onto the tree runs setParent for the TreeScene, which
                        // converts the position and starts the decoration.
                        trees.currentItem().addActor(ToySlot.this);
                        // The shadow stays behind in the strip, so it is removed here; the
                        // replacement slot creates its own shadow when added.
                        shadow.remove();

                        if (strip != null) {
                            // A replacement at the old x keeps one slot for this type in the
                            // strip, and refreshLock then locks it because the same toy now hangs
                            // on the tree.
                            ToySlot newSlot = new ToySlot(context, homePosition.x, type, mode);
                            strip.addActor(newSlot);
                            newSlot.refreshLock();
                        }

                        placed = true;
                    } else {
                        if (strip != null) {
                            // Back in the strip, the zero-time moveBy shifts x by the strip's
                            // offset, so the return move starts near the finger in the strip's
                            // coordinates.
                            strip.addActor(ToySlot.this);
                            ToySlot.this.addAction(Actions.moveBy(-strip.getX(), 0));
                        }
                        ToySlot.this.addAction(Actions.moveTo(homePosition.x, homePosition.y, 0.2f));
                    }
                    if (strip != null) {
                        strip.setDragging(false);
                    }
                    // Clears the red tint updateHighlight may have left on the tree.
                    trees.currentItem().setColor(Color.WHITE);
                } else if (ToySlot.this.getParent() instanceof TreeScene) {
                    if (label != null)
                        return;
                    if (trees.currentItem().overlapsTriangle(icon .getX() + ToySlot.this.getParent().getX(), icon.getY() + ToySlot.this.getParent().getY(), icon.getWidth(), icon.getHeight()))
                        return;
                    ToySlot.this.remove();
                }

            }
        });

    }

    /**
     * Refreshes the tints and canPlace during a drag: a placed toy's icon goes white over the
     * triangle and red off it; for a lifted toy, canPlace is true and the tree red only when the
     * icon's lower-left corner is inside the tree's bounds and the icon overlaps the triangle.
     * Example: tree x 100, width 400, icon x 50 gives canPlace false.
     */
    private void updateHighlight() {
        TreeScene tree = trees.currentItem();
        if (placed) {
            if (tree.overlapsTriangle(icon .getX() + getParent().getX(), icon.getY() + getParent().getY(), icon.getWidth(), icon.getHeight()))
                icon.setColor(Color.WHITE);
            else
                icon.setColor(Color.RED);
        } else if (!(icon.getX() < tree.getX() || icon.getX() > tree.getX() + tree.getWidth())
                && !(icon.getY() < tree.getY() || icon.getY() > tree.getY() + tree.getHeight())) {
            if (tree.overlapsTriangle(icon.getX(), icon.getY(), icon.getWidth(), icon.getHeight())) {
                canPlace = true;
                tree.setColor(Color.RED);
            }
            else {
                tree.setColor(Color.WHITE);
                canPlace = false;
            }
        } else {
            tree.setColor(Color.WHITE);
            canPlace = false;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Toys with a label or floating images draw those instead of the icon; the side image
        // draws only in this case.
        if (label != null || floatingImages != null) {
            if (label != null) {
                batch.draw(label, getX(), getY() + getHeight() - label.getRegionHeight());
            }
            if (floatingImages != null) {
                for (Sprite i : floatingImages) {
                    // The images take the actor's scale, so the scale-in started in
                    // showFloatingImageFrame grows them.
                    i.setScale(getScaleX(), getScaleY());
                    i.draw(batch);
                }
            }
            if (sideImage != null)
                sideImage.draw(batch);
        } else {
            icon.setPosition(
                    getX() + getWidth() / 2 - icon.getWidth() / 2,
                    getY() + getHeight() / 2 - icon.getHeight() / 2
            );
            icon.draw(batch);
        }
        // The popup methods null the close sprite, so after a popup the slot is marked only by the
        // overlay the Shadow draws.
        if (showClose && closeButton != null)
           closeButton.draw(batch);
    }

    private boolean isPremium() {
        // Example: type 42 in NORMAL is premium, type 5 in NORMAL is not, and any BUY or LEVEL toy
        // is.
        return type >= 42 || !mode.equals(Mode.NORMAL);
    }

    private void showNewPopup() {
        // The preference defaults to true, so the popup keeps appearing until the toy reaches a
        // tree and setParent stores false under the same key.
        if (Game.getInstance().preferences.getBoolean(type + variant, true)) {
            showClose = true;
            overlay.setColor(new Color(0xd12a2aff));
            closeButton = null;
            popup = new ActionCard(context, ActionCard.Mode.NEW, this, null, "", 0);
            popup.setPosition(getX(), getY() + 175);
            getParent().addActor(popup);
        }
    }

    private void showFloatingImage(String name, Vector2 position) {
        showFloatingImageFrame(name, position, -1);
    }

    private void showFloatingImageFrame(String name, Vector2 position, int frame) {
        // Turning off touch stops further drags of a toy that now shows a decoration.
        setTouchable(Touchable.disabled);
        if (floatingImages == null)
            floatingImages = new ArrayList<Sprite>();
        Sprite floatingImage;
        // A frame of -1 means the region is looked up without an index.
        if (frame == -1)
            floatingImage = new Sprite(Game.getInstance().atlas.findRegion(name));
        else
            floatingImage = new Sprite(Game.getInstance().atlas.findRegion(name, frame));
        // The image is centered on position.x, and position.y is its bottom edge.
        floatingImage.setPosition(position.x - floatingImage.getWidth() / 2, position.y);
        floatingImages.add(floatingImage);

        // The actor starts at scale 0 and grows to 1 over 0.2 seconds; draw passes this scale on
        // to the images.
        setScale(0);
        addAction(Actions.scaleTo(1, 1, 0.2f));
    }

    private void showTextLabel(String text, Vector2 position) {
        setTouchable(Touchable.disabled);
        // The region index is the current tree id, so each tree has its own label art.
        label = new TextureRegion(Game.getInstance().atlas.findRegion(text, trees.currentItem().getTreeId()));
        // The y value is measured down from the parent's top: parent height 1000, y 300 and a
        // label 120 high put the bottom edge at 580.
        setBounds(position.x, getParent().getHeight() - position.y - label.getRegionHeight(), label.getRegionWidth(), label.getRegionHeight());
        // The label starts fully hidden, and the action below reveals it.
        label.setRegionHeight(0);
        // Grows the label region step by step until it reaches the slot height
        addAction(Actions.repeat((int)getHeight(), Actions.run(new Runnable() {
            @Override
            public void run() {
                // Each run adds 4 pixels, clamped to the actor height, which setBounds made the
                // full label height.
                label.setRegionHeight(label.getRegionHeight() + 4);
                if (label.getRegionHeight() > getHeight())
                    label.setRegionHeight((int)getHeight());
            }
        })));
    }

    private void showWatchPopup(String pref, int gift) {
        // Opens only while the stored count under pref (defaulting to gift) is above zero and the
        // no-ads product is not owned.
        if (Game.getInstance().preferences.getInteger(pref, gift) > 0 && !Game.getInstance().preferences.getBoolean(Products.NO_ADS.id)) {
            // watching lets unlockAfterWatch lift this lock later.
            watching = true;
            busy = true;
            showClose = true;
            overlay.setColor(Game.colorDarkYellow);
            closeButton = null;
            popup = new ActionCard(context, ActionCard.Mode.WATCH, this, null, pref, gift);
            popup.setPosition(getX(), getY() + 175);
            getParent().addActor(popup);
        }
    }

    private void showBuyPopup(Products.Product product) {
        // Opens only for products not yet bought, which are stored as a boolean under the product
        // id.
        if (!Game.getInstance().preferences.getBoolean(product.id)) {
            showClose = true;
            busy = true;
            overlay.setColor(new Color(0x77aa41ff));
            closeButton = null;
            popup = new ActionCard(context, ActionCard.Mode.BUY, this, product);
            popup.setPosition(getX(), getY() + 175);
            getParent().addActor(popup);
        }
    }

    public Sprite getOverlay() {
        return overlay;
    }

    public Mode getMode() {
        return mode;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The highlight updates only while a drag's move action is running.
        if (getActions().size > 0 && dragging) {
            updateHighlight();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        shadow.setVisible(visible);
    }

    @Override
    protected void setParent(Group parent) {
        // This runs on each reparent, including removal with a null parent and the move into the
        // HUD.
        super.setParent(parent);
        if (parent == null)
            return;
        trees = context.get(LevelList.class);
        if (parent instanceof TreeScene) {
            // Subtracting the tree's position keeps the slot at the same screen place inside the
            // tree.
            setBounds(getX() - parent.getX(), getY() - parent.getY(), getWidth(), getHeight());

            TreeScene tree = (TreeScene) parent;
            // Standard toys get their decoration here, with the z-index set relative to the tree's
            // drawer or to other NORMAL toys already on the tree.
            if (isStandard()) {
                int treeId = trees.currentItem().getTreeId();
                switch (type) {
                    // Type 0 takes the drawer's z-index, or that of a NORMAL type 47 toy if one is
                    // on the tree.
                    case 0: {
                        int n = tree.getDrawer().getZIndex();
                        if (mode.equals(Mode.LEVEL)) {
                            showFloatingImageFrame("crow", new Vector2(-50, 612), 0);
                            showFloatingImageFrame("crow", new Vector2(600, 495), 1);
                        } else {
                            ToySlot t = tree.findToy(47, Mode.NORMAL);
                            if (t != null)
                                n = t.getZIndex();
                            showFloatingImage("fence", new Vector2(parent.getWidth() / 2, 161));
                        }
                        setZIndex(n);
                    }break;
                    case 1: {
                        if (mode.equals(Mode.LEVEL)) {
                            showFloatingImage("floor", new Vector2(tree.getWidth() / 2, -34));
                        } else {
                            sideImage = context.get(Assets.class).createSprite(1015);
                            sideImage.setPosition(parent.getWidth() / 2 - sideImage.getWidth() / 2, 213);
                            showFloatingImage("city", new Vector2(parent.getWidth() / 2, 353));
                        }
                        setZIndex(0);
                    }break;
                    case 2: {
                        if (mode.equals(Mode.LEVEL)) {
                            showFloatingImageFrame("toy_l", new Vector2(tree.getWidth() + 60, 200), 2);
                        } else {
                            // Type 2 takes the z-index of a NORMAL type 0 toy, else of a type 47
                            // toy, else 0.
                            int n = 0;
                            ToySlot t = tree.findToy(0, Mode.NORMAL);
                            if (t != null)
                                n = t.getZIndex();
                            else {
                                t = tree.findToy(47, Mode.NORMAL);
                                if (t != null) {
                                    n = t.getZIndex();
                                }
                            }
                            sideImage = context.get(Assets.class).createSprite(1015);
                            sideImage.setPosition(parent.getWidth() / 2 - sideImage.getWidth() / 2, 213);
                            showFloatingImage("shop", new Vector2(parent.getWidth() / 2 + 200, 340));
                            setZIndex(n);
                        }
                    }break;
                    case 3: {
                        if (mode.equals(Mode.LEVEL)) {
                            sideImage = context.get(Assets.class).createSprite(1015);
                            sideImage.setPosition(parent.getWidth() / 2 - sideImage.getWidth() / 2, 213);
                            showFloatingImage("trash", new Vector2(tree.getWidth() / 2 - 250, 390));

                            int n = 0;
                            ToySlot t = tree.findToy(1, Mode.NORMAL);
                            if (t != null) {
                                n = t.getZIndex() + 1;
                            }
                            setZIndex(n);

                        } else {
                            setZIndex(tree.getDrawer().getZIndex() + 1);
                            showTextLabel("line_tree", TreeScene.linePositions[treeId]);
                        }
                    }break;
                    case 4: {
                        setZIndex(tree.getDrawer().getZIndex() + 1);
                        showTextLabel("garland_tree", TreeScene.garlandPositions[treeId]);
                    }break;
                    case 5: {
                        int n = tree.getDrawer().getZIndex() + 1;
                        ToySlot t = tree.findToy(3, Mode.NORMAL);
                        if (t != null) {
                            n = t.getZIndex() + 1;
                        }
                        setZIndex(n);
                        showTextLabel("flags_tree", TreeScene.flagPositions[treeId]);
                    }break;
                    case 47: {
                        setZIndex(tree.getDrawer().getZIndex());
                        showFloatingImage("bala", new Vector2(30, 120));
                    }break;
                }
            }
            // Once a premium toy reaches the tree, its new flag is stored as false and any popup
            // is removed.
            if (isPremium()) {
                Game.getInstance().preferences.putBoolean(type + variant, false);
                showClose = false;
                if (popup != null)
                    popup.remove();
            }
        } else if (parent instanceof LevelTree) {
            // On entering the strip, some NORMAL types open a watch or buy popup; for example type
            // 21 asks for a watch with a default count of 10.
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
            // A new-toy popup opens only when no other popup did; an existing popup is raised
            // above the strip's other children.
            if (isPremium() && popup == null) {
                showNewPopup();
            } else if (popup != null) {
                popup.setZIndex(9999);
            }
            // The shadow is made once per slot and kept at index 0 so it draws beneath the strip's
            // slots.
            if (shadow == null) {
                shadow = new Shadow();
                parent.addActor(shadow);
                shadow.setZIndex(0);
            }
        }
    }

    /**
     * Draws the slot's background at its strip position, and the overlay at the home position
     * while showClose is set; being a separate actor, it stays in the strip while the slot is
     * lifted.
     */
    class Shadow extends Actor {
        @Override
        public void draw(Batch batch, float parentAlpha) {
            background.draw(batch);
            if (showClose) {
                overlay.setPosition(homePosition.x, homePosition.y);
                overlay.draw(batch);
            }
        }
    }

    @Override
    public void moveBy(float x, float y) {
        super.moveBy(x, y);
        if (moving) {
            overlay.translate(x, y);
            background.translate(x, y);
            if (closeButton != null)
                closeButton.translate(x, y);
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
        // Only standard slots whose close sprite is still set take part.
        if (!isStandard() || closeButton == null)
            return;
        Actor p = getParent();
        if (!(p instanceof LevelTree))
            return;
        TreeScene tree = trees.currentItem();
        // Both flags reset first and turn on again only when a child of the current tree has the
        // same type and mode.
        showClose = false;
        busy = false;
        for (Actor child : tree.getChildren()) {
            if (child instanceof ToySlot && ((ToySlot) child).getType() == type && ((ToySlot) child).getMode().equals(mode)) {
                busy = true;
                showClose = true;
                break;
            }
        }
    }

    /**
     * Moves the slot down to half its height below zero over 0.6 seconds, looping the fall sound
     * until the slot is removed.
     */
    public void fall() {
        SoundPlayer.loop("fall");
        addAction(Actions.sequence(
                Actions.moveTo(getX(), -getHeight() / 2, 0.6f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        remove();
                        SoundPlayer.stop("fall");
                    }
                })
        ));
    }

    public void unlockAfterWatch() {
        // Does nothing unless a watch popup set watching.
        if (watching) {
            watching = false;
            setBusy(false);
            setShowClose(false);
            if (popup != null)
                popup.remove();
        }
    }

    public int getType() {
        return type;
    }

    public boolean isStandard() {
        // Example: type 47 in NORMAL and any LEVEL toy are standard; type 6 in NORMAL and any BUY
        // toy are not.
        return ((type < 6 || type == 47) && mode.equals(Mode.NORMAL)) || mode.equals(Mode.LEVEL);
    }
}
