/*
 * Runs the main menu: a white-background screen with the logo, a level button and a game stage,
 * plus a HUD stage holding a link panel and a count badge that the game stage also receives.
 * Showing it with a context starts menu music, lowers and locks the current tree by 700 units, and
 * builds the game stage once. It then displays the tutorial or the game, depending on the stored
 * "help" preference. Showing it with null undoes the tree offset and pauses music, so a null show
 * must follow a non-null one.
 */
package me.minono.ded.game.screen;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import me.minono.engine.core.Context;
import me.minono.engine.core.GameScreen;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.scene.GameStage;
import me.minono.ded.game.scene.LevelButton;
import me.minono.ded.game.scene.TreeScene;
import me.minono.ded.game.scene.TutorialGroup;
import me.minono.ded.game.tree.LevelList;
import me.minono.ded.game.ui.CountBadge;
import me.minono.ded.game.ui.ScreenLinkPanel;

public class MainMenuScreen extends GameScreen {

	private final GameStage gameStage;
	private final Stage hud;
	private final LevelButton levelButton;
	
	private int difficulty = 1;
	private Music music;
	private boolean gameBuilt;
	private TutorialGroup helpPanel;
	private TreeScene tree;

	public MainMenuScreen(Context context) {
		super(Game.viewport, context, new PolygonSpriteBatch());		
		
		setBackgroundColor(Color.WHITE);

		levelButton = new LevelButton(context);
		// The same badge instance is passed to the game stage and added to the HUD.
		CountBadge badge = new CountBadge(context);
		gameStage = new GameStage(context, badge);
		
		hud = new Stage(
				new ExtendViewport(
						1080f,
						1920f));
		hud.addActor(new ScreenLinkPanel(context));
		hud.addActor(badge);
		addStage(hud);
		
		final Sprite logoImg = context.get(Assets.class).createSprite(1007);
		// Centres the logo horizontally in the 1080-wide layout: a 400-wide sprite lands at x =
		// 540 - 200 = 340.
		logoImg.setPosition(540f - logoImg.getWidth()/2, 215);
		
		addActor(new Actor(){
			@Override
			public void draw(Batch batch, float parentAlpha){
				logoImg.draw(batch);
			}
		});
		
		addActor(levelButton);		
	}
	
	
	/**
	 * Detaches and empties the game stage, then rebuilds it at the stored difficulty.
	 * setDifficulty has no effect until this runs.
	 */
	public void resetGame() {
		gameStage.remove();
		gameStage.clear();
		gameStage.setLevel(difficulty);
		gameStage.updateLevel();
	}
	
	public Stage getHud() {
		return hud;
	}
	
	public void setDifficulty(int level) {
		this.difficulty = level;
	}
	

	public void showGame() {
		addActor(gameStage);
	}
	
	
	public LevelButton getLevelButton() {
		return levelButton;
	}
	
	
	public TutorialGroup getHelpPanel() {
		return helpPanel;
	}
	
	
	private void showHelp() {
		levelButton.setMode(LevelButton.LevelMode.HELP);
		
		if (helpPanel == null) {
			helpPanel = new TutorialGroup(getContext());
		}
		addActor(helpPanel);
	}


	@Override
	public void show(Context context) {
		super.show(context);
		
		if (context != null) {
			// Music
			if (Game.musicEnabled) {
				// The music is loaded once and reused. Turning music off stops and disposes it, so
				// it is loaded again the next time music is enabled.
				if (music == null) {
					music = SoundPlayer.loadSound("sfx/menu/back_music.ogg");
					music.setLooping(true);
				}
				music.play();
			} else if (music != null) {
				music.stop();
				music.dispose();
				music = null;
			}
			
			tree = context.get(LevelList.class).currentItem();
			tree.moveBy(0f, -700f);
			tree.setTouchable(Touchable.disabled);
			tree.setLocked(true);
			addActor(tree);
			
			if (!gameBuilt) {
				resetGame();
				gameBuilt = true;
			}
			
			if (Game.getInstance()
					.preferences.getBoolean("help", true)) {
				showHelp();
			} else {
				showGame();	
			}
		} else {
			tree.moveBy(0f, 700f);
			tree.setLocked(false);
			tree.setTouchable(Touchable.enabled);
			if (music != null) {
				music.pause();
			}
		}
	}


}
