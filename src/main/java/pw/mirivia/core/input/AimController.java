/*
 * Turns pointer, gesture and gamepad input into aim positions sent to the server. The constructor
 * puts a tap handler and a gesture detector in one multiplexer and makes it the global input
 * processor; other processors are then inserted in front of or behind that pair. aimPosition is
 * the live aim and targetPosition the value last synced. Each update resends aimPosition while
 * pressed, at most every 100 ms; after queueRelease it sends one final point 100 units from the
 * player's mass toward the aim and ends the press. press sends the aim at once, then moves it to
 * the eject position and suppresses the next sync.
 */
package pw.mirivia.core.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.InputProcessor;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.entity.CellManager;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.network.GameProtocol;
import pw.mirivia.screen.GameScreen;

public final class AimController {
	private com.badlogic.gdx.InputMultiplexer inputMux;
	private PinchListener stickState;
	private com.badlogic.gdx.input.GestureDetector stickListener;
	private GameInputHandler tapHandler;
	private ControllerInput  gamepadInput;

	/**
	 * Starts at (-1, -1) until input or the gamepad sets it.
	 */
	private volatile Vector2 aimPosition;
	private volatile Vector2 targetPosition;
	private volatile boolean pressed;
	private volatile boolean cursorFrozen;
	private volatile boolean releasePending;
	/**
	 * Set by press so the next sync keeps the targetPosition press just sent instead of copying in
	 * the eject position.
	 */
	private volatile boolean skipNextSync;
	private long          lastUpdateMillis;

	private int mode;

	public AimController() {
		stickState = new PinchListener();
		tapHandler = new GameInputHandler();
		stickListener = new com.badlogic.gdx.input.GestureDetector(5.0f, 0.6f, 0.5f, 0.5f, stickState);

		inputMux = new com.badlogic.gdx.InputMultiplexer();
		inputMux.addProcessor(tapHandler);
		inputMux.addProcessor(stickListener);

		aimPosition = new Vector2(- 1, - 1);
		targetPosition = new Vector2(aimPosition);

		if (SampleBuffer.isDesktop()) {
			gamepadInput = new ControllerInput();
			com.badlogic.gdx.controllers.Controllers.addListener(gamepadInput);
			Gdx.app.log("Controllers", "gamepad manager: " + (com.badlogic.gdx.controllers.Controllers.preferredManager != null
					? com.badlogic.gdx.controllers.Controllers.preferredManager : "the library's desktop backend"));
		}

		Gdx.input.setInputProcessor(inputMux);
	}

	/** Re-registers the given processor with the input multiplexer */
	public final void attachInput(InputProcessor processor) {
		// Removing first stops the processor from appearing twice; index 0 gives it the first
		// chance at every event, ahead of the tap handler and gesture detector.
		inputMux.removeProcessor(processor);
		inputMux.addProcessor(0, processor);
	}

	public final void detachInput(InputProcessor processor) {
		// Rebuilds the tail of the chain so the processor sits after everything already attached
		// but before the tap handler and gesture detector, which always end up last.
		inputMux.removeProcessor(tapHandler);
		inputMux.removeProcessor(stickListener);

		inputMux.removeProcessor(processor);

		inputMux.addProcessor(processor);
		inputMux.addProcessor(tapHandler);
		inputMux.addProcessor(stickListener);
	}

	public final void removeInput(InputProcessor processor) {
		inputMux.removeProcessor(processor);
	}

	/** Sends pending aim position updates to the server */
	public final void update() {
		Vector2 mass_point;
		CellManager cell;

		PlayerCell.noop();

		if (releasePending) {
			if (pressed) {
				mass_point = PlayerCell.getAveragePosition();

				// In team modes the tracked position replaces the average of the player's cells as
				// the origin.
				if (PetriGame.getAssets().getState()
					.getTeamCount() > 0) {
					mass_point = PlayerCell.getTrackedPosition();
				}

				// calculate final position data
				aimPosition.x -= mass_point.x;
				aimPosition.y -= mass_point.y;
				// Example: mass at (50, 50) and aim at (53, 54) give direction (0.6, 0.8), so the
				// point sent is (110, 130), 100 units out however far the pointer is; if the aim
				// equals the mass, nor leaves a zero vector and the mass point itself is sent.
				aimPosition.nor();

				aimPosition.x = mass_point.x + aimPosition.x * 100;
				aimPosition.y = mass_point.y + aimPosition.y * 100;

				if (skipNextSync) {
					skipNextSync = false;
				} else {
					targetPosition.set(aimPosition);
				}

				if ((cell = PetriGame.getHud().getCellGroup()) != null) {
					// Y is flipped against the cell group's bounds: with bounds y 0 and height
					// 1000, an aim y of 130 goes out as 870.
					GameProtocol.sendPosition(aimPosition.x,
						cell.getBounds().getHeight()
							+ cell.getBounds().getY() - aimPosition.y);
				}

				pressed = false;
			}

			// Cleared even when not pressed, so a queued release with no press is simply dropped.
			releasePending = false;
		} else if (pressed &&
			(System.currentTimeMillis() - lastUpdateMillis) > 100) {
			// while pressed, resend the position at most every 100 ms
			tapHandler.refreshPointer();

			// With the gamepad enabled, moveCamera rewrites aimPosition from the stick after the
			// pointer refresh.
			if (gamepadInput != null && PetriGame.getSettings().isGamepadEnabled()) {
				gamepadInput.moveCamera();
			}

			if (skipNextSync) {
				skipNextSync = false;
			}else {
				targetPosition.set(aimPosition);
			}

			if ((cell = PetriGame.getHud().getCellGroup()) != null) {
				GameProtocol.sendPosition(aimPosition.x,
					cell.getBounds().getHeight()
						+ cell.getBounds().getY() - aimPosition.y);
			}

			// The 100 ms throttle counts from here.
			lastUpdateMillis = System.currentTimeMillis();
		}
	}

	/** Gets the last aim position sent to the server */
	public final Vector2 getTargetPosition() { return targetPosition; }

	public final void setTargetPosition(float x, float y) {
		targetPosition.set(x, y);
	}

	/** Gets the current aim position */
	public final Vector2 getAimPosition() { return aimPosition; }

	public final void setAimPosition(float x, float y) {
		aimPosition.set(x, y);
	}

	public final boolean hasTarget() { return pressed; }

	public final void setPressed(boolean pressed) {
		this.pressed = pressed;
	}

	/** Makes the next update send a normalized final position and end the press */
	public final void queueRelease() { releasePending = true; }

	/** Syncs the position immediately, then splits */
	public final void release() {
		// update runs first so a pending final position or due resend reaches the server before
		// the split message.
		update();
		GameProtocol.sendSplit();
	}

	public final void press() {
		CellManager cell;

		// Sends the current aim immediately, outside the 100 ms throttle, and restarts the
		// throttle timer below.
		targetPosition.set(aimPosition);
		if ((cell = PetriGame.getHud().getCellGroup()) != null) {
			GameProtocol.sendPosition(aimPosition.x,
				cell.getBounds().getHeight()
					+ cell.getBounds().getY() - aimPosition.y);
		}

		GameProtocol.sendRecordToggle();

		lastUpdateMillis = System.currentTimeMillis();
		// The aim then jumps to the eject position; skipNextSync keeps the next update from
		// copying that into targetPosition.
		aimPosition.set(PlayerCell.getEjectPosition());

		// skip the next target sync
		skipNextSync = true;
	}

	/** Releases any active pointer from the input handler */
	public final void reset() {
		tapHandler.clearActivePointer();
	}

	public static void handleActionButton() {
		GameScreen activeScreen;

		// Nothing happens while the game-over or online panel is open, without a game screen, or
		// for spectators. Online play needs auto-join with a found name or a logged-in profile;
		// offline needs a logged-in profile and always opens the sticker panel. Online, a nonzero
		// player state sends byte 0, otherwise a found name or nonzero state value opens the shop
		// and anything else the sticker panel.
		if (PetriGame.getWorld().gameOverOpen ||
			PetriGame.getWorld().onlineOpen) {
			return;
		}
		if ((activeScreen = PetriGame.getHud().getGameScreen()) == null) {
			return;
		}
		if (activeScreen.isSpectator()) return;
		if (! PetriGame.getSettings().isOfflineMode() && ! (
			(PetriGame.getSettings().isAutoJoin() && PlayerCell.isNameFound()) ||
				PetriGame.getProfile().isLoggedIn())
			|| (PetriGame.getSettings().isOfflineMode() && ! PetriGame.getProfile()
			.isLoggedIn())) {
			return;
		}

		if (PetriGame.getSettings().isOfflineMode()) {
			PetriGame.getWorld().showStickerPanel();
			return;
		}

		if (PlayerCell.getState() != 0) {
			GameProtocol.sendByteValue(0x00);
		}else if (PlayerCell.isNameFound() ||
			PlayerCell.getStateValue() != 0) {
			PetriGame.getWorld().showShop();
		}else {
			PetriGame.getWorld().showStickerPanel();
		}
	}

	public final boolean hasPending() { return cursorFrozen; }

	/**
	 * Set by gamepad button 9 and cleared by flushPending; hasPending reports it.
	 */
	public final void freezeCursor() { cursorFrozen = true; }

	public final void flushPending() { cursorFrozen = false; }

	public final void openChat() {
		tapHandler.setChatOpen(true);
	}

	public final void startLabeledTap(int x, String label) {
		tapHandler.setChatOpen(true, x, label);
	}

	public final void endTap() {
		tapHandler.unlockCamera();
	}

	public final void releaseFocus() {
		tapHandler.setChatOpen(false);
	}

	public final boolean isOpen() {
		return tapHandler.isChatActive();
	}

	/** Current operational mode of the control,
	 *
	 * @see InputMode */
	public final int getMode() { return mode; }

	public final void setMode(int mode) {
		this.mode = mode;

		// Every mode other than IDLE drops the pointer the tap handler is tracking.
		if (mode != InputMode.IDLE) {
			tapHandler.clearActivePointer();
		}
	}

}
