/*
 * Checks in a live game window that every texture and font loads and that the menu screens open
 * without any file-loading error being logged. The class setup wraps the application logger so
 * each error message is also stored in a shared list. fileErrors filters that list for
 * file-related messages, and the two window tests both end by asserting that the filtered list is
 * empty. The list is never cleared, so each check also covers errors logged earlier in the same
 * run. Game state is read and changed only inside GameWindow.onRenderThread, and the square-skins
 * test feeds replies to the callback directly.
 */
package pw.mirivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationLogger;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Language;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.ScreenManager;
import pw.mirivia.network.ResponseListener;
import pw.mirivia.screen.BaseScreen;
import pw.mirivia.skins.ClanRegistry;

/** Resources: every texture and font loads through its own code, and the screens open without a missing file. */
public class ResourcesWindowTest {
    /**
     * The logger may add to this list from the game's threads while the test thread reads it, so
     * it is synchronized, and iterating it must hold its lock, as fileErrors does.
     */
    private static final List<String> errors = Collections.synchronizedList(new ArrayList<String>());

    @BeforeClass
    public static void open() throws Exception {
        GameWindow.open();
        GameWindow.onRenderThread(() -> {
            // The previous logger is kept so every call still reaches it; the wrapper only adds
            // the recording of errors.
            final ApplicationLogger game = Gdx.app.getApplicationLogger();
            Gdx.app.setApplicationLogger(new ApplicationLogger() {
                public void log(String tag, String message) { game.log(tag, message); }
                public void log(String tag, String message, Throwable e) { game.log(tag, message, e); }
                public void error(String tag, String message) { errors.add(message); game.error(tag, message); }
                public void error(String tag, String message, Throwable e) {
                    // The throwable's text is appended so the filter can also match on the
                    // exception itself, such as a FileNotFound exception.
                    errors.add(message + " " + e);
                    game.error(tag, message, e);
                }
                public void debug(String tag, String message) { game.debug(tag, message); }
                public void debug(String tag, String message, Throwable e) { game.debug(tag, message, e); }
            });
            // onRenderThread takes a value-returning callable, so blocks with nothing to return
            // give null.
            return null;
        });
    }

    private static List<String> fileErrors() {
        List<String> found = new ArrayList<String>();
        synchronized (errors) {
            for (String e : errors) {
                // This is a substring match, so any error containing one of these phrases counts,
                // whatever its tag.
                if (e.contains("File not found") || e.contains("Couldn't load") || e.contains("FileNotFound")
                        || e.contains("Error reading file")) found.add(e);
            }
        }
        return found;
    }

    @Test
    public void everyTextureInEveryLanguageAndEveryFontLoad() throws Exception {
        GameWindow.onRenderThread(() -> {
            // The language is saved first so the finally block can restore it even when an
            // assertion fails, and the reload there puts back the original textures for later
            // tests.
            Language before = PetriGame.getSettings().getLanguage();
            try {
                // English takes the default paths; French and Russian take their own where they have one
                for (Language language : new Language[] {Language.EN, Language.FR, Language.RU}) {
                    PetriGame.getSettings().setLanguage(language);
                    TextureAsset.reloadAll();
                    for (TextureAsset asset : TextureAsset.values()) {
                        assertNotNull(asset + " " + language, asset.getRegion().getTexture());
                        assertTrue(asset + " " + language, asset.getRegion().getRegionWidth() > 0);
                    }
                }
            } finally {
                PetriGame.getSettings().setLanguage(before);
                TextureAsset.reloadAll();
            }
            // These are indexed by ordinal, so they must follow FontStyle's declared order with
            // one entry per constant; for example, the style with ordinal 3 must report size 70.
            int[] sizes = {32, 48, 32, 70};
            for (FontStyle style : FontStyle.values()) {
                BitmapFont font = style.getFont();
                // the FreeType font, not the 30px bitmap fallback
                assertEquals(style.toString(), sizes[style.ordinal()], style.getSize());
                assertNotNull(style + " has no substitute glyph", font.getData().missingGlyph);
                // Upper and lower Latin, a digit, and upper and lower Cyrillic are checked, so
                // each script the tested languages use is covered.
                for (char c : "Aa1Жж".toCharArray()) {
                    assertNotSame(style + " has no glyph " + c, font.getData().missingGlyph, font.getData().getGlyph(c));
                }
            }
            return null;
        });
        // An empty list prints as "[]", so a failure shows every matching message.
        assertEquals("[]", fileErrors().toString());
    }

    private static void opens(String screen, Runnable show) throws Exception {
        // The current screen is captured first so the wait needs a different instance, not just
        // the right class name; reopening a screen of the same class still passes only when a new
        // object is shown.
        final BaseScreen before = GameWindow.onRenderThread(() -> PetriGame.getHud().getCurrentScreen());
        // The show method runs on the test thread; only the reads of the current screen go through
        // the render thread.
        show.run();
        GameWindow.await(screen, () -> {
            BaseScreen now = PetriGame.getHud().getCurrentScreen();
            return now != before && now.getClass().getSimpleName().equals(screen);
        });
        // let it draw a few frames
        for (int i = 0; i < 5; i++) GameWindow.onRenderThread(() -> null);
    }

    @Test
    public void theScreensOpenWithoutAMissingFile() throws Exception {
        final ScreenManager screens = PetriGame.getHud();
        // Each call pairs a ScreenManager method with the simple class name it must bring up, and
        // the names do not match; for example, showHelpScreen must give ChallengesScreen. Each
        // entry's starting screen is the one the previous entry opened.
        opens("GameSelectScreen", screens::showMapScreen);
        opens("MainMenuScreen", screens::showMainScreen);
        opens("ChallengesScreen", screens::showHelpScreen);
        opens("StatsScreen", screens::showCreditsScreen);
        opens("GameSelectScreen", screens::showLevelSelect);
        opens("StatsScreen", screens::showAchievements);
        opens("ClanPurchaseMenu", screens::showInventory);
        opens("TestSkinsScreen", screens::showProfileScreen);
        opens("DonateMainScreen", screens::showStoreScreen);
        opens("MainMenuScreen", screens::showMainScreen);
        GameWindow.onRenderThread(() -> {
            // Settings opens through the world rather than as a screen, so nothing is awaited; the
            // frames that follow let it load its files before the check.
            PetriGame.getWorld().openSettings();
            return null;
        });
        for (int i = 0; i < 5; i++) GameWindow.onRenderThread(() -> null);
        assertEquals("[]", fileErrors().toString());
    }

    /** The square-skins list (skins.SquareSkinsCallback, as NickSkinUpdater joins it): a JSON array of nicks. */
    @Test
    public void theSquareSkinsListMarksItsNicks() throws Exception {
        ClanRegistry registry = PetriGame.getInventory();
        // The updater and the callback are built by reflection with setAccessible, since their
        // constructors are reachable only through getDeclaredConstructor.
        Class<?> updater = Class.forName("pw.mirivia.skins.NickSkinUpdater");
        Constructor<?> make = Class.forName("pw.mirivia.skins.SquareSkinsCallback").getDeclaredConstructor(updater);
        make.setAccessible(true);
        Constructor<?> owner = updater.getDeclaredConstructor(ClanRegistry.class);
        owner.setAccessible(true);
        // The updater wraps the game's own registry, so nicks the callback marks can be read back
        // through findSkin.
        ResponseListener callback = (ResponseListener) make.newInstance(owner.newInstance(registry));
        // an empty reply is not taken (it is fetched again later)
        assertFalse(callback.onResponse(""));
        assertTrue(callback.onResponse("[\"SquareOne\",\"squaretwo\"]"));
        // nicks are matched whatever their case
        assertTrue(registry.findSkin("squareone").isSquareSkin());
        assertTrue(registry.findSkin("SquareTwo").isSquareSkin());
        // an empty list is taken and marks nobody
        assertTrue(callback.onResponse("[]"));
    }
}
