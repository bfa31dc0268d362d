package pw.mirivia.core;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.donate.DonateSkinScreen;

/**
 * Shows the skin purchase screen for a nick with the chosen texture, its region and skin name.
 */
final class SkinEditorTask implements Runnable {
	private ScreenManager owner;
	private String label;
	private Texture texture;
	private TextureRegion region;
	private String value;
	/**
	 * All four values are stored as given and reach the screen only when the task runs on the
	 * render thread.
	 */
	SkinEditorTask(ScreenManager owner, String label, Texture texture, TextureRegion region, String value) {
		this.owner = owner;
		this.label = label;
		this.texture = texture;
		this.region = region;
		this.value = value;
	}

	@Override
	public final void run() {
		this.owner.setScreen(new DonateSkinScreen(this.label, this.texture, this.region, this.value));
	}
}
