/*
 * Stand-in for the PvP lobby (part of the stand-in program, see StandIn.java): text frames "<2-digit code><payload>"
 * in, JSON {"code":N,"data":...} out. Logs in against the in-memory accounts, lists who is online, relays the chat
 * (42, without a master name when the sender has none, so the client names him by name and id), passes invites,
 * accepts, rejections and cancels between players, pairs searching players into the arena room, and ranks players by
 * the ratings it keeps. Point conversions (51, 55) are billing and are refused (61, 65).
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
    /** What each player does, as the client's player list shows it: 0 idle elsewhere, 1 in the lobby, 2 searching,
     * 3 calling (directrequest), 4 in the arena, 5 public stake (stake), 8 on a game server (server). */
    final Map<Integer, Integer> states = new ConcurrentHashMap<Integer, Integer>(), stakes = new ConcurrentHashMap<Integer, Integer>();
    final Map<Integer, String> servers = new ConcurrentHashMap<Integer, String>();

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
            states.remove(a.id);
            stakes.remove(a.id);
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
            states.put(a.id, 0);
            conn.send("{\"code\":3,\"data\":" + a.balance + ",\"balance_pvp\":0}");
            pushPlayers();
            conn.send(rankings());
            return;
        }
        if (me == null) {
            if (!code.equals("11") && !code.equals("12")) conn.send("{\"code\":1}");
            return;
        }
        if (code.equals("32")) {
            states.put(me.id, 2);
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
            states.put(me.id, 1);
        } else if (code.equals("33") || code.equals("37")) {
            int uid = toInt(payload);
            if (uid == 0) {
                Integer to = invites.remove(me.id);
                WebSocket other = socketOf(to == null ? 0 : to);
                if (other != null) other.send(notice(44, me, 0));
                states.put(me.id, 1);
            } else if (code.equals("37") && stakes.containsKey(uid) || Integer.valueOf(me.id).equals(invites.get(uid))) {
                invites.remove(uid);
                WebSocket other = socketOf(uid);
                if (other != null) match(other, conn, 11);
            } else {
                WebSocket other = socketOf(uid);
                if (other != null) {
                    invites.put(me.id, uid);
                    states.put(me.id, 3);
                    other.send(notice(43, me, 0));
                }
            }
        } else if (code.equals("38")) {
            String[] uidStake = payload.split(",", 2);
            WebSocket other = socketOf(toInt(uidStake[0]));
            if (other != null && uidStake.length == 2) {
                invites.put(me.id, toInt(uidStake[0]));
                states.put(me.id, 3);
                other.send(notice(43, me, toInt(uidStake[1])));
            }
        } else if (code.equals("35")) {
            int uid = toInt(payload);
            if (invites.remove(uid) != null) states.put(uid, 1);
            WebSocket other = socketOf(uid);
            if (other != null) other.send(notice(45, me, 0));
        } else if (code.equals("36")) {
            stakes.put(me.id, toInt(payload));
            states.put(me.id, 5);
        } else if (code.equals("23")) {
            stakes.remove(me.id);
            states.put(me.id, 1);
        } else if (code.equals("13")) {
            servers.put(me.id, payload);
            states.put(me.id, payload.startsWith("pvparena") ? 4 : 8);
        } else if (code.equals("42")) {
            String line = "{\"code\":42,\"data\":" + Http.quote(payload) + ",\"name\":" + Http.quote(me.login)
                    + ",\"donid\":\"" + me.id + "\"" + (me.masterName.isEmpty() ? "" : ",\"mastername\":" + Http.quote(me.masterName)) + "}";
            for (WebSocket ws : users.keySet()) ws.send(line);
        } else if (code.equals("51") || code.equals("55")) {
            conn.send("{\"code\":" + (code.equals("51") ? 61 : 65) + "}");
        } else if (code.equals("31") || code.equals("39")) {
            if (states.get(me.id) < 2 || code.equals("31")) states.put(me.id, code.equals("31") ? 1 : 0);
        } else if (!code.equals("22")) {
            return;
        }
        pushPlayers();
    }

    /** Sends both players to the arena room. */
    void match(WebSocket a, WebSocket b, int code) {
        String msg = "{\"code\":" + code + ",\"data\":" + arenaPort + "}";
        for (WebSocket ws : new WebSocket[] {a, b}) {
            Accounts.Account x = users.get(ws);
            if (x == null) continue;
            invites.remove(x.id);
            stakes.remove(x.id);
            states.put(x.id, 4);
        }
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

    /** The player list (21), or those of it on a game server or in the arena (22); its balance_pvp is the balance
     * stakes are checked against, as code 3's data. */
    String playerList(int code) {
        StringBuilder sb = new StringBuilder("[");
        int key = 0;
        for (Accounts.Account a : users.values()) {
            if (code == 22 && states.getOrDefault(a.id, 0) != 4 && states.getOrDefault(a.id, 0) != 8) continue;
            if (key > 0) sb.append(',');
            sb.append("{\"key\":").append(key++).append(",\"uid\":").append(a.id).append(",\"name\":")
                    .append(Http.quote(a.login)).append(",\"server\":").append(Http.quote(servers.getOrDefault(a.id, ""))).append(",\"donid\":").append(a.id)
                    .append(",\"state\":").append(states.getOrDefault(a.id, 0)).append(",\"stake\":").append(stakes.getOrDefault(a.id, 0))
                    .append(",\"balance_pvp\":").append(a.balance).append(",\"rating\":\"").append(a.pvpRating)
                    .append("\",\"mastername\":").append(Http.quote(a.masterName)).append(",\"level\":").append(a.level)
                    .append(",\"directrequest\":\"").append(invites.containsKey(a.id) ? invites.get(a.id) : "").append("\"}");
        }
        return "{\"code\":" + code + ",\"data\":" + Http.quote(sb.append(']').toString()) + "}";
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
        String list = playerList(21), onServers = playerList(22);
        for (WebSocket ws : users.keySet()) {
            ws.send(list);
            ws.send(onServers);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
    }
}
