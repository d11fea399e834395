/*
 * A tappable snowball that falls at 450 plus its own speed per second unless frozen. A plain ball
 * gets its animation frames when attached. It reports a landing when it drops below the
 * GameStage's limitY, and a break to its parent, a GameStage or a TutorialGroup, when tapped
 * enough; either way it then plays the break animation and removes itself at the end. A ball given
 * a sprite is special: landing just removes it, and its last tap changes the level button
 * according to its colour before removal.
 */
package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.screen.EndScreen;
import me.minono.ded.game.screen.MainMenuScreen;
import me.minono.engine.core.Context;

public class Snowball extends Actor {

    private Animation<TextureRegion> frames;

    /**
     * Draw scale for plain balls: 1.6 while a two-hit ball is untouched, and 1 after any tap.
     */
    private float scale = 1;
    /**
     * Advances only after landing, so the break animation starts at its first frame.
     */
    private float stateTime;
    private float fallSpeed;

    private int hitsLeft;
    /**
     * Set once the ball lands or breaks, so each event is reported at most once.
     */
    private boolean landed;
    private boolean frozen;

    private Sprite sprite;

    public Snowball(float fallSpeed, int hitsLeft) {
        this.fallSpeed = fallSpeed;
        stateTime = 0;

        setWidth(160f);
        setHeight(160f);

        this.hitsLeft = hitsLeft;

        if (hitsLeft > 1) {
            scale = 1.6f;
        }

        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Any tap shrinks a big ball back to normal size.
                Snowball.this.hitsLeft--;
                scale = 1f;

                if (Snowball.this.hitsLeft == 0) {
                    SoundPlayer.play("snow_bal_1");

                    // Plain balls only; a ball that has already landed is not reported again.
                    if (!landed && frames != null) {
                        Group parent = Snowball.this.getParent();

                        if (parent instanceof GameStage) {
                            ((GameStage) parent).onBallBroken();
                        } else {
                            ((TutorialGroup) parent).nextStep();
                        }

                        landed = true;

                        // Zero size stops further hits and keeps the broken ball out of
                        // GameStage's overlap checks.
                        Snowball.this.setWidth(0f);
                        Snowball.this.setHeight(0f);
                    }

                    // Special balls have no frames, so they skip the report above and only change
                    // the bar here.
                    if (sprite != null) {
                        // Red gives back a step, capped at the bar's maximum.
                        if (Snowball.this.getColor().equals(Game.colorRed)) {
                            ((GameStage) Snowball.this.getParent()).getGame().getScreen(MainMenuScreen.class).getLevelButton().returnStep();
                        }

                        if (Snowball.this.getColor().equals(Game.colorDarkGrey)) {
                            // the last step taken ends the game, as a landed snowball does
                            Context game = ((GameStage) Snowball.this.getParent()).getGame();
                            if (game.getScreen(MainMenuScreen.class).getLevelButton().takeStep()) {
                                game.getScreen(MainMenuScreen.class).resetGame();
                                game.setScreen(EndScreen.class);
                            }
                        }

                        Snowball.this.remove();
                    }
                }
            }
        });
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (landed) {
            stateTime += delta;
        }

        // Frozen balls skip this block, which lets them sit in a TutorialGroup, since the cast
        // below needs a GameStage parent.
        if (!frozen) {
            moveBy(0f, -delta * (fallSpeed + 450));

            GameStage stage = (GameStage) getParent();

            if (stage != null) {
                // A plain ball marks itself landed and starts its animation; a special ball is
                // simply removed.
                if (getY() < stage.getLimitY() && !landed) {
                    if (sprite == null) {
                        stage.onBallLanded();
                        landed = true;
                    } else {
                        remove();
                    }
                }
            }
        }
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);

        if (parent != null && sprite == null) {
            // Row 0 of the shared frames, 0.1 s per frame; special balls never get frames.
            frames = new Animation<>(0.1f, Game.getInstance().snowballFrames[0]);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (frames != null) {
            if (landed) {
                // Removal happens during draw, once the last frame has been shown.
                batch.draw(frames.getKeyFrame(stateTime), getX(), getY());

                if (frames.isAnimationFinished(stateTime)) {
                    remove();
                }
            } else {
                TextureRegion region = frames.getKeyFrames()[0];
                // The first frame, offset by 15 pixels and scaled around its centre.
                batch.draw(region, getX() + 15, getY() + 15, region.getRegionWidth() / 2, region.getRegionHeight() / 2, region.getRegionWidth(), region.getRegionHeight(), scale, scale, 0f);
            }

        }

        if (sprite != null) {
            // The sprite is shared by all special balls, so it is recoloured and moved for each
            // draw and reset to white afterwards.
            sprite.setColor(getColor());
            sprite.setPosition(getX(), getY());
            sprite.draw(batch);
            sprite.setColor(Color.WHITE);
        }

        super.draw(batch, parentAlpha);
    }

    public void setTexture(Sprite sprite) {
        // Special balls always break on a single tap.
        hitsLeft = 1;
        this.sprite = sprite;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }
}
