/*
 * Pressing a server's name button opens that server through the HUD's one-argument showServer
 * call.
 */
package pw.mirivia.screen;

import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;

final class EntryPlayTask implements Runnable {
    private GameServer entry;
    private BattleListBuilder builder;

    EntryPlayTask(BattleListBuilder builder, GameServer entry) {
        this.builder = builder;
        this.entry = entry;
    }

    @Override
    public final void run() {
        PetriGame.getHud().showServer(this.entry);
    }
}
