/*
 * Delayed retry that ServerskinsClanResponse starts after an empty body; it calls
 * updateServerskinsClan on the shared NickSkinUpdater.
 */
package pw.mirivia.skins;

final class ServerskinsClanRetryTask implements Runnable {

    private ServerskinsClanResponse owner;

	ServerskinsClanRetryTask(ServerskinsClanResponse owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.owner.updateServerskinsClan();
	}

}
