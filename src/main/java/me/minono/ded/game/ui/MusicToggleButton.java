package me.minono.ded.game.ui;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.f.a.c.a;
import com.badlogic.gdx.f.a.f;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.l;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.core.TextRenderer;

public class MusicToggleButton extends b_2 {
    private final l icon;
    private String label;
    private final c font;

    public MusicToggleButton(Assets assets) {
        this.label = "Отключить музыку";
        this.icon = assets.createSprite(1004);
        this.icon.a(Game.colorBright);
        a(540.0f - (this.icon.d() / 2.0f), 968.0f, this.icon.d(), this.icon.e());
        this.icon.b(j(), k());
        this.font = Game.getInstance().assetManager.a("fonts/font_medium.fnt", c.class);
        a(new a() {
            @Override
            public void a(f event, float x, float y, int pointer, int button) {
                SoundPlayer.play("click");
                Game.musicEnabled = !Game.musicEnabled;
                Game.soundEnabled = !Game.soundEnabled;
                MusicToggleButton musicToggleButton = MusicToggleButton.this;
                String str = Game.musicEnabled ? "Отключить музыку" : "Включить музыку";
                musicToggleButton.label = str;
            }
        });
    }

    @Override
    public void a(b batch, float parentAlpha) {
        this.icon.a(batch);
        TextRenderer.drawText(batch, this.font, this.label, j(), k(), 0.6f, com.badlogic.gdx.graphics.b.c, l(), 1, false, m());
    }
}
