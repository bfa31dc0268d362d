/*
 * Handles a failed login request: it builds an error message, clears autoLoginPending, queues a
 * fetchAccountList retry when the message shows an overload or refusal, and shows the error unless
 * the request is silent.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.assets.TextKey;

final class MordaLoginFailure implements ErrorListener {
    final ServerSession manager;
    final String login;
    final String password;
    final boolean silent;

    MordaLoginFailure(ServerSession manager, String login, String password, boolean silent) {
        this.manager = manager;
        this.login = login;
        this.password = password;
        this.silent = silent;
    }

    @Override
    public final void onError(Throwable exception) {
        String message = TextKey.LOGIN_FAILED.get();
        // The exception text is appended only when it is not empty; a message of status: 503
        // yields the localized failure text, a colon and status: 503, which then matches the retry
        // check below.
        if (exception.getMessage() != null && exception.getMessage().length() > 0) {
            message += ": " + exception.getMessage();
        }

        manager.autoLoginPending = false;
        Gdx.app.log("MordaLoginError", "Some error happened: " + message);
        // The three markers are matched as substrings anywhere in the combined message.
        if (message.contains("status: 503") || message.contains("Site off-line") || message.contains("status: 403")) {
            Gdx.app.log("Morda Login error", "Main server overload, using backup service");
            Tasks.postToRender(new MordaBackupLoginRetry(this));
        }
        // A retry and the error dialog can both happen for one failure; silent suppresses only the
        // dialog.
        if (!silent) PetriGame.getWorld().showError(message);
    }
}
