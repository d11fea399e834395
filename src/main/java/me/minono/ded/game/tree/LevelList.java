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
	private Rectangle clipTransform;

	private void createItems() {
		String[] info = loadItemNames();
		for (int i=0; i < 5; i++) {
			TreeScene tree = new TreeScene(i, context);
			tree.setTouchable(Touchable.disabled);
			tree.loadTriangles(info[i]);
			items.add(tree);
			addActor(tree);
			if (i == Game.levelCount) {
				tree.centerTree();
			}
		}
	}
	
	private String[] loadItemNames () {
		return Gdx.files.internal("bounds_tree").readString().split("\n");
	} 
	
	public TreeScene currentItem() {
		return items.get(Game.levelCount);
	}
	
	public List<TreeScene> getItems() {
		return items;
	}
	
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		
		if (parent != null && clipTransform == null) {
			Camera globalPort = parent.getStage().getCamera();
			Rectangle localPort = new Rectangle(132,
										 0,
										 813,
										 1920f);
			
			clipTransform = new Rectangle();
			ScissorStack.calculateScissors(globalPort, parent.getStage().getBatch().getTransformMatrix(), localPort, clipTransform);
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		ScissorStack.pushScissors(clipTransform);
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
