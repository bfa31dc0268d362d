package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class ListModeSwitchTask implements Runnable {
  private SwitchToListTask task;
  private boolean waited;

  ListModeSwitchTask(SwitchToListTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    // Spin on this worker thread while the items load, then run again on the render thread.
    if (!waited) {
      while (PetriGame.getItems().isLoading()) {
      }
      waited = true;
      Tasks.postToRender(this);
      return;
    }
    PetriGame.getWorld().hideTextInput();
    PetriGame.getWorld().hideProgress();
    BattleListView.listMode = true;
    task.screen.modesButton.setDimmed(false);
    task.screen.listButton.setDimmed(true);
    task.screen.buildListTable(true);
  }
}
