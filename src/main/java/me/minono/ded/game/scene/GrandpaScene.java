/*
 * Shows an animated character sprite with a phrase cloud and, in tutorial mode, a caption with a
 * confirm button. Attaching to a parent picks the mode: normally only the cloud child is added,
 * but after setReady(true) the scene resets to frame 1, grows in from scale 0 and then adds the
 * button actor to the parent. Each tap advances the frame through setStep; reaching frame 3
 * removes the button, hides the text, runs a shrink action, then removes the scene and stores
 * 'ded_view' as false. Detaching removes the button and cloud and clears the ready flag, so
 * setReady must be called again before every reattach.
 */
package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;

public class GrandpaScene extends Group {

    private float rotation, textY;
    private boolean ready, textVisible;
    private Sprite dedSprite;
    private int step = 1;
    private final PhraseCloud cloud;
    private final BitmapFont lightFont, mediumFont;
    private final Actor button;
    private String hint;

    public GrandpaScene() {
        this(0);
    }

    public GrandpaScene(float rotation) {
        this.rotation = rotation;
        hint = "Наряди ёлочку всем, чем хочешь, чтобы она понравилась деду!";
        dedSprite = new Sprite(Game.getInstance().atlas.findRegion("ded", step));
        cloud = new PhraseCloud();

        dedSprite.setRotation(rotation);
        textY = 665;

        // Texts and buttons
        lightFont = Game.getInstance().assetManager.get("fonts/font_light.fnt", BitmapFont.class);
        mediumFont = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);

        // Invisible hit area; the caption and the button label are both drawn at its x.
        button = new Actor();
        button.setBounds(90, 360, 300, 80);

        button.addListener(new ClickListener() {
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                SoundPlayer.play("click");

                setStep(step + 1);
                // Right-aligns the scene to x 1030 using the width that setStep just took from the
                // new frame.
                setX(1030 - getWidth());
                // Starting from frame 1, the first tap shows frame 2 with the second hint and
                // moves the caption from 665 to 765; the next tap reaches frame 3 and ends the
                // sequence after half a second.
                if (step == 3) {
                    GrandpaScene.this.button.remove();
                    textVisible = false;

                    addAction(Actions.sequence(
                            Actions.delay(0.5f),
                            Actions.scaleTo(0, 0, 0.2f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    GrandpaScene.this.remove();
                                    Game.getInstance().preferences.putBoolean("ded_view", false);
                                }
                            })
                    ));
                }
                else {
                    hint = "Чтобы поместить на ёлочку игрушку нажми и удерживай ее и затем перетаскивай";
                    textY += 100;
                }
            }
        });
    }

    public PhraseCloud getCloud() {
        return cloud;
    }

    @Override
    public void setPosition(float x, float y) {
        super.setPosition(x, y);

        // The cloud is a child, so these are local offsets, and it keeps the same place relative
        // to the scene whatever x and y are passed.
        cloud.setPosition(-278, 349);
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);

        if (parent != null) {
            if (!ready)
                addActor(cloud);
            else {
                setStep(1);
                setScale(0);
                addAction(Actions.sequence(
                        Actions.scaleTo(1, 1, 0.2f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                textVisible = true;
                                // The button is added to the parent rather than to this group, so
                                // the scale animation does not apply to its hit area.
                                parent.addActor(button);
                            }
                        })
                ));
            }
        }
        else {
            button.remove();
            cloud.remove();
            ready = false;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        // Draw caption text
        if (textVisible) {
            // The fonts are shared assets, so scale and colour are set only for these draws and
            // reset to 1 and white afterwards.
            lightFont.getData().setScale(0.46f);
            lightFont.setColor(Game.colorGrey);
            lightFont.draw(batch, hint, button.getX(), textY, 440, 8, true);
            lightFont.setColor(Color.WHITE);
            lightFont.getData().setScale(1);

            // Draw button text
            mediumFont.getData().setScale(0.6f);
            mediumFont.setColor(Game.colorBlue);
            mediumFont.draw(batch, "Понятно", button.getX(), 427);
            mediumFont.setColor(Color.WHITE);
            mediumFont.getData().setScale(1);
        }

        // Draw sprite
        dedSprite.setPosition(getX(), getY());
        dedSprite.draw(batch);
    }

    public void setStep(int step) {
        this.step = step;
        dedSprite = new Sprite(Game.getInstance().atlas.findRegion("ded", step));
        dedSprite.setRotation(rotation);
        // Sizing the actor to the new region keeps width-based placement matched to the current
        // frame.
        setWidth((float) dedSprite.getRegionWidth());
        setHeight(dedSprite.getRegionHeight());
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

}
