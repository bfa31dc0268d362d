/*
 * Sets the session's masterRequest to null when the master-name request finishes.
 */
package pw.mirivia.network;

final class MasterNameDoneHandler implements CompletionListener {
	private ServerSession owner;

	MasterNameDoneHandler(ServerSession owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinished() {
		owner.masterRequest = null;
	}
}
