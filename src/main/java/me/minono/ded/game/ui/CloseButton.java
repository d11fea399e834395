package me.minono.ded.game.ui;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.n;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.screen.TreeScreen;

public class CloseButton extends b_2 {
    private final com.badlogic.gdx.graphics.g2d.l frame;
    private final com.badlogic.gdx.graphics.g2d.l icon;
    private final n.a closeIcon;

    public CloseButton(Assets assets, final Context context) {
        frame = assets.createSprite(1005);
        frame.a(Game.colorDark);
        icon = assets.createSprite(1006);
        a(874f, 1715f, icon.d(), icon.e());
        icon.b(j(), k());
        frame.b(j() + 5, k() + 4);
        closeIcon = Game.getInstance().atlas.a("close_btn");
        b(new com.badlogic.gdx.f.a.c.a() {
            @Override
            public void a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                context.getScreen(TreeScreen.class).close();
            }
        });
        a(new com.badlogic.gdx.graphics.b(0xb6bcc1ff));
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
        frame.a(batch);
        icon.a(batch);
        batch.a(r());
        batch.a(closeIcon, j() + l()/2 - closeIcon.p()/2, k() + m()/2 - closeIcon.q()/2);
        batch.a(com.badlogic.gdx.graphics.b.c);
    }
}
