/*
 * Triggers GameServerList.checkGameVersion for the owner once the update operation completes.
 */
package pw.mirivia.config;

import pw.mirivia.network.CompletionListener;

final class UpdateFinishedListener implements CompletionListener {

    private GameServerList owner;

	UpdateFinishedListener(GameServerList owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinished() {
		GameServerList.checkGameVersion(this.owner);
	}

}
