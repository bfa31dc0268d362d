/*
 * Press action for WrongMpDialog's first contact icon; it opens the recovery page and ignores the
 * stored dialog.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.chat.TextMap;

final class VkIconAction implements Runnable {
    private WrongMpDialog owner;

    VkIconAction(WrongMpDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        TextMap.openRecoveryPage();
    }
}
