/*
 * Builds the challenge tower screen for a logged-in player from the profile's progress: a title
 * with the level and phase, a description, and a scrollable table. When the phase is 0, the table
 * shows a completion view with win text, a spend button and a continue button. Otherwise it lists
 * each tower level whose map name matches a server, colored by whether that level is behind, at or
 * ahead of the current phase. It also records the current phase's server in currentGame, which the
 * press actions read. The static scroll position is saved every frame and restored when initUi
 * rebuilds the screen; the constructor sets it back to zero.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Language;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.ChallengeLevel;
import pw.mirivia.skins.ChallengeStatus;
import pw.mirivia.skins.ChallengeText;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

/**
 * Challenges UI.
 */
public final class ChallengesScreen extends BaseScreen {

  /** Scroll position. */
  private static float scrollPosition = 0f;

  /** Settings button. */
  private TextureActor settingsButton;

  /**
   * Star image at the top of the completion view, built only when the phase is 0.
   */
  private TextureActor challengeStar;

  /**
   * Bag image in the completion view, placed below the win label.
   */
  private TextureActor challengeBag;

  /** Back button. */
  private ShadowLabel backButton;

  /** Title lable. */
  private ShadowLabel titleLabel;

  /** Description lable. */
  private ShadowLabel descriptionLabel;

  /**
   * Completion view button that opens the store, or also the shop at tower level 5.
   */
  private ShadowLabel spendButton;

  /**
   * Completion view button that submits the next level; it gets an action only while challenge
   * texts remain.
   */
  private ShadowLabel continueButton;

  /** Scroll pane. */
  private ScrollPane scrollPane;

  /** Game table. */
  private Table table;

  /** Name label. */
  private TextLabel nameLabel;

  /**
   * Tower progress from the profile; getPhase and getLevel decide every branch in initUi.
   */
  private ChallengeStatus progress;

  /**
   * ChallengeLevel entries, listed only when the phase is not 0.
   */
  private Array levels;

  /**
   * ChallengeText entries, indexed by level minus one for descriptions and win texts.
   */
  private Array challengeTexts;

  /** Game servers. */
  private Array games;

  /**
   * Level of the row being built; after the loop it holds the last matched level.
   */
  private ChallengeLevel level;

  /**
   * Server matched to the row being built in the listing loop.
   */
  private GameServer game;

  /**
   * One-based row number shown as "#n", taken from the level's position in the list.
   */
  private int levelNumber;

  /**
   * Title text; its form depends on whether the phase is 0.
   */
  private String challengeTitle;

  /**
   * Number of completed challenges or levels shown in the title and the win label.
   */
  private int challengeNumber;

  /**
   * Description text; in the completion view it is reused for the win text.
   */
  private String descriptionText;

  /**
   * Button texture of the current row, chosen by comparing the level number with the phase.
   */
  private TextureAsset buttonStyle;

  /** Game of the current challenge level. */
  GameServer currentGame;

  /**
   * Constructor.
   *
   */
  public ChallengesScreen() {
    // A new instance starts the list at the top; later rebuilds restore the saved value.
    scrollPosition = 0;
  }

  /**
   * Builds nothing unless the player is logged in; render skips the scroll pane in the same case.
   */
  @Override
  public void initUi() {
    if (PetriGame.getProfile().isLoggedIn()) {
      // Blocks the calling thread until item loading ends, so getServers returns the complete
      // list.
      while (PetriGame.getItems().isLoading()) {
        /** Wait for loading. */
      }
      games = PetriGame.getItems().getServers();
      progress = PetriGame.getProfile().getTowerInfo();
      levels = PetriGame.getProfile().getTowerLevels();
      challengeTexts = PetriGame.getProfile().getTowerRewards();
      // The base setup runs after the data is read; the actors below use its camera and stage.
      super.initUi();

      backButton = new ShadowLabel("<", FontStyle.MENU, 60, Color.WHITE,
          TextureAsset.BACK_BUTTON.getRegion(), 15,
          camera.viewportHeight - TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20);

      // Phases count from one, so completed challenges are the phase minus one; level 3 at phase 4
      // gives "... 3 (3/10)".
      challengeNumber = progress.getPhase() - 1;
      challengeTitle = TextKey.CHALLENGES.getValue() + ": " + TextKey.LEVEL.getValue() + " "
          + progress.getLevel() + " (" + challengeNumber + "/" + 10 + ")";
      // Phase 0 marks a finished level; the title then shows the level minus one, so level 4 gives
      // "... 3" with no counter.
      if (progress.getPhase() == 0) {
        challengeNumber = progress.getLevel() - 1;
        challengeTitle = TextKey.CHALLENGES.getValue() + ": " + TextKey.LEVEL.getValue() + " "
            + challengeNumber;
      }

      titleLabel = new ShadowLabel(challengeTitle, FontStyle.MENU, 40,
          Palette.SHADE_DEEP, TextureAsset.GLOW.getRegion(), 0, camera.viewportHeight - 100);
      titleLabel.disableShadow();
      titleLabel.setSize(camera.viewportWidth, 100);

      // Fallback kept when the level index is past the text list, for example level 3 with only
      // two texts.
      descriptionText = "No info at this time";
      if (progress.getPhase() > 0 && (progress.getLevel() - 1) < challengeTexts.size) {
        descriptionText = ((ChallengeText) challengeTexts.get(progress.getLevel() - 1)).
            getDescription();
        // With the Russian language setting, the Russian description replaces the default one.
        if (PetriGame.getSettings().getLanguage() == Language.RU) {
          descriptionText = ((ChallengeText) challengeTexts.get(progress.getLevel() - 1)).
              getDescriptionRu();
        }
      }
      // In the completion view, congratulations replace any description chosen above.
      if (progress.getPhase() == 0) {
        challengeNumber = progress.getLevel() - 1;
        descriptionText = TextKey.CONGRATULATIONS.getValue();
      }
      descriptionLabel = new ShadowLabel(descriptionText, FontStyle.MENU, 40,
          Palette.SHADE_LIGHT, TextureAsset.GLOW.getRegion(), 0, camera.viewportHeight - 170);
      descriptionLabel.disableShadow();
      descriptionLabel.setSize(camera.viewportWidth, 100);

      // The title is recolored for the dark or light theme; otherwise it keeps the color given at
      // construction.
      if (PetriGame.getSettings().isDarkTheme()) {
        titleLabel.setColor(Color.BLACK);
      } else if (PetriGame.getSettings().isLightTheme()) {
        titleLabel.setColor(PetriGame.getGameplay().getBackgroundColor());
      }

      settingsButton = new TextureActor(TextureAsset.SETTINGS.getRegion());
      settingsButton.setSize(65, 65);
      settingsButton.setPosition(camera.viewportWidth - settingsButton.getWidth() - 10,
          camera.viewportHeight - settingsButton.getHeight() - 20);

      backButton.addPressAction(new ChallengesBackAction(this));
      settingsButton.addPressAction(new ChallengesSettingsAction(this));

      // Online text centered horizontally at the bottom edge, y -4.
      nameLabel = new TextLabel(PetriGame.getAssets().getOnlineText(), FontStyle.MENU, 28,
          Palette.SHADE_MID_DARK, camera.position.x, -4);
      nameLabel.setAlign(Align.center);
      stage.addActor(titleLabel);
      stage.addActor(backButton);
      stage.addActor(settingsButton);
      stage.addActor(nameLabel);
      stage.addActor(descriptionLabel);
      // Keeps both buttons above the full-width title and description labels, which overlap the
      // top strip.
      backButton.toFront();
      settingsButton.toFront();

      table = new Table();
      table.top();

      // Completion view rows, top to bottom: star, spacer, win label, bag, spacer, win text,
      // continue, spend.
      if (progress.getPhase() == 0) {
        challengeNumber = progress.getLevel() - 1;
        challengeStar = new TextureActor(TextureAsset.CHALLENGE_STAR.getRegion(),
            0, camera.viewportHeight - 150);
        challengeStar.setSize(128, 128);
        challengeStar.toFront();
        table.add(challengeStar);
        table.row();

        TextLabel emptyLabel = new TextLabel(" ", FontStyle.MENU, 24,
            Palette.SHADE_LIGHT, 15, camera.viewportHeight);
        emptyLabel.setWidth(300);
        emptyLabel.setAlign(Align.center);
        table.add(emptyLabel);
        table.row();

        TextLabel winLabel = new TextLabel(TextKey.CHALLENGES_WIN_TEXT.getValue()
            + " " + challengeNumber, FontStyle.MENU, 24,
            Palette.SHADE_LIGHT, 15, camera.viewportHeight);
        winLabel.setWidth(300);
        winLabel.setAlign(Align.center);
        table.add(winLabel);
        table.row();

        challengeBag = new TextureActor(TextureAsset.CHALLENGE_BAG.getRegion(),
            0, camera.viewportHeight - 150);
        challengeBag.setSize(128, 163);
        challengeBag.toFront();
        table.add(challengeBag);
        table.row();
        table.add(emptyLabel);
        table.row();

        // Here challengeNumber is the level minus one, so this index is the level minus two; level
        // 4 reads index 2, the text of level 3, which was just finished.
        descriptionText = ((ChallengeText) challengeTexts.get(challengeNumber - 1)).
            getWinText();
        if (PetriGame.getSettings().getLanguage() == Language.RU) {
          descriptionText = ((ChallengeText) challengeTexts.get(challengeNumber - 1)).
              getWinTextRu();
        }
        // Removes the inline HTML span tags so the plain label shows bare text.
        descriptionText = descriptionText.replace("<span style=\"color:red;font-weight:bold;\">", "");
        descriptionText = descriptionText.replace("</span>", "");

        TextLabel winTextLabel = new TextLabel(descriptionText, FontStyle.MENU, 24,
            Palette.SHADE_LIGHT, 15, camera.viewportHeight);
        winTextLabel.setWidth(400);
        winTextLabel.setAlign(Align.center);
        table.add(winTextLabel);
        table.row();

        // Centered horizontally, 260 below the camera center, with half the texture's height.
        spendButton = new ShadowLabel(
            TextKey.CHALLENGES_START_SPENDING.getValue(), FontStyle.MENU, 30, Color.WHITE,
            TextureAsset.GREEN_BUTTON.getRegion(),
            camera.position.x - (TextureAsset.GREEN_BUTTON.getRegion().getRegionWidth() / 2),
            camera.position.y - 260);
        spendButton.setHeight(TextureAsset.GREEN_BUTTON.getRegion().getRegionHeight() / 2);

        spendButton.addPressAction(new SpendChallengeAction(this));
        // At level 5 the label changes, and a shop action is added alongside the store action.
        if (progress.getLevel() == 5) {
          spendButton.updateText(TextKey.CHALLENGES_START_SPENDING_PVP.getValue());
          spendButton.addPressAction(new SpendChallengePvpAction(this));
        }

        continueButton = new ShadowLabel(
            TextKey.CHALLENGES_WANT_MORE.getValue(), FontStyle.MENU, 30, Color.WHITE,
            TextureAsset.GREEN_BUTTON.getRegion(),
            camera.position.x - (TextureAsset.GREEN_BUTTON.getRegion().getRegionWidth() / 2),
            camera.position.y - 260);
        continueButton.setHeight(TextureAsset.GREEN_BUTTON.getRegion().getRegionHeight() / 2);

        // When the level exceeds the number of texts, for example level 6 with five texts, there
        // is no next level: the label changes and no action is attached below.
        if (challengeTexts.size < progress.getLevel()) {
          continueButton.updateText(TextKey.CHALLENGES_TO_BE_CONTINUED.getValue());
        }
        table.add(continueButton);
        table.row();

        table.add(spendButton);
        table.row();

        if (challengeTexts.size >= progress.getLevel()) {
          continueButton.addPressAction(new ContinueChallengeAction(this));
        }
      }

      int index;
      int idx;
      // Matches each level to servers by a case-insensitive comparison of stats name and map name.
      // A level with no match gets no row, and each matching server adds its own row.
      if (progress.getPhase() != 0) {
        for (index = 0; index < levels.size; index++) {
          for (idx = 0; idx < games.size; idx++) {
            if (((GameServer) games.get(idx)).getStats().
                    equalsIgnoreCase(((ChallengeLevel) levels.get(index)).getMapName())) {
              game = (GameServer) games.get(idx);
              level = (ChallengeLevel) levels.get(index);

              levelNumber = index + 1;

              // Blue marks the current phase, green the lower numbers and gray the higher ones; at
              // phase 3, levels 1 to 2 are green, 3 is blue and 4 and up are gray.
              buttonStyle = TextureAsset.LONG_BLUE_BUTTON;
              if (level.getNumber() < progress.getPhase()) {
                buttonStyle = TextureAsset.LONG_GREEN_BUTTON;
              }
              if (level.getNumber() > progress.getPhase()) {
                buttonStyle = TextureAsset.LONG_GRAY_BUTTON;
              }

              // OkChallengeAction and ContinueLevelAction open this server.
              if (level.getNumber() == progress.getPhase()) {
                currentGame = (GameServer) games.get(idx);
              }

              ShadowLabel levelLabel = new ShadowLabel("#" + levelNumber + ": " + level.getTitle(),
                  FontStyle.MENU, 26, Color.WHITE,
                  buttonStyle.getRegion(),
                  camera.position.x - (buttonStyle.getRegion().getRegionWidth() / 2),
                  camera.viewportHeight - 170 - (index + 1) * 100);
              table.add(levelLabel);

              TextureActor playButton = new TextureActor(TextureAsset.QUICK_START.getRegion());
              // Placed right of the label, but added to the table only in wide layout and only for
              // the current row.
              playButton.setPosition(levelLabel.getX(Align.right), levelLabel.getY(Align.center), Align.left);
              if (PetriGame.getGameplay().isWide()) {
                  if (progress.getPhase() == level.getNumber()) {
                      table.add(playButton);
                  }
              }
              table.row();

              // Only the current row reacts to presses: the label opens the server one way, the
              // play button the other.
              if (progress.getPhase() == level.getNumber()) {
                levelLabel.addPressAction(new OkChallengeAction(this));
                playButton.addPressAction(new ContinueLevelAction(this));
              }
            }
          }
        }
      }

      // Starts 30 above the bottom and is 200 shorter than the viewport, leaving room for the
      // header; horizontal scrolling is off.
      scrollPane = new ScrollPane(table);
      scrollPane.setBounds(0, 30, camera.viewportWidth, camera.viewportHeight - 200);
      scrollPane.setScrollingDisabled(true, false);
      // Layout runs first so the scroll limits are known before the saved position is clamped
      // against them; updateVisualScroll then jumps there without animating.
      scrollPane.layout();

      scrollPane.setScrollY(scrollPosition);
      scrollPane.updateVisualScroll();

      stage.addActor(scrollPane);
      // Scroll focus lets the mouse wheel scroll the list without a click first.
      stage.setScrollFocus(scrollPane);
    }
  }

  /**
   * Saves the scroll offset each frame so the next rebuild can restore it.
   */
  @Override
  public void render(final float delta) {
    super.render(delta);
    if (PetriGame.getProfile().isLoggedIn()) {
      scrollPosition = scrollPane.getScrollY();
    }
  }

  /**
   * Hides the loading screen; ChallengesBackAction calls this.
   */
  @Override
  protected void updateGame() {
    PetriGame.getHud().showLoadingScreen(false);
  }
}
