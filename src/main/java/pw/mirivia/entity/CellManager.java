/*
 * Keeps every live cell in three SnapshotArrays split by type, advances them each frame and draws
 * the arena. register and unregister route a cell by getCellType: food and ejected mass have their
 * own lists, and every other type goes to the main list. update steps all three lists, running the
 * main list between PlayerCell.beginUpdate and updateBlobType. draw renders the grid, the optional
 * circular wall and the centre artwork, then food, ejected mass, team target lines, the main cells
 * sorted by radius and the input target marker. The camera, batch and shape renderer are taken
 * from the gameplay object when the manager is built, and bounds holds the arena rectangle from
 * setBorders.
 */
package pw.mirivia.entity;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.SnapshotArray;

import java.util.Comparator;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Language;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.config.GameModeType;
import pw.mirivia.core.GameViewport;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.core.input.InputMode;
import pw.mirivia.screen.GameScreen;

public final class CellManager {
    /**
     * Captured once when the manager is constructed, so PetriGame.getGameplay() must already exist
     * by then; the drawing methods check the camera for null before using it.
     */
    private final OrthographicCamera camera = PetriGame.getGameplay().getCamera();
    private final Batch batch = PetriGame.getGameplay().getBatch();
    private final ShapeRenderer shapeRenderer = PetriGame.getGameplay().getShapeRenderer();

    /**
     * Unordered lists let removeValue move the last element into the gap; the initial capacities
     * are only starting sizes and grow as needed.
     */
    private final SnapshotArray foodCells = new SnapshotArray(false, 4096, Cell.class);
    private final SnapshotArray ejectedMassCells = new SnapshotArray(false, 256, Cell.class);
    /**
     * Ordered, so removal keeps the radius order left by the sort in draw, which findCellAt relies
     * on when it scans from the end.
     */
    private final SnapshotArray cells = new SnapshotArray(true, 4096, Cell.class);
    /**
     * The code treats (width + x) / 2 as the centre and (width - x) / 2 as the wall radius, so
     * width and height act as far-edge coordinates: x = 0, width = 10000 gives centre 5000 and
     * radius 5000.
     */
    private Rectangle bounds = new Rectangle();

    /**
     * Grows by each frame's delta and resets only when a player refresh pass fires in update.
     */
    private float elapsedTime;
    /**
     * Set by clearSelection and cleared at the end of the next update, so one request affects
     * exactly one pass over all three lists.
     */
    private boolean forceRedraw;
    /**
     * Counts draw calls between font mipmap rebuilds; it is reset whether or not mipmaps are
     * enabled.
     */
    private int frameCounter;

    /**
     * Ascending radius, so cells drawn in list order put larger cells over smaller ones.
     */
    static private Comparator radiusComparator = new RadiusComparator();

    public final void update(final float deltaTime) {
        Cell f;
        int n = foodCells.size;
        // Iterating over the begin() snapshot lets cells register or unregister during their own
        // update without shifting this loop; each begin is paired with end() once the loop is
        // done.
        Object[] foodItems = foodCells.begin();
        for (int i = 0; i < n; i++) {
            try {
                if ((f = (Cell) foodItems[i]) != null) {
                    f.update(deltaTime);
                    // The result of isExpired is not used here; it is called only while a forced
                    // refresh is pending.
                    if (forceRedraw) f.isExpired();
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                Gdx.app.error("Wrong array index", "@ level food");
            }
        } foodCells.end();

        int p = ejectedMassCells.size;
        Object[] ejectedMass = ejectedMassCells.begin();
        for (int j = 0; j < p; j++) {
            try {
                if ((f = (Cell) ejectedMass[j]) != null) {
                    f.update(deltaTime);
                    if (forceRedraw) f.isExpired();
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                Gdx.app.error("Wrong array index", "@ level w");
            }
        } ejectedMassCells.end();

        this.elapsedTime += deltaTime;
        boolean b = false;
        // The refresh fires only after more than one second has passed and the last ping is under
        // 100 ms old: with 1.2 s elapsed and a ping 40 ms ago, b is true and the timer resets.
        // With a ping 150 ms old, the timer keeps growing and the check repeats every frame.
        if (this.elapsedTime > 1.0f) {
            if (System.currentTimeMillis() - PetriGame.getAssets().getLastPingTime() >= 100L) {
                b = false;
            } else {
                b = true;
            }
        }
        if (b) {
            this.elapsedTime = 0.0f;
        }
        // Keep the main-list pass after beginUpdate(), which resets the sums, and before
        // updateBlobType(), which reads them.
        PlayerCell.beginUpdate();

        int count = this.cells.size;
        Object[] items = this.cells.begin();

        for (int m = 0; m < count; m++) {
            try {
                Cell cell = (Cell) items[m];
                if (cell != null) {
                    cell.update(deltaTime);
                    // Every cell is refreshed on a forced pass; otherwise only player cells are,
                    // and only when the timed check above fired.
                    if (this.forceRedraw || (b && cell.getCellType() == CellType.PLAYER)) {
                        cell.isExpired();
                    }
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                Gdx.app.error("Wrong array index", "@ level blobs");
            }
        } this.cells.end();
        this.forceRedraw = false;
        PlayerCell.noop();

        PlayerCell.updateBlobType();
    }

    /**
     * Draws nothing when there is no game screen. On return the shape renderer is ended, but the
     * sprite batch may still be begun, depending on which marker branch ran.
     */
    public final void draw() {
        GameScreen screen = PetriGame.getHud().getGameScreen();
        if (screen == null) return;
        // With post-increment the test first passes when the counter was 41, so the BLOB font's
        // texture pages get mipmaps rebuilt on every 42nd call.
        if (this.frameCounter++ > 40) {
            FontStyle f = FontStyle.BLOB;
            if (PetriGame.getSettings().useMipMaps()) {
                for (int i = 0; i < f.getFont().getRegions().size; i++) {
                        f.getFont().getRegions().get(i).getTexture().bind();
                        // GL_TEXTURE_2D
                        Gdx.gl.glGenerateMipmap(3553);
                }
            } this.frameCounter = 0;
        }

        // Leaves a running Line renderer untouched, starts an idle one and restarts one in another
        // mode, so the grid and wall are always drawn as lines.
        if (!this.shapeRenderer.isDrawing()) {
            this.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        } else if (this.shapeRenderer.isDrawing() && this.shapeRenderer.getCurrentType() != ShapeRenderer.ShapeType.Line) {
            this.shapeRenderer.end();
            this.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        }

        if (this.camera != null) {
            this.shapeRenderer.setProjectionMatrix(this.camera.combined);
        }
        if (!PetriGame.getSettings().isGridDisabled()) {
            drawGrid(this.camera);
        }
        // The wall is a circle painted in the theme's clear colour, centred on the arena with
        // radius (width - x) / 2.
        if (PetriGame.getAssets().getState().getWallMode() == 1) {
            if (PetriGame.getSettings().isDarkTheme()) {
                this.shapeRenderer.setColor(GameViewport.clearColorDark);
            } else {
                this.shapeRenderer.setColor(GameViewport.clearColorLight);
            }
            this.shapeRenderer.circle((this.bounds.width + this.bounds.x) / 2.0f,
                    (this.bounds.height + this.bounds.y) / 2.0f,
                    (this.bounds.width - this.bounds.x) / 2.0f
            );
        }

        // Shape drawing ends before the sprite batch begins, so only one of the two is active at a
        // time.
        this.shapeRenderer.end();
        this.batch.begin();

        // Whether a leader skin exists decides which centre artwork is drawn below.
        TextureRegion region = PetriGame.getSaveStore().getSkinById(PetriGame.getAssets().getState().getLeaderSkinId(), false);
        final TextureRegion regionRaceStart = TextureAsset.RACE_START.getRegion();
        final TextureRegion regionRaceFinish = TextureAsset.RACE_FINISH.getRegion();

        if (screen.getGameInfo().getMode().getId().equals("EATFORSPEED")) {
            // Race start and finish strips sit at x = -300 and at the far edge, each stretched up
            // to height + y.
            this.batch.draw(regionRaceStart, -300, 0, regionRaceStart.getRegionWidth(), this.bounds.height + this.bounds.y);
            this.batch.draw(regionRaceFinish, this.bounds.width + this.bounds.x, 0, regionRaceFinish.getRegionWidth(), this.bounds.height + this.bounds.y);
        }

        if (region != null) {
            TextureRegion topFrameRegion = null;
            if (PetriGame.getSettings().isDarkTheme()) {
                // Dark themed frame
                if (PetriGame.getSettings().getLanguage() == Language.FR) {
                    topFrameRegion = TextureAsset.TOP_FRAME_BLACK_FR.getRegion();
                } else if (PetriGame.getSettings().getLanguage() == Language.RU) {
                    topFrameRegion = TextureAsset.TOP_FRAME_BLACK_RU.getRegion();
                } else if (PetriGame.getSettings().getLanguage() == Language.NL) {
                    topFrameRegion = TextureAsset.TOP_FRAME_BLACK_NL.getRegion();
                } else {
                    topFrameRegion = TextureAsset.TOP_FRAME_BLACK_EN.getRegion();
                }
            } else {
                // Light themed frame
                if (PetriGame.getSettings().getLanguage() == Language.FR) {
                    topFrameRegion = TextureAsset.TOP_FRAME_WHITE_FR.getRegion();
                } else if (PetriGame.getSettings().getLanguage() == Language.RU) {
                    topFrameRegion = TextureAsset.TOP_FRAME_WHITE_RU.getRegion();
                } else if (PetriGame.getSettings().getLanguage() == Language.NL) {
                    topFrameRegion = TextureAsset.TOP_FRAME_WHITE_NL.getRegion();
                } else {
                    topFrameRegion = TextureAsset.TOP_FRAME_WHITE_EN.getRegion();
                }
            }
            // A 1024×1024 skin is halved: it is drawn 512 + 164 = 676 wide, starting 256 + 82 =
            // 338 left of centre, so it stays centred with an 82-unit margin on each side.
            int doubleSized = 1; // 1 or 2
            if (region.getRegionWidth() == 1024 && region.getRegionHeight() == 1024) doubleSized = 2;
            // The test skin replaces the region after doubleSized is chosen, so its scale comes
            // from the leader skin's size.
            if (PetriGame.getSettings().isTestServer()) {
                region = PetriGame.getSaveStore().loadTestSkin(Integer.parseInt(PetriGame.getSettings().getOwnSkinId()));
            }
            this.batch.draw(region,
                    (this.bounds.width + this.bounds.x) / 2.0f - region.getRegionWidth() / 2 / doubleSized - 82.0f,
                    (this.bounds.height + this.bounds.y) / 2.0f - region.getRegionHeight() / 2 / doubleSized - 82.0f,
                    region.getRegionWidth() / doubleSized + 164.0f,
                    region.getRegionHeight() / doubleSized + 164.0f);
            // The frame is 1004 units square and offset by 502 from the centre, which puts it on
            // the arena centre.
            this.batch.draw(topFrameRegion,
                    (this.bounds.width + this.bounds.x) / 2.0f - 379.0f - 123.0f,
                    (this.bounds.height + this.bounds.y) / 2.0f - 379.0f - 123.0f,
                    1004.0f, 1004.0f
            );
        } else if (screen.getGameInfo().getMode().getId().equals("SPACE")) {
            this.batch.draw(TextureAsset.SPACE_INVADERS_SERVER_LOGO.getRegion(),
                    (this.bounds.width + this.bounds.x) / 2.0f - TextureAsset.SPACE_INVADERS_SERVER_LOGO.getRegion().getRegionWidth() / 2,
                    (this.bounds.height + this.bounds.y) / 2.0f - TextureAsset.SPACE_INVADERS_SERVER_LOGO.getRegion().getRegionHeight() / 2
            );
        } else if (screen.getGameInfo().getMode().getId().equals("CLANHOUSE")) {
            // Prevent server logo on this screen
        } else {
            if (SampleBuffer.isIos())
                this.batch.draw(TextureAsset.SERVER_LOGO.getRegion(),
                        (this.bounds.width + this.bounds.x) / 2.0f - TextureAsset.SERVER_LOGO.getRegion().getRegionWidth() / 2,
                        (this.bounds.height + this.bounds.y) / 2.0f - TextureAsset.SERVER_LOGO.getRegion().getRegionHeight() / 2
                );
            else
                this.batch.draw(TextureAsset.SERVER_LOGO_ANDROID.getRegion(),
                        (this.bounds.width + this.bounds.x) / 2.0f - TextureAsset.SERVER_LOGO_ANDROID.getRegion().getRegionWidth() / 2,
                        (this.bounds.height + this.bounds.y) / 2.0f - TextureAsset.SERVER_LOGO_ANDROID.getRegion().getRegionHeight() / 2
                );

        }
        // Food and ejected mass are drawn unsorted and before the main list, so they stay beneath
        // it.
        clipAndDraw(this.foodCells, false);
        clipAndDraw(this.ejectedMassCells, false);

        // Ends both renderers, draws target lines in Line mode, then restarts the batch. Only
        // cells using a custom skin get a line. Team members aim at the input target in red, and
        // all others at their anchor in blue, unless a setting overrides the colour.
        if (PetriGame.getAssets().getState().getTeamCount() != 0) {
            // Draws a line from each cell that has a target toward that target
            if (this.batch.isDrawing()) {
                this.batch.end();
            }
            if (this.shapeRenderer.isDrawing()) {
                this.shapeRenderer.end();
            }
            this.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
            Color teamRed = Color.RED;
            Color teamBlue = Color.BLUE;
            if (PetriGame.getSettings().isRedTargetEnabled())
                teamRed = PetriGame.getSettings().getRedTargetColor();
            if (PetriGame.getSettings().isBlueTargetEnabled())
                teamBlue = PetriGame.getSettings().getBlueTargetColor();
            {
                int size = this.cells.size;
                Object[] cellItems = this.cells.begin();
                for (int i = 0; i < size; ++i) {
                    try {
                        final Cell cell = (Cell) cellItems[i];
                        if (cell != null) {
                            if (!cell.usesCustomSkin()) continue;
                            Vector2 targetPos;
                            if (cell.isTeamMember()) {
                                this.shapeRenderer.setColor(teamRed);
                                targetPos = PetriGame.getLogger().getTargetPosition();
                            } else {
                                this.shapeRenderer.setColor(teamBlue);
                                targetPos = cell.getAnchor();
                            }
                            // direction points from the cell toward its target. For a cell at
                            // (0,0) with radius 50 and a target at (300,400), the direction is
                            // (0.6,0.8), the line starts 60 units out at (36,48) and ends at
                            // (300,400), 500 units away.
                            final Vector2 direction = cell.getPositionCopy().sub(targetPos).nor().scl(-1.0f);
                            final Vector2 lineStart = cell.getPositionCopy().add(direction.cpy().scl(cell.getRadius() + 10.0f));
                            final float distance = cell.getPositionCopy().dst(targetPos);
                            final Vector2 lineEnd = cell.getPositionCopy().add(direction.cpy().scl(distance));
                            this.shapeRenderer.line(lineStart, lineEnd);
                        }
                    } catch (final ArrayIndexOutOfBoundsException e) {
                        Gdx.app.error("Null pointer", "@ makeTargetLine: " + e.getMessage());
                    }
                }
                this.cells.end();
                this.shapeRenderer.end();
                this.batch.begin();
            }
        }
        // Sorting by ascending radius draws larger cells over smaller ones in this pass.
        clipAndDraw(this.cells, true);

        // The marker needs a target and at least one player cell, and it is shown either by the
        // setting or in ACTIVE input mode.
        if (PetriGame.getSettings().isShowTargets() || PetriGame.getLogger().getMode() == InputMode.ACTIVE) {
            final OrthographicCamera camera = this.camera;
            if (camera == null) {
                Gdx.app.error("Camera is missing", "@ make target");
            } else if (PetriGame.getLogger().hasTarget() && PlayerCell.getCount() != 0) {
                if (this.batch.isDrawing()) {
                    this.batch.end();
                }
                if (this.shapeRenderer.isDrawing()) {
                    this.shapeRenderer.end();
                }
                if (PetriGame.getSettings().isDarkTheme()) {
                    this.shapeRenderer.setColor(Color.WHITE);
                } else {
                    this.shapeRenderer.setColor(Palette.SHADE_MID_LIGHT);
                }
                // The condition holds only in EGGHUNT mode while the HUD reports virusHeld; that
                // branch draws the egg overlay with the batch instead of a square.
                if (PetriGame.getAssets().getState().getGameMode() == GameModeType.EGGHUNT && (PetriGame.getAssets().getState().getGameMode() != GameModeType.EGGHUNT || PetriGame.getHud().getGameHud().virusHeld)) {
                    this.shapeRenderer.end();
                    this.batch.begin();
                    this.batch.setColor(Color.WHITE);
                    if (!PetriGame.getSettings().isEggOverlayHidden()) {
                        this.batch.draw(TextureAsset.EGGHUNT_OVERLAY.getRegion(), PetriGame.getLogger().getTargetPosition().x - this.camera.zoom * 4.0f, PetriGame.getLogger().getTargetPosition().y - this.camera.zoom * 4.0f - 48.0f, 128.0f, 128.0f);
                    }
                } else {
                    // The square is 8 × zoom units wide and centred on the target: at zoom 2 it
                    // spans from target - 8 to target + 8.
                    this.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
                    // Pure rectangle target
                    this.shapeRenderer.rect(PetriGame.getLogger().getTargetPosition().x - this.camera.zoom * 4.0f, PetriGame.getLogger().getTargetPosition().y - this.camera.zoom * 4.0f, this.camera.zoom * 8.0f, this.camera.zoom * 8.0f);
                }
            }
        }
        if (this.shapeRenderer.isDrawing()) {
            this.shapeRenderer.end();
        }
    }

    /**
     * A NullPointerException while sorting is logged and drawing carries on; size is read before
     * begin(), so the loop covers the cells present when the call started.
     */
    private void clipAndDraw(final SnapshotArray snapshot, final boolean doSort) {
        if (this.camera == null) {
            Gdx.app.error("Camera is missing", "@ clip and draw");
            return;
        }
        final int size = snapshot.size;
        final Object[] items = snapshot.begin();
        if (doSort) {
            try {
                snapshot.sort(CellManager.radiusComparator);
            } catch (NullPointerException e) {
                Gdx.app.error("Null pointer", "@ clip and draw: " + e.getMessage());
            }
        }
        for (int i = 0; i < size; ++i) {
            try {
                final Cell cb = (Cell) items[i];
                if (cb != null) {
                    if (!cb.isVisible()) continue;
                    // A cell is skipped when its box (x ± radius, y ± radius) lies entirely
                    // outside the view. With the camera at x = 1000, a viewport width of 800 and
                    // zoom 2, the visible x range is 200 to 1800, so a cell at x = 150 with radius
                    // 40 (right edge 190) is culled.
                    if (cb.getX() + cb.getRadius() < this.camera.position.x - this.camera.viewportWidth / 2.0f * this.camera.zoom
                            || cb.getX() - cb.getRadius() > this.camera.position.x + this.camera.viewportWidth / 2.0f * this.camera.zoom
                            || cb.getY() + cb.getRadius() < this.camera.position.y - this.camera.viewportHeight / 2.0f * this.camera.zoom
                            || cb.getY() - cb.getRadius() > this.camera.position.y + this.camera.viewportHeight / 2.0f * this.camera.zoom) {
                        continue;
                    }
                    cb.draw(this.batch);
                }
            } catch (ArrayIndexOutOfBoundsException e2) {
                Gdx.app.error("Null pointer 2", "@ clip and draw: " + e2.getMessage());
            }
        }
        snapshot.end();
    }

    /**
     * Renders grid lines every 50 units across the area visible through the camera.
     *
     * @param camera OrthographicCamera
     */
    public static void drawGrid(final OrthographicCamera camera) {
        if (camera == null) {
            Gdx.app.error("Camera is missing", "@ make lines");
            return;
        }
        // Only issues line calls; it relies on the shared renderer already being begun in Line
        // mode, as draw arranges before calling it.
        final ShapeRenderer shapeRenderer = PetriGame.getGameplay().getShapeRenderer();
        final float leftCorner = camera.position.x - camera.viewportWidth / 2.0f * camera.zoom;
        // topCorner is the lowest visible y, and horizontal lines run upward from the first
        // multiple of 50 at or above it.
        final float topCorner = camera.position.y - camera.viewportHeight / 2.0f * camera.zoom;
        // Steps up from the rounded left edge to the next multiple of 50: 123.4 rounds to 123, and
        // the loop stops at 150, where the first vertical line goes.
        float posX = MathUtils.roundPositive(leftCorner);
        for (float divisible50 = posX; divisible50 < posX + 50.0f; ++divisible50) {
            if (divisible50 % 50.0f == 0.0f) {
                posX = divisible50;
                break;
            }
        }
        final Color backgroundColor = PetriGame.getGameplay().getBackgroundColor();
        // Grid alpha drops as the view zooms out: zoom 6 takes 0.5 off the background alpha, and
        // zoom 12 or more takes off the 0.9 cap.
        final float max = Math.min(camera.zoom / 12.0f, 0.9f);
        shapeRenderer.setColor(backgroundColor.r, backgroundColor.g, backgroundColor.b, backgroundColor.a - max);
        for (float i = posX; i < camera.position.x + camera.viewportWidth / 2.0f * camera.zoom; i += 50.0f) {
            shapeRenderer.line(i, topCorner, i, topCorner + camera.viewportHeight * camera.zoom);
        }
        float posY = MathUtils.roundPositive(topCorner);
        for (float divisible50 = posY; divisible50 < posY + 50.0f; ++divisible50) {
            if (divisible50 % 50.0f == 0.0f) {
                posY = divisible50;
                break;
            }
        }
        for (float j = posY; j < camera.position.y + camera.viewportHeight / 2.0f * camera.zoom; j += 50.0f) {
            shapeRenderer.line(leftCorner, j, leftCorner + camera.viewportWidth * camera.zoom, j);
        }
    }

    /**
     * Takes no lock and always returns true; PLAYER, VIRUS, HERO and BRAIN cells all go to the
     * main list.
     */
    final boolean register(final Cell cell) {
        if (cell.getCellType() == CellType.FOOD) {
            foodCells.add(cell);
        } else if (cell.getCellType() == CellType.EJECTED_MASS) {
            this.ejectedMassCells.add(cell);
        } else {
            this.cells.add(cell);
        }
        return true;
    }

    /**
     * Locks the manager, then the cell, then the list; code that takes these monitors elsewhere
     * should follow the same order. removeValue with true matches by identity, not equals.
     */
    final synchronized void unregister(final Cell cell) {
        if (cell.getCellType() == CellType.FOOD) {
            synchronized (cell) {
                synchronized (this.foodCells) {
                    this.foodCells.removeValue(cell, true);
                }
            }
        } else if (cell.getCellType() == CellType.EJECTED_MASS) {
            synchronized (cell) {
                synchronized (this.ejectedMassCells) {
                    this.ejectedMassCells.removeValue(cell, true);
                }
            }
        } else {
            synchronized (cell) {
                synchronized (this.cells) {
                    this.cells.removeValue(cell, true);
                }
            }
        }
    }

    /**
     * Returns the live array itself, so callers see later changes and share its snapshot state.
     */
    public final SnapshotArray getCells() {
        return this.cells;
    }

    /**
     * Each list is cleared under its own monitor, the same one unregister holds while removing.
     */
    public final void clearCells() {
        synchronized (this.foodCells) {
            this.foodCells.clear();
        }
        synchronized (this.ejectedMassCells) {
            this.ejectedMassCells.clear();
        }
        synchronized (this.cells) {
            this.cells.clear();
        }
    }

    public final Cell getCell(final int cellId) {
        return this.getCellByIdAndType(cellId, null);
    }


    /**
     * With no type, the main list is searched first, then food, then ejected mass, so an id
     * present in two lists resolves to the first one found; any type other than FOOD or
     * EJECTED_MASS searches the main list.
     */
    public final Cell getCellByIdAndType(final int id, final CellType type) {
        if (type == null) {
            Cell cb = findCellById(this.cells, id);
            if (cb != null) {
                return cb;
            }
            cb = findCellById(this.foodCells, id);
            if (cb != null) {
                return cb;
            }
            cb = findCellById(this.ejectedMassCells, id);
            if (cb != null) {
                return cb;
            }
            return null;
        }

        switch (type) {
            case FOOD:
                return findCellById(this.foodCells, id);
            case EJECTED_MASS:
                return findCellById(this.ejectedMassCells, id);
            default:
                return findCellById(this.cells, id);
        }
    }

    /**
     * A linear scan that reads the live size on every step and takes no snapshot; an index that
     * goes out of range during the scan is logged and the scan goes on.
     */
    private static Cell findCellById(final SnapshotArray snapshot, final int id) {
        Cell cb;
        for (int i = 0; i < snapshot.size; ++i) {
            try {
                cb = (Cell) snapshot.get(i);

                if (cb != null && cb.getId() == id) {
                    return cb;
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                Gdx.app.error("Bad index", "@ 11");
            }
        }
        return null;
    }

    /**
     * Scans from the end of the radius-sorted main list, so the largest matching cell wins. Each
     * axis is tested on its own, which hits the cell's bounding square: a cell at (100,100) with
     * radius 10 matches (108,108), about 11.3 units away.
     */
    public final synchronized Cell findCellAt(final float screenX, final float screenY) {
        for (int i = this.cells.size - 1; i >= 0; --i) {
            final Cell cb = (Cell) this.cells.get(i);
            if (cb != null
                    && Math.pow(cb.getX() - screenX, 2.0) < Math.pow(cb.getRadius(), 2.0)
                    && Math.pow(cb.getY() - screenY, 2.0) < Math.pow(cb.getRadius(), 2.0)) {
                return cb;
            }
        }
        return null;
    }

    /**
     * Only raises the flag; the refresh happens in the next update.
     */
    public final void clearSelection() {
        this.forceRedraw = true;
    }

    public final Rectangle getBounds() {
        return this.bounds;
    }

    public final void setBorders(final float x, final float y, final float width, final float height) {
        // A change counts only when an old value and its new value are both non-zero and differ,
        // so the first call after the bounds are zero never counts as a change.
        final boolean changed = (this.bounds.x != 0.0f && x != 0.0f && this.bounds.x != x)
                || (this.bounds.y != 0.0f && y != 0.0f && this.bounds.y != y)
                || (this.bounds.width != 0.0f && width != 0.0f && this.bounds.width != width)
                || (this.bounds.height != 0.0f && height != 0.0f && this.bounds.height != height);
        // The bounds are stored before the screen check, so they update even when no game screen
        // exists.
        this.bounds.set(x, y, width, height);
        final GameScreen screen = PetriGame.getHud().getGameScreen();
        if (screen == null) {
            return;
        }
        // Outside spectator mode the camera recentres on the arena unless player cells are
        // syncing; in spectator mode both the camera and the input target recentre, but only when
        // nothing counted as changed.
        if (!PlayerCell.isSyncing() && !screen.isSpectator()) {
            screen.moveCameraTo((this.bounds.width + this.bounds.x) / 2.0f,
                    (this.bounds.height + this.bounds.y) / 2.0f);
        }
        if (screen.isSpectator() && !changed) {
            screen.moveCameraTo((this.bounds.width + this.bounds.x) / 2.0f, (this.bounds.height + this.bounds.y) / 2.0f);
            PetriGame.getLogger().setTargetPosition((this.bounds.width + this.bounds.x) / 2.0f, (this.bounds.height + this.bounds.y) / 2.0f);
        }
    }
}
