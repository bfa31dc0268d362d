/*
 * Jumps the rebuilt battle list to the top or back to BattleListView.scrollPosition.
 * updateVisualScroll then shows the jump without animation.
 */
package pw.mirivia.screen;

final class ListScrollTask  implements Runnable {
    private BattleListBuilder builder;

    ListScrollTask(BattleListBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final void run() {
        if(!this.builder.atTop)
            this.builder.view.scrollPane.setScrollY(BattleListView.scrollPosition);
        else
            this.builder.view.scrollPane.setScrollY(0.0F);

        this.builder.view.scrollPane.updateVisualScroll();
    }
}
