/*
 * Draws the bottom progress bar that counts the steps left before the game ends, and serves as the
 * tutorial's continue button in HELP mode. GameStage sets the segment count for each level and
 * takes a step whenever a ball lands, and red balls give one back. draw turns the steps left into
 * the fill width. While animateFill's action runs, the width grows instead, and once the action
 * ends draw snaps it back to the width the steps give.
 */
package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.screen.MainMenuScreen;
import me.minono.engine.core.Context;

public class LevelButton extends Actor {

    private final BitmapFont font;
    /**
     * fill and highlight come from the same sprite; highlight, tinted light grey, stays full width
     * as the empty track behind the fill.
     */
    private final Sprite fill;
    private final Sprite highlight;
    private final Sprite background;

    private String label;
    private LevelMode mode;

    private int stepsLeft;
    private int maxSteps;
    private float stepWidth;
    private float fillWidth;

    public LevelButton(final Context game) {
        Assets assets = game.get(Assets.class);
        background = assets.createSprite(1018);
        fill = assets.createSprite(1020);
        highlight = assets.createSprite(1020);

        // Centred on x 540 by the background's width, but sized to the fill sprite.
        setBounds(540 - background.getWidth() / 2f, 70f, fill.getWidth(), fill.getHeight());

        background.setPosition(getX(), getY());
        background.setColor(Game.colorOffWhite);

        fill.setPosition(getX() + 19, getY() + 19);

        highlight.setPosition(getX() + 19, getY() + 19);
        highlight.setColor(Game.colorLightGrey);

        fillWidth = fill.getWidth();
        font = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);

        setMode(LevelMode.NORMAL);

        addListener(new ActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Taps do nothing in NORMAL mode; in HELP mode they clear the help panel's
                // children and advance it.
                if (mode.equals(LevelMode.HELP)) {
                    SoundPlayer.play("click");

                    TutorialGroup group = game.getScreen(MainMenuScreen.class).getHelpPanel();
                    group.clear();
                    group.nextStep();
                }
            }
        });
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        background.draw(batch);
        highlight.draw(batch);

        // The actor colour set by setMode tints only the fill.
        batch.setColor(getColor());

        // Example: a fill 600 pixels wide in 18 segments gives steps of 33.3 pixels, so 10 steps
        // left draws 333 pixels.
        if (getActions().size == 0) {
            fillWidth = stepWidth * stepsLeft;
        }

        // only the left part of the fill sprite, fillWidth wide, is drawn
        batch.draw(fill.getTexture(), fill.getX(), fill.getY(), 0, 0, fillWidth, fill.getHeight() * fill.getScaleY(), fill.getScaleX(), fill.getScaleY(), 0, fill.getRegionX(), fill.getRegionY(), (int) fillWidth, (int) fill.getHeight(), false, false);
        batch.setColor(Color.WHITE);

        // The font is shared, so its scale is set only for the label and then put back to 1.
        font.getData().setScale(0.6f);
        font.draw(batch, label, getX(), getY() + background.getHeight() / 2 + 0.6f * font.getData().getFirstGlyph().height / 2f, background.getWidth(), 1, false);
        font.getData().setScale(1f);
    }

    public void setMode(LevelMode mode) {
        this.mode = mode;

        Color color;

        switch (mode) {
            case HELP: {
                label = "Понятно";
                color = Game.colorBlue;
            } break;

            case NORMAL: {
                label = "Ёлочка";
                color = Game.colorRed;
            } break;

            default: return;
        }

        setColor(color);
    }

    /**
     * Refills the steps to the new maximum.
     */
    public void setSegments(int segments) {
        this.stepsLeft = segments;
        this.maxSteps = segments;
        this.stepWidth = fill.getWidth() / segments;
    }

    public void animateFill() {
        // The repetitions are half the missing width; from 334 of 600 pixels that is 133
        // repetitions, ending at 600. An odd gap ends one pixel short until draw snaps the width.
        int difference = (int) (fill.getWidth() - fillWidth);

        final int parts = difference / 2;

        // grows the bar by 2 pixels per repetition until it is full
        addAction(
            Actions.repeat(
                parts,
                Actions.sequence(Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        fillWidth += 2f;
                    }
                }))
            )
        );
    }

    /**
     * True only on the call that reaches zero; later calls go negative and return false.
     */
    public boolean takeStep() {
        stepsLeft--;
        return stepsLeft == 0;
    }

    public void returnStep() {
        stepsLeft++;

        // Never exceeds the maximum set by setSegments.
        if (stepsLeft > maxSteps) {
            stepsLeft = maxSteps;
        }
    }

    public static enum LevelMode {
        NORMAL,
        HELP
    }
}
