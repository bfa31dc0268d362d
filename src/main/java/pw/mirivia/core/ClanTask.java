package pw.mirivia.core;

import pw.mirivia.donate.ProfileDialog;
import pw.mirivia.skins.Clan;

/**
 * Shows the clan dialog for the given clan, or for a new clan when it is null.
 */
final class ClanTask implements Runnable {
	private ScreenManager owner;
	private Clan clan;
	ClanTask(ScreenManager owner, Clan clan) {
		this.owner = owner;
		this.clan = clan;
	}

	@Override
	public final void run() {
		// A null clan is passed on as it is and gives the dialog for a new clan.
		this.owner.setScreen(new ProfileDialog(this.clan));
	}
}
