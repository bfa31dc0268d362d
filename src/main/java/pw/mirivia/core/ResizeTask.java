/*
 * Runnable that re-runs the game's resize at the current window size, then reapplies the GL clear
 * colour.
 */
package pw.mirivia.core;

import com.badlogic.gdx.Gdx;

final class ResizeTask implements Runnable {
	private GameViewport owner;
	ResizeTask(GameViewport owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		PetriGame.getInstance().resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		GameViewport.applyClearColor();
	}
}
