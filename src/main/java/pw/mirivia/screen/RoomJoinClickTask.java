/*
 * Pressing a mode header hands RoomJoinTask to Tasks.startThread, so the PVP wait loop runs there
 * and not in the press handler.
 */
package pw.mirivia.screen;

import pw.mirivia.config.GameModeInfo;
import pw.mirivia.core.Tasks;

final class RoomJoinClickTask  implements Runnable {
    final GameModeInfo entry;
    private BattleListBuilder builder;

    RoomJoinClickTask(BattleListBuilder builder, GameModeInfo entry) {
        this.builder = builder;
        this.entry = entry;
    }

    @Override
    public final void run() {
        Tasks.startThread(new RoomJoinTask(this));
    }
}
