/*
 * Press action for the choose-skin button. It shows the loading indicator, then starts
 * CreateSkinTask on a separate thread.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class ChooseSkinAction implements Runnable {
    final TestSkinsScreen screen;

    ChooseSkinAction(TestSkinsScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().showLoading();
        Tasks.startThread(new CreateSkinTask(this));
    }
}
