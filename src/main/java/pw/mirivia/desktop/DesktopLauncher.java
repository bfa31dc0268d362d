package pw.mirivia.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.c.a.aa;
import com.badlogic.gdx.c.a.d;
import com.badlogic.gdx.c.a.i;
import com.badlogic.gdx.g;
import com.badlogic.gdx.q;
import com.badlogic.gdx.t;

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
            // Clearing the cached default charset makes the next lookup read file.encoding again,
            // so UTF-8 takes effect after start-up. Any failure is only logged, and launch goes on
            // with the previous charset.
            System.setProperty("file.encoding", "UTF-8");
            Field field = Charset.class.getDeclaredField("defaultCharset");
            field.setAccessible(true);
            field.set(null, null);
        } catch (Exception e) {
            System.err.println("failed to set UTF-8 encoding");
            e.printStackTrace();
        }
        d cfg = new d();
        d.a = true;
        cfg.q = "MiriVia";
        cfg.p = true;
        cfg.b = false;
        cfg.z = true;
        cfg.y = 30;
        cfg.j = 4;
        cfg.o = true;
        cfg.D = true;
        // Worked example for a source of 1920 and 1080: the next lines end with k = 1344, l = 756
        // (1344 / 1.7777777777), m = 960 - 672 = 288 and n = 499 - 378 = 121.
        cfg.k = d.a().a;
        cfg.l = d.a().b;
        cfg.m = cfg.k / 2;
        cfg.n = (cfg.l / 2) - (cfg.l / 26);
        cfg.k *= 0.7;
        cfg.l = (int) (cfg.k / 1.7777777777);
        cfg.m -= cfg.k / 2;
        cfg.n -= cfg.l / 2;
        cfg.A = "/mirivia_data";
        cfg.B = g.External;
        cfg.a("icons/32.png",g.Internal);
        cfg.a("icons/16.png",g.Internal);
        try {
            t settings = new aa(new i(
                    new File(cfg.A, "game.settings"), g.External
            ));
            // Stored settings override the values assigned above. If reading fails partway, the
            // values read before the failure stay applied.
            cfg.o = settings.b("fullscreen", true);
            cfg.p = settings.b("vSync", true);
            cfg.j = settings.b("msaa", 4);
            cfg.x = settings.b("targetFPS", 60);
            cfg.b = settings.b("useGL30", false);
            if (settings.b("logging", true)) {
                try {
                    File newFile;
                    if (cfg.B == g.External)
                        newFile = new File(System.getProperty("user.home") + cfg.A + "/log.txt");
                    else
                        newFile = new File("log.txt");
                    newFile.getParentFile().mkdirs();
                    if (!newFile.exists())
                        newFile.createNewFile();
                    // The log is opened without append, so each launch truncates it, and stdout
                    // and stderr share one stream. I/O errors other than FileNotFoundException
                    // reach the outer handler.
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
        cfg.C = new DisplayConfigFallback();
        PetriGame game = PetriGame.getInstance();
        game.setScreenState(new DesktopPlatform(), new EmptyTask());
        new com.badlogic.gdx.c.a.a_2(game, cfg);
        q httpGet = new com.badlogic.gdx.f.a_2().a().a("GET")
                .b("https://mc.yandex.ru/watch/YANDEX_COUNTER_ID").a(30000)
                .a("Referer", "http://game.example/?from=v3.1.0")
                .b();
        Gdx.f.a(httpGet, null);
    }
}
