/*
 * Builds the registration confirm dialog and the chain of prompts that follow it: master name,
 * then password, then e-mail. Each prompt shares one submit runnable between its PasswordField and
 * showPrompt, so the field's submit action and the runnable handed to showPrompt run the same
 * code. toFront does nothing while the world's tutorialOpen flag is set. Otherwise it installs the
 * confirm, cancel and dismiss tasks, raises the dialog and sets that flag.
 */
package pw.mirivia.login;

import java.security.SecureRandom;
import java.util.regex.Pattern;

import com.badlogic.gdx.scenes.scene2d.Touchable;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.core.ResultListener;
import pw.mirivia.core.Tasks;
import pw.mirivia.ui.menu.ConfirmDialog;
import pw.mirivia.ui.menu.MessageDialog;
import pw.mirivia.ui.PasswordField;

public final class AccountDialog
        extends ConfirmDialog {
    /**
     * Starts with a Runnable that does nothing; toFront supplies the working actions.
     */
    public AccountDialog() {
        super(TextKey.REGISTRATION.getText(),
            SampleBuffer.isAndroid() ? TextKey.REGISTER_A_NEW_ACCOUNT_ANDROID.getText() : TextKey.REGISTER_A_NEW_ACCOUNT.getText(),
                TextKey.YES.getText(),
                TextKey.LATER.getText(),
                null,
                null,
            new NoOpRunnable());
    }

    /**
     * Passes NoOpTask and posts BringAllToFront for this dialog to the render thread.
     */
    public AccountDialog(byte b) {
        super(TextKey.REGISTRATION.getText(),
                SampleBuffer.isAndroid() ? TextKey.REGISTER_A_NEW_ACCOUNT_ANDROID.getText() : TextKey.REGISTER_A_NEW_ACCOUNT.getText(),
                TextKey.YES.getText(),
                TextKey.LATER.getText(),
                null,
                null,
                new NoOpTask());
        Tasks.postToRender(new BringAllToFront(this));
    }

    @Override
    public final void toFront() {
        // tutorialOpen is shared world state. Once it is set here, later toFront calls on any
        // AccountDialog do nothing until something clears it.
        if (!PetriGame.getWorld().tutorialOpen) {
            // Each action is bound to this dialog and replaced just before the dialog is raised.
            confirmAction = new AfterLoginTask(this);
            cancelAction = new RefreshTask(this);
            dismissAction = new ReadCallbackTask(this);
            super.toFront();
            PetriGame.getWorld().tutorialOpen = true;
        }
    }

    /**
     * Prefills the stored master name, or an empty string when the profile has none. The submit
     * wrapper gets RunLoginTask as its callback and ShowErrorCallback as its listener.
     */
    public static void openMasterNamePrompt() {
        String defaultName = "";
        String mn = PetriGame.getProfile().getMasterName();
        if (mn != null) {
            defaultName = mn;
        }
        PasswordField mnInput = new PasswordField(
                defaultName,
                FontStyle.MENU,
                Palette.SHADE_DEEP,
                TextKey.ENTER_MASTER_NAME.getText());
        Runnable wrapper = wrapPrompt(mnInput, new RunLoginTask(), new ShowErrorCallback());
        mnInput.setSubmitAction(wrapper);
        MessageDialog mnPrompt = PetriGame.getWorld().showPrompt(TextKey.ENTER_MASTER_NAME.getText(), TextKey.MASTER_NAME_EXPLAIN.getText(), mnInput, wrapper);
        // Caps the prompt's input at 30 characters.
        mnPrompt.getMessageBox().setMaxLength(30);
        mnPrompt.setUserObject(Touchable.disabled);
    }

    /**
     * Same prompt, with no prefilled name and no explanation text. The caller's listener is used
     * both inside the callback and as the listener.
     */
    public static void openMasterNamePromptThen(ResultListener listener) {
        PasswordField mnInput = new PasswordField(
                "",
                FontStyle.MENU,
                Palette.SHADE_DEEP,
                TextKey.ENTER_MASTER_NAME.getText());
        Runnable wrapper = wrapPrompt(mnInput, new CallbackRunner(listener), listener);
        mnInput.setSubmitAction(wrapper);
        MessageDialog mnPrompt =
                PetriGame.getWorld().showPrompt(TextKey.ENTER_MASTER_NAME.getText(), mnInput, wrapper);
        mnPrompt.getMessageBox().setMaxLength(30);
        mnPrompt.setUserObject(Touchable.disabled);
    }

    private static Runnable wrapPrompt(PasswordField mnInput, Runnable callback, ResultListener listener) {
        return new MasterNameSubmit(mnInput, callback, listener);
    }

    /**
     * Offers a 12-character password drawn with SecureRandom. PasswordSubmit gets the name and a
     * pattern requiring a letter or digit followed by one or more word characters.
     */
    static void reopenPasswordPrompt(String masterName) {
        Pattern pattern = Pattern.compile("[A-Za-z0-9]\\w+");
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789abcdefghijklmnopqrstuvxyz";
        // a random password is offered as the default value
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(12);
        // Each character is picked uniformly from the alphabet by nextInt(alphabet.length()).
        for (int i = 0; i < 12; i++) {
            builder.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        String suggested = builder.toString();
        PasswordField passwordInput = new PasswordField(
                suggested,
                FontStyle.MENU,
                Palette.SHADE_DEEP,
                TextKey.ENTER_PASSWORD.getText(),
                false);
        PasswordSubmit submit = new PasswordSubmit(passwordInput, masterName, pattern);
        passwordInput.setSubmitAction(submit);
        PetriGame.getWorld().showPrompt(TextKey.CREATE_PASSWORD.getText(),
                TextKey.MASTER_PASS_EXPLAIN.getText() + ". " + TextKey.PASSWORD_HINT.getText(), passwordInput, submit);
    }

    static void registerAccount(String masterName, String password, String note, String origin) {
        Pattern pattern = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE);
        PasswordField emailInput = new PasswordField(
                "",
                FontStyle.MENU,
                Palette.SHADE_DEEP,
                TextKey.ENTER_EMAIL.getText());
        EmailSubmit submit = new EmailSubmit(emailInput, pattern, masterName, note, password, origin);
        emailInput.setSubmitAction(submit);
        PetriGame.getWorld().showPrompt(TextKey.ENTER_EMAIL.getText(), emailInput, submit);
    }
}
