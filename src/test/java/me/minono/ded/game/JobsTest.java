/*
 * Runs each user-facing job end to end through the running game. Each test calls the Harness
 * helpers in the same order: it starts or restarts the game, optionally with preset preference
 * key/value pairs, moves between screens with taps and key presses, and waits with until or
 * frames. It then checks the current screen class, the speech bubble text, button labels read by
 * field name, stored preferences, files written to GALLERY and lines in log. The small helpers at
 * the top look up the single SpeechBubble, StateButton or ActionButton held by the game context.
 * Tests that speed up the clock through dt set it back to 1/60 afterwards.
 */
package me.minono.ded.game;

import static me.minono.ded.game.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import me.minono.ded.game.core.*;
import me.minono.ded.game.desktop.DesktopLauncher;
import me.minono.ded.game.scene.*;
import me.minono.ded.game.screen.*;
import me.minono.ded.game.tree.LevelTree;
import me.minono.ded.game.ui.*;
import me.minono.engine.core.Context;
import org.junit.jupiter.api.Test;

/** One test per job of shared/jobs.md, through the running game. */
class JobsTest {
    /** A tree 0 saved with one plain toy (toy 6) on it. */
    static final String[] DECORATED = {"tree2_0", "6,100.0,200.0"};

    /**
     * Reads the bubble inside on, like every other lookup here, so the game state is read on the
     * game's own thread.
     */
    static String text() {
        return on(() -> game.get(SpeechBubble.class).getText());
    }

    /**
     * Button captions are read from their private label field, not from a rendered widget.
     */
    static String label(Object button) {
        return get(button, "label");
    }

    static StateButton stateButton() {
        return on(() -> game.get(StateButton.class));
    }

    static ActionButton actionButton() {
        return on(() -> game.get(ActionButton.class));
    }

    /**
     * The tree screen's play button starts the snowball game. The helper blocks until
     * MainMenuScreen is current, so callers get the screen that holds gameStage and the level bar.
     */
    static MainMenuScreen play(TreeScreen s) {
        tap((Actor) get(s, "playButton"));
        until(() -> game.getCurrentScreen() instanceof MainMenuScreen);
        return screen(MainMenuScreen.class);
    }

    /**
     * The pause screen is reached through the ScreenLinkPanel in the game HUD; it is found by
     * class, not by name.
     */
    static void pause(MainMenuScreen m) {
        tap(find(m.getHud().getRoot(), ScreenLinkPanel.class));
        until(() -> game.getCurrentScreen() instanceof PauseScreen);
    }

    static void tapBalls(GameStage stage) {
        // Only snowballs with a nonzero width are tapped, which skips balls not yet grown. Taps
        // are not sent to balls above y 1400.
        for (Actor a : stage.getChildren())
            if (a instanceof Snowball && a.getWidth() > 0 && a.getY() < 1400) tap(a); // below the pause button
    }

    @Test
    void job01_startShowsTheTreeChooser() throws Exception {
        start();
        assertTrue(screen() instanceof DressUpScreen);
        assertEquals("Выбери ёлочку, которую хочешь нарядить!", text());
        // Both the game's own asset set and the Caveat font loaded through the shared asset
        // manager must be ready once the first screen is up.
        assertTrue(on(() -> game.get(Assets.class).isLoaded() && Game.getInstance().assetManager.isLoaded("fonts/caveat.fnt")));
    }

    @Test
    void job02_arrowsChooseTheTreeToDecorate() throws Exception {
        start();
        // Moves two arrow steps from tree 0. The tree screen that opens must carry tree id 2.
        choose(2);
        assertEquals("Нарядить эту ёлочку", label(stateButton()));
        TreeScreen s = openTree();
        assertEquals(2, find(s.getStage().getRoot(), TreeScene.class).getTreeId());
    }

    @Test
    void job03_videosUnlockTree3() throws Exception {
        start();
        choose(3);
        StateButton button = stateButton();
        // Tree 3 starts needing ten videos. Each tap counts one: 10 becomes 9 after the first, and
        // nine more reach 0, which opens the tree. The stored counter is then left at 0, not
        // removed.
        assertEquals("Посмотреть 10 видео", label(button));
        tap(button);
        assertEquals("Посмотреть 9 видео", label(button));
        for (int i = 0; i < 9; i++) tap(button);
        until(() -> game.getCurrentScreen() instanceof TreeScreen);
        assertEquals(3, tree().getTreeId());
        assertEquals(0, prefs().getInteger("count_video_watch", -1));
    }

    @Test
    void job04_tree4IsBought() throws Exception {
        start();
        choose(4);
        StateButton button = stateButton();
        assertEquals("Купить за 29 руб.", label(button));
        tap(button);
        // Gives the purchase request a few frames to reach the store. The log must show the
        // TREE_UNLOCK product id.
        frames(3);
        assertTrue(log.stream().anyMatch(m -> m.contains(Products.TREE_UNLOCK.id)), "the store was asked");
        assertTrue(screen() instanceof DressUpScreen);
        // No purchase was completed, so the chooser stays and the price label is unchanged.
        assertEquals("Купить за 29 руб.", label(button));
        // Marks the product as bought by writing its id straight into preferences.
        run(() -> Game.getInstance().preferences.putBoolean(Products.TREE_UNLOCK.id, true));
        // Stepping one tree back and forward again makes the button refresh. It then reads the new
        // purchase flag and offers to decorate tree 4.
        choose(-1);
        choose(1);
        assertEquals("Нарядить эту ёлочку", label(button));
        openTree();
        assertEquals(4, tree().getTreeId());
    }

    @Test
    void job05_toyIsDraggedOntoTheTreeAndTakenOffByItsLock() throws Exception {
        start();
        TreeScreen s = openTree();
        // Drops toy 0 from the strip at (329, 929), a point on tree 0, so it hangs there.
        place(strip(0, ToySlot.Mode.NORMAL), s.getStage(), 329, 929);
        ToySlot fence = on(() -> tree().findToy(0, ToySlot.Mode.NORMAL));
        assertNotNull(fence, "the toy hangs on the tree");
        assertNotNull(get(fence, "floatingImages"), "toy 0 adds the fence");
        ToySlot locked = strip(0, ToySlot.Mode.NORMAL);
        assertTrue((boolean) get(locked, "busy"), "its slot in the strip is locked");
        // The strip slot stays in the strip while its toy hangs on the tree. Tapping the locked
        // slot removes that toy from the tree and unlocks the slot again.
        tap(locked);
        assertNull(on(() -> tree().findToy(0, ToySlot.Mode.NORMAL)), "tapping the lock takes it off");
        assertFalse((boolean) get(locked, "busy"));
    }

    @Test
    void job06_grandpaHintTakesTwoStepsAndIsNotShownAgain() throws Exception {
        start();
        TreeScreen s = openTree();
        GrandpaScene ded = find(s.getHud().getRoot(), GrandpaScene.class);
        Actor ok = get(ded, "button");
        // The grandpa's OK button is added to a stage only after a delay, so the test waits for it
        // before tapping.
        until(() -> ok.getStage() != null);
        // The first tap swaps in the placing hint. The second closes the grandpa and stores
        // ded_view as false.
        tap(ok);
        assertTrue(((String) get(ded, "hint")).startsWith("Чтобы поместить на ёлочку игрушку"));
        tap(ok);
        until(() -> ded.getStage() == null);
        assertFalse(prefs().getBoolean("ded_view", true));
        // Leaves the empty tree with BACK and opens it again. With ded_view stored false, no
        // GrandpaScene is added this time.
        key(Keys.BACK);
        openTree();
        assertNull(find(s.getHud().getRoot(), GrandpaScene.class));
    }

    @Test
    void job07_savedTreeComesBackOnTheNextStart() throws Exception {
        start(DECORATED);
        TreeScreen s = openTree();
        // Closing a decorated tree asks whether to clear it. The state button offers to save
        // instead, and saving goes back to the chooser.
        tap((Actor) get(s, "closeButton"));
        assertEquals("Очистить ёлочку?", text());
        assertEquals("Очистить", get(actionButton(), "caption"));
        assertEquals("Сохранить", label(stateButton()));
        tap(stateButton());
        assertTrue(screen() instanceof DressUpScreen);
        // After a restart the saved string "6,100.0,200.0" is read back: toy 6 in NORMAL mode at x
        // 100 and y 200.
        restart();
        ToySlot toy = on(() -> tree().findToy(6, ToySlot.Mode.NORMAL));
        assertEquals(100f, toy.getX());
        assertEquals(200f, toy.getY());
    }

    @Test
    void job08_treePictureGoesToTheHostsShare() throws Exception {
        start(DECORATED);
        TreeScreen s = openTree();
        tap((Actor) get(s, "shareButton"));
        // Sharing is asynchronous, so the test waits for the share message in the log before
        // looking for the file.
        until(() -> log.stream().anyMatch(m -> m.startsWith("Ёлочка для друга: ")));
        // Exactly one non-empty share_*.png must be written to GALLERY.
        File[] shared = GALLERY.listFiles((d, n) -> n.startsWith("share_") && n.endsWith(".png"));
        assertEquals(1, shared.length);
        assertTrue(shared[0].length() > 0);
    }

    @Test
    void job09_savePictureWritesAFileAndSaysWhere() throws Exception {
        start(DECORATED);
        TreeScreen s = openTree();
        tap(s.getSavePanel());
        until(() -> log.stream().anyMatch(m -> m.startsWith("Сохранено в: ")));
        String message = log.stream().filter(m -> m.startsWith("Сохранено в: ")).findFirst().get();
        // The log line carries the written path after its fixed prefix. The file must be a
        // non-empty tree_* file directly inside GALLERY.
        File file = new File(message.substring("Сохранено в: ".length()));
        assertTrue(file.getName().startsWith("tree_") && file.isFile() && file.length() > 0);
        assertEquals(GALLERY.getAbsoluteFile(), file.getParentFile());
    }

    @Test
    void job10_bannerStaysUnpaidAndGoesWhenBought() throws Exception {
        start();
        LevelTree strip = openTree().getToyStrip();
        PurchaseBanner toys = find(strip, PurchaseBanner.class);
        tap((Actor) get(toys, "buyButton"));
        // The toys purchase is only requested, so after a few frames the banner is still a child
        // of the strip.
        frames(5);
        assertSame(strip, toys.getParent(), "unpaid: the banner stays");
        // The item two children after the banner sits at x 262 while the banner is there.
        PurchaseBanner next = on(() -> (PurchaseBanner) strip.getChildren().get(strip.getChildren().indexOf(toys, true) + 2));
        assertEquals(262f, next.getX(), 0.01f);
        run(() -> Game.getInstance().preferences.putBoolean(Products.TOYS.id, true));
        // Once the TOYS flag is set, the banner leaves the strip. The test waits for the strip's
        // animation to end, and the later item then sits at x 18.
        until(() -> toys.getParent() == null && !strip.isAnimating());
        assertEquals(18f, next.getX(), 0.01f, "the items shift into its place");
        assertNotNull(strip(0, ToySlot.Mode.BUY), "the hundred toys are added");
    }

    @Test
    void job11_snowballGame() throws Exception {
        start(DECORATED);
        MainMenuScreen m = play(openTree());
        LevelButton bar = m.getLevelButton();
        assertEquals("Понятно", label(bar));
        // Four taps step through the help pages. After them help is stored false and the bar shows
        // its normal caption.
        for (int i = 0; i < 4; i++) tap(bar);
        assertFalse(prefs().getBoolean("help", true));
        assertEquals("Ёлочка", label(bar));
        GameStage stage = get(m, "gameStage");
        // Waits until the game stage is shown and a snowball has come down below y 1400, where
        // tapBalls and a tap can reach it.
        until(() -> stage.getStage() != null && search(stage, Snowball.class) != null
                && search(stage, Snowball.class).getY() < 1400);
        int balls = get(stage, "ballsLeft");
        Snowball ball = find(stage, Snowball.class);
        while ((int) get(ball, "hitsLeft") > 0) tap(ball);
        assertEquals(balls - 1, (int) get(stage, "ballsLeft"));
        int steps = get(bar, "stepsLeft");
        // While the game runs, the level bar loses steps. As it does, decorated toy 6 is taken off
        // the tree, so the loop waits for both.
        until(() -> (int) get(bar, "stepsLeft") < steps);
        until(() -> tree().findToy(6, ToySlot.Mode.NORMAL) == null);
        // A larger frame step runs the game to its end faster. It is restored straight after
        // EndScreen appears so later frames use the normal step.
        dt = 0.2f;
        until(() -> game.getCurrentScreen() instanceof EndScreen);
        dt = 1 / 60f;
        assertEquals("Конец игры!", get(on(() -> game.get(TextLabel.class)), "text"));
        assertEquals("К выбору ёлочек", get(actionButton(), "caption"));
    }

    @Test
    void job12_everyTenthLevelUnlocksALevelToy() throws Exception {
        // Starts with help stored false so the game opens without the help pages.
        start("tree2_0", "6,100.0,200.0", "help", "false");
        MainMenuScreen m = play(openTree());
        GameStage stage = get(m, "gameStage");
        run(() -> {
            // Setting level 9 and rebuilding the wave makes clearing it the tenth level, which
            // earns a level toy.
            stage.setLevel(9);
            stage.updateLevel();
        });
        // Frames of 0.1 s keep balls falling quickly, and every frame's check taps all reachable
        // balls until WinScreen shows.
        dt = 0.1f;
        until(() -> {
            tapBalls(stage);
            return game.getCurrentScreen() instanceof WinScreen;
        });
        dt = 1 / 60f;
        assertEquals("Поздравляем", get(on(() -> game.get(TextLabel.class)), "text"));
        assertEquals("Ты прошёл 10 уровней и получил новое украшения для фона!", text());
        assertEquals("Получить украшение", label(stateButton()));
        tap(stateButton());
        until(() -> game.getCurrentScreen() instanceof MainMenuScreen);
        pause(m);
        // The pause screen's return button is found by actor name. It leads back to the tree,
        // where the earned LEVEL toy 0 is now in the strip.
        tap(named(screen(PauseScreen.class).getStage().getRoot(), "ReturnButton"));
        assertTrue(screen() instanceof TreeScreen);
        assertNotNull(strip(0, ToySlot.Mode.LEVEL));
    }

    @Test
    void job13_pauseMenu() throws Exception {
        start("tree2_0", "6,100.0,200.0", "help", "false");
        MainMenuScreen m = play(openTree());
        pause(m);
        MusicToggleButton music = find(screen(PauseScreen.class).getStage().getRoot(), MusicToggleButton.class);
        // Each tap flips the static Game.musicEnabled flag and the caption between turning music
        // on and off.
        tap(music);
        assertEquals("Включить музыку", label(music));
        assertFalse(Game.musicEnabled);
        tap(music);
        assertEquals("Отключить музыку", label(music));
        assertEquals("Подпишись на нас", get(actionButton(), "caption"));
        tap(actionButton());
        // The action button opens the studio page. The address that was opened is recorded in the
        // harness's uri field.
        assertEquals("https://www.instagram.com/example_studio/", uri);
        assertEquals("Продолжить", label(stateButton()));
        tap(stateButton());
        assertTrue(screen() instanceof MainMenuScreen);
        pause(m);
        tap(named(screen(PauseScreen.class).getStage().getRoot(), "ReturnButton"));
        assertTrue(screen() instanceof TreeScreen);
    }

    @Test
    void job14_backKeyOnEachScreen() throws Exception {
        start("tree2_0", "6,100.0,200.0", "help", "false");
        // BACK on the chooser opens the exit question. Its state button cancels and returns to the
        // chooser.
        key(Keys.BACK);
        assertTrue(screen() instanceof ExitScreen);
        assertEquals("Выйти из игры?", text());
        tap(stateButton());
        assertTrue(screen() instanceof DressUpScreen);
        MainMenuScreen m = play(openTree());
        pause(m);
        // BACK on the pause screen resumes the game rather than leaving it.
        key(Keys.BACK);
        assertTrue(screen() instanceof MainMenuScreen);
        pause(m);
        tap(named(screen(PauseScreen.class).getStage().getRoot(), "ReturnButton"));
        // BACK on a decorated tree asks to clear it, and the state button keeps it. ESCAPE is
        // handled like BACK: on the screen reached from there it brings a dialog whose action
        // button quits the game, which the harness records in exited.
        key(Keys.BACK);
        assertEquals("Очистить ёлочку?", text());
        tap(stateButton());
        key(Keys.ESCAPE);
        assertEquals("Мне ваша ёлочка...", get(actionButton(), "caption"));
        tap(actionButton());
        assertTrue(exited);
    }

    @Test
    void job15_treeEditorMarksTriangles() throws Exception {
        start();
        // The window size is set before launch so the editor context starts at 1920 by 1080.
        width = 1920;
        height = 1080;
        launch(new DesktopLauncher.EditorContext());
        Actor editor = on(() -> game.getCurrentScreen().getStage().getRoot().getChildren().first());
        // Three taps mark one triangle. ENTER prints it with the last tapped point first: (200,
        // 400), then (100, 100) and (320, 100).
        for (float[] p : new float[][] {{100, 100}, {320, 100}, {200, 400}}) tapAt(point(editor, p[0], p[1]));
        assertEquals("200.0,400.0:100.0,100.0:320.0,100.0", printed(Keys.ENTER));
        // One RIGHT and one UP press move only that first printed point, by 2 each, from (200,
        // 400) to (202, 402).
        key(Keys.RIGHT);
        key(Keys.UP);
        assertEquals("202.0,402.0:100.0,100.0:320.0,100.0", printed(Keys.ENTER));
        // D undoes the triangle, so ENTER prints nothing.
        key(Keys.D);
        assertEquals("", printed(Keys.ENTER), "undone: no triangle left");
    }

    /**
     * Captures what the editor prints to System.out while one key is handled.
     */
    static String printed(int keycode) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Autoflush is on so that each println reaches the buffer before it is read.
        System.setOut(new PrintStream(buffer, true));
        try {
            key(keycode);
        } finally {
            System.setOut(out);
        }
        // Trimming drops the trailing line break, so an empty print compares equal to "".
        return buffer.toString().trim();
    }
}
