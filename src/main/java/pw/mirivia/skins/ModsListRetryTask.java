package pw.mirivia.skins;

/**
 * Re-runs the moderator fetch through the callback's owner after an empty reply.
 */
final class ModsListRetryTask implements Runnable {

    private ModsListCallback owner;

    ModsListRetryTask(ModsListCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Retries only the mods step; the rotating list is not fetched again.
        owner.owner.updateModsList();
    }

}
