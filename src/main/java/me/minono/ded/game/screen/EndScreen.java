/*
 * Shows the game-over screen. It uses a label created once in the constructor, plus actors shared
 * through the context: the speech bubble, the current tree, the ground, an action button and a
 * state button. These shared actors are re-attached and reconfigured each time the screen is
 * shown. The ground goes onto a second stage with a fixed 1080 by 1920 stretch viewport, and
 * everything else goes through addActor.
 */
package me.minono.ded.game.screen;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import me.minono.engine.core.Context;
import me.minono.engine.core.GameScreen;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.scene.Ground;
import me.minono.ded.game.scene.SpeechBubble;
import me.minono.ded.game.scene.TreeScene;
import me.minono.ded.game.tree.LevelList;
import me.minono.ded.game.ui.ActionButton;
import me.minono.ded.game.ui.StateButton;
import me.minono.ded.game.ui.TextLabel;

public class EndScreen extends GameScreen {

	private final TextLabel endMessage;
	private final Stage stage;

	public EndScreen(final Context context) {
		super(Game.viewport, context, new PolygonSpriteBatch());
		
		// The label is registered in the context so the same instance can be reached from there.
		endMessage = new TextLabel(context.get(Assets.class));
		context.add(endMessage);
		
		stage = new Stage(
				new StretchViewport(
						1080f,
						1920f),
				new PolygonSpriteBatch());
		
		addStage(stage, 0);
	}

	@Override
	public void show(Context context) {
		super.show(context);
		// A null context skips all set-up, so nothing is attached or reconfigured.
		if (context != null)  {
			endMessage.setText("Конец игры!");
			
			final SpeechBubble speech = context.get(SpeechBubble.class);
			speech.setText("");
			addActor(speech);
			
			addActor(endMessage);
			// This runs after the label is added, so the bubble ends up below the label in draw
			// order.
			speech.setZIndex(0);
			
			TreeScene tree = context.get(LevelList.class).currentItem();
			addActor(tree);
			
			Ground ground = context.get(Ground.class);
			ground.setY(0f);
			stage.addActor(ground);
			
			ActionButton toTree = context.get(ActionButton.class);	
			toTree.setAction(ActionButton.ActionType.TO_TREE_SCREEN);
			addActor(toTree);
			
			StateButton normal = context.get(StateButton.class);
			normal.setState(StateButton.State.NORMAL_2);
			addActor(normal);
		}
	}
}
