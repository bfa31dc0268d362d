package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

/**
 * Writes the raw moderator reply to the file that updateModsList reads back as cache.
 */
final class ModsListSaveTask implements Runnable {

    private ModsListCallback owner;

    private String content;

    ModsListSaveTask(ModsListCallback owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        // Runs on a thread started by the callback, so the write may finish after the admins fetch
        // has begun.
        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/modslisting.txt").writeString(content);
    }

}
