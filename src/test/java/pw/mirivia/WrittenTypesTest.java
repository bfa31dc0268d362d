package pw.mirivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Properties;
import java.util.TimeZone;

import org.junit.BeforeClass;
import org.junit.Test;

import pw.mirivia.config.Endpoints;
import pw.mirivia.core.DateUtils;
import pw.mirivia.text.TextShaper;

/** Rules of written types that need no window: Arabic shaping for the chat, the endpoint settings, the date helpers. */
public class WrittenTypesTest {
    private static final String OVERRIDE = "pvp.lobby";

    @BeforeClass
    public static void pointAtAnOverrideFile() throws Exception {
        File file = File.createTempFile("endpoints", ".properties");
        file.deleteOnExit();
        Properties p = new Properties();
        p.setProperty(OVERRIDE, "ws://127.0.0.1:28083");
        OutputStream out = new FileOutputStream(file);
        p.store(out, null);
        out.close();
        System.setProperty("mirivia.endpoints", file.getPath());
    }

    private static String shape(String text) {
        return TextShaper.getInstance().shape(text);
    }

    @Test
    public void arabicLettersTakeTheirJoiningFormsInDisplayOrder() {
        // beh teh yeh... : beh initial, yeh medial, teh final, reversed for left-to-right drawing
        assertEquals("\uFE96\uFEF4\uFE91", shape("\u0628\u064A\u062A"));
        // dal, alef, reh never join the next letter: all isolated
        assertEquals("\uFEAD\uFE8D\uFEA9", shape("\u062F\u0627\u0631"));
        // a lone letter is isolated; a hamza never joins
        assertEquals("\uFE8F", shape("\u0628"));
        assertEquals("\uFE80\uFE8F", shape("\u0628\u0621"));
        // a mark between two letters does not break their joining and stays in place
        assertEquals("\uFE96\u064E\uFE91", shape("\u0628\u064E\u062A"));
        // letters after ghain start the second run of forms: feh, qaf, kaf, yeh
        assertEquals("\uFEF2\uFEDC\uFED8\uFED3", shape("\u0641\u0642\u0643\u064A"));
        // characters outside the Arabic letters pass through
        assertEquals("1 \uFE8F", shape("\u0628 1"));
    }

    @Test
    public void lamFollowedByAlefBecomesOneLigature() {
        assertEquals("\uFEFB", shape("\u0644\u0627"));
        assertEquals("\uFEF5", shape("\u0644\u0622"));
        assertEquals("\uFEF7", shape("\u0644\u0623"));
        assertEquals("\uFEF9", shape("\u0644\u0625"));
        // salam: seen initial, lam-alef in its final form after a joining letter, meem isolated
        assertEquals("\uFEE1\uFEFC\uFEB3", shape("\u0633\u0644\u0627\u0645"));
        // lam before another letter keeps its own form
        assertEquals("\uFEEA\uFEDF", shape("\u0644\u0647"));
    }

    @Test
    public void anOverrideFileReplacesOnlyTheKeysItGives() throws Exception {
        assertEquals("ws://127.0.0.1:28083", Endpoints.get(OVERRIDE));
        assertEquals("127.0.0.1", Endpoints.get("pvp.arena.host"));
        try {
            Endpoints.get("no.such.key");
            fail("an unknown key must not give an address");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void everyShippedAddressPointsAtThisMachine() throws Exception {
        Properties shipped = new Properties();
        InputStream in = Endpoints.class.getResourceAsStream("/endpoints.properties");
        shipped.load(in);
        in.close();
        int addresses = 0;
        for (String key : shipped.stringPropertyNames()) {
            String value = shipped.getProperty(key);
            if (value.matches("-?\\d+") || value.startsWith("/") || key.endsWith(".password")) continue; // handshake numbers, path parts, passwords
            addresses++;
            assertTrue(key + " = " + value, value.matches("(\\w+://)?127\\.0\\.0\\.1([:/].*)?"));
        }
        assertTrue(addresses > 20);
    }

    @Test
    public void theDateHelpersGiveNowLocallyAndInUtc() {
        long now = System.currentTimeMillis();
        Calendar local = DateUtils.getCalendar(), utc = DateUtils.currentTime();
        assertEquals(TimeZone.getDefault().getID(), local.getTimeZone().getID());
        assertEquals(0, utc.getTimeZone().getRawOffset());
        assertEquals(0, utc.get(Calendar.ZONE_OFFSET) + utc.get(Calendar.DST_OFFSET));
        assertTrue(Math.abs(local.getTimeInMillis() - now) < 5000 && Math.abs(utc.getTimeInMillis() - now) < 5000);
    }
}
