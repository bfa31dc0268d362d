/*
 * Runnable that SkinTestDialog registers as the press action of the underline beneath its name
 * field.
 */
package pw.mirivia.login;

final class NoopTask implements Runnable {

    private SkinTestDialog dialog;

    NoopTask(SkinTestDialog dialog) {
        this.dialog = dialog;
    }

    public final void run() {

    }
}
