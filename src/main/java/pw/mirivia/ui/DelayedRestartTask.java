/*
 * Delayed follow-up that LoginTask schedules one second after sending player info; running it
 * resets the PlayerCell sync flag.
 */
package pw.mirivia.ui;

import pw.mirivia.entity.PlayerCell;

final class DelayedRestartTask implements Runnable {
	private LoginTask parent;
	
	DelayedRestartTask(LoginTask parent) {
		this.parent = parent;
	}
	
	@Override
	public final void run() {
		PlayerCell.resetSyncFlag();
	}

}
