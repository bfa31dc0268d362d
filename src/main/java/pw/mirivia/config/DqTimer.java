package pw.mirivia.config;

/**
 * The daily quest countdown: the seconds left on the first DQ node of the server list, which
 * CountdownTask counts down once a second; once it has run out and the second node took its
 * place, the seconds left on that node (CountdownEndTask counts them).
 */
public final class DqTimer {

    private final GameServerList list;

    public DqTimer(GameServerList list) {
        this.list = list;
    }

    /**
     * @param shortForm true for hh:mm (mm:ss below one hour), false for hh:mm:ss
     * @return the time left, "00:00:00" once the countdown has run out
     */
    public String format(boolean shortForm) {
        // A first node at zero or below falls through to the second node, and negative values
        // clamp to 0. For example, 0 and 5400 give 01:30:00.
        int seconds = Math.max(0, list.firstNodeUptime > 0 ? list.firstNodeUptime : list.secondNodeUptime);
        String hh = String.format("%02d", seconds / 3600);
        String mm = String.format("%02d", seconds % 3600 / 60);
        String ss = String.format("%02d", seconds % 60);
        if (!shortForm) {
            return hh + ":" + mm + ":" + ss;
        }
        // Below one hour the short form drops the hours: 3599 gives 59:59, and 3600 gives 01:00.
        // %02d only pads, so 100 hours prints as 100.
        return seconds < 3600 ? mm + ":" + ss : hh + ":" + mm;
    }
}
