/*
 * Calls the static GameServerList.startGame with the owning list when its request completes.
 */
package pw.mirivia.config;

import pw.mirivia.network.CompletionListener;

final class GameStartListener implements CompletionListener {

    private GameServerList owner;

	GameStartListener(GameServerList owner) {
		this.owner = owner;
	}

	@Override
	public final void onFinished() {
        GameServerList.startGame(owner);
	}

}
