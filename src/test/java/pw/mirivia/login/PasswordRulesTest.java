package pw.mirivia.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;

import pw.mirivia.GameWindow;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.menu.BanDialog;
import pw.mirivia.ui.menu.MessageDialog;

/** The new-password rules of PasswordSubmit, run as the master-password prompt runs them in the game window. */
public class PasswordRulesTest {
    @BeforeClass
    public static void open() throws Exception {
        GameWindow.open();
    }

    private static Stage stage() {
        return PetriGame.getWorld().getStage();
    }

    /**
     * Only the stage's top-level actors are searched, and the first match is returned.
     */
    private static <T extends Actor> T find(Class<T> type) {
        for (Actor a : stage().getActors()) {
            if (type.isInstance(a)) return type.cast(a);
        }
        return null;
    }

    private static void texts(Group group, List<String> into) {
        for (Actor a : group.getChildren()) {
            if (a instanceof TextLabel) into.add(String.valueOf(((TextLabel) a).getText()));
            if (a instanceof Group) texts((Group) a, into);
        }
    }

    /** The messages of the open alerts (the game may have others open than the prompt's), "" when none. */
    private static String alerts() {
        List<String> all = new ArrayList<String>();
        for (Actor a : stage().getActors()) {
            // Only BanDialog alerts count; the texts of all open alerts are collected.
            if (a instanceof BanDialog) texts((BanDialog) a, all);
        }
        // The texts are joined with "|"; with no alert open this gives "".
        return String.join("|", all);
    }

    /** Opens the prompt for a new password of the given master name, types the password and submits it. */
    private static void submit(String masterName, String password) {
        // Hiding the previous alert first means the texts read back belong to this password only.
        PetriGame.getWorld().hideAlert();
        AccountDialog.reopenPasswordPrompt(masterName);
        MessageDialog prompt = find(MessageDialog.class);
        prompt.getMessageBox().setText(password);
        prompt.getMessageBox().submit();
    }

    /** The messages shown for the password (read at once, before any other message can come). */
    private static String answer(String masterName, String password) throws Exception {
        // Submitting and reading happen in one render-thread call, so no frame in between can post
        // another message.
        return GameWindow.onRenderThread(() -> {
            submit(masterName, password);
            return alerts();
        });
    }

    @Test
    public void aWeakPasswordIsRejectedAndAStrongOneAccepted() throws Exception {
        final String weak = TextKey.PASSWORD_WEAK.getText();
        String shown = answer("Master", "123456");
        assertTrue(shown, shown.contains(weak));
        // the user presses OK (the button acts on the next frame): the prompt opens again
        GameWindow.onRenderThread(() -> {
            // The last BanDialog is the topmost alert.
            BanDialog dialog = null;
            for (Actor a : stage().getActors()) {
                if (a instanceof BanDialog) dialog = (BanDialog) a;
            }
            // primaryButton is private and is read by reflection to find the OK button.
            Field f = BanDialog.class.getDeclaredField("primaryButton");
            f.setAccessible(true);
            Actor ok = (Actor) f.get(dialog);
            Vector2 at = stage().stageToScreenCoordinates(
                    ok.localToStageCoordinates(new Vector2(ok.getWidth() / 2, ok.getHeight() / 2)));
            // The touch goes straight to the stage at that button's screen position.
            stage().touchDown((int) at.x, (int) at.y, 0, 0);
            stage().touchUp((int) at.x, (int) at.y, 0, 0);
            return null;
        });
        GameWindow.await("the prompt again", () -> !alerts().contains(weak) && find(MessageDialog.class) != null);
        // and takes a strong password
        String after = GameWindow.onRenderThread(() -> {
            MessageDialog prompt = find(MessageDialog.class);
            prompt.getMessageBox().setText("Tr8vQm2kLx");
            prompt.getMessageBox().submit();
            return alerts();
        });
        // Not one of the four rejection messages may appear for the strong password.
        for (TextKey rule : new TextKey[] {TextKey.PASSWORD_WEAK, TextKey.PASSWORD_CONTAINS_ILLEGAL_CHARACTERS,
                TextKey.MPASS_SHORT, TextKey.MPASS_SAME}) {
            assertFalse(after, after.contains(rule.getText()));
        }
        // accepted: the prompt closes and the account is registered with that password
        GameWindow.await("the prompt to close", () -> find(MessageDialog.class) == null);
        GameWindow.await("the registration", () -> GameWindow.servers.accounts.all().stream()
                .anyMatch(a -> a.password.equals("Tr8vQm2kLx") && a.masterName.equals("Master")));
        // no e-mail is asked without a first-run request; the game shows the new account and logs in with it (waited
        // for, so that its dialogs come before the next prompts)
        GameWindow.await("the new account's dialog", () -> alerts().contains(TextKey.REGISTRATION_SUCCESSFUL.getText()));
        GameWindow.await("the login", () -> PetriGame.getProfile().isLoggedIn());
    }

    @Test
    public void otherRulesRejectInTheirOrder() throws Exception {
        // too short, but also a sequence: short wins since two characters are never weak
        String[][] cases = {{"ab", "Master", TextKey.MPASS_SHORT.getText()},
                {"a b c9", "Master", TextKey.PASSWORD_CONTAINS_ILLEGAL_CHARACTERS.getText()},
                {"Kestrel9", "Kestrel9", TextKey.MPASS_SAME.getText()},
                // the weak rule comes first: a common password is weak even when it is also the name
                {"Master", "Master", TextKey.PASSWORD_WEAK.getText()},
                // longer than 40: cut to 40 before the rules run, then the same-password rule sees the cut text
                {"Zq7wXk2mPr9tLs4vNb8cHd3fGj6yRe5uTa1iOp0xEXTRA", "Zq7wXk2mPr9tLs4vNb8cHd3fGj6yRe5uTa1iOp0x",
                        TextKey.MPASS_SAME.getText()}};
        for (String[] c : cases) {
            // The arguments are (name, password): c[1] is the name and c[0] the password.
            String shown = answer(c[1], c[0]);
            assertTrue(c[0] + " -> " + shown, shown.contains(c[2]));
        }
    }

    @Test
    public void whatTheWeakRuleRejects() {
        // Each of these must be rejected as weak.
        for (String weak : new String[] {"aaaa", "111", "123456", "abcdef", "987654", "zyx", "QWERTY", "Password1",
                "1q2w3e4r"}) {
            assertTrue(weak, PasswordSubmit.isWeakPassword(weak));
        }
        // None of these may be rejected by the weak rule alone; "ab" is left to the length rule.
        for (String fine : new String[] {"ab", "aab", "1235", "acegik", "qwerty7", "Tr8vQm2kLx", "master1"}) {
            assertFalse(fine, PasswordSubmit.isWeakPassword(fine));
        }
    }
}
