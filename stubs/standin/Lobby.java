/*
 * Stand-in for the PvP lobby (part of the stand-in program, see StandIn.java): text frames "<2-digit code><payload>"
 * in, JSON {"code":N,"data":...} out. Logs in against the in-memory accounts, lists who is online, passes invites,
 * accepts, rejections and cancels between players, pairs searching players into the arena room, and ranks players
 * by the ratings it keeps. Point conversions (51, 55) are billing and are refused (61, 65).
 */
package standin;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class Lobby extends WebSocketServer {
    final Accounts accounts;
    final int arenaPort;
    final Map<WebSocket, Accounts.Account> users = new ConcurrentHashMap<WebSocket, Accounts.Account>();
    final Map<Integer, Integer> invites = new ConcurrentHashMap<Integer, Integer>();
    final List<WebSocket> searching = new ArrayList<WebSocket>();

    public Lobby(int port, int arenaPort, Accounts accounts) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.arenaPort = arenaPort;
        this.accounts = accounts;
        setReuseAddr(true);
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Accounts.Account a = users.remove(conn);
        synchronized (searching) {
            searching.remove(conn);
        }
        if (a != null) {
            invites.remove(a.id);
            pushPlayers();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        if (message.length() < 2) return;
        String code = message.substring(0, 2), payload = message.substring(2);
        Accounts.Account me = users.get(conn);
        if (code.equals("21")) {
            String[] idPass = payload.split(":", 2);
            Accounts.Account a = accounts.find(idPass[0]);
            if (a == null || idPass.length < 2 || !a.password.equals(idPass[1])) {
                conn.send("{\"code\":2}");
                return;
            }
            if (users.containsValue(a)) {
                conn.send("{\"code\":4}");
                return;
            }
            users.put(conn, a);
            conn.send("{\"code\":3,\"data\":0,\"balance_pvp\":0}");
            pushPlayers();
            conn.send(rankings());
            return;
        }
        if (me == null) {
            if (!code.equals("11") && !code.equals("12")) conn.send("{\"code\":1}");
            return;
        }
        if (code.equals("32")) {
            synchronized (searching) {
                if (!searching.contains(conn)) searching.add(conn);
                if (searching.size() >= 2) {
                    WebSocket a = searching.remove(0), b = searching.remove(0);
                    match(a, b, 10);
                }
            }
        } else if (code.equals("29")) {
            synchronized (searching) {
                searching.remove(conn);
            }
        } else if (code.equals("33") || code.equals("37")) {
            int uid = toInt(payload);
            if (uid == 0) {
                Integer to = invites.remove(me.id);
                WebSocket other = socketOf(to == null ? 0 : to);
                if (other != null) other.send(notice(44, me, 0));
            } else if (Integer.valueOf(me.id).equals(invites.get(uid))) {
                invites.remove(uid);
                WebSocket other = socketOf(uid);
                if (other != null) match(other, conn, 11);
            } else {
                WebSocket other = socketOf(uid);
                if (other != null) {
                    invites.put(me.id, uid);
                    other.send(notice(43, me, 0));
                }
            }
        } else if (code.equals("38")) {
            String[] uidStake = payload.split(",", 2);
            WebSocket other = socketOf(toInt(uidStake[0]));
            if (other != null && uidStake.length == 2) {
                invites.put(me.id, toInt(uidStake[0]));
                other.send(notice(43, me, toInt(uidStake[1])));
            }
        } else if (code.equals("35")) {
            int uid = toInt(payload);
            invites.remove(uid);
            WebSocket other = socketOf(uid);
            if (other != null) other.send(notice(45, me, 0));
        } else if (code.equals("51") || code.equals("55")) {
            conn.send("{\"code\":" + (code.equals("51") ? 61 : 65) + "}");
        } else if (code.equals("22") || code.equals("31") || code.equals("39")) {
            conn.send(playerList());
        }
    }

    /** Sends both players to the arena room. */
    void match(WebSocket a, WebSocket b, int code) {
        String msg = "{\"code\":" + code + ",\"data\":" + arenaPort + "}";
        a.send(msg);
        b.send(msg);
    }

    WebSocket socketOf(int accountId) {
        for (Map.Entry<WebSocket, Accounts.Account> e : users.entrySet()) {
            if (e.getValue().id == accountId) return e.getKey();
        }
        return null;
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String notice(int code, Accounts.Account from, int stake) {
        return "{\"code\":" + code + ",\"name\":" + Http.quote(from.login) + ",\"donid\":\"" + from.id
                + "\",\"mastername\":" + Http.quote(from.masterName) + ",\"stake\":" + stake + "}";
    }

    String playerList() {
        StringBuilder sb = new StringBuilder("[");
        int key = 0;
        for (Accounts.Account a : users.values()) {
            if (key > 0) sb.append(',');
            sb.append("{\"key\":").append(key++).append(",\"uid\":").append(a.id).append(",\"name\":")
                    .append(Http.quote(a.login)).append(",\"server\":\"\",\"donid\":").append(a.id)
                    .append(",\"state\":0,\"stake\":0,\"balance_pvp\":0,\"rating\":\"").append(a.pvpRating)
                    .append("\",\"mastername\":").append(Http.quote(a.masterName)).append(",\"level\":").append(a.level)
                    .append(",\"directrequest\":\"\"}");
        }
        return "{\"code\":21,\"data\":" + Http.quote(sb.append(']').toString()) + "}";
    }

    String rankings() {
        List<Accounts.Account> all = accounts.all();
        all.sort((a, b) -> b.pvpRating - a.pvpRating);
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < all.size(); i++) {
            Accounts.Account a = all.get(i);
            if (i > 0) sb.append(',');
            sb.append('[').append(i + 1).append(',').append(a.pvpRating).append(",0,").append(Http.quote(a.login))
                    .append(",\"").append(a.level).append("\"]");
        }
        return "{\"code\":16,\"data\":" + sb.append(']') + "}";
    }

    void pushPlayers() {
        String list = playerList();
        for (WebSocket ws : users.keySet()) ws.send(list);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
    }
}
