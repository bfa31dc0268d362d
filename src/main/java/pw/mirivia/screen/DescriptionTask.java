/*
 * Runs when a mode's icon is pressed and shows an alert with the description title, the mode's own
 * description and one OK button.
 */
package pw.mirivia.screen;

import pw.mirivia.config.GameModeInfo;
import pw.mirivia.core.PetriGame;
import pw.mirivia.assets.TextKey;

final class DescriptionTask implements Runnable {
    private GameModeInfo entry;
    private BattleListBuilder builder;

    DescriptionTask(BattleListBuilder builder, GameModeInfo entry) {
        this.builder = builder;
        this.entry = entry;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().showAlertDefault(TextKey.DESCRIPTION.getText(), this.entry.getDescription(), TextKey.OK.getText());
    }
}
