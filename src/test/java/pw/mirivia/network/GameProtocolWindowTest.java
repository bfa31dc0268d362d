/*
 * Drives a running game window through its binary protocol and checks both directions. A one-time
 * setup joins a room, then replaces the live socket with a recorder. From then on, every packet
 * the client sends is captured for comparison, and every incoming packet is one the tests build
 * themselves and pass to GameProtocol.handleBytes on the render thread. All tests share one game
 * state. Tests that change the protocol version or settings restore them in finally blocks, so
 * later tests still read the default layout and settings.
 */
package pw.mirivia.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static pw.mirivia.GameWindow.field;

import java.lang.reflect.Field;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.GameWindow;
import pw.mirivia.assets.TextKey;
import pw.mirivia.chat.ChatMessage;
import pw.mirivia.chat.ChatWindow;
import pw.mirivia.chat.Leaderboard;
import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.Cell;
import pw.mirivia.entity.CellManager;
import pw.mirivia.entity.CellType;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.text.TextShaper;
import pw.mirivia.ui.player.PlayerMenu;

/**
 * Job: play a round, chat, spectate; the rules of the game protocol. The game joins a stand-in room, then its socket is
 * swapped for a recorder: what the client sends is kept, and the only packets that arrive are the ones built here.
 */
public class GameProtocolWindowTest {
    /**
     * Shared by the recorder and assertSends. It is synchronized because send may be called from
     * whichever thread sends, while the tests read the list on the render thread.
     */
    static final List<byte[]> sent = Collections.synchronizedList(new ArrayList<byte[]>());

    /**
     * Replaces the game's socket after setup. It reports itself open, so the protocol code goes
     * ahead with each send, and it keeps a copy of every payload instead of transmitting it.
     */
    static final class Recorder extends WebSocketClient {
        Recorder() {
            // WebSocketClient needs a URI in its constructor, but this client is never connected,
            // so nothing is opened to this address.
            super(URI.create("ws://127.0.0.1:1/"));
        }

        @Override public boolean isOpen() { return true; }
        /**
         * The clone keeps each recorded packet unchanged even if the caller later reuses or
         * overwrites its array.
         */
        @Override public void send(byte[] data) { sent.add(data.clone()); }
        @Override public void onOpen(ServerHandshake handshake) { }
        @Override public void onMessage(String message) { }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }
    }

    @BeforeClass
    public static void join() throws Exception {
        GameWindow.open();
        // Joining can only start once the server list has arrived. Until then, getServers() is
        // null.
        GameWindow.await("the server list", () -> PetriGame.getItems().getServers() != null);
        GameWindow.onRenderThread(() -> {
            PetriGame.getSettings().setSmoothBlobs(false);
            Array servers = PetriGame.getItems().getServers();
            for (int i = 0; i < servers.size; i++) {
                GameServer server = (GameServer) servers.get(i);
                // Only the server with id "ffa1" is joined. If the list has no such server, the
                // await for the own cell below times out.
                if (server.getServerId().equals("ffa1")) {
                    PetriGame.getSettings().setNick("Tess");
                    PetriGame.getHud().showServer(server, false);
                }
            }
            return null;
        });
        // Both conditions are needed. The tests later read the own cell and the game HUD's
        // leaderboard and chat.
        GameWindow.await("the own cell", () -> PlayerCell.getCount() > 0 && PetriGame.getHud().getGameHud() != null);
        // The socket is held in a private field of Connection, so it is read by reflection from
        // the object getAssets() returns.
        Field field = Connection.class.getDeclaredField("socket");
        field.setAccessible(true);
        GameSocket socket = (GameSocket) field.get(PetriGame.getAssets());
        WebSocketClient room = socket.socket;
        // The recorder goes in before the old connection is closed. That way, anything the game
        // sends from now on is captured rather than sent to the room.
        socket.socket = new Recorder();
        room.closeConnection(CloseFrame.NORMAL, "");
        // Waiting here ensures the real room has stopped before any test feeds packets. Otherwise
        // its traffic could mix with the built packets.
        GameWindow.await("the room connection to close", () -> room.isClosed());
    }

    // --- what the client sends ---

    static void assertSends(final Runnable action, byte[]... expected) throws Exception {
        // Clearing, running and copying happen in one render-thread step. So the comparison sees
        // only what the action sent, in order.
        List<byte[]> actual = GameWindow.onRenderThread(() -> {
            sent.clear();
            action.run();
            return new ArrayList<byte[]>(sent);
        });
        // The count is checked first, so a missing or extra packet fails with a clear size
        // mismatch before any byte comparison.
        assertEquals(expected.length, actual.size());
        for (int i = 0; i < expected.length; i++) assertArrayEquals(expected[i], actual.get(i));
    }

    @Test
    public void actionsAreOneOpcodeByte() throws Exception {
        // Each call sends its opcode alone. The exception is sendMode, which appends the mode as a
        // second byte, giving {79, 3}.
        assertSends(() -> {
            GameProtocol.sendPing();
            GameProtocol.sendLeaveGame();
            GameProtocol.sendSplit();
            GameProtocol.sendEject();
            GameProtocol.sendMacroStart();
            GameProtocol.sendMacroStop();
            GameProtocol.sendRespawn();
            GameProtocol.sendSpectate();
            GameProtocol.sendRequestLeaderboard();
            GameProtocol.sendMode(3);
        }, new byte[]{1}, new byte[]{2}, new byte[]{17}, new byte[]{18}, new byte[]{19}, new byte[]{20}, new byte[]{21},
                new byte[]{22}, new byte[]{24}, new byte[]{79, 3});
    }

    @Test
    public void theMouseTargetIsRoundedUpAndSentOnlyWhenItChanges() throws Exception {
        // Coordinates are rounded up, so 10.2 becomes 11.0 and -3.5 becomes -3.0. Each packet is
        // opcode 16, two little-endian doubles and an int 0, which is 21 bytes. The repeated
        // identical position sends nothing.
        assertSends(() -> {
            GameProtocol.sendPosition(10.2f, -3.5f);
            GameProtocol.sendPosition(10.2f, -3.5f);
            GameProtocol.sendPosition(10.2f, 7f);
        }, packet((byte) 16, 11.0, -3.0, 0), packet((byte) 16, 11.0, 7.0, 0));
    }

    @Test
    public void playerInfoKeepsBothSeparatorsAndDefaultsTheName() throws Exception {
        // An empty name becomes "Player", and a null or empty field still leaves both ":::::"
        // separators in place. The name therefore always sits at a fixed position.
        assertSends(() -> {
            GameProtocol.sendPlayerInfo("", null, "");
            GameProtocol.sendPlayerInfo("Bob", "pw", "sk");
        }, packet((byte) 0, "Player:::::" + ":::::"), packet((byte) 0, "Bob:::::pw:::::sk"));
    }

    @Test
    public void chatTextIsSentAsItsOwnPacketKinds() throws Exception {
        // World bounds of 4000 by 4000, followed by opcode 20, leave the client without an own
        // cell. The coordinates command then falls back to the camera.
        feed((byte) 64, 0.0, 0.0, 4000.0, 4000.0);
        feed((byte) 20);
        GameWindow.await("no own cell", () -> PlayerCell.isEmpty());
        String end = TextKey.CHAT_END.get();
        assertSends(() -> {
            GameProtocol.sendChatMessage("hi");
            GameProtocol.sendChatCommand("yo");
            GameProtocol.sendTargetedChat(7, "pw");
            GameProtocol.sendTeamChat("go");
            // without an own cell the coordinates are the camera's, y measured down from the top of the world
            PetriGame.getGameplay().getCamera().position.set(100, 3000, 0);
            // With a world height of 4000 and the camera at y 3000, the server y is 4000 - 3000 =
            // 1000.
            GameProtocol.sendCoordinates();
        }, packet((byte) 0x4D, "hi"), packet((byte) 99, (byte) 1, "yo"), packet((byte) 78, 7, "pw"),
                packet((byte) 99, (byte) 1, "!teamgo" + end), packet((byte) 99, (byte) 1, "**coords:100,1000" + end));
    }

    // --- what the client reads ---

    /** Little-endian bytes; strings are UTF-16 without terminator (see z). */
    static byte[] packet(Object... parts) {
        // One 4096-byte little-endian buffer is used, and the result is cut to the bytes written.
        // Larger packets fail with a BufferOverflowException. For example, packet((byte) 16, 11.0,
        // -3.0, 0) yields 1 + 8 + 8 + 4 = 21 bytes.
        ByteBuffer bb = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        put(bb, parts);
        return Arrays.copyOf(bb.array(), bb.position());
    }

    static void put(ByteBuffer bb, Object[] parts) {
        for (Object p : parts) {
            // Nested arrays, such as those from cell(), are flattened in place, so a packet can
            // mix scalars and whole records. Any part that is not a listed number type is cast to
            // String, and each of its chars becomes two bytes.
            if (p instanceof Object[]) put(bb, (Object[]) p);
            else if (p instanceof Byte) bb.put((Byte) p);
            else if (p instanceof Short) bb.putShort((Short) p);
            else if (p instanceof Integer) bb.putInt((Integer) p);
            else if (p instanceof Float) bb.putFloat((Float) p);
            else if (p instanceof Double) bb.putDouble((Double) p);
            else for (char c : ((String) p).toCharArray()) bb.putChar(c);
        }
    }

    /**
     * The NUL character adds two zero bytes, which end a string field in the packets that carry
     * one.
     */
    static String z(String s) {
        return s + "\0";
    }

    static void feed(Object... parts) throws Exception {
        final byte[] bytes = packet(parts);
        GameWindow.onRenderThread(() -> {
            // The bytes are wrapped little-endian like the builder, and handled on the render
            // thread, as incoming packets are in the game.
            GameProtocol.handleBytes(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN));
            return null;
        });
    }

    /** One cell of a world update in protocol version 19. */
    static Object[] cell(int id, int type, int x, int y, int radius, int flags, String name) {
        // Version-19 layout: int id, type byte, int x, int y, short radius, two zero ints, three
        // bytes 10/20/30, flags byte, a zero byte, then the NUL-ended name. That is 28 bytes
        // before the name. In these tests, flags 0x20 mark the own cell.
        return new Object[]{id, (byte) type, x, y, (short) radius, 0, 0, (byte) 10, (byte) 20, (byte) 30, (byte) flags, (byte) 0, z(name)};
    }

    /** A step on the render thread whose failed assertions fail the test, not the render thread. */
    static <T> T onRender(final Callable<T> step) throws Exception {
        // The error is carried in an array because the lambda cannot assign a local variable. It
        // is rethrown on the test thread so JUnit reports it.
        final AssertionError[] failed = new AssertionError[1];
        T result = GameWindow.onRenderThread(() -> {
            try {
                return step.call();
            } catch (AssertionError e) {
                failed[0] = e;
                return null;
            }
        });
        if (failed[0] != null) throw failed[0];
        return result;
    }

    static CellManager cells() {
        return PetriGame.getHud().getCellGroup();
    }

    @Test
    public void worldUpdatesCreateUpdateEatAndRemoveCells() throws Exception {
        feed((byte) 64, 0.0, 0.0, 5000.0, 6000.0);
        feed((byte) 20);
        // World update: an int count of eat pairs (here 0), the cell records, an int 0 ending
        // them, then an int count of removed ids (here 0).
        feed((byte) 16, 0, cell(9001, 0, 100, 300, 50, 0x20, "Tess"), cell(9002, 1, 400, 500, 10, 0, ""),
                cell(9003, 3, 700, 800, 15, 0, ""), cell(9004, 2, 150, 320, 100, 0, ""), 0, 0);
        onRender(() -> {
            assertEquals(new Rectangle(0, 0, 5000, 6000), cells().getBounds());
            Cell own = cells().getCellByIdAndType(9001, CellType.PLAYER);
            assertTrue(own instanceof PlayerCell);
            // the server's y axis points down
            assertEquals(100, own.getX(), 0.01);
            // The world is 6000 high, so server y 300 becomes 6000 - 300 = 5700.
            assertEquals(5700, own.getY(), 0.01);
            // each type has its own list: food and ejected mass are found by their type or by id alone
            assertNull(cells().getCellByIdAndType(9002, CellType.PLAYER));
            assertSame(cells().getCellByIdAndType(9002, CellType.FOOD), cells().getCell(9002));
            assertSame(cells().getCellByIdAndType(9003, CellType.EJECTED_MASS), cells().getCell(9003));
            assertEquals(CellType.VIRUS, cells().getCell(9004).getCellType());
            return null;
        });
        // 9001 eats 9004; 9002 is updated, then repeated (read, not applied); 9005 is new; 9003 is removed
        feed((byte) 16, 1, 9001, 9004, cell(9002, 1, 450, 500, 12, 0, "crumb"), cell(9002, 1, 0, 0, 99, 0, "again"),
                cell(9005, 1, 10, 20, 10, 0, ""), 0, 1, 9003);
        // The previous packet has one eat pair (eater 9001, eaten 9004), three records with a zero
        // end marker, and one removal id, 9003. The second 9002 record in the same packet is
        // consumed but does not overwrite the first.
        onRender(() -> {
            Cell eaten = cells().getCell(9004);
            assertTrue(eaten.isMerging());
            assertSame(cells().getCell(9001), eaten.getParent());
            assertEquals("crumb", cells().getCell(9002).getName());
            assertEquals(2, cells().getCell(9002).getTargetMass());
            // Server y 20 in a world 6000 high gives 5980.
            assertEquals(5980, cells().getCell(9005).getY(), 0.01);
            return null;
        });
        // Eaten and removed cells do not vanish on the packet itself, so the test waits for them
        // to go.
        GameWindow.await("the eaten and the removed cell to go", () -> cells().getCell(9003) == null && cells().getCell(9004) == null);
        // Opcode 20 clears the remaining cells as well, including food such as 9002.
        feed((byte) 20);
        assertNull(onRender(() -> cells().getCell(9002)));
    }

    @Test
    public void olderProtocolVersionsReadNarrowerFields() throws Exception {
        feed((byte) 64, 0.0, 0.0, 5000.0, 6000.0);
        feed((byte) 20);
        // Everything after the version change runs inside try, so the finally block always puts
        // version 19 back for the other tests.
        try {
            // version 14: no type byte, short positions, a one-byte custom id
            feed((byte) 98, (byte) 14);
            // Version 14 record: int id, short x, short y, short radius, skin byte, int 0, three
            // bytes, a zero byte, then the name.
            feed((byte) 16, 0, 9101, (short) 100, (short) 200, (short) 30, (byte) 5, 0, (byte) 1, (byte) 2, (byte) 3,
                    (byte) 0, z("a"), 9102, (short) 300, (short) 400, (short) 30, (byte) 6, 0, (byte) 1, (byte) 2,
                    (byte) 3, (byte) 0, z("b"), 0, 0);
            onRender(() -> {
                // Short y 200 in a 6000-high world gives 5800. Likewise, 400 gives 5600 for 9102.
                assertEquals(5800, cells().getCell(9101).getY(), 0.01);
                assertEquals(5, cells().getCell(9101).getSkinId());
                assertEquals(300, cells().getCell(9102).getX(), 0.01);
                assertEquals(5600, cells().getCell(9102).getY(), 0.01);
                assertEquals(6, cells().getCell(9102).getSkinId());
                assertEquals("b", cells().getCell(9102).getName());
                return null;
            });
            // up to version 10 world updates are not read
            feed((byte) 98, (byte) 10);
            // At version 10 this packet is not read at all, so cell 9103 never appears.
            feed((byte) 16, 0, 9103, (short) 100, (short) 200, (short) 30, (byte) 1, (byte) 2, (byte) 3, (byte) 0, z(""), 0, 0);
            assertNull(onRender(() -> cells().getCell(9103)));
        } finally {
            // Resets the layout that cell() builds. The other tests depend on it.
            feed((byte) 98, (byte) 19);
        }
    }

    @Test
    public void theMainListIsDrawnSmallestFirstAndHitFromTheTop() throws Exception {
        feed((byte) 64, 0.0, 0.0, 5000.0, 6000.0);
        feed((byte) 20);
        feed((byte) 16, 0, cell(9201, 0, 1000, 1000, 80, 0, ""), cell(9202, 0, 1200, 1000, 20, 0, ""),
                cell(9203, 0, 1000, 1000, 50, 0, ""), 0, 0);
        // The order is checked by waiting, not right after the feed. The expected list sorts by
        // radius: 20, 50, then 80.
        GameWindow.await("the cells sorted by radius", () -> {
            Array list = cells().getCells();
            return list.size == 3 && ((Cell) list.get(0)).getId() == 9202 && ((Cell) list.get(1)).getId() == 9203
                    && ((Cell) list.get(2)).getId() == 9201;
        });
        onRender(() -> {
            // the biggest of two overlapping cells is drawn last, so a click there finds it
            assertEquals(9201, cells().findCellAt(1000, 5000).getId());
            assertEquals(9202, cells().findCellAt(1200, 5000).getId());
            assertNull(cells().findCellAt(3000, 3000));
            return null;
        });
    }

    static List<Actor> rows() {
        Leaderboard board = PetriGame.getHud().getGameHud().getLeaderboard();
        // Calls act with a zero delta before reading the children, so whatever the board applies
        // during act is in place.
        board.act(0f);
        List<Actor> rows = new ArrayList<Actor>();
        for (Actor a : board.getChildren()) rows.add(a);
        return rows;
    }

    /**
     * The badge text is read from the label's actor name. Null means the row has no such label.
     */
    static String badge(Actor row, String which) throws Exception {
        Actor label = (Actor) field(row, which);
        return label == null ? null : label.getName();
    }

    @Test
    public void playerListsAndTeamScoresFillTheLeaderboard() throws Exception {
        feed((byte) 20);
        feed((byte) 16, 0, cell(9301, 0, 500, 500, 40, 0x20, "Tess"), 0, 0);
        // plain rows carry the cell id (the own one is yellow); "name:::level:::?:::user[:::extra]" rows carry badges
        feed((byte) 49, 4, 9301, z("Tess"), 5, z("Ann"), 0, z("Bo:::12:::x:::6805"), 0, z("Cy:::7:::x:::44:::3"));
        // Leaderboard packet: opcode 49, an int row count, then an int id and a NUL-ended name per
        // row. Id 9301 is the own cell, so its row is expected in yellow. Rows sent with id 0
        // carry the ":::" fields instead.
        onRender(() -> {
            List<Actor> rows = rows();
            assertEquals(4, rows.size());
            assertEquals("1. Tess", rows.get(0).getName());
            assertEquals(Color.YELLOW, rows.get(0).getColor());
            assertEquals("2. Ann", rows.get(1).getName());
            assertFalse(Color.YELLOW.equals(rows.get(1).getColor()));
            assertEquals("3. Bo", rows.get(2).getName());
            assertEquals("12", badge(rows.get(2), "leftBadge"));
            assertNull(badge(rows.get(2), "rightBadge"));
            assertNotNull(field(rows.get(2), "icon"));
            assertEquals("7", badge(rows.get(3), "leftBadge"));
            assertEquals("3", badge(rows.get(3), "rightBadge"));
            assertEquals("44", field(rows.get(3), "tag"));
            return null;
        });
        // a trailing id section of 9-byte entries: level, user id and extra per row
        feed((byte) 49, 2, 9301, z("Tess"), 5, z("Ann"), 2, (short) 4, (byte) 0, 6805, (short) 2, (short) 9, (byte) 0, 77,
                (short) 0);
        // After the rows comes an int count of 9-byte entries: a short level, a byte, an int user
        // id and a short extra. These fill the badges of rows 0 and 1 in order. For example, level
        // 4 and extra 2 become the left badge "4" and right badge "2".
        onRender(() -> {
            List<Actor> rows = rows();
            assertEquals("4", badge(rows.get(0), "leftBadge"));
            assertEquals("2", badge(rows.get(0), "rightBadge"));
            assertNotNull(field(rows.get(0), "icon"));
            assertEquals("9", badge(rows.get(1), "leftBadge"));
            assertEquals("77", field(rows.get(1), "tag"));
            return null;
        });
        // Team scores: an int count, then one float per team. The rows use the red, green and blue
        // team names in that order.
        feed((byte) 50, 3, 0.5f, 0.25f, 0.125f);
        onRender(() -> {
            List<Actor> rows = rows();
            assertEquals(3, rows.size());
            assertEquals("1. " + TextKey.RED.get() + ": 50%", rows.get(0).getName());
            assertEquals("2. " + TextKey.GREEN.get() + ": 25%", rows.get(1).getName());
            // 0.125 of the total is 12.5, which is shown as 12%.
            assertEquals("3. " + TextKey.BLUE.get() + ": 12%", rows.get(2).getName());
            return null;
        });
    }

    static List<ChatMessage> lines(String name) {
        ChatWindow chat = PetriGame.getHud().getGameHud().getChat();
        // As with rows(), act runs first so that received lines are laid out as actors before the
        // tree is searched.
        chat.act(0f);
        List<ChatMessage> found = new ArrayList<ChatMessage>();
        collect(chat, name, found);
        return found;
    }

    static void collect(Actor actor, String name, List<ChatMessage> found) {
        // The search walks every nested group, because chat lines may sit inside containers rather
        // than directly under the window.
        if (actor instanceof ChatMessage && name.equals(actor.getName())) found.add((ChatMessage) actor);
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) collect(child, name, found);
    }

    static Object[] chatLine(String nick, String text) {
        // Chat line with flags 0: opcode 99, flags byte, three bytes, the nick, then the text.
        return new Object[]{(byte) 99, (byte) 0, (byte) 200, (byte) 10, (byte) 10, z(nick), z(text)};
    }

    @Test
    public void chatLinesParseTheNickAndTheOptionalCounts() throws Exception {
        // flags 4: two big-endian counts before the colour; flags 8: 16 bytes skipped
        feed((byte) 99, (byte) 4, Integer.reverseBytes(12), Integer.reverseBytes(3), (byte) 1, (byte) 2, (byte) 3,
                z("(42)Una"), z("hi :en"));
        // Flags 8 make the parser skip 16 bytes, the four ints here. For the earlier flags-4 line,
        // the two counts go through Integer.reverseBytes so the little-endian builder stores them
        // big-endian. "(43)Una" is then read as level 43 and nick Una, and " :en" is removed from
        // the message.
        feed((byte) 99, (byte) 8, 1, 2, 3, 4, (byte) 1, (byte) 2, (byte) 3, z("(43)Una"), z("ho :en"));
        onRender(() -> {
            List<ChatMessage> lines = lines("Una");
            assertEquals(2, lines.size());
            assertEquals(42, lines.get(0).getLevel());
            assertEquals("hi", lines.get(0).getMessage());
            assertEquals("12", ((Actor) field(lines.get(0), "firstCount")).getName());
            assertEquals("3", ((Actor) field(lines.get(0), "secondCount")).getName());
            assertEquals(43, lines.get(1).getLevel());
            assertEquals("ho", lines.get(1).getMessage());
            assertNull(field(lines.get(1), "firstCount"));
            return null;
        });
    }

    @Test
    public void theNicksMenuInvitesToPvpInTheRoomsMode() throws Exception {
        // Opcode -56 is the unsigned byte 200. The mode set here decides the ":ffa" suffix of the
        // invite below.
        feed((byte) -56, (byte) 1, 0, 0); // the room's parameters: mode 1 (FFA), then eight zero bytes
        feed(chatLine("(7)Ivo", "hey :en"));
        // The nick "(7)Ivo" gives level 7, which the invite command carries.
        ChatMessage line = onRender(() -> lines("Ivo").get(0));
        // the menu a click on the nick opens; its invite row names the player's level and the room's mode
        assertSends(() -> invite(PetriGame.getWorld().showNotifications(new PlayerMenu(0, 0, line))),
                packet((byte) 99, (byte) 1, "!pvp 7 :ffa"));
    }

    static void invite(Actor actor) {
        for (EventListener listener : actor.getListeners()) {
            // The listener is found by its class's simple name and clicked with a null event.
            // Every matching listener in the actor tree fires, so two of them would send two
            // packets and fail assertSends.
            if (listener.getClass().getSimpleName().equals("InvitePvpListener")) ((ClickListener) listener).clicked(null, 0, 0);
        }
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) invite(child);
    }

    @Test
    public void chatShowsOnlyEnabledLanguagesAndTrimsRepeats() throws Exception {
        try {
            // "hahahaha" is expected to show as "haha", with repeats trimmed.
            feed(chatLine("(1)Eve", "hahahaha :en"));
            feed(chatLine("(1)Eve", "privet :ru"));
            // A line without a language suffix is expected not to appear at all.
            feed(chatLine("(1)Eve", "no suffix"));
            feed(chatLine("(1)Eve", "***playerenter***"));
            // The expected text puts "world " first and then the shaped right-to-left word, so
            // mixed-direction lines are reordered and shaped.
            feed(chatLine("(1)Eve", "سلام world :ar"));
            onRender(() -> {
                PetriGame.getSettings().setShowEnglishMessages(false);
                PetriGame.getSettings().setShowPlayerEnters(false);
                return null;
            });
            // Once English and player-enter lines are turned off, these two are dropped, while the
            // ":gl" line still shows.
            feed(chatLine("(1)Eve", "hidden :en"));
            feed(chatLine("(1)Eve", "***playerenter***"));
            feed(chatLine("(1)Eve", "everyone :gl"));
            assertEquals(Arrays.asList("haha", "privet", TextKey.PLAYERENTER.getText(),
                    "world " + TextShaper.getInstance().shape("سلام"), "everyone"), onRender(() -> {
                List<String> texts = new ArrayList<String>();
                for (ChatMessage m : lines("Eve")) texts.add(m.getMessage());
                return texts;
            }));
        } finally {
            onRender(() -> {
                // Restores both settings even if an assertion failed, since later chat tests
                // expect them on.
                PetriGame.getSettings().setShowEnglishMessages(true);
                PetriGame.getSettings().setShowPlayerEnters(true);
                return null;
            });
        }
    }

    static Object dialog() throws Exception {
        // The dialog is a private field of the world, read by reflection. It is null when no
        // notice is open.
        return field(PetriGame.getWorld(), "confirmDialog");
    }

    static void awaitNotice(final String title, final boolean timed) throws Exception {
        // A notice matches only when both the title and the presence of a countdown timer agree
        // with the expectation.
        GameWindow.await("the notice " + title, () -> dialog() != null && title.equals(String.valueOf(field(dialog(), "title")))
                && timed == (field(dialog(), "timer") != null));
    }

    @Test
    public void kicksBansAndRebootsShowTheirNotices() throws Exception {
        // Opcode 88 is a kick. Reason byte 3 selects the matching ban-reason text.
        feed((byte) 88, (byte) 3);
        awaitNotice(TextKey.YOU_HAVE_BEEN_KICKED.get() + ". " + TextKey.BAN_REASON_3.get(), false);
        // a local ban with a duration counts down; without one it is a plain notice
        feed((byte) 89, (byte) 19, (short) 30);
        awaitNotice(TextKey.YOU_HAVE_BEEN_BANNED_LOCAL.get() + ". " + TextKey.BAN_REASON_19.get(), true);
        feed((byte) 89, (byte) 1);
        awaitNotice(TextKey.YOU_HAVE_BEEN_BANNED_LOCAL.get() + ". " + TextKey.BAN_REASON_1.get(), false);
        // Global ban with byte 20. Its title ends right after ". " with no reason text, yet it is
        // timed.
        feed((byte) 91, (byte) 20);
        awaitNotice(TextKey.YOU_HAVE_BEEN_BANNED_GLOBAL.get() + ". ", true);
        try {
            // Opcode 106 carries no payload and switches the HUD to its reboot state.
            feed((byte) 106);
            assertTrue(onRender(() -> PetriGame.getHud().getGameHud().isRebooting()));
        } finally {
            onRender(() -> {
                // The reboot state is cleared in finally, so the shared HUD is usable by the
                // remaining tests.
                PetriGame.getHud().getGameHud().hideReboot();
                return null;
            });
        }
    }
}
