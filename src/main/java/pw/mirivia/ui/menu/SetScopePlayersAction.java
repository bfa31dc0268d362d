package pw.mirivia.ui.menu;

/**
 * Switches a panel to show players statistics
 */
final class SetScopePlayersAction implements Runnable {

    /**
     * Sets the panel's scope to PLAYERS; only the shown list changes.
     */
    private StatisticsPanel panel;

    SetScopePlayersAction(final StatisticsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.setScope(ScopeKind.PLAYERS);
    }
}
