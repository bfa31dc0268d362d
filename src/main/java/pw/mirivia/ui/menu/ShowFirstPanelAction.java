package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

/**
 * Posted by MainMenu when a first panel exists. It sets keyboard focus on the panel's content
 * table and scroll focus on its scroll pane. Because it runs after the rebuild, it re-checks that
 * the panel still exists and the menu is still on a stage.
 */
final class ShowFirstPanelAction implements Runnable {
    private MainMenu menu;
    ShowFirstPanelAction(MainMenu menu) {
        this.menu = menu;
    }
    @Override
    public final void run() {
        if (PetriGame.getWorld().getFirstPanel() != null && menu.getStage() != null) {
            menu.getStage().setKeyboardFocus(PetriGame.getWorld().getFirstPanel().contentTable);
            menu.getStage().setScrollFocus(PetriGame.getWorld().getFirstPanel().getScrollPane());
        }
    }
}
