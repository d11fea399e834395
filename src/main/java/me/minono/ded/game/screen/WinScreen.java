/*
 * Shows the level-completion result: a title, a message, the current tree, lowered ground, a state
 * button in get-toy mode, and the icon of the toy unlocked for the level. When show gets a
 * context, it builds this and records the unlock in preferences. When show gets null, it moves the
 * button back and removes the icon. setLevel must be called before show, because the message and
 * the toy index both come from level.
 */
package me.minono.ded.game.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import me.minono.engine.core.Context;
import me.minono.engine.core.GameScreen;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.scene.Ground;
import me.minono.ded.game.scene.SpeechBubble;
import me.minono.ded.game.scene.ToyIcon;
import me.minono.ded.game.scene.TreeScene;
import me.minono.ded.game.tree.LevelList;
import me.minono.ded.game.ui.StateButton;
import me.minono.ded.game.ui.TextLabel;

public class WinScreen extends GameScreen {

    private StateButton stateButton;
    private int level;
    private ToyIcon toyIcon;
    /**
     * A separate stretched stage added at index 0 holds the ground.
     */
    private final Stage groundStage = new Stage(new StretchViewport(1080f, 1920f),
            new PolygonSpriteBatch());

    public WinScreen(Context context) {
        super(Game.viewport, context, new PolygonSpriteBatch());
        addStage(groundStage, 0);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void show(Context context) {
        super.show(context);
        if (context != null) {
            TextLabel title = context.get(TextLabel.class);
            title.setText("Поздравляем");
            SoundPlayer.loadSound("sfx/menu/win.ogg");

            SpeechBubble speechBubble = context.get(SpeechBubble.class);
            final String message;
            final float width;
            // Level 40 gets the closing message in a 700-wide bubble. Every other level gets a
            // count message in a 600-wide bubble.
            if (level == 40) {
                message = "Ты прошел все уровни в игре. Мое почтение. " +
                        "Теперь наряди елочку новыми игрушками!";
                width = 700f;
            } else {
                message = "Ты прошёл " + level + " уровней и получил новое украшения для фона!";
                width = 600f;
            }
            speechBubble.setText(message, width);
            addActor(speechBubble);
            speechBubble.setZIndex(0);

            TreeScene treeScene = context.get(LevelList.class).currentItem();
            addActor(title);
            addActor(treeScene);
            Ground ground = context.get(Ground.class);
            ground.setY(-345f);
            groundStage.addActor(ground);

            stateButton = context.get(StateButton.class);
            stateButton.setState(StateButton.State.GET_TOY);
            // It moves down 300 here and back up 300 in the null branch, so the shifts cancel only
            // if each show with a context is followed by one with null.
            stateButton.moveBy(0f, -300f);
            addActor(stateButton);

            // every ten levels unlock one toy
            int toyIndex = level / 10 - 1;
            // Stored under lev_toy_ plus the index, for example lev_toy_3 for level 40.
            Game.getInstance().preferences.putBoolean("lev_toy_" + toyIndex, true);
            context.getScreen(TreeScreen.class).getToyStrip().clearChildren();

            toyIcon = new ToyIcon(context, toyIndex, Color.WHITE);
            // Centres the icon on the 1080-wide area: x is 540 minus half the icon's width.
            toyIcon.setPosition(540f - toyIcon.getWidth() / 2f,
                    365f);
            addActor(toyIcon);
        } else {
            // Depends on stateButton having been set by an earlier show with a context; before
            // that it is null.
            stateButton.moveBy(0f, 300f);
            if (toyIcon != null) toyIcon.remove();
        }
    }
}
