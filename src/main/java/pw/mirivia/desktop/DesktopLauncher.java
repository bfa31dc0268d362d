/*
 * Starts the desktop build of the game. It first makes UTF-8 the default charset, then builds an
 * LWJGL window configuration sized from the desktop display and overrides parts of it from a
 * game.settings preferences file. It may send standard output and error to a log file, then
 * launches the shared game singleton with the desktop platform and sends one HTTP GET. The
 * settings file and the log file share the external directory set on the configuration. If charset
 * setup or settings loading fails, a message is printed and startup goes on with the values
 * already in place.
 */
package pw.mirivia.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl.LwjglPreferences;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl.LwjglFileHandle;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Preferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.charset.Charset;

import pw.mirivia.core.EmptyTask;
import pw.mirivia.core.PetriGame;

public class DesktopLauncher {
    public static void main(String[] args) {
        try {
            System.setProperty("file.encoding", "UTF-8");
            // Clearing the cached default charset through reflection lets the next lookup rebuild
            // it from the file.encoding property set just above; if reflection is refused, the
            // catch prints a message and startup continues.
            Field field = Charset.class.getDeclaredField("defaultCharset");
            field.setAccessible(true);
            field.set(null, null);
        } catch (Exception e) {
            System.err.println("failed to set UTF-8 encoding");
            e.printStackTrace();
        }
        LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
        LwjglApplicationConfiguration.disableAudio = true;
        cfg.title = "MiriVia";
        cfg.vSyncEnabled = true;
        cfg.useGL30 = false;
        cfg.allowSoftwareMode = true;
        cfg.backgroundFPS = 30;
        cfg.samples = 4;
        cfg.fullscreen = true;
        cfg.useHDPI = true;
        // Worked example for a source of 1920 and 1080: the next lines end with width = 1344, height = 756
        // (1344 / 1.7777777777), x = 960 - 672 = 288 and y = 499 - 378 = 121.
        cfg.width = LwjglApplicationConfiguration.getDesktopDisplayMode().width;
        cfg.height = LwjglApplicationConfiguration.getDesktopDisplayMode().height;
        // x and y first hold the display centre, with y shifted by a twenty-sixth of the height,
        // and they become the window's corner only once the smaller window size is known below.
        cfg.x = cfg.width / 2;
        cfg.y = (cfg.height / 2) - (cfg.height / 26);
        // The compound assignment narrows back to int, and the height then comes from the new
        // width at a 16:9 ratio rather than from the display height.
        cfg.width *= 0.7;
        cfg.height = (int) (cfg.width / 1.7777777777);
        cfg.x -= cfg.width / 2;
        cfg.y -= cfg.height / 2;
        cfg.preferencesDirectory = "/mirivia_data";
        cfg.preferencesFileType = FileType.External;
        cfg.addIcon("icons/32.png",FileType.Internal);
        cfg.addIcon("icons/16.png",FileType.Internal);
        try {
            // Each key falls back to the value passed here when it is absent; foregroundFPS is set
            // only in this block, so it keeps the backend default if an exception is thrown before
            // it.
            Preferences settings = new LwjglPreferences(new LwjglFileHandle(
                    new File(cfg.preferencesDirectory, "game.settings"), FileType.External
            ));
            cfg.fullscreen = settings.getBoolean("fullscreen", true);
            cfg.vSyncEnabled = settings.getBoolean("vSync", true);
            cfg.samples = settings.getInteger("msaa", 4);
            cfg.foregroundFPS = settings.getInteger("targetFPS", 60);
            cfg.useGL30 = settings.getBoolean("useGL30", false);
            if (settings.getBoolean("logging", true)) {
                try {
                    File newFile;
                    // preferencesFileType was set to External above and is not changed, so the log
                    // ends up under the user's home directory beside game.settings.
                    if (cfg.preferencesFileType == FileType.External)
                        newFile = new File(System.getProperty("user.home") + cfg.preferencesDirectory + "/log.txt");
                    else
                        newFile = new File("log.txt");
                    newFile.getParentFile().mkdirs();
                    if (!newFile.exists())
                        newFile.createNewFile();
                    // Opening the stream replaces any earlier log, and both standard streams share
                    // it; an IOException from createNewFile is not caught here and falls through
                    // to the outer handler.
                    FileOutputStream fos = new FileOutputStream(newFile);
                    System.setErr(new PrintStream(fos));
                    System.setOut(new PrintStream(fos));
                } catch (FileNotFoundException e) {
                    System.err.println("failed to redirect to log.txt");
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            System.err.println("failed to load desktop properties");
            e.printStackTrace();
        }
        cfg.setDisplayModeCallback = new DisplayConfigFallback();
        // The platform and task are handed to the singleton before the application is created, so
        // they are in place when the backend starts calling into the game.
        PetriGame game = PetriGame.getInstance();
        game.setScreenState(new DesktopPlatform(), new EmptyTask());
        new com.badlogic.gdx.backends.lwjgl.LwjglApplication(game, cfg);
        HttpRequest httpGet = new com.badlogic.gdx.net.HttpRequestBuilder().newRequest().method("GET")
                .url("https://mc.yandex.ru/watch/YANDEX_COUNTER_ID").timeout(30000)
                .header("Referer", "http://game.example/?from=v3.1.0")
                .build();
        // Gdx.net is reached only after the application has been created; no listener is passed,
        // so nothing here handles the response or a failure.
        Gdx.net.sendHttpRequest(httpGet, null);
    }
}
