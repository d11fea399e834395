/*
 * Shows a shop offer as one item of a LevelTree list, with a caption chosen by product id and an
 * ActionCard buy button placed 175 pixels above it in the same parent. A repeating poll calls run
 * once the preferences mark the product as owned, and run is also registered as the button's
 * callback. run removes the banner and its button and asks the list to close the gap.
 */
package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.Products;
import me.minono.ded.game.tree.LevelTree;
import me.minono.ded.game.ui.ActionCard;
import me.minono.engine.core.Context;

public class PurchaseBanner extends Actor implements Runnable {

    private final BitmapFont font;
    private final Context game;
    private final Sprite background;
    private final Products.Product offer;
    private final GlyphLayout layout;

    private ActionCard buyButton;

    public PurchaseBanner(Context game, float x, Products.Product offer) {
        this.offer = offer;
        this.game = game;

        background = game.get(Assets.class).createSprite(1011);

        setBounds(x, 22f, background.getWidth(), background.getHeight());

        background.setPosition(getX(), getY());
        // Tinted with a fixed RGBA colour.
        background.setColor(new Color(0x77aa41ff));

        font = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);
        layout = new GlyphLayout();

        // The caption is measured at the same 0.4 scale that draw uses, so its width and height
        // centre correctly. If the id matches none of the three products, the layout stays empty
        // and no text is drawn.
        font.getData().setScale(0.4f);

        if (offer.id.equals(Products.TOYS.id)) {
            layout.setText(font, "+100 ИГРУШЕК", Color.WHITE, 160, 1, true);
        }

        if (offer.id.equals(Products.NO_ADS.id)) {
            layout.setText(font, "НЕТ РЕКЛАМЫ", Color.WHITE, 170, 1, true);
        }

        if (offer.id.equals(Products.TOYS_NO_ADS.id)) {
            layout.setText(font, "ИГРУШКИ + НЕТ РЕЛАМЫ", Color.WHITE, 160, 1, true);
        }

        font.getData().setScale(1f);

        // checks every 0.2 s whether the offer has been bought
        addAction(
            Actions.repeat(
                -1,
                Actions.sequence(
                    Actions.delay(0.2f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            claimIfOwned();
                        }
                    })
                )
            )
        );
    }

    private void claimIfOwned() {
        if (Game.getInstance().preferences.getBoolean(offer.id)) {
            run();
        }
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);

        if (parent != null) {
            // A new card is made on each attach.
            buyButton = new ActionCard(game, ActionCard.Mode.BUY, null, offer, "", 0);
            buyButton.setCallback(this);
            buyButton.setPosition(getX(), getY() + 175);
            parent.addActor(buyButton);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        background.draw(batch);

        font.getData().setScale(0.4f);
        // Centred on the banner, lowered by 10 pixels.
        font.draw(batch, layout, getX() + getWidth() / 2f - layout.width / 2f, getY() + getHeight() / 2f + layout.height / 2f - 10);

        font.getData().setScale(1f);
    }

    @Override
    public boolean remove() {
        // Needs a prior attach, because buyButton is only created in setParent.
        buyButton.remove();
        return super.remove();
    }

    @Override
    public void moveBy(float amountX, float amountY) {
        super.moveBy(amountX, amountY);
        // The background sprite keeps its own position, so list moves must shift it too;
        // setPosition is not mirrored.
        background.translate(amountX, amountY);
    }

    @Override
    public void run() {
        LevelTree list = (LevelTree) getParent();

        // Skipped while the list is moving; the poll calls again 0.2 s later.
        if (list.isAnimating()) {
            return;
        }

        // The index is read before removal, because removal changes the children.
        int position = list.getChildren().indexOf(this, false);

        remove();

        // Passes the negative of the banner width plus an 18-pixel gap, together with the banner's
        // former index.
        list.moveItemsOut(-(getWidth() + 18), position);
    }
}
