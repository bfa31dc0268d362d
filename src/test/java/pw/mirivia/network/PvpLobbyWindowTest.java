package pw.mirivia.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;

import pw.mirivia.GameWindow;
import pw.mirivia.assets.TextKey;
import pw.mirivia.config.Endpoints;
import pw.mirivia.core.PetriGame;
import pw.mirivia.login.ShopWindow;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.menu.PvpConvertDialog;
import standin.Accounts;
import standin.StandIn;

/**
 * Job: the PvP lobby. The lobby screen logs in to the stand-in lobby and lists players, top and chat; a second
 * player (a plain lobby socket) chats with the line typed into the lobby, sees a call made with its row's button
 * cancelled, rejects another and has its own call accepted with the row's button, and both are sent to the same arena
 * room, which the game then joins; a public stake taken up and a search by both pair them again. Dialogs over the
 * lobby's panels take their clicks, and the green points dialog closes.
 */
public class PvpLobbyWindowTest {
    static Accounts.Account alice, bob;

    @BeforeClass
    public static void open() throws Exception {
        GameWindow.open();
        alice = GameWindow.servers.accounts.register("alice", "alicepass1");
        bob = GameWindow.servers.accounts.register("bob", "bobpass22");
        // the first run's privacy prompt, which each layout of the first menu posts, put away
        Thread.sleep(1000);
        click(() -> world(TextKey.OK.get()));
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

    /**
     * The other player's program as the lobby sees it. It runs in another process in real use: a second
     * PvpLobbyClient here would join this one game to the arena a second time, and the connection that second join
     * closes can send the game back to the lobby.
     */
    static WebSocketClient player(Accounts.Account a, List<String> got) throws Exception {
        WebSocketClient ws = new WebSocketClient(new URI(Endpoints.get("pvp.lobby"))) {
            public void onOpen(ServerHandshake h) {
                send("21" + a.id + ":" + a.password);
                send("31"); // ready, as the program says after its login
            }
            public void onMessage(String m) {
                got.add(m);
            }
            public void onClose(int code, String reason, boolean remote) {
            }
            public void onError(Exception e) {
            }
        };
        assertTrue(ws.connectBlocking());
        return ws;
    }

    @Test
    public void lobbyChatsCallsAndPairsByCallStakeOrSearchIntoTheArena() throws Exception {
        logIn(alice);
        backToLobby();
        final PvpLobbyClient first = PetriGame.getAssets().getSession();
        GameWindow.await("the player list and the top", () -> first.getPlayerList().size == 1 && first.getRankings().size == 2);
        final List<String> got = new CopyOnWriteArrayList<String>();
        WebSocketClient bobs = player(bob, got);
        GameWindow.await("the second player", () -> first.getPlayerList().size == 2);

        // chat typed into the lobby's chat panel: an empty line is refused, a typed one reaches the other player
        GameWindow.onRenderThread(() -> {
            Gdx.input.getInputProcessor().keyDown(Keys.ENTER);
            for (char c : "hi bob".toCharArray()) Gdx.input.getInputProcessor().keyTyped(c);
            return Gdx.input.getInputProcessor().keyDown(Keys.ENTER);
        });
        GameWindow.await("the line at the other player", () -> got.stream().anyMatch(m -> m.contains("hi bob")));
        assertEquals(1, got.stream().filter(m -> m.startsWith("{\"code\":42")).count());
        bobs.send("42hey alice :en");
        GameWindow.await("the other player's line", () -> chatHas(first, "bob(" + bob.id + "): hey alice"));

        // the points dialog over the panels closes with "Next time"; "I want to buy" opens the refill shop instead
        for (String button : new String[] {TextKey.PVP_NEXT_TIME.get(), TextKey.PVP_WANNA_BUY_PTS.get()}) {
            click(() -> (Actor) GameWindow.field(PetriGame.getHud().getPvpScreen(), "greenPtsIcon"));
            click(() -> world(button));
            assertNull(find(PetriGame.getWorld().getStage().getRoot(), a -> a instanceof PvpConvertDialog));
        }
        assertNotNull(find(PetriGame.getWorld().getStage().getRoot(), a -> a instanceof ShopWindow));
        GameWindow.onRenderThread(() -> {
            PetriGame.getWorld().hideResultPanel();
            return null;
        });

        // a call made with the row's button and cancelled with its cancel button: the row offers a call again, and the
        // other player's call then reads "Calling you" there and is accepted with the row's button: the arena
        click(() -> rowButton("FreeCallClickListener"));
        click(() -> world(TextKey.PVP_SIMPLE_MATCH.get()));
        GameWindow.await("the call at the other player", () -> got.stream().anyMatch(m -> m.startsWith("{\"code\":43")));
        click(() -> rowButton("CallCancelClickListener"));
        click(() -> world(TextKey.YES.get()));
        GameWindow.await("the row's call button again", () -> rowButton("FreeCallClickListener") != null);
        bobs.send("33" + alice.id);
        GameWindow.await("Calling you", () -> find(PetriGame.getHud().getPvpScreen().stage.getRoot(), a -> a instanceof TextLabel
                && TextKey.PVP_CALLING_YOU.get().equals(String.valueOf(((TextLabel) a).getText()))) != null);
        click(() -> rowButton("AcceptCallClickListener"));
        awaitArena(got, 11);

        // a call made with the row's button, through the dialog over the panels, is rejected
        backToLobby();
        click(() -> rowButton("FreeCallClickListener"));
        click(() -> world(TextKey.PVP_SIMPLE_MATCH.get()));
        GameWindow.await("the call at the other player", () -> got.stream().anyMatch(m -> m.startsWith("{\"code\":43")));
        bobs.send("35" + alice.id);
        GameWindow.await("the rejection", () -> chatHas(first, TextKey.PVP_HAS_DECLINED.get()));

        // a public stake taken up, then a search by both: the lobby pairs them again
        first.notifyPublicStake(5);
        GameWindow.await("the public stake", () -> stateOf(first, alice.id) == 5);
        bobs.send("37" + alice.id);
        awaitArena(got, 11);
        backToLobby();
        first.startSearch();
        bobs.send("32");
        awaitArena(got, 10);
        bobs.closeBlocking();
    }

    static void backToLobby() throws Exception {
        GameWindow.onRenderThread(() -> {
            PetriGame.getHud().showShop();
            return null;
        });
        GameWindow.await("the lobby screen, logged in", () -> PetriGame.getHud().getCurrentScreen() == PetriGame.getHud().getPvpScreen()
                && PetriGame.getAssets().getSession().isLoggedIn());
    }

    /** Both players sent to the arena room with this code, and the game playing there on an open connection. */
    static void awaitArena(List<String> got, int code) throws Exception {
        GameWindow.await("the arena", () -> got.contains("{\"code\":" + code + ",\"data\":" + StandIn.ARENA_PORT + "}")
                && PetriGame.getHud().getGameScreen() != null && PetriGame.getAssets().isSocketOpen()
                && PetriGame.getHud().getGameScreen().getGameInfo().getAddressWithPort().endsWith(":" + StandIn.ARENA_PORT));
        assertEquals(StandIn.ARENA_PORT, PetriGame.getAssets().getSession().arenaPort);
        got.clear();
    }

    /** A mouse click at the actor's centre, through the game's input processors. */
    static void click(Callable<Actor> actor) throws Exception {
        GameWindow.await("the actor to click, with nothing over it", () -> {
            Actor a = actor.call();
            if (a == null) return false;
            Vector2 at = a.getStage().stageToScreenCoordinates(a.localToStageCoordinates(new Vector2(a.getWidth() / 2, a.getHeight() / 2)));
            if (!GameWindow.uncovered(a, at.x, at.y)) return false;
            Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, 0);
            Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, 0);
            return true;
        });
        GameWindow.onRenderThread(() -> null); // the press action runs when the actor acts
    }

    static Actor world(String name) {
        return PetriGame.getWorld().getStage().getRoot().findActor(name);
    }

    /** The button with this listener in a row of the lobby's lists. */
    static Actor rowButton(String listener) {
        return find(PetriGame.getHud().getPvpScreen().stage.getRoot(), a -> {
            for (EventListener l : a.getListeners()) if (l.getClass().getSimpleName().equals(listener)) return true;
            return false;
        });
    }

    static int stateOf(PvpLobbyClient c, int id) {
        for (Object o : c.getPlayerList()) if (((PvpRoomInfo) o).getDonidValue() == id) return ((PvpRoomInfo) o).getEloState();
        return -1;
    }

    static Actor inviteButton(int donid) {
        return find(PetriGame.getWorld().getStage().getRoot(), a -> String.valueOf(donid).equals(a.getUserObject()));
    }

    static Actor find(Group group, Predicate<Actor> test) {
        for (Actor a : group.getChildren()) {
            if (test.test(a) && a.getStage() != null) return a;
            Actor found = a instanceof Group ? find((Group) a, test) : null;
            if (found != null) return found;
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
