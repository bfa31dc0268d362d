/*
 * Reacts to only one gesture, a two-finger pinch: while the game runs and two-finger zoom is
 * enabled, the change in distance between the fingers adjusts the game screen's zoom factor. Every
 * callback returns false, so no gesture is reported as handled.
 */
package pw.mirivia.core.input;

import com.badlogic.gdx.math.Vector2;

import pw.mirivia.core.PetriGame;
import pw.mirivia.screen.GameScreen;

final class PinchListener implements com.badlogic.gdx.input.GestureDetector.GestureListener 
{	
	public PinchListener() {}

	@Override
	public final boolean touchDown(float x, float y, int pointer, int button) 
	{
		return false;
	}

	@Override
	public final boolean tap(float x, float y, int count, int button) 
	{
		return false;
	}

	@Override
	public final boolean longPress(float x, float y) 
	{
		return false;
	}

	@Override
	public final boolean fling(float velocityX, float velocityY, int button) 
	{
		return false;
	}

	@Override
	public final boolean pan(float x, float y, float deltaX, float deltaY) 
	{
		return false;
	}

	@Override
	public final boolean panStop(float x, float y, int pointer, int button) 
	{
		return false;
	}

	@Override
	public final boolean zoom(float initialDistance, float distance) 
	{
		return false;
	}

	@Override
	public final boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1, Vector2 pointer2) 
	{
		if(!PetriGame.getHud().isGameRunning())
		{
			return false;
		}
		
		if(!PetriGame.getSettings().isTwoFingersZoom()) 
		{
			return false;
		}
		
		GameScreen screen = PetriGame.getHud().getGameScreen();
		if(screen != null)
		{
			// Spreading the fingers from 200 to 240 apart gives (200 - 240) * 0.005 = -0.2, the
			// same direction as the Plus key.
			screen.adjustZoomFactor((initialPointer1.dst(initialPointer2) - pointer1.dst(pointer2)) * 0.005f);
		}

		// Overwrites the starting positions with the current ones, so the next call measures only
		// the movement since this event instead of applying the whole pinch again.
		initialPointer1.set(pointer1);
		initialPointer2.set(pointer2);
		return false;
	}

	@Override
	public final void pinchStop() {}
}
