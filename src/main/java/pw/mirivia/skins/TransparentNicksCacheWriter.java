/*
 * Writes a transparent-nicks reply to the cached transparentnicks.js file on whatever thread runs
 * it. The path has no hourly query, matching the file updateTransparentNicks checks.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class TransparentNicksCacheWriter implements Runnable {

    private TransparentNicksListener owner;

    private String json;

    TransparentNicksCacheWriter(TransparentNicksListener owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public final void run() {
        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/transparentnicks.js").writeString(json);
    }

}
