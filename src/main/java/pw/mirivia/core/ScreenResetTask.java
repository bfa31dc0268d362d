/*
 * Posts a ScreenResetStep through Tasks.postToRender, so the panel swap runs there.
 */
package pw.mirivia.core;

final class ScreenResetTask implements Runnable {
	final OverlayManager owner;
	ScreenResetTask(OverlayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Tasks.postToRender(new ScreenResetStep(this));
	}
}
