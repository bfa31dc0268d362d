/*
 * Runs ChallengeInfoParser against fixed tower answers and reads the result back from a
 * ServerSession. The session is built without its constructor and marked signed in, so no login is
 * started. A headless application is opened once so the parser's logging has a Gdx.app to write
 * to.
 */
package pw.mirivia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

import pw.mirivia.skins.ChallengeLevel;

/** Rules of the challenge (tower) answer that the challenges screen shows: the player's level and phase, the levels. */
public class ChallengeStatusTest {
    /** The parser logs what it reads. */
    @BeforeClass
    public static void log() {
        // The empty adapter renders nothing; the headless backend is only there so that Gdx.app is
        // set.
        new HeadlessApplication(new ApplicationAdapter() {
        });
    }

    /** The game's account session, signed in, without the login its constructor starts. */
    private static ServerSession session() throws Exception {
        Field f = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        f.setAccessible(true);
        // allocateInstance creates the object without running any constructor, so every field
        // starts at its default of null, 0 or false. That is why loggedIn has to be set by hand on
        // the next line.
        ServerSession s = (ServerSession) ((sun.misc.Unsafe) f.get(null)).allocateInstance(ServerSession.class);
        s.loggedIn = true;
        return s;
    }

    @Test
    public void theTowerAnswerGivesLevelPhaseAndEachLevelWithItsRoom() throws Exception {
        ServerSession s = session();
        // The tower's level and phase go into the tower info. Each towerlevelinfo entry becomes a
        // ChallengeLevel in order: server gives the map name, parameter the type and value the
        // goal. The balance string is copied to the session.
        assertTrue(new ChallengeInfoParser(s).onResponse("{\"status\":\"200\",\"tower\":{\"level\":2,\"phase\":4,"
                + "\"lastplaytime\":12.5},\"towerlevelinfo\":["
                + "{\"level\":2,\"phase\":1,\"value\":300,\"title\":\"Reach mass 300\",\"info\":\"i\",\"info_ru\":\"r\","
                + "\"parameter\":\"mass\",\"server\":\"ffa1\"},"
                + "{\"level\":2,\"phase\":2,\"value\":3,\"title\":\"Eat players: 3\",\"info\":\"i\",\"info_ru\":\"r\","
                + "\"parameter\":\"kills\",\"server\":\"ffa2\"}],\"balance\":\"17\"}"));
        assertEquals(2, s.getTowerInfo().getLevel());
        assertEquals(4, s.getTowerInfo().getPhase());
        assertEquals(2, s.getTowerLevels().size);
        ChallengeLevel second = s.getTowerLevels().get(1);
        assertEquals(2, second.getNumber());
        assertEquals("Eat players: 3", second.getTitle());
        assertEquals("ffa2", second.getMapName());
        assertEquals("kills", second.getType());
        assertEquals(3, second.getGoal());
        assertEquals("17", s.balance);
    }

    @Test
    public void anAnswerWithoutTowerLeavesNoChallengeStarted() throws Exception {
        ServerSession s = session();
        // An answer with no tower still counts as handled. It leaves a tower info object whose
        // phase is 0, and no levels.
        assertTrue(new ChallengeInfoParser(s).onResponse("{\"status\":\"200\"}"));
        assertEquals(0, s.getTowerInfo().getPhase());
        assertEquals(0, s.getTowerLevels().size);
    }
}
