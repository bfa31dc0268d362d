package pw.mirivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.CachedBytes;
import pw.mirivia.core.DateUtils;
import pw.mirivia.core.EmptyTask;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.ScreenInfo;
import pw.mirivia.desktop.DesktopPlatform;
import pw.mirivia.screen.MainMenuScreen;
import pw.mirivia.ui.TextLabel;
import standin.Accounts;

/**
 * Job 15: Shop & account opens the donate screens and asks for a login; a picture goes through the cropper into the
 * skin dialog; the purchase goes to the account API, which refuses it as unpaid, and the refusal is shown.
 */
public class ShopPurchaseWindowTest {
    @BeforeClass
    public static void open() throws Exception {
        GameWindow.open();
    }

    @Test
    public void aPurchaseFromTheShopIsRefusedAsUnpaid() throws Exception {
        // a first run: the privacy prompt over the login form, on the main menu
        GameWindow.await("the privacy prompt", () -> PetriGame.getHud().getCurrentScreen() instanceof MainMenuScreen
                && texts(PetriGame.getWorld().getStage().getRoot(), new StringBuilder()).toString()
                        .contains(TextKey.PRIVACY_POLICY.get()));
        Thread.sleep(1000); // each layout of the first menu posts the prompt, each replacing the last
        click(GameWindow.onRenderThread(() -> PetriGame.getWorld().getStage().getRoot().findActor(TextKey.OK.get())));
        GameWindow.await("the answer", () -> new DateUtils().isPrivacyAccepted());
        // Esc closes the login form the first run shows, as a player does before using the menu behind it
        GameWindow.onRenderThread(() -> Gdx.input.getInputProcessor().keyDown(Keys.ESCAPE)
                | Gdx.input.getInputProcessor().keyUp(Keys.ESCAPE));
        GameWindow.await("the login form to close",
                () -> PetriGame.getWorld().getStage().getRoot().findActor(TextKey.ENTER.get()) == null);
        click(field(screen(), "shopButton"));
        awaitScreen("DonateMainScreen");
        click(field(screen(), "accountRow"));
        GameWindow.await("the login form", () -> overlay("LoginDialog") != null);

        Accounts.Account account = GameWindow.servers.accounts.register("buyer", "secret1");
        account.masterName = "Buyer";
        // the test's own call gives the account keys, so the client's balance check lets the request go out
        account.balance = 1000;
        PetriGame.getProfile().fetchAccountList(String.valueOf(account.id), "secret1", false);
        GameWindow.await("the login", () -> PetriGame.getProfile().isLoggedIn());
        GameWindow.onRenderThread(() -> {
            PetriGame.getWorld().hideTextPanel();
            return null;
        });

        click(field(screen(), "skinRow"));
        awaitScreen("SkinDialog");
        // the HD skin price from the stand-in's prices.txt, parsed by the price list
        assertEquals("100", String.valueOf(((TextLabel) field(screen(), "priceLabel")).getText()));

        // the file picker is a Swing dialog: hand its result (a PNG's bytes) to the code after it
        final byte[] png = pngBytes();
        final DesktopPlatform desktop = new DesktopPlatform();
        PetriGame.getInstance().setScreenState(new ScreenInfo() {
            public String getName() { return desktop.getName(); }
            public String getTitle() { return desktop.getTitle(); }
            public String getTag() { return desktop.getTag(); }
            public String getLabel() { return desktop.getLabel(); }
            public CachedBytes getPreview() {
                CachedBytes bytes = new CachedBytes();
                bytes.setBytes(png);
                bytes.setReady(true);
                return bytes;
            }
        }, new EmptyTask());
        click(field(screen(), "skinButton"));
        GameWindow.await("the cropper", () -> overlay("TexturePreviewPanel") != null);
        click(field(overlay("TexturePreviewPanel"), "okButton"));
        GameWindow.await("the cropped skin in the dialog",
                () -> field(PetriGame.getHud().getCurrentScreen(), "texture") != null && overlay("TexturePreviewPanel") == null);

        click(field(screen(), "nickLabel"));
        GameWindow.onRenderThread(() -> {
            for (char c : "Buyer\n".toCharArray()) Gdx.input.getInputProcessor().keyTyped(c);
            return null;
        });
        GameWindow.await("the nick", () -> "Buyer".equals(field(PetriGame.getHud().getCurrentScreen(), "nick")));

        click(field(screen(), "confirmButton"));
        GameWindow.await("the refusal", () -> texts(PetriGame.getWorld().getStage().getRoot(), new StringBuilder())
                .toString().contains("unpaid"));
        assertEquals("1000", PetriGame.getProfile().getBalance());
    }

    private static byte[] pngBytes() {
        Pixmap p = new Pixmap(300, 200, Pixmap.Format.RGBA8888);
        p.setColor(0.2f, 0.6f, 0.9f, 1f);
        p.fill();
        FileHandle f = new FileHandle("target/j4-picture.png");
        PixmapIO.writePNG(f, p);
        p.dispose();
        return f.readBytes();
    }

    private static Object screen() throws Exception {
        return GameWindow.onRenderThread(() -> PetriGame.getHud().getCurrentScreen());
    }

    private static void awaitScreen(String name) throws Exception {
        GameWindow.await(name, () -> PetriGame.getHud().getCurrentScreen().getClass().getSimpleName().equals(name));
    }

    private static Actor overlay(String type) {
        for (Actor a : PetriGame.getWorld().getStage().getActors()) {
            if (a.getClass().getSimpleName().equals(type)) return a;
        }
        return null;
    }

    private static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Actor find(Actor a, String text) {
        if (text.equals(a.getName())) return a;
        if (a instanceof Group) {
            for (Actor c : ((Group) a).getChildren()) {
                Actor found = find(c, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static StringBuilder texts(Actor a, StringBuilder sb) {
        if (a instanceof TextLabel) sb.append(((TextLabel) a).getText()).append('\n');
        if (a instanceof Group) for (Actor c : ((Group) a).getChildren()) texts(c, sb);
        return sb;
    }

    /** Presses and releases the mouse over the actor's centre, through the game's input processor. */
    private static void click(final Object actor) throws Exception {
        GameWindow.onRenderThread((Callable<Void>) () -> {
            Actor a = (Actor) actor;
            Vector2 v = a.getStage().stageToScreenCoordinates(
                    a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
            InputProcessor in = Gdx.input.getInputProcessor();
            in.mouseMoved((int) v.x, (int) v.y);
            in.touchDown((int) v.x, (int) v.y, 0, 0);
            in.touchUp((int) v.x, (int) v.y, 0, 0);
            return null;
        });
        Thread.sleep(300);
    }
}
