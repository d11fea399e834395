/*
 * A tap button that flips the global music and sound flags together and shows a caption matching
 * the new music state, drawn over a tinted background sprite.
 */
package me.minono.ded.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.core.TextRenderer;

public class MusicToggleButton extends Actor {
    private final Sprite icon;
    private String label;
    private final BitmapFont font;

    public MusicToggleButton(Assets assets) {
        this.label = "Отключить музыку";
        this.icon = assets.createSprite(1004);
        this.icon.setColor(Game.colorBlue);
        // Centres the button on x=540: a 600-wide sprite would start at 240.
        setBounds(540.0f - (this.icon.getWidth() / 2.0f), 968.0f, this.icon.getWidth(), this.icon.getHeight());
        this.icon.setPosition(getX(), getY());
        this.font = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);
        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                SoundPlayer.play("click");
                // Each flag is inverted on its own, so they stay in step only if they start equal.
                // The caption follows the music flag alone.
                Game.musicEnabled = !Game.musicEnabled;
                Game.soundEnabled = !Game.soundEnabled;
                label = Game.musicEnabled ? "Отключить музыку" : "Включить музыку";
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        this.icon.draw(batch);
        // Uses the actor's full bounds as the text box, with alignment 1 (centred) and scale 0.6.
        TextRenderer.drawText(batch, this.font, this.label, getX(), getY(), 0.6f, Color.WHITE, getWidth(), 1, false, getHeight());
    }
}
