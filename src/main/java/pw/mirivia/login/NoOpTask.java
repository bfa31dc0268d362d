/*
 * An empty Runnable: run returns at once without any effect.
 */
package pw.mirivia.login;

final class NoOpTask implements Runnable {
    @Override
    public void run ()
    {
    }
}
