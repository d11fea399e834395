package me.minono.ded.game.screen;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;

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
        super(Game.viewport, context, new k());
        this.host = context.c(Assets.class);
        this.treeView = new CloseButton(host, context);
        this.toyPanel = new TreeSavePanel(context);
        this.hintPanel = new ShareTreeButton(context);
        this.toyActor = new PlayButton(context);
        this.character = new GrandpaScene();
        this.rootGroup = new Stage(
                new com.badlogic.gdx.utils.c.e(1080f, 1920f), new k());
        this.overlay = new Stage(
                new com.badlogic.gdx.utils.c.b(1080f, 1920f)) {
            @Override
            public void a() {
                super.a();
                // extra pass on top of this stage while the grandpa view is shown
                if (TreeScreen.this.viewEnabled) {
                    effects.a(overlay.f().g());
                    effects.a(540f, 280f, 800f * character.p(), true);
                    effects.a();
                }
            }
        };
        this.dialogGroup = new Stage(
                new com.badlogic.gdx.utils.c.a(1080f, 1920f));
        menu = new LevelTree(context, dialogGroup);
        a(rootGroup, 0);
        a(overlay);
        a(dialogGroup);
        hudGroup = new Stage(Game.viewport);
        a(hudGroup);
    }

    @Override
    public void show(Context context) {
        super.show(context);
        if (context != null) {
            SpeechBubble speechBubble = context.c(SpeechBubble.class);

            speechBubble.setText("", 756f);

            a(speechBubble);
            dialogGroup.b(menu);
            a(treeView);

            TreeScene treeScene = context.c(LevelList.class).currentItem();
            treeScene.a(Touchable.enabled);
            a(treeScene);
            treeScene.onTreeFinished();

            Ground ground = context.c(Ground.class);
            ground.c(320f);
            rootGroup.b(ground);
            ground.c(0);

            speechBubble.c(0);

            // a tree with more than one child has already been decorated
            if (treeScene.y().b > 1) {
                showGiftPrompt();
            }

            if (Game.getInstance().preferences.b("ded_view", true)) {
                character.setReady(true);
                hudGroup.b(character);
                viewEnabled = true;
                character.a(1030f - character.l(), 271f);
            }

        } else {
            menu.a();
        }
    }

    public void showGiftPrompt() {
        Context context = l();
        if (context != null && context.i() instanceof TreeScreen) {
            viewEnabled = false;
            a(toyPanel);
            a(hintPanel);
            a(toyActor);
            context.c(Ground.class).c(-74f);
            context.c(SpeechBubble.class).setText(
                    "Отправь своему другу эту ёлочку как открытку и спроси у него " +
                            "«Как тебе ёлочка то моя? Ёлочка нравится тебе?»",
                    756f);
            character.a();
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

    public void hideGiftPrompt() {
        Context context = l();
        if (context != null && context.i() instanceof TreeScreen) {
            if (toyPanel != null) toyPanel.a();
            if (hintPanel != null) hintPanel.a();
            if (toyActor != null) toyActor.a();
            context.c(Ground.class).c(320f);
            context.c(SpeechBubble.class).setText("", 756f);
        }
    }

    @Override
    public void hide() {
        TreeScene treeScene = l().c(LevelList.class).currentItem();
        SoundPlayer.play("close");
        character.a();
        if (treeScene.y().b > 1) {
            treeView.a();
            menu.a();
            hintPanel.a();
            toyActor.a();
            toyPanel.a();
            l().c(Ground.class).c(0f);
            StateButton stateButton = l().c(StateButton.class);
            stateButton.setState(StateButton.State.SAVE_TREE);
            a(stateButton);
            ActionButton actionButton = l().c(ActionButton.class);
            actionButton.setAction(ActionButton.ActionType.CLOSE_TREE);
            a(actionButton);
            l().c(SpeechBubble.class).layoutText("Очистить ёлочку?",
                    1080f, 0.83f, true, Game.colorSoft);
        } else {
            l().b(DressUpScreen.class);
        }
    }

}
