/*
 * Builds the in-game main menu over the current GameScreen. It shows back, settings, statistics
 * and sign buttons, the server title, a nick field with score, best-position and rating rows, and
 * play and spectate buttons. All layout happens in toFront, which clears the panel and recreates
 * every actor from the camera, the session, the settings and the player state, so calling it again
 * refreshes the menu. Each press is handled by a small Runnable holding this panel. Open world
 * panels are raised over the menu, and focus is handed to them in a later render task.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.config.GameModeType;
import pw.mirivia.config.GameServer;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.screen.GameScreen;
import pw.mirivia.ui.AvatarButton;
import pw.mirivia.ui.LoginTask;
import pw.mirivia.ui.PasswordField;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public class MainMenuPanel extends Group {
   /**
    * Read once at construction; every position below is computed from this camera's position and
    * viewport size.
    */
   private final OrthographicCamera camera = PetriGame.getGameplay().getCamera();
   private TextureActor logoImage;
   private TextureActor settingsButton;
   private TextureActor serverDropdown;
   private TextureActor chatDropdown;
   private TextureActor statisticsButton;
   private TextureActor signButton;
   private TextureActor battleRatingButton;
   private ShadowLabel backButton;
   private ShadowLabel playButton;
   private ShadowLabel spectateButton;
   private TextLabel titleLabel;
   private TextLabel nameLabel;
   private TextLabel totalScoreLabel;
   private TextLabel scoreLabel;
   private TextLabel bestPositionLabel;
   private TextLabel bestPositionValueLabel;
   private TextLabel ratingLabel;
   private TextLabel ratingValueLabel;
   /**
    * Package-private so ConfirmNickAction and ResetNickAction can read and set it; because it is
    * recreated on each toFront, they always see the latest field.
    */
   PasswordField nickField;
   /**
    * When true, toFront leaves out the stats rows, the nick field and the play and spectate
    * buttons.
    */
   private boolean hidden = false;
   private TextLabel versionLabel;

   public MainMenuPanel(boolean hidden) {
      this.toFront();
   }

   @Override
   public void toFront() {
      super.toFront();
      // Clearing first drops the actors and listeners of any earlier build, so each call starts
      // empty.
      this.clear();
      GameScreen screen = PetriGame.getHud().getGameScreen();
      // With no game screen there is nothing to describe, so the panel removes itself from its
      // parent and builds nothing.
      if (screen == null) {
         this.remove();
      } else {
         // nameLabelStr is reused as scratch text, in turn, for the score, best position, rating
         // and play-button labels.
         String nameLabelStr;
         // Pinned top-left: 15 from the left edge, with its top 20 below the viewport top.
         this.backButton = new ShadowLabel(
            "<",
            FontStyle.MENU,
            60.0F,
            Color.WHITE,
            TextureAsset.BACK_BUTTON.getRegion(),
            15.0F,
            this.camera.viewportHeight - (float)TextureAsset.BACK_BUTTON.getRegion().getRegionHeight() - 20.0F
         );
         // Logo centered on camera x with its top 95 below the viewport top; the wide layout later
         // moves it to 25.
         this.logoImage = new TextureActor(
            TextureAsset.LOGO.getRegion(),
            this.camera.position.x - (float)(TextureAsset.LOGO.getRegion().getRegionWidth() / 2),
            this.camera.viewportHeight - (float)TextureAsset.LOGO.getRegion().getRegionHeight() - 95.0F
         );
         this.settingsButton = new TextureActor(TextureAsset.SETTINGS.getRegion());
         this.settingsButton.setSize(65.0F, 65.0F);
         // Settings sits in the top-right corner, 10 from the right edge and 20 from the top.
         // Statistics and sign line up to its left by their right edges, each 10 apart and
         // centered on its vertical middle.
         this.settingsButton
            .setPosition(this.camera.viewportWidth - this.settingsButton.getWidth() - 10.0F, this.camera.viewportHeight - this.settingsButton.getHeight() - 20.0F);
         this.statisticsButton = new TextureActor(TextureAsset.STATISTICS.getRegion());
         this.statisticsButton.setSize(60.0F, 60.0F);
         this.statisticsButton.setPosition(this.settingsButton.getX() - 10.0F, this.settingsButton.getY(Align.center), Align.right);
         this.statisticsButton.addPressAction(new StatisticsOpenAction(this, screen));
         this.signButton = new TextureActor(TextureAsset.SIGN_BLUE.getRegion());
         this.signButton.setSize(40.0F, 40.0F);
         this.signButton.setPosition(this.statisticsButton.getX() - 10.0F, this.settingsButton.getY(Align.center), Align.right);
         // server supplies the title text and the battle rating button's action.
         GameServer server = screen.getGameInfo();
         // Mode name and the server's stats text joined by " @ ", centered 70 below the logo's
         // bottom.
         this.titleLabel = new TextLabel(
            server.getMode().getName() + " @ " + server.getStats(), FontStyle.MENU, 40.0F, Palette.SHADE_MID_DARK, this.camera.position.x, this.logoImage.getY() - 70.0F
         );
         this.titleLabel.setAlign(1);
         this.nameLabel = new TextLabel(
            TextKey.NAME.getText() + ": ", FontStyle.MENU, 40.0F, Palette.SHADE_MID_LIGHT, this.camera.position.x - 240.0F, this.camera.position.y + 50.0F
         );
         // Placed a second time, this time by its top-left corner at the same point as in the
         // constructor.
         this.nameLabel.setPosition(this.camera.position.x - 240.0F, this.camera.position.y + 50.0F, Align.topLeft);
         this.totalScoreLabel = new TextLabel(
            TextKey.TOTAL_SCORE.getText() + ":", FontStyle.MENU, 40.0F, Palette.SHADE_MID_LIGHT, this.camera.position.x - 240.0F, this.camera.position.y - 35.0F
         );
         this.bestPositionLabel = new TextLabel(
            TextKey.BEST_POSITION.getText() + ": ", FontStyle.MENU, 40.0F, Palette.SHADE_MID_LIGHT, this.camera.position.x - 240.0F, this.camera.position.y - 90.0F
         );
         this.ratingLabel = new TextLabel(
            TextKey.RATING_AT_SERVER.getText() + ": ", FontStyle.MENU, 40.0F, Palette.SHADE_MID_LIGHT, this.camera.position.x - 240.0F, this.camera.position.y - 135.0F
         );
         // Starts with PlayerCell.getName2() and shows the ENTER_NICK hint; a submit runs a
         // LoginTask on this field.
         this.nickField = new PasswordField(PlayerCell.getName2(), FontStyle.GAME, Palette.SHADE_MID_DARK, TextKey.ENTER_NICK.getText());
         this.nickField.setSize(300.0F, 25.0F);
         // The right edge at camera x + 230 matches the value column of the rows below, whose
         // labels start at camera x - 240.
         this.nickField.setPosition(this.camera.position.x + 230.0F, this.camera.position.y + 30.0F, Align.bottomRight);
         this.nickField.setAlignment(16);
         this.nickField.setSubmitAction(new LoginTask(this.nickField));
         // Signed-out players get an empty score. Otherwise peak mass is cut to an int, so 1234.9
         // shows as "1234".
         if (!PetriGame.getAssets().getSession().isLoggedIn()) {
            nameLabelStr = "";
         } else {
            nameLabelStr = String.valueOf((int)PlayerCell.getPeakMass());
         }

         this.scoreLabel = new TextLabel(nameLabelStr, FontStyle.GAME, 40.0F, Palette.SHADE_MID_DARK, this.camera.position.x + 230.0F, this.camera.position.y - 35.0F);
         this.scoreLabel.setAlign(16);
         // 9999 means no best position recorded yet
         if (screen.getHud().getLeaderboard().getBestPosition() == 9999) {
            nameLabelStr = TextKey.NONE.getText();
         } else {
            nameLabelStr = String.valueOf(screen.getHud().getLeaderboard().getBestPosition());
         }

         this.bestPositionValueLabel = new TextLabel(nameLabelStr, FontStyle.GAME, 40.0F, Palette.SHADE_MID_DARK, this.camera.position.x + 230.0F, this.camera.position.y - 90.0F);
         this.bestPositionValueLabel.setAlign(16);
         // Rating text is the name followed by the value in parentheses, so a name N with value
         // 1500 gives "N (1500)".
         nameLabelStr = PetriGame.getAssets().getSession().getRatingName() + " (" + PetriGame.getAssets().getSession().getRatingValue() + ")";
         // Tiers 10 to 14 each pick their own tint; any other tier keeps SHADE_MID_DARK.
         Color c = Palette.SHADE_MID_DARK;
         if (PetriGame.getAssets().getSession().getRatingTier() == 10) {
            c = Palette.SHADE_WHITE_TINT;
         }

         if (PetriGame.getAssets().getSession().getRatingTier() == 11) {
            c = Palette.SHADE_CYAN_TINT;
         }

         if (PetriGame.getAssets().getSession().getRatingTier() == 12) {
            c = Palette.SHADE_GREEN_TINT;
         }

         if (PetriGame.getAssets().getSession().getRatingTier() == 13) {
            c = Palette.SHADE_RED_TINT;
         }

         if (PetriGame.getAssets().getSession().getRatingTier() == 14) {
            c = Palette.SHADE_YELLOW_TINT;
         }

         this.ratingValueLabel = new TextLabel(nameLabelStr, FontStyle.GAME, 40.0F, c, this.camera.position.x + 230.0F, this.camera.position.y - 135.0F);
         this.ratingValueLabel.setAlign(16);
         // An existing player cell turns the red button into Continue; with no cell it reads Play.
         if (PlayerCell.isEmpty()) {
            nameLabelStr = TextKey.PLAY.getText();
         } else {
            nameLabelStr = TextKey.CONTINUE.getText();
         }

         // In the default layout, play is centered at y 50 and spectate at y 180.
         this.playButton = new ShadowLabel(
            nameLabelStr, FontStyle.MENU, 60.0F, Color.WHITE, TextureAsset.RED_BUTTON.getRegion(), this.camera.position.x - (float)(TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2), 50.0F
         );
         this.spectateButton = new ShadowLabel(
            TextKey.SPECTATE.getText(),
            FontStyle.MENU,
            60.0F,
            Color.WHITE,
            TextureAsset.YELLOW_BUTTON.getRegion(),
            this.camera.position.x - (float)(TextureAsset.YELLOW_BUTTON.getRegion().getRegionWidth() / 2),
            180.0F
         );
         // Fixed version text. Its width is set to the measured text so right alignment at
         // viewportWidth - 2 ends it 2 from the edge; a click shows the version alert.
         this.versionLabel = new TextLabel("v3.1.0", FontStyle.MENU, 19.0F, Palette.SHADE_MID_DARK);
         this.versionLabel.setWidth(this.versionLabel.measureWidth());
         this.versionLabel.setPosition(this.camera.viewportWidth - 2.0F, 0.0F, Align.right);
         this.versionLabel.addListener(new ShowRatingClickListener(this));
         this.addActor(this.logoImage);
         this.addActor(this.backButton);
         this.addActor(this.titleLabel);
         this.addActor(this.statisticsButton);
         this.addActor(this.settingsButton);
         this.addActor(this.versionLabel);
         // The sign button is added only when settings enable it, but it still gets its press
         // action further down.
         if (PetriGame.getSettings().isSignEnabled()) {
            this.addActor(this.signButton);
         }

         // Spectators get no stats or nick rows; spectate is offered only when there is no player
         // cell.
         if (!this.hidden) {
            if (!screen.isSpectator()) {
               this.addActor(this.nameLabel);
               this.addActor(this.totalScoreLabel);
               this.addActor(this.bestPositionLabel);
               this.addActor(this.nickField);
               this.addActor(this.scoreLabel);
               this.addActor(this.bestPositionValueLabel);
               this.addActor(this.ratingLabel);
               this.addActor(this.ratingValueLabel);
            }

            this.addActor(this.playButton);
            if (PlayerCell.isEmpty()) {
               this.addActor(this.spectateButton);
            }
         }

         // Wide layout: the logo moves up to 25 from the top, most rows drop 70, the nick field
         // drops 80 and the title sits 60 below the logo. Both buttons sit 15 from the bottom.
         if (PetriGame.getGameplay().isWide()) {
            this.logoImage
               .setPosition(this.camera.position.x - (float)(TextureAsset.LOGO.getRegion().getRegionWidth() / 2), this.camera.viewportHeight - (float)TextureAsset.LOGO.getRegion().getRegionHeight() - 25.0F);
            this.spectateButton.setPosition(this.camera.position.x - this.spectateButton.getWidth() - 20.0F, 15.0F);
            // With no cell both buttons show, so spectate ends 20 left of center and play starts
            // at center; with a cell only play shows, so it is centered.
            if (PlayerCell.isEmpty()) {
               this.playButton.setPosition(this.camera.position.x, 15.0F);
            } else {
               this.playButton.setPosition(this.camera.position.x - this.playButton.getWidth() / 2.0F, 15.0F);
            }

            this.titleLabel.setPosition(this.camera.position.x, this.logoImage.getY() - 60.0F);
            this.nameLabel.setPosition(this.camera.position.x - 240.0F, this.camera.position.y - 20.0F, Align.topLeft);
            this.totalScoreLabel.setPosition(this.camera.position.x - 240.0F, this.camera.position.y - 105.0F);
            this.bestPositionLabel.setPosition(this.camera.position.x - 240.0F, this.camera.position.y - 160.0F);
            this.ratingLabel.setPosition(this.camera.position.x - 240.0F, this.camera.position.y - 205.0F);
            this.nickField.setPosition(this.camera.position.x + 230.0F, this.camera.position.y - 50.0F, Align.bottomRight);
            this.scoreLabel.setPosition(this.camera.position.x + 230.0F, this.camera.position.y - 105.0F);
            this.bestPositionValueLabel.setPosition(this.camera.position.x + 230.0F, this.camera.position.y - 160.0F);
            this.ratingValueLabel.setPosition(this.camera.position.x + 230.0F, this.camera.position.y - 205.0F);
         }

         // Placed 5 past the rating value's right edge and 5 lower. It must come after the
         // wide-layout moves because it reads the label's final position.
         this.battleRatingButton = new TextureActor(TextureAsset.BATTLE_RATING.getRegion(), this.ratingValueLabel.getX(Align.right) + 5.0F, this.ratingValueLabel.getY() - 5.0F);
         this.battleRatingButton.setSize(40.0F, 40.0F);
         this.addActor(this.battleRatingButton);
         this.battleRatingButton.addPressAction(new SelectServerAction(this, server));
         // Signed-out players lose the total score row, and the name label and nick field take
         // over that row's position.
         if (!PetriGame.getAssets().getSession().isLoggedIn()) {
            this.totalScoreLabel.setVisible(false);
            this.scoreLabel.setVisible(false);
            this.nameLabel.setPosition(this.totalScoreLabel.getX(), this.totalScoreLabel.getY(Align.top), Align.topLeft);
            this.nickField.setPosition(this.scoreLabel.getX(), this.scoreLabel.getY(), Align.bottomRight);
         }

         // The dropdown sits 5 right of the nick field and 13 lower, so it is built only after the
         // field's final position is settled.
         this.serverDropdown = new TextureActor(TextureAsset.DROPDOWN.getRegion(), this.nickField.getX(Align.right) + 5.0F, this.nickField.getY() - 13.0F);
         // Placed at camera x - 30 and 140 below the logo's bottom.
         this.chatDropdown = new AvatarButton(this.camera.position.x - 30.0F, this.logoImage.getY() - 140.0F);
         // The avatar button is added only when the nick field is visible and attached, the
         // state's mode is not TEAM and the server mode id is not PVP; otherwise the nick field is
         // disabled. The dropdown additionally needs a favorite server or a non-empty clan list.
         if (this.nickField.isVisible()
            && this.nickField.hasParent()
            && PetriGame.getAssets().getState().getGameMode() != GameModeType.TEAM
            && !screen.getGameInfo().getMode().getId().equals("PVP")) {
            this.addActor(this.chatDropdown);
            if (!PetriGame.getSettings().getFavoriteServers().isEmpty() || PetriGame.getProfile().getClanList() != null && PetriGame.getProfile().getClanList().size > 0) {
               this.addActor(this.serverDropdown);
            }
         } else {
            this.nickField.setDisabled(true);
         }

         // A rating value of -1 hides the whole rating row, including the battle rating button
         // placed beside it.
         if (PetriGame.getAssets().getSession().getRatingValue() == -1) {
            this.ratingLabel.setVisible(false);
            this.ratingValueLabel.setVisible(false);
            this.battleRatingButton.setVisible(false);
         }

         ShadowLabel leaveButton;
         // PVP servers hide best position, rating and spectate. With no player cell, play is also
         // hidden and a Back button, centered at y 30, leads to the HUD's main screen instead.
         if (screen.getGameInfo().getMode().getId().equals("PVP")) {
            this.bestPositionLabel.setVisible(false);
            this.bestPositionValueLabel.setVisible(false);
            this.spectateButton.setVisible(false);
            this.ratingLabel.setVisible(false);
            this.ratingValueLabel.setVisible(false);
            this.battleRatingButton.setVisible(false);
            if (PlayerCell.isEmpty()) {
               this.playButton.setVisible(false);
               leaveButton = new ShadowLabel(
                  TextKey.BACK.getText(),
                  FontStyle.MENU,
                  60.0F,
                  Color.WHITE,
                  TextureAsset.AVERAGE_BLUE_BUTTON.getRegion(),
                  this.camera.position.x - (float)(TextureAsset.AVERAGE_BLUE_BUTTON.getRegion().getRegionWidth() / 2),
                  30.0F
               );
               leaveButton.addPressAction(new ExitServerAction(this));
               this.addActor(leaveButton);
            }
         }

         // Actions are attached after all visibility choices; actors that were never added or are
         // hidden keep them but receive no clicks.
         this.serverDropdown.addListener(new NickEditListener(this));
         this.playButton.addPressAction(new ConfirmNickAction(this));
         this.spectateButton.addPressAction(new SpectateAction(this));
         // The back button runs PlayAction, which picks its target from the settings and the
         // server mode.
         this.backButton.addPressAction(new PlayAction(this, screen));
         this.settingsButton.addPressAction(new SettingsAction(this));
         this.signButton.addPressAction(new HelpDialogAction(this));
         // Open world panels are raised above the freshly built menu, and focus moves to them in a
         // render task posted to run later.
         if (PetriGame.getWorld().getFirstPanel() != null) {
            PetriGame.getWorld().getFirstPanel().toFront();
            Tasks.postToRender(new AddPopupActorsAction(this));
         }

         // The second panel is raised after the first, so it ends up on top.
         if (PetriGame.getWorld().getSecondPanel() != null) {
            PetriGame.getWorld().getSecondPanel().toFront();
            Tasks.postToRender(new AddSecondaryPopupAction(this));
         }

         // A test server hides the nick, score and rating rows, the avatar and the dropdown, and
         // replaces the title; on other servers the dropdown is set visible.
         if (PetriGame.getSettings().isTestServer()) {
            this.serverDropdown.setVisible(false);
            this.battleRatingButton.setVisible(false);
            this.chatDropdown.setVisible(false);
            this.nameLabel.setVisible(false);
            this.nickField.setVisible(false);
            this.totalScoreLabel.setVisible(false);
            this.scoreLabel.setVisible(false);
            this.bestPositionLabel.setVisible(false);
            this.bestPositionValueLabel.setVisible(false);
            this.ratingLabel.setVisible(false);
            this.ratingValueLabel.setVisible(false);
            this.battleRatingButton.setVisible(false);
            this.titleLabel.setText("Skin Test Server");
         } else {
            this.serverDropdown.setVisible(true);
         }
      }
   }
}
