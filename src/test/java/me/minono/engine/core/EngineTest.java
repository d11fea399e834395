/*
 * Checks the engine's screen switching, input order and storage, apart from the game's own
 * screens. Two small screens log each show and hide call to a shared list. The test switches
 * between them with setScreen and sends back-type keys through the current input processor. It
 * then compares the logged calls, the input and drawing order of the added stages, and the screen
 * remembered as previous. A second test checks that preference values written through the game can
 * be read by a newly built Storage.
 */
package me.minono.engine.core;

import static me.minono.ded.game.Harness.*;
import static org.junit.jupiter.api.Assertions.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import java.util.ArrayList;
import java.util.List;
import me.minono.ded.game.core.Game;
import me.minono.engine.data.Storage;
import org.junit.jupiter.api.Test;

class EngineTest {

    /**
     * Shared by every instance and cleared at the start of the test, so it holds only that test's
     * calls.
     */
    static final List<String> calls = new ArrayList<>();

    static class A extends GameScreen {
        A(Context c) {
            super(new ScreenViewport(), c);
        }

        @Override
        public void show(Context c) {
            // show is logged as " out" when it receives a null context and " in" otherwise.
            calls.add(getClass().getSimpleName() + (c == null ? " out" : " in"));
        }

        @Override
        public void hide() {
            calls.add(getClass().getSimpleName() + " back");
        }
    }

    /**
     * A separate subclass lets setScreen pick a different screen by class while keeping A's
     * logging.
     */
    static class B extends A {
        B(Context c) {
            super(c);
        }
    }

    @Test
    void screensSwitchRememberThePreviousAndTakeTheBackKey() throws Exception {
        start();
        calls.clear();
        Context c = new Context();
        run(() -> {
            // Both screens are built with the same context before setScreen picks them by class.
            new A(c);
            B b = new B(c);
            Stage under = new Stage(new ScreenViewport()), over = new Stage(new ScreenViewport());
            // Index 0 puts under below the screen's own stage, while over is added on top.
            b.addStage(under, 0);
            b.addStage(over);
            c.setScreen(A.class);
            c.setScreen(B.class);
            // Input goes to the topmost stage first: over, then the screen's own stage, then
            // under.
            assertEquals(List.<Object>of(over, b.getStage(), under), List.of(b.input.getProcessors().get(0), b.input.getProcessors().get(1), b.input.getProcessors().get(2)), "input top first");
            // Drawing uses the reverse order, bottom first.
            assertEquals(List.of(under, b.getStage(), over), b.stages, "drawn bottom first");
            // BACK and ESCAPE are both taken by the screen, while an ordinary key such as A is
            // not.
            assertTrue(Gdx.input.getInputProcessor().keyUp(Keys.BACK));
            assertTrue(Gdx.input.getInputProcessor().keyUp(Keys.ESCAPE));
            assertFalse(Gdx.input.getInputProcessor().keyUp(Keys.A));
        });
        // A was shown with the context and then given a null one on the switch, and B was shown
        // with the context. Each of the two back keys called B's hide once.
        assertEquals(List.of("A in", "A out", "B in", "B back", "B back"), calls);
        assertEquals(A.class, c.getPreviousScreen());
        assertTrue(c.getCurrentScreen() instanceof B);
    }

    @Test
    void storageSurvivesARestart() throws Exception {
        start();
        run(() -> {
            Storage s = Game.getInstance().preferences;
            s.putBoolean("b", true);
            s.putInteger("i", 7);
            s.putString("s", "x");
        });
        // A newly built Storage named "ded" sees all three values written through the game's
        // preferences.
        Storage fresh = on(() -> new Storage("ded"));
        assertTrue(fresh.getBoolean("b"));
        assertEquals(7, fresh.getInteger("i", 0));
        assertEquals("x", fresh.getString("s"));
    }
}
