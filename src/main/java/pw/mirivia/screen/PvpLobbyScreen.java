/*
 * Builds the PVP lobby: three scroll panels, a chat panel, two find buttons, a points readout and
 * navigation icons. initUi wires every press action and listener. It then places the actors for
 * wide or narrow layout, with wide further split by the compact setting, and adds them to the
 * stage. The panel builders are queued, and the points readout is updated directly. disposeStage
 * undoes the input attachment made in initUi and drops any pending match.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.GameViewport;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.network.PvpRoomInfo;
import pw.mirivia.ui.ChatPanel;
import pw.mirivia.ui.ScrollPanel;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class PvpLobbyScreen extends BaseScreen {
    private ShadowLabel backButton;
    /**
     * Starts with the lobby title text; initUi recolours it for the dark or light theme.
     */
    private ShadowLabel titleLabel = new ShadowLabel(TextKey.PVP_LOBBY.getText(), FontStyle.MENU, 40.0F, Palette.SHADE_DEEP, TextureAsset.GLOW.getRegion());
    ShadowLabel findMatchButton;
    ShadowLabel findStakeButton;
    private TextureActor settingsIcon;
    ScrollPanel onlinePanel;
    ScrollPanel topPanel;
    ScrollPanel serverPanel;
    ChatPanel playerList;
    private static Color pointsColor = new Color(-5303809);
    /**
     * Set and cleared through setPendingMatch and clearPendingMatch, and reset by disposeStage.
     */
    PvpRoomInfo pendingMatch;
    private TextureActor greenPtsIcon;
    private TextureActor coinIcon;
    private TextureActor bluePtsIcon;
    private TextLabel pointsLabel;

    /**
     * Only creates actors; positions and actions come in initUi. The coin is fixed at 50x50, and
     * updatePointsDisplay uses its width to place the number after it.
     */
    public PvpLobbyScreen() {
        this.titleLabel.disableShadow();
        this.backButton = new ShadowLabel("<", FontStyle.MENU, 60.0F, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion());
        this.settingsIcon = new TextureActor(TextureAsset.SETTINGS.getRegion());
        this.onlinePanel = new ScrollPanel(TextureAsset.PVP_PANEL.getRegion(), TextKey.PLAYERS_ONLINE_LOBBY);
        this.topPanel = new ScrollPanel(TextureAsset.PVP_PANEL.getRegion(), TextKey.PVP_TOP);
        this.serverPanel = new ScrollPanel(TextureAsset.PVP_PANEL.getRegion(), TextKey.PVP_SERVER_ONLINE);
        this.playerList = new ChatPanel();
        this.findMatchButton = new ShadowLabel(TextKey.PVP_FIND_NEW_MATCH.getText(), FontStyle.MENU, 32.0F, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
        this.findStakeButton = new ShadowLabel(TextKey.PVP_FIND_NEW_MATCH_STAKE.getText(), FontStyle.MENU, 32.0F, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion());
        this.greenPtsIcon = new TextureActor(TextureAsset.PVP_PTS_GREEN.getRegion(), 0.0F, 0.0F);
        this.bluePtsIcon = new TextureActor(TextureAsset.PVP_PTS_BLUE.getRegion(), 0.0F, 0.0F);
        this.pointsLabel = new TextLabel("0", FontStyle.MENU_ROUNDED, 46.0F, pointsColor, 0.0F, 0.0F);
        this.coinIcon = new TextureActor(TextureAsset.DONATE_COIN4.getRegion(), 0.0F, 0.0F);
        this.coinIcon.setSize(50.0F, 50.0F);
    }

    @Override
    public final void initUi() {
        // The session is started before the base setup and before the queued builders read its
        // chat log, rankings and balance.
        PetriGame.getAssets().startSession();
        super.initUi();
        // Paired with removeInput in disposeStage.
        PetriGame.getLogger().attachInput(this.stage);
        this.backButton.addPressAction(new LobbyBackTask(this));
        this.settingsIcon.addPressAction(new SettingsClickTask(this));
        this.onlinePanel.addListener(new OnlinePanelClickListener(this));
        this.topPanel.addListener(new TopPanelClickListener(this));
        this.playerList.addListener(new PlayerListClickListener(this));
        this.serverPanel.addListener(new ServerPanelClickListener(this));
        this.findMatchButton.addPressAction(new FindMatchClickTask(this));
        this.findStakeButton.addPressAction(new FindStakeClickTask(this));
        this.greenPtsIcon.addPressAction(new GreenPointsClickTask(this));
        this.bluePtsIcon.addPressAction(new DonateTask(this));
        this.titleLabel.setPosition(0.0F, this.camera.viewportHeight - 100.0F);
        this.titleLabel.setSize(this.camera.viewportWidth, 100.0F);
        // Dark theme gives a black title, and light theme uses the viewport background colour. Any
        // other theme keeps the constructor's colour.
        if(PetriGame.getSettings().isDarkTheme()) {
            this.titleLabel.setColor(Color.BLACK);
        } else if(PetriGame.getSettings().isLightTheme()) {
            ShadowLabel title = this.titleLabel;
            title.setColor(GameViewport.getBackgroundColor());
        }

        // The back button sits 15 px from the left, with its top 20 px below the screen top,
        // measured from the texture's region height.
        this.backButton.setPosition(15.0F, this.camera.viewportHeight - (float)TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20.0F);
        this.settingsIcon.setSize(65.0F, 65.0F);
        this.settingsIcon.setPosition(this.camera.viewportWidth - this.settingsIcon.getWidth() - 10.0F, this.camera.viewportHeight - this.settingsIcon.getHeight() - 20.0F);
        // These four placements are provisional, because updatePointsDisplay at the end of initUi
        // repositions all of them.
        this.greenPtsIcon.setPosition(this.camera.viewportWidth - this.playerList.getWidth() - 10.0F, this.camera.viewportHeight - this.greenPtsIcon.getHeight() - 120.0F);
        this.bluePtsIcon.setPosition(this.camera.viewportWidth - this.playerList.getWidth() + 50.0F, this.camera.viewportHeight - this.bluePtsIcon.getHeight() - 120.0F);
        this.coinIcon.setPosition(this.camera.viewportWidth - this.playerList.getWidth() - 60.0F, this.camera.viewportHeight - this.greenPtsIcon.getHeight() - 120.0F);
        this.pointsLabel.setPosition(this.camera.viewportWidth - this.playerList.getWidth() - 60.0F, this.camera.viewportHeight - this.greenPtsIcon.getHeight() - 120.0F);
        // Keyboard and scroll focus go to the chat panel, so typing and wheel scrolling reach it
        // without a click.
        this.stage.setKeyboardFocus(this.playerList);
        this.stage.setScrollFocus(this.playerList.getScrollPane());
        this.findMatchButton.setPosition(this.camera.position.x - 230.0F, 0.0F, Align.bottom);
        this.findStakeButton.setPosition(this.camera.position.x + 230.0F, 0.0F, Align.bottom);
        // Both find buttons stay locked until the session is logged in.
        this.findMatchButton.setLocked(!PetriGame.getAssets().getSession().isLoggedIn());
        this.findStakeButton.setLocked(!PetriGame.getAssets().getSession().isLoggedIn());
        if(PetriGame.getGameplay().isWide()) {
            int offset = 0;
            // An offset of 70 moves the chat panel, and later the points row, 70 px right in the
            // non-compact wide layout.
            if(!PetriGame.getSettings().isCompactLayout())
                offset = 70;

            // Wide layout stacks the three panels with their right edges at the screen centre,
            // leaving 10 px gaps when the panels share a height.
            this.onlinePanel.setPosition(this.camera.position.x - this.onlinePanel.getWidth(), this.titleLabel.getY() - this.onlinePanel.getHeight() - 10.0F);
            this.topPanel.setPosition(this.camera.position.x - this.topPanel.getWidth(), this.onlinePanel.getY() - this.onlinePanel.getHeight() - 10.0F);
            this.serverPanel.setPosition(this.camera.position.x - this.serverPanel.getWidth(), this.topPanel.getY() - this.topPanel.getHeight() - 10.0F);
            // Both branches keep the chat panel's top edge at viewportHeight - 169. Compact uses y
            // = h - 634 with height 465, and non-compact uses h - 574 with 405. layoutContent
            // follows each resize so the content matches the new height.
            this.playerList.setPosition(this.camera.viewportWidth - this.playerList.getWidth() - 80.0F + (float)offset, this.camera.viewportHeight - 634.0F);
            this.playerList.setHeight(465.0F);
            this.playerList.layoutContent();
            if(!PetriGame.getSettings().isCompactLayout()) {
                this.playerList.setPosition(this.camera.viewportWidth - this.playerList.getWidth() - 80.0F + (float)offset, this.camera.viewportHeight - 574.0F);
                this.playerList.setHeight(405.0F);
                this.playerList.layoutContent();
            }

            // Compact wide buttons are 400x100 at centre ±230. Positions are reapplied after the
            // width change because bottom alignment centres on the current width. The non-compact
            // override sets width 280 and font 22, and moves the buttons to centre +130 and +430,
            // 10 px up.
            this.findStakeButton.setWidth(400.0F);
            this.findMatchButton.setWidth(400.0F);
            this.findMatchButton.setPosition(this.camera.position.x - 230.0F, 0.0F, Align.bottom);
            this.findStakeButton.setPosition(this.camera.position.x + 230.0F, 0.0F, Align.bottom);
            this.findStakeButton.setFontSize(32.0F);
            this.findMatchButton.setFontSize(32.0F);
            this.findStakeButton.setHeight(100.0F);
            this.findMatchButton.setHeight(100.0F);
            if(!PetriGame.getSettings().isCompactLayout()) {
                this.findStakeButton.setWidth(280.0F);
                this.findMatchButton.setWidth(280.0F);
                this.findStakeButton.setFontSize(22.0F);
                this.findMatchButton.setFontSize(22.0F);
                this.findMatchButton.setPosition(this.camera.position.x + 130.0F, 10.0F, Align.bottom);
                this.findStakeButton.setPosition(this.camera.position.x + 430.0F, 10.0F, Align.bottom);
            }
        } else {
            // Narrow layout centres every panel and places each one panel-height lower but 20 px
            // up, so neighbours of equal height overlap by 20 px.
            this.onlinePanel.setPosition(this.camera.position.x - this.onlinePanel.getWidth() / 2.0F, this.titleLabel.getY() - this.onlinePanel.getHeight() - 60.0F);
            this.topPanel.setPosition(this.camera.position.x - this.topPanel.getWidth() / 2.0F, this.onlinePanel.getY() - this.onlinePanel.getHeight() + 20.0F);
            this.serverPanel.setPosition(this.camera.position.x - this.serverPanel.getWidth() / 2.0F, this.topPanel.getY() - this.topPanel.getHeight() + 20.0F);
            // The chat panel gets a fixed 600x400 size here and hangs below the server panel with
            // the same 20 px overlap.
            this.playerList.setSize(600.0F, 400.0F);
            this.playerList.setPosition(this.camera.position.x - this.playerList.getWidth() / 2.0F, this.serverPanel.getY() - this.playerList.getHeight() + 20.0F);
            this.playerList.layoutContent();
            this.findStakeButton.setWidth(280.0F);
            this.findMatchButton.setWidth(280.0F);
            // The 280-wide buttons start 10 and 310 px from the chat panel's left edge, which
            // leaves 20 px between them.
            this.findMatchButton.setPosition(this.camera.position.x - this.playerList.getWidth() / 2.0F + 10.0F, 0.0F);
            this.findStakeButton.setPosition(this.camera.position.x - this.playerList.getWidth() / 2.0F + 310.0F, 0.0F);
            this.findStakeButton.setFontSize(24.0F);
            this.findMatchButton.setFontSize(24.0F);
            this.findStakeButton.setHeight(50.0F);
            this.findMatchButton.setHeight(50.0F);
        }

        PetriGame.getGameplay().resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        PetriGame.getWorld().bringToFront();
        // Actors are drawn in the order they are added; the chat panel is lifted to the front
        // again at the end of initUi.
        this.stage.addActor(this.titleLabel);
        this.stage.addActor(this.backButton);
        this.stage.addActor(this.settingsIcon);
        this.stage.addActor(this.onlinePanel);
        this.stage.addActor(this.topPanel);
        this.stage.addActor(this.serverPanel);
        this.stage.addActor(this.playerList);
        this.stage.addActor(this.findMatchButton);
        this.stage.addActor(this.findStakeButton);
        this.stage.addActor(this.greenPtsIcon);
        this.stage.addActor(this.bluePtsIcon);
        this.stage.addActor(this.pointsLabel);
        this.stage.addActor(this.coinIcon);
        // The builders are only queued, so the panels fill on a later render pass, while
        // updatePointsDisplay runs at once.
        this.refreshLobbyStats();
        this.refreshTopRanking();
        this.refreshPlayerList(true);
        this.updatePointsDisplay();
        this.playerList.toFront();
    }

    /**
     * Each refresh method only queues its builder with Tasks.postToRender. Here updateScroll is
     * passed through to PlayerListScrollTask.
     */
    public final void refreshPlayerList(boolean updateScroll) {
        Tasks.postToRender(new PlayerListBuilder(this, updateScroll));
    }
    public final void refreshTopRanking() {
        Tasks.postToRender(new RankingBuilder(this));
    }
    public final void refreshServerPanel() {
        Tasks.postToRender(new OutgoingCallsRefresher(this));
    }
    public final void refreshLobbyStats() {
        Tasks.postToRender(new IncomingCallsRefresher(this));
    }

    @Override
    public final void render(float delta) {
        // Any Exception from the base render is caught and discarded without logging, so it never
        // leaves this method.
        try {
            super.render(delta);
        } catch (Exception ignored) {
        }

    }

    @Override
    public final void disposeStage() {
        PetriGame.getLogger().removeInput(this.stage);
        // A reopened lobby therefore starts with no pending match.
        this.pendingMatch = null;
    }

    /**
     * Passing true locks both find buttons and false unlocks them, whatever the login state.
     */
    public final void setFindButtonsEnabled(boolean searching) {
        this.findMatchButton.setLocked(searching);
        this.findStakeButton.setLocked(searching);
    }

    public final void clearPendingMatch() {
        this.pendingMatch = null;
    }

    public final void setPendingMatch(PvpRoomInfo match) {
        this.pendingMatch = match;
    }

    @Override
    protected final void updateGame() {
        // Run by the back button: it hides the loading screen and cancels the session's match
        // search.
        PetriGame.getHud().showLoadingScreen(false);
        PetriGame.getAssets().getSession().cancelSearch();
    }

    public final void updatePointsDisplay() {
        // The balance text is set before placement, because the green and blue icons are
        // positioned from pointsLabel.measureWidth().
        int points = PetriGame.getAssets().getSession().getPvpBalance();

        // In wide layout the coin starts 20 px right of the chat panel's left edge. With the 50 px
        // coin, the number starts 10 px after it, the green icon 10 px after the number and the
        // blue icon 10 px after the green one. The number sits 10 px above the icons.
        if(PetriGame.getGameplay().isWide()) {
            int offset = 0;
            if(!PetriGame.getSettings().isCompactLayout())
                offset = 70;

            this.coinIcon.setPosition(this.camera.viewportWidth - this.playerList.getWidth() - 60.0F + (float)offset, this.camera.viewportHeight - this.greenPtsIcon.getHeight() - 120.0F);
            this.pointsLabel.setText(String.valueOf(points));
            this.pointsLabel.setPosition(this.camera.viewportWidth - this.playerList.getWidth() - 50.0F + this.coinIcon.getWidth() + (float)offset, this.camera.viewportHeight - this.greenPtsIcon.getHeight() - 110.0F);
            this.greenPtsIcon.setPosition(this.camera.viewportWidth - this.playerList.getWidth() - 40.0F + this.coinIcon.getWidth() + this.pointsLabel.measureWidth() + (float)offset, this.camera.viewportHeight - this.greenPtsIcon.getHeight() - 120.0F);
            this.bluePtsIcon.setPosition(this.camera.viewportWidth - this.playerList.getWidth() - 40.0F + this.coinIcon.getWidth() + this.pointsLabel.measureWidth() + this.greenPtsIcon.getWidth() + 10.0F + (float)offset, this.camera.viewportHeight - this.greenPtsIcon.getHeight() - 120.0F);
        } else {
            // Narrow layout starts 10 px right of the chat panel's left edge and packs coin,
            // number and green icon with no gaps. The blue icon follows after 10 px, and the row
            // sits 10 px higher than in wide layout.
            this.coinIcon.setPosition(this.camera.position.x - this.playerList.getWidth() / 2.0F + 10.0F, this.camera.viewportHeight - this.greenPtsIcon.getHeight() - 110.0F);
            this.pointsLabel.setText(String.valueOf(points));
            this.pointsLabel.setPosition(this.camera.position.x - this.playerList.getWidth() / 2.0F + 10.0F + this.coinIcon.getWidth() + 0.0F, this.camera.viewportHeight - this.greenPtsIcon.getHeight() - 100.0F);
            this.greenPtsIcon.setPosition(this.camera.position.x - this.playerList.getWidth() / 2.0F + 10.0F + this.coinIcon.getWidth() + this.pointsLabel.measureWidth() + 0.0F, this.camera.viewportHeight - this.greenPtsIcon.getHeight() - 110.0F);
            this.bluePtsIcon.setPosition(this.camera.position.x - this.playerList.getWidth() / 2.0F + 10.0F + this.coinIcon.getWidth() + this.pointsLabel.measureWidth() + this.greenPtsIcon.getWidth() + 10.0F + 0.0F, this.camera.viewportHeight - this.greenPtsIcon.getHeight() - 110.0F);
        }

    }
}
