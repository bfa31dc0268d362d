package pw.mirivia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;

import pw.mirivia.GameWindow;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import standin.Accounts;
import standin.StandIn;

/**
 * Job: the PvP lobby. The lobby screen logs in to the stand-in lobby and lists players, top and chat; a second
 * lobby client (the program's own PvpLobbyClient, logged in with a second account) sees the first one's invite,
 * accepts it, and both are sent to the same arena room, which the game then joins; a public stake taken up and a
 * search by both pair them again.
 */
public class PvpLobbyWindowTest {
    static Accounts.Account alice, bob;

    @BeforeClass
    public static void open() throws Exception {
        GameWindow.open();
        alice = GameWindow.servers.accounts.register("alice", "alicepass1");
        bob = GameWindow.servers.accounts.register("bob", "bobpass22");
    }

    static void logIn(final Accounts.Account a) throws Exception {
        GameWindow.onRenderThread(() -> {
            PetriGame.getProfile().fetchAccountList(String.valueOf(a.id), a.password, false);
            return null;
        });
        GameWindow.await("log in as " + a.login, () -> PetriGame.getProfile().isLoggedIn()
                && PetriGame.getProfile().getObjectPass().length() > 0 && !PetriGame.getProfile().isRequestBusy());
    }

    static boolean chatHas(PvpLobbyClient c, String text) {
        for (Object line : c.getChatLog()) if (String.valueOf(line).contains(text)) return true;
        return false;
    }

    @Test
    public void lobbyListsChatsAndPairsByInviteStakeOrSearchIntoTheArena() throws Exception {
        logIn(alice);
        GameWindow.onRenderThread(() -> {
            PetriGame.getHud().showShop();
            return null;
        });
        GameWindow.await("the lobby screen, logged in", () -> PetriGame.getHud().getCurrentScreen() == PetriGame.getHud().getPvpScreen()
                && PetriGame.getAssets().getSession().isLoggedIn());
        final PvpLobbyClient first = PetriGame.getAssets().getSession();
        GameWindow.await("the player list and the top", () -> first.getPlayerList().size == 1 && first.getRankings().size == 2);

        first.sendChat("hello lobby :en");
        GameWindow.await("the chat line", () -> chatHas(first, "alice(" + alice.id + "): hello lobby"));

        // a second player: the same program logs in with the other account and opens its own lobby client
        logIn(bob);
        final PvpLobbyClient second = new PvpLobbyClient();
        assertTrue(second.connectBlocking());
        GameWindow.await("the second login", () -> second.isLoggedIn() && first.getPlayerList().size == 2);

        first.notifyRequestedBy(bob.id, "bob");
        GameWindow.await("the invite button", () -> inviteButton(alice.id) != null);
        InviteClickListener invite = GameWindow.onRenderThread(() -> listener(inviteButton(alice.id), InviteClickListener.class));
        GameWindow.onRenderThread(() -> {
            new InviteAcceptTask(invite).run();
            return null;
        });
        GameWindow.await("the arena", () -> PetriGame.getHud().getGameScreen() != null
                && PetriGame.getHud().getGameScreen().getGameInfo().getAddressWithPort().endsWith(":" + StandIn.ARENA_PORT));
        assertEquals(StandIn.ARENA_PORT, first.arenaPort);
        assertEquals(StandIn.ARENA_PORT, second.arenaPort);

        // find match with a stake, then without: the lobby pairs the two and sends both to the arena
        first.arenaPort = second.arenaPort = 0;
        GameWindow.onRenderThread(() -> {
            PetriGame.getHud().showShop();
            return null;
        });
        GameWindow.await("the lobby again", () -> PetriGame.getHud().getCurrentScreen() == PetriGame.getHud().getPvpScreen());
        first.notifyPublicStake(5);
        GameWindow.await("the public stake", () -> second.getPlayerList().size == 2 && stateOf(second, alice.id) == 5);
        second.notifyAcceptedStake(alice.id, "alice");
        GameWindow.await("the stake match", () -> first.arenaPort == StandIn.ARENA_PORT && second.arenaPort == StandIn.ARENA_PORT);
        first.arenaPort = second.arenaPort = 0;
        first.startSearch();
        second.startSearch();
        GameWindow.await("the found match", () -> first.arenaPort == StandIn.ARENA_PORT && second.arenaPort == StandIn.ARENA_PORT);
        GameWindow.await("the arena again", () -> PetriGame.getHud().getGameScreen() != null
                && PetriGame.getHud().getGameScreen().getGameInfo().getAddressWithPort().endsWith(":" + StandIn.ARENA_PORT));
        second.closeBlocking();
    }

    static int stateOf(PvpLobbyClient c, int id) {
        for (Object o : c.getPlayerList()) if (((PvpRoomInfo) o).getDonidValue() == id) return ((PvpRoomInfo) o).getEloState();
        return -1;
    }

    static Actor inviteButton(int donid) {
        return find(PetriGame.getWorld().getStage().getRoot(), String.valueOf(donid));
    }

    static Actor find(Group group, String userObject) {
        for (Actor a : group.getChildren()) {
            if (userObject.equals(a.getUserObject()) && a.getStage() != null) return a;
            if (a instanceof Group && find((Group) a, userObject) != null) return find((Group) a, userObject);
        }
        return null;
    }

    static <T> T listener(Actor a, Class<T> type) {
        for (EventListener l : a.getListeners()) if (type.isInstance(l)) return type.cast(l);
        return null;
    }

    @Test
    public void lobbyCodesLogInListRankChatAndCall() throws Exception {
        final PvpLobbyClient c = new PvpLobbyClient();
        // 3: logged in, balance from data and the PvP balance from balance_pvp; 2: wrong password logs out
        c.onMessage("{\"code\":3,\"data\":250,\"balance_pvp\":\"17.0\"}");
        assertTrue(c.isLoggedIn());
        assertEquals(250, c.getBalance());
        assertEquals(17, c.getPvpBalance());
        c.onMessage("{\"code\":\"2\"}");
        assertFalse(c.isLoggedIn());

        // 21 and 22: the lists come as a JSON-encoded string
        String list = "[{\"key\":0,\"uid\":7,\"name\":\"ann\",\"server\":\"ffa1\",\"donid\":7,\"state\":5,\"stake\":25,"
                + "\"balance_pvp\":3,\"rating\":\"1100\",\"mastername\":\"\",\"level\":4,\"directrequest\":\"9\"}]";
        c.onMessage("{\"code\":21,\"data\":\"" + list.replace("\"", "\\\"") + "\"}");
        PvpRoomInfo ann = (PvpRoomInfo) c.getPlayerList().get(0);
        assertEquals("ann", ann.getDisplayName());
        assertEquals(7, ann.getDonidValue());
        assertEquals(5, ann.getEloState());
        assertEquals(25, ann.getDonid());
        assertEquals(3, ann.getUid());
        assertEquals("1100", ann.getClan());
        assertEquals(4, ann.getLevel());
        assertEquals("9", ann.getTag());
        assertEquals("ffa1", ann.getRating());
        c.onMessage("{\"code\":22,\"data\":\"" + list.replace("\"", "\\\"") + "\"}");
        assertEquals(ann, c.getOpponentList().get(0));

        // 16: rankings cut from the raw text; the stake is kept per rank, an empty level reads 0
        c.onMessage("{\"code\":16,\"data\":[[1,1200.5,5,\"bob\",\"3\"],[2,1000,0,\"al\",\"\"]]}");
        assertEquals(2, c.getRankings().size);
        RankEntry first = (RankEntry) c.getRankings().get(0), second = (RankEntry) c.getRankings().get(1);
        assertEquals("bob", first.getDisplayName());
        assertEquals(1200.5f, first.getRating(), 0f);
        assertEquals(3, first.getPoints());
        assertEquals(0, second.getPoints());
        assertEquals(5, c.getStake(1));
        assertEquals(0, c.getStake(2));

        // 42: the language suffix is cut; the sender is named by master name, or by name and id
        c.onMessage("{\"code\":42,\"data\":\"hi all :en\",\"name\":\"ann\",\"donid\":\"7\"}");
        c.onMessage("{\"code\":42,\"data\":\"yo :ru\",\"name\":\"ann\",\"donid\":\"7\",\"mastername\":\"Queen\"}");
        assertTrue(chatHas(c, ": ann(7): hi all"));
        assertTrue(chatHas(c, ": Queen: yo"));

        // 43 without a stake: an invite that accepts with 33; with a stake: a stake call; 44 takes the button away
        c.onMessage("{\"code\":43,\"name\":\"ann\",\"donid\":\"7\",\"mastername\":\"\",\"stake\":0}");
        GameWindow.await("the invite", () -> inviteButton(7) != null && listener(inviteButton(7), InviteClickListener.class) != null);
        c.onMessage("{\"code\":44,\"name\":\"ann\",\"donid\":\"7\",\"mastername\":\"\"}");
        GameWindow.await("the invite gone", () -> inviteButton(7) == null);
        c.onMessage("{\"code\":43,\"name\":\"ann\",\"donid\":\"8\",\"mastername\":\"\",\"stake\":15}");
        GameWindow.await("the stake call", () -> inviteButton(8) != null && listener(inviteButton(8), StakeInviteListener.class) != null);
        assertTrue(chatHas(c, "ann(8): "));

        // 54 and 61: balance won; a conversion refused
        c.onMessage("{\"code\":54,\"balance_pvp\":40}");
        assertEquals(40, c.getPvpBalance());
        c.onMessage("{\"code\":61}");
        assertTrue(chatHas(c, TextKey.PVP_CONVERT_ERROR.get()));
    }
}
