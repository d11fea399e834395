package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.b;

import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.Products;
import me.minono.ded.game.tree.LevelTree;
import me.minono.ded.game.ui.ActionCard;
import me.minono.engine.core.Context;

public class PurchaseBanner extends com.badlogic.gdx.f.a.b_2 implements Runnable {

    private final com.badlogic.gdx.graphics.g2d.c font;
    private final Context game;
    private final com.badlogic.gdx.graphics.g2d.l background;
    private final Products.Product offer;
    private final com.badlogic.gdx.graphics.g2d.e layout;

    private ActionCard buyButton;

    public PurchaseBanner(Context game, float x, Products.Product offer) {
        this.offer = offer;
        this.game = game;

        background = game.get(Assets.class).createSprite(1011);

        a(x, 22f, background.d(), background.e());

        background.b(j(), k());
        background.a(new b(0x77aa41ff));

        font = Game.getInstance().assetManager.a("fonts/font_medium.fnt", com.badlogic.gdx.graphics.g2d.c.class);
        layout = new com.badlogic.gdx.graphics.g2d.e();

        font.e().a(0.4f);

        if (offer.id.equals(Products.TOYS.id)) {
            layout.a(font, "+100 ИГРУШЕК", b.c, 160, 1, true);
        }

        if (offer.id.equals(Products.NO_ADS.id)) {
            layout.a(font, "НЕТ РЕКЛАМЫ", b.c, 170, 1, true);
        }

        if (offer.id.equals(Products.TOYS_NO_ADS.id)) {
            layout.a(font, "ИГРУШКИ + НЕТ РЕЛАМЫ", b.c, 160, 1, true);
        }

        font.e().a(1f);

        // checks every 0.2 s whether the offer has been bought
        a(
            com.badlogic.gdx.f.a.a.a.a(
                -1,
                com.badlogic.gdx.f.a.a.a.a(
                    com.badlogic.gdx.f.a.a.a.a(0.2f),
                    com.badlogic.gdx.f.a.a.a.a(new Runnable() {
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
    protected void a(com.badlogic.gdx.f.a.e parent) {
        super.a(parent);

        if (parent != null) {
            buyButton = new ActionCard(game, ActionCard.Mode.BUY, null, offer, "", 0);
            buyButton.setCallback(this);
            buyButton.a(j(), k() + 175);
            parent.b(buyButton);
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
        background.a(batch);

        font.e().a(0.4f);
        font.a(batch, layout, j() + l() / 2f - layout.b_3 / 2f, k() + m() / 2f + layout.c_3 / 2f - 10);

        font.e().a(1f);
    }

    @Override
    public boolean a() {
        buyButton.a();
        return super.a();
    }

    @Override
    public void b(float amountX, float amountY) {
        super.b(amountX, amountY);
        background.c(amountX, amountY);
    }

    @Override
    public void run() {
        LevelTree list = (LevelTree) g();

        if (list.isAnimating()) {
            return;
        }

        int position = list.y().indexOf(this, false);

        a();

        list.moveItemsOut(-(l() + 18), position);
    }
}
