package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;

/**
 * Opens the login form in place of the text input and progress, on the render thread, for the
 * profile waits that find no one logged in.
 */
final class LoginPromptTask implements Runnable {

    @Override
    public final void run() {
        // Shows the form first, then hides text input and progress so that only the form remains.
        PetriGame.getWorld().showTextPanel();
        PetriGame.getWorld().hideTextInput();
        PetriGame.getWorld().hideProgress();
    }
}
