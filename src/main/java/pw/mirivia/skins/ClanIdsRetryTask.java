/*
 * Delayed retry that ClanIdsResponse starts after an empty body; it calls updateClansIds on the
 * shared NickSkinUpdater.
 */
package pw.mirivia.skins;

final class ClanIdsRetryTask implements Runnable {

    private ClanIdsResponse owner;

	ClanIdsRetryTask(ClanIdsResponse owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.owner.updateClansIds();
	}

}
