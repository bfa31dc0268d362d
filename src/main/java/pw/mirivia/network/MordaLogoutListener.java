/*
 * When the request completes, it sets the session's playerListRequest to null.
 */
package pw.mirivia.network;

final class MordaLogoutListener implements CompletionListener {

    private ServerSession loginManager;

    MordaLogoutListener(ServerSession loginManager) { this.loginManager = loginManager; }

    @Override
    public final void onFinished() {
        loginManager.playerListRequest = null;
    }
}
