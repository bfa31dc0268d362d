/*
 * Holds one pointer's screen position and the world position derived from it through the owning
 * handler's camera and the gameplay scale. The world position is recomputed whenever the screen
 * position is set or updateWorldPosition is called, so it stays in step with camera movement. A
 * state field records RELEASED or PRESSED.
 */
package pw.mirivia.core.input;

import com.badlogic.gdx.math.Vector2;

import pw.mirivia.core.PetriGame;

final class TouchPointer 
{
	private Vector2 screenPosition;
	private Vector2 worldPosition;
	private int state;
	private GameInputHandler owner;

	/**
	 * Starts at screen origin in the RELEASED state.
	 */
	public TouchPointer(GameInputHandler owner) {
		this.owner = owner;
		
		this.screenPosition = new Vector2();
		this.worldPosition = new Vector2();
		
		this.setState(TouchState.RELEASED);
	}
	
	public final void setScreenPosition(float x, float y)
	{
		this.screenPosition.set(x, y);
		this.updateWorldPosition();
	}
	
	public final Vector2 getWorldPosition() {
		return this.worldPosition;
	}

	public final void setState(int state) {
		// Zero is not a valid state and is rejected with an exception.
		if(state == 0) throw new NullPointerException("state is null");
		this.state = state;
	}
	
	public final void updateWorldPosition()
	{
		this.worldPosition.set(this.toWorldX(this.screenPosition.x),
				this.toWorldY(this.screenPosition.y));
	}

	/**
	 * Scales by zoom and offsets from the view's left edge. Example: scale 1, zoom 2,
	 * viewportWidth 800, camera x 1000 maps screenX 100 to 200 + (1000 - 800) = 400.
	 */
	private float toWorldX(float screenX) {
		return screenX / PetriGame.getGameplay().getScaleX() * owner.camera.zoom
				+ (owner.camera.position.x - (owner.camera.viewportWidth * owner.camera.zoom / 2f));
	}

	/**
	 * Flips Y so screen top is the view's top edge. Example: scale 1, zoom 1, viewportHeight 600,
	 * camera y 500 maps screenY 0 to 800 and screenY 600 to 200.
	 */
	private float toWorldY(float screenY) {
		float f = screenY / PetriGame.getGameplay().getScaleY() * owner.camera.zoom;
		return owner.camera.viewportHeight * owner.camera.zoom
				- f
				+ (owner.camera.position.y - (owner.camera.viewportHeight * owner.camera.zoom / 2f));
	}
}
