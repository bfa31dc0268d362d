/*
 * Drives one real game window through the shop, skin-test, owned-item, sticker and account-answer
 * flows, with the tests run in name order so each starts from the screen, login and game state the
 * earlier ones leave behind. The one-time setup answers the first-run prompt, closes the login
 * form and swaps in a screen state whose picked picture is a generated PNG. Input reaches the game
 * in three ways, all on the render thread through GameWindow.onRenderThread: clicks through the
 * game's input processor, events fired on an actor's own listeners, and typed or pressed keys.
 * Screens and overlays are matched by simple class name and their controls looked up by field
 * name, while GameWindow.await polls each expected outcome. The account API's answer handlers are
 * also built directly and fed JSON answers, so their effects on the session can be checked without
 * a server round trip.
 */
package pw.mirivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pw.mirivia.GameWindow.field;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import pw.mirivia.assets.TextKey;
import pw.mirivia.config.GameServer;
import pw.mirivia.config.PriceList;
import pw.mirivia.core.CachedBytes;
import pw.mirivia.core.DateUtils;
import pw.mirivia.core.EmptyTask;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.ScreenInfo;
import pw.mirivia.desktop.DesktopPlatform;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.network.MultipartHttpRequest;
import pw.mirivia.network.ResponseListener;
import pw.mirivia.network.ServerSession;
import pw.mirivia.screen.MainMenuScreen;
import pw.mirivia.skins.StickerSet;
import pw.mirivia.ui.TextLabel;
import standin.Accounts;

/**
 * Jobs 14-18 on one game window whose first run is answered once; the methods run in name order. Job 14/15: Shop &
 * account asks for a login; a picture goes through the cropper into the skin dialog; the purchase goes to the
 * account API, which refuses it as unpaid, and the refusal is shown. Job 16: a test skin is listed and played on the
 * skin-test room. Jobs 15/17/18: the items an account owns are listed, picked as the nick and give the sticker window
 * in game; clan and HD skin purchases are refused as unpaid.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopPurchaseWindowTest {
    /**
     * Runs once before all tests, in a fixed order: the privacy prompt must be answered before Esc
     * can close the login form behind it, and the picture source is installed last, before any
     * test opens a cropper.
     */
    @BeforeClass
    public static void open() throws Exception {
        GameWindow.open();
        // a first run: the privacy prompt over the login form, on the main menu
        GameWindow.await("the privacy prompt", () -> PetriGame.getHud().getCurrentScreen() instanceof MainMenuScreen
                && texts(PetriGame.getWorld().getStage().getRoot(), new StringBuilder()).toString()
                        .contains(TextKey.PRIVACY_POLICY.get()));
        Thread.sleep(1000); // each layout of the first menu posts the prompt, each replacing the last
        // The prompt's OK button is found by its translated text used as the actor name; findActor
        // returns the first actor with that name.
        click(GameWindow.onRenderThread(() -> PetriGame.getWorld().getStage().getRoot().findActor(TextKey.OK.get())));
        // Waits until the acceptance is recorded, not just until the prompt closes, so no later
        // layout of the menu posts the prompt again.
        GameWindow.await("the answer", () -> new DateUtils().isPrivacyAccepted());
        // Esc closes the login form the first run shows, as a player does before using the menu behind it
        key(Keys.ESCAPE);
        // The form counts as closed once no actor named by the ENTER text is left on the world
        // stage.
        GameWindow.await("the login form to close",
                () -> PetriGame.getWorld().getStage().getRoot().findActor(TextKey.ENTER.get()) == null);

        // the file picker is a Swing dialog: hand its result (a PNG's bytes) to the code after it
        final byte[] png = pngBytes();
        // Only getPreview differs from the desktop platform; the other four getters pass straight
        // through to it.
        final DesktopPlatform desktop = new DesktopPlatform();
        PetriGame.getInstance().setScreenState(new ScreenInfo() {
            public String getName() { return desktop.getName(); }
            public String getTitle() { return desktop.getTitle(); }
            public String getTag() { return desktop.getTag(); }
            public String getLabel() { return desktop.getLabel(); }
            // Builds new CachedBytes on every call, holding the generated PNG with the ready flag
            // already set.
            public CachedBytes getPreview() {
                CachedBytes bytes = new CachedBytes();
                bytes.setBytes(png);
                bytes.setReady(true);
                return bytes;
            }
        }, new EmptyTask());
    }

    /**
     * Shop entry without a login asks for one, then an HD skin is priced, cropped, named and
     * bought, and the refusal leaves the balance at the 1000 that logIn gave the account.
     */
    @Test
    public void aPurchaseFromTheShopIsRefusedAsUnpaid() throws Exception {
        click(field(screen(), "shopButton"));
        awaitScreen("DonateMainScreen");
        click(field(screen(), "accountRow"));
        // The account row shows a LoginDialog on the world stage rather than switching screens, so
        // it is matched as an overlay.
        GameWindow.await("the login form", () -> overlay("LoginDialog") != null);

        logIn(GameWindow.servers.accounts.register("buyer", "secret1"));
        // The text panel left from the login is hidden so it does not lie over the skin row the
        // next click aims at.
        GameWindow.onRenderThread(() -> {
            PetriGame.getWorld().hideTextPanel();
            return null;
        });

        // a minute after the start the prices are fetched again, as the skin screens do; their answer updates the
        // screen on the render thread
        Field updated = PriceList.class.getDeclaredField("lastUpdateMillis");
        updated.setAccessible(true);
        // A zero timestamp puts the last price fetch far in the past, which skips the wait of a
        // minute.
        updated.setLong(PetriGame.getCatalog(), 0);
        AtomicReference<Thread> answered = new AtomicReference<Thread>();
        GameWindow.onRenderThread(() -> {
            PetriGame.getCatalog().refresh(() -> answered.set(Thread.currentThread()));
            return null;
        });
        // This passes only after the callback has run, and only if it ran on the same thread that
        // evaluates this condition.
        GameWindow.await("the prices fetched again", () -> answered.get() == Thread.currentThread());
        click(field(screen(), "skinRow"));
        awaitScreen("SkinDialog");
        // the HD skin price from the stand-in's prices.txt, parsed by the price list
        assertEquals("100", String.valueOf(((TextLabel) field(screen(), "priceLabel")).getText()));

        click(field(screen(), "skinButton"));
        // The skin button opens the picture picker, whose result is the PNG from setup, so the
        // cropper appears without any file dialog.
        crop();
        GameWindow.await("the cropped skin in the dialog",
                () -> field(PetriGame.getHud().getCurrentScreen(), "texture") != null);

        click(field(screen(), "nickLabel"));
        type("Buyer\n");
        // The trailing newline in the typed text ends the entry; the dialog's nick field must then
        // read exactly "Buyer".
        GameWindow.await("the nick", () -> "Buyer".equals(field(PetriGame.getHud().getCurrentScreen(), "nick")));

        click(field(screen(), "confirmButton"));
        awaitRefusal();
        assertEquals("1000", PetriGame.getProfile().getBalance());
    }

    /**
     * Lists a new test skin made from the cropped PNG, opens it from the list and joins the
     * skin-test room under a typed name.
     */
    @Test
    public void bATestSkinIsListedAndPlayedOnTheSkinTestRoom() throws Exception {
        toMainMenu();
        click(field(screen(), "testSkinButton"));
        awaitScreen("TestSkinsScreen");
        click(field(screen(), "donateButton"));
        crop();
        // the new test is listed as made just now
        GameWindow.await("the recent test", () -> find(stageOf(PetriGame.getHud().getCurrentScreen()).getRoot(),
                TextKey.TIME_AGO_1.get()) != null);
        // The click aims at the centre of the label's parent, the row that holds the "time ago"
        // text, not at the label itself.
        click(GameWindow.onRenderThread(() -> find(stageOf(PetriGame.getHud().getCurrentScreen()).getRoot(),
                TextKey.TIME_AGO_1.get()).getParent()));
        GameWindow.await("the skin test dialog", () -> overlay("SkinTestDialog") != null
                && field(overlay("SkinTestDialog"), "goButton") != null);

        // The name is set on the text field directly, so no keyboard focus or typing is involved.
        GameWindow.onRenderThread(() -> {
            ((TextField) field(overlay("SkinTestDialog"), "nameField")).setText("Tester");
            return null;
        });
        click(field(overlay("SkinTestDialog"), "goButton"));
        // The room at index 0 of the server's rooms must count exactly one player, the own cell,
        // before the settings are read.
        GameWindow.await("the own cell in the skin-test room", () -> PlayerCell.getCount() > 0
                && GameWindow.servers.rooms.get(0).online() == 1);
        // the room is played with the listed test skin under the name given to it
        assertTrue(PetriGame.getSettings().isTestServer());
        assertEquals("Tester", PetriGame.getSettings().getOwnNick());
        // The test-skin map, keyed by the own skin id, must give back the name typed into the
        // dialog.
        assertEquals("Tester", PetriGame.getSettings().getTestSkins().get(PetriGame.getSettings().getOwnSkinId()));
    }

    /**
     * Gives the account owned items, logs in with it and checks that the shop lists them, that the
     * sticker set opens its window and that the room's dropdown offers the clan and the nick.
     */
    @Test
    public void cOwnedItemsAreListedAndPickedAsTheNick() throws Exception {
        // the stand-in's accounts own nothing: the test gives this one a nick, a clan and the stand-in's sticker set 2
        Accounts.Account owner = GameWindow.servers.accounts.register("owner", "secret2");
        // The maps are filled before logIn, so the login's answer already carries the nick, the
        // clan and sticker set 2.
        owner.nicks.put("Owner", 0);
        owner.clans.put("OWN", 0);
        owner.stickerSets.put(2, "Cats");
        toMainMenu();
        logIn(owner);

        click(field(screen(), "shopButton"));
        awaitScreen("DonateMainScreen");
        click(field(screen(), "accountRow"));
        awaitScreen("ClanPurchaseMenu");
        String listed = GameWindow.onRenderThread(() -> texts(stageOf(PetriGame.getHud().getCurrentScreen()).getRoot(),
                new StringBuilder()).toString());
        // texts ends every label with a newline, so "OWN\n" matches any label whose text ends in
        // OWN, such as "OWN" itself.
        assertTrue(listed, listed.contains("OWN\n") && listed.contains("Owner\n") && listed.contains("Cats\n"));
        // an owned sticker set opens the sticker window on that set
        click(GameWindow.onRenderThread(() -> find(stageOf(PetriGame.getHud().getCurrentScreen()).getRoot(), "Cats")
                .getParent()));
        // A window opened from an owned set carries that set; test d expects null here for the
        // window opened in game.
        GameWindow.await("the set's sticker window", () -> overlay("StickerWindow") != null
                && "Cats".equals(((StickerSet) field(overlay("StickerWindow"), "stickerSet")).getTitle()));
        GameWindow.onRenderThread(() -> PetriGame.getWorld().hideShop());

        // the nick dropdown of a room lists the clan and the nick; picking the nick makes it the player's
        GameWindow.onRenderThread(() -> {
            // showServer with one argument opens the room screen, where the nick is chosen before
            // playing.
            PetriGame.getHud().showServer(server("ffa1"));
            return null;
        });
        awaitScreen("RoomScreen");
        // the placeholder art of the room's info panel (500 px wide) lies over the dropdown: press it through its own listener
        press(field(screen(), "dropdownButton"));
        GameWindow.await("the nick dropdown", () -> overlay("ChooseNameScreen") != null);
        // The clan is listed as "OWN (clan)", while the nick keeps its plain text as its entry
        // label.
        assertTrue(GameWindow.onRenderThread(() -> find(overlay("ChooseNameScreen"), "OWN (clan)") != null));
        click(GameWindow.onRenderThread(() -> find(overlay("ChooseNameScreen"), "Owner")));
        // Both must hold: the dropdown is gone and the settings' nickname has become the picked
        // one.
        GameWindow.await("the picked nick", () -> overlay("ChooseNameScreen") == null
                && "Owner".equals(PetriGame.getSettings().getNickname()));
    }

    /**
     * Joins the room with the owner's login, then checks where the sticker window, the sticker-set
     * panel and the pause icon are drawn while the camera follows the cell.
     */
    @Test
    public void dTheStickerButtonInGameShowsTheStickerWindow() throws Exception {
        GameWindow.onRenderThread(() -> {
            PetriGame.getHud().showServer(server("ffa1"), false);
            return null;
        });
        // The button is looked up on the game HUD only once an own cell exists, and must be
        // visible before it is clicked.
        GameWindow.await("the sticker button", () -> PlayerCell.getCount() > 0
                && ((Actor) field(PetriGame.getHud().getGameHud(), "stickerButton")).isVisible());
        click(field(PetriGame.getHud().getGameHud(), "stickerButton"));
        GameWindow.await("the own sticker window", () -> overlay("StickerWindow") != null
                && field(overlay("StickerWindow"), "stickerSet") == null);
        // the cell moves on to where the mouse went and the camera after it: the window stays in the middle of the
        // screen, its title opens the sticker-set panel on screen and Esc closes it; F shows the pause banner
        Thread.sleep(1000);
        // drawnAt uses window pixels from the top left, so the frame's centre must lie within 2 px
        // of half the window's width and height.
        assertMiddle(drawnAt(field(overlay("StickerWindow"), "frame")));
        click(field(overlay("StickerWindow"), "title"));
        GameWindow.await("the sticker-set panel", () -> overlay("StickerPanel") != null);
        Vector2 title = drawnAt(field(overlay("StickerPanel"), "titleButton"));
        // With y counted from the top, a y between 0 and half the height places the title in the
        // upper half of the window.
        assertTrue(title.toString(), title.y > 0 && title.y < Gdx.graphics.getHeight() / 2);
        assertEquals(Gdx.graphics.getWidth() / 2, title.x, 2);
        key(Keys.ESCAPE);
        GameWindow.await("the panel to close", () -> overlay("StickerPanel") == null);
        // F is sent as a key down and up; the pause icon must then be drawn at the window centre.
        key(Keys.F);
        assertMiddle(drawnAt(field(PetriGame.getHud().getGameHud(), "pauseIcon")));
    }

    /**
     * An owned clan opens with its tag locked and its save is refused; a new clan with tag and
     * skin, and an HD upgrade with a new nick, are refused as well.
     */
    @Test
    public void eClanAndHdSkinPurchasesAreRefusedAsUnpaid() throws Exception {
        toMainMenu();
        click(field(screen(), "shopButton"));
        awaitScreen("DonateMainScreen");
        // an owned clan opens for editing: its tag is fixed, and saving it is refused too
        click(field(screen(), "accountRow"));
        awaitScreen("ClanPurchaseMenu");
        click(GameWindow.onRenderThread(() -> find(stageOf(PetriGame.getHud().getCurrentScreen()).getRoot(), "OWN")
                .getParent()));
        awaitScreen("ProfileDialog");
        // The clan tag field is disabled for a clan the account already owns.
        assertTrue(((TextField) field(screen(), "nickField")).isDisabled());
        click(field(screen(), "confirmButton"));
        awaitRefusal();

        // Each back button steps one screen up: from the clan editor to the clan list, then to the
        // shop's main screen.
        click(field(screen(), "donateBackButton"));
        awaitScreen("ClanPurchaseMenu");
        click(field(screen(), "donateBackButton"));
        awaitScreen("DonateMainScreen");
        click(field(screen(), "clanRow"));
        awaitScreen("ProfileDialog");
        click(field(screen(), "nickField"));
        type("CLN");
        // No newline is typed here, yet the screen's nick field must already hold the three
        // letters.
        GameWindow.await("the clan tag", () -> "CLN".equals(field(PetriGame.getHud().getCurrentScreen(), "nick")));
        click(field(screen(), "skinRow"));
        crop();
        GameWindow.await("the clan skin", () -> field(PetriGame.getHud().getCurrentScreen(), "skinTexture") != null);
        click(field(screen(), "confirmButton"));
        awaitRefusal();

        click(field(screen(), "donateBackButton"));
        awaitScreen("DonateMainScreen");
        // Nothing is awaited after typing "Newnick"; the refusal is the only outcome checked for
        // the HD purchase.
        click(field(screen(), "skinHdRow"));
        awaitScreen("SkinUpgradeScreen");
        click(field(screen(), "nickField"));
        type("Newnick");
        click(field(screen(), "hdBox"));
        crop();
        GameWindow.await("the HD skin", () -> field(PetriGame.getHud().getCurrentScreen(), "hdTexture") != null);
        click(field(screen(), "buyButton"));
        awaitRefusal();
    }

    /**
     * Typed text is cut to the lengths the skin dialog takes: 20 letters give a 15-letter nick,
     * and a 15-character password is stored as its first ten characters in lower case.
     */
    @Test
    public void fTheSkinNickTakes15CharactersAndThePasswordIsCutToTenLowercase() throws Exception {
        toMainMenu();
        click(field(screen(), "shopButton"));
        awaitScreen("DonateMainScreen");
        click(field(screen(), "skinRow"));
        awaitScreen("SkinDialog");
        click(field(screen(), "nickLabel"));
        type("Abcdefghijklmnopqrst\n");
        // The typed "Abcdefghijklmnopqrst" is 20 letters; the first 15, "Abcdefghijklmno", must
        // reach both the stored nick and the visible field.
        GameWindow.await("the nick", () -> "Abcdefghijklmno".equals(field(PetriGame.getHud().getCurrentScreen(), "nick")));
        assertEquals("Abcdefghijklmno", ((TextField) field(screen(), "nickField")).getText());
        click(field(screen(), "passwordButton"));
        type("SecretPassword1");
        GameWindow.await("the password", () -> "secretpass".equals(field(PetriGame.getHud().getCurrentScreen(), "password")));
        // The visible field keeps 11 characters, "SecretPassw", while the stored value is the
        // 10-character lower-case "secretpass".
        assertEquals("SecretPassw", ((TextField) field(screen(), "passwordField")).getText());
    }

    /**
     * Feeds failing answers to the purchase and upgrade handlers: each returns false, shows its
     * status code and leaves the clan list, the first entry's HD flag and the balance as they
     * were.
     */
    @Test
    public void gARefusedPurchaseAnswerChangesNothingAndShowsItsCode() throws Exception {
        final ServerSession profile = PetriGame.getProfile();
        final int skins = profile.getClanList().size;
        final String balance = profile.getBalance();
        // BuyResponseHandler is built with three arguments: the session and two nulls.
        ResponseListener buy = handler("BuyResponseHandler", profile, null, null);
        assertFalse(GameWindow.onRenderThread(() -> buy.onResponse("{\"status\":\"910\",\"descr\":\"Refused: unpaid\"}")));
        awaitRefusal();
        // A status of 999 has no message of its own, so the generic failure text with the code in
        // brackets is expected; this notice is not closed here.
        assertFalse(GameWindow.onRenderThread(() -> handler("UpgradeResponseHandler", profile, "Owner", null)
                .onResponse("{\"status\":\"999\",\"newskinid\":\"5\"}")));
        GameWindow.await("the unknown code", () -> texts(PetriGame.getWorld().getStage().getRoot(), new StringBuilder())
                .toString().contains(TextKey.OPERATION_FAILED.get() + " (999)"));
        assertEquals(skins, profile.getClanList().size);
        assertFalse(profile.getClanList().get(0).isHdSkin());
        assertEquals(balance, profile.getBalance());
    }

    /**
     * Two accepted nick-skin answers: one for the owned "Owner" nick replaces that entry's skin,
     * one for a new nick adds a single entry at the end, and the new balance is taken from the
     * answer.
     */
    @Test
    public void hAnAcceptedSkinAnswerReplacesTheSameNickOrAddsANewOne() throws Exception {
        final ServerSession profile = PetriGame.getProfile();
        final int skins = profile.getClanList().size;
        for (String nick : new String[] {"Owner", "Fresh"}) {
            assertTrue(GameWindow.onRenderThread(() -> handler("BuyResponseHandler", profile, null, null).onResponse(
                    "{\"status\":\"200\",\"newbalance\":\"900\",\"newobject\":{\"title\":\"" + nick
                            + "\",\"type\":\"nickskin\",\"actualskin\":\"41\"}}")));
        }
        // With n entries before, "Owner" keeps its place and "Fresh" is appended, giving n + 1.
        assertEquals(skins + 1, profile.getClanList().size);
        assertEquals("Owner", profile.getClanList().get(0).getNick());
        assertEquals(41, profile.getClanList().get(0).getSkinId());
        assertEquals("Fresh", profile.getClanList().peek().getNick());
        // The inventory finds the new skin under its lower-case nick.
        assertTrue(PetriGame.getInventory().findSkin("fresh") != null);
        assertEquals("900", profile.getBalance());
    }

    /**
     * An accepted sticker-set answer adds the set to the skin list and shows a purchase notice; an
     * accepted upgrade marks the first clan entry as HD with the new skin id.
     */
    @Test
    public void iAcceptedStickerSetAndUpgradeAnswersAreApplied() throws Exception {
        final ServerSession profile = PetriGame.getProfile();
        // The sticker-set handler is built with two arguments, the session and the set bought.
        assertTrue(GameWindow.onRenderThread(() -> handler("BuyDonateResponse", profile, new StickerSet("Signs", 8, 8))
                .onResponse("{\"status\":\"200\",\"cashback\":\"15.7\"}")));
        assertEquals("Signs", profile.getSkinList().peek().getTitle());
        GameWindow.await("the purchase notice", () -> texts(PetriGame.getWorld().getStage().getRoot(),
                new StringBuilder()).toString().contains(TextKey.ITEM_PURCHASED.get()));
        // After status 200 with newskinid 77, the first entry must report HD and skin id 77.
        assertTrue(GameWindow.onRenderThread(() -> handler("UpgradeResponseHandler", profile, "Owner", null)
                .onResponse("{\"status\":\"200\",\"newskinid\":\"77\"}")));
        assertTrue(profile.getClanList().get(0).isHdSkin());
        assertEquals(77, profile.getClanList().get(0).getSkinId());
    }

    /**
     * The sticker shop lists categories and their sets, shows the owned set without a price, and
     * refuses the buy of an unowned set.
     */
    @Test
    public void jTheStickerShopListsCategoriesAndTheirSetsAndABuyIsRefusedAsUnpaid() throws Exception {
        toMainMenu();
        click(field(screen(), "shopButton"));
        awaitScreen("DonateMainScreen");
        click(field(screen(), "stickersRow"));
        awaitScreen("CategoriesScreen");
        click(GameWindow.onRenderThread(() -> find(stageOf(PetriGame.getHud().getCurrentScreen()).getRoot(), "Animals")
                .getParent()));
        awaitScreen("CategoryItemsScreen");
        String listed = GameWindow.onRenderThread(() -> texts(stageOf(PetriGame.getHud().getCurrentScreen()).getRoot(),
                new StringBuilder()).toString());
        // the owned set (from the login) shows no price, the other keeps its price
        assertTrue(listed, listed.contains("Cats\nDogs\n80\n"));
        // Dogs is the set without an owner, so pressing its window's content asks to buy it and
        // meets the refusal.
        click(GameWindow.onRenderThread(() -> find(stageOf(PetriGame.getHud().getCurrentScreen()).getRoot(), "Dogs")
                .getParent()));
        GameWindow.await("the set's window", () -> overlay("StickerWindow") != null);
        press(field(overlay("StickerWindow"), "content"));
        awaitRefusal();
    }

    /**
     * In a new game, G opens the owned sets, picking one fills the sticker window with its
     * stickers, and pressing the first sticker shows it over the own cell and stores it.
     */
    @Test
    public void kAnOwnedSetGivesTheStickerWindowItsStickersAndOneShowsOverTheBlob() throws Exception {
        // The game screen from test d is kept so the wait below can tell when the new game's
        // screen has replaced it.
        Object before = GameWindow.onRenderThread(() -> PetriGame.getHud().getGameScreen());
        GameWindow.onRenderThread(() -> {
            PetriGame.getHud().showServer(server("ffa1"), false);
            return null;
        });
        // the own cell's first update takes the nick's default set (none), so a set is picked after it
        Field named = PlayerCell.class.getDeclaredField("nameLoaded");
        named.setAccessible(true);
        // nameLoaded is read as a static field, since a null instance is passed to getBoolean.
        GameWindow.await("the own cell", () -> PetriGame.getHud().getGameScreen() != before && named.getBoolean(null));
        // G opens the owned sets; the one picked gives the sticker window its stickers; the first one shows over the blob
        GameWindow.onRenderThread(() -> Gdx.input.getInputProcessor().keyDown(Keys.G) | Gdx.input.getInputProcessor().keyUp(Keys.G));
        // The owned set is the first actor, searched depth first, that carries a listener whose
        // class is named DeleteStickerListener.
        GameWindow.await("the owned set", () -> withListener(overlay("StickerPanel"), "DeleteStickerListener") != null);
        press(GameWindow.onRenderThread(() -> withListener(overlay("StickerPanel"), "DeleteStickerListener")));
        // A state value of 2 is the sign that the set was picked.
        GameWindow.await("the picked set", () -> PlayerCell.getStateValue() == 2);
        press(field(PetriGame.getHud().getGameHud(), "stickerButton")); // through its own listener, like the set above
        // Twelve children: the window's three fixed ones plus the set's nine stickers.
        GameWindow.await("the set's stickers", () -> overlay("StickerWindow") != null
                && ((Group) overlay("StickerWindow")).getChildren().size == 3 + 9);
        // Child 3 is the first child after the three fixed ones, so it is the first sticker,
        // number 201.
        press(GameWindow.onRenderThread(() -> ((Group) overlay("StickerWindow")).getChildren().get(3)));
        // the stand-in numbers set 2's stickers 201 to 209
        GameWindow.await("the sticker over the own blob", () -> PlayerCell.getState() == 201
                && ((ObjectMap) field(PetriGame.getSaveStore(), "skins")).containsKey(201));
    }

    /**
     * A cashback press while a login request is pending shows nothing until that request slot is
     * empty again.
     */
    @Test
    public void lCashbackWaitsForAPendingLoginWhileTheGameDrawsOn() throws Exception {
        GameWindow.onRenderThread(() -> {
            PetriGame.getHud().showStoreScreen();
            return null;
        });
        awaitScreen("DonateMainScreen");
        // listRequest is the session's private slot for the account-list request; a non-null value
        // makes a login look pending.
        Field pending = ServerSession.class.getDeclaredField("listRequest");
        pending.setAccessible(true);
        pending.set(PetriGame.getProfile(), new MultipartHttpRequest("GET", "http://127.0.0.1/")); // a login under way
        // The finally empties the slot even when the assertion fails, so the session is not left
        // with a login pending.
        try {
            press(field(screen(), "cashbackButton"));
            // press already waits 300 ms, so this checks that no dialog has appeared in that time.
            assertNull("no answer before the login's", GameWindow.onRenderThread(() -> overlay("CashbackDialog")));
        } finally {
            pending.set(PetriGame.getProfile(), null);
        }
        // Once the slot is emptied, the held request goes on and its dialog must appear.
        GameWindow.await("the cashback dialog", () -> overlay("CashbackDialog") != null);
    }

    /** One of the account API's package-private answer handlers, as ServerSession builds it for a request. */
    private static ResponseListener handler(String name, Object... args) throws Exception {
        // Takes the first declared constructor whose parameter count matches the arguments; the
        // types are not checked, so a wrong argument fails in newInstance.
        for (Constructor<?> c : Class.forName("pw.mirivia.network." + name).getDeclaredConstructors()) {
            if (c.getParameterCount() == args.length) {
                c.setAccessible(true);
                // setAccessible opens the handler's package-private constructor to this test.
                return (ResponseListener) c.newInstance(args);
            }
        }
        // No constructor with that number of parameters means the handler cannot be built with
        // these arguments.
        throw new NoSuchMethodException(name);
    }

    /**
     * Looks up a room by its server id and fails with an AssertionError instead of returning null,
     * so a missing room fails at the lookup.
     */
    private static GameServer server(String id) {
        Array servers = PetriGame.getItems().getServers();
        for (int i = 0; i < servers.size; i++) {
            if (((GameServer) servers.get(i)).getServerId().equals(id)) return (GameServer) servers.get(i);
        }
        throw new AssertionError("no server " + id);
    }

    /**
     * Signs the game in to the given account through the session's own request, without typing
     * into a form.
     */
    private static void logIn(Accounts.Account account) throws Exception {
        account.masterName = account.login;
        // the test's own call gives the account keys, so the client's balance check lets the request go out
        account.balance = 1000;
        PetriGame.getProfile().fetchAccountList(String.valueOf(account.id), account.password, false);
        // Checking the master name as well is needed when another account is still signed in: in
        // test c the buyer from test a is, and isLoggedIn alone would already be true.
        GameWindow.await("the login", () -> PetriGame.getProfile().isLoggedIn()
                && account.login.equals(PetriGame.getProfile().getMasterName()));
    }

    /** The cropper opens on the picked picture; OK closes it. */
    private static void crop() throws Exception {
        // Every picture pick in these tests leads to this overlay; the wait guards against
        // clicking before it is shown.
        GameWindow.await("the cropper", () -> overlay("TexturePreviewPanel") != null);
        click(field(overlay("TexturePreviewPanel"), "okButton"));
        GameWindow.await("the cropper to close", () -> overlay("TexturePreviewPanel") == null);
    }

    /** The account API's refusal is shown; OK closes it. */
    private static void awaitRefusal() throws Exception {
        // Any label on the world stage containing "(910)" counts as the refusal, whichever screen
        // shows it.
        GameWindow.await("the refusal", () -> texts(PetriGame.getWorld().getStage().getRoot(), new StringBuilder())
                .toString().contains("(910)"));
        // Closes the refusal through the first actor named by the OK text.
        click(GameWindow.onRenderThread(() -> PetriGame.getWorld().getStage().getRoot().findActor(TextKey.OK.get())));
        // Closing is judged by the word "unpaid" from the refusal text vanishing, so the notice
        // must contain that word.
        GameWindow.await("the refusal to close", () -> !texts(PetriGame.getWorld().getStage().getRoot(),
                new StringBuilder()).toString().contains("unpaid"));
    }

    private static void toMainMenu() throws Exception {
        GameWindow.onRenderThread(() -> {
            PetriGame.getHud().showMainScreen();
            return null;
        });
        awaitScreen("MainMenuScreen");
    }

    /**
     * Sends each character as a typed key in one render-thread task, a newline included, to
     * whichever field has the keyboard focus.
     */
    private static void type(String keys) throws Exception {
        GameWindow.onRenderThread(() -> {
            for (char c : keys.toCharArray()) Gdx.input.getInputProcessor().keyTyped(c);
            return null;
        });
    }

    private static Stage stageOf(Object screen) throws Exception {
        return (Stage) field(screen, "stage");
    }

    /**
     * Builds a 300 by 200 single-colour RGBA picture, writes it as PNG under target and reads the
     * file back as bytes.
     */
    private static byte[] pngBytes() {
        Pixmap p = new Pixmap(300, 200, Pixmap.Format.RGBA8888);
        p.setColor(0.2f, 0.6f, 0.9f, 1f);
        p.fill();
        FileHandle f = new FileHandle("target/j4-picture.png");
        PixmapIO.writePNG(f, p);
        p.dispose();
        return f.readBytes();
    }

    /**
     * Reads the current screen on the render thread, which is where the game changes it.
     */
    private static Object screen() throws Exception {
        return GameWindow.onRenderThread(() -> PetriGame.getHud().getCurrentScreen());
    }

    /**
     * Matches by simple class name, so screens are identified without their classes being
     * imported.
     */
    private static void awaitScreen(String name) throws Exception {
        GameWindow.await(name, () -> PetriGame.getHud().getCurrentScreen().getClass().getSimpleName().equals(name));
    }

    /**
     * Looks only at the stage root's direct children and returns the first whose simple class name
     * matches; nested actors are not found.
     */
    private static Actor overlay(String type) {
        for (Actor a : PetriGame.getWorld().getStage().getActors()) {
            if (a.getClass().getSimpleName().equals(type)) return a;
        }
        return null;
    }

    /**
     * Depth first: an actor's own listeners are checked before its children, so the outermost
     * carrier of the listener wins.
     */
    private static Actor withListener(Actor a, String type) {
        for (Object l : a.getListeners()) if (l.getClass().getSimpleName().equals(type)) return a;
        if (!(a instanceof Group)) return null;
        for (Actor c : ((Group) a).getChildren()) {
            Actor found = withListener(c, type);
            if (found != null) return found;
        }
        return null;
    }

    private static Actor find(Actor a, String text) {
        // Any actor can match by its name; only a TextLabel can also match by its text.
        if (text.equals(a.getName()) || a instanceof TextLabel && text.equals(String.valueOf(((TextLabel) a).getText()))) {
            return a;
        }
        if (a instanceof Group) {
            for (Actor c : ((Group) a).getChildren()) {
                Actor found = find(c, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Walks the tree in pre-order and adds each label's text followed by a newline, which is what
     * the contains checks above rely on.
     */
    private static StringBuilder texts(Actor a, StringBuilder sb) {
        if (a instanceof TextLabel) sb.append(((TextLabel) a).getText()).append('\n');
        if (a instanceof Group) for (Actor c : ((Group) a).getChildren()) texts(c, sb);
        return sb;
    }

    /** Presses and releases the actor's centre through the actor's own listeners. */
    private static void press(final Object actor) throws Exception {
        // Fires touchDown then touchUp at the actor's centre in stage coordinates straight at the
        // actor, so an actor drawn over it cannot catch the press.
        GameWindow.onRenderThread((Callable<Void>) () -> {
            Actor a = (Actor) actor;
            Vector2 v = a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2));
            for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
                InputEvent e = new InputEvent();
                e.setType(type);
                e.setStage(a.getStage());
                e.setStageX(v.x);
                e.setStageY(v.y);
                a.fire(e);
            }
            return null;
        });
        // The pause gives the game a few frames to react before the next step.
        Thread.sleep(300);
    }

    /** Where the actor's centre is drawn, in window pixels from the top left. */
    private static Vector2 drawnAt(final Object actor) throws Exception {
        // The centre is taken to stage and then to window coordinates, where y grows downward from
        // the top.
        return GameWindow.onRenderThread(() -> {
            Actor a = (Actor) actor;
            return a.getStage().stageToScreenCoordinates(
                    a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
        });
    }

    /**
     * Allows 2 px either way on each axis; half of an odd width or height is rounded down by
     * integer division.
     */
    private static void assertMiddle(Vector2 v) {
        assertEquals(Gdx.graphics.getWidth() / 2, v.x, 2);
        assertEquals(Gdx.graphics.getHeight() / 2, v.y, 2);
    }

    /**
     * The single bar makes both calls run, so keyUp is sent even when keyDown reports the key as
     * handled.
     */
    private static void key(int keycode) throws Exception {
        GameWindow.onRenderThread(() -> Gdx.input.getInputProcessor().keyDown(keycode)
                | Gdx.input.getInputProcessor().keyUp(keycode));
    }

    /** Presses and releases the mouse over the actor's centre, through the game's input processor. */
    private static void click(final Object actor) throws Exception {
        // The position is read first in its own render-thread task; the input events follow in a
        // second one.
        final Vector2 v = drawnAt(actor);
        GameWindow.onRenderThread((Callable<Void>) () -> {
            InputProcessor in = Gdx.input.getInputProcessor();
            // The mouse is moved before pressing so hover-driven actors see the pointer there,
            // then button 0 of pointer 0 is pressed and released.
            in.mouseMoved((int) v.x, (int) v.y);
            in.touchDown((int) v.x, (int) v.y, 0, 0);
            in.touchUp((int) v.x, (int) v.y, 0, 0);
            return null;
        });
        Thread.sleep(300);
    }
}
