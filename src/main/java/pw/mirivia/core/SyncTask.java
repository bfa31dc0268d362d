/*
 * Runnable that hides the owning overlay manager's choice dialog when run.
 */
package pw.mirivia.core;

final class SyncTask implements Runnable {
	private OverlayManager owner;
	SyncTask(OverlayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.hideChoiceDialog();
	}
}
