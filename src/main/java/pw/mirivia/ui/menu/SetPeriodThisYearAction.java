package pw.mirivia.ui.menu;

/**
 * Switches a panel to show this year's statistics
 */
final class SetPeriodThisYearAction implements Runnable {

    /**
     * Sets the panel's period to THIS_YEAR; the panel then fetches and rebuilds.
     */
    private StatisticsPanel panel;

    SetPeriodThisYearAction(final StatisticsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.setPeriod(PeriodKind.THIS_YEAR);
    }
}
