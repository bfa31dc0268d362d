package pw.mirivia.screen;

/**
 * Puts the scroll pane back at the top or at the remembered offset once the list has been rebuilt.
 */
final class RoomScrollTask implements Runnable {
    private ScrollState state;

    RoomScrollTask(ScrollState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        if(!this.state.atTop)
            this.state.view.scrollPane.setScrollY(BattleListView.scrollOffset);
        else
            this.state.view.scrollPane.setScrollY(0.0F);

        // Applies the new scroll value at once instead of letting the pane animate to it.
        this.state.view.scrollPane.updateVisualScroll();
    }
}
