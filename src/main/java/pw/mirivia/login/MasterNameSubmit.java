/*
 * Validates the master name typed into its field. An empty, too-short or too-long name shows an
 * alert whose dismiss handler runs onSuccess. Any other name is handed on by posting a
 * SubmitNameTask through Tasks.postToRender.
 */
package pw.mirivia.login;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.ResultListener;
import pw.mirivia.core.Tasks;
import pw.mirivia.ui.PasswordField;

final class MasterNameSubmit implements Runnable {
    final PasswordField nameField;
    /**
     * Run by each of the three name alerts' dismiss handlers once the alert closes.
     */
    final Runnable onSuccess;
    final ResultListener callback;
    MasterNameSubmit(final PasswordField nameField, final Runnable onSuccess, final ResultListener callback) {
        this.nameField = nameField;
        this.onSuccess = onSuccess;
        this.callback = callback;
    }
    @Override
    public void run ()
    {
        final String text = nameField.getText();
        // The checks run in order and each returns, so at most one alert shows: lengths 0, 1 to 3
        // and above 30 are rejected, while names of 4 or 30 characters pass.
        if (text.length() == 0) {
            // Shows a message
            PetriGame.getWorld().showDialog(
                TextKey.ENTER_MASTER_NAME.getText(),
                new EmptyNameDismiss(this)
            );
            return;
        }
        if (text.length() < 4) {
            // Shows a message
            PetriGame.getWorld().showDialog(
                TextKey.MNAME_SHORT.getText(),
                new ShortNameDismiss(this)
            );
            return;
        }
        if (text.length() > 30) {
            // Shows a message
            PetriGame.getWorld().showDialog(
                TextKey.MNAME_LONG.getText(),
                new LongNameDismiss(this)
            );
            return;
        }

        // Passes the name on to the callback
        Tasks.postToRender(new SubmitNameTask(this));
    }
}
