/*
 * Handles a press of the login key. When logged in, it asks the user to confirm logout; otherwise
 * it opens the text panel.
 */
package pw.mirivia.donate;

import static pw.mirivia.assets.TextKey.CANCEL;
import static pw.mirivia.assets.TextKey.LOG_OUT;
import static pw.mirivia.assets.TextKey.YES;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class LogoutAction implements Runnable {
    final TestSkinsScreen screen;

    LogoutAction(TestSkinsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        // wait until a pending connection attempt is over, on later frames, so the render thread
        // keeps drawing
        if (PetriGame.getProfile().isRequestBusy()) {
            Tasks.postToRender(this);
            return;
        }

        // In the dialog, LogoutConfirmAction performs the logout and the other two callbacks only
        // close it. Both branches hide the text input and the progress indicator.
        if (PetriGame.getProfile().isLoggedIn()) {
            PetriGame.getWorld().showDialog(LOG_OUT.get(), null, YES.get(), CANCEL.get(), new LogoutConfirmAction(this), new HideDialogAction(this), new DismissDialogAction(this));
            PetriGame.getWorld().hideTextInput();
            PetriGame.getWorld().hideProgress();
        } else {
            PetriGame.getWorld().showTextPanel();
            PetriGame.getWorld().hideTextInput();
            PetriGame.getWorld().hideProgress();
        }
    }
}
