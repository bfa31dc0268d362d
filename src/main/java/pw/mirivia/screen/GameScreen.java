/*
 * In-game screen. initUi connects to the chosen server when needed and resets the HUD. render runs
 * each frame: it polls input, steps the cell manager and HUD, handles the loss of all own cells,
 * moves and zooms the camera, then draws the world and the HUD. The camera follows the average
 * position of the own cells, otherwise a followed leader cell, otherwise the spectator aim point.
 * lerpCameraTo and applyZoom do nothing while the game isn't running or the online panel is open.
 * zoomFactor, a user scale kept in 0.2..1.5 by adjustZoomFactor, multiplies every zoom target.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector3;
import pw.mirivia.assets.TextKey;
import pw.mirivia.config.GameModeType;
import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.entity.Cell;
import pw.mirivia.entity.CellManager;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.network.Connection;
import pw.mirivia.chat.GameHud;

public final class GameScreen extends BaseScreen {
    /**
     * Gameplay camera taken once at construction; render stops early while it is null.
     */
    private final OrthographicCamera camera2;
    /**
     * Created on the first connecting initUi and kept across later reconnects.
     */
    private CellManager level;
    GameHud hud;
    GameServer gameInfo;
    /**
     * Spectating state; render clears it as soon as own cells exist.
     */
    private boolean spectator;
    /**
     * Set by markForReset to force a reconnect on the next initUi.
     */
    private boolean resetPending;
    /**
     * Keeps render from scheduling more than one delayed restart while no own cells exist; cleared
     * once cells return.
     */
    private boolean startScheduled;
    private float zoomFactor;
    /**
     * Time of the last connect or reset. For 2000 ms after it the camera eases in slowly, and
     * losing all cells within that window reconnects at once.
     */
    private long lastUpdateTime;

    public GameScreen(GameServer server, boolean spec) {
        camera2 = PetriGame.getGameplay().getCamera();
        gameInfo = server;
        spectator = spec;
        zoomFactor = 1f;
        hud = new GameHud();
    }

    @Override
    public final void initUi() {
        // Starts the 2000 ms easing window that render uses.
        lastUpdateTime = System.currentTimeMillis();
        PlayerCell.resetSession();
        hud.resetHud();
        // Reconnects when a player has no own cells, the socket is closed, or a reset was
        // requested. Otherwise the connection and cells are kept and only the HUD is refreshed.
        if ((!spectator && PlayerCell.getCount() == 0)
                || !PetriGame.getAssets().isSocketOpen() || resetPending) {
            PlayerCell.resetSyncFlag();
            resetPending = false;
            // A new connection ends the last server's reboot notice.
            hud.hideReboot();
            if (level == null) {
                level = new CellManager();
                // A new level starts the camera at the origin with zoom 1.5.
                if (camera2 != null) {
                    camera2.position.set(0, 0, 0);
                    camera2.zoom = 1.5f;
                }
            }
            // Connect to server
            try {
                if (PetriGame.getAssets()
                        .connect(gameInfo.getAddressWithPort(), spectator, gameInfo)) {
                    // PVP mode requests a fixed server name instead of the server's id.
                    if (gameInfo.getMode().getId().equals("PVP")) {
                        PetriGame.getAssets().getSession().sendServerRequest("pvparena3");
                    } else {
                        PetriGame.getAssets().getSession().sendServerRequest(gameInfo.getServerId());
                    }
                    // Leaderboard and chat are cleared only when connect reports success.
                    hud.getLeaderboard().clear();
                    hud.getChat().clear();
                    // Cells left from the last connection would count as own cells on this one.
                    level.clearCells();
                }
            } catch (final Exception ex) {
                // On failure the player is sent back to the server screen and shown the connection
                // error, with ": " and the exception message appended when the message is
                // non-empty.
                Gdx.app
                        .error("GameScreen", "show", ex);
                PetriGame.getHud().showServer(gameInfo);

                String err = TextKey.CONNECTION_ERROR.get();
                if (ex.getMessage() != null && ex.getMessage().length() > 0) {
                    err += ": " + ex.getMessage();
                }
                PetriGame.getWorld().showMessage(err);
            }
        }
        // Input is attached on every initUi, whether or not a connection was made, and dispose2
        // removes it.
        PetriGame.getLogger().attachInput(hud);
        hud.getLeaderboard().reset();
        hud.layoutHud();
        // Clearing the leader keeps render from following a cell from an earlier session.
        PlayerCell.setLeader((Cell) null);
    }

    @Override
    public final void render(float delta) {
        // When the logger has pending items they are flushed and, unless a dialog is open,
        // updateGame opens the main menu.
        PetriGame.getLogger().update();
        if (PetriGame.getLogger().hasPending()) {
            PetriGame.getLogger().flushPending();
            if (!PetriGame.getWorld().hasDialogOpen()) {
                updateGame();
            }
        }
        // A missing level, HUD or camera ends the frame after logging, before any update or draw.
        if (level == null) {
            Gdx.app.error("Level is missing", "@ gs render");
            return;
        }
        if (hud == null) {
            Gdx.app.error("HUD is missing", "@ gs render");
            return;
        }
        if (camera2 == null) {
            Gdx.app.error("Camera is missing", "@ gs render");
            return;
        }

        // Update world
        final float initialDelta = delta;
        // initialDelta keeps the raw frame time for zooming, because delta is scaled down below
        // for camera movement.
        level.update(delta);
        hud.act(delta);

        // Reset connection if no more local player cells
        if (PetriGame.getHud().isGameRunning() && !spectator && PlayerCell.isSyncing() && PlayerCell.isEmpty()) {
            // Arena and fatboy stop every connection instead of reconnecting.
            if (PetriGame.getAssets().getState().getGameMode() == GameModeType.ARENA || PetriGame.getAssets().getState().getGameMode() == GameModeType.FATBOY) {
                Connection.stopAll();
            } else {
                // A loss within 2000 ms of the last reset reconnects at once; a later loss starts
                // WaitThenRunTask on a thread after 1500 ms, and only once thanks to
                // startScheduled.
                if (System.currentTimeMillis() - lastUpdateTime < 2000) {
                    // Reconnect instantly; the session reset ends syncing, so this runs once
                    PetriGame.getAssets().disconnect();
                    PlayerCell.resetSession();
                    lastUpdateTime = System.currentTimeMillis();
                } else {
                    // Reconnect after short dead time
                    if (!startScheduled) {
                        Tasks.startThreadAfter(1500L, new WaitThenRunTask(this));
                    }
                    startScheduled = true;
                }
            }
        }

        // Set new camera position
        if (PlayerCell.getCount() > 0) {
            // Having own cells ends spectating and allows a new delayed restart later.
            startScheduled = false;
            setSpectator(false);
            // For 2000 ms after a reset the camera moves more slowly. The scale runs from 5 at 0
            // ms down to 1 at 2000 ms; at 1000 ms it is (2500 - 1000) / 500 = 3, so delta becomes
            // a third.
            if (System.currentTimeMillis() - lastUpdateTime < 2000) {
                final float scale = (2500f - (System.currentTimeMillis() - lastUpdateTime)) / 500f;
                delta /= scale;
                lerpCameraTo(PlayerCell.getAveragePosition().x, PlayerCell.getAveragePosition().y, delta);
            } else {
                lerpCameraTo(PlayerCell.getAveragePosition().x, PlayerCell.getAveragePosition().y, delta);
            }
            // Zoom grows with total mass: a mass of 1000 gives 1.8 + 5 = 6.8.
            float zoom = 1.8f + (PlayerCell.getTotalMass() * 0.005f);
            // Y = a + (x - b)*c
            if (zoom > 7) {
                // Above 7 only a fifth of the excess counts, so 12 becomes 7 + 5 * 0.2 = 8.
                zoom = 7 + ((zoom - 7) * 0.2f);
            }
            // Speed modes zoom 2.6 times further and space invaders adds 3; applyZoom clamps the
            // result to 1..20.
            if (PetriGame.getAssets().getState().getGameMode() == GameModeType.EATFORSPEED_ARCADE || PetriGame.getAssets().getState().getGameMode() == GameModeType.EATFORSPEED_RACE) {
                applyZoom(zoom * 2.6f, zoomFactor, initialDelta);
            } else if (PetriGame.getAssets().getState().getGameMode() == GameModeType.SPACEINVADERS) {
                applyZoom(zoom + 3f, zoomFactor, initialDelta);
            } else {
                applyZoom(zoom, zoomFactor, initialDelta);
            }
        } else if (PlayerCell.getLeader() != null) {
            // The followed cell is replaced by its parent every frame before it is read.
            PlayerCell.setLeader(PlayerCell.getLeader().getParent());

            // Here the zoom comes from the leader's radius, not from the total mass.
            float zoom = 1.8f + (PlayerCell.getLeader().getRadius() * 0.005f);

            if (zoom > 7) {
                zoom = 7 + ((zoom - 7) * 0.2f);
            }

            // Spectators get a fixed zoom (10, 9 in speed modes, 6 in arena and fatboy), and the
            // aim point moves to the leader so a later free-spectator frame starts there.
            if (spectator) {
                zoom = 10f;

                if (PetriGame.getAssets().getState().getGameMode() == GameModeType.EATFORSPEED_ARCADE || PetriGame.getAssets().getState().getGameMode() == GameModeType.EATFORSPEED_RACE) {
                    zoom = 9f;
                } else if (PetriGame.getAssets().getState().getGameMode() == GameModeType.ARENA || PetriGame.getAssets().getState().getGameMode() == GameModeType.FATBOY) {
                    zoom = 6f;
                }

                PetriGame.getLogger().setAimPosition(PlayerCell.getLeader().getX(), PlayerCell.getLeader().getY());
            }

            applyZoom(zoom, zoomFactor, initialDelta);
            // Following a leader moves at 1/4.2 of the frame rate: delta 0.016 becomes about
            // 0.0038, which lerpCameraTo turns into a step of about 0.076.
            delta /= 4.2f;
            lerpCameraTo(PlayerCell.getLeader().getX(), PlayerCell.getLeader().getY(), delta);
        } else if (spectator) {
            // A free spectator's camera drifts towards the aim point at delta / 5.2, slower still
            // than when following a leader.
            lerpCameraTo(PetriGame.getLogger().getAimPosition().x, PetriGame.getLogger().getAimPosition().y, delta / 5.2f);

            float zoom = 10f;

            if (PetriGame.getAssets().getState().getGameMode() == GameModeType.EATFORSPEED_ARCADE || PetriGame.getAssets().getState().getGameMode() == GameModeType.EATFORSPEED_RACE) {
                zoom = 9f;
            } else if (PetriGame.getAssets().getState().getGameMode() == GameModeType.ARENA || PetriGame.getAssets().getState().getGameMode() == GameModeType.FATBOY) {
                zoom = 6f;
            }

            applyZoom(zoom, zoomFactor, initialDelta);
        }
        // The camera is updated after every position and zoom change and before its matrix is
        // given to the batch.
        camera2.update();

        // Render world and HUD
        final Batch batch = PetriGame.getGameplay().getBatch();

        // Blending is on only while the world and HUD draw, and it is switched off again at the
        // end of the frame.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setColor(Color.WHITE);
        batch.setProjectionMatrix(camera2.combined);
        level.draw();

        hud.drawHud(batch);

        Gdx.gl.glDisable(GL20.GL_BLEND);
    }

    @Override
    public final void resize(final int width, final int height) {
        super.resize(width, height);
        // The HUD is laid out again for the new size, and the world is brought to the front so it
        // stays above the HUD stage.
        hud.layoutHud();
        PetriGame.getWorld().bringToFront();
    }

    @Override
    public final void pause() {
        super.pause();
        hud.layoutHud();
    }

    @Override
    public final void dispose2() {
        PetriGame.getLogger().removeInput(hud);
    }

    @Override
    public final void disposeStage() {
        // The request goes out while the session still exists; the HUD is freed next, and the
        // disconnect comes last.
        PetriGame.getAssets().getSession().sendServerRequest("None");
        hud.dispose();
        PetriGame.getAssets().disconnect();
        super.disposeStage();
    }

    public final CellManager getLevel() {
        return this.level;
    }

    public final GameHud getHud() {
        return this.hud;
    }

    public final void moveCameraTo(final float x, final float y) {
        // Jumps the camera at once and clamps each axis to 0..bounds, so x = -50 becomes 0. Unlike
        // lerpCameraTo, it also runs while the game isn't running.
        final float x2 = Math.min(Math.max(0, x), level.getBounds().getWidth());
        final float y2 = Math.min(Math.max(0, y), level.getBounds().getHeight());
        camera2.position.set(x2, y2, 0f);
    }

    private void lerpCameraTo(final float x, final float y, final float delta) {
        // While an in-game menu is open the camera keeps the layout the menu was built with, so the
        // menu stays in view.
        if (!PetriGame.getHud().isGameRunning() || PetriGame.getWorld().onlineOpen) return;
        final float x2 = Math.min(Math.max(0, x), level.getBounds().getWidth());
        final float y2 = Math.min(Math.max(0, y), level.getBounds().getHeight());
        // Moves delta * 20 of the way to the clamped target, so delta 0.016 covers 0.32 of the gap
        // in one frame.
        camera2.position.lerp(new Vector3(x2, y2, 0f), delta * 20);
    }

    // Eases the camera zoom towards the clamped target value
    private void applyZoom(float val, final float factor, final float delta) {
        if (!PetriGame.getHud().isGameRunning() || PetriGame.getWorld().onlineOpen) return;
        // The target is clamped to 1..20 before the reduced-zoom setting applies, so the final
        // target can go as low as 0.76.
        if (val < 1) {
            val = 1;
        } else if (val > 20) {
            val = 20;
        }
        if (PetriGame.getSettings().isZoomReduced()) {
            val *= 0.76f;
        }
        // An exponential ease with k = delta * 8. At delta 0.016, k is 0.128, so going from 1.5
        // towards 6.8 with factor 1 gives 1.5 * 0.872 + 6.8 * 0.128 ≈ 2.18.
        camera2.zoom *= 1f - (delta * 8f);
        camera2.zoom += factor * val * (delta * 8f);
    }

    public final GameServer getGameInfo() {
        return gameInfo;
    }

    public final void resetZoomFactor() {
        // Sets the user zoom scale back to 1.
        zoomFactor = 1;
        if (zoomFactor < 0.2F) {
            zoomFactor = 0.2F;
        } else if (zoomFactor > 1.5F) {
            zoomFactor = 1.5F;
        }
    }

    public final void adjustZoomFactor(final float factor) {
        // The user zoom scale stays within 0.2..1.5, so 1.4 + 0.3 gives 1.5.
        zoomFactor += factor;
        if (zoomFactor < 0.2F) {
            zoomFactor = 0.2F;
        } else if (zoomFactor > 1.5F) {
            zoomFactor = 1.5F;
        }
    }

    public final void markForReset() {
        // Makes the next initUi reconnect even when own cells and the socket are still present.
        resetPending = true;
    }

    public final boolean isSpectator() {
        return spectator;
    }

    public final void setSpectator(final boolean spec) {
        // The HUD is laid out again only on a real change.
        if (spectator != spec) {
            spectator = spec;
            hud.layoutHud();
        }
    }

    public final void requestJoin(final CharSequence name, final boolean isSpectator) {
        final GameServer game = gameInfo;
        // Drops the current connection first. PVP then opens the shop, and other modes post a join
        // task carrying the name, the spectator flag and this screen's server to the render
        // thread.
        PetriGame.getAssets().disconnect();
        if (gameInfo.getMode().getId().equals("PVP")) {
            PetriGame.getHud().showShop();
        } else {
            Tasks.postToRender(new SendPlayerActionTask(this, isSpectator, name, game));
        }
    }

    public final void requestJoinWithCode(final CharSequence code, final short clanId) {
        final GameServer game = gameInfo;
        // Same flow as requestJoin, but the posted task carries a code and a clan id instead of a
        // name.
        PetriGame.getAssets().disconnect();
        if (gameInfo.getMode().getId().equals("PVP")) {
            PetriGame.getHud().showShop();
        } else {
            Tasks.postToRender(new DelayedSendTask(this, code, clanId, game));
        }
    }

    @Override
    protected final void updateGame() {
        // Reached from render when pending input is flushed with no dialog open; it opens the main
        // menu and sets the world's gameOverOpen flag.
        PetriGame.getWorld().showMainMenu(false);
        PetriGame.getWorld().gameOverOpen = true;
    }
}
