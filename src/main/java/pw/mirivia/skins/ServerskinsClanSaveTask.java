/*
 * Writes the server-skin clan response body, unchanged, to
 * engine/formobile/serverskins_clan_nocode.txt in the settings' file area. ServerskinsClanResponse
 * starts it on its own thread only after a non-empty parse.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class ServerskinsClanSaveTask implements Runnable {

    private ServerskinsClanResponse owner;
    private String content;

	ServerskinsClanSaveTask(ServerskinsClanResponse owner, String content) {
		this.owner = owner;
		this.content = content;
	}

	@Override
	public final void run() {
		PetriGame.getSettings().getInstance()
			.getFile("engine/formobile/serverskins_clan_nocode.txt")
			.writeString(this.content);
	}

}
