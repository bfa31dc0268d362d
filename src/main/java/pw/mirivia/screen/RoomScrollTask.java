/*
 * Scrolls the ScrollState's screen to the top when rebuild is true, otherwise back to
 * BattleListView.scrollPosition. updateVisualScroll applies the change at once.
 */
package pw.mirivia.screen;

final class RoomScrollTask implements Runnable {
    private ScrollState state;

    RoomScrollTask(ScrollState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        if(!this.state.rebuild)
            this.state.screen.scrollPane.setScrollY(BattleListView.scrollPosition);
        else
            this.state.screen.scrollPane.setScrollY(0.0F);

        this.state.screen.scrollPane.updateVisualScroll();
    }
}
