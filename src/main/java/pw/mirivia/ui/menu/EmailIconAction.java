/*
 * Press action for WrongMpDialog's third contact icon; it opens the same recovery page as the
 * other two icons.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.chat.TextMap;

final class EmailIconAction implements Runnable {
    private WrongMpDialog owner;

    EmailIconAction(WrongMpDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        TextMap.openRecoveryPage();
    }
}
