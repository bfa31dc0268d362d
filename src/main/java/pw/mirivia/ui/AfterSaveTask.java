/*
 * Delayed follow-up that PasswordSubmitTask schedules after sending player info; running it resets
 * the PlayerCell sync flag.
 */
package pw.mirivia.ui;

import pw.mirivia.entity.PlayerCell;

final class AfterSaveTask implements Runnable {
	private PasswordSubmitTask parent;

	AfterSaveTask(PasswordSubmitTask parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		PlayerCell.resetSyncFlag();
	}
}
