/*
 * Shows a fixed server menu: a header with back and settings controls, and eleven hard-coded
 * server buttons stacked one per row in a vertically scrolling table. Each button gets its own
 * Runnable action, and the header actions plus updateGame, which opens the credits screen, handle
 * navigation. Like BattleListView, it keeps a static scroll offset that outlives the screen unless
 * the constructor gets newCycle; initUi restores the offset and render updates it. Unlike that
 * screen, the table is filled directly inside initUi, so the rows exist before the pane is laid
 * out.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import pw.mirivia.core.PetriGame;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class GameSelectScreen extends BaseScreen {
    /**
     * Static, so every instance shares the offset and it outlives each one; render stores only
     * non-zero values, and the constructor zeros it when given newCycle.
     */
    private static float scrollPosition;
    private TextureActor settingsButton;
    private ShadowLabel backButton;
    private ShadowLabel titleLabel;
    private TextLabel nameLabel;
    private ScrollPane scrollPane;
    private Table table;

    /**
     * True sends the list back to the top on the next initUi; false restores the user's last
     * position.
     */
    public GameSelectScreen(boolean newCycle) {
        if (newCycle) {
            scrollPosition = 0.0f;
        }
    }

    @Override
    public final void initUi() {
        super.initUi();

        // Top-left back button: x is 15, and y puts its top edge 20 px under the top of the
        // viewport.
        backButton = new ShadowLabel("<", FontStyle.MENU, 60.0f, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(),
                15.0f, camera.viewportHeight - TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20.0f);
        // A full-width band over the top 100 px; dark theme makes the text black, light theme
        // takes the gameplay background colour, and other themes keep SHADE_DEEP.
        titleLabel = new ShadowLabel(TextKey.CHOOSE_SERVER.a(), FontStyle.MENU, 40.0f,
                Palette.SHADE_DEEP, TextureAsset.GLOW.getRegion(), 0.0f,
                camera.viewportHeight - 100.0f);
        titleLabel.disableShadow();
        titleLabel.setSize(camera.viewportWidth, 100.0f);
        if (PetriGame.getSettings().isDarkTheme()) {
            titleLabel.setColor(Color.BLACK);
        } else if (PetriGame.getSettings().isLightTheme()) {
            titleLabel.setColor(PetriGame.getGameplay().getBackgroundColor());
        }

        settingsButton = new TextureActor(TextureAsset.SETTINGS.getRegion());
        settingsButton.setSize(65.0f, 65.0f);
        // Right edge 10 px from the viewport's right side and top 20 px below its top: on a
        // 1280x800 viewport the 65 px square lands at (1205, 715).
        settingsButton
                .setPosition((camera.viewportWidth - settingsButton.getWidth()) - 10.0f,
                        (camera.viewportHeight - settingsButton.getHeight()) - 20.0f);

        nameLabel = new TextLabel(PetriGame.getAssets().getOnlineText(), FontStyle.MENU, 28.0f, Palette.SHADE_MID_DARK,
                camera.position.x,
                -4.0f);
        // Alignment 1 is libGDX Align.center, so the online text centres on camera.position.x,
        // just below the bottom edge at y -4.
        nameLabel.setAlign(1);
        // Back runs SessionRefreshTask and the gear runs ReturnToMenuAction, not the actions
        // BattleListView attaches to its matching controls.
        backButton.addPressAction(new SessionRefreshTask(this));
        settingsButton.addPressAction(new ReturnToMenuAction(this));

        // Each button's x centres it on the camera using integer division of the region width (a
        // 301 px region gives 150, so the x is camera.position.x minus 150). Its y steps down 100
        // px per entry from vh-100, but the final placement comes from the table rows below.
        ShadowLabel hardCoreFfa = new ShadowLabel("HardCore FFA #1", FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x
                - (TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                camera.viewportHeight - 100.0f);
        ShadowLabel megaSplit5k = new ShadowLabel("MegaSplit5K #1", FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x
                - (TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                camera.viewportHeight - 200.0f);
        ShadowLabel crazySplit21 = new ShadowLabel("CrazySplit #21", FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x
                - (TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                camera.viewportHeight - 300.0f);
        ShadowLabel overLimit1 = new ShadowLabel("OverLimit #1", FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x
                - (TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                camera.viewportHeight - 400.0f);
        ShadowLabel overLimit2 = new ShadowLabel("OverLimit #2", FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x
                - (TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                camera.viewportHeight - 500.0f);
        ShadowLabel special1 = new ShadowLabel("Special #1", FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x
                - (TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                camera.viewportHeight - 600.0f);
        ShadowLabel special2 = new ShadowLabel("Special #2", FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x
                - (TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                camera.viewportHeight - 700.0f);
        ShadowLabel ffaRussia = new ShadowLabel("FFA Russia", FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x
                - (TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                camera.viewportHeight - 800.0f);
        ShadowLabel fatBoy48 = new ShadowLabel("FatBoy #48", FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x
                - (TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                camera.viewportHeight - 900.0f);
        ShadowLabel crazySplit1 = new ShadowLabel("CrazySplit #1", FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x
                - (TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                camera.viewportHeight - 1000.0f);
        ShadowLabel crazySplit20 = new ShadowLabel("CrazySplit #20", FontStyle.MENU, 32.0f, Color.WHITE,
                TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x
                - (TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                camera.viewportHeight - 1100.0f);

        // Only the header goes onto the stage directly; the server buttons reach it through the
        // table inside the scroll pane.
        stage.addActor(titleLabel);
        stage.addActor(backButton);
        stage.addActor(settingsButton);
        stage.addActor(nameLabel);
        // Actions are wired by variable, not by label text, so reordering the table rows does not
        // change which action a button runs.
        hardCoreFfa.addPressAction(new HardcoreAction(this));
        megaSplit5k.addPressAction(new Megasplit5kAction(this));
        crazySplit21.addPressAction(new Crazysplit21Action(this));
        overLimit1.addPressAction(new Overlimit1Action(this));
        overLimit2.addPressAction(new Overlimit2Action(this));
        special1.addPressAction(new Special1Action(this));
        special2.addPressAction(new Special2Action(this));
        ffaRussia.addPressAction(new FfaRussiaAction(this));
        fatBoy48.addPressAction(new HighlightUserAction(this));
        crazySplit1.addPressAction(new Crazysplit1Action(this));
        crazySplit20.addPressAction(new Crazysplit20Action(this));


        // top() keeps the rows at the table's top edge; each add followed by row() gives one
        // button per row, in the order added.
        table = new Table();
        table.top();
        table.add(hardCoreFfa);
        table.row();
        table.add(megaSplit5k);
        table.row();
        table.add(crazySplit21);
        table.row();
        table.add(overLimit1);
        table.row();
        table.add(overLimit2);
        table.row();
        table.add(special1);
        table.row();
        table.add(special2);
        table.row();
        table.add(ffaRussia);
        table.row();
        table.add(fatBoy48);
        table.row();
        table.add(crazySplit1);
        table.row();
        table.add(crazySplit20);
        table.row();

        scrollPane = new ScrollPane(table);
        // The pane spans y 40 up to vh-90; horizontal scrolling is off and vertical scrolling is
        // on.
        scrollPane.setBounds(0.0f, 40.0f, camera.viewportWidth, (camera.viewportHeight - 130.0f));
        scrollPane.setScrollingDisabled(true, false);
        // Layout runs first because setScrollY clamps to the limits it computes; the table is
        // already full, so the saved offset is not cut to zero. updateVisualScroll then jumps to
        // it without easing.
        scrollPane.layout();
        scrollPane.setScrollY(scrollPosition);
        scrollPane.updateVisualScroll();
        stage.addActor(scrollPane);
        stage.setScrollFocus(scrollPane);
    }

    @Override
    public final void render(float f) {
        super.render(f);
        // Only non-zero offsets are stored, so a frame that reports 0 leaves the previous saved
        // value in place.
        if (scrollPane.getScrollY() != 0.0f) {
            scrollPosition = scrollPane.getScrollY();
        }
    }

    /**
     * Reached from the back flow; it opens the credits screen.
     */
    @Override
    protected final void updateGame() {
        PetriGame.getHud().showCreditsScreen();
    }

}
