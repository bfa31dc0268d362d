/*
 * Press action of a test skin row: it opens the label panel with the row's id and its stored
 * custom text.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;

final class SkinSelectAction implements Runnable {
    private String skinId;
    private String skinName;
    private TestSkinsScreen screen;

    SkinSelectAction(TestSkinsScreen screen, String skinId, String skinName) {
        this.screen = screen;
        this.skinId = skinId;
        this.skinName = skinName;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().showLabelPanel(this.skinId, this.skinName);
    }
}
