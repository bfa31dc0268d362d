/*
 * Scrolls the chat panel to the content origin, which is the bottom row in scene2d's y-up layout.
 * The animation is skipped only when updateScroll is set.
 */
package pw.mirivia.screen;

final class PlayerListScrollTask  implements Runnable {
    private PlayerListBuilder task;

    PlayerListScrollTask(PlayerListBuilder task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.lobby.playerList.getScrollPane().scrollTo(0.0F, 0.0F, 0.0F, 0.0F);
        if(this.task.updateScroll) {
            this.task.lobby.playerList.getScrollPane().updateVisualScroll();
        }
    }
}
