package me.minono.ded.game.scene;

import com.badlogic.gdx.f.a.b_2;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.l;

import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;

public class ToyIcon extends b_2 {

    private final l icon;
    private final l frame;

    public ToyIcon(Context context, int iconId, com.badlogic.gdx.graphics.Color color) {
        icon = new l(Game.getInstance().atlas.a("toy_l", iconId));
        frame = context.get(Assets.class).createSprite(1011);
        frame.a(color);
        d(frame.d());
        e(frame.e());
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
        frame.b(j(), k());
        icon.b(
                j() + frame.d() / 2 - icon.d() / 2,
                k() + frame.e() / 2 - icon.e() / 2
        );
        frame.a(batch);
        icon.a(batch);
    }
}
