/*
 * Runs the in-game heads-up display as a scene2d Stage drawn over the gameplay view, using the
 * shared UI viewport and batch. The constructor builds every actor, calls layoutHud once, wires
 * listeners and adds the actors to the stage. After that, layoutHud re-places and re-shows
 * controls from the current settings, screen orientation and game mode. Each frame, act samples
 * position and mass, runs the countdown and elapsed timers, and turns joystick input into an aim
 * point. drawHud then draws the actors and the text stats. The static on*Down/on*Up helpers tint
 * the pressed button and send the matching network message or input call.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Touchpad;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.config.GameModeType;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.entity.Cell;
import pw.mirivia.entity.CellManager;
import pw.mirivia.entity.CellType;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.screen.GameScreen;
import pw.mirivia.ui.MessageBanner;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextureActor;

/**
 * Stage that draws the user interface on top of gameplay.
 * Holds the HUD actors: leaderboard, chat, joystick and touch buttons.
 */
public final class GameHud extends Stage {
    /**
     * Anchor for the speed, virus, dual and extra-control buttons, which layoutHud places relative
     * to its position. It is placed on the eject side, or hidden when neither eject side is
     * chosen. Its handlers send the eject message.
     */
    TextureActor moveButton;
    /**
     * Tint of the touch buttons when they are set to be transparent.
     */
    final Color dimColor = new Color(1, 1, 1, 0.4f);
    /**
     * Containing leaderboard ,chat window, mini map and egg hunt overlay components of our gameplay controller.
     */
    private Leaderboard leaderboard;

    /**
     * Most other actors are positioned from the chat bounds, including the pause, team and coords
     * controls. Because of this, layoutHud sizes and places the chat before it places any of them.
     */
    ChatWindow chat;
    /**
     * Interactive components of the HUD.
     * Any user affected elements.
     */
    Touchpad joystick;
    /**
     * Filled in and shown by showMiniMap, and flipped by toggleMiniMap.
     */
    private CoordsPopup miniMap;
    /**
     * drawHud hides this panel at the start of every draw and shows it again only while its
     * condition holds, so it never stays on screen by itself.
     */
    private EggHuntOverlay eggHintPanel;
    /**
     * Added to the stage only when the profile is logged in at construction time. Otherwise it
     * still receives visibility calls but is never drawn.
     */
    private ZoomControls zoomControls;
    /**
     * Its y position sets where the countdown label goes in portrait layouts.
     */
    private ViewControls viewControls;
    /**
     * Drawn as the numerator of the challenge progress line. setChallengeProgress keeps this value
     * at zero or above.
     */
    private int challengeProgress = 0;
    /**
     * Values stored from outside through the setters below.
     */
    int mass;
    int maxMass;
    int team1Mass;
    int team1MaxMass;
    int team2Mass;
    int team2MaxMass;
    /**
     * TextureActor created to render buttons within the gameplay screen.
     */
    TextureActor attackButton;
    TextureActor splitButton;
    TextureActor ejectButton;
    TextureActor pauseToggleButton;
    /**
     * Placed in a bottom corner on the side given by the split setting, and hidden when neither
     * side is chosen. Pressing it calls the logger's release.
     */
    TextureActor splitActionButton;
    /**
     * The speed, virus and dual buttons all take the same spot beside moveButton. Which of them
     * show depends on the game-state values checked in layoutHud.
     */
    TextureActor speedButton;
    TextureActor virusButton;
    TextureActor dualButton;
    TextureActor stickerButton;
    /**
     * Coordinates button, shown in the desktop layout.
     */
    TextureActor coordsButton;
    /**
     * Play button, shown in arena modes while waiting for a round.
     */
    private TextureActor playButton;
    /**
     * Pause and team selection buttons, and the countdown label.
     */
    private ShadowLabel pauseLabel;
    /**
     * 90 units wide. This matches the +90 step that puts team2Label just to the right of
     * team1Label.
     */
    ShadowLabel team1Label;
    ShadowLabel team2Label;
    /**
     * Countdown display. drawHud and layoutHud show it while countdown is above zero, and act or
     * drawHud hide it otherwise.
     */
    ShadowLabel timerLabel;
    /**
     * Set through setSpectating. The team labels appear only when this flag is false and the game
     * screen also reports no spectator.
     */
    private boolean spectating;
    /**
     * Remaining countdown in seconds. act decrements it while it is positive, so it can end
     * slightly below zero. drawHud shows the label only while the value is above zero.
     */
    private float countdown;
    private String timerText;
    private String spacer = " ";
    /**
     * When true, key code 50 no longer opens the egg hunt hint panel. A held virus button still
     * opens it.
     */
    public boolean eggHuntBlocked;
    /**
     * Set by onVirusButtonDown and cleared by onVirusButtonUp. drawHud reads it to keep the egg
     * hunt hint panel open while the button is held.
     */
    public boolean virusHeld;
    CharSequence popupTitle, popupBody, popupButton;
    CharSequence cancelTitle, cancelBody, cancelButton;
    /**
     * Banners and cached stats shown on the HUD.
     */
    private MessageBanner pauseIcon;
    private MessageBanner botIcon;
    private MessageBanner rebootIcon;
    /**
     * Cached for drawing, so the x/y/mass text changes only when act refreshes it, at most about
     * ten times a second.
     */
    private int posX;
    private int posY;
    private int currentMass;
    private int maxMassValue;
    /**
     * Builds up frame time between stat refreshes in act. It returns to zero only when a refresh
     * actually happens.
     */
    private float refreshTimer;
    /**
     * Seconds of in-game time. It grows only on frames where act passes its in-game check, is
     * drawn as mm:ss, and is cleared by resetElapsedTime.
     */
    private float elapsedTime;
    /**
     * The HUD constructor.
     */
    public GameHud() {
        // The stage shares the gameplay UI viewport and batch. The gameplay object must therefore
        // exist before this HUD is built.
        super(PetriGame.getGameplay().getUiViewport(), PetriGame.getGameplay().getBatch());
        timerText = " ";
        maxMass = 0;
        mass = 0;
        team1Mass = 0;
        team1MaxMass = 0;
        team2Mass = 0;
        team2MaxMass = 0;
        virusHeld = false;
        eggHuntBlocked = false;
        leaderboard = new Leaderboard();
        chat = new ChatWindow();
        miniMap = new CoordsPopup();
        eggHintPanel = new EggHuntOverlay();
        zoomControls = new ZoomControls();
        viewControls = new ViewControls();

        moveButton = new TextureActor(TextureAsset.W_BUTTON.getRegion());
        attackButton = new TextureActor(TextureAsset.A_BUTTON.getRegion());
        splitButton = new TextureActor(TextureAsset.S_BUTTON.getRegion());
        ejectButton = new TextureActor(TextureAsset.D_BUTTON.getRegion());
        pauseToggleButton = new TextureActor(TextureAsset.Z_BUTTON.getRegion());
        splitActionButton = new TextureActor(TextureAsset.SPLIT_BUTTON.getRegion());
        speedButton = new TextureActor(TextureAsset.SPEED_BUTTON.getRegion());
        virusButton = new TextureActor(TextureAsset.VIRUS_BUTTON.getRegion());
        challengeProgress = 0;
        dualButton = new TextureActor(TextureAsset.DUAL_BUTTON.getRegion());
        // Matches the virus button's size, so both look the same when they take the shared slot.
        dualButton.setSize(virusButton.getWidth(), virusButton.getHeight());
        stickerButton = new TextureActor(TextureAsset.STICKER_BUTTON.getRegion());
        coordsButton = new TextureActor(TextureAsset.COORDS.getRegion());
        // countdown is still zero here, so formatTime(true) returns the short form "00:00".
        timerLabel = new ShadowLabel(formatTime(true), FontStyle.GAME, 16, Color.BLACK, TextureAsset.CHALLENGE_STAR.getRegion());
        timerLabel.disableShadow();
        // The coords button is shown only in desktop mode. layoutHud repeats this check later and
        // also hides the button for spectators.
        coordsButton.setSize(28, 42);
        coordsButton.setColor(1, 1, 1, 0.6f);
        if (!PetriGame.getSettings().isDesktopMode()) {
            coordsButton.setVisible(false);
        }
        coordsButton.addListener(new HoverListener(this));
        // Both panels sit 250 + 15 units from the right edge: the zoom panel at the top edge and
        // the view panel 70 units lower.
        zoomControls.setPosition(PetriGame.getGameplay().getUiCamera().viewportWidth - 250 - 15, PetriGame.getGameplay().getUiCamera().viewportHeight);
        viewControls.setPosition(PetriGame.getGameplay().getUiCamera().viewportWidth - 250 - 15, PetriGame.getGameplay().getUiCamera().viewportHeight - 70);
        // Hidden when logged out. When logged in and the HUD is not hidden they are shown, and
        // layoutHud may override this further.
        if (!PetriGame.getProfile().isLoggedIn()) {
            zoomControls.setVisible(false);
            viewControls.setVisible(false);
        } else if (!PetriGame.getSettings().isHudHidden()) {
            zoomControls.setVisible(true);
            viewControls.setVisible(true);
        }
        Camera camera = PetriGame.getGameplay().getUiCamera();
        // The first x value centers the button using the red button texture width. layoutHud
        // recenters it later from the scaled width.
        playButton = new ShadowLabel(TextKey.PLAY.getText(), FontStyle.MENU, 36,
                Color.WHITE, TextureAsset.RED_BUTTON.getRegion(),
                camera.position.x - (TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2), 10);

        // Scaled to 60 percent of the label's own size. For example, a 300 x 100 label becomes 180
        // x 60.
        playButton.setSize(playButton.getWidth() * 0.6f, playButton.getHeight() * 0.6f);

        // A local skin turns the two joystick textures into drawables for the touchpad style.
        Skin skin = new Skin();
        skin.add("touchBackground", TextureAsset.JOYSTICK_BACKGROUND.getRegion());
        skin.add("touchKnob", TextureAsset.JOYSTICK.getRegion());
        Touchpad.TouchpadStyle touchStyle = new Touchpad.TouchpadStyle();
        touchStyle.background = skin.getDrawable("touchBackground");
        touchStyle.knob = skin.getDrawable("touchKnob");
        // A dead zone of 0 means any knob movement gives a nonzero percent, which act turns into
        // an aim point.
        joystick = new Touchpad(0f, touchStyle);
        // Fixed 200 x 200 bounds in the lower-left corner. showJoystickAt later recenters the
        // touchpad on the touch point.
        joystick.setBounds(15, 15, 200, 200);
        joystick.setVisible(false);

        pauseIcon = new MessageBanner(TextKey.PAUSE_F.getText(), false);
        pauseIcon.setVisible(false);
        rebootIcon = new MessageBanner(TextKey.SERVER_IS_REBOOTING.getText(), false);
        rebootIcon.setVisible(false);
        botIcon = new MessageBanner(TextKey.BOT_IS_ACTIVE.getText(), false);
        botIcon.setVisible(false);

        // 77 units wide. This is the +77 shift that layoutHud and layoutTeamLabels apply to the
        // team labels when the pause label is visible.
        pauseLabel = new ShadowLabel("pause", FontStyle.MENU, 19, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion());
        pauseLabel.setSize(77, 47);
        team1Label = new ShadowLabel("Team 1", FontStyle.MENU, 19, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion());
        team1Label.setSize(90, 47);
        team2Label = new ShadowLabel("Team 2", FontStyle.MENU, 19, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion());
        team2Label.setSize(90, 47);

        // Runs before the listeners below are attached and before any actor is added to the stage.
        // updateChatListeners inside it may clear listeners on the zoom and view panels, and the
        // save/load listeners are attached to them only afterward.
        layoutHud();

        /**
         * Defining user interaction events for touchable elements.
         */
        chat.addListener(new TouchAreaListener(this));
        joystick.addListener(new DragListener(this));
        moveButton.addListener(new ToggleTouchListener(this));
        attackButton.addListener(new ToggleActionListener(this));
        splitButton.addListener(new ClearActionListener(this));
        ejectButton.addListener(new SubmitActionListener(this));
        pauseToggleButton.addListener(new ResetActionListener(this));
        splitActionButton.addListener(new ConfirmActionListener(this));
        speedButton.addListener(new LeftButtonListener(this));
        virusButton.addListener(new MiddleButtonListener(this));
        dualButton.addListener(new RightButtonListener(this));
        stickerButton.addListener(new ToggleInputListener(this));
        timerLabel.addListener(new HoverListener(this));
        zoomControls.addListener(new SaveGameListener(this));
        viewControls.addListener(new LoadGameListener(this));
        // The coords button, play button, pause label and team labels take press actions instead
        // of input listeners.
        coordsButton.addPressAction(new ShowTitleRunnable(this));
        playButton.addPressAction(new ClearProgressRunnable(this));
        pauseLabel.addPressAction(new ResumeClickListener(this));
        team1Label.addPressAction(new OpenLevelOneRunnable(this));
        team2Label.addPressAction(new OpenLevelTwoRunnable(this));
        // Resized after layoutHud has already positioned it, so the next layout places it with
        // this 64 x 64 size.
        timerLabel.setSize(64, 64);
        timerLabel.addListener(new TimerTouchListener(this));
        /**
         * Adding all interactive components to the HUD.
         */
        addActor(leaderboard);
        addActor(chat);
        addActor(joystick);
        addActor(miniMap);
        addActor(eggHintPanel);
        addActor(moveButton);
        addActor(attackButton);
        addActor(splitButton);
        addActor(ejectButton);
        addActor(pauseToggleButton);
        addActor(splitActionButton);
        addActor(speedButton);
        addActor(virusButton);
        addActor(dualButton);
        addActor(stickerButton);
        addActor(timerLabel);
        addActor(playButton);
        addActor(coordsButton);
        addActor(pauseIcon);
        addActor(rebootIcon);
        addActor(botIcon);
        addActor(pauseLabel);
        addActor(team1Label);
        addActor(team2Label);
        // Hidden at start. act and drawHud show it only after setCountdown stores a positive
        // value.
        timerLabel.setVisible(false);
        // The zoom and view panels join the stage only when logged in at this point. Logging in
        // later does not add them.
        if (!PetriGame.getProfile().isLoggedIn()) {
            zoomControls.setVisible(false);
            viewControls.setVisible(false);
        } else {
            addActor(zoomControls);
            addActor(viewControls);
        }
    }

    /**
     * The internal ticker of the HUD controller.
     * Updating or processing a pass of HUD element positions to attach with camera.
     *
     * @param delta Time between last and current frame.
     */
    @Override
    public final void act(float delta) {
        // Does nothing, not even the base act, when the game is not running or no game screen
        // exists. Actor actions and elapsedTime then stay frozen.
        final GameScreen screen = PetriGame.getHud().getGameScreen();
        if (!PetriGame.getHud().isInGame() || screen == null) {
            return;
        }
        super.act(delta);
        elapsedTime += delta;
        // Once the countdown reaches zero or below, the else branch hides the label on the next
        // frame. This also covers a value that ends slightly below zero.
        if (countdown > 0) {
            countdown -= delta;
        } else timerLabel.setVisible(false);
        refreshTimer += delta;
        // Samples stats at most once every 0.1 seconds. If the cell group is still null,
        // refreshTimer keeps growing, so sampling happens on the first frame the group exists.
        if (refreshTimer > 0.1f) {
            final CellManager cell = PetriGame.getHud().getCellGroup();
            if (cell != null) {
                refreshTimer = 0;
                currentMass = (int) PlayerCell.getTotalMass();
                maxMassValue = (int) PlayerCell.getPeakMass();
                posX = (int) PetriGame.getGameplay().getCamera().position.x;
                // posY is the top of the cell group's bounds minus the camera y. For example,
                // bounds y 0 and height 1000 with the camera at 400 give 600.
                posY = (int) ((cell.getBounds().getHeight() + cell.getBounds().getY()) - PetriGame.getGameplay().getCamera().position.y);
            }
        }
        // Only arena and fatboy modes control the play button. It shows only for spectators whose
        // leaderboard status entry starts with one of the two waiting or finished prefixes.
        if (PetriGame.getAssets().getState().getGameMode() == GameModeType.ARENA || PetriGame.getAssets().getState().getGameMode() == GameModeType.FATBOY) {
            GameScreen screen2 = PetriGame.getHud().getGameScreen();
            final LeaderboardEntry entry = leaderboard.getStatusEntry();
            if (screen2 != null && entry != null) {
                playButton.setVisible(screen2.isSpectator() && (entry.getName().startsWith("Waiting for") || entry.getName().startsWith("Congratulations")));
            } else {
                playButton.setVisible(false);
            }
        }
        // With the joystick turned off in settings, nothing below runs, so the logger receives no
        // aim or release from the joystick.
        if (!PetriGame.getSettings().isJoystickEnabled()) {
            return;
        }
        OrthographicCamera camera = PetriGame.getGameplay().getCamera();
        if (joystick.isVisible()) {
            if (joystick.getKnobPercentX() != 0 || joystick.getKnobPercentY() != 0) {
                // The aim goes from the camera center along the knob direction, scaled by zoom and
                // half the base width. For example, knob x 0.5, zoom 1 and base width 1920 give
                // camera x + 480.
                float scrollX = camera.position.x + (joystick.getKnobPercentX() * camera.zoom) * (PetriGame.getGameplay().getBaseWidth() / 2f);
                float scrollY = camera.position.y + (joystick.getKnobPercentY() * camera.zoom) * (PetriGame.getGameplay().getBaseWidth() / 2f);
                // When the stop-on-release setting is off, the knob percent is stored in the
                // touchpad origin. Later frames then keep aiming in that direction after the knob
                // springs back.
                if (!PetriGame.getSettings().isJoystickStopOnRelease()) {
                    joystick.setOriginX(joystick.getKnobPercentX());
                    joystick.setOriginY(joystick.getKnobPercentY());
                }
                PetriGame.getLogger().setPressed(true);
                PetriGame.getLogger().setAimPosition(scrollX, scrollY);
                // Returning here skips the hide step below, so the touchpad stays visible while
                // the knob is deflected.
                return;
            }
        }
        // For non-spectators with the knob at rest, the stored direction is reused with a fixed
        // factor of 305 world units per unit percent. This happens only when both stored
        // components are nonzero.
        if (!screen.isSpectator()) {
            if (!PetriGame.getSettings().isJoystickStopOnRelease() && joystick.getOriginX() != 0 && joystick.getOriginY() != 0) {
                float scrollX = camera.position.x + (joystick.getOriginX() * camera.zoom) * 305;
                float scrollY = camera.position.y + (joystick.getOriginY() * camera.zoom) * 305;
                PetriGame.getLogger().setPressed(true);
                PetriGame.getLogger().setAimPosition(scrollX, scrollY);
            }
            // With stop-on-release on, a release is queued on every frame that reaches this point,
            // which stops movement once the knob is back at rest.
            if (PetriGame.getSettings().isJoystickStopOnRelease()) {
                PetriGame.getLogger().queueRelease();
            }
            // The touchpad hides as soon as no touch is down, and showJoystickAt can then bring it
            // up at the next touch point.
            if (!Gdx.input.isTouched()) {
                joystick.setVisible(false);
            }
        }
    }

    /**
     * The rendering loop of the HUD controller.
     * Where all elements have updates on rendering properties in our game.
     *
     * @param batch The tool in which entities are drawn.
     */
    public final void drawHud(Batch batch) {
        final GameScreen screen = PetriGame.getHud().getGameScreen();
        // Skips all drawing when the root is hidden or no game is running. In these cases the
        // batch is neither begun nor ended.
        if (!getRoot().isVisible()) return;
        if (!PetriGame.getHud().isInGame() || screen == null) return;
        Camera camera = PetriGame.getGameplay().getUiCamera();
        camera.update();
        // Begins the batch only when needed. It is always ended at the bottom, so a caller gets
        // the batch back in a non-drawing state.
        if (!batch.isDrawing()) batch.begin();
        batch.setProjectionMatrix(camera.combined);
        getRoot().draw(batch, 1);
        // Refreshes the countdown text and position every frame it runs, using the same placement
        // rule as layoutHud.
        if (countdown > 0) {
            timerLabel.updateText(formatTime(true));
            timerLabel.toFront();
            int offset = 0;
            // An expanded leaderboard moves the label 50 units lower in landscape, so it stays
            // clear of the larger panel.
            if (leaderboard.isExpanded()) offset = 50;
            if (PetriGame.getGameplay().isLandscape()) {
                timerLabel.setPosition(leaderboard.getX() - 70, leaderboard.getY() + leaderboard.getHeight() - 70 - offset);
            } else {
                timerLabel.setPosition(camera.viewportWidth - stickerButton.getWidth() - 15, viewControls.getY() - 60);
            }
            timerLabel.setVisible(true);
        }
        // The label hides here only on exactly zero. A slightly negative countdown is hidden by
        // act instead.
        if (countdown == 0) {
            timerLabel.setVisible(false);
        }
        // With stats at the bottom, the x, y, mass and max columns start at 2, 80, 169 and 320. In
        // desktop mode they start at 15, 93, 182 and 333.
        if (PetriGame.getSettings().isStatsAtBottom()) {
            float offset = 2;
            if (PetriGame.getSettings().isDesktopMode()) offset = 15;
            // The mass text shows the cached total mass next to PlayerCell's mass limit, separated
            // by "|". Spectators see only the coordinates.
            FontStyle.MENU.drawColoredAligned("x:" + posX, 19, Palette.SHADE_MID_DARK, offset, 16);
            FontStyle.MENU.drawColoredAligned("y:" + posY, 19, Palette.SHADE_MID_DARK, 78 + offset, 16);
            if (!screen.isSpectator()) {
                FontStyle.MENU.drawColoredAligned("mass:" + currentMass + "|" + PlayerCell.getMassLimit(), 19,
                        Palette.SHADE_MID_DARK, 167 + offset, 16);
                if (PetriGame.getAssets().getState().hasMaxMass())
                    FontStyle.MENU.drawColoredAligned("max:" + maxMassValue, 19, Palette.SHADE_MID_DARK, 318 + offset, 16);
            }
        } else {
            // With stats at the top, the columns are fixed at 15, 92, 169 and 320, just below the
            // top edge of the viewport.
            FontStyle.MENU.drawColoredAligned("x:" + posX, 19, Palette.SHADE_MID_DARK,
                    15, camera.viewportHeight - 1);
            FontStyle.MENU.drawColoredAligned("y:" + posY, 19, Palette.SHADE_MID_DARK,
                    15 + 77, camera.viewportHeight - 1);
            if (!screen.isSpectator()) {
                FontStyle.MENU.drawColoredAligned("mass:" + currentMass + "|" + PlayerCell.getMassLimit(), 19, Palette.SHADE_MID_DARK,
                        152 + 17, camera.viewportHeight - 1);
                if (PetriGame.getAssets().getState().hasMaxMass())
                    FontStyle.MENU.drawColoredAligned("max:" + maxMassValue, 19, Palette.SHADE_MID_DARK, 303 + 17, camera.viewportHeight - 1);
            }
        }
        // Elapsed seconds are shown as zero-padded mm:ss and capped at "99:00" past 5940 seconds.
        // For example, 125.7 seconds becomes minutes 2 and seconds 125 − 120 = 5, shown as
        // "02:05".
        FontStyle.MENU.drawColoredAligned("time:" + ((elapsedTime > 5940) ? "99:00" : (((int) elapsedTime / 60) < 10 ? "0" + ((int) elapsedTime / 60) : ((int) elapsedTime / 60)) + ":" + (((int) elapsedTime - (((int) elapsedTime / 60) * 60)) < 10 ? "0" + ((int) elapsedTime - (((int) elapsedTime / 60) * 60)) : ((int) elapsedTime - (((int) elapsedTime / 60) * 60)))), 19, Palette.SHADE_MID_DARK,
                camera.viewportWidth - 200 + 15,
                camera.viewportHeight - 1);
        FontStyle.MENU.drawColoredAligned("FPS:" + Gdx.graphics.getFramesPerSecond(), 19, Palette.SHADE_MID_DARK,
                camera.viewportWidth - 78,
                camera.viewportHeight - 1);

        String line1;
        // Full info text when stats are at the top and short text when they are at the bottom. The
        // branches below may switch to compact text.
        line1 = !PetriGame.getSettings().isStatsAtBottom() ? screen.getGameInfo().getInfoText() : screen.getGameInfo().getShortInfoText();
        int yOffset = 13;
        // yOffset is used both as the font size and as the baseline y, one unit lower. Smaller
        // text therefore also sits lower.
        if (PetriGame.getSettings().isWideLayout()) {
            yOffset = 14;
            // In the wide layout, compact text is used only when stats are at the bottom and the
            // gameplay viewport is taller than it is wide.
            if (PetriGame.getSettings().isStatsAtBottom() && (PetriGame.getGameplay().getCamera().viewportWidth / PetriGame.getGameplay().getCamera().viewportHeight) < 1)
                line1 = screen.getGameInfo().getCompactInfoText();
        } else {
            // In the normal layout, a portrait screen with bottom stats uses compact text at size
            // 11.
            if (PetriGame.getSettings().isStatsAtBottom() && !PetriGame.getGameplay().isLandscape()) {
                yOffset = 11;
                line1 = screen.getGameInfo().getCompactInfoText();
            }
        }
        FontStyle.MENU.drawColored(line1, yOffset, Palette.SHADE_MID_DARK,
                camera.viewportWidth - 2, yOffset - 1, Align.right);
        // The panel is hidden first on every draw. It stays visible only in egg hunt mode, for a
        // non-spectator, while key code 50 is held (and eggHuntBlocked is false) or while
        // virusHeld is true.
        eggHintPanel.setVisible(false);
        if ((PetriGame.getAssets().getState().getGameMode() == GameModeType.EGGHUNT) && ((Gdx.input.isKeyPressed(50) && !eggHuntBlocked) || virusHeld) && !screen.isSpectator()) {
            eggHintPanel.reset();
            eggHintPanel.setVisible(true);
        }
        /**
         * Draws the challenge progress on the HUD.
         */
        if (PetriGame.getSettings().isChallengeActive()) {
            String chProgress = " ";
            // The goal is read from the tower level at index phase − 1, so the phase must be at
            // least 1 and within the levels list.
            if (!PetriGame.getSettings().isChallengeComplete())
                chProgress = TextKey.CHALLENGE_PROGRESS.getText() + ": " + String.valueOf(challengeProgress) + " / " + String.valueOf(PetriGame.getProfile().getTowerLevels().get(PetriGame.getProfile().getTowerInfo().getPhase() - 1).getGoal());
            Color chColor = Palette.SHADE_MID_DARK;
            // A completed challenge replaces the progress text with the completion text and uses
            // the lighter color.
            if (PetriGame.getSettings().isChallengeComplete()) {
                chColor = Palette.SHADE_LIGHT;
                chProgress = TextKey.CHALLENGE_COMPLETE.getText();
            }
            // Right-aligned 15 units from the edge and 90 units below the leaderboard's height,
            // measured from the top of the viewport.
            FontStyle.MENU.drawColored(chProgress, 14, chColor, camera.viewportWidth - 15, camera.viewportHeight - leaderboard.getHeight() - 90, Align.right);
        }

        // The hidden-HUD setting hides these panels on every draw, but nothing here shows them
        // again. Showing them again is left to layoutHud and the constructor.
        if (PetriGame.getSettings().isHudHidden()) {
            leaderboard.setVisible(false);
            zoomControls.setVisible(false);
            viewControls.setVisible(false);
            chat.setVisible(false);
        }
        // Always ends the batch, including one that was already drawing when it was passed in.
        batch.end();
    }

    /**
     * Stores the challenge progress shown on the HUD. Positive values are stored;
     * zero is stored only for "bomb" challenges.
     *
     * @param progress Current progress towards the challenge goal.
     */
    public final void setChallengeProgress(int progress) {
        // Negative values and zero are ignored here, so a value only moves to another positive
        // number.
        if (progress > 0) challengeProgress = progress;
        // Reads the current tower level at index phase − 1. The profile must have a valid phase
        // even when progress is positive.
        String ogVal = PetriGame.getProfile().getTowerLevels().get(PetriGame.getProfile().getTowerInfo().getPhase() - 1).getType();
        // Zero resets progress only when the level type matches "bomb", ignoring case.
        if (progress == 0 && ogVal.equalsIgnoreCase("bomb")) challengeProgress = progress;
        if (progress > PetriGame.getProfile().getTowerLevels().get(PetriGame.getProfile().getTowerInfo().getPhase() - 1).getGoal()) {
            PetriGame.getProfile().getTowerLevels().get(PetriGame.getProfile().getTowerInfo().getPhase() - 1);
        }
    }

    /**
     * Adjusts the position of the team label in the HUD.
     */
    public final void layoutTeamLabels() {
        // Both labels start hidden, and they are shown only if every check below passes.
        team2Label.setVisible(false);
        team1Label.setVisible(false);
        if (PetriGame.getAssets().getState().getGameMode() == GameModeType.TEAMBASEDEFEND) {
            // Later rules override earlier ones. The labels start under the chat, move above it
            // when the chat is at the bottom, and move back under it, shifted 77 units right,
            // whenever the pause label is visible.
            team1Label.setPosition(chat.getX(), chat.getY() - 10, Align.topLeft);
            team2Label.setPosition(chat.getX() + 90, chat.getY() - 10, Align.topLeft);
            if (PetriGame.getSettings().isChatAtBottom()) {
                team1Label.setPosition(chat.getX(), chat.getY() + chat.getHeight() + 50, Align.topLeft);
                team2Label.setPosition(chat.getX() + 90, chat.getY() + chat.getHeight() + 50, Align.topLeft);
            }
            if (pauseLabel.isVisible()) {
                team1Label.setPosition(chat.getX() + 77, chat.getY() - 10, Align.topLeft);
                team2Label.setPosition(chat.getX() + 77 + 90, chat.getY() - 10, Align.topLeft);
            }
            // Returning on a null screen leaves both labels hidden.
            if (PetriGame.getAssets().isTeamMode()) {
                final GameScreen screen = PetriGame.getHud().getGameScreen();
                if (screen == null) return;
                if (!screen.isSpectator() && !spectating) {
                    team1Label.setVisible(true);
                    team2Label.setVisible(true);
                }
            }
        } else {
            team2Label.setVisible(false);
            team1Label.setVisible(false);
        }
    }

    /**
     * Adds or removes the listeners of the zoom and view controls.
     */
    public final void updateChatListeners() {
        // Each call while zoom buttons are enabled adds one more hover listener to each panel.
        // layoutHud calls this every time it runs.
        if (PetriGame.getSettings().isZoomButtonsEnabled()) {
            zoomControls.addListener(new ToggleHoverListener(this));
            viewControls.addListener(new ToggleHoverListener(this));
        } else {
            // clearListeners removes every listener on the two panels, including the save and load
            // listeners attached in the constructor.
            zoomControls.clearListeners();
            viewControls.clearListeners();
        }
    }

    /**
     * Main updating computation for the controller.
     * Doing all the layout work for our gameplay interface.
     */
    public final void layoutHud() {
        // Resetting first hides the play button and touchpad, clears logger input and zeroes the
        // cached mass before anything is placed.
        resetHud();
        updateChatListeners();
        final Camera camera = PetriGame.getGameplay().getUiCamera();
        team2Label.setVisible(false);
        team1Label.setVisible(false);
        // These banners, the popup and the hint panel are raised so they stay above the buttons.
        pauseIcon.toFront();
        rebootIcon.toFront();
        botIcon.toFront();
        miniMap.toFront();
        eggHintPanel.toFront();
        // When the HUD is shown, the zoom and view panels are visible in the wide layout, without
        // extra controls, or in portrait. The mobile player branch below overrides this with the
        // login state.
        if (!PetriGame.getSettings().isHudHidden()) {
            zoomControls.setVisible(PetriGame.getSettings().isWideLayout()
                    || PetriGame.getAssets().getState().getExtraControls() == 0 || !PetriGame.getGameplay().isLandscape());
            viewControls.setVisible(PetriGame.getSettings().isWideLayout()
                    || PetriGame.getAssets().getState().getExtraControls() == 0 || !PetriGame.getGameplay().isLandscape());
        }
        timerLabel.toFront();
        // In mobile layouts, the leaderboard and chat use texture sizes, or fixed 250 and 420
        // widths in the wide layout. They are pinned 15 units from the top corners.
        if (!PetriGame.getSettings().isDesktopMode()) {
            if (PetriGame.getSettings().isWideLayout()) {
                leaderboard.setWidth(250);
                chat.setSize(420, TextureAsset.CHAT.getRegion().getRegionHeight());
            } else {
                leaderboard.setWidth(TextureAsset.LEADERBOARD.getRegion().getRegionWidth());
                chat.setSize(TextureAsset.CHAT.getRegion().getRegionWidth(), TextureAsset.CHAT.getRegion().getRegionHeight());
            }
            leaderboard.setFontSize(21);
            // The leaderboard height is already set at this point, so it is read here to align the
            // panel's top 15 units below the viewport edge.
            leaderboard.setPosition(camera.viewportWidth - leaderboard.getWidth() - 15, camera.viewportHeight - leaderboard.getHeight() - 15);
            chat.setFontSize(21);
            // The chat's height is set just above, so its top also lands 15 units below the
            // viewport edge.
            chat.setPosition(15, camera.viewportHeight - chat.getHeight() - 15);
            stickerButton.setPosition(camera.position.x - (stickerButton.getWidth() / 2), 10);
            stickerButton.setPosition(camera.position.x - (stickerButton.getWidth() / 2), 50);
        } else {
            leaderboard.setFontSize(20);
            leaderboard.setWidth(235);
            leaderboard.setPosition(camera.viewportWidth - leaderboard.getWidth() - 15, camera.viewportHeight - leaderboard.getHeight() - 15);
            chat.setFontSize(16);
            // In desktop mode, a chat at the bottom becomes a 270 x 300 box in the lower-left
            // corner. Otherwise it is 420 wide at the top-left.
            if (PetriGame.getSettings().isChatAtBottom()) {
                chat.setSize(270, 300);
                chat.setPosition(15, 15);
            } else {
                chat.setSize(420, TextureAsset.CHAT.getRegion().getRegionHeight());
                chat.setPosition(15, camera.viewportHeight - chat.getHeight() - 15);
            }
            stickerButton.setPosition(camera.viewportWidth - stickerButton.getWidth() - 15, 25);
        }
        // Egg hunt and overlimit modes use a smaller leaderboard font than either layout.
        if (PetriGame.getAssets().getState().getGameMode() == GameModeType.EGGHUNT || PetriGame.getAssets().getState().getGameMode() == GameModeType.OVERLIMIT) {
            leaderboard.setFontSize(16);
        }
        // The pause label sits under the chat, or above it when the chat is at the bottom. With split
        // and eject both on the left on a small, non-wide screen that has extra controls, it moves
        // beside the chat instead.
        if (SampleBuffer.isDesktop()) {
            pauseLabel.setPosition(chat.getX(), chat.getY() - 10, Align.topLeft);
            if (PetriGame.getSettings().isChatAtBottom()) pauseLabel.setPosition(chat.getX(), chat.getY() + chat.getHeight() + 50, Align.topLeft);
            if (PetriGame.getSettings().isSplitButtonLeft() && PetriGame.getSettings().isEjectLeft() && !PetriGame.getSettings().isWideLayout() && !PetriGame.getGameplay().isLandscape()
                    && PetriGame.getAssets().getState().getExtraControls() != 0)
                pauseLabel.setPosition(chat.getX() + chat.getWidth(), chat.getY() + chat.getHeight() - 50);
            pauseLabel.setVisible(true);
        } else pauseLabel.setVisible(false);
        // Uses the same placement and visibility rules as layoutTeamLabels. The early return here
        // skips the remaining layout steps when no game screen exists.
        if (PetriGame.getAssets().getState().getGameMode() == GameModeType.TEAMBASEDEFEND) {
            team1Label.setPosition(chat.getX(), chat.getY() - 10, Align.topLeft);
            team2Label.setPosition(chat.getX() + 90, chat.getY() - 10, Align.topLeft);
            if (PetriGame.getSettings().isChatAtBottom()) {
                team1Label.setPosition(chat.getX(), chat.getY() + chat.getHeight() + 50, Align.topLeft);
                team2Label.setPosition(chat.getX() + 90, chat.getY() + chat.getHeight() + 50, Align.topLeft);
            }
            if (pauseLabel.isVisible()) {
                team1Label.setPosition(chat.getX() + 77, chat.getY() - 10, Align.topLeft);
                team2Label.setPosition(chat.getX() + 77 + 90, chat.getY() - 10, Align.topLeft);
            }
            if (PetriGame.getAssets().isTeamMode()) {
                final GameScreen screen = PetriGame.getHud().getGameScreen();
                if (screen == null) return;
                if (!screen.isSpectator() && !spectating) {
                    team1Label.setVisible(true);
                    team2Label.setVisible(true);
                }
            }
        } else {
            team2Label.setVisible(false);
            team1Label.setVisible(false);
        }
        // The coords button's bottom-right corner sits 2 units inside the chat's right edge, at
        // the chat's bottom.
        coordsButton.setPosition(chat.getX(Align.right) - 2, chat.getY(), Align.bottomRight);
        playButton.setPosition(camera.position.x - (playButton.getWidth() / 2), 10);
        final GameScreen screen = PetriGame.getHud().getGameScreen();
        // Spectators never see the coords button. Outside desktop mode its visibility is left
        // unchanged for players.
        if (screen != null && screen.isSpectator()) coordsButton.setVisible(false);
        else if (PetriGame.getSettings().isDesktopMode()) {
            coordsButton.setVisible(true);
        }
        // No sticker button without a game screen or for spectators.
        if ((screen == null || screen.isSpectator())) {
            stickerButton.setVisible(false);
        } else {
            // On mobile the sticker button shows if stickers are enabled and a name is found, or
            // if the profile is logged in. On desktop only a logged-in profile shows it.
            if ((!PetriGame.getSettings().isDesktopMode() && ((PetriGame.getSettings().isStickersEnabled() && PlayerCell.isNameFound()) || PetriGame.getProfile().isLoggedIn())) ||
                    (PetriGame.getSettings().isDesktopMode() && PetriGame.getProfile().isLoggedIn())) {
                stickerButton.setVisible(true);
            } else stickerButton.setVisible(false);
        }

        // The touch buttons and touchpad get either the 40 percent alpha tint or plain white. The
        // press handlers use the same setting to restore these colors on release.
        if (PetriGame.getSettings().isTransparentButtons()) {
            moveButton.setColor(dimColor);
            attackButton.setColor(dimColor);
            splitButton.setColor(dimColor);
            ejectButton.setColor(dimColor);
            pauseToggleButton.setColor(dimColor);
            splitActionButton.setColor(dimColor);
            speedButton.setColor(dimColor);
            virusButton.setColor(dimColor);
            dualButton.setColor(dimColor);
            joystick.setColor(dimColor);
            stickerButton.setColor(dimColor);
        } else {
            moveButton.setColor(Color.WHITE);
            attackButton.setColor(Color.WHITE);
            splitButton.setColor(Color.WHITE);
            ejectButton.setColor(Color.WHITE);
            pauseToggleButton.setColor(Color.WHITE);
            splitActionButton.setColor(Color.WHITE);
            speedButton.setColor(Color.WHITE);
            virusButton.setColor(Color.WHITE);
            dualButton.setColor(Color.WHITE);
            joystick.setColor(Color.WHITE);
            stickerButton.setColor(Color.WHITE);
        }

        // Touch buttons are laid out only on mobile for a player with a game screen. In every
        // other case the else branch hides them all.
        if (!PetriGame.getSettings().isDesktopMode() && screen != null && !screen.isSpectator()) {
            splitActionButton.setVisible(true);
            moveButton.setVisible(true);
            // With both on the left, the split button moves 75 units right and the move button
            // sits above it at y 195. When eject has no side, the move button is hidden.
            if (PetriGame.getSettings().isSplitButtonLeft()) {
                if (PetriGame.getSettings().isEjectLeft()) {
                    splitActionButton.setPosition(75, 20);
                    moveButton.setPosition(25, 195);
                } else if (!(PetriGame.getSettings().isEjectRight())) {
                    splitActionButton.setPosition(25, 20);
                    moveButton.setVisible(false);
                } else {
                    splitActionButton.setPosition(25, 20);
                    moveButton.setPosition(camera.viewportWidth - TextureAsset.W_BUTTON.getRegion().getRegionWidth() - 25, 25);
                }
            } else if (PetriGame.getSettings().isSplitButtonRight()) {
                if (PetriGame.getSettings().isEjectLeft()) {
                    splitActionButton.setPosition(camera.viewportWidth - TextureAsset.SPLIT_BUTTON.getRegion().getRegionWidth() - 25, 20);
                    moveButton.setPosition(25, 25);
                } else if (PetriGame.getSettings().isEjectRight()) {
                    splitActionButton.setPosition(camera.viewportWidth - TextureAsset.SPLIT_BUTTON.getRegion().getRegionWidth() - 75, 20);
                    moveButton.setPosition(camera.viewportWidth - TextureAsset.W_BUTTON.getRegion().getRegionWidth() - 25, 195);
                } else {
                    splitActionButton.setPosition(camera.viewportWidth - TextureAsset.SPLIT_BUTTON.getRegion().getRegionWidth() - 25, 20);
                    moveButton.setVisible(false);
                }
            } else {
                // With split on neither side, the split button is hidden, but its position is
                // still set for the eject case.
                splitActionButton.setVisible(false);
                if (PetriGame.getSettings().isEjectLeft()) {
                    splitActionButton.setPosition(camera.viewportWidth - TextureAsset.SPLIT_BUTTON.getRegion().getRegionWidth() - 25, 20);
                    moveButton.setPosition(25, 25);
                } else if (PetriGame.getSettings().isEjectRight()) {
                    splitActionButton.setPosition(25, 20);
                    moveButton.setPosition(camera.viewportWidth - TextureAsset.W_BUTTON.getRegion().getRegionWidth() - 25, 25);
                } else {
                    moveButton.setVisible(false);
                }
            }
            // The extra button goes 128 units right of moveButton when eject is on the left, or 87
            // units left of it otherwise, and 15 units lower. It appears only while moveButton is
            // visible.
            if (moveButton.isVisible() && PetriGame.getAssets().getState().getSnakerDish() != 0) {
                speedButton.setVisible(true);
                if (PetriGame.getSettings().isEjectLeft()) speedButton.setPosition(moveButton.getX() + 128, moveButton.getY() - 15);
                else speedButton.setPosition(moveButton.getX() - 87, moveButton.getY() - 15);
            } else {
                speedButton.setVisible(false);
            }
            // The virus button shows when virus shots are on and teams are off, or always in egg
            // hunt mode.
            if (moveButton.isVisible() && (((PetriGame.getAssets().getState().getVirusShots() != 0) && (PetriGame.getAssets().getState().getTeamCount() == 0)) || PetriGame.getAssets().getState().getGameMode() == GameModeType.EGGHUNT)) {
                virusButton.setVisible(true);
                if (PetriGame.getSettings().isEjectLeft()) virusButton.setPosition(moveButton.getX() + 128, moveButton.getY() - 15);
                else virusButton.setPosition(moveButton.getX() - 87, moveButton.getY() - 15);
            } else {
                virusButton.setVisible(false);
            }
            // The dual button shows in any mode with a team count above zero.
            if (moveButton.isVisible() && (PetriGame.getAssets().getState().getTeamCount() > 0)) {
                dualButton.setVisible(true);
                if (PetriGame.getSettings().isEjectLeft()) dualButton.setPosition(moveButton.getX() + 128, moveButton.getY() - 15);
                else dualButton.setPosition(moveButton.getX() - 87, moveButton.getY() - 15);
            } else {
                dualButton.setVisible(false);
            }
            // The four extra controls form an arc around moveButton, mirrored by eject side. All
            // four show or hide together.
            if (moveButton.isVisible() && PetriGame.getAssets().getState().getExtraControls() != 0) {
                attackButton.setVisible(true);
                splitButton.setVisible(true);
                ejectButton.setVisible(true);
                pauseToggleButton.setVisible(true);
                // With eject on the left, each button is placed from moveButton's left edge or
                // center, 15 units further in. On the right they are placed to the left of
                // moveButton.
                if (PetriGame.getSettings().isEjectLeft()) {
                    attackButton.setPosition(moveButton.getX() - 15, moveButton.getY() + 118);
                    splitButton.setPosition(moveButton.getX(Align.center) + 22 - 15, moveButton.getY() + 115);
                    ejectButton.setPosition(moveButton.getX(Align.center) + 75 - 15, moveButton.getY() + 57);
                    pauseToggleButton.setPosition(moveButton.getX(Align.center) + 70 - 15, moveButton.getY() - 20);
                } else {
                    attackButton.setPosition(moveButton.getX(Align.center), moveButton.getY() + 118);
                    splitButton.setPosition(moveButton.getX() - 22, moveButton.getY() + 115);
                    ejectButton.setPosition(moveButton.getX() - 75, moveButton.getY() + 57);
                    pauseToggleButton.setPosition(moveButton.getX() - 70, moveButton.getY() - 20);
                }
            } else {
                attackButton.setVisible(false);
                splitButton.setVisible(false);
                ejectButton.setVisible(false);
                pauseToggleButton.setVisible(false);
            }
            // Same timer placement as drawHud, so the label is already in place before the next
            // draw.
            int offset = 0;
            if (leaderboard.isExpanded()) offset = 50;
            if (PetriGame.getGameplay().isLandscape()) {
                timerLabel.setPosition(leaderboard.getX() - 70, leaderboard.getY() + leaderboard.getHeight() - 70 - offset);
            } else {
                timerLabel.setPosition(camera.viewportWidth - stickerButton.getWidth() - 15, viewControls.getY() - 60);
            }
            // A negative countdown matches neither check, so the visibility is left as it is.
            if (countdown > 0) timerLabel.setVisible(true);
            if (countdown == 0) timerLabel.setVisible(false);
            // For players on mobile, login state decides whether the zoom and view panels show.
            // This replaces the layout rule applied earlier.
            if (!PetriGame.getProfile().isLoggedIn()) {
                zoomControls.setVisible(false);
                viewControls.setVisible(false);
            } else if (!PetriGame.getSettings().isHudHidden()) {
                zoomControls.setVisible(true);
                viewControls.setVisible(true);
            }
        } else {
            // The sticker button is not part of this group. Its visibility is set earlier in
            // layoutHud.
            splitActionButton.setVisible(false);
            moveButton.setVisible(false);
            attackButton.setVisible(false);
            splitButton.setVisible(false);
            ejectButton.setVisible(false);
            pauseToggleButton.setVisible(false);
            virusButton.setVisible(false);
            dualButton.setVisible(false);
            speedButton.setVisible(false);
        }

    }

    /**
     * Sets point location of the mobile joystick touchpad easier to navigate to where touch was detected.
     *
     * @param x The xpoint coordinate of the touch
     * @param y The ypoint coordinate of the touch
     */
    public final void showJoystickAt(float x, float y) {
        // Ignored while the touchpad is visible, so a second touch does not move it away from the
        // first one.
        if (joystick.isVisible()) return;
        joystick.setVisible(true);
        // The touchpad is centered on the touch point, so the touch lands on the knob's rest
        // position.
        joystick.setPosition(x, y, Align.center);
        // A synthetic touch-down so the touchpad starts tracking the current touch.
        final InputEvent fakeEvent = new InputEvent();
        fakeEvent.setTarget(joystick);
        fakeEvent.setType(InputEvent.Type.touchDown);
        fakeEvent.setStageX(x);
        fakeEvent.setStageY(y);
        // Passing the synthetic touch-down to the touchpad starts its drag tracking from this
        // point. Without it, the touch that summoned the touchpad would not move the knob.
        joystick.notify(fakeEvent, false);
        // Touches in the lowest 300 units also release the logger's focus.
        if (y < 300) PetriGame.getLogger().releaseFocus();
    }

    /**
     * Get's the leaderboard panel of the active gameplay controller.
     *
     * @return leaderboard Panel showing rankings of other players in current gamemode.
     */
    public final Leaderboard getLeaderboard() {
        return leaderboard;
    }

    /**
     * Reference to this object instance chat window.
     *
     * @return chat Window displaying messages from other players in game lobby.
     */
    public final ChatWindow getChat() {
        return chat;
    }

    /**
     * Shows the game pause subtitle actor.
     */
    public final void showPause() {
        pauseIcon.toFront();
        pauseIcon.setVisible(true);
    }

    /**
     * Shows the reboot alert actor to game player.
     */
    public final void showReboot() {
        rebootIcon.toFront();
        // Shows the base reboot text followed by " 3". hideReboot restores the base text for the
        // next time.
        rebootIcon.setText( TextKey.SERVER_IS_REBOOTING.getText() + " 3");
        rebootIcon.setVisible(true);
    }

    /**
     * Hides the reboot alert actor from field view.
     */
    public final void hideReboot() {
        rebootIcon.setVisible(false);
        rebootIcon.setText( TextKey.SERVER_IS_REBOOTING.getText() );
    }

    /**
     * Checks value if server has reboot alert update to show to players.
     *
     * @return boolean value if alert is on screen.
     */
    public final boolean isRebooting() {
        return rebootIcon.isVisible();
    }

    /**
     * Hides the game pause subtitle actor.
     */
    public final void hidePause() {
        pauseIcon.setVisible(false);
    }

    /**
     * Basic flag to show if user is spectating or playing game.
     *
     * @param spec A true or false flag on user state.
     */
    public final void setSpectating(boolean spec) {
        spectating = spec;
    }

    /**
     * Shows the bot banner while the bot is active.
     */
    public final void updateBotIcon() {
        // Mirrors PlayerCell's bot state every time it is called and brings the banner to the
        // front only while it is shown.
        botIcon.setVisible(PlayerCell.isBotActive());
        if (botIcon.isVisible()) {
            botIcon.toFront();
        }
    }

    /**
     * Resets the play button, joystick, input and chat state.
     */
    public final void resetHud() {
        playButton.setVisible(false);
        // Zeroing the origin clears the direction that act keeps from the last knob position.
        joystick.setOrigin(0, 0);
        joystick.setVisible(false);
        // Clears the pressed state and resets the logger, so no aim or press carries over into the
        // new layout.
        PetriGame.getLogger().setPressed(false);
        PetriGame.getLogger().reset();
        // Chat visibility follows the chat-hidden setting on each reset.
        chat.setVisible(!PetriGame.getSettings().isChatHidden());
        chat.refresh();
        updateBotIcon();
        // Cached mass goes back to zero until act's next refresh fills it in again.
        maxMassValue = 0;
        currentMass = 0;
    }

    /**
     * Shows the coordinates popup with the given values.
     *
     * @param x First value shown in the popup.
     * @param y Second value shown in the popup.
     */
    public final void showMiniMap(int x, int y) {
        miniMap.setCoords(x, y);
        miniMap.setVisible(true);
    }

    /**
     * Toggles the visibility of the coordinates popup.
     */
    public final void toggleMiniMap() {
        miniMap.setVisible(!miniMap.isVisible());
    }

    /**
     * Sets the coordinates visible flag.
     *
     * @param vis The visibility boolean.
     */
    public final void setCoordsVisible(boolean vis) {
        coordsButton.setVisible(vis);
    }

    /**
     * Accessor for zoom control variables.
     *
     * @return zoomControls The zoom control information.
     */
    public final ZoomControls getZoomControls() {
        return zoomControls;
    }

    /**
     * Accessor for view control panel variables.
     *
     * @return viewControls The view control information.
     */
    public final ViewControls getViewControls() {
        return viewControls;
    }

    /**
     * Sets the countdown shown by the timer label.
     *
     * @param value Value for internal countdown timer.
     */
    public final void setCountdown(int value) {
        // Whole seconds only. act counts the value down by frame time from here.
        countdown = value;
    }

    /**
     * Accessor for internal timer value.
     *
     * @return elapsedTime The map time elapsed so far.
     */
    public final float getElapsedTime() {
        return elapsedTime;
    }


    /**
     * Stores the mass value.
     *
     * @param field The value to store.
     */
    public final void setMass(int field) {
        mass = field;
    }

    /**
     * Stores the max mass value.
     *
     * @param field The value to store.
     */
    public final void setMaxMass(int field) {
        maxMass = field;
    }

    /**
     * Stores the first team's mass value.
     *
     * @param field The value to store.
     */
    public final void setNextLevelMass(int field) {
        // Stores into team1Mass.
        team1Mass = field;
    }

    /**
     * Stores the first team's max mass value.
     *
     * @param field The value to store.
     */
    public final void setTeamMass(int field) {
        // Stores into team1MaxMass.
        team1MaxMass = field;
    }

    /**
     * Stores the second team's mass value.
     *
     * @param field The value to store.
     */
    public final void setTeamMaxMass(int field) {
        // Stores into team2Mass.
        team2Mass = field;
    }

    /**
     * Stores the second team's max mass value.
     *
     * @param field The value to store.
     */
    public final void setTeamNextLevelMass(int field) {
        // Stores into team2MaxMass.
        team2MaxMass = field;
    }

    /**
     * Stopwatch formatting method for timer actor.
     *
     * @param showHours State flag to pick the short form
     * @return Short form (hh:mm, or mm:ss below one hour) when true, hours:minutes:seconds otherwise.
     */
    public final String formatTime(boolean showHours) {

        // Fractions are dropped. For example, a countdown of 125.7 becomes 125 seconds.
        int seconds = (int) countdown;
        // days holds the hour within the day, hours holds the minutes and minutes holds the
        // seconds. For 3725 seconds these are 1, 2 and 5.
        long days = (long) Math.floor(seconds % (86400) / 3600);
        long hours = (long) Math.floor(seconds % 3600 / 60);
        long minutes = (long) Math.floor(seconds % 60);
        // Each part is zero-padded to two digits, so 1, 2 and 5 become "01", "02" and "05", and
        // the full form is "01:02:05".
        String hh = (days < 10 ? "0" + String.valueOf(days) : String.valueOf(days));
        String mm = (hours < 10 ? "0" + String.valueOf(hours) : String.valueOf(hours));
        String ss = (minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes));
        String formatDate = hh + ":" + mm + ":" + ss;
        String newFormat = ":";
        // On odd whole seconds the hour/minute separator turns into a dot, so it blinks once per
        // second. 3725 is odd, which gives "01.02".
        if (seconds % 2 == 1) newFormat = ".";
        String shortDate = hh + newFormat + mm;
        String shortFormat = mm + ":" + ss;
        // Under one hour the short form switches to minutes and seconds. For example, 125 gives
        // "02:05".
        if (seconds < 3600) shortDate = shortFormat;
        // true gives the short blinking or mm:ss form, and false always gives the three-part form.
        return showHours ? shortDate : formatDate;
    }

    /**
     * Resets internal elapsedTime variable to 0.
     */
    public final void resetElapsedTime() {
        elapsedTime = 0;
    }

    /**
     * The visual alerting mechanic for reboots within game.
     */
    public final MessageBanner getRebootLabel() {
        return rebootIcon;
    }

    /**
     * Press and release handlers used by the HUD listeners.
     */
    static boolean onChatTouchDown(GameHud hud) {
        // Tints the chat while it is touched. The true result reports that the touch was taken.
        hud.chat.setColor(Palette.SHADE_PRESSED);
        return true;
    }

    /**
     * Restores the chat tint and asks the logger to open chat input.
     */
    static void onChatTouchUp(GameHud hud) {
        hud.chat.setColor(Color.WHITE);
        PetriGame.getLogger().openChat();
    }

    /**
     * Each button press follows the same pattern: tint with the pressed shade (the dim version
     * when buttons are transparent), release logger focus, then send one network message.
     */
    static boolean onMoveButtonDown(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.moveButton.setColor(Palette.SHADE_PRESSED_DIM);
        } else {
            hud.moveButton.setColor(Palette.SHADE_PRESSED);
        }
        PetriGame.getLogger().releaseFocus();
        pw.mirivia.network.GameProtocol.sendEject();
        return true;
    }

    /**
     * Release restores the same tint that layoutHud applies, dim or white.
     */
    static void onMoveButtonUp(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.moveButton.setColor(hud.dimColor);
            return;
        }
        hud.moveButton.setColor(Color.WHITE);
    }

    static boolean onAttackButtonDown(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.attackButton.setColor(Palette.SHADE_PRESSED_DIM);
        } else {
            hud.attackButton.setColor(Palette.SHADE_PRESSED);
        }
        PetriGame.getLogger().releaseFocus();
        // This button sends the leaderboard request.
        pw.mirivia.network.GameProtocol.sendRequestLeaderboard();
        return true;
    }

    static void onAttackButtonUp(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.attackButton.setColor(hud.dimColor);
            return;
        }
        hud.attackButton.setColor(Color.WHITE);
    }

    static boolean onSplitButtonDown(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.splitButton.setColor(Palette.SHADE_PRESSED_DIM);
        } else {
            hud.splitButton.setColor(Palette.SHADE_PRESSED);
        }
        PetriGame.getLogger().releaseFocus();
        // This button sends the join-team message.
        pw.mirivia.network.GameProtocol.sendJoinTeam();
        return true;
    }

    static void onSplitButtonUp(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.splitButton.setColor(hud.dimColor);
            return;
        }
        hud.splitButton.setColor(Color.WHITE);
    }

    static boolean onEjectButtonDown(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.ejectButton.setColor(Palette.SHADE_PRESSED_DIM);
        } else {
            hud.ejectButton.setColor(Palette.SHADE_PRESSED);
        }
        PetriGame.getLogger().releaseFocus();
        // This button sends the stats request.
        pw.mirivia.network.GameProtocol.sendRequestStats();
        return true;
    }

    static void onEjectButtonUp(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.ejectButton.setColor(hud.dimColor);
            return;
        }
        hud.ejectButton.setColor(Color.WHITE);
    }

    static boolean onPauseToggleButtonDown(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.pauseToggleButton.setColor(Palette.SHADE_PRESSED_DIM);
        } else {
            hud.pauseToggleButton.setColor(Palette.SHADE_PRESSED);
        }
        PetriGame.getLogger().releaseFocus();
        // This button sends the respawn message.
        pw.mirivia.network.GameProtocol.sendRespawn();
        return true;
    }

    static void onPauseToggleButtonUp(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.pauseToggleButton.setColor(hud.dimColor);
            return;
        }
        hud.pauseToggleButton.setColor(Color.WHITE);
    }

    static boolean onSplitActionButtonDown(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.splitActionButton.setColor(Palette.SHADE_PRESSED_DIM);
        } else {
            hud.splitActionButton.setColor(Palette.SHADE_PRESSED);
        }
        PetriGame.getLogger().releaseFocus();
        // Instead of a network message, this button calls the logger's release.
        PetriGame.getLogger().release();
        return true;
    }

    static void onSplitActionButtonUp(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.splitActionButton.setColor(hud.dimColor);
            return;
        }
        hud.splitActionButton.setColor(Color.WHITE);
    }

    static boolean onSpeedButtonDown(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.speedButton.setColor(Palette.SHADE_PRESSED_DIM);
        } else {
            hud.speedButton.setColor(Palette.SHADE_PRESSED);
        }
        PetriGame.getLogger().releaseFocus();
        // Starts the macro on press. onSpeedButtonUp stops it again, so presses and releases must
        // come in pairs.
        pw.mirivia.network.GameProtocol.sendMacroStart();
        return true;
    }

    /**
     * This handler does not return early after tinting like the other release handlers, so the
     * stop message is sent in both tint modes.
     */
    static void onSpeedButtonUp(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.speedButton.setColor(hud.dimColor);
        } else {
            hud.speedButton.setColor(Color.WHITE);
        }
        pw.mirivia.network.GameProtocol.sendMacroStop();
    }

    static boolean onVirusButtonDown(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.virusButton.setColor(Palette.SHADE_PRESSED_DIM);
        } else {
            hud.virusButton.setColor(Palette.SHADE_PRESSED);
        }
        // The spectate message is sent on press in virus wars FFA mode. In egg hunt mode,
        // onVirusButtonUp sends it on release instead.
        if (PetriGame.getAssets().getState().getGameMode() == GameModeType.VIRUSWARSFFA) {
            pw.mirivia.network.GameProtocol.sendSpectate();
            PetriGame.getLogger().releaseFocus();
        }
        // Set in every mode. drawHud reads it to keep the egg hunt hint open while the button is
        // held.
        hud.virusHeld = true;
        return true;
    }

    static void onVirusButtonUp(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.virusButton.setColor(hud.dimColor);
        } else {
            hud.virusButton.setColor(Color.WHITE);
        }
        // Egg hunt sends the spectate message on release, after the hint panel has been shown
        // during the hold.
        if (PetriGame.getAssets().getState().getGameMode() == GameModeType.EGGHUNT) {
            pw.mirivia.network.GameProtocol.sendSpectate();
            PetriGame.getLogger().releaseFocus();
        }
        hud.virusHeld = false;
    }

    static boolean onDualButtonDown(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.dualButton.setColor(Palette.SHADE_PRESSED_DIM);
        } else {
            hud.dualButton.setColor(Palette.SHADE_PRESSED);
        }
        // Calls the logger's press without releasing focus, and sends no network message.
        PetriGame.getLogger().press();
        return true;
    }

    static void onDualButtonUp(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.dualButton.setColor(hud.dimColor);
            return;
        }
        hud.dualButton.setColor(Color.WHITE);
    }

    static boolean onStickerButtonDown(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.stickerButton.setColor(Palette.SHADE_PRESSED_DIM);
        } else {
            hud.stickerButton.setColor(Palette.SHADE_PRESSED);
        }
        // Pressing only tints the button. The shop opens on release.
        return true;
    }

    static void onStickerButtonUp(GameHud hud) {
        if (PetriGame.getSettings().isTransparentButtons()) {
            hud.stickerButton.setColor(hud.dimColor);
        } else {
            hud.stickerButton.setColor(Color.WHITE);
        }
        // Opens the world's shop on release, in both tint modes.
        PetriGame.getWorld().showShop();
    }

    /**
     * Spectating: follows the player cell with the next id after the one followed now, wrapping to the
     * lowest id (E key).
     */
    public final void cycleTarget() {
        // Without a cell group there is nothing to cycle, and the current target stays as it is.
        CellManager world = PetriGame.getHud().getCellGroup();
        if (world == null) {
            return;
        }
        // first tracks the lowest player id. next tracks the lowest player id above the current
        // leader's id.
        Cell current = PlayerCell.getLeader(), first = null, next = null;
        // Iteration holds the cells collection's lock, so other code that locks on the same
        // collection cannot change it during the scan.
        synchronized (world.getCells()) {
            for (Object o : world.getCells()) {
                Cell cell = (Cell) o;
                if (cell.getCellType() != CellType.PLAYER) {
                    continue;
                }
                // Non-player cells were skipped above. For example, with player ids 3, 7 and 12,
                // first becomes 3.
                if (first == null || cell.getId() < first.getId()) {
                    first = cell;
                }
                // With the current leader at id 7, next becomes 12. With the leader at 12, nothing
                // is higher, so next stays null. With no leader, next also stays null.
                if (current != null && cell.getId() > current.getId() && (next == null || cell.getId() < next.getId())) {
                    next = cell;
                }
            }
        }
        // Falls back to the lowest id, which wraps 12 back to 3. With no player cells at all, the
        // leader becomes null.
        PlayerCell.setLeader(next != null ? next : first);
    }

}
