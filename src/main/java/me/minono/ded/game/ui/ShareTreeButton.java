package me.minono.ded.game.ui;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.a;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.l;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.GameHost;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.core.TreeRenderer;
import me.minono.ded.game.tree.LevelList;

public class ShareTreeButton extends b_2 {

    private final l background;

    private final l buttonSprite;
    private final l shadowSprite;

    private final c font;

    public ShareTreeButton(final Context context) {
        Assets assets = context.get(Assets.class);
        this.background = assets.createSprite(1017);
        this.buttonSprite = assets.createSprite(1016);
        this.shadowSprite = assets.createSprite(1016);
        this.buttonSprite.a(Game.colorBright);
        this.shadowSprite.a(Game.colorLight);
        a(96.0f, 347.0f, this.buttonSprite.d(), this.buttonSprite.e());
        this.shadowSprite.b(j(), k() - 23.0f);
        this.background.b(j() - 13.0f, k() - 13.0f);
        this.font = Game.getInstance().assetManager.a("fonts/font_medium.fnt", c.class);
        a(new a() {

            @Override
            public void a(f event, float x, float y, int pointer, int button) {
                SoundPlayer.play("click");
                ShareTreeButton.this.b(0.0f, -23.0f);
            }

            @Override
            public void b(f event, float x, float y, int pointer, int button) {
                SoundPlayer.play("clickup");
                ShareTreeButton.this.b(0.0f, 23.0f);
                final com.badlogic.gdx.graphics.k pixmap = TreeRenderer.renderTree(ShareTreeButton.this.f().f(), context.get(LevelList.class).currentItem());
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        context.get(GameHost.class).setBackground(pixmap);
                    }
                }).start();
            }
        });
    }

    @Override
    public void a(b batch, float parentAlpha) {
        this.background.a(batch);
        this.shadowSprite.a(batch);
        this.buttonSprite.b(j(), k());
        this.buttonSprite.a(batch);
        this.font.e().a(0.6f);
        this.font.a(batch, "Отправить ёлочку другу", j() + 20.0f, k() + 140.0f, l() - 40.0f, 1, true);
        this.font.e().a(1.0f);
    }
}
