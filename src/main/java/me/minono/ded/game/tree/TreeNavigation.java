package me.minono.ded.game.tree;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;

import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.scene.TreeScene;
import me.minono.ded.game.ui.ArrowButton;
import me.minono.ded.game.ui.StateButton;

public class TreeNavigation extends e {

	private final StateButton navigationListener;
	private final ArrowButton leftButton;
	private final ArrowButton rightButton;
	
	public TreeNavigation(final Assets assets,
						  final LevelList list,
						  StateButton navigationListener) {
		this.navigationListener = navigationListener;
		
		leftButton = new ArrowButton(assets,false);
		rightButton = new ArrowButton(assets, true);
		
		leftButton.a(new com.badlogic.gdx.f.a.c.a(){
			@Override
			public void a(f event, float x, float y, int pointer, int button) {
				if (leftButton.isActive()) {
					SoundPlayer.play("click");
					final TreeScene tree = list.getItems().get(Game.levelCount);
					tree.a(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(
							-tree.l(),
							tree.k(), 0.3f),
							com.badlogic.gdx.f.a.a.a.a(new Runnable() {
						
						@Override
						public void run() {
							tree.a(false);
						}
					})));
					
					Game.levelCount++;
					list.getItems().get(Game.levelCount).moveTreeIn();
					updateButtons();
				}
			}
		});
		
		rightButton.a(new com.badlogic.gdx.f.a.c.a(){
			@Override
			public void a(f event, float x, float y, int pointer, int button) {
				if (rightButton.isActive()) {
					SoundPlayer.play("click");
					
					final TreeScene tree = list.getItems().get(Game.levelCount);
					tree.a(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(
							1080f,
							tree.k(), 0.3f),
							com.badlogic.gdx.f.a.a.a.a(new Runnable() {
						
						@Override
						public void run() {
							tree.a(false);
						}
					})));
					
					Game.levelCount--;
					list.getItems().get(Game.levelCount).moveTreeIn();
					updateButtons();
				}
			}
		});
		
		b(leftButton);
		b(rightButton);
				
		updateButtons();
	}
	
	private void updateButtons() {
		rightButton.setActive(true);
		leftButton.setActive(true);
		
		if (Game.levelCount == 0) rightButton.setActive(false);
		if (Game.levelCount == 4) leftButton.setActive(false);
		
		navigationListener.resetState();
	}
}
