/*
 * Tests the daily quest countdown kept in GameServerList. They cover how a dqjson reply fills the
 * two quest nodes and their seconds left, how DqTimer formats the time, and how a CountdownTask
 * run hands over to the second node. Each list is made without its constructor, with the four node
 * fields set directly, so every test starts from known values.
 */
package pw.mirivia.config;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Timer;

import org.junit.Test;

/** Rules of the daily quest's countdown: the quest nodes read from dqjson, the time left shown, the switch to the next node. */
public class DailyQuestCountdownTest {
    /** A server list as the game's own, without the requests its constructor sends. */
    private static GameServerList list(String first, int firstLeft, String second, int secondLeft) throws Exception {
        // allocateInstance creates the object without running any constructor, so fields not set
        // below keep Java defaults: null or zero.
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        sun.misc.Unsafe unsafe = (sun.misc.Unsafe) f.get(null);
        GameServerList list = (GameServerList) unsafe.allocateInstance(GameServerList.class);
        list.firstNodeName = first;
        list.firstNodeUptime = firstLeft;
        list.secondNodeName = second;
        list.secondNodeUptime = secondLeft;
        return list;
    }

    @Test
    public void dqjsonGivesTheQuestNodesAndTheirMinutesLessTwo() throws Exception {
        GameServerList list = list("", 0, "", 0);
        // The reply is padded with spaces and holds an empty entry, and the expected second node
        // is the third entry.
        list.onResponse(" [\"ffa2 127.0.0.1 8092 3 FFA 300\",\"\",\"ffa1 127.0.0.1 8091 0 FFA 1440\"] ");
        list.onSuccess();
        assertEquals("ffa2", list.getDqServerName());
        // The int fields are widened to double and compared within 1; 300 minutes gives 300 × 60 −
        // 120 = 17880 seconds.
        assertEquals(300 * 60 - 120, list.firstNodeUptime, 1);
        assertEquals("ffa1", list.secondNodeName);
        assertEquals(1440 * 60 - 120, list.secondNodeUptime, 1);
    }

    @Test
    public void theTimeLeftIsShownLongOrShortAndNeverBelowZero() throws Exception {
        // 3725 seconds is 1 h 2 min 5 s, so the long form is 01:02:05 and the short form keeps
        // hours and minutes.
        DqTimer timer = new DqTimer(list("ffa2", 3725, "", 0));
        assertEquals("01:02:05", timer.format(false));
        assertEquals("01:02", timer.format(true));
        // Under an hour, the short form shows minutes and seconds: 125 s becomes 02:05.
        assertEquals("02:05", new DqTimer(list("ffa2", 125, "", 0)).format(true));
        // A negative time left is shown as zero.
        assertEquals("00:00:00", new DqTimer(list("", -3, "", 0)).format(false));
    }

    @Test
    public void whenTheQuestRunsOutTheNextNodeTakesItsPlaceWithItsOwnTimeLeft() throws Exception {
        // The first node has 1 second left. After one run the second node takes over, and its 600
        // s shows as 00:09:59 (599 s), so the same run also takes one second off the new node.
        GameServerList list = list("ffa2", 1, "ffa1", 600);
        // A daemon timer, so anything scheduled on it cannot keep the JVM running after the tests.
        Timer ticks = new Timer(true);
        new CountdownTask(list, ticks).run();
        assertEquals("ffa1", list.getDqServerName());
        assertEquals("00:09:59", new DqTimer(list).format(false));

        // With no second node, the name becomes empty and the time stays at zero.
        GameServerList last = list("ffa2", 1, "", 0);
        new CountdownTask(last, new Timer(true)).run();
        assertEquals("", last.getDqServerName());
        assertEquals("00:00:00", new DqTimer(last).format(false));
    }
}
