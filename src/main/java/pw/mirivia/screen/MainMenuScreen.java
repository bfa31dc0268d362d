/*
 * Builds and runs the main menu. initUi creates the logo, buttons, labels, badges and decorations,
 * places them for the normal or wide layout and adds them to the stage. It wires each control to a
 * small Runnable in this package and may open an update or privacy dialog. render then updates the
 * same actors every frame from shared game state, such as settings, profile, catalog and items,
 * before the base class draws. Several fields are package-private because ConfirmLogOutAction and
 * EasterEggAction change them from outside.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Language;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.core.Tasks;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class MainMenuScreen extends BaseScreen {

  /**
   * Package-private so EasterEggAction can change its region.
   */
  TextureActor logoImage;

  private TextureActor vkButton;

  private TextureActor twitterButton;

  private TextureActor facebookButton;

  private TextureActor settingsButton;

  /**
   * Shows KEY_OFF until render sees a login and switches it to KEY_ON; ConfirmLogOutAction
   * switches it back.
   */
  TextureActor keyButton;

  private ShadowLabel playButton;

  private ShadowLabel ratingsButton;

  private ShadowLabel shopButton;

  /**
   * Hidden at start and by ConfirmLogOutAction. While it is hidden and the profile is logged in,
   * render keeps running its login block.
   */
  ShadowLabel idLabel;

  /**
   * Level badge beside the key; render writes the master level into it.
   */
  ShadowLabel blobLabel;

  private ShadowLabel autoLoginLabel;

  private ShadowLabel testSkinButton;

  /**
   * Master account name under the key, shown only when that name is non-empty.
   */
  TextLabel nameLabel;

  private TextLabel privacyPolicyLabel;

  private TextureActor webDecoration;

  private TextureActor jackDecoration;

  private TextureActor easterEggLeft;

  private TextureActor easterEggRight;

  private TextureActor starImage;

  private TextureActor newBadge;

  private TextureActor saleBadge;

  private float cooldown;

  /**
   * Frames since dotPhase last advanced; reset to 0 once it passes 20.
   */
  private int tickCounter;

  /**
   * Step of the dot animation, kept in 0..3 by render.
   */
  private int dotPhase;

  /**
   * Zero to three dots appended to the auto-login text.
   */
  private String dots;

  /**
   * Set by EasterEggAction on the first press, so later presses change nothing.
   */
  public boolean easterEggFound;

  /**
   * Read by EasterEggAction; when it is true, a press shows LOGO12.
   */
  public boolean bothSidesFound;

  /**
   * Builds every actor in order, because later positions read earlier ones. For example,
   * ratingsButton sits below playButton, and the star is placed from playButton's final spot after
   * the wide layout.
   */
  @Override
  public final void initUi() {
    super.initUi();
    cooldown = 30f;

    // Init logo.
    TextureRegion logoRegion = TextureAsset.LOGO.getRegion();
    // New Year swaps in a seasonal logo, and EasterEggAction also does nothing while this setting
    // is on.
    if (PetriGame.getSettings().isNewYear()) {
      logoRegion = TextureAsset.LOGO_NY.getRegion();
    }
    // Centered on the camera and 35 below the top. For a 600-wide region and camera x 640, x is
    // 640 - 300 = 340; the width is halved with integer division.
    logoImage = new TextureActor(
      logoRegion,
      this.camera.position.x - logoRegion.getRegionWidth() / 2,
      this.camera.viewportHeight - logoRegion.getRegionHeight() - 35
    );
    // Init decorations.
    webDecoration = new TextureActor(
        TextureAsset.HALLOWEEN_WEB.getRegion(),
        this.camera.viewportWidth - TextureAsset.HALLOWEEN_WEB.getRegion().getRegionWidth(),
        this.camera.viewportHeight - TextureAsset.HALLOWEEN_WEB.getRegion().getRegionHeight()
      );
    webDecoration.setPosition(
        this.camera.viewportWidth - TextureAsset.HALLOWEEN_WEB.getRegion().getRegionWidth(),
        this.camera.viewportHeight - TextureAsset.HALLOWEEN_WEB.getRegion().getRegionHeight()
      );
    // The 300, 300 start is temporary; under Halloween, render resizes the jack and moves it next
    // to the logo.
    jackDecoration = new TextureActor(
        TextureAsset.HALLOWEEN_JACK.getRegion(),
        300,
        300
      );
    // Both spots start at the plain LOGO position and are moved relative to logoImage just below.
    easterEggLeft = new TextureActor(
      TextureAsset.EASTER_EGG.getRegion(),
      this.camera.position.x - TextureAsset.LOGO.getRegion().getRegionWidth() / 2,
      this.camera.viewportHeight - TextureAsset.LOGO.getRegion().getRegionHeight() - 35
    );
    easterEggRight = new TextureActor(
      TextureAsset.EASTER_EGG.getRegion(),
      this.camera.position.x - TextureAsset.LOGO.getRegion().getRegionWidth() / 2,
      this.camera.viewportHeight - TextureAsset.LOGO.getRegion().getRegionHeight() - 35
    );
    // Offsets are measured from logoImage's lower-left corner, so the logo must be placed first.
    // The wide layout repeats them after moving the logo.
    if (PetriGame.getSettings().getLanguage() == Language.RU) {
      easterEggLeft.setPosition(logoImage.getX() + 55, logoImage.getY() + 100);
      easterEggRight.setPosition(logoImage.getX() + 490, logoImage.getY() + 78);
    }
    if (PetriGame.getSettings().getLanguage() != Language.RU) {
      easterEggLeft.setPosition(logoImage.getX() + 55, logoImage.getY() + 75);
      easterEggRight.setPosition(logoImage.getX() + 390, logoImage.getY() + 64);
    }
    // Init play button.
    playButton = new ShadowLabel(
        TextKey.PLAY.getString(),
        FontStyle.MENU,
        60,
        Color.WHITE,
        TextureAsset.RED_BUTTON.getRegion(),
        this.camera.position.x - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2,
        this.camera.position.y + 100
      );
    starImage = new TextureActor(TextureAsset.DQ_FRONT_STAR.getRegion());
    starImage.setOrigin(Align.center);
    starImage.setSize(1.0f, 1.0f);
    newBadge = new TextureActor(TextureAsset.MODE_NEW.getRegion());
    newBadge.setSize(64, 64);

    saleBadge = new TextureActor(TextureAsset.SALE.getRegion());
    saleBadge.setSize(64, 64);
    // With camera center y c, the normal layout puts play at c + 100, ratings at c - 20, shop at c
    // - 140 and test skin at c - 260.
    ratingsButton = new ShadowLabel(
      TextKey.RATINGS.getString(),
      FontStyle.MENU,
      60,
      Color.WHITE,
      TextureAsset.LIGHT_BLUE_BUTTON.getRegion(),
      this.camera.position.x - TextureAsset.LIGHT_BLUE_BUTTON.getRegion().getRegionWidth() / 2,
      playButton.getY() - 120
    );
    shopButton = new ShadowLabel(
        TextKey.SHOP_AND_ACCOUNT.getString(),
        FontStyle.MENU,
        40,
        Color.WHITE,
        TextureAsset.GREEN_BUTTON.getRegion(),
        this.camera.position.x - TextureAsset.GREEN_BUTTON.getRegion().getRegionWidth() / 2,
        ratingsButton.getY() - 120
      );
    testSkinButton = new ShadowLabel(
        TextKey.TEST_SKIN.getString(),
        FontStyle.MENU,
        45,
        Color.WHITE,
        TextureAsset.ORANGE_BUTTON.getRegion(),
        this.camera.position.x - TextureAsset.ORANGE_BUTTON.getRegion().getRegionWidth() / 2,
        shopButton.getY() - 120
      );

    // Init social buttons.
    vkButton = new TextureActor(
        TextureAsset.VK.getRegion(),
        this.camera.position.x - TextureAsset.VK.getRegion().getRegionWidth() / 2 - 190,
        50
      );
    twitterButton = new TextureActor(
        TextureAsset.TWITTER.getRegion(),
        this.camera.position.x - TextureAsset.TWITTER.getRegion().getRegionWidth() / 2,
        50
      );
    facebookButton = new TextureActor(
        TextureAsset.FACEBOOK.getRegion(),
        this.camera.position.x - TextureAsset.FACEBOOK.getRegion().getRegionWidth() / 2 + 190,
        50
      );

    // Init settings button.
    settingsButton = new TextureActor(TextureAsset.SETTINGS.getRegion());
    settingsButton.setSize(65, 65);
    // Pinned 10 from the right and 20 from the top, using the 65x65 size set just before, so
    // setSize must run first.
    settingsButton.setPosition(
        this.camera.viewportWidth - settingsButton.getWidth() - 10,
        this.camera.viewportHeight - settingsButton.getHeight() - 20
    );
    settingsButton.addPressAction(new SettingsClickAction(this));

    // Init log in/out button.
    keyButton = new TextureActor(
        TextureAsset.KEY_OFF.getRegion(),
        30,
        this.camera.viewportHeight - TextureAsset.KEY_OFF.getRegion().getRegionHeight() - 33
      );
    keyButton.setSize(74, 57);

    // Account button title labels.
    blobLabel = new ShadowLabel("", FontStyle.MENU, 14, Palette.SHADE_MID_LIGHT, TextureAsset.CIRCLED_BLOB.getRegion());
    blobLabel.setSize(24, 24);
    blobLabel.setPosition(keyButton.getX() + 20,
        keyButton.getY(Align.center) - 44, Align.right);
    blobLabel.setColor(Color.YELLOW);
    blobLabel.disableShadow();
    blobLabel.setVisible(false);
    idLabel = new ShadowLabel("", FontStyle.MENU, 20, Palette.SHADE_MID_LIGHT, null);
    idLabel.setPosition(blobLabel.getX() + blobLabel.getWidth() + 5, keyButton.getY() - 9);
    idLabel.setVisible(false);
    idLabel.disableShadow();
    idLabel.setAlign(Align.left);
    if (PetriGame.getSettings().isHighContrast()) {
      idLabel.setTint(Color.WHITE);
    }
    // Shares the id label's row, starting 35 left of the blob's right edge; render shows it only
    // while an auto-login is pending.
    autoLoginLabel = new ShadowLabel("Auto-login", FontStyle.MENU, 20, Palette.SHADE_MID_LIGHT, null);
    autoLoginLabel.setPosition(blobLabel.getX() + blobLabel.getWidth() - 35, keyButton.getY() - 9);
    autoLoginLabel.setVisible(false);
    autoLoginLabel.disableShadow();
    autoLoginLabel.setAlign(Align.left);
    nameLabel = new TextLabel("", FontStyle.MENU, 12, Palette.SHADE_MID_LIGHT);
    // Centered 36 below the key's bottom and anchored at its top; render places it again whenever
    // it sets the name.
    nameLabel.setPosition(keyButton.getX(Align.center), keyButton.getY() - 36, Align.center);
    nameLabel.setVisible(false);
    nameLabel.setShadowed(false);
    nameLabel.setWidth(130);
    nameLabel.enableTopAnchor();
    nameLabel.setAlign(Align.center);
    if (PetriGame.getSettings().isHighContrast()) {
      nameLabel.setTextColor(Color.WHITE);
    }

    // Privacy policy label.
    privacyPolicyLabel = new TextLabel(TextKey.PRIVACY_POLICY.getString(), FontStyle.MENU, 19, Palette.SHADE_MID_DARK);
    // The label is made exactly as wide as its measured text, so the click area covers just the
    // words.
    privacyPolicyLabel.setWidth(privacyPolicyLabel.measureWidth());
    privacyPolicyLabel.setPosition(4, 2, Align.left);
    privacyPolicyLabel.addListener(new PrivacyPolicyClickListener(this));

    // Token lookup whose result is not used.
    PetriGame.getInstance().getListenerRef().getLabel();
    if (!PetriGame.getInstance().getListenerRef().getLabel().equals("")) {
    }

    // Add actors to stage.
    stage.addActor(logoImage);
    stage.addActor(playButton);
    stage.addActor(testSkinButton);
    stage.addActor(starImage);
    stage.addActor(newBadge);
    stage.addActor(saleBadge);
    stage.addActor(ratingsButton);
    stage.addActor(shopButton);
    stage.addActor(facebookButton);
    stage.addActor(twitterButton);
    stage.addActor(vkButton);
    stage.addActor(privacyPolicyLabel);
    stage.addActor(easterEggLeft);
    stage.addActor(easterEggRight);
    stage.addActor(keyButton);
    stage.addActor(idLabel);
    stage.addActor(autoLoginLabel);
    stage.addActor(nameLabel);
    stage.addActor(blobLabel);
    stage.addActor(settingsButton);
    stage.addActor(webDecoration);
    // Sent behind every actor added so far; the jack, added next, draws above them all.
    webDecoration.toBack();
    stage.addActor(jackDecoration);

    // Messing around with halloween decorations.
    webDecoration.setVisible(false);
    jackDecoration.setVisible(false);
    // The account controls are raised above the jack, which was added last.
    if (PetriGame.getSettings().isHalloween()) {
      jackDecoration.setVisible(true);
      webDecoration.setVisible(true);
      keyButton.toFront();
      idLabel.toFront();
      keyButton.toFront();
      blobLabel.toFront();
      autoLoginLabel.toFront();
      nameLabel.toFront();
    }

    // Alternative layout for wide screens.
    if (PetriGame.getGameplay().isWide()) {
      logoImage.setPosition(this.camera.position.x - logoRegion.getRegionWidth() / 2,
          this.camera.viewportHeight - logoRegion.getRegionHeight() - 25);
      if (PetriGame.getSettings().getLanguage() == Language.RU) {
        easterEggLeft.setPosition(logoImage.getX() + 55, logoImage.getY() + 100);
        easterEggRight.setPosition(logoImage.getX() + 490, logoImage.getY() + 78);
      }
      if (PetriGame.getSettings().getLanguage() != Language.RU) {
        easterEggLeft.setPosition(logoImage.getX() + 55, logoImage.getY() + 75);
        easterEggRight.setPosition(logoImage.getX() + 390, logoImage.getY() + 64);
      }
      // Compact layout: play at c - 10 and rows 120 apart, so ratings is at c - 130, shop at c -
      // 250 and test skin at c - 370.
      playButton.setPosition(
        this.camera.position.x - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2,
        PetriGame.getSettings().isCompactLayout() ? this.camera.position.y - 10 : this.camera.position.y + 30
      );
      ratingsButton.setPosition(
        this.camera.position.x - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2,
        playButton.getY() - 120
      );
      shopButton.setPosition(
        this.camera.position.x - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2,
        ratingsButton.getY() - 120
      );
      testSkinButton.setPosition(
          this.camera.position.x - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2,
          shopButton.getY() - 120
        );
      // The non-compact wide layout overrides these rows with height 100: play at c - 30, then c -
      // 130, c - 230 and c - 330.
      if (!PetriGame.getSettings().isCompactLayout()) {
        float x = this.camera.position.x - TextureAsset.RED_BUTTON.getRegion().getRegionWidth() / 2;
        playButton.setPosition(x, this.camera.position.y - 30);
        playButton.setHeight(100);
        ratingsButton.setHeight(100);
        shopButton.setHeight(100);
        testSkinButton.setHeight(100);
        ratingsButton.setPosition(x, playButton.getY() - 100);
        shopButton.setPosition(x, ratingsButton.getY() - 100);
        testSkinButton.setPosition(x, shopButton.getY() - 100);
      }
      // Social buttons move to a column 500 units left of center, each vertically centered on one
      // menu button once the rows have their final places.
      vkButton.setPosition(this.camera.position.x - 500,
        playButton.getY(Align.center), Align.left);
      twitterButton.setPosition(this.camera.position.x - 500,
        ratingsButton.getY(Align.center), Align.left);
      facebookButton.setPosition(this.camera.position.x - 500,
        shopButton.getY(Align.center), Align.left);
    }

    // Init DQ mode stars.
    starImage.setSize(128, 128);
    starImage.setPosition(playButton.getRight() - starImage.getWidth() / 2,
      playButton.getY() + 10);
    starImage.addPressAction(new StarClickAction(this));
    newBadge.setPosition(ratingsButton.getX() + ratingsButton.getWidth() - 30,
        ratingsButton.getY() + 68);
    newBadge.toFront();
    newBadge.setVisible(true);
    // Visible here, but render shows it only while the catalog has a sale running.
    saleBadge.setPosition(shopButton.getX() - 6,
        shopButton.getY() + 58);
    saleBadge.toFront();
    saleBadge.setVisible(true);
    // Show update message.
    if (!PetriGame.getInstance().isPaused() && PetriGame.getItems().getVersion() > 31000) {
      if (PetriGame.getItems().isUpdateRequired()) {
        PetriGame.getWorld().showDialog(
            TextKey.UPDATE_IS_REQUIRED.getString(),
            TextKey.NEW_VERSION_DESCRIPTION_ANDROID.getString(),
            TextKey.DOWNLOAD.getString(),
            new ReconnectTask(this),
            null);
      }
      else {
        PetriGame.getWorld().showDialog(
            TextKey.NEW_VERSION_IS_AVAILABLE.getString(),
            TextKey.NEW_VERSION_DESCRIPTION_ANDROID.getString(),
            TextKey.DOWNLOAD.getString(),
            TextKey.LATER.getString(),
            new RetryConnectTask(this),
            new SaveAndRefreshTask(this),
            null);
      }
    }
    // Press actions are attached once all controls exist; each Runnable keeps a reference to this
    // screen.
    playButton.addPressAction(new CheckLicenseTask(this));
    easterEggLeft.addPressAction(new RootEasterEggTask(this));
    easterEggRight.addPressAction(new EasterEggAction(this));
    ratingsButton.addPressAction(new RatingsAction(this));
    vkButton.addPressAction(new VkLinkAction(this));
    twitterButton.addPressAction(new TwitterLinkAction(this));
    facebookButton.addPressAction(new FacebookLinkAction(this));
    shopButton.addPressAction(new ShopAction(this));
    testSkinButton.addPressAction(new TestSkinAction(this));
    // The profile's busy flag is read once, here, and passed along with the action.
    keyButton.addPressAction(new LogOutAction(this), PetriGame.getProfile().isRequestBusy());

    // A new user gets the privacy prompt on the render thread after a delay of 100.
    // AcceptPrivacyAction stores acceptance, so this branch is skipped on later runs.
    if (!PetriGame.getSettings().isPrivacyAccepted()) {
      Gdx.app.log("OneSignal", "This is new user");
      Tasks.postToRenderAfter(100L, new PrivacyPolicyPrompt(this));
    } else if (!PetriGame.getSettings().isConsentGiven() && SampleBuffer.isAndroid()) {
      // A user who accepted earlier but has no stored consent gets consent set automatically on
      // Android.
      Gdx.app.log("OneSignal", "This is old android user, first time run after update");
      Gdx.app.log("OneSignal", "Consent set to yes");
      PetriGame.getSettings().setConsentGiven();
    }

    if (PetriGame.getSettings().isConsentGiven() && SampleBuffer.isAndroid()) {
      Gdx.app.log("OneSignal", "Consent status is Enabled");
    }
  }

  /**
   * Runs each frame: it updates the badges, dots, logo, decorations, star and account labels, then
   * lets the base class draw.
   */
  @Override
  public final void render(float delta) {
    if (PetriGame.getCatalog().isSaleActive()) {
      saleBadge.setVisible(true);
    }
    else {
      saleBadge.setVisible(false);
    }
    // The dots advance every 21 frames. tickCounter counts 1..21, then dotPhase steps and the
    // counter resets, so a full cycle from no dots to three takes 84 frames.
    tickCounter++;
    if (tickCounter > 20) {
      dotPhase++;
      tickCounter = 0;
    }
    // Phase 4 wraps to 0 in the same frame, so the switch below only ever sees 0..3.
    if (dotPhase > 3) {
      dotPhase = 0;
    }
    switch (dotPhase) {
      case 0: {
        dots = "";
      }
      break;
      case 1: dots = ".";
          break;
      case 2: dots = "..";
          break;
      case 3: dots = "...";
          break;
      default: dots = "";
    }
    // Refresh the logo image.
    TextureRegion logoRegion = TextureAsset.LOGO.getRegion();
    if (PetriGame.getSettings().isNewYear()) {
      logoRegion = TextureAsset.LOGO_NY.getRegion();
    }
    logoImage.setRegion(logoRegion);
    // The jack is sized 110x110 and kept 15 left of the logo, 78 up for Russian and 48 up
    // otherwise; outside Halloween both decorations are hidden.
    if (PetriGame.getSettings().isHalloween()) {
      jackDecoration.setVisible(true);
      jackDecoration.setSize(110, 110);
      if (PetriGame.getSettings().getLanguage() == Language.RU) {
        jackDecoration.setPosition(logoImage.getX() - 15, logoImage.getY() + 78);
      }
      else {
        jackDecoration.setPosition(logoImage.getX() - 15, logoImage.getY() + 48);
      }
    }
    else {
      jackDecoration.setVisible(false);
      webDecoration.setVisible(false);
    }
    // Hidden by default each frame, and shown in front only while a DQ server name is non-empty.
    starImage.setVisible(false);
    if (PetriGame.getItems().getDqServerName().length() > 0) {
      starImage.setVisible(true);
      starImage.toFront();
      starImage.setSize(128, 128);
    }
    // The text animates through Auto-login, Auto-login., Auto-login.. and Auto-login... using
    // dots.
    if (PetriGame.getProfile().isAutoLoginPending()) {
      autoLoginLabel.setVisible(true);
      autoLoginLabel.updateText("Auto-login" + dots);
    }
    else {
      autoLoginLabel.setVisible(false);
    }
    // Show ID label if player logged in.
    if (!idLabel.isVisible() && PetriGame.getProfile().isLoggedIn()) {
      // The labels appear only while the world's stage holds exactly one actor; until then this
      // block repeats every frame.
      if (PetriGame.getWorld().getStage().getActors().size == 1) {
        idLabel.setVisible(true);
        blobLabel.setVisible(true);
        // Checked before KEY_ON is set below; it compares whole textures, not regions.
        if (keyButton.getTexture().equals(TextureAsset.KEY_ON.getRegion().getTexture())) {
          shopButton.triggerFlash();
        }
      }
      keyButton.setRegion(TextureAsset.KEY_ON.getRegion());
      // Account name logic.
      if (PetriGame.getProfile().getMasterName() != null) {
        if (PetriGame.getProfile().getMasterName().length() > 0) {
          nameLabel.setText(PetriGame.getProfile().getMasterName());
          nameLabel.setVisible(true);
          nameLabel.setPosition(keyButton.getX(Align.center), keyButton.getY() - 36, Align.center);
        }
      }

      // Refreshed on every pass through this block from the settings' user id and the master
      // level.
      idLabel.updateText("ID #" + PetriGame.getSettings().getUserId());
      blobLabel.updateText(String.valueOf(PetriGame.getProfile().getMasterInfo().getLevel()));
    }
    // Called last, so the changes above appear in this frame.
    super.render(delta);
  }

  /**
   * On this screen the hook makes the HUD exit the game.
   */
  @Override
  protected final void updateGame() {
    PetriGame.getHud().exitGame();
  }

}
