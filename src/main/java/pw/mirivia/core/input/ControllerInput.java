/*
 * Gamepad listener that maps buttons to game actions and turns the analog stick or d-pad into an
 * aim position through PetriGame.getLogger(). Each handler does nothing unless the gamepad setting
 * is on, and each returns false so other listeners still receive the event. Button, d-pad and
 * large stick movements switch the mode to ACTIVE. moveCamera converts the stick vector into a
 * point around the UI camera centre and marks the aim pressed. The d-pad overrides the stick: any
 * direction writes a fixed vector and ignores axis input until the d-pad returns to centre.
 */
package pw.mirivia.core.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;

import pw.mirivia.core.PetriGame;
import pw.mirivia.network.GameProtocol;

final class ControllerInput implements com.badlogic.gdx.controllers.ControllerListener {
	private boolean       stickEnabled; //analog stick is only used while the d-pad is centered
	private Vector2       stick;        //aim direction from the gamepad
	/**
	 * Chosen from the first controller present at construction; a name containing "xbox" selects
	 * axis codes 0 and 1, otherwise codes 2 to 5 are read.
	 */
	private boolean       xboxPad;

	public ControllerInput() {
		stick = new Vector2();

		// Only the first connected controller is checked; with none, xboxPad stays false.
		if (com.badlogic.gdx.controllers.Controllers.getControllers().size > 0) {
			com.badlogic.gdx.controllers.Controller controller = com.badlogic.gdx.controllers.Controllers.getControllers().first();
			Gdx.app.log(controller.toString(), "connected");
			xboxPad = controller.getName()
				.toLowerCase()
				.contains("xbox");
		}
	}

	@Override public final boolean buttonDown(com.badlogic.gdx.controllers.Controller controller, int keycode) {
		if (! PetriGame.getSettings().isGamepadEnabled()) return false;

		// The mode switches even when no game is running.
		PetriGame.getLogger().setMode(InputMode.ACTIVE);

		if (! PetriGame.getHud().isGameRunning()) return false;
		// Button 7 acts on both edges: its press sends a team join and its release a macro start.
		switch (keycode) {
			case 8: PetriGame.getLogger().press(); break;
			case 1: PetriGame.getLogger().release(); break;
			case 0: PetriGame.getLogger(); GameProtocol.sendSpectate(); break;
			case 5: PetriGame.getLogger(); GameProtocol.sendRespawn(); break;
			case 4: PetriGame.getLogger(); GameProtocol.sendRequestStats(); break;
			case 6: PetriGame.getLogger(); GameProtocol.sendRequestSkins(); break;
			case 2: PetriGame.getLogger(); GameProtocol.sendRequestLeaderboard(); break;
			case 7: PetriGame.getLogger(); GameProtocol.sendJoinTeam(); break;
			case 9: PetriGame.getLogger().freezeCursor(); break;
			case 3: PetriGame.getLogger(); GameProtocol.sendEject(); break;
		}
		return false;
	}

	@Override public final boolean buttonUp(com.badlogic.gdx.controllers.Controller controller, int keycode) {
		if (! PetriGame.getSettings().isGamepadEnabled()) return false;

		if (! PetriGame.getHud().isGameRunning()) return false;
		switch (keycode) {
			case 7: PetriGame.getLogger(); GameProtocol.sendMacroStart(); break;
		}
		return false;
	}

	@Override public final boolean axisMoved(com.badlogic.gdx.controllers.Controller controller, int axis, float val) {
		// stickEnabled starts false, so axis input is ignored until povMoved first reports the
		// d-pad centred.
		if (! PetriGame.getSettings().isGamepadEnabled() || ! stickEnabled) return false;

		// Only deflections above 0.1 switch the mode, so small readings near rest do not.
		if (Math.abs(val) > 0.1f) {
			PetriGame.getLogger().setMode(InputMode.ACTIVE);
		}

		if (xboxPad) {
			switch (axis) {
				case 1:
					stick.x = val;
					snapToZero(0.005f);
					break;
				case 0:
					stick.y = - val;
					snapToZero(0.005f);
					break;
			}
		} else {
			switch (axis) {
				case 3:
				case 5:
					stick.x = val;
					snapToZero(0.02f);
					break;
				case 2:
				case 4:
					stick.y = - val;
					snapToZero(0.02f);
					break;
			}
		}

		// The aim is rewritten on every accepted axis event, even one that changes nothing.
		moveCamera();

		return false;
	}

	@Override public final boolean povMoved(com.badlogic.gdx.controllers.Controller controller, int povIndex, com.badlogic.gdx.controllers.PovDirection povDirection) {
		if (! PetriGame.getSettings().isGamepadEnabled()) return false;

		PetriGame.getLogger().setMode(InputMode.ACTIVE);

		// Cleared first so that only the centre branch re-enables the stick.
		stickEnabled = false;

		if (povDirection == com.badlogic.gdx.controllers.PovDirection.center) {
			stick.x = 0;
			stick.y = 0;
			stickEnabled = true;
		} else if (povDirection == com.badlogic.gdx.controllers.PovDirection.north) {
			stick.x = 0;
			stick.y = 1;
		} else if (povDirection == com.badlogic.gdx.controllers.PovDirection.south) {
			stick.x = 0;
			stick.y = -1;
		} else if (povDirection == com.badlogic.gdx.controllers.PovDirection.east) {
			stick.x = 1;
			stick.y = 0;
		} else if (povDirection == com.badlogic.gdx.controllers.PovDirection.west) {
			stick.x = -1;
			stick.y = 0;
		} else if (povDirection == com.badlogic.gdx.controllers.PovDirection.northEast) {
			// Diagonals have length about 1.41; moveCamera clamps them to 1.
			stick.x = 1;
			stick.y = 1;
		} else if (povDirection == com.badlogic.gdx.controllers.PovDirection.northWest) {
			stick.x = -1;
			stick.y = 1;
		} else if (povDirection == com.badlogic.gdx.controllers.PovDirection.southEast) {
			stick.x = 1;
			stick.y = -1;
		} else if (povDirection == com.badlogic.gdx.controllers.PovDirection.southWest) {
			stick.x = -1;
			stick.y = -1;
		}

		return false;
	}

	@Override public final void connected(com.badlogic.gdx.controllers.Controller controller) {
	}

	@Override public final void disconnected(com.badlogic.gdx.controllers.Controller controller) {
	}

	@Override public final boolean xSliderMoved(com.badlogic.gdx.controllers.Controller controller, int sliderCode, boolean value) {
		return false;
	}

	@Override public final boolean ySliderMoved(com.badlogic.gdx.controllers.Controller controller, int sliderCode, boolean value) {
		return false;
	}

	@Override public final boolean accelerometerMoved(com.badlogic.gdx.controllers.Controller controller, int accelerometerCode, com.badlogic.gdx.math.Vector3 value) {
		return false;
	}

	private void snapToZero(float threshold) {
		float len;

		// Squared length is compared, so thresholds 0.005 and 0.02 cut off radii of about 0.071
		// and 0.141.
		len = Vector2.dst2(0, 0, stick.x, stick.y);

		if (len < threshold) stick.x = stick.y = 0;
	}

	public final void moveCamera() {
		float ax_offset;
		float ay_offset;

		// Limits the vector's length to at most 1 while keeping its direction.
		stick.clamp(0, 1);

		OrthographicCamera camera = PetriGame.getGameplay().getUiCamera();

		// Both axes scale by half the base width: with zoom 1, base width 800 and stick (1, 0),
		// the aim lands 400 units right of the camera centre.
		ax_offset = stick.x * camera.zoom * (PetriGame.getGameplay().getBaseWidth() / 2);
		ay_offset = stick.y * camera.zoom * (PetriGame.getGameplay().getBaseWidth() / 2);

		ax_offset += camera.position.x;
		ay_offset += camera.position.y;

		// Marking the aim pressed makes each update keep resending it.
		PetriGame.getLogger().setPressed(true);
		PetriGame.getLogger().setAimPosition(ax_offset, ay_offset);
	}
}
