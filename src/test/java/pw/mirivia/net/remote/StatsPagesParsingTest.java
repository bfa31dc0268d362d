/*
 * Feeds fixed statistics pages and ratings answers to the response handlers and checks what each
 * one stores in its ValueHolder. The four period handlers share one StatsService and are given
 * identical HTML, so they must parse it identically. The rows of the "toppers" table become
 * players and those of "topclans" become clans. The JSON handlers map the fields of each rating
 * row onto Entity getters: place, level, total, rating, colour and a self flag.
 */
package pw.mirivia.net.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import pw.mirivia.core.ValueHolder;
import pw.mirivia.network.ResponseListener;

/** Rules of the statistics pages (HTML tables) and of the ratings answers (JSON) that the ratings screens show. */
public class StatsPagesParsingTest {
    /**
     * Ann's name carries an HTML entity and a link, so the parsed name must be decoded to "Ann <3"
     * and the id taken from the tail of the href. Bob's row has no link.
     */
    private static final String PAGE = "<table id=\"toppers\">"
            + "<tr><td>1</td><td><a href=\"globalstatistics/100001\">Ann &lt;3</a></td><td>250</td></tr>"
            + "<tr><td>2</td><td>Bob</td><td>90</td></tr></table>"
            + "<table id=\"topclans\"><tr><td>1</td><td><a href=\"globalstatistics/7\">Clan</a></td><td>40</td></tr></table>";

    /** Today's, yesterday's, this year's and the all-time page handlers. */
    private static ResponseListener[] pageHandlers(ValueHolder into) {
        // Each call creates a fresh service and fresh handlers, so no state carries over between
        // periods or tests.
        StatsService s = new StatsService();
        return new ResponseListener[] {new DailyStatsResponse(s, into), new YesterdayStatsResponse(s, into),
                new PromptCallbackAdapter(s, into), new ToppersResponse(s, into)};
    }

    @Test
    public void everyPeriodsPageGivesPlayersAndClansWithPlaceNameTotalAndId() {
        for (int i = 0; i < 4; i++) {
            ValueHolder h = new ValueHolder();
            assertTrue(pageHandlers(h)[i].onResponse(PAGE));
            // Players are read back through getFriends and clans through getRequests on the
            // RequestLists value.
            Array players = ((RequestLists) h.getValue()).getFriends();
            Array clans = ((RequestLists) h.getValue()).getRequests();
            assertEquals(2, players.size);
            Entity ann = (Entity) players.get(0), bob = (Entity) players.get(1);
            assertEquals("Entity [number=1, name=Ann <3, rate=250]", ann.toString());
            assertEquals("100001", ann.getDescription());
            assertEquals("Entity [number=2, name=Bob, rate=90]", bob.toString());
            // A row without a link gives an empty description rather than null.
            assertEquals("", bob.getDescription());
            assertEquals(1, clans.size);
            assertEquals("Entity [number=1, name=Clan, rate=40]", clans.get(0).toString());
            assertEquals("7", ((Entity) clans.get(0)).getDescription());
        }
    }

    @Test
    public void aPageWithoutTablesIsEmptyAndAHeaderRowLeavesNothingShown() {
        for (int i = 0; i < 4; i++) {
            ValueHolder h = new ValueHolder();
            // Text with no tables still stores a value: a RequestLists whose two arrays are empty.
            pageHandlers(h)[i].onResponse("<p>no statistics yet</p>");
            assertEquals(0, ((RequestLists) h.getValue()).getFriends().size);
            assertEquals(0, ((RequestLists) h.getValue()).getRequests().size);

            ValueHolder header = new ValueHolder();
            try {
                // A table holding only a th header row must throw a RuntimeException. The holder
                // must stay unset, so the handler stores nothing until the parse has succeeded.
                pageHandlers(header)[i].onResponse("<table id=\"toppers\"><tr><th>#</th><th>Name</th><th>Score</th></tr>"
                        + "</table>");
                fail("a header row parsed");
            } catch (RuntimeException expected) {
                assertFalse(header.hasValue());
            }
        }
    }

    @Test
    public void levelTopsMarkOnlyTheRowWhoseSelfIsOne() {
        // Only Ann's self is "1". Bob's "yes" must not count as true.
        String answer = "{\"rating\":[{\"level\":\"7\",\"place\":\"1\",\"name\":\"Ann\",\"self\":\"1\"},"
                + "{\"level\":\"3\",\"place\":\"2\",\"name\":\"Bob\",\"self\":\"yes\"}]}";
        StatsService s = new StatsService();
        ValueHolder month = new ValueHolder(), all = new ValueHolder();
        new MonthlyLevelStopsResponse(s, month).onResponse(answer);
        new LevelStopsResponse(s, all).onResponse(answer);
        for (ValueHolder h : new ValueHolder[] {month, all}) {
            RewardLists lists = (RewardLists) h.getValue();
            // The level tops put one array behind both getRewards and getLevels.
            assertSame(lists.getRewards(), lists.getLevels());
            Entity ann = (Entity) lists.getRewards().get(0), bob = (Entity) lists.getRewards().get(1);
            // the place is shown as the row number, the account level on the right
            assertEquals(1, ann.getLevel());
            assertEquals(7, ann.getId());
            assertTrue(ann.isEnabled());
            assertEquals(2, bob.getLevel());
            assertEquals(3, bob.getId());
            assertFalse(bob.isEnabled());
        }
        ValueHolder none = new ValueHolder();
        // A status-only answer with no rating array still stores a RewardLists, with no rewards in
        // it.
        new LevelStopsResponse(s, none).onResponse("{\"status\":\"200\"}");
        assertEquals(0, ((RewardLists) none.getValue()).getRewards().size);
    }

    @Test
    public void donatorsAndBattleRatingReadTheirOwnFields() {
        StatsService s = new StatsService();
        ValueHolder donators = new ValueHolder();
        // For donators, place goes to level, total to id and the raw self string to label.
        new TopDonatorsResponse(s, donators).onResponse(
                "{\"rating\":[{\"total\":\"500\",\"place\":\"1\",\"name\":\"Ann\",\"self\":\"0\"}]}");
        Entity ann = (Entity) ((RewardLists) donators.getValue()).getRewards().get(0);
        assertEquals(1, ann.getLevel());
        assertEquals(500, ann.getId());
        assertEquals("Ann", ann.getName());
        assertEquals("0", ann.getLabel());

        ValueHolder battle = new ValueHolder();
        // The battle rating goes into a SlotLists. The float rating becomes scale, place becomes
        // price and color becomes stock; self "0" leaves the entry disabled.
        new AccountRatingResponse(s, battle).onResponse("{\"rating\":[{\"rating\":\"12.5\",\"place\":\"2\",\"color\":\"3\","
                + "\"kills\":\"20\",\"deaths\":\"8\",\"name\":\"Bob\",\"self\":\"0\"}]}");
        Entity bob = (Entity) ((SlotLists) battle.getValue()).getSlots().get(0);
        assertEquals(12.5f, bob.getScale(), 0);
        assertEquals(2, bob.getPrice());
        assertEquals(3, bob.getStock());
        assertEquals("Bob", bob.getName());
        assertFalse(bob.isEnabled());
    }
}
