/*
 * Writes an invisible-nicks reply to the cached invisiblenicks.js file on whatever thread runs it.
 * That is the file updateInvisibleNicks checks before sending a request.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class InvisibleNicksCacheWriter implements Runnable {

    private InvisibleNicksListener owner;

    private String json;

    InvisibleNicksCacheWriter(InvisibleNicksListener owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public final void run() {
        // The write goes to the path without the hourly query string, so one file serves every
        // hour's URL.
        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/invisiblenicks.js").writeString(json);
    }

}
