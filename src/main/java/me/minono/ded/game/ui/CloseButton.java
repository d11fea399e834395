/*
 * Draws a close button at a fixed position: a frame, an icon sprite, and a close glyph from the
 * atlas tinted with the actor's colour. A touch anywhere on it calls close on the tree screen
 * obtained from the context.
 */
package me.minono.ded.game.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import me.minono.engine.core.Context;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.screen.TreeScreen;

public class CloseButton extends Actor {
    private final Sprite frame;
    private final Sprite icon;
    private final TextureAtlas.AtlasRegion closeIcon;

    public CloseButton(Assets assets, final Context context) {
        frame = assets.createSprite(1005);
        frame.setColor(Game.colorOffWhite);
        icon = assets.createSprite(1006);
        setBounds(874f, 1715f, icon.getWidth(), icon.getHeight());
        icon.setPosition(getX(), getY());
        // The frame is offset 5 right and 4 up from the icon's corner.
        frame.setPosition(getX() + 5, getY() + 4);
        closeIcon = Game.getInstance().atlas.findRegion("close_btn");
        // A capture listener is notified during the capture phase, before listeners on the touched
        // target. The action fires on touch down, not on release.
        addCaptureListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                context.getScreen(TreeScreen.class).close();
            }
        });
        // The actor colour is used only as the glyph tint in draw; it does not affect the frame or
        // icon sprites.
        setColor(Game.colorGrey);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        frame.draw(batch);
        icon.draw(batch);
        // The batch tint is set for the glyph alone and reset to white afterwards, so later draws
        // in the same batch are not tinted.
        batch.setColor(getColor());
        batch.draw(closeIcon, getX() + getWidth()/2 - closeIcon.getRegionWidth()/2, getY() + getHeight()/2 - closeIcon.getRegionHeight()/2);
        batch.setColor(Color.WHITE);
    }
}
