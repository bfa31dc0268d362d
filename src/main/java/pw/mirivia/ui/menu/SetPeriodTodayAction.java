package pw.mirivia.ui.menu;

/**
 * Switches a panel to show today's statistics
 */
final class SetPeriodTodayAction implements Runnable {

    /**
     * Sets the panel's period to TODAY; the panel then fetches and rebuilds.
     */
    private StatisticsPanel panel;

    SetPeriodTodayAction(final StatisticsPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.setPeriod(PeriodKind.TODAY);
    }
}
