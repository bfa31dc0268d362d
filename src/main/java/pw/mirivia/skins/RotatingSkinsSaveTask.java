package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

/**
 * Writes the raw rotating-skin reply to the file that updateRotatingNicks reads back as cache.
 */
final class RotatingSkinsSaveTask implements Runnable {

    private RotatingSkinsCallback owner;

    private String content;

    RotatingSkinsSaveTask(RotatingSkinsCallback owner, String content) {
        // The owner is kept but run never reads it; only the content is written.
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        // The reply is written exactly as received, unparsed, so reading the cache back gives the
        // same text the server sent.
        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/rotatingskins.js").writeString(content);
    }

}
