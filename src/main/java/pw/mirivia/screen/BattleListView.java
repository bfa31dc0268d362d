/*
 * Builds the game-mode menu: a header of back, settings, challenges and daily-quest star controls
 * above a vertically scrolling table of either mode buttons or a list view. The static listMode
 * flag picks which builder fills the table, and SwitchToModesTask and SwitchToListTask flip it,
 * swap the tab dimming and rebuild. Both builders are posted to the render thread, so initUi
 * returns before any rows exist. The static scrollPosition outlives the screen unless the
 * constructor gets newCycle, and render resets the star's press action every frame from the
 * daily-quest server name.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class BattleListView extends BaseScreen {
    /**
     * Static, so the chosen tab carries over to new instances; initUi reads it to set the tab
     * dimming and to pick the builder.
     */
    public static boolean listMode = false;
    /**
     * Last non-zero vertical offset, shared by all instances; render stores it and initUi restores
     * it.
     */
    static float scrollPosition;
    ShadowLabel modesButton;
    ShadowLabel listButton;
    /**
     * Star placed beside the row of the daily-quest server's mode; ScrollState creates it and
     * render shows or hides it.
     */
    public TextureActor selectedMarker;
    /**
     * Read once at construction; ScrollState casts each entry to GameModeInfo.
     */
    Array gameEntries = PetriGame.getItems().getGameModes();
    ScrollPane scrollPane;
    Table table;
    private TextureActor settingsButton;
    private TextureActor starButton;
    private ShadowLabel backButton;
    private ShadowLabel titleLabel;
    private ShadowLabel challengesButton;
    private TextLabel nameLabel;

    /**
     * True zeros the shared offset so the list opens at the top; false keeps the previous offset.
     */
    public BattleListView(boolean newCycle) {
        if (newCycle) {
            scrollPosition = 0.0f;
        }
    }

    @Override
    public final void initUi() {
        super.initUi();

        // Top-left corner, 15 px in and 20 px down: for a 100 px high region on an 800 px
        // viewport, y is 680.
        backButton = new ShadowLabel("<", FontStyle.MENU, 60.0f, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(),
                15.0f, camera.viewportHeight - TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20.0f);
        // A full-width band over the top 100 px; dark theme makes the text black, light theme uses
        // the gameplay background colour, and other themes keep SHADE_DEEP.
        titleLabel = new ShadowLabel(TextKey.CHOOSE_GAME_MODE.a(), FontStyle.MENU, 40.0f, Palette.SHADE_DEEP,
                TextureAsset.GLOW.getRegion(), 0.0f, camera.viewportHeight - 100.0f);
        titleLabel.disableShadow();
        titleLabel.setSize(camera.viewportWidth, 100.0f);
        if (PetriGame.getSettings().isDarkTheme()) {
            titleLabel.setColor(Color.BLACK);
        } else if (PetriGame.getSettings().isLightTheme()) {
            titleLabel.setColor(PetriGame.getGameplay().getBackgroundColor());
        }
        settingsButton = new TextureActor(TextureAsset.SETTINGS.getRegion());
        settingsButton.setSize(65.0f, 65.0f);
        // Right edge 10 px in, top 20 px down: on a 1280x800 viewport the 65 px square sits at
        // (1205, 715).
        settingsButton.setPosition((camera.viewportWidth - settingsButton.getWidth()) - 10.0f,
                (camera.viewportHeight - settingsButton.getHeight()) - 20.0f);

        nameLabel = new TextLabel(PetriGame.getAssets().getOnlineText(), FontStyle.MENU, 28.0f, Palette.SHADE_MID_DARK,
                camera.position.x,
                -4.0f);
        // Alignment 1 is libGDX Align.center, so the text centres on camera.position.x, just below
        // the bottom edge.
        nameLabel.setAlign(1);
        backButton.addPressAction(new GameModeBackAction(this));
        settingsButton.addPressAction(new OpenSettingsTask(this));
        String challengesTitle = TextKey.CHALLENGES.a();
        challengesButton = new ShadowLabel(challengesTitle, FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.GREEN_BUTTON.getRegion());
        challengesButton.setSize(450.0f, 60.0f);
        // With Align.top, x is the button's centre and y its top edge: on 1280x800 the 450x60
        // button spans x 370 to 820, top at 690, centred 45 px left of the middle.
        challengesButton.setPosition((camera.viewportWidth / 2.0f) - 45.0f, (camera.viewportHeight - 110.0f), Align.top);
        // Exactly one of the two actions is attached, chosen by login state when initUi runs.
        if (PetriGame.getProfile().isLoggedIn()) {
            challengesButton.addPressAction(new OpenChallengesTask(this));
        }
        if (!PetriGame.getProfile().isLoggedIn()) {
            challengesButton.addPressAction(new ChallengesLockedTask(this));
        }

        // The coin sticks out 10 px left of and 5 px below the button's corner; it is added to the
        // stage after the button, so it draws over it.
        TextureActor infoImage;
        (infoImage = new TextureActor(TextureAsset.DONATE_COIN2.getRegion(),
                challengesButton.getX() - 10.0f, challengesButton.getY() - 5.0f)).toFront();
        infoImage.setSize(65.0f, 65.0f);
        infoImage.addPressAction(new ChallengesInfoTask(this));
        // The star sits against the button's right edge; render replaces its action and texture
        // every frame.
        starButton = new TextureActor(TextureAsset.DQ_FRONT_STAR64.getRegion(), challengesButton.getRight(),
                challengesButton.getY());

        modesButton = new ShadowLabel(TextKey.MODES.a(), FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.RED_BUTTON.getRegion());
        modesButton.disableShadow();
        modesButton.setSize(240.0f, 60.0f);
        // The centres are vw/2 minus and plus 145 (half of 240, plus 25), which leaves a 50 px gap
        // between the tabs; both tops are at vh-180.
        modesButton.setPosition((camera.viewportWidth / 2.0f) - (modesButton.getWidth() / 2.0f) - 25.0f,
                (camera.viewportHeight - 180.0f), Align.top);
        // The tab for the current view is dimmed: in mode view modesButton is dimmed and
        // listButton is not.
        modesButton.setDimmed(listMode ? false : true);
        modesButton.addPressAction(new SwitchToModesTask(this));

        listButton = new ShadowLabel(TextKey.LIST.a(), FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.RED_BUTTON.getRegion());
        listButton.disableShadow();
        listButton.setSize(240.0f, 60.0f);
        listButton.setPosition((camera.viewportWidth / 2.0f) + (listButton.getWidth() / 2.0f) + 25.0f,
                (camera.viewportHeight - 180.0f), Align.top);
        listButton.setDimmed(listMode);
        // The loading flag is read once, when the UI is built.
        listButton.addPressAction(new SwitchToListTask(this), PetriGame.getItems().isLoading());

        stage.addActor(titleLabel);
        stage.addActor(backButton);
        stage.addActor(settingsButton);
        stage.addActor(modesButton);
        stage.addActor(listButton);
        stage.addActor(nameLabel);
        stage.addActor(challengesButton);
        stage.addActor(infoImage);
        stage.addActor(starButton);

        // Rows are added later on the render thread, so this table is still empty when initUi
        // ends.
        table = new Table();
        table.top();

        if (listMode) {
            buildListTable(false);
        } else {
            buildModeTable(false);
        }

        scrollPane = new ScrollPane(table);
        // The pane spans y 30 to vh-270, leaving 30 px below the tabs, whose bottom edge is at
        // vh-240; horizontal scrolling is off and vertical scrolling is on.
        scrollPane.setBounds(0.0f, 30.0f, camera.viewportWidth, (camera.viewportHeight - 300.0f));
        scrollPane.setScrollingDisabled(true, false);
        // Layout sets the scroll limits that setScrollY clamps to; updateVisualScroll jumps to the
        // offset at once instead of easing to it.
        scrollPane.layout();
        scrollPane.setScrollY(scrollPosition);
        scrollPane.updateVisualScroll();
        stage.addActor(scrollPane);
        stage.setScrollFocus(scrollPane);

    }

    void buildModeTable(boolean animate) {
        Tasks.postToRender(new ScrollState(this, animate));
    }

    final void buildListTable(boolean animate) {
        Tasks.postToRender(new BattleListBuilder(this, animate));
    }

    @Override
    public final void render(float f) {
        super.render(f);
        // A zero reading never overwrites the saved offset, so frames before the rows exist don't
        // reset it.
        if (scrollPane.getScrollY() != 0.0f) {
            scrollPosition = scrollPane.getScrollY();
        }
        // Listeners are rebuilt each frame so the star's action follows the current daily-quest
        // server name.
        starButton.clearListeners();
        starButton.addPressAction(new StartSelectedGameTask(this));
        starButton.setRegion(TextureAsset.DQ_FRONT_STAR64.getRegion());
        if (selectedMarker != null) {
            selectedMarker.setVisible(true);
        }
        // An empty server name hides the marker, greys the star and adds the ended-quest dialog
        // action next to the start action.
        if (PetriGame.getItems().getDqServerName().length() == 0) {
            if (selectedMarker != null) {
                selectedMarker.setVisible(false);
            }
            starButton.setRegion(TextureAsset.DQ_FRONT_STAR64BW.getRegion());
            starButton.addPressAction(new DailyQuestEndedDialogTask(this));
        }
    }

    /**
     * The back destination, reached through GameModeBackAction.
     */
    @Override
    protected final void updateGame() {
        PetriGame.getHud().showMainScreen();
    }
}
