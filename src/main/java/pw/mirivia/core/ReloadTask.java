/*
 * Runnable that hides the owning overlay manager's alert when it runs.
 */
package pw.mirivia.core;

final class ReloadTask implements Runnable {
	private OverlayManager owner;
	ReloadTask(OverlayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.hideAlert();
	}
}
