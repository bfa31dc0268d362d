/*
 * Press action for the HD box: it shows the loading indicator, then hands UpgradeOpenTask to
 * Tasks.startThread to load an image.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class UpgradeClickTask implements Runnable {

	final SkinUpgradeScreen screen;

	UpgradeClickTask(SkinUpgradeScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		PetriGame.getWorld().showLoading();
		Tasks.startThread(new UpgradeOpenTask(this));
	}
}
