/*
 * Int codes for which list LeaderboardScreen shows: players or clans.
 */
package pw.mirivia.ui.menu;

final class DataKind {

    public static final int PLAYERS = 1;
    public static final int CLANS = 2;

}
