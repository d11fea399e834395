/*
 * Holds the five level trees in a group clipped to a vertical strip, and hands out the one
 * selected by Game.treeIndex. attach stores the context and builds the trees on first use, each
 * reading its own line of the bounds_tree asset. setParent computes the clip rectangle once from
 * the parent stage's camera, and draw applies it around the children.
 */
package me.minono.ded.game.tree;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import java.util.ArrayList;
import java.util.List;

import me.minono.engine.core.Context;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.scene.TreeScene;

public class LevelList extends Group {

	private List<TreeScene> items = new ArrayList<TreeScene>();
	private Context context;
	private Rectangle scissors;

	private void createItems() {
		String[] bounds = loadTreeBounds();
		// The bounds file needs at least five lines. Only the tree at the current index is
		// centred.
		for (int i=0; i < 5; i++) {
			TreeScene tree = new TreeScene(i, context);
			tree.setTouchable(Touchable.disabled);
			tree.loadTriangles(bounds[i]);
			items.add(tree);
			addActor(tree);
			if (i == Game.treeIndex) {
				tree.centerTree();
			}
		}
	}
	
	private String[] loadTreeBounds () {
		return Gdx.files.internal("bounds_tree").readString().split("\n");
	} 
	
	public TreeScene currentItem() {
		return items.get(Game.treeIndex);
	}
	
	public List<TreeScene> getItems() {
		return items;
	}
	
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		
		if (parent != null && scissors == null) {
			Camera camera = parent.getStage().getCamera();
			// The clip strip spans x 132 to 945 (132 + 813) over the full 1920 height.
			Rectangle clipArea = new Rectangle(132,
										 0,
										 813,
										 1920f);
			
			scissors = new Rectangle();
			ScissorStack.calculateScissors(camera, parent.getStage().getBatch().getTransformMatrix(), clipArea, scissors);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		ScissorStack.pushScissors(scissors);
		super.draw(batch, parentAlpha);
		ScissorStack.popScissors();
	}
	
	public void attach(final Context context) {
		this.context = context;
		
		if (getChildren().size == 0) {
			createItems();
		}
	}
	
	
}
