package me.minono.ded.game.ui;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.a;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.l;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.GameHost;
import me.minono.ded.game.screen.PauseScreen;

public class ScreenLinkPanel extends b_2 {
    private final l barSprite;
    private final l borderSprite;
    private final l iconSprite;

    public ScreenLinkPanel(final Context context) {
        Assets assets = context.get(Assets.class);
        this.borderSprite = assets.createSprite(1005);
        this.borderSprite.a(Game.colorDark);
        this.barSprite = assets.createSprite(1006);
        this.barSprite.d(0.0f, 0.0f);
        this.barSprite.g(189.0f / this.barSprite.d());
        this.borderSprite.d(0.0f, 0.0f);
        this.borderSprite.g(255.0f / this.barSprite.d());
        this.iconSprite = assets.createSprite(1019);
        this.iconSprite.a(Game.colorSoft);
        a(new a() {
            @Override
            public void a(f event, float x, float y, int pointer, int button) {
                context.get(GameHost.class).runLater(new Runnable() {
                    @Override
                    public void run() {
                        context.setScreen(PauseScreen.class);
                    }
                });
            }
        });
    }

    @Override
    protected void a(e parent) {
        super.a(parent);
        if (parent != null) {
            // Anchors the panel to the top-right corner of the stage's view
            com.badlogic.gdx.utils.c.a viewport = (com.badlogic.gdx.utils.c.a) parent.f().g();
            a(viewport.c() - this.barSprite.d() * this.barSprite.h() - 19.0f, viewport.d() - this.barSprite.e() * this.barSprite.i() - 19.0f, this.barSprite.d() * this.barSprite.h(), this.barSprite.e() * this.barSprite.i());
            this.barSprite.b(j(), k());
            this.borderSprite.b(j() + 5.0f, k() + 4.0f);
            this.iconSprite.b((j() + (l() / 2.0f)) - (this.iconSprite.d() / 2.0f), (k() + (m() / 2.0f)) - (this.iconSprite.e() / 2.0f));
        }
    }

    @Override
    public void a(b batch, float parentAlpha) {
        this.borderSprite.a(batch);
        this.barSprite.a(batch);
        this.iconSprite.a(batch);
    }
}
