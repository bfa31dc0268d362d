/*
 * Stand-in for one game server room (part of the stand-in program, see StandIn.java): a plain world of food and
 * the players' cells, spoken to over the client's binary WebSocket protocol (little-endian, UTF-16LE strings).
 * No physics beyond moving, splitting, ejecting and eating by overlap. The moderator chat commands (kick, ban,
 * reboot) are open to every player: the stand-in has no roles.
 */
package standin;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.java_websocket.WebSocket;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class GameRoom extends WebSocketServer {
    static final int SIZE = 4000, FOOD = 150, START_RADIUS = 30;

    final String id, mode, name;
    final int modeId;
    final Accounts accounts;
    final List<Cell> cells = new ArrayList<Cell>();
    final List<int[]> eaten = new ArrayList<int[]>();
    final List<Integer> removed = new ArrayList<Integer>();
    final Map<WebSocket, Player> players = new ConcurrentHashMap<WebSocket, Player>();
    final Random random = new Random();
    int nextId = 1, ticks, rebootTick;
    /** False for a room the client lists by itself (the skin-test room). */
    boolean listed = true;
    /** All the stand-in's rooms: one of them is today's daily quest. */
    List<GameRoom> all;
    /** The server password the room asks for; null for an open room. */
    String password;
    private Thread ticker;

    static class Cell {
        int id, type, r, g, b;
        double x, y, radius, vx, vy;
        Player owner;
        String name = "";
    }

    static class Player {
        int id, accountId;
        String name = "", password = "";
        double targetX = SIZE / 2, targetY = SIZE / 2;
        boolean spectator = true, feeding;
        int r, g, b;
        /** The owned sticker set the player picked, and the sticker shown over the player's cells (0: none). */
        int stickerSet, sticker;
        /** The best mass the player reached in the room, and the mass its HUD bars last showed (-1: none yet). */
        int best, shown = -1;
    }

    public GameRoom(String id, String mode, int modeId, String name, int port, Accounts accounts) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.id = id;
        this.mode = mode;
        this.modeId = modeId;
        this.name = name;
        this.accounts = accounts;
        setReuseAddr(true);
    }

    @Override
    public void onStart() {
        ticker = new Thread(new Runnable() {
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        return;
                    }
                    try {
                        tick();
                    } catch (WebsocketNotConnectedException e) {
                        // a player's connection closed during the tick: the room goes on
                    }
                }
            }
        }, "room-" + id);
        ticker.setDaemon(true);
        ticker.start();
    }

    public void shutdown() throws InterruptedException {
        if (ticker != null) ticker.interrupt();
        stop(1000);
    }

    public int online() {
        return players.size();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        if (password != null && !handshake.getResourceDescriptor().endsWith("&serverpass=" + password)) {
            conn.send(packet(1).put((byte) 78).array()); // the refusal the client shows as a wrong server password
            // a close frame alone: the room closes once the client answers it, after reading what the client sent
            conn.sendFrame(new CloseFrame());
            return;
        }
        Player p = new Player();
        synchronized (this) {
            p.id = nextId++;
        }
        p.r = 60 + random.nextInt(180);
        p.g = 60 + random.nextInt(180);
        p.b = 60 + random.nextInt(180);
        players.put(conn, p);
        conn.send(packet(2).put((byte) 98).put((byte) 19).array());
        ByteBuffer params = packet(10).put((byte) 0xC8).put((byte) modeId);
        for (int i = 0; i < 8; i++) params.put((byte) 0);
        conn.send(params.array());
        conn.send(packet(33).put((byte) 64).putDouble(0).putDouble(0).putDouble(SIZE).putDouble(SIZE).array());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Player p = players.remove(conn);
        if (p != null) synchronized (this) {
            removeCellsOf(p);
        }
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer message) {
        Player p = players.get(conn);
        if (p == null || !message.hasRemaining()) return;
        ByteBuffer bb = message.order(ByteOrder.LITTLE_ENDIAN);
        int op = bb.get() & 0xFF;
        synchronized (this) {
            switch (op) {
                case 0x00: {
                    p.name = readString(bb).split(":::::", -1)[0];
                    if (accounts.find(p.accountId) != null && !accounts.check(p.accountId, p.password)) {
                        p.name = "Wrong password";
                    }
                    spawn(p);
                    conn.send(packet(1).put((byte) 20).array());
                    break;
                }
                case 0x01: case 0x02: case 0x16:
                    removeCellsOf(p);
                    p.spectator = true;
                    break;
                case 0x10:
                    p.targetX = bb.getDouble();
                    p.targetY = bb.getDouble();
                    break;
                case 0x11:
                    split(p);
                    break;
                case 0x12:
                    eject(p);
                    break;
                case 0x13: case 0x14:
                    p.feeding = op == 0x13;
                    break;
                case 0x15:
                    if (cellsOf(p).isEmpty() && p.name.length() > 0) spawn(p);
                    break;
                case 0x18:
                    conn.send(leaderboard().array());
                    break;
                case 0x4E:
                    p.accountId = bb.getInt();
                    p.password = readString(bb);
                    break;
                case 0x4F: { // the team asked for (0 red, 1 green, 2 blue, else any): a TEAM room's cells take its colour
                    int team = bb.get();
                    if (!mode.equals("TEAM")) break;
                    if (team < 0 || team > 2) team = random.nextInt(3);
                    p.r = team == 0 ? 255 : 0;
                    p.g = team == 1 ? 255 : 0;
                    p.b = team == 2 ? 255 : 0;
                    for (Cell c : cellsOf(p)) {
                        c.r = p.r;
                        c.g = p.g;
                        c.b = p.b;
                    }
                    break;
                }
                case 0x63: {
                    bb.get();
                    chat(p, readString(bb));
                    break;
                }
                case 0xF8: { // a sticker set of the account the player named
                    int set = bb.getInt();
                    Accounts.Account a = accounts.find(p.accountId);
                    p.stickerSet = a != null && a.stickerSets.containsKey(set) ? set : 0;
                    break;
                }
                case 0xF9:
                    p.sticker = Catalogue.sticker(p.stickerSet, bb.get());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    void spawn(Player p) {
        removeCellsOf(p);
        Cell c = newCell(0, random.nextInt(SIZE - 200) + 100, random.nextInt(SIZE - 200) + 100, START_RADIUS);
        c.owner = p;
        c.name = p.name;
        c.r = p.r;
        c.g = p.g;
        c.b = p.b;
        p.spectator = false;
        p.shown = -1;
        p.targetX = c.x;
        p.targetY = c.y;
    }

    Cell newCell(int type, double x, double y, double radius) {
        Cell c = new Cell();
        c.id = nextId++;
        c.type = type;
        c.x = x;
        c.y = y;
        c.radius = radius;
        c.r = 80 + random.nextInt(175);
        c.g = 80 + random.nextInt(175);
        c.b = 80 + random.nextInt(175);
        cells.add(c);
        return c;
    }

    List<Cell> cellsOf(Player p) {
        List<Cell> own = new ArrayList<Cell>();
        for (Cell c : cells) if (c.owner == p) own.add(c);
        return own;
    }

    void removeCellsOf(Player p) {
        for (Iterator<Cell> it = cells.iterator(); it.hasNext(); ) {
            Cell c = it.next();
            if (c.owner == p && c.type == 0) {
                it.remove();
                removed.add(c.id);
            }
        }
    }

    void split(Player p) {
        for (Cell c : cellsOf(p)) {
            if (c.radius < 40 || cellsOf(p).size() >= 16) continue;
            c.radius /= Math.sqrt(2);
            Cell half = newCell(0, c.x, c.y, c.radius);
            half.owner = p;
            half.name = c.name;
            half.r = c.r;
            half.g = c.g;
            half.b = c.b;
            double[] d = direction(c, p);
            half.vx = d[0] * 40;
            half.vy = d[1] * 40;
        }
    }

    void eject(Player p) {
        for (Cell c : cellsOf(p)) {
            if (c.radius < 35) continue;
            c.radius = Math.sqrt(c.radius * c.radius - 15 * 15);
            double[] d = direction(c, p);
            Cell mass = newCell(3, c.x + d[0] * c.radius, c.y + d[1] * c.radius, 15);
            mass.r = c.r;
            mass.g = c.g;
            mass.b = c.b;
            mass.vx = d[0] * 30;
            mass.vy = d[1] * 30;
        }
    }

    static double[] direction(Cell c, Player p) {
        double dx = p.targetX - c.x, dy = p.targetY - c.y, len = Math.sqrt(dx * dx + dy * dy);
        return len < 1 ? new double[]{1, 0} : new double[]{dx / len, dy / len};
    }

    void chat(Player p, String text) {
        if (text.equals("***playerenter***")) return;
        // moderator commands (the stand-in has no roles): "!kick <id>", "!ban <id> [seconds]", "!reboot"
        String[] words = text.split(" ");
        if (words[0].equals("!kick") || words[0].equals("!ban")) {
            for (Map.Entry<WebSocket, Player> e : players.entrySet()) {
                if (words.length < 2 || !String.valueOf(e.getValue().id).equals(words[1])) continue;
                int seconds = words.length > 2 && words[2].matches("\\d+") ? Integer.parseInt(words[2]) : 0;
                e.getKey().send(words[0].equals("!kick") ? packet(2).put((byte) 0x58).put((byte) 1).array()
                        : packet(4).put((byte) 0x59).put((byte) 1).putShort((short) seconds).array());
            }
            return;
        }
        if (words[0].equals("!reboot")) {
            for (WebSocket ws : players.keySet()) ws.send(packet(1).put((byte) 0x6A).array());
            rebootTick = ticks + 25; // the room drops every connection a second later; clients connect again
            return;
        }
        if (text.startsWith("!pm ")) {
            String[] parts = text.split(" ", 3);
            for (Map.Entry<WebSocket, Player> e : players.entrySet()) {
                if (parts.length == 3 && String.valueOf(e.getValue().id).equals(parts[1])) {
                    e.getKey().send(chatPacket(p, parts[2]).array());
                }
            }
            for (Map.Entry<WebSocket, Player> e : players.entrySet()) {
                if (e.getValue() == p) e.getKey().send(chatPacket(p, parts.length == 3 ? parts[2] : "").array());
            }
            return;
        }
        for (WebSocket ws : players.keySet()) ws.send(chatPacket(p, text).array());
    }

    ByteBuffer chatPacket(Player from, String text) {
        String nick = "(" + from.id + ")" + from.name;
        ByteBuffer bb = packet(1 + 1 + 3 + (nick.length() + 1) * 2 + (text.length() + 1) * 2);
        bb.put((byte) 99).put((byte) 0).put((byte) from.r).put((byte) from.g).put((byte) from.b);
        writeString(bb, nick);
        writeString(bb, text);
        return bb;
    }

    synchronized void tick() {
        ticks++;
        if (rebootTick > 0 && ticks >= rebootTick) {
            rebootTick = 0;
            for (WebSocket ws : players.keySet()) ws.close(1001, "reboot");
        }
        for (Cell c : new ArrayList<Cell>(cells)) {
            if (c.owner != null && c.type == 0) {
                double[] d = direction(c, c.owner);
                double dist = Math.hypot(c.owner.targetX - c.x, c.owner.targetY - c.y);
                double speed = Math.min(dist, 600 / (c.radius + 20));
                c.x += d[0] * speed;
                c.y += d[1] * speed;
            }
            c.x += c.vx;
            c.y += c.vy;
            c.vx *= 0.85;
            c.vy *= 0.85;
            c.x = Math.max(0, Math.min(SIZE, c.x));
            c.y = Math.max(0, Math.min(SIZE, c.y));
        }
        for (Player p : players.values()) if (p.feeding && ticks % 3 == 0) eject(p);
        eat();
        int food = 0;
        for (Cell c : cells) if (c.type == 1) food++;
        for (; food < FOOD; food++) newCell(1, random.nextInt(SIZE), random.nextInt(SIZE), 8);
        for (Map.Entry<WebSocket, Player> e : players.entrySet()) {
            Player p = e.getValue();
            if (!e.getKey().isOpen()) continue;
            e.getKey().send(update(p).array());
            // a playing player's HUD bars (ops 122 gold and 123 green), sent when its mass changed
            if (p.spectator) continue;
            int mass = score(p);
            if (mass == p.shown) continue;
            p.shown = mass;
            p.best = Math.max(p.best, p.shown);
            e.getKey().send(bars(122, p).array());
            e.getKey().send(bars(123, p).array());
        }
        if (ticks % 25 == 0) {
            byte[] lb = leaderboard().array();
            for (WebSocket ws : players.keySet()) if (ws.isOpen()) ws.send(lb);
            // the daily quest's room tells the players in the game the quest's time left (op 0xB1, seconds)
            if (Http.quest(all) == this) {
                byte[] dq = packet(5).put((byte) 0xB1).putInt((int) Http.questMinutes() * 60).array();
                for (Map.Entry<WebSocket, Player> e : players.entrySet()) {
                    if (!e.getValue().spectator && e.getKey().isOpen()) e.getKey().send(dq);
                }
            }
            recordScores();
        }
        eaten.clear();
        removed.clear();
    }

    void eat() {
        for (Cell a : new ArrayList<Cell>(cells)) {
            if (a.type != 0 || !cells.contains(a)) continue;
            for (Iterator<Cell> it = cells.iterator(); it.hasNext(); ) {
                Cell b = it.next();
                if (b == a || (b.owner != null && b.owner == a.owner)) continue;
                if (a.radius > b.radius * 1.15 && Math.hypot(a.x - b.x, a.y - b.y) < a.radius - b.radius / 2) {
                    a.radius = Math.min(3000, Math.sqrt(a.radius * a.radius + b.radius * b.radius));
                    eaten.add(new int[]{a.id, b.id});
                    removed.add(b.id);
                    it.remove();
                    if (b.owner != null) accounts.recordKill(a.owner.accountId, b.owner.accountId, mode.equals("PVP"));
                }
            }
        }
    }

    int score(Player p) {
        double mass = 0;
        for (Cell c : cellsOf(p)) mass += c.radius * c.radius / 100;
        return (int) mass;
    }

    void recordScores() {
        for (Player p : players.values()) {
            if (!p.spectator && !cellsOf(p).isEmpty()) accounts.recordScore(id, p.accountId, p.name, score(p));
        }
    }

    ByteBuffer update(Player viewer) {
        int size = 1 + 4 + eaten.size() * 8 + 4 + 4 + removed.size() * 4;
        for (Cell c : cells) size += 4 + 1 + 8 + 2 + 4 + 4 + 3 + 1 + 1 + (c.name.length() + 1) * 2;
        ByteBuffer bb = packet(size).put((byte) 16).putInt(eaten.size());
        for (int[] e : eaten) bb.putInt(e[0]).putInt(e[1]);
        for (Cell c : cells) {
            bb.putInt(c.id).put((byte) c.type).putInt((int) c.x).putInt((int) c.y).putShort((short) c.radius);
            bb.putInt(c.owner != null && c.type == 0 ? c.owner.sticker : 0).putInt(Catalogue.skin(c.name)).put((byte) c.r).put((byte) c.g).put((byte) c.b);
            bb.put((byte) (c.owner == viewer && c.type == 0 ? 0x20 : 0)).put((byte) 0);
            writeString(bb, c.name);
        }
        bb.putInt(0).putInt(removed.size());
        for (int r : removed) bb.putInt(r);
        return bb;
    }

    /**
     * A HUD bar's packet (122 and 123 share the layout): the best mass the player reached in the room out of the next
     * level's mass (a level each 100 mass), the mass it has now, that next level's mass and the percentage; the fields
     * the client skips (a short, a byte and a double between, two doubles and a byte at the end) stay 0.
     */
    ByteBuffer bars(int op, Player p) {
        int next = (p.best / 100 + 1) * 100;
        return packet(56).put((byte) op).putDouble(p.best).putDouble(next).putShort((short) 0).putShort((short) p.shown)
                .putDouble(next).put((byte) 0).putDouble(0).put((byte) (p.best * 100 / next));
    }

    ByteBuffer leaderboard() {
        List<Player> ranked = new ArrayList<Player>();
        for (Player p : players.values()) if (!cellsOf(p).isEmpty()) ranked.add(p);
        ranked.sort((a, b) -> score(b) - score(a));
        if (ranked.size() > 10) ranked = ranked.subList(0, 10);
        int size = 1 + 4;
        for (Player p : ranked) size += 4 + (p.name.length() + 1) * 2;
        ByteBuffer bb = packet(size).put((byte) 49).putInt(ranked.size());
        for (Player p : ranked) {
            bb.putInt(cellsOf(p).get(0).id);
            writeString(bb, p.name);
        }
        return bb;
    }

    /** Cells of a type: the named player's own (type 0) or all of the room's (other types). Read by tests. */
    public synchronized int count(String player, int type) {
        int n = 0;
        for (Cell c : cells) if (c.type == type && (type != 0 || c.owner != null && c.owner.name.equals(player))) n++;
        return n;
    }

    /** Gives the named player's cells a radius; radius 0 takes them all, as when eaten. Used by tests. */
    public synchronized void resize(String player, double radius) {
        for (Player p : players.values()) {
            if (!p.name.equals(player)) continue;
            if (radius == 0) removeCellsOf(p);
            for (Cell c : cellsOf(p)) c.radius = radius;
        }
    }

    /** A packet of exactly the given size; it is sent whole, as its backing array. */
    static ByteBuffer packet(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    static void writeString(ByteBuffer bb, String s) {
        for (int i = 0; i < s.length(); i++) bb.putChar(s.charAt(i));
        bb.putChar((char) 0);
    }

    static String readString(ByteBuffer bb) {
        StringBuilder sb = new StringBuilder();
        while (bb.remaining() > 1) sb.append(bb.getChar());
        return sb.toString();
    }
}
