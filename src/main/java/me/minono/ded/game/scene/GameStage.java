package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.g2d.n;

import java.util.Random;

import me.minono.ded.game.core.Assets;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.core.SoundPlayer;
import me.minono.ded.game.core.TextRenderer;
import me.minono.ded.game.tree.LevelList;
import me.minono.ded.game.ui.CountBadge;
import me.minono.ded.game.screen.EndScreen;
import me.minono.ded.game.screen.MainMenuScreen;
import me.minono.ded.game.screen.WinScreen;
import me.minono.engine.core.Context;

public class GameStage extends com.badlogic.gdx.f.a.e {

    private final com.badlogic.gdx.graphics.g2d.c font;
    private final Context game;
    private final CountBadge counter;
    private final com.badlogic.gdx.f.a.b_2 spawnLayer;
    private final com.badlogic.gdx.f.a.b_2 levelUpLayer;
    private final com.badlogic.gdx.graphics.g2d.l ballRegion;
    private final Random random;

    private int level;
    private int ballsLeft;
    private float spawnOffset;
    private float limitY;
    private com.badlogic.gdx.math.j spawnArea;
    private int maxSpawn;
    private TreeScene progress;

    public GameStage(Context game, CountBadge balls) {
        this.counter = balls;
        this.game = game;

        font = Game.getInstance().assetManager.a("fonts/font_medium.fnt", com.badlogic.gdx.graphics.g2d.c.class);
        random = new Random();
        level = 1;

        spawnLayer = new com.badlogic.gdx.f.a.b_2();
        levelUpLayer = new com.badlogic.gdx.f.a.b_2();
        levelUpLayer.f(0.1f);

        ballRegion = game.get(Assets.class).createSprite(1021);

        n.a regions = Game.getInstance().atlas.a("anim_snow_ball");
        Game.getInstance().fontTable = regions.a(126, 120);
    }

    private void spawnBalls() {
        a(com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(new Runnable() {
            @Override
            public void run() {
                int balls = maxSpawn > 0 ? random.nextInt(maxSpawn) + 1 : 1;

                for (int i = 0; i < balls; i++) {
                    float offset = level < 20 ? spawnOffset + random.nextInt(200) : spawnOffset + random.nextInt(100);

                    if (level < 20) {
                        if (random.nextInt(3) == 1) {
                            offset *= 2.5f;
                        }
                    } else {
                        if (random.nextInt(5) == 1) {
                            offset *= 1.6f;
                        }
                    }

                    int hits = 1;

                    if (random.nextInt(7) == 1) {
                        hits = 2;
                    }

                    Snowball ball = new Snowball(offset, hits);

                    if (random.nextInt(7) == 1 && level >= 10) {
                        ball.a(Game.colorFaint);
                        ball.setTexture(ballRegion);
                    }

                    if (random.nextInt(11) == 1 && level >= 10) {
                        ball.a(Game.colorSoft);
                        ball.setTexture(ballRegion);
                    }

                    // pick random spots above the screen until one is free
                    boolean overlaps = true;

                    while (overlaps) {
                        ball.a(60 + random.nextFloat() * 868, 2020 - random.nextInt(200));
                        overlaps = overlapsAny(ball);
                    }

                    b(ball);
                }
            }
        })));
    }

    private boolean overlapsAny(Snowball ball) {
        for (com.badlogic.gdx.f.a.b_2 element : y()) {
            boolean leftOver = ball.j() > element.j() && ball.j() < element.j() + element.l() && ball.k() > element.k() && ball.k() < element.k() + element.m();
            boolean rightOver = ball.j() + ball.l() > element.j() && ball.j() + ball.l() < element.j() + element.l() && ball.k() > element.k() && ball.k() < element.k() + element.m();

            if (leftOver || rightOver) {
                return true;
            }
        }

        return false;
    }

    public void updateLevel() {
        LevelButton button = game.getScreen(MainMenuScreen.class).getBackground();
        int segments;

        if (level < 20) {
            ballsLeft = (int) (level * 2f + 7);
            spawnOffset = 8 * level;

            segments = (int) (23 - level / 1.2f);
        } else {
            ballsLeft = (int) (level * 2.3f + 7);
            spawnOffset = 3.7f * level;

            segments = 23 - level / 3;
        }

        button.setSegments(segments);
        counter.setCount(ballsLeft);

        if (level == 1) {
            maxSpawn = 0;
        }

        if (level >= 2) {
            maxSpawn = 2;
        }

        if (level >= 10) {
            maxSpawn = 3;
        }

        if (level >= 20) {
            maxSpawn = 4;
        }

        button.animateFill();
    }

    public void onBallLanded() {
        SoundPlayer.play("snow_bal_2");
        progress.toggleRandomToy();

        boolean end = game.getScreen(MainMenuScreen.class).getBackground().takeStep();

        if (end) {
            game.getScreen(MainMenuScreen.class).buildMenu();
            game.setScreen(EndScreen.class);
        }
    }

    public void onRoundEnd() {
        ballsLeft--;

        counter.setCount(ballsLeft);

        if (ballsLeft == 0) {
            level += 1;

            spawnLayer.b().clear();

            levelUpLayer.a(
                    com.badlogic.gdx.f.a.a.a.a(
                            com.badlogic.gdx.f.a.a.a.c(0.8f, 0.8f, 0.7f),
                            com.badlogic.gdx.f.a.a.a.a(1f),
                            com.badlogic.gdx.f.a.a.a.c(0.1f, 0.1f, 0.2f),
                            com.badlogic.gdx.f.a.a.a.a(new Runnable() {
                                @Override
                                public void run() {
                                    startRound();
                                }
                            })
                    )
            );

            if (level % 10 == 0) {
                int levelIndex = level / 10 - 1;

                if (!Game.getInstance().preferences.getBoolean("lev_toy_" + levelIndex)) {
                    game.getScreen(WinScreen.class).setLevel(level);
                    game.setScreen(WinScreen.class);
                }

                if (level == 40) {
                    game.getScreen(MainMenuScreen.class).setDifficulty(1);
                    level = 1;
                } else {
                    game.getScreen(MainMenuScreen.class).setDifficulty(level);
                }
            }

            updateLevel();
        }
    }

    public void startRound() {
        b(spawnLayer);
        spawnLayer.b().clear();

        spawnLayer.a(com.badlogic.gdx.f.a.a.a.a(-1, com.badlogic.gdx.f.a.a.a.a(com.badlogic.gdx.f.a.a.a.a(new Runnable() {
            @Override
            public void run() {
                spawnBalls();
            }
        }), com.badlogic.gdx.f.a.a.a.a(2.25f - level * (level < 20 ? 0.035f : 0.0225f)))));
    }

    public float getLimitY() {
        return limitY;
    }

    public Context getGame() {
        return game;
    }

    @Override
    protected void a(com.badlogic.gdx.f.a.e parent) {
        super.a(parent);

        if (parent != null) {
            b(levelUpLayer);

            if (spawnArea == null) {
                com.badlogic.gdx.graphics.Camera camera = parent.f().j();
                com.badlogic.gdx.math.j clipArea = new com.badlogic.gdx.math.j(0, 0, 1080, 1713);

                spawnArea = new com.badlogic.gdx.math.j();
                com.badlogic.gdx.f.a.c.g.a(camera, parent.f().f().h(), clipArea, spawnArea);
            }

            progress = game.get(LevelList.class).currentItem();

            limitY = progress.k() + progress.m();

            startRound();
        } else {
            spawnLayer.b().clear();
        }
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.b batch, float parentAlpha) {
        com.badlogic.gdx.f.a.c.g.a(spawnArea);
        super.a(batch, parentAlpha);
        com.badlogic.gdx.f.a.c.g.a();

        TextRenderer.drawText(batch, font, level + " из 40", 0, 1837, 0.6f, Game.colorSoft, 1080, 1, false);

        if (levelUpLayer.b().size > 0) {
            System.out.println(levelUpLayer.p());
            TextRenderer.drawText(batch, font, "Новый уровень!", 0, 1670, levelUpLayer.p(), Game.colorFaint, 1080, 1);
        }
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
