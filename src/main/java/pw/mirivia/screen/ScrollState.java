/*
 * Fills BattleListView's table with one button per game mode; buildModeTable posts it to the
 * render thread. It first finds the mode of the server named by the daily-quest server name, so
 * that row can carry the star marker. Each row may also get an info icon that opens the mode
 * description, and each label starts a match through MatchSelection. Once every row exists, it
 * queues RoomScrollTask on the render thread.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.config.GameModeInfo;
import pw.mirivia.config.GameServer;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextureActor;

final class ScrollState implements Runnable {
  /**
   * Holds the animate flag passed from buildModeTable.
   */
  final boolean rebuild;
  final BattleListView screen;

  ScrollState(BattleListView screen, boolean rebuild) {
    this.screen = screen;
    this.rebuild = rebuild;
  }

  @Override
  public final void run() {
    // Clearing first lets repeated tab switches rebuild the table without stacking rows.
    screen.table.clear();
    GameModeInfo selectedMode = null;
    GameServer connectedServer;
    // Stays null when no server matches, and then no row gets the marker.
    if ((connectedServer = PetriGame.getItems()
        .findServer(PetriGame.getItems().getDqServerName())) != null) {
      selectedMode = connectedServer.getMode();
    }
    TextureRegion starIcon = TextureAsset.DQ_FRONT_STAR64.getRegion();
    // A new marker on each build; render toggles it through screen.selectedMarker.
    screen.selectedMarker = new TextureActor(starIcon);
    for (int i = 0; i < screen.gameEntries.size; ) {
      GameModeInfo mode = (GameModeInfo) screen.gameEntries.get(i);

      // The y for entry i is vh-100-(i+1)*100, so on an 800 px viewport the first row gets 600 and
      // the second 500.
      ShadowLabel label = new ShadowLabel(mode.getName(), FontStyle.MENU, 48.0f, Color.WHITE,
          TextureAsset.BLUE_BUTTON.getRegion(), screen.camera.position.x
          - (TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2),

          screen.camera.viewportHeight - 100.0f - ((i + 1) * 100));

      // Three long names get smaller font sizes; the match ignores case.
      if (mode.getName().equalsIgnoreCase("Team Base Defend")) {
        label.setFontSize(42.0f);
      }
      if (mode.getName().equalsIgnoreCase("WeekEnd Special")) {
        label.setFontSize(40.0f);
      }
      if (mode.getName().equalsIgnoreCase("Gigantic Special")) {
        label.setFontSize(40.0f);
      }
      TextureRegion modeIcon;

      if ((modeIcon = mode.getIcon()) != null) {
        TextureActor iconActor = new TextureActor(modeIcon, label.getX(), label.getY());
        // The sign sits at the icon's lower right, 32 px in from its right edge, and padLeft(-32)
        // pulls the icon cell 32 px left.
        TextureActor qIcon = new TextureActor(TextureAsset.SIGN_RED.getRegion(),
            iconActor.getWidth() - 32.0f, 0.0f);

        iconActor.addActor(qIcon);
        screen.table.add(iconActor).padLeft(-32.0f);
        iconActor.addPressAction(new ShowGameModeDescriptionTask(this, mode));
      }
      // The modes are compared by reference, so the marker appears only when the server's mode is
      // the same object as this entry. In narrow layouts unmarked labels span two columns to line
      // up with the label-plus-marker row.
      if (PetriGame.getGameplay().isWide()) {
        if (selectedMode == mode) {
          screen.table.add(label);
          screen.selectedMarker.setPosition(label.getRight(), label.getY());
          screen.table.add(screen.selectedMarker);
        } else {
          screen.table.add(label);
        }
      } else if (selectedMode == mode) {
        screen.table.add(label);
        screen.selectedMarker.setPosition(label.getRight(), label.getY());
        screen.table.add(screen.selectedMarker);
      } else {
        screen.table.add(label).colspan(2);
      }
      screen.table.row();
      // The loading flag is read as each row is built.
      label.addPressAction(new MatchSelection(this, mode), PetriGame.getItems().isLoading());

      i++;

    }
    Tasks.postToRender(new RoomScrollTask(this));
  }
}
