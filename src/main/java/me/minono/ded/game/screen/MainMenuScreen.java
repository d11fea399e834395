package me.minono.ded.game.screen;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.f.a.i;
import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.l;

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

	private final GameStage menuButtons;
	private final h root;
	private final LevelButton background;
	
	private int difficulty = 1;
	private com.badlogic.gdx.b.a music;
	private boolean helpShown;
	private TutorialGroup helpPanel;
	private TreeScene treeList;

	public MainMenuScreen(Context context) {
		super(Game.viewport, context, new k());		
		
		setBackgroundColor(com.badlogic.gdx.graphics.b.c);

		background = new LevelButton(context);
		CountBadge badge = new CountBadge(context);
		menuButtons = new GameStage(context, badge);
		
		root = new h(
				new com.badlogic.gdx.utils.c.a(
						1080f,
						1920f));
		root.b(new ScreenLinkPanel(context));
		root.b(badge);
		addStage(root);
		
		final l logoImg = context.get(Assets.class).createSprite(1007);
		logoImg.b(540f - logoImg.d()/2, 215);
		
		addActor(new b_2(){
			@Override
			public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha){
				logoImg.a(batch);
			}
		});
		
		addActor(background);		
	}
	
	
	public void buildMenu() {
		menuButtons.a();
		menuButtons.e();
		menuButtons.setLevel(difficulty);
		menuButtons.updateLevel();
	}
	
	public h getRoot() {
		return root;
	}
	
	public void setDifficulty(int level) {
		this.difficulty = level;
	}
	

	public void showMenu() {
		addActor(menuButtons);
	}
	
	
	public LevelButton getBackground() {
		return background;
	}
	
	
	public TutorialGroup getHelpPanel() {
		return helpPanel;
	}
	
	
	private void showHelp() {
		background.setMode(LevelButton.LevelMode.HELP);
		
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
				if (music == null) {
					music = SoundPlayer.loadSound("sfx/menu/back_music.ogg");
					music.a(true);
				}
				music.a();
			} else if (music != null) {
				music.d();
				music.c();
				music = null;
			}
			
			treeList = context.get(LevelList.class).currentItem();
			treeList.b(0f, -700f);
			treeList.a(i.disabled);
			treeList.setLocked(true);
			addActor(treeList);
			
			if (!helpShown) {
				buildMenu();
				helpShown = true;
			}
			
			if (Game.getInstance()
					.preferences.getBoolean("help", true)) {
				showHelp();
			} else {
				showMenu();	
			}
		} else {
			treeList.b(0f, 700f);
			treeList.setLocked(false);
			treeList.a(i.enabled);
			if (music != null) {
				music.b();
			}
		}
	}


}
