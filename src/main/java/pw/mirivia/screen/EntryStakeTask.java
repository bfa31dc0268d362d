/*
 * Pressing a server's quick-start icon opens that server through showServer with false as the
 * second argument, unlike EntryPlayTask.
 */
package pw.mirivia.screen;

import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;

final class EntryStakeTask implements Runnable {
    private GameServer entry;
    private BattleListBuilder builder;

    EntryStakeTask(BattleListBuilder builder, GameServer entry) {
        this.builder = builder;
        this.entry = entry;
    }

    @Override
    public final void run() {
        PetriGame.getHud().showServer(this.entry, false);
    }
}
