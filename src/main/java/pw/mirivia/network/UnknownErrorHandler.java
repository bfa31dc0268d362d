/*
 * Fallback error listener. It hides the progress indicator and shows "Unknown error", with ": "
 * and the exception's message appended when that message is non-empty.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class UnknownErrorHandler implements ErrorListener {
    private ServerSession owner;

    UnknownErrorHandler(ServerSession owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Throwable e) {
        String message = "Unknown error";
        PetriGame.getWorld().hideProgress();
        if (e.getMessage() != null && e.getMessage().length() > 0) {
            message += ": " + e.getMessage();
        }
        PetriGame.getWorld().showError(message);
    }
}
