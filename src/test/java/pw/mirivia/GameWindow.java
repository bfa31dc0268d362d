package pw.mirivia;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import standin.StandIn;

import pw.mirivia.core.EmptyTask;
import pw.mirivia.core.PetriGame;
import pw.mirivia.desktop.DesktopPlatform;

/**
 * The real game in an LWJGL window (under Xvfb in CI), joined as DesktopLauncher joins it but windowed and without
 * the launcher's outside analytics request, talking to the stand-in servers started in the same JVM. One window per
 * test JVM: surefire forks a JVM per test class.
 */
public final class GameWindow {
    private static LwjglApplication app;
    /** The stand-in servers the game talks to. */
    public static StandIn servers;

    private GameWindow() {
    }

    public static synchronized void open() throws Exception {
        if (app != null) return;
        // every test class starts the game as on a first run: no settings, saved login or cache from another class
        new com.badlogic.gdx.files.FileHandle(new java.io.File(System.getProperty("user.home"), "mirivia_data"))
                .deleteDirectory();
        servers = new StandIn().start();
        LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
        LwjglApplicationConfiguration.disableAudio = true;
        cfg.title = "MiriVia";
        cfg.width = 1024;
        cfg.height = 576;
        cfg.allowSoftwareMode = true;
        cfg.preferencesDirectory = "/mirivia_data";
        cfg.preferencesFileType = FileType.External;
        PetriGame game = PetriGame.getInstance();
        game.setScreenState(new DesktopPlatform(), new EmptyTask());
        app = new LwjglApplication(game, cfg);
        long end = System.currentTimeMillis() + 60000;
        // create() builds the connections last
        while (PetriGame.getHud() == null || PetriGame.getHud().getCurrentScreen() == null || PetriGame.getAssets() == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the game did not start");
            Thread.sleep(100);
        }
    }

    /** A field of an object or of one of its superclasses, read past its access modifier. */
    public static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Whether a click at this screen point reaches an actor of a screen: no message along the top, dialog or other
     * actor of the game's top stage lies over it. A player waits for such a message to go before clicking.
     */
    public static boolean uncovered(Actor actor, float screenX, float screenY) throws Exception {
        Stage world = PetriGame.getWorld().getStage();
        if (actor.getStage() == world) return true;
        Vector2 at = world.screenToStageCoordinates(new Vector2(screenX, screenY));
        Actor top = world.hit(at.x, at.y, true);
        return top == null || top == field(PetriGame.getWorld(), "backdrop");
    }

    /** Runs a step on the render thread and returns its result. */
    public static <T> T onRenderThread(final Callable<T> step) throws Exception {
        final AtomicReference<T> result = new AtomicReference<T>();
        final AtomicReference<Throwable> error = new AtomicReference<Throwable>();
        final CountDownLatch done = new CountDownLatch(1);
        Gdx.app.postRunnable(new Runnable() {
            public void run() {
                try {
                    result.set(step.call());
                } catch (Throwable e) { // a failed assertion too, which would end the render thread
                    error.set(e);
                } finally {
                    done.countDown();
                }
            }
        });
        if (!done.await(30, TimeUnit.SECONDS)) throw new AssertionError("render thread did not run the step");
        if (error.get() instanceof Error) throw (Error) error.get();
        if (error.get() != null) throw (Exception) error.get();
        return result.get();
    }

    /** Waits until the condition, checked on the render thread, holds. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!Boolean.TRUE.equals(onRenderThread(condition))) {
            if (System.currentTimeMillis() > end) {
                for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
                    System.out.println("thread " + t.getKey().getName() + java.util.Arrays.toString(t.getValue()));
                }
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(100);
        }
    }
}
