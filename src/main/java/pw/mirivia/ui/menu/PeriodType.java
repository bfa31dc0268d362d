package pw.mirivia.ui.menu;

/**
 * Int constants for LeaderboardScreen.period; only these two values are checked.
 */
final class PeriodType {

    public static final int MONTH = 1;
    public static final int ALL_TIME = 2;

}
