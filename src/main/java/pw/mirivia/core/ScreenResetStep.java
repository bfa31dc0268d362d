/*
 * Hides the overlay manager's tutorial panel, then replaces it with an account dialog built with
 * argument 0 and adds it to the stage.
 */
package pw.mirivia.core;

import pw.mirivia.login.AccountDialog;

final class ScreenResetStep implements Runnable {
	private ScreenResetTask task;
	ScreenResetStep(ScreenResetTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.owner.hideTutorial();
		this.task.owner.tutorialPanel = new AccountDialog((byte)0);
		this.task.owner.stage.addActor(this.task.owner.tutorialPanel);
	}
}
