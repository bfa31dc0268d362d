package pw.mirivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import pw.mirivia.core.PetriGame;
import pw.mirivia.screen.MainMenuScreen;

/** Job: start the program: the window opens on the main menu and the server list loads from the stand-in. */
public class StartTest {
    @BeforeClass
    public static void open() throws Exception {
        GameWindow.open();
    }

    @Test
    public void opensOnTheMainMenuAndLoadsTheServerList() throws Exception {
        // Checked right after opening, before anything else changes the screen.
        assertTrue(GameWindow.onRenderThread(() -> PetriGame.getHud().getCurrentScreen() instanceof MainMenuScreen));
        // The list stays null until the server list has loaded.
        GameWindow.await("the server list", () -> PetriGame.getItems().getServers() != null);
        // the listed rooms plus the skin-test entry the client adds by itself
        assertEquals(GameWindow.servers.rooms.size(),
                (int) GameWindow.onRenderThread(() -> PetriGame.getItems().getServers().size));
    }
}
