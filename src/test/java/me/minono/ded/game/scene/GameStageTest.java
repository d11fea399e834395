/*
 * Checks the snowball game's level rules by driving GameStage and the level bar directly inside
 * the running game. The helpers set a level and rebuild its wave, or break every ball of the
 * current wave. Each test then reads the private counters level, ballsLeft, maxSpawn, stepsLeft
 * and difficulty by field name, and reads which screen is current. The last two tests hang
 * hand-built frozen snowballs of a chosen colour and tap them to see how the bar's steps change.
 */
package me.minono.ded.game.scene;

import static me.minono.ded.game.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.screen.*;
import org.junit.jupiter.api.Test;

class GameStageTest {

    /**
     * The stage lives in a field of MainMenuScreen, which exists before the game screen is shown.
     */
    static GameStage stage() {
        return get(screen(MainMenuScreen.class), "gameStage");
    }

    /**
     * setLevel alone does not rebuild the wave. updateLevel runs in the same game-thread call so
     * the wave and the bar match the new level.
     */
    static void level(GameStage stage, int level) {
        run(() -> {
            stage.setLevel(level);
            stage.updateLevel();
        });
    }

    /** Breaks every snowball of the wave. */
    static void clearWave(GameStage stage) {
        run(() -> {
            // The count is read once before the loop, because every onBallBroken call lowers
            // ballsLeft. The last call clears the wave.
            for (int i = get(stage, "ballsLeft"); i > 0; i--) stage.onBallBroken();
        });
    }

    @Test
    void waveSizeStepsAndSpawnGrowWithTheLevel() throws Exception {
        start();
        GameStage stage = stage();
        LevelButton bar = screen(MainMenuScreen.class).getLevelButton();
        // Each row is level, ballsLeft, stepsLeft and maxSpawn. For example, level 1 gives 9
        // balls, 22 bar steps and spawn 0, while level 20 gives 53 balls, 17 steps and spawn 4.
        int[][] expected = {{1, 9, 22, 0}, {2, 11, 21, 2}, {10, 27, 14, 3}, {19, 45, 7, 3}, {20, 53, 17, 4}, {39, 96, 10, 4}};
        for (int[] e : expected) {
            level(stage, e[0]);
            // The level itself is placed in the compared array, so a failing row shows which level
            // it was.
            assertArrayEquals(e, new int[] {e[0], get(stage, "ballsLeft"), get(bar, "stepsLeft"), get(stage, "maxSpawn")});
        }
    }

    @Test
    void clearedWaveIsANewLevel() throws Exception {
        start();
        GameStage stage = stage();
        level(stage, 1);
        clearWave(stage);
        // Clearing level 1 moves to level 2 with 11 balls, matching row two of the table above.
        assertEquals(2, (int) get(stage, "level"));
        assertEquals(11, (int) get(stage, "ballsLeft"));
        assertTrue(on(() -> ((Actor) get(stage, "levelUpLayer")).getActions().size > 0),
                "«Новый уровень!» shows");
        // Below level 10 a cleared wave only shows the level-up layer; the current screen is not
        // changed.
        assertTrue(screen() instanceof DressUpScreen);
    }

    @Test
    void tenthLevelShowsTheWinScreenOnlyForANewToy() throws Exception {
        // lev_toy_1 is preset as unlocked. Level 10 then unlocks lev_toy_0 and shows WinScreen,
        // while level 20 finds its toy already unlocked and shows no WinScreen.
        start("lev_toy_1", "true");
        GameStage stage = stage();
        level(stage, 9);
        clearWave(stage);
        assertTrue(screen() instanceof WinScreen);
        assertTrue(prefs().getBoolean("lev_toy_0"));
        assertEquals(10, (int) get(screen(MainMenuScreen.class), "difficulty"));
        // Goes back to the chooser so the next check can tell whether level 20 changes the screen.
        run(() -> game.setScreen(DressUpScreen.class));
        level(stage, 19);
        clearWave(stage);
        assertTrue(screen() instanceof DressUpScreen, "toy of level 20 already unlocked");
        assertEquals(20, (int) get(screen(MainMenuScreen.class), "difficulty"));
    }

    @Test
    void level40WrapsToLevel1() throws Exception {
        start();
        GameStage stage = stage();
        // Clearing level 39 reaches 40, which unlocks lev_toy_3 and starts over at level 1 with 9
        // balls and difficulty 1.
        level(stage, 39);
        clearWave(stage);
        assertTrue(screen() instanceof WinScreen);
        assertTrue(on(() -> game.get(SpeechBubble.class).getText()).startsWith("Ты прошел все уровни в игре."));
        assertTrue(prefs().getBoolean("lev_toy_3"));
        assertEquals(1, (int) get(stage, "level"));
        assertEquals(9, (int) get(stage, "ballsLeft"));
        assertEquals(1, (int) get(screen(MainMenuScreen.class), "difficulty"));
    }

    @Test
    void barStepsAreTakenAndGivenBackUpToItsSize() throws Exception {
        start();
        LevelButton bar = screen(MainMenuScreen.class).getLevelButton();
        // With 2 segments, takeStep returns false while steps remain. After one step is taken, two
        // returns still leave only 2, so the bar never goes above its size. The second take after
        // that empties it and returns true.
        run(() -> bar.setSegments(2));
        assertFalse(on(bar::takeStep));
        run(bar::returnStep);
        run(bar::returnStep);
        assertEquals(2, (int) get(bar, "stepsLeft"));
        assertFalse(on(bar::takeStep));
        assertTrue(on(bar::takeStep), "the bar is used up");
    }

    /** A red or dark snowball hanging in the running game. */
    static Snowball ball(GameStage stage, com.badlogic.gdx.graphics.Color colour) {
        return on(() -> {
            // The ball is frozen and placed at (500, 1300), below y 1400, so it stays where a tap
            // can reach it.
            Snowball ball = new Snowball(0, 1);
            ball.setTexture(new Sprite(Game.getInstance().atlas.findRegion("toy", 0)));
            ball.setColor(colour);
            ball.setFrozen(true);
            ball.setPosition(500, 1300);
            stage.addActor(ball);
            return ball;
        });
    }

    @Test
    void redSnowballGivesAStepBackDarkOneTakesOne() throws Exception {
        start("help", "false");
        run(() -> game.setScreen(MainMenuScreen.class));
        GameStage stage = stage();
        LevelButton bar = screen(MainMenuScreen.class).getLevelButton();
        run(() -> {
            bar.setSegments(5);
            // Five segments minus two taken leaves 3. A red ball gives one back, making 4, and two
            // dark balls take two, leaving 2.
            bar.takeStep();
            bar.takeStep();
        });
        tap(ball(stage, Game.colorRed));
        assertEquals(4, (int) get(bar, "stepsLeft"));
        tap(ball(stage, Game.colorDarkGrey));
        tap(ball(stage, Game.colorDarkGrey));
        assertEquals(2, (int) get(bar, "stepsLeft"));
    }

    @Test
    void darkSnowballTakingTheLastStepEndsTheGame() throws Exception {
        start("help", "false");
        run(() -> game.setScreen(MainMenuScreen.class));
        GameStage stage = stage();
        // With a single segment, one dark ball takes the last step. Two frames later EndScreen is
        // current.
        run(() -> screen(MainMenuScreen.class).getLevelButton().setSegments(1));
        tap(ball(stage, Game.colorDarkGrey));
        frames(2);
        assertTrue(screen() instanceof EndScreen, "the bar is used up");
    }
}
