/*
 * Runnable that hides the owning overlay manager's alert when run.
 */
package pw.mirivia.core;

final class ClearTask implements Runnable {
	private OverlayManager owner;
	ClearTask(OverlayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.hideAlert();
	}
}
