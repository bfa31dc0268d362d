/*
 * Builds the menu group shown over the current game screen. It holds the logo, back, settings,
 * statistics and help icons, the nick field with the score, best-position and rating rows, and the
 * play and spectate buttons. All building happens in toFront, which the constructor calls. Each
 * call clears the group and recreates every actor from the current session, settings and
 * game-screen state. Layout runs in stages: base positions, wide-screen moves, guest, PVP and
 * test-server hiding, then wiring. The small action and listener classes in this package keep a
 * back reference to the menu.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.config.GameModeType;
import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.screen.GameScreen;
import pw.mirivia.ui.AvatarButton;
import pw.mirivia.ui.LoginTask;
import pw.mirivia.ui.PasswordField;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public class MainMenu extends Group {
    /**
     * Only the camera object is captured here. Its viewport and position are read again on every
     * toFront, so a rebuild lays out against the current view.
     */
    private final OrthographicCamera camera = PetriGame.getGameplay().getCamera();
    private TextureActor logoImage;
    private TextureActor settingsButton;
    private TextureActor nickDropdownArrow;
    private TextureActor serverIcon;
    private TextureActor statisticsButton;
    private TextureActor signButton;
    private TextureActor battleRatingButton;
    private ShadowLabel backButton;
    private ShadowLabel playButton;
    private ShadowLabel spectateButton;
    private TextLabel titleLabel;
    private TextLabel nameLabel;
    private TextLabel totalScoreLabel;
    private TextLabel scoreValueLabel;
    private TextLabel bestPositionLabel;
    private TextLabel bestPositionValueLabel;
    private TextLabel ratingLabel;
    private TextLabel ratingValueLabel;
    /**
     * Package-private so MainMenuConfirmNickAction and MainMenuResetNickAction can read and set
     * its text.
     */
    PasswordField nickField;
    /**
     * Fixed at construction. When true, the player rows and the play and spectate buttons are
     * never added, whatever the game screen's own spectator flag says.
     */
    private boolean isSpectator;
    private TextLabel versionLabel;

    public MainMenu(boolean isSpectator) {
        this.isSpectator = isSpectator;
        toFront();
    }

    /**
     * Raises the group, then clears and rebuilds all children, so repeated calls do not stack
     * duplicate actors. Each call also creates fresh listeners and actions.
     */
    @Override
    public void toFront() {
        super.toFront();
        clear();
        GameScreen screen;
        // With no game screen there is no server info to show. The menu detaches itself and
        // returns before touching any world state.
        if ((screen = PetriGame.getHud().getGameScreen()) == null) {
            remove();
            return;
        }
        PetriGame.getWorld().gameOverOpen = true;
        // back button
        backButton = new ShadowLabel("<", FontStyle.MENU, 60,
                Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(), 15, camera.viewportHeight - TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20);
        // add logo
        logoImage = new TextureActor(TextureAsset.LOGO.getRegion(), camera.position.x - TextureAsset.LOGO.getRegion().getRegionWidth() / 2, camera.viewportHeight - TextureAsset.LOGO.getRegion().getRegionHeight() - 95);
        // add buttons
        settingsButton = new TextureActor(TextureAsset.SETTINGS.getRegion());
        settingsButton.setSize(65, 65);
        // Settings is anchored 10 px from the right edge and 20 px from the top. The statistics
        // and help icons are chained leftwards from it: each is right-aligned 10 px left of the
        // previous one and vertically centred on the settings icon.
        settingsButton.setPosition(camera.viewportWidth - settingsButton.getWidth() - 10f, camera.viewportHeight - settingsButton.getHeight() - 20f);
        statisticsButton = new TextureActor(TextureAsset.STATISTICS.getRegion());
        statisticsButton.setSize(60, 60);
        statisticsButton.setPosition(settingsButton.getX() - 10, settingsButton.getY(Align.center), Align.right);
        statisticsButton.addPressAction(new OpenStatisticsAction(this, screen));
        signButton = new TextureActor(TextureAsset.SIGN_BLUE.getRegion());
        signButton.setSize(40, 40);
        signButton.setPosition(statisticsButton.getX() - 10, settingsButton.getY(Align.center), Align.right);
        GameServer config = screen.getGameInfo();
        titleLabel = new TextLabel(config.getMode().getId() + " - " + config.getStats(), FontStyle.MENU, 40, Palette.SHADE_MID_DARK, camera.position.x, logoImage.getY() - 70);
        titleLabel.setAlign(Align.center);
        nameLabel = new TextLabel(TextKey.NAME.getText() + ": ", FontStyle.MENU,
                40, Palette.SHADE_MID_LIGHT, camera.position.x - 240, camera.position.y + 50);
        // The label is constructed at a bottom-left position, then re-placed by its top-left
        // corner. This puts the row's top edge 50 px above the camera centre.
        nameLabel.setPosition(camera.position.x - 240, camera.position.y + 50, Align.topLeft);
        totalScoreLabel = new TextLabel(TextKey.TOTAL_SCORE.getText() + ":", FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, camera.position.x - 240, camera.position.y - 35);
        bestPositionLabel = new TextLabel(TextKey.BEST_POSITION.getText() + ": ", FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, camera.position.x - 240, camera.position.y - 90);
        ratingLabel = new TextLabel(TextKey.RATING_AT_SERVER.getText() + ": ", FontStyle.MENU, 40, Palette.SHADE_MID_LIGHT, camera.position.x - 240, camera.position.y - 135);
        nickField = new PasswordField(PlayerCell.getName2(), FontStyle.GAME, Palette.SHADE_MID_DARK, TextKey.ENTER_NICK.getText());
        nickField.setSize(300, 25);
        // Anchored by its bottom-right corner 230 px right of centre. Its right edge lines up with
        // the right-aligned value labels below, which use the same x.
        nickField.setPosition(camera.position.x + 230, camera.position.y + 30, Align.bottomRight);
        nickField.setAlignment(Align.right);
        nickField.setSubmitAction(new LoginTask(nickField));
        // Guests get an empty string here. Logged-in players see peak mass truncated to an int, so
        // 1234.9 shows as 1234.
        String score = !PetriGame.getAssets().getSession().isLoggedIn() ? "" : String.valueOf((int) PlayerCell.getPeakMass());
        scoreValueLabel = new TextLabel(score, FontStyle.GAME, 40, Palette.SHADE_MID_DARK, camera.position.x + 230, camera.position.y - 35);
        scoreValueLabel.setAlign(Align.right);
        // A best position of 9999 means none yet and shows the NONE text. Any other value is shown
        // as its number.
        String position = screen.getHud().getLeaderboard().getBestPosition() == 9999 ? TextKey.NONE.getText() : String.valueOf(screen.getHud().getLeaderboard().getBestPosition());
        bestPositionValueLabel = new TextLabel(position, FontStyle.GAME, 40, Palette.SHADE_MID_DARK, camera.position.x + 230, camera.position.y - 90);
        bestPositionValueLabel.setAlign(Align.right);
        String rating = PetriGame.getAssets().getSession().getRatingName() + " (" + PetriGame.getAssets().getSession().getRatingValue() + ")";
        // rating text tint follows the player's colour index
        Color tint = Palette.SHADE_MID_DARK;
        // Only tiers 10 to 14 change the tint. Any other tier keeps the default dark shade. The
        // checks are separate ifs, but at most one can match.
        if (PetriGame.getAssets().getSession().getRatingTier() == 10) tint = Palette.SHADE_WHITE_TINT;
        if (PetriGame.getAssets().getSession().getRatingTier() == 11) tint = Palette.SHADE_CYAN_TINT;
        if (PetriGame.getAssets().getSession().getRatingTier() == 12) tint = Palette.SHADE_GREEN_TINT;
        if (PetriGame.getAssets().getSession().getRatingTier() == 13) tint = Palette.SHADE_RED_TINT;
        if (PetriGame.getAssets().getSession().getRatingTier() == 14) tint = Palette.SHADE_YELLOW_TINT;
        ratingValueLabel = new TextLabel(rating, FontStyle.GAME, 40, tint, camera.position.x + 230, camera.position.y - 135);
        ratingValueLabel.setAlign(Align.right);
        ratingValueLabel.addListener(new ConnectToServerListener(this, config));
        // With no player cell the button reads PLAY, otherwise CONTINUE. The same test later
        // decides whether spectate is added and where play sits on wide screens.
        String text = PlayerCell.isEmpty() ? TextKey.PLAY.getText() : TextKey.CONTINUE.getText();
        playButton = new ShadowLabel(text, FontStyle.MENU, 60, Color.WHITE,
                TextureAsset.RED_BUTTON.getRegion(), camera.position.x - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2, 50);
        spectateButton = new ShadowLabel(TextKey.SPECTATE.getText(), FontStyle.MENU, 60, Color.WHITE,
                TextureAsset.YELLOW_BUTTON.getRegion(), camera.position.x - TextureAsset.YELLOW_BUTTON.getRegion().getRegionWidth() / 2, 180);
        versionLabel = new TextLabel("v3.1.0", FontStyle.MENU, 19, Palette.SHADE_MID_DARK);
        // Measuring the text width first lets the right alignment pin the label's true right edge
        // 2 px from the screen's right side.
        versionLabel.setWidth(versionLabel.measureWidth());
        versionLabel.setPosition(camera.viewportWidth - 2, 0, Align.right);
        versionLabel.addListener(new OpenChangelogListener(this));
        // Every actor above exists even if it is never added. The code below repositions, hides
        // and wires actors regardless of whether they have a parent.
        addActor(logoImage);
        addActor(backButton);
        addActor(titleLabel);
        addActor(statisticsButton);
        addActor(settingsButton);
        addActor(versionLabel);
        if (PetriGame.getSettings().isSignInEnabled())
            addActor(signButton);
        // Player rows need both this menu and the game screen to be non-spectator. Play only needs
        // this menu to be non-spectator, and spectate additionally needs no player cell.
        if (!isSpectator) {
            if (!screen.isSpectator()) {
                addActor(nameLabel);
                addActor(totalScoreLabel);
                addActor(bestPositionLabel);
                addActor(nickField);
                addActor(scoreValueLabel);
                addActor(bestPositionValueLabel);
                addActor(ratingLabel);
                addActor(ratingValueLabel);
            }
            addActor(playButton);
            if (PlayerCell.isEmpty()) {
                addActor(spectateButton);
            }
        }
        // Wide layout lifts the logo to 25 px from the top and drops every player row 70 px.
        // Buttons move to a bottom row at y 15, with spectate left of centre and play starting at
        // centre when there is no player cell; otherwise play is centred.
        if (PetriGame.getGameplay().isWide()) {
            logoImage.setPosition(camera.position.x - TextureAsset.LOGO.getRegion().getRegionWidth() / 2, camera.viewportHeight - TextureAsset.LOGO.getRegion().getRegionHeight() - 25);
            spectateButton.setPosition(camera.position.x - spectateButton.getWidth() - 20, 15);
            if (PlayerCell.isEmpty())
                playButton.setPosition(camera.position.x, 15);
            else
                playButton.setPosition(camera.position.x - playButton.getWidth() / 2, 15);
            titleLabel.setPosition(camera.position.x, logoImage.getY() - 60);
            nameLabel.setPosition(camera.position.x - 240, camera.position.y - 20, Align.topLeft);
            totalScoreLabel.setPosition(camera.position.x - 240, camera.position.y - 105);
            bestPositionLabel.setPosition(camera.position.x - 240, camera.position.y - 160);
            ratingLabel.setPosition(camera.position.x - 240, camera.position.y - 205);
            nickField.setPosition(camera.position.x + 230, camera.position.y - 50, Align.bottomRight);
            scoreValueLabel.setPosition(camera.position.x + 230, camera.position.y - 105);
            bestPositionValueLabel.setPosition(camera.position.x + 230, camera.position.y - 160);
            ratingValueLabel.setPosition(camera.position.x + 230, camera.position.y - 205);
        }
        // battle rating button
        battleRatingButton = new TextureActor(TextureAsset.BATTLE_RATING.getRegion(),
                ratingValueLabel.getX(Align.right) + 5, ratingValueLabel.getY() - 5);
        battleRatingButton.setSize(40, 40);
        addActor(battleRatingButton);
        // A non-spectator menu on a spectating screen never adds the rating row. The button
        // therefore moves beside the back button and grows from 40 to 55 px.
        if (!isSpectator && screen.isSpectator()) {
            battleRatingButton.setPosition(backButton.getX() + backButton.getWidth() + 10, backButton.getY() + 10);
            battleRatingButton.setSize(55, 55);
        }
        battleRatingButton.addPressAction(new JoinServerAction(this, config));
        // guests have no total score: move the name row and the nick field into its place
        if (!PetriGame.getAssets().getSession().isLoggedIn()) {
            totalScoreLabel.setVisible(false);
            scoreValueLabel.setVisible(false);
            nameLabel.setPosition(totalScoreLabel.getX(), totalScoreLabel.getY(Align.top), Align.topLeft);
            nickField.setPosition(scoreValueLabel.getX(), scoreValueLabel.getY(), Align.bottomRight);
        }
        // Created after the guest move, so it follows the nick field's final right edge, 5 px
        // right and 13 px lower.
        nickDropdownArrow = new TextureActor(TextureAsset.DROPDOWN.getRegion(),
                nickField.getX(Align.right) + 5, nickField.getY() - 13);
        serverIcon = new AvatarButton(camera.position.x - 30, logoImage.getY() - 140);
        // hasParent is true only when the player rows were added. As a result, spectator menus,
        // team mode and PVP all get a disabled nick field and no avatar button.
        if (nickField.isVisible() && nickField.hasParent() && PetriGame.getAssets().getState().getGameMode() != GameModeType.TEAM && !screen.getGameInfo().getMode().getId().equals("PVP")) {
            addActor(serverIcon);
            // The dropdown arrow needs saved passwords or a non-empty clan list. The && binds
            // tighter than ||, so the clan list is null-checked before its size is read.
            if (!PetriGame.getSettings().getSavedPasswords().isEmpty() || PetriGame.getProfile().getClanList() != null && PetriGame.getProfile().getClanList().size > 0)
                addActor(nickDropdownArrow);
        } else {
            nickField.setDisabled(true);
        }
        // A rating value of -1 hides the rating row and its button.
        if (PetriGame.getAssets().getSession().getRatingValue() == -1) {
            ratingLabel.setVisible(false);
            ratingValueLabel.setVisible(false);
            battleRatingButton.setVisible(false);
        }
        // PVP hides the best-position, spectate and rating items. With no player cell, play is
        // replaced by a BACK button whose action opens the shop.
        if (screen.getGameInfo().getMode().getId().equals("PVP")) {
            bestPositionLabel.setVisible(false);
            bestPositionValueLabel.setVisible(false);
            spectateButton.setVisible(false);
            ratingLabel.setVisible(false);
            ratingValueLabel.setVisible(false);
            battleRatingButton.setVisible(false);
            if (PlayerCell.isEmpty()) {
                playButton.setVisible(false);
                ShadowLabel backPvpButton = new ShadowLabel(TextKey.BACK.getText(), FontStyle.MENU, 60, Color.WHITE,
                        TextureAsset.AVERAGE_BLUE_BUTTON.getRegion(), camera.position.x - TextureAsset.AVERAGE_BLUE_BUTTON.getRegion().getRegionWidth() / 2, 30);
                backPvpButton.addPressAction(new ReturnToMenuAction(this));
                addActor(backPvpButton);
            }
        }
        // Handlers are attached after all layout, once per rebuild, including on actors that were
        // never added.
        nickDropdownArrow.addListener(new NickFieldClickListener(this));
        playButton.addPressAction(new MainMenuConfirmNickAction(this));
        spectateButton.addPressAction(new MainMenuSpectateAction(this));
        backButton.addPressAction(new EnterGameAction(this, screen));
        settingsButton.addPressAction(new OpenSettingsAction(this));
        signButton.addPressAction(new ShowHelpAction(this));
        // Open panels are raised above this menu. Their keyboard and scroll focus is set by
        // actions posted through Tasks.postToRender, not inline here.
        if (PetriGame.getWorld().getFirstPanel() != null) {
            PetriGame.getWorld().getFirstPanel().toFront();
            Tasks.postToRender(new ShowFirstPanelAction(this));
        }
        if (PetriGame.getWorld().getSecondPanel() != null) {
            PetriGame.getWorld().getSecondPanel().toFront();
            Tasks.postToRender(new ShowSecondPanelAction(this));
        }
        // The test server hides every player item and retitles the menu. Otherwise the arrow is
        // set visible, though it only shows if it was added above.
        if (PetriGame.getSettings().isTestServer()) {
            nickDropdownArrow.setVisible(false);
            serverIcon.setVisible(false);
            nameLabel.setVisible(false);
            nickField.setVisible(false);
            totalScoreLabel.setVisible(false);
            scoreValueLabel.setVisible(false);
            bestPositionLabel.setVisible(false);
            bestPositionValueLabel.setVisible(false);
            ratingLabel.setVisible(false);
            ratingValueLabel.setVisible(false);
            battleRatingButton.setVisible(false);
            titleLabel.setText("Skin Test Server");
        } else {
            nickDropdownArrow.setVisible(true);
        }
    }
}
