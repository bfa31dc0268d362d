/*
 * Posts a ScreenSwapStep through Tasks.postToRender, so the dialog swap runs there.
 */
package pw.mirivia.core;

final class ScreenSwapTask implements Runnable {
	final OverlayManager owner;
	ScreenSwapTask(OverlayManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Tasks.postToRender(new ScreenSwapStep(this));
	}
}
