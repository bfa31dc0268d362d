package pw.mirivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Language;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.chat.StarField;
import pw.mirivia.config.GameModeInfo;
import pw.mirivia.core.DateUtils;
import pw.mirivia.core.PetriGame;
import pw.mirivia.screen.BattleListView;
import pw.mirivia.screen.GameListScreen;
import pw.mirivia.screen.MainMenuScreen;
import pw.mirivia.ui.IconLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;
import pw.mirivia.ui.menu.ColorPopup;
import pw.mirivia.ui.menu.SettingsMenu;

/**
 * Job: start, main menu, first-run consents, online counter, settings, language, debug overlay and exit, driven
 * through the game's own input processors in the real window. Methods run in name order: the last one ends the game.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuJobTest {
    private static File settingsFile() {
        return new File(System.getProperty("user.home"), "mirivia_data/game.settings");
    }

    @BeforeClass
    public static void open() throws Exception {
        settingsFile().delete(); // a first run
        GameWindow.open();
    }

    @AfterClass
    public static void forget() {
        settingsFile().delete(); // the next test class starts from a first run too
    }

    /** A mouse click at the actor's centre, through the game's input processors. */
    private static void click(Callable<Actor> find) throws Exception {
        GameWindow.onRenderThread(() -> {
            Actor actor = find.call();
            Vector2 at = actor.getStage().stageToScreenCoordinates(
                    actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
            return Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, Buttons.LEFT)
                    && Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, Buttons.LEFT);
        });
        GameWindow.onRenderThread(() -> null); // the press action runs when the actor acts
    }

    private static void click(Actor actor) throws Exception {
        click(() -> actor);
    }

    private static void key(int keycode) throws Exception {
        GameWindow.onRenderThread(() -> Gdx.input.getInputProcessor().keyDown(keycode)
                | Gdx.input.getInputProcessor().keyUp(keycode));
        GameWindow.onRenderThread(() -> null);
    }

    private static Actor world(String name) {
        return PetriGame.getWorld().getStage().getRoot().findActor(name);
    }

    /** Whether a world dialog shows this text as its title. */
    private static boolean shows(String title) throws Exception {
        return GameWindow.onRenderThread(() -> all(PetriGame.getWorld().getStage().getRoot(), TextLabel.class,
                new ArrayList<TextLabel>()).stream().anyMatch(l -> title.equals(String.valueOf(l.getText()))));
    }

    private static <T extends Actor> List<T> all(Group group, Class<T> type, List<T> found) {
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Group) all((Group) child, type, found);
        }
        return found;
    }

    private static SettingsMenu openSettings() throws Exception {
        click(() -> all(PetriGame.getHud().getCurrentScreen().stage.getRoot(), TextureActor.class,
                new ArrayList<TextureActor>()).stream().filter(a -> a.getTexture() == TextureAsset.SETTINGS.getRegion()
                .getTexture()).findFirst().get()); // the gear
        GameWindow.await("the settings", () -> all(PetriGame.getWorld().getStage().getRoot(), SettingsMenu.class,
                new ArrayList<SettingsMenu>()).size() == 1);
        return GameWindow.onRenderThread(() -> all(PetriGame.getWorld().getStage().getRoot(), SettingsMenu.class,
                new ArrayList<SettingsMenu>()).get(0));
    }

    /** The settings row showing this text, found by what a user reads on it (its rows carry no actor name). */
    private static IconLabel labelled(Group menu, String text) throws Exception {
        Field shown = pw.mirivia.ui.ShadowLabel.class.getDeclaredField("text");
        shown.setAccessible(true);
        for (IconLabel row : all(menu, IconLabel.class, new ArrayList<IconLabel>())) {
            if (text.equals(String.valueOf(shown.get(row)))) return row;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Scrolls the settings list to the row, then clicks it as a user does. */
    private static void clickRow(SettingsMenu menu, Actor row) throws Exception {
        GameWindow.onRenderThread(() -> {
            ScrollPane pane = menu.getScrollPane();
            Vector2 at = row.localToAscendantCoordinates(pane.getActor(), new Vector2());
            // in the middle of the list, as a user scrolls to it: the top strip is the message panel's
            pane.scrollTo(at.x, at.y, row.getWidth(), row.getHeight(), false, true);
            pane.updateVisualScroll();
            return null;
        });
        GameWindow.onRenderThread(() -> null); // laid out at the new scroll position
        click(row);
    }

    @Test
    public void a_startsOnTheMainMenuWithConsentsOnceCounterAndDebugOverlay() throws Exception {
        // the window opens on the main menu, the privacy policy prompt over the login form
        assertTrue(GameWindow.onRenderThread(() -> PetriGame.getHud().getCurrentScreen() instanceof MainMenuScreen));
        long end = System.currentTimeMillis() + 30000;
        while (!shows(TextKey.PRIVACY_POLICY.get())) {
            assertTrue("the privacy prompt", System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
        Thread.sleep(1000); // each layout of the first menu posts the prompt, each replacing the last
        click(() -> world(TextKey.OK.get()));
        assertFalse(shows(TextKey.PRIVACY_POLICY.get()));
        assertTrue("the answer is kept", GameWindow.onRenderThread(() -> new DateUtils().isPrivacyAccepted()));
        key(Keys.ESCAPE); // closes the login form the first run shows
        assertNull(GameWindow.onRenderThread(() -> world(TextKey.ENTER.get())));

        // the version check answered: this build is the latest, so no update dialog
        GameWindow.await("the version", () -> PetriGame.getItems().getVersion() == 31000);

        // Play: the copyright warning once, then the modes list; back on the menu, neither prompt again
        click(() -> PetriGame.getHud().getCurrentScreen().stage.getRoot()
                .findActor(TextKey.PLAY.get()));
        click(() -> world(TextKey.OK.get()));
        GameWindow.await("the modes list", () -> PetriGame.getHud().getCurrentScreen() instanceof BattleListView);
        assertTrue(GameWindow.onRenderThread(() -> new DateUtils().isCopyrightAccepted()));
        GameWindow.onRenderThread(() -> {
            PetriGame.getHud().showMainScreen();
            return null;
        });
        GameWindow.await("the main menu", () -> PetriGame.getHud().getCurrentScreen() instanceof MainMenuScreen);
        Thread.sleep(300);
        assertFalse(shows(TextKey.PRIVACY_POLICY.get()));
        click(() -> PetriGame.getHud().getCurrentScreen().stage.getRoot()
                .findActor(TextKey.PLAY.get()));
        GameWindow.await("the modes list", () -> PetriGame.getHud().getCurrentScreen() instanceof BattleListView);
        assertFalse(shows(TextKey.WARNING.get()));

        // the online counter follows the stand-in's live count
        WebSocketClient player = new WebSocketClient(new URI("ws://127.0.0.1:8091")) {
            public void onOpen(ServerHandshake handshake) {
            }

            public void onMessage(String message) {
            }

            public void onClose(int code, String reason, boolean remote) {
            }

            public void onError(Exception ex) {
            }
        };
        assertTrue(player.connectBlocking());
        try {
            GameWindow.await("one player online", () -> PetriGame.getAssets().getOnlineText().toString()
                    .equals(TextKey.TOTAL_PLAYERS_ONLINE.get() + ": 1"));
        } finally {
            player.closeBlocking();
        }
        GameWindow.await("nobody online", () -> PetriGame.getAssets().getOnlineText().toString().endsWith(": 0"));

        // the grave key shows the console log over everything, and hides it again
        key(Keys.GRAVE);
        assertTrue(GameWindow.onRenderThread(() -> PetriGame.getRenderer().isOverlayVisible()));
        key(Keys.GRAVE);
        assertFalse(GameWindow.onRenderThread(() -> PetriGame.getRenderer().isOverlayVisible()));
    }

    @Test
    public void b_everySettingShowsItsValueChangesItAndSurvivesARestart() throws Exception {
        GameWindow.onRenderThread(() -> {
            PetriGame.getHud().showMainScreen();
            return null;
        });
        GameWindow.await("the main menu", () -> PetriGame.getHud().getCurrentScreen() instanceof MainMenuScreen);
        SettingsMenu menu = openSettings();
        int count = GameWindow.onRenderThread(() -> all(menu, IconLabel.class, new ArrayList<IconLabel>()).size());
        assertTrue(count > 50);
        // bottom up, so the chat rows are tried before "disable chat" dims them; a row that resizes the window lays
        // the menu out anew, so each row is found again
        for (int i = count - 1; i >= 0; i--) {
            int at = i;
            IconLabel row = GameWindow.onRenderThread(() -> all(menu, IconLabel.class, new ArrayList<IconLabel>()).get(at));
            boolean radio = GameWindow.onRenderThread(() -> row.getTexture() == TextureAsset.RADIO_BUTTON.getRegion().getTexture());
            boolean before = GameWindow.onRenderThread(row::hasActiveIcon);
            clickRow(menu, row);
            assertEquals(row.getName(), radio || !before, GameWindow.onRenderThread(row::hasActiveIcon));
        }
        List<IconLabel> rows = GameWindow.onRenderThread(() -> all(menu, IconLabel.class, new ArrayList<IconLabel>()));
        List<Boolean> shown = GameWindow.onRenderThread(() -> {
            List<Boolean> values = new ArrayList<Boolean>();
            for (IconLabel row : rows) values.add(row.hasActiveIcon());
            return values;
        });

        // a colour row's swatch opens the colour picker once its row is on; a picked colour is kept
        TextureActor swatch = GameWindow.onRenderThread(() -> all(menu, TextureActor.class, new ArrayList<TextureActor>())
                .stream().filter(a -> a.getListeners().size > 0 && a.getListeners().get(0).getClass().getSimpleName()
                        .equals("BackgroundSwatchListener")).findFirst().get());
        clickRow(menu, swatch);
        ColorPopup popup = GameWindow.onRenderThread(() -> all(PetriGame.getWorld().getStage().getRoot(), ColorPopup.class,
                new ArrayList<ColorPopup>()).get(0));
        TextureActor red = GameWindow.onRenderThread(() -> all(popup, TextureActor.class, new ArrayList<TextureActor>())
                .stream().filter(a -> a.getListeners().size > 0 && a.getListeners().get(0).getClass().getSimpleName()
                        .equals("ColorPickListener")).findFirst().get());
        click(red);
        assertNull(GameWindow.onRenderThread(popup::getStage));
        assertEquals(red.getColor().toString(), GameWindow.onRenderThread(() -> PetriGame.getSettings().getBackgroundColor().toString()));

        // clear cache empties the skin cache and dims its button
        Actor clear = GameWindow.onRenderThread(() -> menu.findActor(TextKey.CLEAR_CACHE.get()));
        clickRow(menu, clear);
        assertTrue(GameWindow.onRenderThread(((TextureActor) clear)::isDimmed));
        assertTrue(PetriGame.outputSink.toString().contains("[clearCache] ok"));

        // a restart: the settings object built anew from the preferences shows the same values
        Field settings = PetriGame.class.getDeclaredField("settings");
        settings.setAccessible(true);
        String picked = GameWindow.onRenderThread(() -> PetriGame.getSettings().getBackgroundColor().toString());
        GameWindow.onRenderThread(() -> {
            settings.set(PetriGame.getInstance(), new DateUtils());
            return null;
        });
        assertEquals(picked, GameWindow.onRenderThread(() -> PetriGame.getSettings().getBackgroundColor().toString()));
        for (int i = 0; i < rows.size(); i++) {
            IconLabel row = rows.get(i);
            assertEquals(row.getName(), shown.get(i), GameWindow.onRenderThread(row::hasActiveIcon));
        }
        Object before = GameWindow.onRenderThread(() -> PetriGame.getHud().getCurrentScreen());
        click(() -> menu.findActor(TextKey.BACK.get()));
        GameWindow.await("the main menu", () -> PetriGame.getHud().getCurrentScreen() instanceof MainMenuScreen
                && PetriGame.getHud().getCurrentScreen() != before && menu.getStage() == null);
    }

    @Test
    public void c_languageRadiosSetTheTextsChatSuffixAndReloadServerTexts() throws Exception {
        SettingsMenu menu = openSettings(); // the gear again, as a user comes back to the settings
        Language[] languages = {Language.FR, Language.RU, Language.NL, Language.CN, Language.AR, Language.EN};
        String[] backs = {"Retour", "Назад", "Terug", "返回", "ﻉﻮﺟﺭ", "Back"};
        for (int i = 0; i < languages.length; i++) {
            Language language = languages[i];
            String back = backs[i];
            Object servers = GameWindow.onRenderThread(() -> PetriGame.getItems().getServers());
            assertNotNull(servers);
            clickRow(menu, GameWindow.onRenderThread(() -> labelled(menu, language.getDisplayName())));
            assertEquals(language, GameWindow.onRenderThread(() -> new DateUtils().getLanguage()));
            // the menu relabels at once, in glyphs of the font that language picks
            assertNotNull(language + " relabels", GameWindow.onRenderThread(() -> menu.findActor(back)));
            assertTrue(language + " glyphs", GameWindow.onRenderThread(() -> back.chars().allMatch(c ->
                    FontStyle.MENU.getFont().getData().getGlyph((char) c) != FontStyle.MENU.getFont().getData().missingGlyph)));
            // the suffix the chat filter reads for this language
            assertEquals(" :" + language, TextKey.CHAT_END.get());
            GameWindow.await("the server list in " + language, () -> PetriGame.getItems().getServers() != null
                    && PetriGame.getItems().getServers() != servers);
        }
        // going back relabels the menu: a new main menu is built from the texts
        Object before = GameWindow.onRenderThread(() -> PetriGame.getHud().getCurrentScreen());
        click(() -> menu.findActor(TextKey.BACK.get()));
        GameWindow.await("a new main menu", () -> PetriGame.getHud().getCurrentScreen() instanceof MainMenuScreen
                && PetriGame.getHud().getCurrentScreen() != before);
        assertNotSame(before, GameWindow.onRenderThread(() -> PetriGame.getHud().getCurrentScreen()));
    }

    @Test
    public void d_aRoomListWithoutServersSaysSoAndDrawsOn() throws Exception {
        Field servers = PetriGame.getItems().getClass().getDeclaredField("servers");
        servers.setAccessible(true);
        GameListScreen list = GameWindow.onRenderThread(() -> {
            servers.set(PetriGame.getItems(), null); // as when no list could be read: the next look loads it again
            return new GameListScreen((GameModeInfo) PetriGame.getItems().getGameModes().first(), true);
        });
        GameWindow.onRenderThread(() -> {
            list.initUi();
            list.render(0.016f); // a frame of the room list
            PetriGame.getLogger().detachInput(list.stage);
            return null;
        });
        GameWindow.onRenderThread(() -> null); // the posted message
        assertTrue(shows(TextKey.CONNECTION_ERROR_TRY_AGAIN.getValue()));
        GameWindow.await("the server list loaded again", () -> PetriGame.getItems().getServers() != null);
        GameWindow.onRenderThread(() -> {
            PetriGame.getHud().showMainScreen();
            return null;
        });
        GameWindow.await("the main menu", () -> PetriGame.getHud().getCurrentScreen() instanceof MainMenuScreen);
    }

    @Test
    public void e_theWideMenuSetsItsSocialButtonsBesideItsRowsAndKeepsItsBackgroundWithChatOff() throws Exception {
        Object before = GameWindow.onRenderThread(() -> {
            PetriGame.getSettings().setChatDisabled(true);
            PetriGame.getHud().showMainScreen();
            return PetriGame.getHud().getCurrentScreen();
        });
        GameWindow.await("a new main menu", () -> PetriGame.getHud().getCurrentScreen() instanceof MainMenuScreen
                && PetriGame.getHud().getCurrentScreen() != before);
        GameWindow.onRenderThread(() -> {
            assertTrue(PetriGame.getGameplay().isWide());
            assertTrue("the background follows its own setting", StarField.getInstance().isVisible());
            Object menu = PetriGame.getHud().getCurrentScreen();
            String[][] beside = {{"vkButton", "playButton"}, {"twitterButton", "ratingsButton"}, {"facebookButton", "shopButton"}};
            for (String[] pair : beside) {
                assertEquals(pair[0], ((Actor) GameWindow.field(menu, pair[1])).getY(Align.center),
                        ((Actor) GameWindow.field(menu, pair[0])).getY(Align.center), 0.5f);
            }
            return null;
        });
    }

    @Test
    public void z_escapeSaysByeAndEndsTheGame() throws Exception {
        // the test JVM outlives the game
        Field config = Gdx.graphics.getClass().getDeclaredField("config");
        config.setAccessible(true);
        ((LwjglApplicationConfiguration) config.get(Gdx.graphics)).forceExit = false;
        AtomicReference<Object> farewell = new AtomicReference<Object>();
        Field text = pw.mirivia.ui.MessageBanner.class.getDeclaredField("text");
        text.setAccessible(true);
        Runnable watch = new Runnable() {
            public void run() {
                for (Actor actor : PetriGame.getWorld().getStage().getActors()) {
                    if (actor instanceof pw.mirivia.ui.MessageBanner) {
                        try {
                            farewell.set(text.get(actor));
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
                if (farewell.get() == null) Gdx.app.postRunnable(this);
            }
        };
        Gdx.app.postRunnable(watch);
        key(Keys.ESCAPE);
        long end = System.currentTimeMillis() + 30000;
        while (!PetriGame.outputSink.toString().contains("[PetriGame] exit")) {
            assertTrue("the game did not end", System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
        assertEquals(TextKey.BYE.get(), String.valueOf(farewell.get()));
    }
}
