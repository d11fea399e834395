/*
 * Checks how TreeScreen behaves on leaving and opening it, depending on whether the saved tree has
 * toys. Clearing a decorated tree empties the scene, and it also stores an empty string that
 * survives a restart. A decorated tree opens with the save panel and without the grandpa, and an
 * undecorated tree is left at once on BACK.
 */
package me.minono.ded.game.screen;

import static me.minono.ded.game.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Input.Keys;
import me.minono.ded.game.scene.GrandpaScene;
import me.minono.ded.game.ui.ActionButton;
import org.junit.jupiter.api.Test;

class TreeScreenTest {

    @Test
    void clearingEmptiesAndForgetsTheTree() throws Exception {
        start("tree2_0", "6,100.0,200.0");
        openTree();
        // BACK on a decorated tree asks to clear it, and its ActionButton confirms.
        key(Keys.BACK);
        tap(on(() -> game.get(ActionButton.class)));
        assertTrue(screen() instanceof DressUpScreen);
        // Only one child is left in the tree scene once all toys are removed.
        assertEquals(1, (int) on(() -> tree().getChildren().size));
        assertEquals("", prefs().getString("tree2_0"));
        restart();
        // The stored empty string keeps the tree bare after a restart.
        assertEquals(1, (int) on(() -> tree().getChildren().size));
    }

    @Test
    void decoratedTreeShowsTheGiftPromptWithoutTheGrandpa() throws Exception {
        start("tree2_0", "6,100.0,200.0");
        TreeScreen s = openTree();
        frames(2);
        assertNull(find(s.getHud().getRoot(), GrandpaScene.class));
        // The decorated tree starts with viewEnabled false. The save panel is placed on a stage
        // instead of the grandpa.
        assertFalse((boolean) get(s, "viewEnabled"));
        assertNotNull(on(() -> s.getSavePanel().getStage()));
    }

    @Test
    void undecoratedTreeGoesStraightBack() throws Exception {
        start();
        openTree();
        // With no toys there is nothing to clear, so BACK returns to the chooser without a
        // question.
        key(Keys.BACK);
        assertTrue(screen() instanceof DressUpScreen);
    }
}
