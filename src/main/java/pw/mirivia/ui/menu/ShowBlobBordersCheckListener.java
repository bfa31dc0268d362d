package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "show blob borders" setting is on.
 */
final class ShowBlobBordersCheckListener implements Condition {
    private SettingsMenu menu;

    ShowBlobBordersCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Queried on every call, so the tick always shows the stored setting.
     */
    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isShowBlobBorders();
    }
}
