/*
 * Donate screen that builds only the base screen's shared UI and adds nothing of its own.
 */
package pw.mirivia.donate;

public final class PlainDialog extends DonateBaseScreen {

    @Override
    public final void initUi() {
        super.initUi();
    }
}
