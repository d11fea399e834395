/*
 * Runs the game headlessly for tests. One HeadlessApplication is started per JVM, with GL,
 * graphics, input and net mocked, and each test launches a new GameContext on its render thread.
 * Test code runs on another thread and reaches the game only through on and run, which post work
 * to the loop and wait up to 30 seconds. until polls a condition the same way, and the touch
 * helpers feed events into whatever input processor setScreen installed. Preferences are files
 * under a per-process temp folder that are reread on every access, so restart behaves like a new
 * launch.
 */
package me.minono.ded.game;

import static org.mockito.Mockito.*;

import com.badlogic.gdx.*;
import com.badlogic.gdx.backends.headless.*;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.List;
import java.util.concurrent.*;
import java.util.function.BooleanSupplier;
import me.minono.ded.game.desktop.DesktopHost;
import me.minono.ded.game.core.Game;
import me.minono.ded.game.scene.ToySlot;
import me.minono.ded.game.scene.TreeScene;
import me.minono.ded.game.tree.LevelList;
import me.minono.ded.game.tree.LevelTree;
import me.minono.ded.game.tree.TreeNavigation;
import me.minono.ded.game.ui.StateButton;
import me.minono.ded.game.screen.*;
import me.minono.engine.core.Context;

/** One headless libGDX loop for all tests; each test starts a fresh game on it. */
public final class Harness {
    /**
     * The process id in the folder name keeps test processes running in parallel apart.
     */
    public static final File DIR = new File(System.getProperty("java.io.tmpdir"), "ded-test-" + ProcessHandle.current().pid());
    public static final File GALLERY = new File(DIR, "gallery");
    /**
     * Every logged message, cleared on each launch; the list is written on the render thread and
     * read on the test thread.
     */
    public static final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * videos is what the host's isActive returns; exited is set when the app asks to exit.
     */
    public static volatile boolean videos = true, exited;
    /**
     * The last URI passed to Gdx.net.openURI.
     */
    public static volatile String uri;
    /**
     * Frame time reported by the mocked graphics; tests can raise it to move animations faster.
     */
    public static volatile float dt = 1 / 60f;
    public static volatile Context game;
    /**
     * Window size reported by the mocked graphics; restart resets it to 1080x1920.
     */
    static volatile int width = 1080, height = 1920;
    /**
     * The first throwable thrown by render; once it is set, render stops calling the game.
     */
    static volatile Throwable error;
    static HeadlessApplication app;
    static volatile Thread loop;
    /**
     * Released at the end of Loop.create so that init can wait for the loop to be ready.
     */
    static final CountDownLatch created = new CountDownLatch(1);
    /** The desktop host; its video stand-in can be switched off for the no-video branch. */
    public static final DesktopHost host = new DesktopHost(GALLERY.getPath()) {
        @Override public boolean isActive() { return videos; }
    };

    public interface Step { void run() throws Exception; }

    static class Loop extends ApplicationAdapter {
        @Override public void create() {
            // Returns handle 1 for new shaders and programs, a complete framebuffer status and
            // successful compile and link status, so shader and frame-buffer creation pass their
            // checks without a GPU; every other GL call gets Mockito defaults.
            Gdx.gl = Gdx.gl20 = mock(GL20.class, withSettings().stubOnly().defaultAnswer(i -> {
                switch (i.getMethod().getName()) {
                    case "glCreateShader": case "glCreateProgram": return 1;
                    case "glCheckFramebufferStatus": return GL20.GL_FRAMEBUFFER_COMPLETE;
                    case "glGetShaderiv": case "glGetProgramiv":
                        int p = i.getArgument(1);
                        ((IntBuffer) i.getArgument(2)).put(0, p == GL20.GL_COMPILE_STATUS || p == GL20.GL_LINK_STATUS ? 1 : 0);
                        return null;
                    default: return RETURNS_DEFAULTS.answer(i);
                }
            }));
            Graphics real = Gdx.graphics;
            // Reports the harness's width, height and dt, but takes frame ids from the real
            // headless graphics.
            Gdx.graphics = new MockGraphics() {
                @Override public int getWidth() { return width; }
                @Override public int getHeight() { return height; }
                @Override public int getBackBufferWidth() { return width; }
                @Override public int getBackBufferHeight() { return height; }
                @Override public float getDeltaTime() { return dt; }
                @Override public long getFrameId() { return real.getFrameId(); }
            };
            // Keeps the processor that setScreen installs, so the helpers below can call it
            // directly.
            Gdx.input = new com.badlogic.gdx.backends.headless.mock.input.MockInput() {
                InputProcessor processor;
                @Override public void setInputProcessor(InputProcessor p) { processor = p; }
                @Override public InputProcessor getInputProcessor() { return processor; }
            };
            Gdx.net = mock(Net.class, withSettings().stubOnly().defaultAnswer(i -> {
                if (i.getMethod().getName().equals("openURI")) uri = i.getArgument(0);
                return RETURNS_DEFAULTS.answer(i);
            }));
            Gdx.app.setApplicationLogger(new HeadlessApplicationLogger() {
                @Override public void log(String tag, String message) { log.add(message); super.log(tag, message); }
            });
            // Records the render thread so that on can run steps directly when it is already on
            // it.
            loop = Thread.currentThread();
            created.countDown();
        }

        @Override public void render() {
            try {
                // Does nothing until launch sets game, and nothing after the first error.
                if (game != null && error == null) game.render();
            } catch (Throwable t) {
                error = t;
                t.printStackTrace();
            }
        }
    }

    static synchronized void init() throws Exception {
        // Synchronized, with this check, so the application is created only once per JVM.
        if (app != null) return;
        DIR.mkdirs();
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        app = new HeadlessApplication(new Loop(), config) {
            @Override public Preferences getPreferences(String name) {
                // read from the file on every call: a new Storage sees only what was flushed
                return new HeadlessPreferences(new HeadlessFileHandle(new File(DIR, name), Files.FileType.Absolute));
            }
            // Only sets a flag, so the loop keeps running for the next test.
            @Override public void exit() { exited = true; }
        };
        // Waits up to 20 seconds for Loop.create to finish.
        created.await(20, TimeUnit.SECONDS);
    }

    /** The saved preferences as a new start reads them. */
    public static Preferences prefs() {
        return Gdx.app.getPreferences("ded");
    }

    /** Starts a fresh game over empty preferences plus the given key/value pairs; waits for DressUpScreen. */
    public static void start(String... keyValues) throws Exception {
        init();
        // Deleting the file leaves the next preferences object empty.
        new File(DIR, "ded").delete();
        File[] pictures = GALLERY.listFiles();
        if (pictures != null) for (File f : pictures) f.delete();
        Preferences p = prefs();
        // The arguments alternate key and value, and every value is stored as a string.
        for (int i = 0; i < keyValues.length; i += 2) p.putString(keyValues[i], keyValues[i + 1]);
        p.flush();
        restart();
    }

    /** Starts the game again over the preferences as they are (a new launch of the program). */
    public static void restart() throws Exception {
        init();
        width = 1080;
        height = 1920;
        GameContext next = new GameContext();
        next.add(host);
        launch(next);
        // At 0.1 s per frame, each frame moves the splash's fades six times as far as at 1/60 s.
        dt = 0.1f; // run the splash's fades fast
        until(() -> next.getCurrentScreen() instanceof DressUpScreen);
        dt = 1 / 60f;
    }

    public static void launch(Context next) throws Exception {
        init();
        // Clearing game first makes the loop idle while the new context is being created.
        error = null;
        game = null;
        run(() -> {
            // Resets static fields of Game, which otherwise keep their values between launches in
            // the same JVM.
            Game.treeIndex = 0;
            Game.musicEnabled = Game.soundEnabled = true;
            videos = true;
            exited = false;
            uri = null;
            log.clear();
            game = next;
            // create runs on the render thread, as it would in the real application.
            next.create();
        });
    }

    /** Runs a step on the render thread and returns its value. */
    public static <T> T on(Callable<T> step) {
        // Calling the step directly avoids a deadlock: posting from the render thread and then
        // waiting would block the thread that has to run the step.
        if (Thread.currentThread() == loop) {
            try {
                return step.call();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        CompletableFuture<T> f = new CompletableFuture<>();
        Gdx.app.postRunnable(() -> {
            try {
                f.complete(step.call());
            } catch (Throwable t) {
                f.completeExceptionally(t);
            }
        });
        try {
            T value = f.get(30, TimeUnit.SECONDS);
            // An error thrown in render before or around this step also fails the call.
            if (error != null) throw new AssertionError("render failed", error);
            return value;
        } catch (ExecutionException e) {
            // Unwraps the cause so that assertion errors raised in the step keep their original
            // type.
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new AssertionError(e.getCause());
        } catch (InterruptedException | TimeoutException e) {
            throw new AssertionError(e);
        }
    }

    public static void run(Step step) {
        on(() -> {
            step.run();
            return null;
        });
    }

    /** Waits (frame by frame) until the condition holds on the render thread. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            // Each check waits for the loop to run it, so the game moves on between checks.
            if (on(condition::getAsBoolean)) return;
        }
        throw new AssertionError("timed out waiting");
    }

    /** Lets the loop run n frames. */
    public static void frames(int n) {
        // Each empty step waits for one pass of the loop.
        for (int i = 0; i < n; i++) on(() -> null);
    }

    public static Object screen() {
        return on(() -> game.getCurrentScreen());
    }

    public static <T> T screen(Class<T> type) {
        // A raw Class is needed because getScreen accepts only GameScreen subclasses.
        return type.cast(on(() -> game.getScreen((Class) type)));
    }

    /** Screen coordinates of a point of the actor (its own coordinates). */
    public static Vector2 point(Actor a, float x, float y) {
        // Converts from the actor's local coordinates to stage coordinates, then to screen
        // coordinates, where y grows downward from the top.
        return on(() -> a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(x, y))));
    }

    public static Vector2 point(Stage s, float x, float y) {
        return on(() -> s.stageToScreenCoordinates(new Vector2(x, y)));
    }

    public static Vector2 center(Actor a) {
        return point(a, on(a::getWidth) / 2, on(a::getHeight) / 2);
    }

    public static void down(Vector2 p) {
        // Coordinates are rounded to whole pixels, with pointer 0 and button 0.
        run(() -> Gdx.input.getInputProcessor().touchDown(Math.round(p.x), Math.round(p.y), 0, 0));
    }

    public static void drag(Vector2 p) {
        run(() -> Gdx.input.getInputProcessor().touchDragged(Math.round(p.x), Math.round(p.y), 0));
    }

    public static void up(Vector2 p) {
        run(() -> Gdx.input.getInputProcessor().touchUp(Math.round(p.x), Math.round(p.y), 0, 0));
    }

    public static void tapAt(Vector2 p) {
        down(p);
        up(p);
    }

    public static void tap(Actor a) {
        tapAt(center(a));
    }

    public static void key(int keycode) {
        run(() -> {
            // keyUp reaches Context.keyUp first, which hides the current screen for Back or
            // Escape.
            Gdx.input.getInputProcessor().keyDown(keycode);
            Gdx.input.getInputProcessor().keyUp(keycode);
        });
    }

    /** Presses and holds a toy, drags it (the finger stays a moment at the end) to a point of the stage, lets go. */
    public static void place(ToySlot slot, Stage stage, float x, float y) throws Exception {
        Vector2 from = center(slot), to = point(stage, x, y);
        down(from);
        Thread.sleep(400); // longer than the 0.2 s long press
        // These frames let the game register the long press before the finger moves.
        frames(2);
        for (int i = 1; i <= 16; i++) {
            // The fraction i/8 is capped at 1: the first 8 steps move to the target in eighths,
            // and the last 8 hold the finger on it.
            drag(new Vector2(from).lerp(to, Math.min(1, i / 8f)));
            frames(2);
        }
        // Releases only after the slot's actions have finished.
        until(() -> slot.getActions().size == 0);
        up(to);
        frames(2);
    }

    /** The first actor of the type under the root (depth first). */
    public static <T> T find(Group root, Class<T> type) {
        return on(() -> search(root, type));
    }

    /**
     * Depth-first search: the children of an earlier child are searched before any later sibling.
     */
    static <T> T search(Group root, Class<T> type) {
        for (Actor a : root.getChildren()) {
            if (type.isInstance(a)) return type.cast(a);
            if (a instanceof Group) {
                T t = search((Group) a, type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The actor of the given class name (for the screens' private inner classes). */
    public static Actor named(Group root, String simpleName) {
        return on(() -> {
            // Looks only at the root's direct children and returns the first match.
            for (Actor a : root.getChildren()) if (a.getClass().getSimpleName().equals(simpleName)) return a;
            return null;
        });
    }

    /** The tree being decorated. */
    public static TreeScene tree() {
        return on(() -> game.get(LevelList.class).currentItem());
    }

    /** Taps the tree chooser's left arrow n times (the right one for n < 0). */
    public static void choose(int n) {
        TreeNavigation nav = find(screen(DressUpScreen.class).getStage().getRoot(), TreeNavigation.class);
        // Positive n taps the left arrow, negative n the right one, and 0 taps nothing.
        for (int i = 0; i < Math.abs(n); i++) tap((Actor) get(nav, n > 0 ? "leftButton" : "rightButton"));
    }

    /** Taps the big button of the tree chooser and waits for TreeScreen. */
    public static TreeScreen openTree() {
        tap(on(() -> game.get(StateButton.class)));
        until(() -> game.getCurrentScreen() instanceof TreeScreen);
        return screen(TreeScreen.class);
    }

    /** The slot of the toy strip showing the toy, the strip scrolled so that it is on the screen. */
    public static ToySlot strip(int type, ToySlot.Mode mode) {
        LevelTree strip = screen(TreeScreen.class).getToyStrip();
        return on(() -> {
            for (Actor a : strip.getChildren())
                if (a instanceof ToySlot && ((ToySlot) a).getType() == type && ((ToySlot) a).getMode() == mode) {
                    // Scrolls the strip so the slot sits near x 400, clamped between 1080 minus
                    // the strip width and 0; for a strip 3000 wide with the slot at 1500, this
                    // gives max(-1920, min(0, -1100)) = -1100.
                    strip.setX(Math.max(1080 - strip.getWidth(), Math.min(0, 400 - a.getX())));
                    return (ToySlot) a;
                }
            return null;
        });
    }

    public static void set(Object o, String name, Object value) {
        run(() -> {
            // Looks only in the object's own class, whereas get also walks up the superclasses.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        });
    }

    /** A private field of the game's object (labels, counters). */
    @SuppressWarnings("unchecked")
    public static <T> T get(Object o, String name) {
        return on(() -> {
            // Walks up from the runtime class until the field is found, or fails after Object.
            for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return (T) f.get(o);
                } catch (NoSuchFieldException e) {
                    // look in the superclass
                }
            }
            throw new AssertionError("no field " + name);
        });
    }
}
