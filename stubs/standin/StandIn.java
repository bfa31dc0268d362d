/*
 * The stand-in program: plain replacements, on 127.0.0.1, for the servers the client talks to and that cannot be
 * had here (game rooms, online counter, PvP lobby, data/skin file servers, statistics pages, account API). The
 * addresses match the client's src/main/resources/endpoints.properties. It computes its answers from what the
 * clients send; it is a sign-in and billing stand-in too (accounts in memory, every purchase refused as unpaid).
 *
 * Start: mvn -q -B test-compile exec:java   (see README)
 */
package standin;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class StandIn {
    public static final String HOST = "127.0.0.1";
    public static final int HTTP_PORT = 18080, COUNTER_PORT = 18082, LOBBY_PORT = 18083, SKIN_TEST_PORT = 8090,
            ARENA_PORT = 8099;

    public final Accounts accounts = new Accounts();
    public final List<GameRoom> rooms = new ArrayList<GameRoom>();
    final Counter counter = new Counter();
    final Lobby lobby = new Lobby(LOBBY_PORT, ARENA_PORT, accounts);
    final ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor();
    Http http;

    /** Online counter: pushes the live player count of every room, keyed by the room's id in the server list. */
    class Counter extends WebSocketServer {
        Counter() {
            super(new InetSocketAddress(HOST, COUNTER_PORT));
            setReuseAddr(true);
        }

        String counts() {
            StringBuilder sb = new StringBuilder();
            int total = 0;
            for (GameRoom r : rooms) {
                sb.append(",\"").append(r.id).append("\":\"").append(r.online()).append('"');
                total += r.online();
            }
            return "{\"total\":\"" + total + "\"" + sb + "}";
        }

        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            conn.send(counts());
        }

        public void onMessage(WebSocket conn, String message) {
            if (message.equals("1")) conn.send(counts());
        }

        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        public void onError(WebSocket conn, Exception ex) {
        }

        public void onStart() {
        }
    }

    public StandIn start() throws Exception {
        rooms.add(new GameRoom("skintest", "CLANHOUSE", 4, "Skin test", SKIN_TEST_PORT, accounts));
        rooms.get(0).listed = false;
        rooms.add(new GameRoom("ffa1", "FFA", 1, "FFA 1", SKIN_TEST_PORT + 1, accounts));
        rooms.add(new GameRoom("ffa2", "FFA", 1, "FFA 2", SKIN_TEST_PORT + 2, accounts));
        rooms.add(new GameRoom("arena", "PVP", 2, "PvP Arena", ARENA_PORT, accounts));
        rooms.add(new GameRoom("team1", "TEAM", 19, "TEAM 1", SKIN_TEST_PORT + 3, accounts));
        rooms.add(new GameRoom("clan1", "CLANHOUSE", 4, "ClanHouse 1", SKIN_TEST_PORT + 4, accounts));
        // the jail room that the ban dialog's "Play in jail" joins, looked up by this id
        rooms.add(new GameRoom("clanhousetournament", "CLANHOUSE", 4, "Jail", SKIN_TEST_PORT + 5, accounts));
        rooms.get(5).password = "clan";
        for (GameRoom r : rooms) {
            r.all = rooms;
            r.start();
        }
        counter.start();
        lobby.start();
        http = new Http(HOST, HTTP_PORT, rooms, accounts);
        http.start();
        pusher.scheduleAtFixedRate(() -> counter.broadcast(counter.counts()), 3, 3, TimeUnit.SECONDS);
        return this;
    }

    public void stop() throws Exception {
        pusher.shutdownNow();
        http.stop();
        for (GameRoom r : rooms) r.shutdown();
        counter.stop(1000);
        lobby.stop(1000);
    }

    public static void main(String[] args) throws Exception {
        new StandIn().start();
        System.out.println("stand-in servers running on " + HOST + " (HTTP " + HTTP_PORT + ", counter " + COUNTER_PORT
                + ", lobby " + LOBBY_PORT + ", rooms " + SKIN_TEST_PORT + "-" + (SKIN_TEST_PORT + 5) + " and "
                + ARENA_PORT + ")");
    }
}
