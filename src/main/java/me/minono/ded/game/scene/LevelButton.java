package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.g2d.b;

import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.screen.MainMenuScreen;
import me.minono.engine.core.Context;

public class LevelButton extends com.badlogic.gdx.f.a.b_2 {

    private final com.badlogic.gdx.graphics.g2d.c font;
    private final com.badlogic.gdx.graphics.g2d.l fill;
    private final com.badlogic.gdx.graphics.g2d.l highlight;
    private final com.badlogic.gdx.graphics.g2d.l background;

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

        a(540 - background.d() / 2f, 70f, fill.d(), fill.e());

        background.b(j(), k());
        background.a(Game.colorDark);

        fill.b(j() + 19, k() + 19);

        highlight.b(j() + 19, k() + 19);
        highlight.a(Game.colorStrong);

        fillWidth = fill.d();
        font = Game.getInstance().assetManager.a("fonts/font_medium.fnt", com.badlogic.gdx.graphics.g2d.c.class);

        setMode(LevelMode.NORMAL);

        a(new com.badlogic.gdx.f.a.c.a() {
            @Override
            public void a(com.badlogic.gdx.f.a.f event, float x, float y, int pointer, int button) {
                if (mode.equals(LevelMode.HELP)) {
                    SoundPlayer.play("click");

                    TutorialGroup group = game.getScreen(MainMenuScreen.class).getHelpPanel();
                    group.e();
                    group.nextStep();
                }
            }
        });
    }

    @Override
    public void a(b batch, float parentAlpha) {
        background.a(batch);
        highlight.a(batch);

        batch.a(r());

        if (b().size == 0) {
            fillWidth = stepWidth * stepsLeft;
        }

        // only the left part of the fill sprite, fillWidth wide, is drawn
        batch.a(fill.m(), fill.b(), fill.c(), 0, 0, fillWidth, fill.e() * fill.i(), fill.h(), fill.i(), 0, fill.n(), fill.o(), (int) fillWidth, (int) fill.e(), false, false);
        batch.a(com.badlogic.gdx.graphics.b.c);

        font.e().a(0.6f);
        font.a(batch, label, j(), k() + background.e() / 2 + 0.6f * font.e().a().e / 2f, background.d(), 1, false);
        font.e().a(1f);
    }

    public void setMode(LevelMode mode) {
        this.mode = mode;

        com.badlogic.gdx.graphics.Color color;

        switch (mode) {
            case HELP: {
                label = "Понятно";
                color = Game.colorBright;
            } break;

            case NORMAL: {
                label = "Ёлочка";
                color = Game.colorFaint;
            } break;

            default: return;
        }

        a(color);
    }

    public void setSegments(int segments) {
        this.stepsLeft = segments;
        this.maxSteps = segments;
        this.stepWidth = fill.d() / segments;
    }

    public void animateFill() {
        int difference = (int) (fill.d() - fillWidth);

        final int parts = difference / 2;

        // grows the bar by 2 pixels per repetition until it is full
        a(
            com.badlogic.gdx.f.a.a.a.a(
                parts,
                com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(new Runnable() {
                    @Override
                    public void run() {
                        fillWidth += 2f;
                    }
                }))
            )
        );
    }

    public boolean takeStep() {
        stepsLeft--;
        return stepsLeft == 0;
    }

    public void returnStep() {
        stepsLeft++;

        if (stepsLeft > maxSteps) {
            stepsLeft = maxSteps;
        }
    }

    public static enum LevelMode {
        NORMAL,
        HELP
    }
}
