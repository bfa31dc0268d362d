/*
 * Calls the static GameServerList.onDataLoaded with the owning list when its request completes.
 */
package pw.mirivia.config;

import pw.mirivia.network.CompletionListener;

final class DataLoadedListener implements CompletionListener
{

    private GameServerList owner;

    DataLoadedListener(GameServerList owner) {
        this.owner = owner;
    }

    @Override
    public final void onFinished() {
        GameServerList.onDataLoaded(this.owner);
    }

}
