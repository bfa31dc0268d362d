/*
 * Listener on the image ValueHolder: when the holder has a value, it opens the texture dialog with
 * that texture and a SkinLoadCallback. The progress indicator is hidden whether or not anything
 * loaded.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.ValueHolder;

final class SkinLoadTask implements Runnable {

	final UpgradeOpenTask parent;

	private ValueHolder loadResult;

	SkinLoadTask(UpgradeOpenTask parent, ValueHolder loadResult) {
		this.parent = parent;
		this.loadResult = loadResult;
	}

	@Override
	public void run() {
		if (loadResult.getValue() != null) {
			PetriGame.getWorld().showTextureDialog((Texture) loadResult.getValue(), new SkinLoadCallback(this));
		}

		PetriGame.getWorld().hideProgress();
	}
}
