/*
 * Builds the statistics menu as a scene2d stage of labels and icons, with four centred buttons, a
 * title, a back arrow, a settings icon and an online-text label. Each button is bound to a small
 * Runnable that switches to another screen or opens a web page. A vertically scrolling pane over
 * an empty table is laid out, and its scroll offset is kept in a static field, so the position
 * carries over to later instances. The constructor decides whether that offset is reset. initUi
 * restores the offset and render records it.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.GameViewport;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class StatsScreen extends BaseScreen {

    private TextureActor settingsButton;
    private TextureActor modeNewIcon;
    private ShadowLabel backButton, titleLabel;
    private TextLabel usernameLabel;
    private ScrollPane scrollPane;
    private Table contentTable;
    // Scroll position kept between openings of the screen
    private static float savedScroll = 0;

    /**
     * Passing false keeps the offset from an earlier instance, so reopening the screen returns to
     * where the user left it.
     */
    public StatsScreen(final boolean scrollTopWhenOpen) {
        super();
        if (scrollTopWhenOpen) savedScroll = 0;
    }

    @Override
    public final void initUi() {
        super.initUi();

        // Placed 15 px from the left edge, with its top 20 px below the top of the viewport.
        backButton = new ShadowLabel("<", FontStyle.MENU, 60, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(), 15, camera.viewportHeight - TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20);
        titleLabel = new ShadowLabel(TextKey.CHOOSE_RATING.get(), FontStyle.MENU, 40, Palette.SHADE_DEEP, TextureAsset.GLOW.getRegion(), 0, camera.viewportHeight - 100);

        titleLabel.disableShadow();
        titleLabel.setSize(camera.viewportWidth, 100);

        // The light theme wins over the coloured one; with neither theme set, the title keeps
        // Palette.SHADE_DEEP.
        if (PetriGame.getSettings().isLightTheme()) {
            titleLabel.setColor(Color.BLACK);
        } else if (PetriGame.getSettings().isColoredTheme()) {
            titleLabel.setColor(GameViewport.getBackgroundColor());
        }

        settingsButton = new TextureActor(TextureAsset.SETTINGS.getRegion());
        settingsButton.setSize(65, 65);
        // Anchored at the top-right corner, inset 10 px from the right and 20 px from the top.
        settingsButton.setPosition(camera.viewportWidth - settingsButton.getWidth() - 10, camera.viewportHeight - settingsButton.getHeight() - 20);

        // Centred horizontally on the camera, sitting just below the bottom edge at y = -4.
        usernameLabel = new TextLabel(PetriGame.getAssets().getOnlineText(), FontStyle.MENU, 28, Palette.SHADE_MID_DARK, camera.position.x, -4);
        usernameLabel.setAlign(Align.center);

        backButton.addPressAction(new BackAction(this));
        settingsButton.addPressAction(new SettingsAction(this));

        // Buttons are centred on the camera and step down by 100 px. With a viewport height of 800
        // they sit at y 600, 500, 400 (battle rating) and 300 (records), so records is lowest even
        // though it is built before battle rating.
        ShadowLabel accountLevelsButton = new ShadowLabel(TextKey.ACCOUNT_LEVELS_TOP.get(), FontStyle.MENU, 32, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, camera.viewportHeight - 100 - 100);
        ShadowLabel topDonatorsButton = new ShadowLabel(TextKey.TOP_DONATORS.get(), FontStyle.MENU, 32, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, camera.viewportHeight - 100 - 200);
        ShadowLabel recordsButton = new ShadowLabel(TextKey.RECORDS.get(), FontStyle.MENU, 32, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, camera.viewportHeight - 100 - 400);
        ShadowLabel battleRatingButton = new ShadowLabel(TextKey.BATTLE_RATING.get(), FontStyle.MENU, 32, Color.WHITE, TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x - TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2, camera.viewportHeight - 100 - 300);

        TextureActor battleRatingIcon = new TextureActor(TextureAsset.BATTLE_RATING.getRegion());
        battleRatingIcon.setSize(64, 64);
        // The icon sits 60 px left of the battle-rating button's x and 20 px above its y.
        battleRatingIcon.setPosition(battleRatingButton.getX() - 60, battleRatingButton.getY() + 20);

        modeNewIcon = new TextureActor(TextureAsset.MODE_NEW.getRegion());
        modeNewIcon.setSize(64, 64);
        // Overlaps the button's right end, 40 px in from its edge and 45 px up.
        modeNewIcon.setPosition(battleRatingButton.getX() + battleRatingButton.getWidth() - 40, battleRatingButton.getY() + 45);
        modeNewIcon.toFront();
        modeNewIcon.setVisible(true);

        // Actors are drawn in the order they are added, so modeNewIcon is drawn over the
        // battle-rating button. The title and header controls come later and are drawn on top.
        stage.addActor(accountLevelsButton);
        stage.addActor(topDonatorsButton);
        stage.addActor(recordsButton);
        stage.addActor(battleRatingButton);
        stage.addActor(battleRatingIcon);
        stage.addActor(modeNewIcon);

        stage.addActor(titleLabel);
        stage.addActor(backButton);
        stage.addActor(settingsButton);
        stage.addActor(usernameLabel);

        accountLevelsButton.addPressAction(new AccountLevelsAction(this));
        topDonatorsButton.addPressAction(new TopDonatorsAction(this));
        recordsButton.addPressAction(new RecordsAction(this));
        battleRatingButton.addPressAction(new BattleRatingAction(this));

        contentTable = new Table();
        contentTable.top();

        scrollPane = new ScrollPane(contentTable);
        // The pane starts 30 px above the bottom and leaves the top 300 px of the viewport free;
        // only vertical scrolling is enabled.
        scrollPane.setBounds(0, 30, camera.viewportWidth, camera.viewportHeight - 300);
        scrollPane.setScrollingDisabled(true, false);
        // Layout must run before setScrollY so the pane knows its scroll limits; otherwise the
        // saved offset could be clamped to zero.
        scrollPane.layout();
        scrollPane.setScrollY(savedScroll);
        // Snaps the visual position to the restored offset at once instead of animating it from
        // the top.
        scrollPane.updateVisualScroll();
    }

    @Override
    public final void render(final float delta) {
        super.render(delta);
        // Only nonzero offsets are stored, so the value is returned to zero only through the
        // constructor flag.
        if (scrollPane.getScrollY() != 0) savedScroll = scrollPane.getScrollY();
    }

    @Override
    protected final void updateGame() {
        // Leaving this screen goes back to the main menu.
        PetriGame.getHud().showMainScreen();
    }
}
