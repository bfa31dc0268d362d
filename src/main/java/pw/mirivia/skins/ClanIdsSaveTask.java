/*
 * Writes the clan id response body, unchanged, to engine/formobile/clansidsmobile.txt in the
 * settings' file area. ClanIdsResponse starts it on its own thread only after a non-empty parse.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class ClanIdsSaveTask implements Runnable {

    private ClanIdsResponse owner;
    private String content;

	ClanIdsSaveTask(ClanIdsResponse owner, String content) {
		this.owner = owner;
		this.content = content;
	}

	@Override
	public final void run() {
		PetriGame.getSettings().getInstance()
			.getFile("engine/formobile/clansidsmobile.txt")
			.writeString(this.content);
	}

}
