/*
 * If a test-skin PNG named after the owning handler's skinName exists, copies it over the server
 * skin file for the given id and records that name in settings. For example, skinName "red" with
 * id 5 copies engine/testskins/red.png onto engine/serverskins/5.png.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import pw.mirivia.core.PetriGame;

final class SkinCopyTask implements Runnable {
	private BuyResponseHandler owner;
	private int serverSkinId;

	SkinCopyTask(BuyResponseHandler owner, int skinId) {
		this.owner = owner;
		serverSkinId = skinId;
	}

	@Override
	public final void run() {
		FileHandle f = PetriGame.getSettings().getInstance()
				.getFile("engine/testskins/" + owner.skinName + ".png");
		// A missing source file makes the task do nothing.
		if (f.exists()) {
			FileHandle old = PetriGame.getSettings().getInstance()
					.getFile("engine/serverskins/" + serverSkinId + ".png");

			try {
				f.copyTo(old);

				// Runs only after a successful copy; a failed copy is logged and leaves the stored
				// skin name unchanged.
				PetriGame.getSettings().setSkinName(owner.skinName);
			} catch (Exception ex) {
				Gdx.app.error("Skin copy error", ex.getMessage());
			}
		}
	}
}
