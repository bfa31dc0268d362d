/*
 * Saves the owning GameServerList's cache and then reloads its domains when the watched operation
 * completes. The reload runs only after the save call returns.
 */
package pw.mirivia.config;

import pw.mirivia.network.CompletionListener;

final class CacheReloadListener implements CompletionListener {

    private GameServerList owner;

	CacheReloadListener(GameServerList owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinished() {
		GameServerList.saveCache(this.owner);
		this.owner.loadDomains();
	}

}
