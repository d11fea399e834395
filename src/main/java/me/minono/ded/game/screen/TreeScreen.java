/*
 * Shows the current tree over four extra stages: a stretched ground stage, a filled overlay that
 * can draw a circle on top, an extended stage for the toy strip, and a hud stage on the shared
 * viewport. When show gets a context, it gathers shared actors from that context. A tree with more
 * than one child gets the gift prompt; otherwise the grandpa view appears if the ded_view
 * preference allows it. The viewEnabled flag links show, showGiftPrompt and the overlay's draw.
 * hide either turns the screen into a clear-tree prompt or switches to DressUpScreen.
 */
package me.minono.ded.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.FillViewport;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import me.minono.engine.core.Context;
import me.minono.engine.core.GameScreen;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Canvas2D;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.scene.GrandpaScene;
import me.minono.ded.game.scene.Ground;
import me.minono.ded.game.scene.SpeechBubble;
import me.minono.ded.game.scene.TreeScene;
import me.minono.ded.game.tree.LevelList;
import me.minono.ded.game.tree.LevelTree;
import me.minono.ded.game.ui.ActionButton;
import me.minono.ded.game.ui.CloseButton;
import me.minono.ded.game.ui.PlayButton;
import me.minono.ded.game.ui.ShareTreeButton;
import me.minono.ded.game.ui.StateButton;
import me.minono.ded.game.ui.TreeSavePanel;

public class TreeScreen extends GameScreen {

    /**
     * Set to true when grandpa is added in show and set to false in showGiftPrompt; the overlay's
     * draw reads it.
     */
    private boolean viewEnabled;

    private Canvas2D canvas = new Canvas2D();
    private final Assets assets;

    private final CloseButton closeButton;
    private final TreeSavePanel savePanel;
    private final ShareTreeButton shareButton;
    private final PlayButton playButton;
    private final GrandpaScene grandpa;
    private final Stage groundStage;
    private final Stage overlay;
    private final Stage stripStage;
    private final LevelTree toyStrip;
    private final Stage hud;

    public TreeScreen(Context context) {
        super(Game.viewport, context, new PolygonSpriteBatch());
        this.assets = context.get(Assets.class);
        this.closeButton = new CloseButton(assets, context);
        this.savePanel = new TreeSavePanel(context);
        this.shareButton = new ShareTreeButton(context);
        this.playButton = new PlayButton(context);
        this.grandpa = new GrandpaScene();
        // StretchViewport scales to the whole window without keeping the aspect ratio, so the
        // ground reaches every edge.
        this.groundStage = new Stage(
                new StretchViewport(1080f, 1920f), new PolygonSpriteBatch());
        // FillViewport keeps the aspect ratio and crops the overflow instead of adding bars.
        this.overlay = new Stage(
                new FillViewport(1080f, 1920f)) {
            @Override
            public void draw() {
                super.draw();
                // extra pass on top of this stage while the grandpa view is shown
                if (TreeScreen.this.viewEnabled) {
                    // Borrowing the stage batch's projection aligns the circle with this stage's
                    // viewport. The size passed is 800 times grandpa's X scale, for example 400 at
                    // scale 0.5.
                    canvas.setProjectionMatrix(overlay.getBatch().getProjectionMatrix());
                    canvas.fillCircle(540f, 280f, 800f * grandpa.getScaleX(), true);
                    canvas.flush();
                }
            }
        };
        // ExtendViewport keeps the aspect ratio and grows the world along one axis instead of
        // adding bars.
        this.stripStage = new Stage(
                new ExtendViewport(1080f, 1920f));
        toyStrip = new LevelTree(context, stripStage);
        addStage(groundStage, 0);
        addStage(overlay);
        addStage(stripStage);
        hud = new Stage(Game.viewport, new PolygonSpriteBatch());
        addStage(hud);
    }

    @Override
    public void show(Context context) {
        super.show(context);
        if (context != null) {
            SpeechBubble speechBubble = context.get(SpeechBubble.class);

            // The bubble is a shared object from the context, so this clears any text another
            // screen left in it.
            speechBubble.setText("", 756f);

            addActor(speechBubble);
            stripStage.addActor(toyStrip);
            addActor(closeButton);

            TreeScene treeScene = context.get(LevelList.class).currentItem();
            // The tree scene is the level list's current item, shared with other screens; it is
            // made touchable here.
            treeScene.setTouchable(Touchable.enabled);
            addActor(treeScene);
            treeScene.onTreeFinished();

            Ground ground = context.get(Ground.class);
            ground.setY(320f);
            groundStage.addActor(ground);
            // Z index 0 makes the ground the first child of its stage, so it is drawn beneath the
            // others.
            ground.setZIndex(0);

            speechBubble.setZIndex(0);

            // a tree with more than one child has already been decorated
            if (treeScene.getChildren().size > 1) {
                showGiftPrompt();
            } else if (Game.getInstance().preferences.getBoolean("ded_view", true)) {
                grandpa.setReady(true);
                hud.addActor(grandpa);
                viewEnabled = true;
                // Puts grandpa's right edge at x 1030. For example, a 300-wide grandpa sits at x
                // 730.
                grandpa.setPosition(1030f - grandpa.getWidth(), 271f);
            }

        } else {
            // With a null context, the only change is that the toy strip leaves its stage; the
            // other actors stay attached.
            toyStrip.remove();
        }
    }

    public void showGiftPrompt() {
        Context context = getContext();
        // Runs only while this screen is the current one, so a call made after switching screens
        // changes nothing.
        if (context != null && context.getCurrentScreen() instanceof TreeScreen) {
            viewEnabled = false;
            addActor(savePanel);
            addActor(shareButton);
            addActor(playButton);
            // Lowers the ground from 320 to -74 while the prompt is shown; hideGiftPrompt puts it
            // back at 320.
            context.get(Ground.class).setY(-74f);
            context.get(SpeechBubble.class).setText(
                    "Отправь своему другу эту ёлочку как открытку и спроси у него " +
                            "«Как тебе ёлочка то моя? Ёлочка нравится тебе?»",
                    756f);
            grandpa.remove();
        }
    }

    public LevelTree getToyStrip() {
        return toyStrip;
    }

    public Stage getHud() {
        return hud;
    }

    public TreeSavePanel getSavePanel() {
        return savePanel;
    }

    public void refresh() {
        // postRunnable runs rollMode on the render thread before the next frame, so refresh can be
        // called from another thread.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                savePanel.rollMode();
            }
        });
    }

    public void hideGiftPrompt() {
        Context context = getContext();
        if (context != null && context.getCurrentScreen() instanceof TreeScreen) {
            if (savePanel != null) savePanel.remove();
            if (shareButton != null) shareButton.remove();
            if (playButton != null) playButton.remove();
            // Mirrors showGiftPrompt: the ground returns to 320 and the bubble is cleared, but the
            // grandpa view is not restored.
            context.get(Ground.class).setY(320f);
            context.get(SpeechBubble.class).setText("", 756f);
        }
    }

    @Override
    public void hide() {
        TreeScene treeScene = getContext().get(LevelList.class).currentItem();
        SoundPlayer.play("close");
        grandpa.remove();
        // Uses the same more-than-one-child test as show. A decorated tree stays on this screen as
        // a clear-tree prompt with a save state and a close-tree action, instead of leaving.
        if (treeScene.getChildren().size > 1) {
            closeButton.remove();
            toyStrip.remove();
            shareButton.remove();
            playButton.remove();
            savePanel.remove();
            // The ground goes to 0 here, unlike the 320 and -74 used elsewhere on this screen.
            getContext().get(Ground.class).setY(0f);
            StateButton stateButton = getContext().get(StateButton.class);
            stateButton.setState(StateButton.State.SAVE_TREE);
            addActor(stateButton);
            ActionButton actionButton = getContext().get(ActionButton.class);
            actionButton.setAction(ActionButton.ActionType.CLOSE_TREE);
            addActor(actionButton);
            getContext().get(SpeechBubble.class).layoutText("Очистить ёлочку?",
                    1080f, 0.83f, true, Game.colorDarkGrey);
        } else {
            getContext().setScreen(DressUpScreen.class);
        }
    }

}
