package pw.mirivia;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.chat.ChatMessage;
import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.PlayerCell;

/** Job: choose a room and play a round on the stand-in: the own cell follows the mouse, a chat line comes back. */
public class PlayRoundWindowTest {
    @BeforeClass
    public static void open() throws Exception {
        GameWindow.open();
        GameWindow.await("the server list", () -> PetriGame.getItems().getServers() != null);
    }

    @Test
    public void joinsARoomFollowsTheMouseAndChats() throws Exception {
        GameWindow.onRenderThread(() -> {
            Array servers = PetriGame.getItems().getServers();
            for (int i = 0; i < servers.size; i++) {
                GameServer server = (GameServer) servers.get(i);
                if (server.getServerId().equals("ffa1")) {
                    PetriGame.getSettings().setNick("Bob");
                    PetriGame.getHud().showServer(server, false);
                }
            }
            return null;
        });
        GameWindow.await("the own cell", () -> PlayerCell.getCount() > 0);

        // the mouse at the right edge of the window: the own cell moves right
        final Vector2 start = GameWindow.onRenderThread(() -> new Vector2(PlayerCell.getAveragePosition()));
        GameWindow.onRenderThread(() -> Gdx.input.getInputProcessor().mouseMoved(Gdx.graphics.getWidth() - 5,
                Gdx.graphics.getHeight() / 2));
        GameWindow.await("the own cell to follow the mouse",
                () -> PlayerCell.getCount() > 0 && PlayerCell.getAveragePosition().x > start.x + 100);

        // Enter, a line, Enter: the line comes back from the room and shows in the chat
        GameWindow.onRenderThread(() -> {
            Gdx.input.getInputProcessor().keyDown(Keys.ENTER);
            for (char c : "hello room".toCharArray()) Gdx.input.getInputProcessor().keyTyped(c);
            Gdx.input.getInputProcessor().keyDown(Keys.ENTER);
            return null;
        });
        GameWindow.await("the chat line", () -> {
            AtomicReference<String> found = new AtomicReference<String>();
            find(PetriGame.getHud().getGameHud().getChat(), found);
            return "hello room".equals(found.get());
        });
    }

    private static void find(Actor actor, AtomicReference<String> found) {
        if (actor instanceof ChatMessage && "Bob".equals(((ChatMessage) actor).getName())) {
            found.set(((ChatMessage) actor).getMessage());
        }
        if (actor instanceof Group) {
            for (Actor child : ((Group) actor).getChildren()) find(child, found);
        }
    }
}
