package pw.mirivia.ui.menu;

/**
 * Switches a panel to show clans statistics
 */
final class SetScopeClansAction implements Runnable {

    /**
     * Sets the panel's scope to CLANS; only the shown list changes.
     */
    private StatisticsPanel panel;

    SetScopeClansAction(final StatisticsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.setScope(ScopeKind.CLANS);
    }
}
