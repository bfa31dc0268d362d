/*
 * Writes a nick-id reply to the cached nicksidsmobile.txt file, the file updateNicksIds replays
 * while it is younger than cacheMaxAge.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class NickIdsCacheWriter implements Runnable {

    private NickSkinUpdater owner;

    private String json;

    NickIdsCacheWriter(NickSkinUpdater owner, String json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public final void run() {
        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/nicksidsmobile.txt").writeString(json);
    }

}
