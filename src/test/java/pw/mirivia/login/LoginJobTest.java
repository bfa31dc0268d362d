package pw.mirivia.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import pw.mirivia.GameWindow;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.ServerSession;
import pw.mirivia.screen.MainMenuScreen;
import pw.mirivia.ui.PasswordField;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.menu.MessageDialog;

/**
 * Job: log in, log out, register, master name. In the real game window: sign up from the key button's login dialog,
 * then log out and log in again with the ID and password registration gave; the master name rules of the account
 * prompt (the password rules are in PasswordRulesTest); the account API's answers to an unknown ID and a wrong password.
 */
public class LoginJobTest {
    @BeforeClass
    public static void open() throws Exception {
        GameWindow.open(); // a first run: no settings, no saved login
        await("the main menu", () -> PetriGame.getHud().getCurrentScreen() instanceof MainMenuScreen);
        // the privacy policy prompt over the master-login form; each layout of the first menu posts it again, so
        // it is answered with OK until it stays answered
        await("the privacy prompt", () -> shows(TextKey.PRIVACY_POLICY.get()));
        // The prompt has at most 30 seconds to stay answered.
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            // The button is looked up on the render thread and kept, so that it can be compared
            // after the pause.
            ShadowLabel ok = GameWindow.onRenderThread(() -> shows(TextKey.PRIVACY_POLICY.get()) ? button(TextKey.OK.get()) : null);
            Thread.sleep(1000); // a user reads the prompt before pressing OK; a prompt replaced meanwhile is read again
            // The loop ends only once no prompt is shown and the settings record the acceptance.
            if (ok == null && GameWindow.onRenderThread(() -> PetriGame.getSettings().isPrivacyAccepted())) break;
            // The button is pressed only if it is still the topmost OK; a prompt replaced during
            // the pause is read again on the next pass.
            if (ok != null && GameWindow.onRenderThread(() -> button(TextKey.OK.get()) == ok)) {
                GameWindow.onRenderThread(() -> {
                    click(ok);
                    return null;
                });
                Thread.sleep(300);
            }
            assertTrue("the privacy prompt answered; " + state(), System.currentTimeMillis() < end);
        }
        closeLoginForm();
    }

    /** A click outside the login form (on its backdrop, at the window's left edge) closes it, as a user does. */
    private static void closeLoginForm() throws Exception {
        if (!GameWindow.onRenderThread(() -> loginFormShown())) return;
        GameWindow.onRenderThread(() -> {
            // x = 2 lies on the backdrop at the window's left edge, outside the form; y is half
            // the window height.
            int x = 2, y = Gdx.graphics.getHeight() / 2;
            Gdx.input.getInputProcessor().touchDown(x, y, 0, 0);
            Gdx.input.getInputProcessor().touchUp(x, y, 0, 0);
            return null;
        });
        await("the login form closed", () -> !loginFormShown());
    }

    private static boolean loginFormShown() {
        LoginDialog dialog = find(LoginDialog.class);
        return dialog != null && dialog.hasParent();
    }

    /** GameWindow.await, telling what the window showed when it timed out. */
    private static void await(String what, Callable<Boolean> condition) throws Exception {
        try {
            GameWindow.await(what, condition);
        } catch (AssertionError e) {
            // The message is rethrown with the window's state appended.
            throw new AssertionError(e.getMessage() + "; " + state());
        }
    }

    /** What the window shows, for failure messages. */
    private static String state() throws Exception {
        return GameWindow.onRenderThread(() -> {
            StringBuilder b = new StringBuilder("screen " + PetriGame.getHud().getCurrentScreen().getClass().getSimpleName()
                    + ", world:");
            for (Actor a : PetriGame.getWorld().getStage().getRoot().getChildren()) b.append(' ').append(a.getClass().getSimpleName());
            return b.toString();
        });
    }

    @Test
    public void registerThenLogInWithWhatCameBackThenLogOut() throws Exception {
        openLoginDialog();
        press(TextKey.SIGN_UP.get());
        press(TextKey.YES.get());
        await("the master name prompt", () -> prompt() != null);
        type("Tester");
        press(TextKey.OK.get());
        await("the password prompt", () -> shows(TextKey.CREATE_PASSWORD.get()));
        // The prompt offers a generated password in its box; it is read before OK so that the
        // later login can use it.
        String password = GameWindow.onRenderThread(() -> prompt().getMessageBox().getText());
        press(TextKey.OK.get());
        // the device has sent the first-run request, so registration asks for an e-mail and takes only a well-formed one
        await("the e-mail prompt", () -> shows(TextKey.ENTER_EMAIL.get()));
        type("tester");
        press(TextKey.OK.get());
        await("the e-mail rule", () -> shows(TextKey.INCORRECT_EMAIL.get()));
        press(TextKey.OK.get());
        await("the e-mail prompt again", () -> shows(TextKey.ENTER_EMAIL.get()) && !shows(TextKey.INCORRECT_EMAIL.get()));
        type("tester@example.com");
        press(TextKey.OK.get());
        await("the new account", () -> shows(TextKey.REGISTRATION_SUCCESSFUL.get() + "."));
        String id = PetriGame.getSettings().getUserId();
        assertEquals("tester@example.com", GameWindow.servers.accounts.find(id).email);
        // The success dialog and the clipboard both hold the same "ID: …" and password line.
        assertTrue(shows("ID: " + id + "\n" + TextKey.PASSWORD_BUFER.get() + ": " + password));
        assertEquals("ID: " + id + "\n" + TextKey.PASSWORD_BUFER.get() + ": " + password,
                GameWindow.onRenderThread(() -> Gdx.app.getClipboard().getContents()));
        press(TextKey.OK.get()); // the new account's dialog, then the free stickers one
        await("the free stickers", () -> shows(TextKey.FREE_STICKERS.get()));
        press(TextKey.OK.get());
        await("the dialogs closed", () -> !shows(TextKey.FREE_STICKERS.get()));
        await("the login after registration", () -> PetriGame.getProfile().isLoggedIn());
        // the new-user answer's registration dialog and the login form that sign up started from are closed
        await("the registration dialog and login form closed", () -> find(AccountDialog.class) == null && !loginFormShown());
        assertEquals("Tester", PetriGame.getProfile().getMasterName());
        assertEquals("the free sticker set", "Smiles", PetriGame.getProfile().getSkinList().get(0).getTitle());
        // a saved login logs in again at the next start (a new session reads the saved ID and password)
        ServerSession next = GameWindow.onRenderThread(() -> new ServerSession());
        await("the saved login", () -> next.isLoggedIn());

        clickKeyButton();
        press(TextKey.YES.get());
        await("the log out", () -> !PetriGame.getProfile().isLoggedIn());

        logInThroughTheDialog(id, password);
        await("the login", () -> PetriGame.getProfile().isLoggedIn());
        await("the login form closed", () -> !loginFormShown());
        assertEquals(id, PetriGame.getSettings().getUserId());
        assertEquals(password, PetriGame.getSettings().getPassword());
    }

    @Test
    public void unknownIdAndWrongPasswordShowTheirErrors() throws Exception {
        // The account is registered directly on the test account server, not through the dialog.
        String id = String.valueOf(GameWindow.servers.accounts.register("someone", "right1pass").id);
        logInThroughTheDialog("999999", "right1pass");
        // The unknown ID error shows the server's code 402 in brackets.
        await("the unknown ID error", () -> shows(TextKey.ID_NOT_FOUND.get() + " (402)"));
        logInThroughTheDialog(id, "wrong1pass");
        await("the wrong password dialog", () -> shows(TextKey.RECOVER_PASS.get()));
        // This fails only if the game is logged in as that account.
        assertFalse(PetriGame.getProfile().isLoggedIn() && id.equals(PetriGame.getSettings().getUserId()));
    }

    @Test
    public void masterNameRules() throws Exception {
        AtomicReference<Object> accepted = new AtomicReference<Object>();
        // Each case pairs a name with its expected message: an empty name, 3 characters (too
        // short) and 31 characters (too long). Four characters are accepted below.
        String[][] cases = { { "", TextKey.ENTER_MASTER_NAME.get() }, { "abc", TextKey.MNAME_SHORT.get() },
                { "abcdefghijklmnopqrstuvwxyz12345", TextKey.MNAME_LONG.get() } };
        for (String[] c : cases) {
            GameWindow.onRenderThread(() -> {
                PetriGame.getWorld().hideAlert();
                // The earlier alert is hidden first, so shows() sees only this case's message.
                new MasterNameSubmit(field(c[0]), () -> { }, accepted::set).run();
                return null;
            });
            assertTrue(c[1], shows(c[1]));
        }
        GameWindow.onRenderThread(() -> {
            new MasterNameSubmit(field("abcd"), () -> { }, accepted::set).run();
            return null;
        });
        await("the accepted name", () -> "abcd".equals(accepted.get()));
    }

    private static void logInThroughTheDialog(String id, String password) throws Exception {
        openLoginDialog();
        LoginDialog dialog = GameWindow.onRenderThread(() -> find(LoginDialog.class));
        GameWindow.onRenderThread(() -> {
            dialog.donateIdField.setText(id);
            dialog.passwordField.setText(password);
            return null;
        });
        press(TextKey.ENTER.get());
    }

    /** The key button of the main menu; logged out, it opens the login dialog. */
    private static void openLoginDialog() throws Exception {
        // Waits until no account request is in flight, so the dialogs below are not replaced by
        // its answer.
        await("the main menu", () -> !PetriGame.getProfile().isRequestBusy());
        GameWindow.onRenderThread(() -> {
            PetriGame.getWorld().hideQuestion();
            PetriGame.getWorld().hideTutorial();
            // The non-short-circuit | makes both hide calls always run.
            return PetriGame.getWorld().hideAlert() | PetriGame.getWorld().hideChoiceDialog();
        });
        // While logged in, the key button asks to log out, so the dialog opens only after that.
        if (PetriGame.getProfile().isLoggedIn()) {
            clickKeyButton();
            press(TextKey.YES.get());
        }
        if (!GameWindow.onRenderThread(() -> find(LoginDialog.class) != null && find(LoginDialog.class).hasParent())) {
            clickKeyButton();
        }
        await("the login dialog", () -> shows(TextKey.ENTER.get()));
    }

    private static void clickKeyButton() throws Exception {
        await("the main menu", () -> PetriGame.getHud().getCurrentScreen() instanceof MainMenuScreen);
        GameWindow.onRenderThread(() -> {
            Object screen = PetriGame.getHud().getCurrentScreen();
            // keyButton is a private field of the menu screen, read by reflection.
            Field key = screen.getClass().getDeclaredField("keyButton");
            key.setAccessible(true);
            click((Actor) key.get(screen));
            return null;
        });
    }

    /** Presses the topmost button with this label on the overlay stage, as a mouse click does. */
    private static void press(String label) throws Exception {
        await("the button " + label, () -> button(label) != null);
        GameWindow.onRenderThread(() -> {
            click(button(label));
            return null;
        });
        // The pause gives the button's action time to run on the following frames.
        Thread.sleep(300);
    }

    private static void type(String text) throws Exception {
        await("a prompt", () -> prompt() != null);
        GameWindow.onRenderThread(() -> {
            prompt().getMessageBox().setText(text);
            return null;
        });
    }

    private static void click(Actor actor) {
        // The actor's centre is mapped from local to stage coordinates and then to screen
        // coordinates, which the input processor expects.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(p);
        Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, 0);
        Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, 0);
    }

    private static PasswordField field(String text) {
        return new PasswordField(text, FontStyle.MENU, Palette.SHADE_DEEP, "");
    }

    private static MessageDialog prompt() {
        return find(MessageDialog.class);
    }

    private static boolean shows(String text) throws Exception {
        for (Actor a : actors()) {
            if (a instanceof TextLabel && String.valueOf(((TextLabel) a).getText()).contains(text)) return true;
            // Button labels must match exactly, while text labels need only contain the text.
            if (a instanceof ShadowLabel && text.equals(label(a))) return true;
        }
        return false;
    }

    private static ShadowLabel button(String label) throws Exception {
        ShadowLabel found = null;
        // The last match wins; since actors are listed in drawing order, that is the topmost
        // button.
        for (Actor a : actors()) if (a instanceof ShadowLabel && label.equals(label(a))) found = (ShadowLabel) a;
        return found;
    }

    private static String label(Actor a) throws Exception {
        Field f = ShadowLabel.class.getDeclaredField("text");
        f.setAccessible(true);
        return String.valueOf(f.get(a));
    }

    @SuppressWarnings("unchecked")
    private static <T> T find(Class<T> type) {
        T found = null;
        // As in button(), the last instance found is the topmost.
        for (Actor a : actors()) if (type.isInstance(a)) found = (T) a;
        return found;
    }

    /** Every actor on the overlay stage, in drawing order. */
    private static List<Actor> actors() {
        List<Actor> out = new ArrayList<Actor>();
        Stage stage = PetriGame.getWorld().getStage();
        collect(stage.getRoot(), out);
        return out;
    }

    private static void collect(Group group, List<Actor> out) {
        for (Actor a : group.getChildren()) {
            out.add(a);
            // Depth first, each group comes before its children, which keeps the drawing order.
            if (a instanceof Group) collect((Group) a, out);
        }
    }
}
