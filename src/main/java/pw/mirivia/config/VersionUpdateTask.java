/*
 * VersionCheckListener posts this runnable when a newer version is reported; it calls initUi on
 * the HUD's current screen.
 */
package pw.mirivia.config;

import pw.mirivia.core.PetriGame;

final class VersionUpdateTask implements Runnable {

    private VersionCheckListener owner;

	VersionUpdateTask(VersionCheckListener owner) {	this.owner = owner;	}

	@Override
	public final void run() {
		PetriGame.getHud().getCurrentScreen().initUi();
	}

}
