package pw.mirivia.ui.menu;

/**
 * Switches a panel to show yesterday's statistics
 */
final class SetPeriodYesterdayAction implements Runnable {

    /**
     * Sets the panel's period to YESTERDAY; the panel then fetches and rebuilds.
     */
    private StatisticsPanel panel;

    SetPeriodYesterdayAction(final StatisticsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.setPeriod(PeriodKind.YESTERDAY);
    }
}
