/*
 * Two arrow buttons step through the level trees by changing the shared Game.treeIndex: the left
 * arrow raises it and the right arrow lowers it. On each step the current tree slides off screen
 * and is hidden when it arrives, and the new tree is moved in. The arrows and the state button are
 * then refreshed.
 */
package me.minono.ded.game.tree;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.scene.TreeScene;
import me.minono.ded.game.ui.ArrowButton;
import me.minono.ded.game.ui.StateButton;

public class TreeNavigation extends Group {

	private final StateButton stateButton;
	private final ArrowButton leftButton;
	private final ArrowButton rightButton;
	
	public TreeNavigation(final Assets assets,
						  final LevelList list,
						  StateButton stateButton) {
		this.stateButton = stateButton;
		
		leftButton = new ArrowButton(assets,false);
		rightButton = new ArrowButton(assets, true);
		
		leftButton.addListener(new ActorGestureListener(){
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (leftButton.isActive()) {
					SoundPlayer.play("click");
					final TreeScene tree = list.getItems().get(Game.treeIndex);
					// Slides the tree fully past the left edge, its own width to the left, before
					// hiding it.
					tree.addAction(Actions.sequence(Actions.moveTo(
							-tree.getWidth(),
							tree.getY(), 0.3f),
							Actions.run(new Runnable() {
						
						@Override
						public void run() {
							tree.setVisible(false);
						}
					})));
					
					// The outgoing tree was taken before the index changes, so the slide-out and
					// the slide-in act on different trees.
					Game.treeIndex++;
					list.getItems().get(Game.treeIndex).moveTreeIn();
					updateButtons();
				}
			}
		});
		
		rightButton.addListener(new ActorGestureListener(){
			@Override
			public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
				if (rightButton.isActive()) {
					SoundPlayer.play("click");
					
					final TreeScene tree = list.getItems().get(Game.treeIndex);
					tree.addAction(Actions.sequence(Actions.moveTo(
							1080f,
							tree.getY(), 0.3f),
							Actions.run(new Runnable() {
						
						@Override
						public void run() {
							tree.setVisible(false);
						}
					})));
					
					Game.treeIndex--;
					list.getItems().get(Game.treeIndex).moveTreeIn();
					updateButtons();
				}
			}
		});
		
		addActor(leftButton);
		addActor(rightButton);
				
		updateButtons();
	}
	
	/**
	 * Disabling the right arrow at 0 and the left at 4 keeps the index within the five trees
	 * LevelList creates, since both handlers only act on active buttons.
	 */
	private void updateButtons() {
		rightButton.setActive(true);
		leftButton.setActive(true);
		
		if (Game.treeIndex == 0) rightButton.setActive(false);
		if (Game.treeIndex == 4) leftButton.setActive(false);
		
		stateButton.resetState();
	}
}
