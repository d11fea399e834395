/*
 * Checks TreeScene's saved-toy round trip and its hit test. The first test loads three toys in
 * different modes from tree2_0, checks their positions and that saveTree writes the identical
 * string back. The second probes overlapsTriangle with rectangles against tree 0's triangles, and
 * again after the tree moves.
 */
package me.minono.ded.game.scene;

import static me.minono.ded.game.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class TreeSceneTest {

    @Test
    void savedToysKeepTheirModeAndPlace() throws Exception {
        String saved = "6,10.0,20.0;37500,30.0,40.0;57350,50.0,60.0"; // normal 6, bought 0, level 2
        start("tree2_0", saved);
        // Does a restart as well, so the toys are the ones reloaded from storage.
        restart(); // a start that does not open the tree leaves its toys where they were
        TreeScene tree = tree();
        ToySlot normal = on(() -> tree.findToy(6, ToySlot.Mode.NORMAL));
        ToySlot bought = on(() -> tree.findToy(0, ToySlot.Mode.BUY));
        ToySlot level = on(() -> tree.findToy(2, ToySlot.Mode.LEVEL));
        assertEquals("10.0,20.0 30.0,40.0 50.0,60.0", on(() -> normal.getX() + "," + normal.getY() + " "
                + bought.getX() + "," + bought.getY() + " " + level.getX() + "," + level.getY()));
        // saveTree must write back exactly the string that was loaded, with the same order and
        // modes.
        run(tree::saveTree);
        assertEquals(saved, prefs().getString("tree2_0"));
    }

    @Test
    void toyHangsWhereACornerIsInATriangle() throws Exception {
        start();
        TreeScene tree = tree(); // tree 0 at (300, 986); first triangle (0,60) (480,60) (240,357)
        // The rectangle arguments are x, y, width and height; a corner of the rectangle has to
        // fall inside one of the tree's triangles.
        assertTrue(on(() -> tree.overlapsTriangle(500, 1100, 84, 84)), "inside");
        assertTrue(on(() -> tree.overlapsTriangle(250, 936, 100, 150)), "one corner inside");
        assertFalse(on(() -> tree.overlapsTriangle(305, 991, 20, 20)), "under the branches");
        assertFalse(on(() -> tree.overlapsTriangle(0, 0, 84, 84)), "away from the tree");
        run(() -> tree.moveBy(400, 0));
        // After the tree moves 400 to the right, the rectangle that was inside no longer hits,
        // because triangles are tested relative to the tree's position.
        assertFalse(on(() -> tree.overlapsTriangle(500, 1100, 84, 84)), "the triangles move with the tree");
    }
}
