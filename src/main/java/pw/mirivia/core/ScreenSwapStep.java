/*
 * Hides the current tutorial panel, then stores a default account dialog as the new one and adds
 * it to the stage.
 */
package pw.mirivia.core;

import pw.mirivia.login.AccountDialog;

final class ScreenSwapStep implements Runnable {
	private ScreenSwapTask task;
	ScreenSwapStep(ScreenSwapTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.owner.hideTutorial();
		this.task.owner.tutorialPanel = new AccountDialog();
		this.task.owner.stage.addActor(this.task.owner.tutorialPanel);
	}
}
