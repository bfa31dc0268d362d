/*
 * Calls updateSquareSkins on the NickSkinUpdater reached through its SquareSkinsCallback owner.
 */
package pw.mirivia.skins;

final class SquareSkinsRefreshTask implements Runnable {

    private SquareSkinsCallback owner;

    SquareSkinsRefreshTask(SquareSkinsCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.owner.updateSquareSkins();
    }

}
