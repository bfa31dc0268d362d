package pw.mirivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;

import standin.GameRoom;

import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.chat.ChatMessage;
import pw.mirivia.chat.GameHud;
import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.Cell;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.login.LoginDialog;
import pw.mirivia.screen.RoomScreen;
import pw.mirivia.ui.AvatarButton;
import pw.mirivia.ui.PasswordField;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;
import pw.mirivia.ui.menu.ColorPopup;

/**
 * Job: choose a room and play a round on the stand-in: the own cell follows the mouse, a chat line comes back; keys,
 * menus, HUD buttons and spectating act; the room's kick, ban and reboot reach the player, and the client connects
 * again after the reboot and after a dropped connection. Last, the room screen's team colour and server password
 * reach the TEAM and ClanHouse rooms.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayRoundWindowTest {
    private static GameRoom room;

    @BeforeClass
    public static void open() throws Exception {
        GameWindow.open();
        GameWindow.await("the server list", () -> PetriGame.getItems().getServers() != null);
        room = GameWindow.servers.rooms.get(1);
    }

    @Test
    public void joinsARoomFollowsTheMouseAndChats() throws Exception {
        // clicked from the main menu: the first run's privacy prompt (OK) and login form (a click beside it) put away,
        // Play, the copyright prompt, the FFA mode, the room
        Group dialogs = PetriGame.getWorld().getStage().getRoot();
        GameWindow.await("the first run's prompts", () -> world(TextKey.OK.get()) != null
                && !all(dialogs, LoginDialog.class).isEmpty());
        Thread.sleep(1000); // each layout of the first menu posts the privacy prompt, each replacing the last
        for (int i = 0; i < 2; i++) click(() -> dialogs.getChildren().peek() instanceof LoginDialog
                ? ((Group) dialogs.getChildren().peek()).getChildren().first() : world(TextKey.OK.get()), Buttons.LEFT);
        click(() -> screen(TextKey.PLAY.get()), Buttons.LEFT);
        click(() -> world(TextKey.OK.get()), Buttons.LEFT);
        click(() -> screen("FFA"), Buttons.LEFT);
        click(() -> screen(server("ffa1").getName().toString()), Buttons.LEFT);
        // the room screen: the nick typed into its field, a blob colour picked in its popup, Play
        GameWindow.await("the room screen", () -> PetriGame.getHud().getCurrentScreen() instanceof RoomScreen);
        click(() -> all(screen(TextKey.PLAY.get()).getParent(), PasswordField.class).get(0), Buttons.LEFT);
        GameWindow.onRenderThread(() -> {
            for (char c : "Bob".toCharArray()) Gdx.input.getInputProcessor().keyTyped(c);
            return null;
        });
        click(() -> all(screen(TextKey.PLAY.get()).getParent(), AvatarButton.class).get(0), Buttons.LEFT);
        click(() -> all(all(PetriGame.getWorld().getStage().getRoot(), ColorPopup.class).get(0), Table.class).get(0)
                .getChildren().get(3), Buttons.LEFT);
        click(() -> screen(TextKey.PLAY.get()), Buttons.LEFT);
        GameWindow.await("Bob's cell in the room", () -> PlayerCell.getCount() == 1 && room.count("Bob", 0) == 1);
        GameWindow.onRenderThread(() -> PetriGame.getWorld().hideAlert());
        assertTrue("the picked colour kept", GameWindow.onRenderThread(() -> PetriGame.getSettings().getColorIndex() == 3
                && all(PetriGame.getWorld().getStage().getRoot(), ColorPopup.class).isEmpty()));

        // the mouse at the right edge of the window: the own cell moves right
        final Vector2 start = GameWindow.onRenderThread(() -> new Vector2(PlayerCell.getAveragePosition()));
        GameWindow.onRenderThread(() -> Gdx.input.getInputProcessor().mouseMoved(Gdx.graphics.getWidth() - 5,
                Gdx.graphics.getHeight() / 2));
        GameWindow.await("the own cell to follow the mouse",
                () -> PlayerCell.getCount() > 0 && PlayerCell.getAveragePosition().x > start.x + 100);

        // Enter, a line, Enter: the line comes back from the room and shows in the chat
        type("hello room");
        GameWindow.await("the chat line", () -> line("hello room") != null);
    }

    @Test
    public void keysSplitEjectFeedAndRespawnInTheRoom() throws Exception {
        join();
        room.resize("Bob", 200);
        final int mass = room.count(null, 3);
        rightClick(); // "Split by mouse" is off: no split
        key(Keys.W);
        GameWindow.await("mass ejected by W", () -> room.count(null, 3) > mass);
        assertEquals("cells after a right click with split by mouse off", 1, room.count("Bob", 0));
        key(Keys.SPACE);
        GameWindow.await("the split", () -> room.count("Bob", 0) > 1);
        final int cells = room.count("Bob", 0);
        GameWindow.onRenderThread(() -> { PetriGame.getSettings().setSplitByMouse(true); return null; });
        rightClick();
        GameWindow.await("the split by the right button", () -> room.count("Bob", 0) > cells);
        final int fed = room.count(null, 3);
        GameWindow.onRenderThread(() -> Gdx.input.getInputProcessor().keyDown(Keys.Q));
        GameWindow.await("mass fed while Q is held", () -> room.count(null, 3) > fed + 1);
        GameWindow.onRenderThread(() -> Gdx.input.getInputProcessor().keyUp(Keys.Q));
        Thread.sleep(2000); // the client takes a loss in its first 2 s as a failed join
        room.resize("Bob", 0);
        key(Keys.Z);
        GameWindow.await("the respawn", () -> room.count("Bob", 0) == 1 && PlayerCell.getCount() == 1);
    }

    @Test
    public void listedNickShowsItsSkinOnTheCell() throws Exception {
        GameWindow.onRenderThread(() -> {
            PetriGame.getSettings().setNick("Red");
            PetriGame.getHud().showServer(server("ffa1"), false);
            return null;
        });
        // the stand-in lists Red with skin 11: the room sends it with the cell, and its image is fetched to draw it
        GameWindow.await("Red's skin on the cell", () -> {
            boolean skinned = false;
            for (Object cell : PetriGame.getHud().getCellGroup().getCells()) {
                skinned |= "Red".equals(((Cell) cell).getName()) && (int) GameWindow.field(cell, "skinNumber") == 11;
            }
            return skinned && ((ObjectMap) GameWindow.field(PetriGame.getSaveStore(), "skins")).containsKey(11);
        });
    }

    @Test
    public void menusHudButtonsAndPlayerMenuAct() throws Exception {
        join();
        key(Keys.ESCAPE);
        click(() -> world(TextKey.CONTINUE.get()), Buttons.LEFT); // in view: the camera keeps still under the menu
        GameWindow.await("the game to go on", () -> world(TextKey.CONTINUE.get()) == null
                && PetriGame.getHud().isGameRunning());
        click(() -> PetriGame.getHud().getGameHud().getRoot().findActor("pause"), Buttons.LEFT); // the HUD button
        GameWindow.await("the menu again", () -> world(TextKey.CONTINUE.get()) != null);
        GameWindow.onRenderThread(() -> null);
        assertTrue("the menu stays open", GameWindow.onRenderThread(() -> !PetriGame.getHud().isGameRunning()
                && world(TextKey.CONTINUE.get()) != null));
        key(Keys.ESCAPE);
        GameWindow.await("the game again", () -> PetriGame.getHud().isGameRunning());
        key(Keys.ENTER); // the coords button shows while typing and shares the own place
        click(() -> all(PetriGame.getHud().getGameHud().getRoot(), TextureActor.class).stream()
                .filter(a -> a.getTexture() == TextureAsset.COORDS.getRegion().getTexture()).findFirst().get(), Buttons.LEFT);
        GameWindow.await("the shared coordinates", () -> line("[") != null);
        click(() -> line("["), Buttons.RIGHT); // a name in the chat: the player menu
        click(() -> PetriGame.getHud().getGameHud().getRoot().findActor(TextKey.SEND_PM.get()), Buttons.LEFT);
        type("psst");
        GameWindow.await("the whisper back", () -> line("psst") != null);
    }

    @Test
    public void spectateDieAndMeetBanKickAndReboot() throws Exception {
        GameWindow.onRenderThread(() -> { // the room screen shows another nick than the one last played
            PetriGame.getSettings().setNick("Ann");
            PetriGame.getHud().showServer(server("ffa1"));
            return null;
        });
        click(() -> PetriGame.getHud().getCurrentScreen().stage.getRoot().findActor(TextKey.SPECTATE.get()), Buttons.LEFT);
        GameWindow.await("watching without playing", () -> PetriGame.getHud().getGameScreen() != null
                && PetriGame.getHud().getGameScreen().isSpectator() && PetriGame.getAssets().isSocketOpen());
        key(Keys.ESCAPE);
        click(() -> world(TextKey.PLAY.get()), Buttons.LEFT);
        GameWindow.await("playing from the spectator's menu with that nick", () -> room.count("Ann", 0) == 1);
        Thread.sleep(2000);
        room.resize("Ann", 0); // eaten: the round ends and the play-again panel stays
        GameWindow.await("the offer to play again", () -> world(TextKey.PLAY.get()) != null);
        click(() -> world(TextKey.PLAY.get()), Buttons.LEFT);
        GameWindow.await("playing again", () -> room.count("Ann", 0) == 1 && PlayerCell.getCount() == 1);
        type("!ban " + ownId() + " 30");
        GameWindow.await("the timed ban dialog", () -> shows(TextKey.YOU_HAVE_BEEN_BANNED_LOCAL.get())
                && shows(TextKey.BAN_TIME_LEFT.get()));
        GameRoom jail = GameWindow.servers.rooms.get(6); // the stand-in's jail room, clanhousetournament
        // a server list without the jail room: the jail's Play leaves the game and the dialog as they are
        listJail(jail, false);
        click(() -> world(TextKey.PLAY_AT_JAIL.get()), Buttons.LEFT);
        assertTrue(GameWindow.onRenderThread(() -> shows(TextKey.YOU_HAVE_BEEN_BANNED_LOCAL.get())));
        listJail(jail, true);
        click(() -> world(TextKey.PLAY_AT_JAIL.get()), Buttons.LEFT);
        GameWindow.await("playing in the jail room", () -> jail.count("Ann", 0) == 1 && room.online() == 0);
        join();
        type("!kick " + ownId());
        GameWindow.await("the kick dialog", () -> shows(TextKey.YOU_HAVE_BEEN_KICKED.get()));
        click(() -> world(TextKey.OK.get()), Buttons.LEFT);
        GameWindow.await("back on the room screen", () -> PetriGame.getHud().getGameScreen() == null);
        join();
        type("!reboot");
        GameWindow.await("the reboot notice", () -> PetriGame.getHud().getGameHud().isRebooting());
        GameWindow.await("the room again after the reboot", () -> room.count("Bob", 0) == 1
                && PlayerCell.getCount() == 1 && !PetriGame.getHud().getGameHud().isRebooting());
        Thread.sleep(3500); // reconnected once: the new connection stays
        assertTrue("still in the room", GameWindow.onRenderThread(() -> room.online() == 1
                && PetriGame.getAssets().isSocketOpen() && !shows(TextKey.CONNECTION_CLOSED.get())));
        // the room drops the connection without a close frame: the client connects again, watching
        for (WebSocket ws : room.getConnections()) ws.closeConnection(CloseFrame.ABNORMAL_CLOSE, "drop");
        GameWindow.await("the room again after the drop", () -> PetriGame.getHud().getGameScreen().isSpectator()
                && PetriGame.getAssets().isSocketOpen() && room.online() == 1 && !shows(TextKey.CONNECTION_CLOSED.get()));
    }

    @Test
    public void theRoomScreenChoosesTheTeamAndGivesTheServerPassword() throws Exception {
        GameWindow.onRenderThread(() -> { // the avatar ring's colour, index 0, is not what picks the team
            PetriGame.getSettings().setColorIndex(0);
            PetriGame.getHud().showServer(server("team1"));
            return null;
        });
        click(() -> (Actor) GameWindow.field(PetriGame.getHud().getCurrentScreen(), "colorLine"), Buttons.LEFT);
        click(() -> world(TextKey.GREEN.get()), Buttons.LEFT);
        click(() -> screen(TextKey.PLAY.get()), Buttons.LEFT);
        GameWindow.await("Bob in the green team", () -> {
            for (Object cell : PetriGame.getHud().getCellGroup().getCells()) {
                Color c = cell instanceof PlayerCell ? (Color) GameWindow.field(cell, "color") : null;
                if (c != null) return c.r == 0 && c.g == 1 && c.b == 0;
            }
            return false;
        });
        // the ClanHouse room refuses a wrong password typed in its row with the client's own prompt, whose OK opens the
        // room's screen again; the right one typed there joins, and the refusal is gone when the room reboots
        GameWindow.onRenderThread(() -> { PetriGame.getHud().showServer(server("clan1")); return null; });
        typePassword("wrong");
        click(() -> screen(TextKey.PLAY.get()), Buttons.LEFT);
        GameWindow.await("the wrong password prompt", () -> shows(TextKey.WRONG_SERVER_PASSWORD.get()));
        click(() -> world(TextKey.OK.get()), Buttons.LEFT);
        GameWindow.await("the ClanHouse room's screen", () -> PetriGame.getHud().getCurrentScreen() instanceof RoomScreen
                && GameWindow.field(PetriGame.getHud().getCurrentScreen(), "server") == server("clan1"));
        typePassword("\b\b\b\b\bclan");
        click(() -> screen(TextKey.PLAY.get()), Buttons.LEFT);
        GameRoom clan = GameWindow.servers.rooms.get(5);
        GameWindow.await("Bob in the ClanHouse room", () -> clan.count("Bob", 0) == 1 && PlayerCell.getCount() == 1);
        type("!reboot");
        GameWindow.await("the reboot notice", () -> PetriGame.getHud().getGameHud().isRebooting());
        GameWindow.await("the room again after the reboot", () -> clan.count("Bob", 0) == 1
                && PlayerCell.getCount() == 1 && !PetriGame.getHud().getGameHud().isRebooting());
        assertTrue("no password prompt", GameWindow.onRenderThread(() -> !shows(TextKey.WRONG_SERVER_PASSWORD.get())));
    }

    /** Keys typed at the end of the room screen's server password field. */
    private static void typePassword(String keys) throws Exception {
        click(() -> (Actor) GameWindow.field(PetriGame.getHud().getCurrentScreen(), "clanPasswordField"), Buttons.LEFT);
        GameWindow.onRenderThread(() -> {
            Gdx.input.getInputProcessor().keyDown(Keys.END);
            for (char c : keys.toCharArray()) Gdx.input.getInputProcessor().keyTyped(c);
            return null;
        });
    }

    /** Lists the stand-in's jail room or leaves it out, and waits until the client's server list says so. */
    private static void listJail(GameRoom jail, boolean listed) throws Exception {
        java.lang.reflect.Field field = GameRoom.class.getDeclaredField("listed");
        field.setAccessible(true);
        field.set(jail, listed);
        GameWindow.onRenderThread(() -> {
            PetriGame.getItems().loadServers();
            return null;
        });
        GameWindow.await("the list " + (listed ? "with" : "without") + " the jail", () ->
                PetriGame.getItems().getServers() != null && (server("clanhousetournament") != null) == listed);
    }

    private static GameServer server(String id) {
        Array servers = PetriGame.getItems().getServers();
        for (Object server : servers) if (((GameServer) server).getServerId().equals(id)) return (GameServer) server;
        return null;
    }

    /** Plays as Bob in the room; the first run's privacy prompt is put away. */
    private static void join() throws Exception {
        GameWindow.onRenderThread(() -> {
            PetriGame.getSettings().setNick("Bob");
            PetriGame.getHud().showServer(server("ffa1"), false);
            return null;
        });
        GameWindow.await("the own cell", () -> PlayerCell.getCount() == 1 && room.count("Bob", 0) == 1);
        GameWindow.onRenderThread(() -> PetriGame.getWorld().hideAlert());
    }

    /** A right click in the middle of the game. */
    private static void rightClick() throws Exception {
        int x = Gdx.graphics.getWidth() / 2, y = Gdx.graphics.getHeight() / 2;
        GameWindow.onRenderThread(() -> Gdx.input.getInputProcessor().touchDown(x, y, 0, Buttons.RIGHT)
                | Gdx.input.getInputProcessor().touchUp(x, y, 0, Buttons.RIGHT));
    }

    private static void key(int keycode) throws Exception {
        GameWindow.onRenderThread(() -> Gdx.input.getInputProcessor().keyDown(keycode)
                | Gdx.input.getInputProcessor().keyUp(keycode));
        GameWindow.onRenderThread(() -> null);
    }

    /** A chat line typed as a user does. */
    private static void type(String text) throws Exception {
        GameWindow.onRenderThread(() -> {
            if (!PetriGame.getLogger().isOpen()) Gdx.input.getInputProcessor().keyDown(Keys.ENTER);
            for (char c : text.toCharArray()) Gdx.input.getInputProcessor().keyTyped(c);
            return Gdx.input.getInputProcessor().keyDown(Keys.ENTER);
        });
    }

    /** The id the room gave Bob, read from his own chat line as the player menu reads it. */
    private static int ownId() throws Exception {
        type("hi");
        GameWindow.await("the own line", () -> line("hi") != null);
        return GameWindow.onRenderThread(() -> line("hi").getLevel());
    }

    /** A mouse click where the actor is drawn (the HUD draws with the UI camera), through the game's input. */
    private static void click(Callable<Actor> find, int button) throws Exception {
        GameWindow.await("a click on the actor", () -> {
            Actor actor = find.call();
            if (actor == null) return false;
            Vector2 p = actor.localToStageCoordinates(new Vector2(Math.min(20, actor.getWidth() / 2)
                    - Math.min(0, actor.getX()), actor.getHeight() / 2));
            Vector3 at = (actor.getStage() instanceof GameHud ? PetriGame.getGameplay().getUiCamera()
                    : actor.getStage().getCamera()).project(new Vector3(p.x, p.y, 0));
            int x = (int) at.x, y = Gdx.graphics.getHeight() - (int) at.y;
            return Gdx.input.getInputProcessor().touchDown(x, y, 0, button)
                    & Gdx.input.getInputProcessor().touchUp(x, y, 0, button);
        });
        GameWindow.onRenderThread(() -> null); // the press action runs when the actor acts
    }

    private static Actor screen(String name) {
        return PetriGame.getHud().getCurrentScreen().stage.getRoot().findActor(name);
    }

    private static Actor world(String name) {
        return PetriGame.getWorld().getStage().getRoot().findActor(name);
    }

    private static boolean shows(String start) {
        return all(PetriGame.getWorld().getStage().getRoot(), TextLabel.class).stream()
                .anyMatch(l -> String.valueOf(l.getText()).startsWith(start));
    }

    /** The player's chat line beginning with the text. */
    private static ChatMessage line(String start) {
        return all(PetriGame.getHud().getGameHud().getChat(), ChatMessage.class).stream()
                .filter(m -> PetriGame.getSettings().getNickname().equals(m.getName()) && m.getMessage().startsWith(start))
                .findFirst().orElse(null);
    }

    private static <T extends Actor> List<T> all(Group group, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Actor child : group.getChildren()) {
            if (type.isInstance(child)) found.add(type.cast(child));
            if (child instanceof Group) found.addAll(all((Group) child, type));
        }
        return found;
    }
}
