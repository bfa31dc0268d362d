package pw.mirivia.skins;

/**
 * Re-runs the rotating-skin fetch through the callback's owner after an empty reply.
 */
final class RotatingSkinsRetryTask implements Runnable {

    private RotatingSkinsCallback owner;

    RotatingSkinsRetryTask(RotatingSkinsCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Retries the rotating step; a successful reply then triggers the mods and admins fetches.
        owner.owner.updateRotatingNicks();
    }

}
