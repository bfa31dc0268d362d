/*
 * Runs when the nick dropdown closes. It resets the menu's nick field to PlayerCell.getName2(),
 * reaching the menu through the listener.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.entity.PlayerCell;

final class MainMenuResetNickAction implements Runnable {
    private NickFieldClickListener listener;
    MainMenuResetNickAction(NickFieldClickListener listener) {
        this.listener = listener;
    }
    @Override
    public final void run() {
        listener.menu.nickField.setText(PlayerCell.getName2());
    }
}
