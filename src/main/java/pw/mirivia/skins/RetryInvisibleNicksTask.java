/*
 * Reruns the invisible-nicks fetch through the listener's owning updater, once an empty reply has
 * scheduled it.
 */
package pw.mirivia.skins;

final class RetryInvisibleNicksTask implements Runnable {

    private InvisibleNicksListener owner;

    RetryInvisibleNicksTask(InvisibleNicksListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.updateInvisibleNicks();
    }

}
