/*
 * Queued by MordaLoginFailure on an overload or refusal message; it runs fetchAccountList again
 * with the same login, password and silent flag.
 */
package pw.mirivia.network;

final class MordaBackupLoginRetry implements Runnable {
    private MordaLoginFailure failure;

    MordaBackupLoginRetry(MordaLoginFailure failure) { this.failure = failure; }

    @Override
    public final void run() {
        failure.manager.fetchAccountList(
                failure.login, failure.password, failure.silent
        );
    }
}
