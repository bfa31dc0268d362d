package pw.mirivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

import standin.Accounts;
import standin.GameRoom;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.chat.GameHud;
import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.screen.ChallengesScreen;
import pw.mirivia.screen.GameScreen;
import pw.mirivia.screen.MainMenuScreen;
import pw.mirivia.screen.RoomScreen;
import pw.mirivia.screen.StatsScreen;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;
import pw.mirivia.ui.menu.DqStatusDialog;
import pw.mirivia.ui.menu.InfoDialog;
import pw.mirivia.ui.menu.LeaderboardScreen;
import pw.mirivia.ui.menu.LevelHintDialog;
import pw.mirivia.ui.menu.LobbyScreen;
import pw.mirivia.ui.menu.StatisticsPanel;

/**
 * Job: ratings and statistics, daily quest, challenges, clicked through in the real game window against the stand-in:
 * a played round's score in the room's statistics; the account-levels top; the daily-quest star's offer joining the
 * quest's room, where the game's timer shows the quest's status and countdown and the level bars their hints; a
 * challenge level started and its progress saved.
 * The menus are clicked before a round is played: after a round the main menu no longer takes clicks here.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RatingsAndStatisticsWindowTest {
    private static Accounts.Account me;

    /** The window on the main menu, its first-run prompts accepted, signed in to an account of the stand-in. */
    @BeforeClass
    public static void open() throws Exception {
        GameWindow.open();
        GameWindow.await("the server list", () -> PetriGame.getItems().getServers() != null);
        me = GameWindow.servers.accounts.register("rater", "secret5");
        // asked again while a request the game sent by itself at start-up is still open (it drops the call then)
        GameWindow.await("the login", () -> {
            if (!PetriGame.getProfile().isLoggedIn()) {
                PetriGame.getProfile().fetchAccountList(String.valueOf(me.id), "secret5", false);
            }
            return PetriGame.getProfile().isLoggedIn();
        });
    }

    /** Answers the messages the game puts up by itself (first-run prompts, notices) with OK, as a player would. */
    private static void dismissMessages() throws Exception {
        Thread.sleep(1000);
        for (int i = 0; i < 3; i++) {
            Actor ok = step(() -> named(PetriGame.getWorld().getStage(), "OK"));
            if (ok == null) return;
            System.out.println("message answered: " + step(() -> labels(PetriGame.getWorld().getStage())));
            click(ok);
        }
    }

    @Test
    public void playedRoundsScoreShowsInTheRoomsStatistics() throws Exception {
        dismissMessages();
        GameServer room = server("ffa1");
        act(() -> PetriGame.getHud().showServer(room));
        await("the room screen", () -> screen() instanceof RoomScreen);
        click(named(screen().stage, "Play"));
        await("the game", () -> screen() instanceof GameScreen);
        await("a recorded score", () -> !GameWindow.servers.accounts.best("ffa1", "").isEmpty());
        act(() -> PetriGame.getHud().showServer(room));
        await("the room screen after the round", () -> screen() instanceof RoomScreen);
        GameWindow.await("the round to end", () -> GameWindow.servers.rooms.get(1).online() == 0);
        Accounts.Score best = GameWindow.servers.accounts.best("ffa1", "").get(0);

        click(icon(screen().stage, TextureAsset.STATISTICS));
        await("today's statistics", () -> row(panel(StatisticsPanel.class), best.name) != null);
        assertEquals("[1., " + best.name + ", " + best.score + "]", row(panel(StatisticsPanel.class), best.name));
        click(named(panel(StatisticsPanel.class), "All time"));
        await("all-time statistics", () -> row(panel(StatisticsPanel.class), best.name) != null
                && named(panel(StatisticsPanel.class), "Loading...") == null);
        assertEquals("[1., " + best.name + ", " + best.score + "]", row(panel(StatisticsPanel.class), best.name));
        click(named(panel(StatisticsPanel.class), "Yesterday"));
        Thread.sleep(1500);
        assertNull(step(() -> row(panel(StatisticsPanel.class), best.name)));
        click(panel(StatisticsPanel.class).getChildren().first(), 150, 150);
        await("the statistics to close", () -> panel(StatisticsPanel.class) == null);
    }

    @Test
    public void dailyQuestRatingsAndChallengesAnswerTheSignedInPlayer() throws Exception {
        GameWindow.servers.accounts.recordScore("ffa2", me.id, "rater", 2500);

        // Ratings -> account levels top (this month, then all time), back to the main menu
        act(() -> PetriGame.getHud().showMainScreen());
        await("the main menu", () -> screen() instanceof MainMenuScreen);
        dismissMessages();
        click(named(screen().stage, "Ratings"));
        await("the ratings screen", () -> screen() instanceof StatsScreen);
        click(named(screen().stage, "Top levels"));
        await("this month's levels", () -> row(panel(LeaderboardScreen.class), "rater") != null);
        assertEquals("[1., rater, 3]", row(panel(LeaderboardScreen.class), "rater"));
        click(named(panel(LeaderboardScreen.class), "All time"));
        await("all-time levels", () -> row(panel(LeaderboardScreen.class), "rater") != null
                && named(panel(LeaderboardScreen.class), "Loading...") == null);
        assertEquals("[1., rater, 3]", row(panel(LeaderboardScreen.class), "rater"));
        click(panel(LeaderboardScreen.class).getChildren().first(), 150, 150);
        click(named(screen().stage, "<"));
        await("the main menu again", () -> screen() instanceof MainMenuScreen);

        // the daily-quest star offers the quest the stand-in serves today; its button joins the quest's room
        String quest = step(() -> PetriGame.getItems().getDqServerName());
        assertTrue(quest.equals("ffa1") || quest.equals("ffa2"));
        click(icon(screen().stage, TextureAsset.DQ_FRONT_STAR));
        await("the quest on offer", () -> panel(LobbyScreen.class) != null);
        click(named(panel(LobbyScreen.class), "Go to quest"));
        await("the quest's room", () -> screen() instanceof RoomScreen && named(screen().stage, "Play") != null);
        assertTrue(step(() -> labels(screen().stage).contains("Server name: [RED]" + quest)));
        // after the earlier round, Play joins the quest's room under the nick typed on its screen, the own cell known
        step(() -> {
            ((TextField) GameWindow.field(screen(), "nameField")).setText("Quester");
            return null;
        });
        click(named(screen().stage, "Play"));
        GameRoom questRoom = GameWindow.servers.rooms.get(quest.equals("ffa1") ? 1 : 2);
        await("the own cell in the quest's room", () -> questRoom.count("Quester", 0) == 1 && PlayerCell.getCount() == 1);
        // in the quest's game: its timer opens the quest's status with the countdown, the level bars their hints
        await("the quest's timer", () -> PetriGame.getHud().getGameHud() != null && hud("timerLabel").isVisible());
        click(hud("timerLabel"));
        await("the quest status", () -> panel(DqStatusDialog.class) != null);
        assertNotNull(step(() -> named(panel(DqStatusDialog.class), "Daily quest @ " + quest)));
        String left = step(() -> PetriGame.getHud().getDqTimer().format(false));
        assertTrue(left, left.matches("\\d\\d:\\d\\d:\\d\\d") && !left.equals("00:00:00"));
        escape();
        await("the quest status to close", () -> panel(DqStatusDialog.class) == null);
        act(() -> {
            GameHud hud = PetriGame.getHud().getGameHud();
            hud.setMass(3);
            hud.setMaxMass(250);
            hud.setNextLevelMass(400);
            hud.setTeamMass(12);
            hud.setTeamMaxMass(900);
            hud.setTeamNextLevelMass(4000);
        });
        click(PetriGame.getHud().getGameHud().getZoomControls());
        await("the level hint", () -> panel(LevelHintDialog.class) != null);
        assertTrue(step(() -> labels(PetriGame.getWorld().getStage()).containsAll(Arrays.asList(
                "Level: [GOLDENROD]3", "Experience: [GOLDENROD]250", "Next level: [GOLDENROD]400"))));
        escape();
        click(PetriGame.getHud().getGameHud().getViewControls());
        await("the info", () -> panel(InfoDialog.class) != null && panel(LevelHintDialog.class) == null);
        assertTrue(step(() -> labels(PetriGame.getWorld().getStage()).containsAll(Arrays.asList(
                "Games played: [GOLDENROD]12", "Best score: [GOLDENROD]900", "Total score: [GOLDENROD]4000"))));
        escape();
        await("the info to close", () -> panel(InfoDialog.class) == null);

        // the games list: its star joins the quest's room; its challenges button opens the levels
        act(() -> PetriGame.getHud().showLoadingScreen(false));
        await("the games list", () -> icon(screen().stage, TextureAsset.DQ_FRONT_STAR64) != null);
        click(icon(screen().stage, TextureAsset.DQ_FRONT_STAR64));
        await("the quest's room", () -> screen() instanceof RoomScreen && named(screen().stage, "Play") != null);
        assertTrue(step(() -> labels(screen().stage).contains("Server name: [RED]" + quest)));
        act(() -> PetriGame.getHud().showLoadingScreen(false));
        await("the games list again", () -> named(screen().stage, "Challenges") != null);
        click(named(screen().stage, "Challenges"));
        await("the challenges", () -> screen() instanceof ChallengesScreen);
        assertNotNull(named(screen().stage, "Challenges: Level 1 (0/10)"));
        String first = "#1: Reach mass 200 (FFA 1)";
        click(named(screen().stage, first));
        await("the challenge's room", () -> screen() instanceof RoomScreen && named(screen().stage, "Play") != null);
        assertTrue(step(() -> labels(screen().stage).contains("Your task")));

        // the room reports the phase done: the game saves it and shows the challenges again
        PetriGame.getProfile().submitNextLevel(String.valueOf(me.id), "secret5");
        await("the saved progress", () -> screen() instanceof ChallengesScreen
                && named(screen().stage, "Challenges: Level 1 (1/10)") != null);
        assertEquals(2, me.towerPhase);
    }

    private static <T> T step(Callable<T> step) throws Exception {
        return GameWindow.onRenderThread(step);
    }

    private static void act(Runnable step) throws Exception {
        GameWindow.onRenderThread(() -> {
            step.run();
            return null;
        });
    }

    private static void await(String what, Callable<Boolean> condition) throws Exception {
        GameWindow.await(what, condition);
    }

    private static pw.mirivia.screen.BaseScreen screen() {
        return PetriGame.getHud().getCurrentScreen();
    }

    private static GameServer server(String stats) throws Exception {
        return step(() -> {
            for (Object s : PetriGame.getItems().getServers()) {
                if (((GameServer) s).getStats().equals(stats)) return (GameServer) s;
            }
            return null;
        });
    }

    /** A control of the game's HUD. */
    private static Actor hud(String field) throws Exception {
        return (Actor) GameWindow.field(PetriGame.getHud().getGameHud(), field);
    }

    /** Esc, which closes the dialog on top in a game. */
    private static void escape() throws Exception {
        act(() -> {
            Gdx.input.getInputProcessor().keyDown(Keys.ESCAPE);
            Gdx.input.getInputProcessor().keyUp(Keys.ESCAPE);
        });
        Thread.sleep(300);
    }

    private static <T extends Actor> T panel(Class<T> type) {
        for (Actor a : PetriGame.getWorld().getStage().getActors()) if (type.isInstance(a)) return type.cast(a);
        return null;
    }

    private static List<Actor> all(Actor root) {
        List<Actor> out = new ArrayList<Actor>();
        if (root == null) return out;
        out.add(root);
        if (root instanceof Group) for (Actor c : ((Group) root).getChildren()) out.addAll(all(c));
        return out;
    }

    private static Actor named(Stage stage, String name) {
        return named(stage.getRoot(), name);
    }

    private static Actor named(Actor root, String name) {
        for (Actor a : all(root)) if (name.equals(a.getName()) && a.isVisible()) return a;
        return null;
    }

    private static Actor icon(Stage stage, TextureAsset asset) {
        for (Actor a : all(stage.getRoot())) {
            if (a instanceof TextureActor && a.isVisible()
                    && ((TextureActor) a).getTexture() == asset.getRegion().getTexture()) return a;
        }
        return null;
    }

    private static List<String> labels(Stage stage) {
        List<String> out = new ArrayList<String>();
        for (Actor a : all(stage.getRoot())) if (a instanceof TextLabel) out.add(String.valueOf(((TextLabel) a).getText()));
        return out;
    }

    /** The texts of the list row that shows the name, or null. */
    private static String row(Actor panel, String name) {
        for (Actor a : all(panel)) {
            if (!(a instanceof Group) || ((Group) a).getChildren().size != 3) continue;
            List<String> texts = new ArrayList<String>();
            for (Actor c : ((Group) a).getChildren()) {
                if (c instanceof TextLabel) texts.add(String.valueOf(((TextLabel) c).getText()));
            }
            if (texts.size() == 3 && texts.get(1).equals(name)) return texts.toString();
        }
        return null;
    }

    private static void click(Actor actor) throws Exception {
        click(actor, -1, -1);
    }

    /** A mouse click through the game's own input, at a point of the actor (its centre when x is negative). */
    private static void click(Actor actor, float x, float y) throws Exception {
        assertNotNull("nothing to click", actor);
        Thread.sleep(500); // a few frames: screens lay out their buttons as they render
        await("nothing over the actor", () -> {
            Vector2 at = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(
                    x < 0 ? new Vector2(actor.getWidth() / 2, actor.getHeight() / 2) : new Vector2(x, y)));
            if (!GameWindow.uncovered(actor, at.x, at.y)) return false;
            Gdx.input.getInputProcessor().touchDown((int) at.x, (int) at.y, 0, 0);
            Gdx.input.getInputProcessor().touchUp((int) at.x, (int) at.y, 0, 0);
            return true;
        });
        Thread.sleep(300);
    }
}
