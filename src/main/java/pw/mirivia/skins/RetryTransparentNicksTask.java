/*
 * Reruns the transparent-nicks fetch through the listener's owning updater, once an empty
 * transparent-nicks reply has scheduled it.
 */
package pw.mirivia.skins;

final class RetryTransparentNicksTask implements Runnable {

    private TransparentNicksListener owner;

    RetryTransparentNicksTask(TransparentNicksListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.updateTransparentNicks();
    }

}
