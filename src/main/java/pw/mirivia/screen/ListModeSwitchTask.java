package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class ListModeSwitchTask implements Runnable {
  private SwitchToListTask task;

  ListModeSwitchTask(SwitchToListTask task) {
    this.task = task;
  }

  @Override
  public final void run() {
    // Spin on this worker thread while getItems().h() holds
    while (PetriGame.getItems().isLoading()) {
    }
    // Everything below runs on the worker thread. buildListTable posts the table rebuild to
    // render.
    PetriGame.getWorld().hideTextInput();
    PetriGame.getWorld().hideProgress();
    BattleListView.listMode = true;
    task.screen.modesButton.setDimmed(false);
    task.screen.listButton.setDimmed(true);
    task.screen.buildListTable(true);
  }
}
