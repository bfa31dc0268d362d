/*
 * Runnable that does nothing; AccountDialog passes it as its first action.
 */
package pw.mirivia.login;

final class NoOpRunnable
        implements Runnable {
    @Override
    public final void run() {}
}
