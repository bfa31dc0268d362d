/*
 * Clears the save store and writes it out, then dims the clear-cache button, which blocks further
 * runs until the button is undimmed.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

final class RefreshPanelTask implements Runnable {
    private SettingsMenu screen;

    RefreshPanelTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (!screen.clearCacheButton.isDimmed()) {
            PetriGame.getSaveStore().clear();
            PetriGame.getSaveStore().save();
            screen.clearCacheButton.setDimmed(true);
        }
    }
}
