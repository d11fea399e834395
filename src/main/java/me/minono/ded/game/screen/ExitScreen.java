/*
 * Builds the exit confirmation screen each time it is shown. The screen holds a speech bubble with
 * the question and its title hidden, an exit action button, a state button set to continue the
 * game, and a grandpa scene. Everything except the scene is fetched from the context. The ground
 * is placed on a separate stage using a fixed 1080 by 1920 stretch viewport.
 */
package me.minono.ded.game.screen;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import me.minono.engine.core.Context;
import me.minono.engine.core.GameScreen;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.scene.GrandpaScene;
import me.minono.ded.game.scene.Ground;
import me.minono.ded.game.scene.SpeechBubble;
import me.minono.ded.game.ui.ActionButton;
import me.minono.ded.game.ui.StateButton;

public class ExitScreen extends GameScreen {

	private final Stage stage = new Stage(
			new StretchViewport(
					1080f,
					1920f),
			new PolygonSpriteBatch());

	private GrandpaScene exitMenu;

	public ExitScreen(final Context context) {
		super(Game.viewport, context, new PolygonSpriteBatch());
		addStage(stage, 0);
	}
	
	@Override
	public void show(Context context) {
		super.show(context);
		if (context != null) {
			final SpeechBubble speech = context.get(SpeechBubble.class);
			speech.layoutText("Выйти из игры?", 1080f, 0.85f, true,
					Game.colorDarkGrey);
			speech.setTitleVisible(false);
			addActor(speech);
			speech.setZIndex(0);
			
			ActionButton exitBtn = context.get(ActionButton.class);
			exitBtn.setAction(ActionButton.ActionType.EXIT);
			addActor(exitBtn);
			
			StateButton cancelBtn = context.get(StateButton.class);
			cancelBtn.setState(StateButton.State.CONTINUE_GAME);
			addActor(cancelBtn);
			
			// The scene is created once and kept. Its ready flag, step and position are reset on
			// every show, so a previous visit leaves no state behind.
			if (exitMenu == null) {
				exitMenu = new GrandpaScene();
			}
			exitMenu.setReady(false);
			exitMenu.setStep(4);
			exitMenu.setPosition(457f, 853f);
			addActor(exitMenu);
			
			Ground ground = context.get(Ground.class);
			ground.setY(0f);
			stage.addActor(ground);
		}
	}
}
