package me.minono.ded.game.ui;

import com.badlogic.gdx.f.a.b_2;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;

public class ArrowButton extends b_2 {
    private final com.badlogic.gdx.graphics.g2d.l frame;
    private final com.badlogic.gdx.graphics.g2d.l icon;
    private final com.badlogic.gdx.graphics.g2d.l arrow;
    private boolean active;
    private final com.badlogic.gdx.graphics.b offColor = new com.badlogic.gdx.graphics.b(0xf4f7f9ff);
    private final com.badlogic.gdx.graphics.b onColor  = new com.badlogic.gdx.graphics.b(0xfad33aff);

    public ArrowButton(Assets assets, boolean left) {
        frame = assets.createSprite(1005);
        frame.a(offColor);
        icon = assets.createSprite(1006);

        arrow = new com.badlogic.gdx.graphics.g2d.l(Game.getInstance().atlas.a("arrow"));
        if(left) {
            // the left arrow is the mirrored right one
            arrow.a(true, false);

            a(9f, 1291f, icon.d(), icon.e());
            frame.b(j() - 71, k() - 28);
        } else {
            a(923f, 1291f, icon.d(), icon.e());
            frame.b(j() + 17, k() - 28);
        }
        arrow.b(j() + l()/2 - arrow.d()/2, k() + m()/2 - arrow.e()/2);
        icon.b(j(), k());
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
        frame.a(batch);
        icon.a(batch);
        arrow.a(batch);
    }

    public void setActive(boolean active) {
        this.active = active;
        arrow.a(active ? onColor : offColor);
    }

    public boolean isActive() {
        return active;
    }
}
