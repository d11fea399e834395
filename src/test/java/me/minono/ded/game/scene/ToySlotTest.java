/*
 * Checks how strip toys are placed, taken off and unlocked on the tree screen. Toys are moved with
 * the harness's drag helpers, and slots are read through their busy flag and popup ActionCard.
 * Unlock and purchase states are preset as preference key/value pairs at start, and the test then
 * checks the stored values and the tree string saved under tree2_0.
 */
package me.minono.ded.game.scene;

import static me.minono.ded.game.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import me.minono.ded.game.screen.TreeScreen;
import me.minono.ded.game.tree.LevelTree;
import me.minono.ded.game.ui.ActionCard;
import org.junit.jupiter.api.Test;

class ToySlotTest {

    static final ToySlot.Mode NORMAL = ToySlot.Mode.NORMAL;

    @Test
    void toyDroppedOffTheTreeFliesBackToTheStrip() throws Exception {
        start();
        TreeScreen s = openTree();
        ToySlot toy = strip(6, NORMAL);
        // (100, 300) is off the tree, so the dragged toy flies back into the LevelTree strip and
        // is not found on the tree.
        place(toy, s.getStage(), 100, 300);
        assertTrue(on(() -> toy.getParent() instanceof LevelTree));
        assertNull(on(() -> tree().findToy(6, NORMAL)));
    }

    @Test
    void placedToyDroppedOffTheTreeIsTakenOff() throws Exception {
        // Saved toys are separated by ';'. Each entry is id, x and y.
        start("tree2_0", "6,100.0,200.0;7,300.0,50.0");
        openTree();
        ToySlot toy = on(() -> tree().findToy(6, NORMAL));
        Vector2 from = center(toy), to = point(toy.getStage(), 100, 300);
        down(from);
        // The first 8 steps move the pointer evenly from the toy's center to the target; min(1,
        // i/8) then holds it there for the other 8 steps. Two frames per step let the toy follow.
        for (int i = 1; i <= 16; i++) {
            drag(new Vector2(from).lerp(to, Math.min(1, i / 8f)));
            frames(2);
        }
        // The toy's actions must finish before the release, or the drop would be judged mid-move.
        until(() -> toy.getActions().size == 0);
        up(to);
        assertNull(on(() -> toy.getParent()));
        // Dropping the placed toy off the tree removes it, and the tree is saved again with only
        // toy 7.
        assertEquals("7,300.0,50.0", prefs().getString("tree2_0"), "the tree without it is saved");
    }

    @Test
    void videoToyUnlocksWhenItsCountReachesZero() throws Exception {
        // Presets toy 2's video counter to 2. Each tap on its card counts one video: at 0 the slot
        // unlocks, the card is removed and 0 is stored.
        start("co_to_v_watch_2", "2");
        openTree();
        ToySlot toy = strip(2, NORMAL);
        ActionCard card = get(toy, "popup");
        assertEquals("2 видео", get(card, "label"));
        assertTrue((boolean) get(toy, "busy"));
        tap(card);
        assertEquals("1 видео", get(card, "label"));
        tap(card);
        assertFalse((boolean) get(toy, "busy"));
        assertNull(on(card::getParent));
        assertEquals(0, prefs().getInteger("co_to_v_watch_2", -1));
    }

    @Test
    void noAdsPurchaseEndsVideoLocks() throws Exception {
        // The no_ads flag alone removes the video card and the lock from toy 2.
        start("no_ads", "true");
        openTree();
        assertNull(get(strip(2, NORMAL), "popup"));
        assertFalse((boolean) get(strip(2, NORMAL), "busy"));
    }

    @Test
    void toySoldForRoublesStaysLockedUnpaidAndOpensWhenBought() throws Exception {
        start();
        openTree();
        ToySlot toy = strip(35, NORMAL);
        ActionCard card = get(toy, "popup");
        assertEquals("15 руб.", get(card, "label"));
        tap(card);
        frames(2);
        assertTrue((boolean) get(toy, "busy"));
        // Starting again with toy_35 preset stands for the completed purchase, and the slot then
        // opens.
        start("toy_35", "true");
        openTree();
        assertFalse((boolean) get(strip(35, NORMAL), "busy"));
    }

    @Test
    void newPremiumToyShowsNewUntilFirstPlaced() throws Exception {
        start();
        TreeScreen s = openTree();
        ToySlot toy = strip(54, NORMAL);
        ActionCard card = get(toy, "popup");
        assertEquals("Новое", get(card, "label"));
        place(toy, s.getStage(), 329, 929);
        assertSame(tree(), on(toy::getParent));
        assertNull(on(card::getParent));
        // The first placement clears the card and stores 54newt as false, so the NEW card does not
        // come back after a restart.
        assertFalse(prefs().getBoolean("54newt", true));
        restart();
        openTree();
        assertNull(get(strip(54, NORMAL), "popup"), "not new on the next start");
    }
}
