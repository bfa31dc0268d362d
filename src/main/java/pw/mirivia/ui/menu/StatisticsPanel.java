/*
 * Statistics screen with a header of four period buttons and two scope buttons, followed by one
 * row per entity fetched for the chosen period. Period changes fetch a new value holder from the
 * effects service; scope changes reuse it and read a different list from it. Both reset dataLoaded
 * and rebuild at once, and act rebuilds once more when the holder first reports a value, then
 * hands scroll focus to the new pane. act also repositions the backdrop, title, scroll pane and
 * footer on every frame so they follow the camera and viewport.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.ValueHolder;
import pw.mirivia.net.remote.Entity;
import pw.mirivia.net.remote.RequestLists;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

/**
 * Shows player and clan statistics for a selectable period
 */
public final class StatisticsPanel extends ScrollableMenuPanel {

    private TextureActor todayButton;
    private TextureActor yesterdayButton;
    private TextureActor thisYearButton;
    private TextureActor allTimeButton;
    private TextureActor playersButton;
    private TextureActor clansButton;
    /**
     * Server whose stats are shown; null while the superclass constructor builds the first time,
     * so that build has no header.
     */
    GameServer player;
    /**
     * One of the PeriodKind values; picks both the holder fetched in setPeriod and the locked
     * period button.
     */
    int periodFilter;
    int scopeFilter;
    /**
     * Holder for the current period; while it is null or empty only the loading label is shown.
     */
    ValueHolder statsData;
    /**
     * False until act has rebuilt for the holder's value; cleared by both setters so the next
     * loaded value triggers another rebuild.
     */
    boolean dataLoaded;

    /**
     * Creates statistics panel
     * @param player the game server to show statistics for
     */
    public StatisticsPanel(final GameServer player) {
        // The build done here sees player and statsData still null, giving just the loading label;
        // the fields below are set afterwards and act rebuilds once data arrives.
        super(TextKey.STATISTICS);
        this.player = player;
        this.statsData = PetriGame.getEffects().getTodayStats(player);
        this.periodFilter = PeriodKind.TODAY;
        this.scopeFilter = ScopeKind.PLAYERS;
    }

    @Override
    protected final void buildContent() {
        // Header strip, 150 units tall, holding the server title and all filter buttons.
        TextureActor rowBackground = new TextureActor(TextureAsset.SPINNER2.getRegion(),
                camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
        rowBackground.setHeight(150.0F);

        if (player != null) {
            // row title
            TextLabel titleLabel = new TextLabel(this.player.getStats(), FontStyle.MENU, 36,
                    Palette.SHADE_MID_LIGHT);
            // Centres the title horizontally and puts it 22 units below the header's top edge.
            titleLabel.setPosition(rowBackground.getWidth() / 2.0F - titleLabel.measureWidth() / 2.0F,
                    rowBackground.getHeight() - 22,
                    Align.left);

            // period filters
            this.todayButton = new ShadowLabel(TextKey.TODAY.getText(), FontStyle.MENU, 22, Color.WHITE,
                    TextureAsset.RED_BUTTON.getRegion());
            todayButton.setSize(125, 41);
            // Period buttons sit on y 80 at offsets -210, -70, +70 and +210 from the header
            // centre, 140 apart, so the 125-wide buttons leave 15 units between them.
            this.todayButton.setPosition(rowBackground.getWidth() / 2.0F - 210, 80, Align.center);
            this.todayButton.addPressAction(new SetPeriodTodayAction(this));

            this.yesterdayButton = new ShadowLabel(TextKey.YESTERDAY.getText(), FontStyle.MENU, 22, Color.WHITE,
                    TextureAsset.RED_BUTTON.getRegion());
            this.yesterdayButton.setSize(125, 41);
            this.yesterdayButton.setPosition(rowBackground.getWidth() / 2.0F - 70, 80, Align.center);
            this.yesterdayButton.addPressAction(new SetPeriodYesterdayAction(this));

            this.thisYearButton = new ShadowLabel(TextKey.THIS_YEAR.getText(), FontStyle.MENU, 22, Color.WHITE,
                    TextureAsset.RED_BUTTON.getRegion());
            this.thisYearButton.setSize(125, 41);
            this.thisYearButton.setPosition(rowBackground.getWidth() / 2.0F + 70, 80, Align.center);
            this.thisYearButton.addPressAction(new SetPeriodThisYearAction(this));

            this.allTimeButton = new ShadowLabel(TextKey.ALL_TIME.getText(), FontStyle.MENU, 22, Color.WHITE,
                    TextureAsset.RED_BUTTON.getRegion());
            this.allTimeButton.setSize(125, 41);
            this.allTimeButton.setPosition(rowBackground.getWidth() / 2.0F + 210, 80, Align.center);
            this.allTimeButton.addPressAction(new SetPeriodAllTimeAction(this));

            // scope filters
            this.playersButton = new ShadowLabel(TextKey.PLAYERS.getText(), FontStyle.MENU, 26, Color.WHITE,
                    TextureAsset.AVERAGE_BLUE_BUTTON.getRegion());
            this.playersButton.setSize(150, 41);
            // Scope buttons sit lower, on y 30, at 100 either side of centre; at 150 wide that
            // leaves 50 units between them.
            this.playersButton.setPosition(rowBackground.getWidth() / 2.0F - 100, 30, Align.center);
            this.playersButton.addPressAction(new SetScopePlayersAction(this));

            this.clansButton = new ShadowLabel(TextKey.CLANS.getText(), FontStyle.MENU, 26, Color.WHITE,
                    TextureAsset.AVERAGE_BLUE_BUTTON.getRegion());
            this.clansButton.setSize(150, 41);
            this.clansButton.setPosition(rowBackground.getWidth() / 2.0F + 100, 30, Align.center);
            this.clansButton.addPressAction(new SetScopeClansAction(this));

            // add to panel
            rowBackground.addActor(titleLabel);
            rowBackground.addActor(this.todayButton);
            rowBackground.addActor(this.yesterdayButton);
            rowBackground.addActor(this.thisYearButton);
            rowBackground.addActor(this.allTimeButton);
            rowBackground.addActor(this.playersButton);
            rowBackground.addActor(this.clansButton);

            // apply period filter
            if (this.periodFilter == PeriodKind.TODAY) {
                this.todayButton.setLocked(true);
            } else if (this.periodFilter == PeriodKind.YESTERDAY) {
                this.yesterdayButton.setLocked(true);
            } else if (this.periodFilter == PeriodKind.THIS_YEAR) {
                this.thisYearButton.setLocked(true);
            } else if (this.periodFilter == PeriodKind.ALL_TIME) {
                this.allTimeButton.setLocked(true);
            }

            // apply scope filter
            if (this.scopeFilter == ScopeKind.PLAYERS) {
                this.playersButton.setLocked(true);
            } else if (this.scopeFilter == ScopeKind.CLANS) {
                this.clansButton.setLocked(true);
            }

            this.contentTable.add(rowBackground);
            this.contentTable.row();
        }

        // build content
        if (this.statsData != null && this.statsData.hasValue()) {
            // show rows depending on scope
            if (this.scopeFilter == ScopeKind.PLAYERS) {
                // Players scope reads getFriends from the loaded value; the holder's value must be
                // a RequestLists or the cast fails.
                Array<Entity> rows = ((RequestLists) this.statsData.getValue()).getFriends();

                if (rows.size > 0) {
                    for (int i = 0; i < rows.size; i++) {
                        addRow(rows.get(i));
                    }
                }
            } else if (this.scopeFilter == ScopeKind.CLANS) {
                // Clans scope reads getRequests from the same value, so switching scope needs no
                // new fetch.
                Array<Entity> rows = ((RequestLists) this.statsData.getValue()).getRequests();

                if (rows.size > 0) {
                    for (int i = 0; i < rows.size; i++) {
                        addRow(rows.get(i));
                    }
                }
            }
        } else {
            // Shown whenever the holder is null or still empty, including the very first build
            // from the superclass constructor.
            ShadowLabel loadingLabel = new ShadowLabel(TextKey.LOADING.getText(), FontStyle.GAME, 40,
                    Palette.SHADE_MID_LIGHT, TextureAsset.SPINNER2.getRegion(),
                    camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
            loadingLabel.disableShadow();
            this.contentTable.add(loadingLabel);
            this.contentTable.row();
        }
    }

    @Override
    public final void act(final float delta) {
        super.act(delta);

        // Reapplied each frame so the backdrop keeps overhanging a viewport that may have resized.
        if (this.background != null) {
            this.background.setPosition(-100, -100);
            this.background.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
        }

        if (this.titleButton != null) {
            this.titleButton.setPosition(camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
                    camera.viewportHeight - TextureAsset.SPINNER1.getRegion().getRegionHeight() - 20);
        }

        if (this.scrollPane != null) {
            // Same sizing as the base build: height capped at viewport height minus 135, top one
            // unit above the title's y.
            this.scrollPane.setBounds(
                    camera.position.x - TextureAsset.SPINNER2.getRegion().getRegionWidth() / 2,
                    this.titleButton.getY() - this.contentTable.getMinHeight(),
                    TextureAsset.SPINNER2.getRegion().getRegionWidth(),
                    this.contentTable.getMinHeight());
            this.scrollPane.setHeight(Math.min(this.contentTable.getMinHeight(), camera.viewportHeight - 135.0F));
            this.scrollPane.setY(this.titleButton.getY()
                    - Math.min(this.contentTable.getMinHeight(), camera.viewportHeight - 135.0F) + 1);
        }

        if (this.closeButton != null) {
            // Footer follows the pane's new y, so this must run after the pane block.
            this.closeButton.setPosition(camera.position.x - TextureAsset.SPINNER3.getRegion().getRegionWidth() / 2,
                    this.scrollPane.getY() - TextureAsset.SPINNER3.getRegion().getRegionHeight() + 1);
        }

        // fully refresh list once data is loaded
        if (!this.dataLoaded && this.statsData != null && this.statsData.hasValue()) {
            this.toFront();
            this.dataLoaded = true;
            PetriGame.getWorld().getStage().setScrollFocus(this.scrollPane);
        }
    }

    /**
     * Adds one 50-unit row: rank number at x 30, name at x 100, rate near the right edge; pressing
     * the row opens its global statistics page.
     */
    private void addRow(final Entity row) {
        // create a row
        TextureActor rowBackground = new TextureActor(TextureAsset.SPINNER2.getRegion(),
                camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
        rowBackground.setHeight(50.0F);

        // row number
        TextLabel numberLabel = new TextLabel(String.valueOf(row.getNumber()) + ".", FontStyle.GAME, 36,
                Palette.SHADE_MID_LIGHT);
        numberLabel.setPosition(30.0F, rowBackground.getHeight() / 2.0F, Align.left);

        // row name
        TextLabel nameLabel = new TextLabel(row.getName(), FontStyle.GAME, 36, Palette.SHADE_MID_LIGHT);
        nameLabel.setPosition(100.0F, rowBackground.getHeight() / 2.0F, Align.left);

        // row value
        TextLabel rateLabel = new TextLabel(String.valueOf(row.getRate()), FontStyle.GAME, 36, Palette.SHADE_MID_LIGHT);
        rateLabel.setPosition(rowBackground.getWidth() - rateLabel.measureWidth() - 30.0F,
                rowBackground.getHeight() / 2.0F, Align.right);

        // add everything
        rowBackground.addActor(numberLabel);
        rowBackground.addActor(nameLabel);
        rowBackground.addActor(rateLabel);

        rowBackground.addPressAction(new OpenGlobalStatsAction(this, row));

        this.contentTable.add(rowBackground);
        this.contentTable.row();
    }

    /**
     * Fetches the holder for the new period and rebuilds at once; e.g. picking YESTERDAY whose
     * holder already has a value shows its rows now, and the next act, seeing dataLoaded false,
     * rebuilds once more and sets the flag. A value outside PeriodKind keeps the old holder.
     */
    void setPeriod(final int period) {
        this.periodFilter = period;

        if (this.periodFilter == PeriodKind.TODAY) {
            statsData = PetriGame.getEffects().getTodayStats(this.player);
        } else if (this.periodFilter == PeriodKind.YESTERDAY) {
            statsData = PetriGame.getEffects().getYesterdayStats(this.player);
        } else if (this.periodFilter == PeriodKind.THIS_YEAR) {
            statsData = PetriGame.getEffects().getThisYearStats(this.player);
        } else if (this.periodFilter == PeriodKind.ALL_TIME) {
            statsData = PetriGame.getEffects().getAllTimeStats(this.player);
        }

        this.dataLoaded = false;
        this.toFront();
    }

    /**
     * Keeps the current holder and only swaps which list buildContent reads, then rebuilds.
     */
    void setScope(final int scope) {
        this.scopeFilter = scope;
        this.dataLoaded = false;
        this.toFront();
    }
}
