package me.minono.ded.game.tree;

import com.badlogic.gdx.f.a.c.g;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f_2;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.j;

import java.util.ArrayList;
import java.util.List;

import me.minono.engine.core.Context;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.scene.TreeScene;

public class LevelList extends e {

	private List<TreeScene> items = new ArrayList<TreeScene>();
	private Context context;
	private j clipTransform;

	private void createItems() {
		String[] info = loadItemNames();
		for (int i=0; i < 5; i++) {
			TreeScene tree = new TreeScene(i, context);
			tree.a(com.badlogic.gdx.f.a.i.disabled);
			tree.loadTriangles(info[i]);
			items.add(tree);
			b(tree);
			if (i == Game.levelCount) {
				tree.centerTree();
			}
		}
	}
	
	private String[] loadItemNames () {
		return f_2.e.b("bounds_tree").readString().split("\n");
	} 
	
	public TreeScene currentItem() {
		return items.get(Game.levelCount);
	}
	
	public List<TreeScene> getItems() {
		return items;
	}
	
	@Override
	protected void a(e parent) {
		super.a(parent);
		
		if (parent != null && clipTransform == null) {
			Camera globalPort = parent.f().j();
			j localPort = new j(132,
										 0,
										 813,
										 1920f);
			
			clipTransform = new j();
			g.a(globalPort, parent.f().f().h(), localPort, clipTransform);
		}
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
		g.a(clipTransform);
		super.a(batch, parentAlpha);
		g.a();
	}
	
	public void attach(final Context context) {
		this.context = context;
		
		if (y().size == 0) {
			createItems();
		}
	}
	
	
}
