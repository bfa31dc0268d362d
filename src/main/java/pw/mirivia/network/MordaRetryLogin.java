/*
 * Queued on a 399 answer; it calls fetchAccountList again with the response's login, password and
 * fromBackup flag.
 */
package pw.mirivia.network;

final class MordaRetryLogin implements Runnable {
    private MordaLoginResponse response;

    MordaRetryLogin(MordaLoginResponse response) { this.response = response; }

    @Override
    public final void run() {
        response.loginManager.fetchAccountList(
                response.login, response.password, response.fromBackup
        );
    }
}
