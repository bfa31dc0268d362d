package pw.mirivia.ui.menu;

/**
 * Periods for which statistics can be shown
 */
final class PeriodKind {

    /**
     * Today period
     */
    public static final int TODAY = 1;

    /**
     * Yesterday period
     */
    public static final int YESTERDAY = 2;

    /**
     * All time period
     */
    public static final int ALL_TIME = 3;

    /**
     * This year period
     */
    public static final int THIS_YEAR = 4;
}
