package me.minono.ded.game.ui;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.graphics.g2d.c;
import com.badlogic.gdx.graphics.g2d.l;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.TextRenderer;

public class TextLabel extends b_2 {
    private final l background;
    private final c font;
    private String text;

    public TextLabel(Assets assets) {
        this.background = assets.createSprite(1008);
        this.background.a(Game.colorDark);
        a(540.0f - (this.background.d() / 2.0f), 764.0f);
        this.background.b(j(), k());
        this.font = Game.getInstance().assetManager.a("fonts/font_medium.fnt", c.class);
    }

    @Override
    public void a(b batch, float parentAlpha) {
        this.background.a(batch);
        TextRenderer.drawText(batch, this.font, this.text, j(), k(), 0.6f, Game.colorFaint, this.background.d(), 1, false, this.background.e());
    }

    public void setText(String text) {
        this.text = text;
    }
}
