package me.minono.ded.game.screen;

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

    private boolean viewEnabled;

    private Canvas2D effects = new Canvas2D();
    private final Assets host;

    private final CloseButton treeView;
    private final TreeSavePanel toyPanel;
    private final ShareTreeButton hintPanel;
    private final PlayButton toyActor;
    private final GrandpaScene character;
    private final Stage rootGroup;
    private final Stage overlay;
    private final Stage dialogGroup;
    private final LevelTree menu;
    private final Stage hudGroup;

    public TreeScreen(Context context) {
        super(Game.viewport, context, new PolygonSpriteBatch());
        this.host = context.get(Assets.class);
        this.treeView = new CloseButton(host, context);
        this.toyPanel = new TreeSavePanel(context);
        this.hintPanel = new ShareTreeButton(context);
        this.toyActor = new PlayButton(context);
        this.character = new GrandpaScene();
        this.rootGroup = new Stage(
                new StretchViewport(1080f, 1920f), new PolygonSpriteBatch());
        this.overlay = new Stage(
                new FillViewport(1080f, 1920f)) {
            @Override
            public void draw() {
                super.draw();
                // extra pass on top of this stage while the grandpa view is shown
                if (TreeScreen.this.viewEnabled) {
                    effects.setProjectionMatrix(overlay.getBatch().getProjectionMatrix());
                    effects.fillCircle(540f, 280f, 800f * character.getScaleX(), true);
                    effects.flush();
                }
            }
        };
        this.dialogGroup = new Stage(
                new ExtendViewport(1080f, 1920f));
        menu = new LevelTree(context, dialogGroup);
        addStage(rootGroup, 0);
        addStage(overlay);
        addStage(dialogGroup);
        hudGroup = new Stage(Game.viewport, new PolygonSpriteBatch());
        addStage(hudGroup);
    }

    @Override
    public void show(Context context) {
        super.show(context);
        if (context != null) {
            SpeechBubble speechBubble = context.get(SpeechBubble.class);

            speechBubble.setText("", 756f);

            addActor(speechBubble);
            dialogGroup.addActor(menu);
            addActor(treeView);

            TreeScene treeScene = context.get(LevelList.class).currentItem();
            treeScene.setTouchable(Touchable.enabled);
            addActor(treeScene);
            treeScene.onTreeFinished();

            Ground ground = context.get(Ground.class);
            ground.setY(320f);
            rootGroup.addActor(ground);
            ground.setZIndex(0);

            speechBubble.setZIndex(0);

            // a tree with more than one child has already been decorated
            if (treeScene.getChildren().size > 1) {
                showGiftPrompt();
            } else if (Game.getInstance().preferences.getBoolean("ded_view", true)) {
                character.setReady(true);
                hudGroup.addActor(character);
                viewEnabled = true;
                character.setPosition(1030f - character.getWidth(), 271f);
            }

        } else {
            menu.remove();
        }
    }

    public void showGiftPrompt() {
        Context context = getContext();
        if (context != null && context.getCurrentScreen() instanceof TreeScreen) {
            viewEnabled = false;
            addActor(toyPanel);
            addActor(hintPanel);
            addActor(toyActor);
            context.get(Ground.class).setY(-74f);
            context.get(SpeechBubble.class).setText(
                    "Отправь своему другу эту ёлочку как открытку и спроси у него " +
                            "«Как тебе ёлочка то моя? Ёлочка нравится тебе?»",
                    756f);
            character.remove();
        }
    }

    public LevelTree getMenu() {
        return menu;
    }

    public Stage getHud() {
        return hudGroup;
    }

    public TreeSavePanel getToyPanel() {
        return toyPanel;
    }

    public void refresh() {
        com.badlogic.gdx.Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                toyPanel.rollMode();
            }
        });
    }

    public void hideGiftPrompt() {
        Context context = getContext();
        if (context != null && context.getCurrentScreen() instanceof TreeScreen) {
            if (toyPanel != null) toyPanel.remove();
            if (hintPanel != null) hintPanel.remove();
            if (toyActor != null) toyActor.remove();
            context.get(Ground.class).setY(320f);
            context.get(SpeechBubble.class).setText("", 756f);
        }
    }

    @Override
    public void hide() {
        TreeScene treeScene = getContext().get(LevelList.class).currentItem();
        SoundPlayer.play("close");
        character.remove();
        if (treeScene.getChildren().size > 1) {
            treeView.remove();
            menu.remove();
            hintPanel.remove();
            toyActor.remove();
            toyPanel.remove();
            getContext().get(Ground.class).setY(0f);
            StateButton stateButton = getContext().get(StateButton.class);
            stateButton.setState(StateButton.State.SAVE_TREE);
            addActor(stateButton);
            ActionButton actionButton = getContext().get(ActionButton.class);
            actionButton.setAction(ActionButton.ActionType.CLOSE_TREE);
            addActor(actionButton);
            getContext().get(SpeechBubble.class).layoutText("Очистить ёлочку?",
                    1080f, 0.83f, true, Game.colorSoft);
        } else {
            getContext().setScreen(DressUpScreen.class);
        }
    }

}
