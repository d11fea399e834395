/*
 * A horizontally scrolling strip of purchase banners and toy slots, drawn over an off-white
 * background band. It is filled when first added to a parent, and every ToySlot's lock is
 * refreshed on each attach. Panning and flinging move the whole group, while clampScroll, called
 * on pan and on every act, keeps it inside the viewport. moveItemsOut slides children from an
 * index onward and widens the strip. The bought-toy slots are appended at most once: either when
 * the toys product is owned at build time, or after such a slide finishes.
 */
package me.minono.ded.game.tree;

import com.badlogic.gdx.scenes.scene2d.*;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.utils.SnapshotArray;

import me.minono.engine.core.Context;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.Products;
import me.minono.ded.game.scene.PurchaseBanner;
import me.minono.ded.game.scene.ToySlot;

public class LevelTree extends Group {
	
	private Texture background;
	private final Context context;
	private boolean dragging;
	private float scale;
	private boolean locked;
	private PurchaseBanner lockedItem;
	private boolean animating;
	private boolean boughtToysAdded;
	
	public LevelTree(final Context context,
					 final Stage stage) {
		this.context = context;
		
		// Uses the larger of the height and width ratios to the 1080 by 1920 layout. A 1080 by
		// 2340 world gives max(1.21875, 1.0), so the background is (int)(1.21875 * 1080) = 1316
		// pixels wide and 271 high.
		scale = stage.getViewport().getWorldHeight() / 1920f;
		float scaleH = stage.getViewport().getWorldWidth() / 1080f;
		
		if (scale < scaleH) {
			scale = scaleH;
		}
		
		Pixmap pixmap = new Pixmap(
					(int)(scale * 1080f), 
					271, Format.RGBA8888);
		pixmap.setColor(Game.colorOffWhite);
		pixmap.fill();
		
		background = new Texture(pixmap);
		pixmap.dispose();
		
		setBounds(0, 0, background.getWidth(), background.getHeight());
		
		addListener(new ActorGestureListener(){
			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				// While locked, pans are ignored, but flings below still animate the group; act
				// then clamps the result.
				if (locked) return;
				
				dragging = true;
				
				LevelTree.this.moveBy(deltaX, 0);
				clampScroll();
			}
			
			@Override
			public void fling(InputEvent event, float velocityX, float velocityY, int button) {
				if (Math.abs(velocityX) > 300) {
					LevelTree.this.addAction(Actions.moveBy(velocityX, 0, 0.3f));
				}
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				dragging = false;
			}
		});
	}
	
	
	/**
	 * Appends 100 buy-mode slots starting 18 units past the current width at a 244-unit pitch,
	 * growing the width by 18 + 100 * 244 = 24418.
	 */
	private void addBoughtToys() {
		if (boughtToysAdded) return;
		boughtToysAdded = true;
		
		int startX = (int)(getWidth() + 18);
		int i = 0;
		for (; i < 100;	i++) {
			float x = i * 244 + startX;
			
			setWidth(x + 244);
			addActor(new ToySlot(context, x, i, ToySlot.Mode.BUY));
		}
	}
	
	/**
	 * Keeps x between worldWidth - width and 0. The lower bound is checked last, so when the strip
	 * is narrower than the world it wins and x ends up positive.
	 */
	private void clampScroll() {
		float worldWidth = getParent().getStage().getViewport().getWorldWidth();
		
		if (getX() > 0) setX(0f);
		if (getX() < -getWidth() + worldWidth) setX(-getWidth() + worldWidth);
	}
	
	
	/**
	 * Lays out banners for unowned products, then owned level toys, then 55 plain slots, each 244
	 * units apart starting from x = 18. With no products owned, the banners sit at 18, 262 and
	 * 506, the slots start at 750, and the width becomes 750 + 55 * 244 = 14170.
	 */
	public void rebuildItems() {
		int startX = 18;
		
		// First product offer
		if (!Game.getInstance().preferences.getBoolean(Products.TOYS
				.id)) {
			addActor(new PurchaseBanner(context, 18, Products.TOYS));
			startX += 244;
		}
		
		// Second product offer
		if (!Game.getInstance().preferences.getBoolean(Products.NO_ADS
				.id)) {
			addActor(new PurchaseBanner(context, startX, Products.NO_ADS));
			startX += 244;
		}
		
		// Third product offer
		if (!Game.getInstance().preferences.getBoolean(Products.TOYS_NO_ADS
				.id)) {
			lockedItem = new PurchaseBanner(context, startX, Products.TOYS_NO_ADS);
			addActor(lockedItem);
			startX += 244;
		}
		
		
		// Toys unlocked in levels
		for (int i = 0; i < 4; i++) {
			if (Game.getInstance().preferences.getBoolean("lev_toy_" + i)) {
				addActor(new ToySlot(context, startX, i, ToySlot.Mode.LEVEL));
				startX += 244;
			}
		}
		
		// Remaining toy slots
		int i=0;
		for (; i < 55;	i++) {
			float x = i * 244 + startX;
			
			setWidth(x + 244);
			addActor(new ToySlot(context, x, i));
		}
		
		if (Game.getInstance().preferences.getBoolean(Products.TOYS.id)) {
			addBoughtToys();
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
	public void act(float delta) {
		super.act(delta);
		clampScroll();		
	}
	
	/**
	 * Moves every child from startIndex onward by delta over 0.2 seconds, marking each ToySlot as
	 * moving until it arrives. The animating flag stays set until the callback below clears it.
	 */
	public void moveItemsOut(float delta, int startIndex) {
		animating = true;
		final SnapshotArray<Actor> children = getChildren();
		final boolean noAdsPurchased = Game.getInstance().preferences.getBoolean(
				Products.NO_ADS.id);
		final boolean toysPurchased = Game.getInstance().preferences.getBoolean(
				Products.TOYS.id);
		
		for (int j=0; j < children.size; j++) {
			Actor child = children.get(j);
							
			if (j >= startIndex) {
				Action action;
				
				if (child instanceof ToySlot) {
					final ToySlot slot = (ToySlot)child;
					slot.setMoving(true);
					if (noAdsPurchased) {
						slot.unlockAfterWatch();
					}
					action = Actions.sequence(
							Actions.moveBy(delta, 0, 0.2f),
							Actions.run(new Runnable () {
								
								@Override
								public void run() {
									// The animation counts as finished when the second-to-last child arrives
									if (children.indexOf(child, false) ==
											children.size - 2) {
										animating = false;
										if (toysPurchased) {
											addBoughtToys();
										}
									}
									((ToySlot)child).setMoving(false);
								}
							}));
				} else {
					action = Actions.moveBy(delta, 0, 0.2f);
				}
				
				child.addAction(action);
			}
		}
		
		setWidth(getWidth() + delta);		
	}
	
	
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		
		if (parent != null) {
			if (getChildren().size == 0) {
				rebuildItems();
			}
			
			for (Actor child:getChildren()) {
				if (child instanceof ToySlot) {
					((ToySlot)child).refreshLock();
				}
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(background, 0, 0);
		super.draw(batch, parentAlpha);
	}


	public void setLocked(boolean locked) {
		this.locked = locked;
	}
}
