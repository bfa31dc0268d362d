package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

/**
 * Posted by MainMenu when a second panel exists. It raises the panel again, then focuses its title
 * button for keys and its scroll pane for scrolling. The focus step runs only if the menu is still
 * on a stage.
 */
final class ShowSecondPanelAction implements Runnable {
    private MainMenu menu;
    ShowSecondPanelAction(MainMenu menu) {
        this.menu = menu;
    }
    @Override
    public final void run() {
        // Re-checked at run time, because the panel seen when this action was posted may be gone
        // by now.
        if (PetriGame.getWorld().getSecondPanel() != null) {
            PetriGame.getWorld().getSecondPanel().toFront();
            if (menu.getStage() != null) {
                menu.getStage().setKeyboardFocus(PetriGame.getWorld().getSecondPanel().titleButton);
                menu.getStage().setScrollFocus(PetriGame.getWorld().getSecondPanel().getScrollPane());
            }
        }
    }
}
