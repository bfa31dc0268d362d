package pw.mirivia.ui.menu;

/**
 * Switches a panel to show all time statistics
 */
final class SetPeriodAllTimeAction implements Runnable {

    /**
     * Sets the panel's period to ALL_TIME; the panel then fetches and rebuilds.
     */
    private StatisticsPanel panel;

    SetPeriodAllTimeAction(final StatisticsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.setPeriod(PeriodKind.ALL_TIME);
    }
}
