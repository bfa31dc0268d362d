/*
 * Reruns updateNicksIds on the given updater once an empty nick-id reply has scheduled it.
 */
package pw.mirivia.skins;

final class RetryNickIdsTask implements Runnable {

    private NickSkinUpdater owner;

    RetryNickIdsTask(NickSkinUpdater owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.updateNicksIds();
    }

}
