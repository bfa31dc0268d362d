/*
 * Posts a ScreenRefreshStep to the render thread, which clears the non-dialog UI and brings the
 * world to the front.
 */
package pw.mirivia.network;

import pw.mirivia.core.Tasks;

final class ScreenRefreshFlow implements Runnable {
	private ServerSession owner;

	ScreenRefreshFlow(ServerSession owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Tasks.postToRender(new ScreenRefreshStep(this));
	}
}
