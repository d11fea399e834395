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
import me.minono.ded.game.screen.MainMenuScreen;

public class PlayButton extends b_2 {

    private final c font;
    private final l background;
    private final l buttonSprite;
    private final l shadowSprite;

    public PlayButton(final Context context) {
        Assets assets = context.get(Assets.class);
        this.background = assets.createSprite(1017);
        this.buttonSprite = assets.createSprite(1016);
        this.shadowSprite = assets.createSprite(1016);
        this.buttonSprite.a(Game.colorShade);
        this.shadowSprite.a(Game.colorMuted);
        a(607.0f, 347.0f, 379.0f, 174.0f);
        this.buttonSprite.d(0.0f, 0.0f);
        this.shadowSprite.d(0.0f, 0.0f);
        this.background.d(0.0f, 0.0f);
        this.buttonSprite.e(l() / this.buttonSprite.d(), 1.0f);
        this.shadowSprite.e(l() / this.shadowSprite.d(), 1.0f);
        this.background.e(406.0f / this.background.d(), 1.0f);
        this.buttonSprite.a(j());
        this.shadowSprite.b(j(), k() - 23.0f);
        this.background.b(j() - 13.0f, k() - 13.0f);
        this.font = Game.getInstance().assetManager.a("fonts/font_medium.fnt", c.class);
        a(new a() {

            @Override
            public void a(f event, float x, float y, int pointer, int button) {
                SoundPlayer.play("click");
                PlayButton.this.b(0.0f, -23.0f);
            }

            @Override
            public void b(f event, float x, float y, int pointer, int button) {
                SoundPlayer.play("clickup");
                PlayButton.this.b(0.0f, 23.0f);
                context.get(GameHost.class).runLater(new Runnable() {
                    @Override
                    public void run() {
                        context.setScreen(MainMenuScreen.class);
                    }
                });
            }
        });
    }

    @Override
    public void a(b batch, float parentAlpha) {
        this.buttonSprite.b(k());
        this.background.a(batch);
        this.shadowSprite.a(batch);
        this.buttonSprite.a(batch);
        this.font.e().a(0.6f);
        this.font.a(batch, "Играть", j(), k() + (m() / 2.0f) + ((this.font.e().a().e * 0.6f) / 2.0f), l(), 1, false);
        this.font.e().a(1.0f);
    }
}
