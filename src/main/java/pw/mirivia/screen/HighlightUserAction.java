/*
 * Runnable bound to a game-select screen that asks the game world to show a title for the fixed
 * name "sample_player".
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class HighlightUserAction implements Runnable {
    private GameSelectScreen screen;

    HighlightUserAction(final GameSelectScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        PetriGame.getWorld().showTitle("sample_player");
    }
}
