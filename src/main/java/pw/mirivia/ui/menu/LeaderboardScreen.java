/*
 * Shows a ranked leaderboard in a scroll pane: a header with a period hint and two period buttons,
 * then one row per entry of the effects' month or all-time top. The data sits in a ValueHolder
 * that may still be empty, and until it holds a value buildContent shows only a loading row.
 * SwitchToMonthRunnable and SwitchToAllTimeRunnable write the package-private period,
 * leaderboardData and needsRefresh fields to swap the data source. act then brings the screen to
 * front and takes scroll focus once the new data is present.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Language;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.core.ValueHolder;
import pw.mirivia.net.remote.Entity;
import pw.mirivia.net.remote.RewardLists;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;
import pw.mirivia.ui.ShadowLabel;

public final class LeaderboardScreen
        extends ScrollableMenuPanel {

    private TextureActor thisMonthButton;

    private TextureActor allTimeButton;

    private TextLabel hintLabel;

    /**
     * One of the PeriodType codes; starts at MONTH.
     */
    int period;
    private int dataKind;
    /**
     * Holds a RewardLists value; it may be null or not yet filled.
     */
    ValueHolder leaderboardData;
    /**
     * Stays false until act sees the current data arrive; the switch runnables set it back to
     * false.
     */
    boolean needsRefresh;

    public LeaderboardScreen() {
        super(TextKey.ACCOUNT_LEVELS_TOP);

        leaderboardData = PetriGame.getEffects().getMonthTop();

        period = PeriodType.MONTH;
        dataKind = DataKind.PLAYERS;
    }

    @Override
    protected final void buildContent() {
        TextureActor container = new TextureActor(
                TextureAsset.SPINNER2.getRegion(),
                camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
                0
        );
        container.setHeight(100);

        hintLabel = new TextLabel(TextKey.ACCOUNT_LEVELS_TOP_MONTH_HINT.get(), FontStyle.MENU,
                28, Palette.SHADE_MID_LIGHT);
        // Centring uses the label's measured width, so the position is recomputed after each
        // setText below.
        hintLabel.setPosition(container.getWidth() / 2 - hintLabel.measureWidth() / 2,
                container.getHeight() - 22, Align.left);

        if (period == PeriodType.MONTH) {
            hintLabel.setText(TextKey.ACCOUNT_LEVELS_TOP_MONTH_HINT.get());
            hintLabel.setPosition(container.getWidth() / 2 - hintLabel.measureWidth() / 2,
                    container.getHeight() - 22, Align.left);
        }
        if (period == PeriodType.ALL_TIME) {
            hintLabel.setText(TextKey.ACCOUNT_LEVELS_TOP_ALLTIME_HINT.get());
            hintLabel.setPosition(container.getWidth() / 2 - hintLabel.measureWidth() / 2,
                    container.getHeight() - 22, Align.left);
        }

        // The two buttons are centred 140 units left and right of the header's middle, 30 units up
        // from its bottom.
        int buttonMargin = 140;

        thisMonthButton = new ShadowLabel(TextKey.THIS_MONTH.get(),
                FontStyle.MENU,
                22,
                Color.WHITE,
                TextureAsset.GREEN_BUTTON.getRegion());
        thisMonthButton.setSize(255, 41);
        thisMonthButton.setPosition(container.getWidth() / 2 - buttonMargin, 30, Align.center);
        thisMonthButton.addPressAction(new SwitchToMonthRunnable(this));

        allTimeButton = new ShadowLabel(TextKey.ALL_TIME.get(), FontStyle.MENU,
                22,
                Color.WHITE,
                TextureAsset.GOLDEN_BUTTON.getRegion());
        allTimeButton.setSize(255, 41);
        allTimeButton.setPosition(container.getWidth() / 2 + buttonMargin, 30, Align.center);
        allTimeButton.addPressAction(new SwitchToAllTimeRunnable(this));

        container.addActor(hintLabel);
        container.addActor(thisMonthButton);
        container.addActor(allTimeButton);

        // Only the month button is locked, and only while the month period is active.
        if (period == PeriodType.MONTH)
            thisMonthButton.setLocked(true);

        contentTable.add(container);
        contentTable.row();

        // No data yet: the header plus a loading row is all that is built.
        if (leaderboardData == null || !leaderboardData.hasValue()) {
            ShadowLabel loading = new ShadowLabel(TextKey.LOADING.get(), FontStyle.GAME,
                    40,
                    Palette.SHADE_MID_LIGHT,
                    TextureAsset.SPINNER2.getRegion(),
                    camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
                    0
            );
            loading.disableShadow();
            contentTable.add(loading);
            contentTable.row();
            return;
        }

        if (dataKind == DataKind.PLAYERS) {
            Array<Entity> entities = ((RewardLists) leaderboardData.getValue()).getRewards();

            // An empty list gets one placeholder entity with zeros and the no-data text, so at
            // least one row appears.
            if (entities.size == 0) {
                entities.add(new Entity(0, 0, TextKey.NO_DATA_YET.get(), false));
            }

            for (int i = 0; i < entities.size; i++) {
                addEntry(entities.get(i), false);
                // Lists longer than 105 get a dotted divider after the hundredth entry; e.g. 120
                // entries give rows 1–100, the divider, then 101–120, while 105 or fewer get no
                // divider.
                if (entities.size > 105 && i == 99) {
                    addEntry(new Entity(0, 0, "...", false), true);
                }
            }
        }
        else if (dataKind == DataKind.CLANS) {
            // Clan data comes from getLevels and is listed with no placeholder and no divider.
            Array<Entity> entities = ((RewardLists) leaderboardData.getValue()).getLevels();

            for (int i = 0; i < entities.size; i++) {
                addEntry(entities.get(i), false);
            }
        }
    }

    @Override
    public final void act(float delta) {
        super.act(delta);

        // Same layout as ChooseNameScreen.act, with each actor checked for null first.
        if (background != null) {
            background.setPosition(-100, -100);
            background.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        }

        if (titleButton != null) {
            titleButton.setPosition(
                    camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
                    camera.viewportHeight - TextureAsset.SPINNER1.getRegion().getRegionHeight() - 20
            );
        }

        if (scrollPane != null) {
            scrollPane.setBounds(
                    camera.position.x - TextureAsset.SPINNER2.getRegion().getRegionWidth() / 2,
                    titleButton.getY() - contentTable.getMinHeight(),
                    TextureAsset.SPINNER2.getRegion().getRegionWidth(),
                    contentTable.getMinHeight()
            );

            scrollPane.setHeight(Math.min(contentTable.getMinHeight(), camera.viewportHeight - 135));
            scrollPane.setY(titleButton.getY() - Math.min(contentTable.getMinHeight(), camera.viewportHeight - 135) + 1);
        }

        if (closeButton != null) {
            closeButton.setPosition(
                    camera.position.x - TextureAsset.SPINNER3.getRegion().getRegionWidth() / 2,
                    scrollPane.getY() - TextureAsset.SPINNER3.getRegion().getRegionHeight() + 1
            );
        }

        // Fires once per data source: when the holder first has a value, the screen comes to front
        // and takes scroll focus, and needsRefresh stays true until a switch runnable clears it.
        if (!needsRefresh && leaderboardData != null && leaderboardData.hasValue()) {
            toFront();
            needsRefresh = true;
            PetriGame.getWorld().getStage().setScrollFocus(scrollPane);
        }

        // On desktop the pane also takes scroll focus every frame.
        if (SampleBuffer.isDesktop()) {
            PetriGame.getWorld().getStage().setScrollFocus(scrollPane);
        }
    }

    /**
     * Appends one 50-high row with the position number, name and id; collapsed turns all three
     * texts into dots for the divider row.
     */
    private void addEntry(Entity entity, boolean collapsed) {
        TextureActor container = new TextureActor(
                TextureAsset.SPINNER2.getRegion(),
                camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
                0
        );
        container.setHeight(50);

        // Colour by position: 1 is gold, or navy when enabled; 2 is navy; 3 is brown; every other
        // position uses SHADE_MID_LIGHT.
        Color color = Palette.SHADE_MID_LIGHT;
        if (entity.getLevel() == 1) {
            color = Color.GOLD;

            if (entity.isEnabled()) {
                color = Color.NAVY;
            }
        }

        if (entity.getLevel() == 2)
            color = Color.NAVY;

        if (entity.getLevel() == 3)
            color = Color.BROWN;

        TextLabel label = new TextLabel(entity.getLevel() + ".",
                FontStyle.GAME, 36, color);

        label.setPosition(30, container.getHeight() / 2, Align.left);

        if (collapsed) {
            label.setText(".......");
        }

        // The name column moves right as the position gains digits: 100 up to 99, then 110, 130,
        // 150 and 170 past 99, 999, 9999 and 99999; e.g. position 1234 puts the name at 130.
        int playerMargin = 100;

        if (entity.getLevel() > 99)
            playerMargin = 110;

        if (entity.getLevel() > 999)
            playerMargin = 130;

        if (entity.getLevel() > 9999)
            playerMargin = 150;

        if (entity.getLevel() > 99999)
            playerMargin = 170;

        // A null name shows the unknown-player text, and the entity is printed to standard output.
        String entityName = "*** Unknown player ***";

        if (entity.getName() != null)
            entityName = entity.getName();
        else {
            System.out.println("entity = " + entity);
        }

        TextLabel playerLabel = new TextLabel(entityName,
                FontStyle.GAME, 36, color);

        playerLabel.setPosition(playerMargin, container.getHeight() / 2, Align.left);

        // Names wider than 450 are cut to their first 15 characters plus "..."; a shorter string
        // keeps all its characters before the dots.
        if (playerLabel.measureWidth() > 450 && !collapsed)
            playerLabel.setText(entityName.substring(0, Math.min(15, entityName.length())) + "...");

        if (collapsed)
            playerLabel.setText(".............................................");

        // The right-hand column shows the entity's id.
        TextLabel massLabel = new TextLabel(entity.getId() + "",
                FontStyle.GAME, 36, color);

        if (collapsed)
            massLabel.setText("...");

        massLabel.setPosition(
                container.getWidth() - massLabel.measureWidth() - 25,
                container.getHeight() / 2, Align.right
        );

        container.addActor(label);
        container.addActor(playerLabel);
        container.addActor(massLabel);

        // Entities flagged enabled get a gold-tinted row.
        if (entity.isEnabled()) {
            container.setColor(Color.GOLD);
        }

        contentTable.add(container);
        contentTable.row();

        // A promo image follows the row at position 3, in its Russian version when that language
        // is set and English otherwise; pressing it runs PromoClickRunnable.
        if (entity.getLevel() == 3) {
            TextureActor leaderboardPromo = new TextureActor(TextureAsset.PROMO1_EN.getRegion());

            if (PetriGame.getSettings().getLanguage() == Language.RU)
                leaderboardPromo.setRegion(TextureAsset.PROMO1_RU.getRegion());

            leaderboardPromo.setWidth(576);
            leaderboardPromo.setColor(Color.WHITE);

            leaderboardPromo.addPressAction(new PromoClickRunnable(this));

            contentTable.add(leaderboardPromo).padLeft(1);
            contentTable.row();
        }
    }
}
