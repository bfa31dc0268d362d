/*
 * Handles the log-out press. While a profile request is pending it requeues itself; otherwise a
 * logged-in player gets a log-out dialog with yes and cancel choices, and a logged-out player gets
 * the text panel. The three dialog actions it creates reach the menu through the shared menu
 * field, which is why that field is package-visible.
 */
package pw.mirivia.donate;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class LogOutConfirmTask implements Runnable {
    final DonateMainScreen menu;

    LogOutConfirmTask(final DonateMainScreen menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // While a login request is pending the press runs again on the next frame, so the render
        // thread keeps drawing.
        if (PetriGame.getProfile().isRequestBusy()) {
            Tasks.postToRender(this);
            return;
        }
        if (PetriGame.getProfile().isLoggedIn()) {
            PetriGame.getWorld().showDialog(TextKey.LOG_OUT.get(), null,
                    TextKey.YES.get(), TextKey.CANCEL.get(),
                    new LogOutYesAction(this), new LogOutNoAction(this), new LogOutDismissAction(this));
            // Both branches hide the text input and the progress indicator, so only the dialog or
            // the text panel is left showing.
            PetriGame.getWorld().hideTextInput();
            PetriGame.getWorld().hideProgress();
        } else {
            PetriGame.getWorld().showTextPanel();
            PetriGame.getWorld().hideTextInput();
            PetriGame.getWorld().hideProgress();
        }
    }
}
