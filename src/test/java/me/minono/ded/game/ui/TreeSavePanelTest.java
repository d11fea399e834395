/*
 * Checks the save panel's random switch to the grandpa's opinion. A Random that always rolls a
 * fixed value is placed in the panel's random field, and then rollMode is called. Roll 4 keeps the
 * save caption; roll 3 switches to the opinion, which changes the speech bubble and adds a
 * SoundToggle. Playing it and letting it end restores the save caption and the earlier bubble
 * text.
 */
package me.minono.ded.game.ui;

import static me.minono.ded.game.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Random;
import me.minono.ded.game.scene.SpeechBubble;
import org.junit.jupiter.api.Test;

class TreeSavePanelTest {

    /**
     * The subclass ignores the bound and always returns the value, so rollMode takes the same case
     * every time.
     */
    static Random rolling(int value) {
        return new Random() {
            @Override
            public int nextInt(int bound) {
                return value;
            }
        };
    }

    static String text() {
        return on(() -> game.get(SpeechBubble.class).getText());
    }

    @Test
    void savingSometimesOffersTheGrandpasOpinionWhichPlaysAndEnds() throws Exception {
        start("tree2_0", "6,100.0,200.0");
        TreeSavePanel panel = openTree().getSavePanel();
        String before = text();
        set(panel, "random", rolling(4)); // 5 of 9 cases: stays
        run(panel::rollMode);
        assertEquals("Сохранить в галерею", get(panel, "speechText"));
        set(panel, "random", rolling(3)); // 4 of 9 cases: the opinion
        run(panel::rollMode);
        assertEquals("Мнение деда", get(panel, "speechText"));
        assertEquals("Послушай, что думает дед о твоей ёлочке.", text());
        SoundToggle toggle = find(panel, SoundToggle.class);
        // The tap and both reads happen in one game-thread call, before any frame lets the opinion
        // end. This way the Stop caption and the playing music are seen.
        assertEquals("Остановить|true", on(() -> {
            tap(toggle);
            return get(panel, "speechText") + "|" + (get(toggle, "music") != null);
        }));
        frames(2); // the opinion has ended
        assertEquals("Сохранить в галерею", get(panel, "speechText"));
        assertNull(on(toggle::getParent));
        // When the opinion ends, the toggle is removed and the bubble shows its text from before
        // the roll.
        assertEquals(before, text());
    }
}
