/*
 * Play button action. It submits the nick field when a submit is pending or the text differs from
 * the saved nickname. Then it leaves spectating when there is no player cell, or removes the menu
 * otherwise.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.PlayerCell;

final class MainMenuConfirmNickAction implements Runnable {
    private MainMenu menu;

    MainMenuConfirmNickAction(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        if (menu.nickField.isSubmitPending() || !PetriGame.getSettings().getNickname().equals(menu.nickField.getText())) {
            menu.nickField.submit();
        }
        if (PlayerCell.isEmpty()) {
            PetriGame.getHud().setSpectating(false);
        } else {
            menu.remove();
        }
    }
}
