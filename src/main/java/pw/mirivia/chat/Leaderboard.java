package pw.mirivia.chat;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.entity.Cell;
import pw.mirivia.entity.CellType;
import pw.mirivia.entity.CellManager;

/**
 * Table listing the leaderboard entries, each with optional badges and an icon.
 */
public final class Leaderboard extends Table {

    /**
     * A list of entries in the leaderboard.
     */
    private SnapshotArray<LeaderboardEntry> entries;
    /**
     * Indicates whether the leaderboard rows need to be rebuilt.
     */
    private boolean dirty;
    private int playerCount, playerRank;
    private boolean navButtonsShown;
    float rowHeight;
    private LeaderboardEntry firstEntry;

    /**
     * Creates empty leaderboard.
     */
    public Leaderboard() {
        // The array is ordered with room for 10 entries before it grows. act() reads it through
        // begin()/end(), so entries added during a rebuild do not disturb the loop.
        entries = new SnapshotArray(true, 10, LeaderboardEntry.class);
        top();
        left();
        setTouchable(Touchable.enabled);
        setSize(TextureAsset.LEADERBOARD.getRegion().getRegionWidth(),
                TextureAsset.LEADERBOARD.getRegion().getRegionHeight());
        // reset() starts the highlighted rank at 9999 and marks the board dirty, so the first
        // act() builds the rows.
        reset();
        rowHeight = 21f;
    }

    /**
     * Updates the composite entries.
     */
    @Override
    public void act(float delta) {
        // Rows are rebuilt only after addEntry, clear or reset. Children are removed and re-added
        // in entry order, one row each.
        if (dirty) {
            super.clearChildren();
            int n = entries.size;
            LeaderboardEntry[] entriesArr = entries.begin();
            LeaderboardEntry entry;
            for (int i = 0; i < n; ++i) {
                if ((entry = entriesArr[i]) != null) {
                    add(entry);
                    row();
                }
                // The height counts every slot, including null ones. For example, 10 entries at a
                // row height of 21 give 210. With no entries the loop body never runs, so the
                // height and Y keep their previous values.
                setHeight((float) n * rowHeight);
                // This keeps the board's top edge 15 units below the top of the viewport.
                setY(PetriGame.getGameplay().getCamera().viewportHeight - getHeight() - 15f);
            }
            entries.end();
            dirty = false;

            GameHud hud;
            if ((hud = PetriGame.getHud().getGameHud()) != null) {
                hud.getZoomControls().setSize(getWidth(), 24f);
                hud.getZoomControls().toFront();
                hud.getViewControls().setSize(getWidth(), 24f);
                hud.getViewControls().toFront();

                // place the controls below the leaderboard, or lower when it is empty
                if (entries.size == 0) {
                    // When the board is empty, the zoom controls sit 200 above its bottom edge,
                    // and the view controls go 10 below them.
                    hud.getZoomControls().setPosition(getX(Align.right), getY() + 200f, Align.topRight);
                    hud.getViewControls().setPosition(getX(Align.right), hud.getZoomControls().getY() - 10f,
                            Align.topRight);
                } else {
                    hud.getZoomControls().setPosition(getX(Align.right), getY() - 10f, Align.topRight);
                    hud.getViewControls().setPosition(getX(Align.right), hud.getZoomControls().getY() - 10f,
                            Align.topRight);
                }

                // on mobile, move the controls to the left of the leaderboard
                navButtonsShown = false;
                // The three checks below run in order. A later match places the controls at the
                // same spot again, and navButtonsShown ends true if any of them matched.
                if (PetriGame.getAssets().getState().getExtraControls() != 0 && PetriGame.getGameplay().isWide()
                        && !PetriGame.getSettings().isControlsBelowLeaderboard()
                        && SampleBuffer.isMobile() && entries.size > 0) {
                    hud.getZoomControls().setPosition(getX(Align.right) - 220f, getY() + getHeight(), Align.topRight);
                    hud.getViewControls().setPosition(getX(Align.right) - 220f, hud.getZoomControls().getY() - 10f,
                            Align.topRight);
                    navButtonsShown = true;
                }

                if (PetriGame.getGameplay().isWide() && !PetriGame.getSettings().isControlsBelowLeaderboard() &&
                        SampleBuffer.isMobile() && entries.size > 5) {
                    hud.getZoomControls().setPosition(getX(Align.right) - 220f, getY() + getHeight(), Align.topRight);
                    hud.getViewControls().setPosition(getX(Align.right) - 220f, hud.getZoomControls().getY() - 10f,
                            Align.topRight);
                    navButtonsShown = true;
                }

                if (!PetriGame.getGameplay().isWide() && !PetriGame.getSettings().isControlsBelowLeaderboard() &&
                        SampleBuffer.isMobile() && PetriGame.getGameplay().isLandscape() && entries.size > 3) {
                    hud.getZoomControls().setPosition(getX(Align.right) - 220f, getY() + getHeight(), Align.topRight);
                    hud.getViewControls().setPosition(getX(Align.right) - 220f, hud.getZoomControls().getY() - 10f,
                            Align.topRight);
                    navButtonsShown = true;
                }

                // show or hide the zoom and view controls
                if (PetriGame.getHud().isInGame() && !PetriGame.getLogger().isOpen()) {
                    // When the controls-hidden setting is on, their visibility is left as it was.
                    if (!PetriGame.getSettings().isControlsHidden()) {
                        hud.getZoomControls().setVisible(true);
                        hud.getViewControls().setVisible(true);
                    }
                } else {
                    hud.getZoomControls().setVisible(false);
                    hud.getViewControls().setVisible(false);
                }
            }
        }
    }

    /**
     * Draws all entries of the leaderboard on the screen, including the background image.
     */
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // With no table cells, nothing is drawn, not even the background.
        if (getCells().size > 0) {
            if (PetriGame.getSettings().isDarkTheme()) {
                // In the dark theme the background is drawn white at 30% alpha, ignoring the
                // actor's colour.
                batch.setColor(1f, 1f, 1f, 0.3f);
            } else {
                batch.setColor(this.getColor());
            }
            batch.draw(TextureAsset.LEADERBOARD.getRegion(), this.getX(), this.getY(),
                    this.getWidth(), this.getHeight());
            super.draw(batch, parentAlpha);
        }
    }

    /**
     * Adds a new entry to the leaderboard.
     *
     * @param entityId Cell's id.
     * @param username Cell's username.
     */
    public void setEntryText(int entityId, String username) {
        if (!PetriGame.getAssets().getState().isTeamMode()) {
            // The number comes from the position before adding, so the first entry reads "1.
            // name". Team mode adds no prefix, which leaves team header names exact for the
            // comparison LeaderboardEntry makes.
            username = (entries.size + 1) + ". " + username;
        }

        LeaderboardEntry entry = new LeaderboardEntry(this, entityId, username);
        if (entries.size == 0) {
            // This stays set until clear(). reset() does not touch it.
            firstEntry = entry;
        }
        entries.add(entry);
        CellManager world;
        if ((world = PetriGame.getHud().getCellGroup()) != null) {
            Cell cell;
            if ((cell = world.getCellByIdAndType(entityId, CellType.PLAYER)) != null) {
                if (cell.usesCustomSkin()) {
                    // playerCount is the 1-based row of this highlighted entry, and playerRank
                    // keeps the lowest such row since reset(). For example, highlights at row 4
                    // and then row 2 give a rank of 2.
                    this.playerCount = entries.size;
                    this.playerRank = Math.min(this.playerCount, playerRank);
                    entry.setColor(Color.YELLOW);
                }
            }
        }
        dirty = true; // mark the leaderboard as dirty, so on it's update frame it draws all the changes
    }

    /**
     * Sets the left badge value for the given entry
     *
     * @param index Entry index. First item has index zero (0).
     * @param value The left badge value
     */
    public void setEntryValue(int index, int value) {
        // The index is zero-based. An index at or past the entry count throws
        // IndexOutOfBoundsException.
        entries.get(index).setLeftBadge(value);
    }

    /**
     * Sets the right badge value for the given entry
     *
     * @param index Entry index. First item has index zero (0).
     * @param value The right badge value
     */
    public void setEntryExtra(int index, int value) {
        entries.get(index).setRightBadge(value);
    }

    /**
     * Sets the tag for the given entry
     *
     * @param index Entry index. First item has index zero (0).
     * @param tag The tag value
     */
    public void setEntryLabel(int index, String tag) {
        entries.get(index).setTag(tag);
    }

    /**
     * @return Whether the navigation buttons are shown or not.
     */
    public boolean isExpanded() {
        return navButtonsShown;
    }

    /**
     * Empties entries
     */
    @Override
    public void clear() {
        // Children are only removed at the next act(), because that is when the dirty flag is
        // handled. playerRank keeps its value here; only reset() sets it back to 9999.
        entries.clear();
        this.playerCount = 0;
        dirty = true;
        firstEntry = null;
    }

    /**
     * @return The lowest highlighted row number, or 9999 if none was highlighted since the last reset.
     */
    public int getBestPosition() {
        return playerRank;
    }

    public int getEntryCount() {
        return entries.size;
    }

    /**
     * Resets the highlighted row tracking.
     */
    public void reset() {
        this.playerCount = 0;
        this.playerRank = 9999;
        dirty = true;
    }

    public LeaderboardEntry getStatusEntry() {
        return firstEntry;
    }

    /**
     * Only entries created after this call use the new height. Existing entries keep the size they
     * were built with.
     */
    public void setFontSize(float rowHeight) {
        this.rowHeight = rowHeight;
    }
}
