/*
 * Posts a MasterNameFlowStep to the render thread, so its dialog work runs there whichever thread
 * calls this.
 */
package pw.mirivia.network;

import pw.mirivia.core.Tasks;

final class MasterNameFlow implements Runnable {
	final ServerSession owner;

	MasterNameFlow(ServerSession owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		Tasks.postToRender(new MasterNameFlowStep(this));
	}
}
