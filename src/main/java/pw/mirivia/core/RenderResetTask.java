/*
 * Runnable that shows the pause overlay returned by PetriGame.getRenderer when run.
 */
package pw.mirivia.core;

final class RenderResetTask implements Runnable {
	private OverlayManager owner;
	RenderResetTask(OverlayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		PetriGame.getRenderer().show();
	}
}
