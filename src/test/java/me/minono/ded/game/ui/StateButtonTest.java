/*
 * Checks what the chooser's StateButton offers for the locked trees. The label depends on the
 * stored video counter, the tree_unlock purchase flag and whether a video is available, which the
 * harness's videos flag controls. Trees are reached with choose, moving by arrow steps from the
 * first tree.
 */
package me.minono.ded.game.ui;

import static me.minono.ded.game.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input.Keys;
import me.minono.ded.game.screen.*;
import org.junit.jupiter.api.Test;

class StateButtonTest {

    static String label() {
        return get(on(() -> game.get(StateButton.class)), "label");
    }

    @Test
    void storedVideoCountAndPurchaseDecideTheLockedTrees() throws Exception {
        // start takes several key/value pairs. Here 4 videos are left for tree 3, and the tree
        // purchase is marked as done.
        start("count_video_watch", "4", "tree_unlock", "true");
        choose(3);
        assertEquals("Посмотреть 4 видео", label());
        // One more arrow step reaches the bought tree 4, which offers decorating.
        choose(1);
        assertEquals("Нарядить эту ёлочку", label());
        // A stored count of 0 opens tree 3 without any videos.
        start("count_video_watch", "0");
        choose(3);
        assertEquals("Нарядить эту ёлочку", label());
    }

    @Test
    void withoutAVideoTheButtonWaitsForOne() throws Exception {
        start();
        choose(3);
        StateButton button = on(() -> game.get(StateButton.class));
        // With no video available, the button shows the no-video label, and a tap counts nothing,
        // so count_video_watch is never written and the default -1 is read back.
        videos = false;
        tap(button);
        until(() -> "Нет доступных видео".equals(get(button, "label")));
        tap(button);
        assertEquals(-1, prefs().getInteger("count_video_watch", -1), "no video counted");
        videos = true;
        // Once a video is available again, the label returns to the full count of 10 and a tap
        // counts one.
        until(() -> "Посмотреть 10 видео".equals(get(button, "label")));
        tap(button);
        assertEquals("Посмотреть 9 видео", label());
    }

    @Test
    void lockedTreeStaysLockedAfterReturningToTheChooser() throws Exception {
        start();
        choose(3);
        // BACK on the chooser opens the exit question. Its state button returns to the chooser,
        // which must still show tree 3 as locked.
        key(Keys.BACK);
        tap(on(() -> game.get(StateButton.class)));
        assertTrue(screen() instanceof DressUpScreen);
        assertEquals("Посмотреть 10 видео", label());
    }
}
