/*
 * Shows the servers of one game mode as a scrollable table of buttons once item loading has
 * finished. A null list hides the loading screen and queues a connection error message without
 * building any UI. An empty list also hides the loading screen but still builds the header and an
 * empty table. Each row has an optional icon, a short or long button depending on wide layout, and
 * in wide layout a quick-start button; each of the three buttons has its own play action. The
 * static scroll position is saved each frame and restored on rebuild unless the constructor resets
 * it.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Arrays;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.config.GameModeInfo;
import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

/**
 * Game list UI.
 */
public final class GameListScreen extends BaseScreen {

  /** Scroll position. */
  private static float scrollPosition;

  /** Settings button. */
  private TextureActor settingsButton;

  /** Back button. */
  private ShadowLabel backButton;

  /** Title lable. */
  private ShadowLabel titleLabel;


  /** Scroll pane. */
  private ScrollPane scrollPane;

  /** Game table. */
  private Table gameTable;

  /** Name label. */
  private TextLabel nameLabel;

  /** Game servers. */
  private Array games;

  /** Selected server. */
  private GameModeInfo server;

  /**
   * Constructor.
   *
   * @param serverIn selected server
   * @param resetScroll whether to reset scroll or not
   */
  public GameListScreen(final GameModeInfo serverIn, final boolean resetScroll) {
    // Game mode used to filter the servers in initUi.
    this.server = serverIn;
    // False keeps the position left by an earlier instance; true starts at the top.
    if (resetScroll) {
      scrollPosition = 0;
    }
  }

  @Override
  public void initUi() {
    // Blocks until item loading ends, so getServersByMode sees the loaded data.
    while (PetriGame.getItems().isLoading()) {
      /** Wait for loading. */
    }
    games = PetriGame.getItems().getServersByMode(server);

    // For the SPECIAL mode while visible and unlocked, the size becomes 2, so the loop reads only
    // the first two entries. The null check comes first because this runs before the null branch.
    if (games != null && server.getId().equals("SPECIAL") && PetriGame.getSettings().isSpecialVisible()
        && !PetriGame.getSettings().isSpecialLocked()) {
      games.size = 2;
    }
    // The error message is posted to the render thread, and the method returns before
    // super.initUi, so scrollPane stays null; render checks for that.
    if (games == null) {
      PetriGame.getHud().showLoadingScreen(false);
      Tasks.postToRender(new ConnectionErrorAction(this));
      return;
    } else if (games.size == 0) {
      PetriGame.getHud().showLoadingScreen(false);
    }
    super.initUi();

    backButton = new ShadowLabel("<", FontStyle.MENU, 60, Color.WHITE,
        TextureAsset.BACK_BUTTON.getRegion(), 15,
        camera.viewportHeight - TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20);

    titleLabel = new ShadowLabel(TextKey.CHOOSE_GAME_SERVER.getValue(), FontStyle.MENU, 40,
        Palette.SHADE_DEEP, TextureAsset.GLOW.getRegion(), 0, camera.viewportHeight - 100);
    titleLabel.disableShadow();
    titleLabel.setSize(camera.viewportWidth, 100);

    if (PetriGame.getSettings().isDarkTheme()) {
      titleLabel.setColor(Color.BLACK);
    } else if (PetriGame.getSettings().isLightTheme()) {
      titleLabel.setColor(PetriGame.getGameplay().getBackgroundColor());
    }

    settingsButton = new TextureActor(TextureAsset.SETTINGS.getRegion());
    settingsButton.setSize(65, 65);
    settingsButton.setPosition(camera.viewportWidth - settingsButton.getWidth() - 10,
        camera.viewportHeight - settingsButton.getHeight() - 20);

    backButton.addPressAction(new BackButtonAction(this));
    settingsButton.addPressAction(new SettingsButtonAction(this));

    nameLabel = new TextLabel(PetriGame.getAssets().getOnlineText(), FontStyle.MENU, 28,
        Palette.SHADE_MID_DARK, camera.position.x, -4);
    nameLabel.setAlign(Align.center);
    stage.addActor(titleLabel);
    stage.addActor(backButton);
    stage.addActor(settingsButton);
    stage.addActor(nameLabel);

    gameTable = new Table();
    gameTable.top();

    // Null entries and the "clanhouseskintest" server get no row.
    int index = 0;
    for (; index < games.size; index++) {
      GameServer game;
      if ((game = (GameServer) games.get(index)) != null) {
        if (!game.getStats().equals("clanhouseskintest")) {
          // Rows step 100 down from the title; index 0 starts at viewport height minus 200.
          ShadowLabel button = new ShadowLabel(game.getName(), FontStyle.MENU, 20, Color.WHITE,
              TextureAsset.BLUE_BUTTON.getRegion(), camera.position.x
              - (TextureAsset.BLUE_BUTTON.getRegion().getRegionWidth() / 2), camera.viewportHeight
              - 100 - (index + 1) * 100);
          // Long variant of the button, used instead of the short one in wide layout.
          ShadowLabel button2 = new ShadowLabel(game.getName(), FontStyle.MENU, 26, Color.WHITE,
              TextureAsset.LONG_BLUE_BUTTON.getRegion(), camera.position.x
              - (TextureAsset.LONG_BLUE_BUTTON.getRegion().getRegionWidth() / 2),
              camera.viewportHeight - 100 - (index + 1) * 100);

          TextureRegion iconRegion;
          // A row gets an icon only if its server has a location icon. Listed stats names swap it
          // for the battle rating icon, and the server whose name matches getDqServerName gets the
          // star, which wins because that check runs second.
          if ((iconRegion = game.getLocationIcon()) != null) {
            if (Arrays.asList("hardcore1", "megasplit5k1", "crazysplit21", "overlimit1", "overlimit2",
                "special1", "special2", "russia", "fatboy48", "crazysplit1", "crazysplit20").contains(
                    game.getStats().toLowerCase())) {
              iconRegion = TextureAsset.BATTLE_RATING.getRegion();
            }
            if (game.getStats().equalsIgnoreCase(PetriGame.getItems().getDqServerName())) {
              iconRegion = TextureAsset.DQ_FRONT_STAR64.getRegion();
            }
            // The icon is placed at the position of whichever button is shown, then padded 10 on
            // the left.
            TextureActor icon = new TextureActor(iconRegion, button.getX(), button.getY());
            if (PetriGame.getGameplay().isWide()) {
              icon = new TextureActor(iconRegion, button2.getX(), button2.getY());
            }
            gameTable.add(icon).padLeft(10);
          }
          if (PetriGame.getGameplay().isWide()) {
            gameTable.add(button2);
          } else {
            gameTable.add(button);
          }

          // Positioned right of the short button, but added to the table only in wide layout.
          TextureActor playButton = new TextureActor(TextureAsset.QUICK_START.getRegion());
          playButton.setPosition(button.getX(Align.right), button.getY(Align.center), Align.left);
          if (PetriGame.getGameplay().isWide()) {
            gameTable.add(playButton);
          }
          gameTable.row();

          // The short and long buttons clear the selection and open the server. The play button
          // also stores the server and its slot and passes false to showServer.
          button.addPressAction(new PlayGameAction(this, game));
          button2.addPressAction(new PlayGameFromListAction(this, game));
          playButton.addPressAction(new PlayGameSpendingAction(this, game));
        }
      }
    }

    scrollPane = new ScrollPane(gameTable);
    // Header gap of 130 here, against 200 on the challenges screen, which has an extra description
    // line.
    scrollPane.setBounds(0, 30, camera.viewportWidth, camera.viewportHeight - 130);
    scrollPane.setScrollingDisabled(true, false);
    scrollPane.layout();

    // Layout has already run, so the restored offset is clamped against real scroll limits.
    scrollPane.setScrollY(scrollPosition);
    scrollPane.updateVisualScroll();

    stage.addActor(scrollPane);
    stage.setScrollFocus(scrollPane);

  }

  /**
   * The null check covers the early return, which leaves no scroll pane.
   */
  @Override
  public void render(final float delta) {
    super.render(delta);
    if (scrollPane != null) {
      scrollPosition = scrollPane.getScrollY();
    }
  }

  /**
   * Hides the loading screen; BackButtonAction calls this.
   */
  @Override
  protected void updateGame() {
    PetriGame.getHud().showLoadingScreen(false);
  }
}
