package pw.mirivia.core;

import com.badlogic.gdx.Gdx;

/**
 * Ends the application on the render thread, after the farewell toast and the realtime stop.
 */
final class GdxFlush implements Runnable {
	private ScreenManager owner;
	GdxFlush(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Exit is requested here; libGDX finishes the current frame before the application stops.
		Gdx.app.exit();
	}
}
