package me.minono.ded.game.ui;

import com.badlogic.gdx.f.a.b_2;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.TextRenderer;

public class CountBadge extends b_2 {
    private final com.badlogic.gdx.graphics.g2d.l frame;
    private final com.badlogic.gdx.graphics.g2d.l icon;
    private final com.badlogic.gdx.graphics.g2d.c font;
    private int count;

    public CountBadge(Context context) {
        Assets assets = context.get(Assets.class);
        frame = assets.createSprite(1005);
        frame.a(Game.colorDark);
        icon = assets.createSprite(1006);
        icon.d(0f, 0f);
        icon.g(189/icon.d());
        frame.d(0f, 0f);
        frame.g(255/icon.d());

        font = Game.getInstance().assetManager.a("fonts/font_medium.fnt", com.badlogic.gdx.graphics.g2d.c.class);
    }

    @Override
    protected void a(com.badlogic.gdx.f.a.e newParent) {
        super.a(newParent);
        if(newParent != null) {
            // anchor to the top-left corner of the viewport
            com.badlogic.gdx.utils.c.a parentSize = (com.badlogic.gdx.utils.c.a) newParent.f().g();
            a(18f, parentSize.d() - icon.e()*icon.i() - 19, icon.d()*icon.h(), icon.e()*icon.i());
            icon.b(j(), k());
            frame.b(-140f, parentSize.d() - 200);
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
        frame.a(batch);
        icon.a(batch);
        TextRenderer.drawText(batch, font, String.valueOf(count), j(), k(), 0.6f, Game.colorFaint, l(), 1, false, m());
    }

    public void setCount(int count) {
        this.count = count;
    }
}
