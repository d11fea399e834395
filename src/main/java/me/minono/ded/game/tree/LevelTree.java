package me.minono.ded.game.tree;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.f.a.h;
import com.badlogic.gdx.graphics.k;
import com.badlogic.gdx.graphics.m;
import com.badlogic.gdx.utils.SnapshotArray;

import me.minono.engine.core.Context;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.Products;
import me.minono.ded.game.scene.PurchaseBanner;
import me.minono.ded.game.scene.ToySlot;

public class LevelTree extends e {
	
	private m background;
	private final Context context;
	private boolean dragging;
	private float scale;
	private boolean locked;
	private PurchaseBanner lockedItem;
	private boolean animating;
	private boolean levelsBuilt;
	
	public LevelTree(final Context context,
					 final h stage) {
		this.context = context;
		
		scale = stage.g().getWorldHeight() / 1920f;
		float scaleH = stage.g().getWorldWidth() / 1080f;
		
		if (scale < scaleH) {
			scale = scaleH;
		}
		
		k pmap = new k(
					(int)(scale * 1080f), 
					271, k.c.RGBA8888);
		pmap.a(Game.colorDark);
		pmap.a();
		
		background = new m(pmap);
		pmap.c();
		
		a(0, 0, background.a(), background.b());
		
		a(new com.badlogic.gdx.f.a.c.a(){
			@Override
			public void a(f event, float x, float y, float deltaX,
					float deltaY) {
				if (locked) return;
				
				dragging = true;
				
				LevelTree.this.b(deltaX, 0);
				clampScroll();
			}
			
			@Override
			public void a(f event, float x, float y, int pointer) {
				if (Math.abs(x) > 300) {
					LevelTree.this.a(com.badlogic.gdx.f.a.a.a.b(x, 0, 0.3f));
				}
			}
			
			@Override
			public void b(f event, float x, float y, int pointer, int button) {
				dragging = false;
			}
		});
	}
	
	
	private void addLevelButtons() {
		if (levelsBuilt) return;
		levelsBuilt = true;
		
		int startX = (int)(l() + 18);
		int i = 0;
		for (; i < 100;	i++) {
			float x = i * 244 + startX;
			
			d(x + 244);
			b(new ToySlot(context, x, i, ToySlot.Mode.BUY));
		}
	}
	
	private void clampScroll() {
		float scaledHeight = g().f().g().getWorldWidth();
		
		if (j() > 0) b(0f);
		if (j() < -l() + scaledHeight) b(-l() + scaledHeight);
	}
	
	
	public void rebuildItems() {
		int startX = 18;
		
		// First product offer
		if (!Game.getInstance().preferences.getBoolean(Products.TOYS
				.id)) {
			b(new PurchaseBanner(context, 18, Products.TOYS));
			startX += 244;
		}
		
		// Second product offer
		if (!Game.getInstance().preferences.getBoolean(Products.NO_ADS
				.id)) {
			b(new PurchaseBanner(context, startX, Products.NO_ADS));
			startX += 244;
		}
		
		// Third product offer
		if (!Game.getInstance().preferences.getBoolean(Products.TOYS_NO_ADS
				.id)) {
			lockedItem = new PurchaseBanner(context, startX, Products.TOYS_NO_ADS);
			b(lockedItem);
			startX += 244;
		}
		
		
		// Toys unlocked in levels
		for (int i = 0; i < 4; i++) {
			if (Game.getInstance().preferences.getBoolean("lev_toy_" + i)) {
				b(new ToySlot(context, startX, i, ToySlot.Mode.LEVEL));
				startX += 244;
			}
		}
		
		// Remaining toy slots
		int i=0;
		for (; i < 55;	i++) {
			float x = i * 244 + startX;
			
			d(x + 244);
			b(new ToySlot(context, x, i));
		}
		
		if (Game.getInstance().preferences.getBoolean(Products.TOYS.id)) {
			addLevelButtons();
		}
	}
	
	public boolean isAnimating () {
		return animating;
	}
	
	public boolean isDragging () {
		return dragging;
	}
	
	public void setDragging(boolean dragging) {
		this.dragging = dragging;
	}
	
	@Override
	public void a(float delta) {
		super.a(delta);
		clampScroll();		
	}
	
	public void moveItemsOut(float delta, int startIndex) {
		animating = true;
		final SnapshotArray<com.badlogic.gdx.scenes.scene2d.Actor> children = getChildren();
		final boolean isSecondPuchased = Game.getInstance().preferences.getBoolean(
				Products.NO_ADS.id);
		final boolean isFirstPuchased = Game.getInstance().preferences.getBoolean(
				Products.TOYS.id);
		
		for (int j=0; j < children.size; j++) {
			b_2 child = (b_2) children.get(j);
							
			if (j >= startIndex) {
				Action opr;
				
				if (child instanceof ToySlot) {
					final ToySlot slot = (ToySlot)child;
					slot.setMoving(true);
					if (isSecondPuchased) {
						slot.unlockAfterWatch();
					}
					opr = com.badlogic.gdx.f.a.a.a.a(
							com.badlogic.gdx.f.a.a.a.b(delta, 0, 0.2f),
							com.badlogic.gdx.f.a.a.a.a(new Runnable () {
								
								@Override
								public void run() {
									// The animation counts as finished when the second-to-last child arrives
									if (children.indexOf(child, false) ==
											children.size - 2) {
										animating = false;
										if (isFirstPuchased) {
											addLevelButtons();
										}
									}
									((ToySlot)child).setMoving(false);
								}
							}));
				} else {
					opr = com.badlogic.gdx.f.a.a.a.b(delta, 0, 0.2f);
				}
				
				child.a(opr);
			}
		}
		
		d(l() + delta);		
	}
	
	
	@Override
	protected void a(e parent) {
		super.a(parent);
		
		if (parent != null) {
			if (y().size == 0) {
				rebuildItems();
			}
			
			for (b_2 child:y()) {
				if (child instanceof ToySlot) {
					((ToySlot)child).refreshLock();
				}
			}
		}
	}

	@Override
	public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
		batch.a(background, 0, 0);
		super.a(batch, parentAlpha);
	}


	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
