/*
 * Runs one level of the snowball game as a group of Snowball children clipped to the play area. A
 * forever-repeating action on spawnLayer calls spawnBalls, which queues a one-shot action that
 * adds a random batch of balls at free spots above the visible area. Each ball calls back here.
 * onBallLanded drops a toy from the current tree and takes a step off the main menu's LevelButton,
 * ending the game when none remain. onBallBroken counts down ballsLeft and, at zero, raises the
 * level, plays the level-up text and restarts spawning, with updateLevel deriving each level's
 * numbers.
 */
package me.minono.ded.game.scene;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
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

public class GameStage extends Group {

    private final BitmapFont font;
    private final Context game;
    private final CountBadge counter;
    /**
     * An empty actor that only carries the repeating spawn action, so clearing its actions stops
     * spawning without touching the actions of the balls or of this group.
     */
    private final Actor spawnLayer;
    /**
     * Its scale, animated in onBallBroken, is read back in draw as the size of the level-up text,
     * and that text shows only while it has an action.
     */
    private final Actor levelUpLayer;
    /**
     * One sprite shared by every red and dark grey ball; Snowball.draw sets its colour and
     * position before each draw.
     */
    private final Sprite ballSprite;
    private final Random random;

    private int level;
    private int ballsLeft;
    private float spawnOffset;
    /**
     * Top edge of the current tree; a ball whose y drops below this counts as landed.
     */
    private float limitY;
    /**
     * Screen-space scissor rectangle, computed once in setParent.
     */
    private Rectangle spawnArea;
    /**
     * Upper bound for balls per batch; 0 means exactly one ball.
     */
    private int maxSpawn;
    private TreeScene tree;

    public GameStage(Context game, CountBadge counter) {
        this.counter = counter;
        this.game = game;

        font = Game.getInstance().assetManager.get("fonts/font_medium.fnt", BitmapFont.class);
        random = new Random();
        level = 1;

        spawnLayer = new Actor();
        levelUpLayer = new Actor();
        levelUpLayer.setScale(0.1f);

        ballSprite = game.get(Assets.class).createSprite(1021);

        TextureAtlas.AtlasRegion regions = Game.getInstance().atlas.findRegion("anim_snow_ball");
        // Cuts the snowball animation into 126 by 120 frames and stores them on the shared Game
        // instance, where each plain Snowball reads row 0 when attached.
        Game.getInstance().snowballFrames = regions.split(126, 120);
    }

    private void spawnBalls() {
        addAction(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                // The 0 case needs its own branch because Random.nextInt(0) throws; with maxSpawn
                // 2 a batch is 1 or 2 balls.
                int balls = maxSpawn > 0 ? random.nextInt(maxSpawn) + 1 : 1;

                for (int i = 0; i < balls; i++) {
                    // The offset is added to the ball's base speed of 450 per second. At level 5
                    // spawnOffset is 40, so the offset is 40 to 239, and a one-in-three roll
                    // turns, say, 100 into 250, for a fall of 700 per second.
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

                    // One ball in seven needs two taps and is drawn larger.
                    int hits = 1;

                    if (random.nextInt(7) == 1) {
                        hits = 2;
                    }

                    Snowball ball = new Snowball(offset, hits);

                    // From level 10 on, a ball may turn red, which gives back a bar step when
                    // tapped, or dark grey, which takes one. Both rolls can pass, and dark grey
                    // then wins because it is applied last; setTexture also drops a two-tap ball
                    // to one tap.
                    if (random.nextInt(7) == 1 && level >= 10) {
                        ball.setColor(Game.colorRed);
                        ball.setTexture(ballSprite);
                    }

                    if (random.nextInt(11) == 1 && level >= 10) {
                        ball.setColor(Game.colorDarkGrey);
                        ball.setTexture(ballSprite);
                    }

                    // pick random spots above the screen until one is free
                    boolean overlaps = true;

                    while (overlaps) {
                        // x runs from 60 to 928 and y from 1821 to 2020.
                        ball.setPosition(60 + random.nextFloat() * 868, 2020 - random.nextInt(200));
                        overlaps = overlapsAny(ball);
                    }

                    addActor(ball);
                }
            }
        })));
    }

    /**
     * Checks only the ball's lower-left and lower-right corners, each strictly inside a child's
     * bounds, so touching edges do not count. The zero-size layer actors and shrunk broken balls
     * never match.
     */
    private boolean overlapsAny(Snowball ball) {
        for (Actor element : getChildren()) {
            boolean leftOver = ball.getX() > element.getX() && ball.getX() < element.getX() + element.getWidth() && ball.getY() > element.getY() && ball.getY() < element.getY() + element.getHeight();
            boolean rightOver = ball.getX() + ball.getWidth() > element.getX() && ball.getX() + ball.getWidth() < element.getX() + element.getWidth() && ball.getY() > element.getY() && ball.getY() < element.getY() + element.getHeight();

            if (leftOver || rightOver) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sets ballsLeft, spawnOffset and the bar segment count from the level, with different slopes
     * from level 20. Level 5 gives 17 balls, offset 40 and (int)(23 − 4.17) = 18 segments; level
     * 20 gives 53 balls, offset 74 and 23 − 6 = 17 segments.
     */
    public void updateLevel() {
        LevelButton button = game.getScreen(MainMenuScreen.class).getLevelButton();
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

        // These checks run in order, so the highest threshold reached sets maxSpawn.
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

        // Grows the bar from its current width back to full; setSegments above has already reset
        // its steps.
        button.animateFill();
    }

    public void onBallLanded() {
        SoundPlayer.play("snow_bal_2");
        tree.dropRandomToy();

        // takeStep is true only on the call that brings the steps to zero.
        boolean end = game.getScreen(MainMenuScreen.class).getLevelButton().takeStep();

        if (end) {
            game.getScreen(MainMenuScreen.class).resetGame();
            game.setScreen(EndScreen.class);
        }
    }

    public void onBallBroken() {
        ballsLeft--;

        counter.setCount(ballsLeft);

        if (ballsLeft == 0) {
            level += 1;

            // Stops spawning during the level-up pause; balls already falling keep going.
            spawnLayer.getActions().clear();

            // The text grows from 0.1 to 0.8 over 0.7 s, holds for 1 s and shrinks over 0.2 s, and
            // then spawning restarts.
            levelUpLayer.addAction(
                    Actions.sequence(
                            Actions.scaleTo(0.8f, 0.8f, 0.7f),
                            Actions.delay(1f),
                            Actions.scaleTo(0.1f, 0.1f, 0.2f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    startRound();
                                }
                            })
                    )
            );

            // Runs every tenth level, with an index of 0 at level 10 up to 3 at level 40. The win
            // screen shows only while the preference for that index is unset, and level 40 wraps
            // back to level 1.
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

            // Runs after any wrap, so the counts match the new level.
            updateLevel();
        }
    }

    /**
     * The pause between batches shrinks with the level: 2.215 s at level 1, 1.585 s at level 19
     * and 1.8 s at level 20. A repeat count of −1 means forever.
     */
    public void startRound() {
        addActor(spawnLayer);
        spawnLayer.getActions().clear();

        spawnLayer.addAction(Actions.repeat(-1, Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                spawnBalls();
            }
        }), Actions.delay(2.25f - level * (level < 20 ? 0.035f : 0.0225f)))));
    }

    public float getLimitY() {
        return limitY;
    }

    public Context getGame() {
        return game;
    }

    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);

        if (parent != null) {
            addActor(levelUpLayer);

            if (spawnArea == null) {
                Camera camera = parent.getStage().getCamera();
                // Clip area in world units, turned through the camera and batch transform into
                // screen pixels for the scissor stack.
                Rectangle clipArea = new Rectangle(0, 0, 1080, 1713);

                spawnArea = new Rectangle();
                ScissorStack.calculateScissors(camera, parent.getStage().getBatch().getTransformMatrix(), clipArea, spawnArea);
            }

            // The tree is fetched on each attach, so limitY follows the current list item.
            tree = game.get(LevelList.class).currentItem();

            limitY = tree.getY() + tree.getHeight();

            startRound();
        } else {
            // Detaching stops spawning but keeps the level and counts.
            spawnLayer.getActions().clear();
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Only the children are clipped; both texts below draw outside the clip.
        ScissorStack.pushScissors(spawnArea);
        super.draw(batch, parentAlpha);
        ScissorStack.popScissors();

        TextRenderer.drawText(batch, font, level + " из 40", 0, 1837, 0.6f, Game.colorDarkGrey, 1080, 1, false);

        // Shown only while the level-up sequence is still running, at its animated scale.
        if (levelUpLayer.getActions().size > 0) {
            System.out.println(levelUpLayer.getScaleX());
            TextRenderer.drawText(batch, font, "Новый уровень!", 0, 1670, levelUpLayer.getScaleX(), Game.colorRed, 1080, 1);
        }
    }

    /**
     * Only stores the level; counts, spawn settings and the bar change when updateLevel next runs.
     */
    public void setLevel(int level) {
        this.level = level;
    }
}
