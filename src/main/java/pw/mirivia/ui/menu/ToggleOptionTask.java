package pw.mirivia.ui.menu;

import com.badlogic.gdx.Gdx;
import pw.mirivia.core.PetriGame;

/**
 * Flips the toggle option, then lays out the HUD and world again. The flag changes first so both
 * layouts see the new value.
 */
final class ToggleOptionTask implements Runnable {
    private SettingsMenu screen;

    ToggleOptionTask(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        SettingsMenu screen = this.screen;
        PetriGame.getSettings().setToggleOptionEnabled(!PetriGame.getSettings().isToggleOptionEnabled());
        // lay the HUD out again for the current screen size
        PetriGame.getGameplay().resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        PetriGame.getWorld().bringToFront();
        // bring the menu back to the front
        screen.toFront();
    }
}
