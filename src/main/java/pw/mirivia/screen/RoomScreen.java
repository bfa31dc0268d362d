/*
 * Builds the lobby screen for one server. It has a form panel for a name, an optional password
 * and, depending on the mode, a skin list, a team color or a clan password, plus an info panel
 * showing the server's mode, name, food, map, players, location and description. The constructor
 * only stores the server; initUi creates every actor, lays them out from texture region sizes and
 * binds the small Runnable actions, which read the package-visible fields back.
 * updateFormVisibility is shared by initUi and the name field's key listener to show or hide the
 * password row, and updateGame decides where the back button leads.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Language;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.config.GameServer;
import pw.mirivia.core.GameViewport;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.ChallengeLevel;
import pw.mirivia.skins.ChallengeStatus;
import pw.mirivia.ui.AvatarButton;
import pw.mirivia.ui.LoginTask;
import pw.mirivia.ui.NameSubmitAction;
import pw.mirivia.ui.NameSubmitTask;
import pw.mirivia.ui.PasswordField;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

/**
 * Offsets such as region height minus 120 are measured against the panel's own region, so form
 * rows count down from the panel's top edge.
 */
public final class RoomScreen extends BaseScreen {

    private ShadowLabel backButton;
    private ShadowLabel titleLabel;
    private ShadowLabel playButton;
    private ShadowLabel spectateButton;
    private TextureActor settingsButton;
    private TextureActor panel;
    private TextureActor infoPanel;
    private TextureActor nameLine;
    private TextureActor passwordLine;
    private TextureActor colorLine;
    private TextureActor clanPasswordLine;
    private TextureActor dropdownButton;
    private TextureActor descriptionButton;
    private TextureActor statisticsButton;
    private TextureActor skinList;

    /**
     * Package-visible so the two toggle actions can recolor them when they flip masking.
     */
    TextureActor namePasswordToggle;
    TextureActor clanPasswordToggle;
    private TextureActor dqStar;
    private TextLabel skinTitle;
    private TextLabel nameLabel;
    private TextLabel passwordLabel;
    private TextLabel colorLabel;
    private TextLabel teamNameLabel;
    private TextLabel clanPasswordLabel;

    /**
     * Package-visible because the join actions copy their text into settings; nameField's text
     * also decides whether the password row is shown.
     */
    PasswordField nameField;
    PasswordField passwordField;
    PasswordField clanPasswordField;

    /**
     * Set once by the constructor and read by every action bound in initUi, so it must be set
     * before initUi runs.
     */
    GameServer server;
    /**
     * Assigned only in challenge mode, together with serverInfos, and read only under that same
     * check.
     */
    private ChallengeStatus selection;
    /**
     * Holds ChallengeLevel entries that are read by phase minus one.
     */
    private Array serverInfos;
    /**
     * Reused text: first the info panel title, then the description body shown under the server
     * details.
     */
    private String titleText;

    public RoomScreen(GameServer server) {
        // Moves the camera to the viewport middle, so camera.position is the screen center that
        // initUi uses to place both panels.
        camera.position.set(camera.viewportWidth / 2f, camera.viewportHeight / 2f, 0f);
        this.server = server;
    }

    @Override
    public void initUi() {
        super.initUi();
        // Tower levels and tower info are loaded first because the challenge description further
        // down is taken from them.
        if (PetriGame.getSettings().isChallengeMode()) {
            serverInfos = PetriGame.getProfile().getTowerLevels();
            selection = PetriGame.getProfile().getTowerInfo();
        }

        // back button
        // Back button sits 15 px from the left and 20 px below the top edge.
        backButton = new ShadowLabel("<", FontStyle.MENU, 60, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(), 15, camera.viewportHeight - TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20);

        // title label
        titleLabel = new ShadowLabel(TextKey.GAME_STARTS.get(), FontStyle.MENU, 40, Palette.SHADE_DEEP, TextureAsset.GLOW.getRegion(), 0, camera.viewportHeight - 100);
        // The title has no shadow and spans the full width. Dark theme makes it black, light theme
        // uses the viewport background color, and any other theme keeps SHADE_DEEP.
        titleLabel.disableShadow();
        titleLabel.setSize(camera.viewportWidth, 100);
        if (PetriGame.getSettings().isDarkTheme()) {
            titleLabel.setColor(Color.BLACK);
        } else if (PetriGame.getSettings().isLightTheme()) {
            titleLabel.setColor(GameViewport.getBackgroundColor());
        }

        // settings button
        settingsButton = new TextureActor(TextureAsset.SETTINGS.getRegion());
        // Sized 65 by 65 and placed 10 px in from the right and 20 px below the top; for example,
        // a 720-wide viewport gives x = 720 - 65 - 10 = 645.
        settingsButton.setSize(65, 65);
        settingsButton.setPosition(camera.viewportWidth - settingsButton.getWidth() - 10, camera.viewportHeight - settingsButton.getHeight() - 20);

        // skin panel
        panel = new TextureActor(TextureAsset.PANEL.getRegion(), camera.position.x - TextureAsset.PANEL.getRegion().getRegionWidth() / 2, camera.position.y - 85);
        // Centered by taking half the panel width as x with center alignment, 60 px below the
        // panel top.
        skinTitle = new TextLabel(TextKey.CHOOSE_YOUR_SKIN.get(), FontStyle.MENU, 40, Color.WHITE, TextureAsset.PANEL.getRegion().getRegionWidth() / 2, TextureAsset.PANEL.getRegion().getRegionHeight() - 60);
        skinTitle.setAlign(Align.center);
        skinTitle.setShadowed(true);

        // play button
        playButton = new ShadowLabel(TextKey.PLAY.get(), FontStyle.MENU, 60, Color.WHITE, TextureAsset.RED_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2, 140);
        // Both buttons are centered in the panel at x = half the panel width minus half the button
        // width; play sits at y 140 and spectate below it at y 20.
        spectateButton = new ShadowLabel(TextKey.SPECTATE.get(), FontStyle.MENU, 60, Color.WHITE, TextureAsset.YELLOW_BUTTON.getRegion(), TextureAsset.PANEL.getRegion().getRegionWidth() / 2 - TextureAsset.YELLOW_BUTTON.getRegion().getRegionWidth() / 2, 20);

        // name, password, color labels
        this.nameLabel = new TextLabel(TextKey.NAME.get() + ":", FontStyle.MENU, 28, Palette.SHADE_MID_LIGHT, 205, TextureAsset.PANEL.getRegion().getRegionHeight() - 120);
        // Labels are right-aligned at x 205 and spaced 70 px apart (120, 190 and 260 below the
        // top); each underline starts at x 220, 15 px below its label.
        nameLabel.setAlign(Align.right);
        this.passwordLabel = new TextLabel(TextKey.PASSWORD.get() + ":", FontStyle.MENU, 28, Palette.SHADE_MID_LIGHT, 205, TextureAsset.PANEL.getRegion().getRegionHeight() - 190);
        passwordLabel.setAlign(Align.right);
        this.colorLabel = new TextLabel(TextKey.COLOR.get() + ":", FontStyle.MENU, 28, Palette.SHADE_MID_LIGHT, 205, TextureAsset.PANEL.getRegion().getRegionHeight() - 260);
        colorLabel.setAlign(Align.right);
        // The clan password row reuses the color row's height; only TEAM rooms add the color row
        // and only CLANHOUSE rooms add this one, so the two never share the panel.
        this.clanPasswordLabel = new TextLabel(TextKey.CLANHOUSE_PASSWORD.get() + ":", FontStyle.MENU, 28, Palette.SHADE_MID_LIGHT, 205, TextureAsset.PANEL.getRegion().getRegionHeight() - 260);
        clanPasswordLabel.setAlign(Align.right);

        // text lines
        this.nameLine = new TextureActor(TextureAsset.LINE.getRegion(), 220, TextureAsset.PANEL.getRegion().getRegionHeight() - 135);
        this.passwordLine = new TextureActor(TextureAsset.LINE.getRegion(), 220, TextureAsset.PANEL.getRegion().getRegionHeight() - 205);
        this.colorLine = new TextureActor(TextureAsset.LINE.getRegion(), 220, TextureAsset.PANEL.getRegion().getRegionHeight() - 275);
        this.clanPasswordLine = new TextureActor(TextureAsset.LINE.getRegion(), 220, TextureAsset.PANEL.getRegion().getRegionHeight() - 275);

        // text fields
        this.nameField = new PasswordField(PetriGame.getSettings().getNickname(), FontStyle.GAME, Palette.SHADE_DEEP, TextKey.ENTER_NICK.get());
        // Each field is 300 by 45 with its bottom center on the middle of its underline, so the
        // text sits on the line.
        this.nameField.setSize(300, 45);
        this.nameField.setPosition(nameLine.getX(Align.center), nameLine.getY(), Align.bottom);
        this.nameField.setAlignment(Align.center);
        // Pressing enter runs LoginTask on the name field, NameSubmitAction on the password field
        // and NameSubmitTask, keyed by this server's id, on the clan field.
        this.nameField.setSubmitAction(new LoginTask(nameField));
        // Each keystroke re-checks the password row and saves the typed nick.
        this.nameField.setTextFieldListener(new NameFieldListener(this));
        this.passwordField = new PasswordField(PetriGame.getSettings().getPassword(), FontStyle.GAME, Palette.SHADE_DEEP, TextKey.ENTER_PASSWORD.get(), true);
        this.passwordField.setSize(300, 45);
        this.passwordField.setPosition(passwordLine.getX(Align.center), passwordLine.getY(), Align.bottom);
        this.passwordField.setAlignment(Align.center);
        this.passwordField.setSubmitAction(new NameSubmitAction(passwordField));
        this.namePasswordToggle = new TextureActor(TextureAsset.SIGN_BLUE.getRegion());
        // The toggle sits 10 px right of the underline's end and 10 px above it, anchored at its
        // bottom-left corner and drawn 30 by 30.
        this.namePasswordToggle.setPosition(passwordLine.getX(Align.right) + 10, passwordLine.getY() + 10, Align.bottomLeft);
        this.namePasswordToggle.setSize(30, 30);
        this.namePasswordToggle.addPressAction(new NamePasswordToggleAction(this));
        // Shows the saved team color's name centered on the color line.
        this.teamNameLabel = new TextLabel(PetriGame.getSettings().getTeamColor().toString(), FontStyle.GAME, 32, Palette.SHADE_DEEP, colorLine.getX(Align.center), colorLine.getY());
        teamNameLabel.setAlign(Align.center);
        // Prefilled with the clan password saved for this server id, the same key that the join
        // actions write when joining.
        this.clanPasswordField = new PasswordField(PetriGame.getSettings().getClanPassword(server.getServerId()), FontStyle.GAME, Palette.SHADE_DEEP, TextKey.ENTER_CLAN_PASSWORD.get(), true);
        this.clanPasswordField.setSize(300, 45);
        this.clanPasswordField.setPosition(clanPasswordLine.getX(Align.center), clanPasswordLine.getY(), Align.bottom);
        this.clanPasswordField.setAlignment(Align.center);
        this.clanPasswordField.setSubmitAction(new NameSubmitTask(clanPasswordField, server.getServerId()));
        this.clanPasswordToggle = new TextureActor(TextureAsset.SIGN_BLUE.getRegion());
        this.clanPasswordToggle.setPosition(clanPasswordLine.getX(Align.right) + 10, clanPasswordLine.getY() + 10, Align.bottomLeft);
        this.clanPasswordToggle.setSize(30, 30);
        this.clanPasswordToggle.addPressAction(new ClanPasswordToggleAction(this));

        // dropdown button
        this.dropdownButton = new TextureActor(TextureAsset.DROPDOWN.getRegion(), nameLine.getX(Align.right), nameLine.getY());

        // skin list
        skinList = new AvatarButton(42, TextureAsset.PANEL.getRegion().getRegionHeight() - 148);

        // fill panel
        panel.addActor(skinTitle);
        // These rows are shared by every mode: skin title, both buttons and the name row.
        panel.addActor(playButton);
        panel.addActor(spectateButton);
        panel.addActor(nameLabel);
        panel.addActor(nameLine);
        panel.addActor(nameField);
        // Modes are matched by their ids: TEAM swaps skins for a color row, CLANHOUSE adds a clan
        // password row, and other modes get neither.
        if (!server.getMode().getName().equals("TEAM")) {
            panel.addActor(skinList);
        }
        if (server.getMode().getName().equals("TEAM")) {
            panel.addActor(colorLabel);
            panel.addActor(colorLine);
            panel.addActor(teamNameLabel);
        } else if (server.getMode().getId().equals("CLANHOUSE")) {
            panel.addActor(clanPasswordLabel);
            panel.addActor(clanPasswordLine);
            panel.addActor(clanPasswordField);
            panel.addActor(clanPasswordToggle);
        }
        // Must run after all four password row actors exist, since it adds or removes them from
        // the panel.
        updateFormVisibility();

        // dropdown button
        if (!PetriGame.getSettings().getSavedPasswords().isEmpty() || PetriGame.getProfile().getClanList() != null && PetriGame.getProfile().getClanList().size > 0) {
            panel.addActor(dropdownButton);
        }

        // info panel
        infoPanel = new TextureActor(TextureAsset.INFO_PANEL.getRegion(), camera.position.x - TextureAsset.INFO_PANEL.getRegion().getRegionWidth() / 2, camera.position.y - 620);
        // The info title reads as server info normally and as the player's task in challenge mode.
        this.titleText = TextKey.SERVER_INFO.get();
        if (PetriGame.getSettings().isChallengeMode()) {
            this.titleText = TextKey.YOUR_TASK.get();
        }
        TextLabel infoPanelTitle = new TextLabel(titleText, FontStyle.MENU, 40, Color.WHITE, TextureAsset.INFO_PANEL.getRegion().getRegionWidth() / 2, TextureAsset.INFO_PANEL.getRegion().getRegionHeight() - 60);
        infoPanelTitle.setAlign(Align.center);
        infoPanelTitle.setShadowed(true);

        // info texts
        String serverName = TextKey.SERVER_NAME.get() + ": " + server.getStats();
        // When the stats name matches the DQ server name, ignoring case, the name gets a [RED]
        // prefix; the same test later decides whether the DQ star is shown.
        if (server.getStats().equalsIgnoreCase(PetriGame.getItems().getDqServerName())) {
            serverName = TextKey.SERVER_NAME.get() + ": [RED]" + server.getStats();
        }
        // Info rows share x 205 and step down 30 px, from 95 to 245 below the info panel's top.
        TextLabel gameModeInfoLabel = new TextLabel(TextKey.MODE.get() + ": " + server.getMode().getName(), FontStyle.MENU, 24, Palette.SHADE_MID_DARK, 205, TextureAsset.INFO_PANEL.getRegion().getRegionHeight() - 95);
        TextLabel serverNameInfoLabel = new TextLabel(serverName, FontStyle.MENU, 24, Palette.SHADE_MID_DARK, 205, TextureAsset.INFO_PANEL.getRegion().getRegionHeight() - 125);
        TextLabel foodInfoLabel = new TextLabel(TextKey.FOOD.get() + ": " + server.getFood(), FontStyle.MENU, 24, Palette.SHADE_MID_DARK, 205, TextureAsset.INFO_PANEL.getRegion().getRegionHeight() - 155);
        TextLabel mapInfoLabel = new TextLabel(TextKey.MAP_SIZE.get() + ": " + server.getMap(), FontStyle.MENU, 24, Palette.SHADE_MID_DARK, 205, TextureAsset.INFO_PANEL.getRegion().getRegionHeight() - 185);
        TextLabel playersInfoLabel = new TextLabel(TextKey.PLAYERS_ONLINE.get() + ": " + server.getOnline() + "/" + server.getConnectLimit(), FontStyle.MENU, 24, Palette.SHADE_MID_DARK, 205, TextureAsset.INFO_PANEL.getRegion().getRegionHeight() - 215);
        TextLabel locationInfoLabel = new TextLabel(TextKey.LOCATION.get() + ": " + server.getLocation(), FontStyle.MENU, 24, Palette.SHADE_MID_DARK, 205, TextureAsset.INFO_PANEL.getRegion().getRegionHeight() - 245);
        // titleText now becomes the description body. In challenge mode it is the current level's
        // text, or its Russian text when the language is RU. Phase counts from 1, so phase 3 reads
        // serverInfos index 2.
        this.titleText = server.getDescription();
        if (PetriGame.getSettings().isChallengeMode()) {
            this.titleText = ((ChallengeLevel) serverInfos.get(selection.getPhase() - 1)).getText();
            if (PetriGame.getSettings().getLanguage() == Language.RU) {
                this.titleText = ((ChallengeLevel) serverInfos.get(selection.getPhase() - 1)).getTextRu();
            }
        }
        TextLabel descriptionInfoLabel = new TextLabel(titleText, FontStyle.MENU, 24, Palette.SHADE_LIGHT, 35, TextureAsset.INFO_PANEL.getRegion().getRegionHeight() - 295);
        // The description spans the panel width less a 35 px margin on each side, matching its x
        // of 35.
        descriptionInfoLabel.setWidth(TextureAsset.INFO_PANEL.getRegion().getRegionWidth() - 70);
        descriptionInfoLabel.setAlign(Align.center);
        // Lowers the label by its height minus one font size, so wrapped text grows downward from
        // its first line; for example, a height of 72 with font 24 lowers it by 48, and a single
        // line does not move.
        descriptionInfoLabel.setY(descriptionInfoLabel.getY() - descriptionInfoLabel.getHeight() + descriptionInfoLabel.getFontSize());

        // dq star and battle rating icons
        this.dqStar = new TextureActor(TextureAsset.DQ_FRONT_STAR.getRegion(), infoPanel.getWidth() - 580, infoPanel.getHeight() - 60);
        this.dqStar.setSize(40, 40);
        this.dqStar.addPressAction(new DqInfoAction(this));
        // The star ends up 45 px left of the server name label and 10 px below it, overriding the
        // position given at construction.
        this.dqStar.setPosition(serverNameInfoLabel.getX() - 45, serverNameInfoLabel.getY() - 10);

        TextureActor battleRating = new TextureActor(TextureAsset.BATTLE_RATING.getRegion(), 0, 0);
        battleRating.setSize(45, 45);
        battleRating.addPressAction(new ServerRatingAction(this));
        // Placed 180 px left of the server name label and 68 px above it; it stays hidden unless
        // the list check below matches.
        battleRating.setPosition(serverNameInfoLabel.getX() - 180, serverNameInfoLabel.getY() + 68);

        // description and statistics icons
        descriptionButton = new TextureActor(TextureAsset.SIGN_BLUE.getRegion(), infoPanel.getWidth() - 70, infoPanel.getHeight() - 60);
        // Description icon sits 70 px in from the info panel's right edge, statistics 60 px to its
        // left, both 60 px below the top.
        descriptionButton.setSize(50, 50);
        descriptionButton.addPressAction(new DescriptionAction(this));
        statisticsButton = new TextureActor(TextureAsset.STATISTICS.getRegion(), descriptionButton.getX() - 60, infoPanel.getHeight() - 60);
        statisticsButton.setSize(50, 50);
        statisticsButton.addPressAction(new StatisticsAction(this));

        // fill info panel
        infoPanel.addActor(infoPanelTitle);
        infoPanel.addActor(gameModeInfoLabel);
        infoPanel.addActor(serverNameInfoLabel);
        infoPanel.addActor(foodInfoLabel);
        infoPanel.addActor(mapInfoLabel);
        infoPanel.addActor(playersInfoLabel);
        infoPanel.addActor(locationInfoLabel);
        infoPanel.addActor(descriptionInfoLabel);
        infoPanel.addActor(descriptionButton);
        infoPanel.addActor(dqStar);
        infoPanel.addActor(battleRating);
        battleRating.setVisible(false);

        // The rating icon is shown only for servers whose lower-cased stats name appears in this
        // fixed list.
        if (Arrays.asList("hardcore1", "megasplit5k1", "crazysplit21", "overlimit1", "overlimit2", "special1", "special2", "russia", "fatboy48", "crazysplit1", "crazysplit20").contains(server.getStats().toLowerCase())) {
            battleRating.setVisible(true);
        }

        infoPanel.addActor(statisticsButton);

        // Hidden by default and shown only for the DQ server, by the same case-insensitive match
        // as the red name.
        dqStar.setVisible(false);
        if (server.getStats().equalsIgnoreCase(PetriGame.getItems().getDqServerName())) {
            dqStar.setVisible(true);
        }

        // side-by-side panel layout
        if (PetriGame.getGameplay().isLandscape()) {
            // In landscape the info panel starts at the screen center and is centered vertically,
            // lowered by half the title height. The form panel is then set left of center, with
            // its top-left corner at the info panel's top, so the two tops line up.
            infoPanel.setPosition(camera.position.x, camera.position.y - infoPanel.getHeight() / 2 - titleLabel.getHeight() / 2);
            panel.setPosition(camera.position.x - panel.getWidth(), infoPanel.getY(Align.top), Align.topLeft);
        }

        // Stage draws actors in the order they are added, so later ones draw over earlier ones.
        stage.addActor(titleLabel);
        stage.addActor(settingsButton);
        stage.addActor(backButton);
        stage.addActor(panel);
        stage.addActor(infoPanel);

        // team play notice for arena modes
        if (!PetriGame.getSettings().isTeamWarningAccepted() && (server.getMode().getId().equals("ARENA") || server.getMode().getId().equals("FATBOY-ARENA"))) {
            PetriGame.getWorld().showAlertWithButton(TextKey.TEAM_IS_DENIED.get(), TextKey.OK.get(), new TeamDeniedAction(this));
        }

        // Brings the base screen's version label above the panels added just before.
        versionLabel.toFront();

        // actions
        settingsButton.addPressAction(new MenuBackAction(this));
        dropdownButton.addPressAction(new DropdownAction(this));
        colorLine.addPressAction(new TeamLineAction(this));
        playButton.addPressAction(new PlayAction(this), true);
        spectateButton.addPressAction(new SpectateAction(this), true);
        backButton.addPressAction(new RoomBackAction(this));
    }

    @Override
    protected void updateGame() {
        // Challenge mode goes to the help screen. Otherwise the game mode view for this server's
        // mode opens, or the loading screen when BattleListView is in list mode. The two checks
        // exclude each other, so exactly one of these is shown.
        if (PetriGame.getSettings().isChallengeMode()) {
            PetriGame.getHud().showHelpScreen();
        }
        if (!PetriGame.getSettings().isChallengeMode()) {
            if (!BattleListView.listMode) {
                PetriGame.getHud().showGameMode(server.getMode(), false);
            } else {
                PetriGame.getHud().showLoadingScreen(false);
            }
        }
    }

    /**
     * Adds or removes the password field for a name.
     */
    final void updateFormVisibility() {
        // The password row is removed only when the inventory is loaded, has clans and the trimmed
        // name is not a member; in every other case, including before loading, it is shown.
        if (!PetriGame.getInventory().isMember(nameField.getText().trim().toString()) && PetriGame.getInventory().isLoaded() && PetriGame.getInventory().hasClans()) {
            passwordLabel.remove();
            passwordLine.remove();
            passwordField.remove();
            namePasswordToggle.remove();

            // set remembered password
            String password = (String) PetriGame.getSettings().getSavedPasswords().get(PetriGame.getSettings().getNickname());
            if (password != null) {
                passwordField.setText(password);
                PetriGame.getSettings().setPassword(password);
            }
        } else {
            // Re-adds the row each time the condition fails, so it reappears once the name matches
            // a member again.
            panel.addActor(passwordLabel);
            panel.addActor(passwordLine);
            panel.addActor(passwordField);
            panel.addActor(namePasswordToggle);
        }
        skinList.clearRegion();
    }
}
