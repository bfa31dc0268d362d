/*
 * Shows a button for picking a new test skin image and a row for each stored test skin, plus a
 * login header made of the key button, level, id and master nick. Picking runs ChooseSkinAction,
 * which loads the image on a thread; TextureLoadCallback then saves it under its creation time in
 * seconds and calls initUi again to add its row. Rows come from the settings' test-skin map, whose
 * keys are those ids and whose values are custom captions. render fills in the header once the
 * profile is logged in, and LogoutConfirmAction hides it again on logout.
 */
package pw.mirivia.donate;

import static pw.mirivia.assets.TextKey.RECENT_TESTS;
import static pw.mirivia.assets.TextKey.TEST_SKIN_CHOOSE;
import static pw.mirivia.assets.TextKey.TEST_SKIN_CHOOSE_DESC_MOBILE;
import static pw.mirivia.assets.TextKey.TEST_SKIN_CHOOSE_DESC_PC;
import static pw.mirivia.assets.TextKey.TIME_AGO_1;
import static pw.mirivia.assets.TextKey.TIME_AGO_10;
import static pw.mirivia.assets.TextKey.TIME_AGO_11;
import static pw.mirivia.assets.TextKey.TIME_AGO_12;
import static pw.mirivia.assets.TextKey.TIME_AGO_13;
import static pw.mirivia.assets.TextKey.TIME_AGO_2;
import static pw.mirivia.assets.TextKey.TIME_AGO_3;
import static pw.mirivia.assets.TextKey.TIME_AGO_4;
import static pw.mirivia.assets.TextKey.TIME_AGO_5;
import static pw.mirivia.assets.TextKey.TIME_AGO_6;
import static pw.mirivia.assets.TextKey.TIME_AGO_7;
import static pw.mirivia.assets.TextKey.TIME_AGO_8;
import static pw.mirivia.assets.TextKey.TIME_AGO_9;
import static pw.mirivia.assets.TextureAsset.BLOB;
import static pw.mirivia.assets.TextureAsset.CIRCLED_BLOB;
import static pw.mirivia.assets.TextureAsset.DONATE_MENU_BUTTON;
import static pw.mirivia.assets.TextureAsset.DONATE_SKIN_ICON;
import static pw.mirivia.assets.TextureAsset.KEY_OFF;
import static pw.mirivia.assets.TextureAsset.KEY_ON;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Align;

import java.util.Calendar;
import java.util.Map;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class TestSkinsScreen extends DonateBaseScreen {
    private TextureActor donateButton;
    /**
     * These header actors are shared with LogoutConfirmAction, which resets them on logout, and
     * with render, which fills them after login.
     */
    TextureActor          loginButton;
    ShadowLabel           idLabel;
    ShadowLabel           statusLabel;
    /**
     * Set by TextureLoadCallback to the cropped texture of the last picked image.
     */
    Texture               skinTexture;
    TextLabel             nickLabel;
    private TextLabel     recentTestsLabel;

    /**
     * Directory of stored test skin images under the settings' instance root; it stays null when
     * there is no root.
     */
    private FileHandle    testSkinsFile;

    @Override
    public final void initUi() {
        super.initUi();

        // Starts with the logged-out key; render swaps in KEY_ON after login.
        loginButton = new TextureActor(KEY_OFF.getRegion(), this.donateBackButton.getX(Align.right) + 25, this.camera.viewportHeight - KEY_OFF.getRegion().getRegionHeight() - 33);
        loginButton.setSize(74, 57);

        statusLabel = new ShadowLabel("", FontStyle.MENU, 14, Palette.SHADE_MID_LIGHT, CIRCLED_BLOB.getRegion());
        statusLabel.setSize(24, 24);
        statusLabel.setPosition(loginButton.getX() + 20, loginButton.getY(Align.center) - 44, Align.right);
        statusLabel.setColor(Color.YELLOW);
        statusLabel.refreshLayout();

        // The status (level) and id labels stay hidden until render sees a logged-in profile.
        statusLabel.setVisible(false);

        idLabel = new ShadowLabel("", FontStyle.MENU, 20, Palette.SHADE_MID_LIGHT, null, loginButton.getX() + 45, loginButton.getY() - 14);
        idLabel.setPosition(statusLabel.getX() + statusLabel.getWidth() + 5, loginButton.getY() - 9);
        idLabel.setVisible(false);
        idLabel.refreshLayout();
        idLabel.setAlign(Align.left);

        if (PetriGame.getSettings().isDarkTheme()) {
            idLabel.setTint(Color.WHITE);
        }

        // Holds the bare id for now; render later prefixes it with "ID #".
        idLabel.updateText(PetriGame.getSettings().getUserId());

        nickLabel = new TextLabel("", FontStyle.MENU, 12, Palette.SHADE_MID_LIGHT);
        nickLabel.setPosition(loginButton.getX(Align.center), loginButton.getY()-36, Align.center);
        nickLabel.setVisible(false);
        nickLabel.setAutoSize(false);
        nickLabel.setWidth(130);
        nickLabel.updateLayout();
        nickLabel.setAlign(Align.center);

        if (PetriGame.getSettings().isDarkTheme()) {
            nickLabel.setTextColor(Color.WHITE);
        }

        // Desktop gets the PC description; every other platform gets the mobile one.
        String descText = TEST_SKIN_CHOOSE_DESC_MOBILE.get();

        if (SampleBuffer.isDesktop()) {
            descText = TEST_SKIN_CHOOSE_DESC_PC.get();
        }

        this.donateButton = createOptionRow(DONATE_SKIN_ICON.getRegion(), TEST_SKIN_CHOOSE.get(), descText, tintBlue);
        this.donateButton.addPressAction(new ChooseSkinAction(this));

        FileHandle root;

        if ((root = PetriGame.getSettings().getInstance()) != null) {
            testSkinsFile = root.child("engine/testskins/");
        }

        this.recentTestsLabel = new TextLabel(RECENT_TESTS.get(), FontStyle.MENU, 40, tintBlue, 0,0);
        this.recentTestsLabel.setAlign(Align.center);
        this.recentTestsLabel.setVisible(false);

        // The key button runs LogoutAction, which offers logout or opens the text panel depending
        // on the login state.
        loginButton.addPressAction(new LogoutAction(this));

        // Header actors go straight onto the stage, not into contentTable, so clearing the table
        // below leaves them in place.
        this.stage.addActor(this.loginButton);
        this.stage.addActor(this.idLabel);
        this.stage.addActor(this.nickLabel);
        this.stage.addActor(this.statusLabel);

        TestSkinsScreen screen = this;

        // Clearing first lets initUi run again after a new skin is saved without duplicating the
        // rows.
        screen.contentTable.clear();
        screen.contentTable.row().padTop(40F);
        screen.contentTable.add(screen.donateButton);

        screen.contentTable.row().padTop(40F);
        screen.contentTable.add(screen.recentTestsLabel);
        screen.contentTable.row().padTop(20F);

        // The recent-tests title stays hidden while no test skins are stored.
        if (!PetriGame.getSettings().getTestSkins().isEmpty()) {
            this.recentTestsLabel.setVisible(true);

            Map<String,String> skinsMap = PetriGame.getSettings().getTestSkins();

            for (String testKey : skinsMap.keySet()) {
                // Only entries whose PNG exists under engine/testskins/ get a row; entries without
                // a file are skipped but stay in the map.
                if (PetriGame.getSettings().getInstance().child("engine/testskins/" + testKey + ".png").exists()) {
                    final String customText = skinsMap.get(testKey);
                    final String testId = testKey;

                    TestSkinsScreen self = this;

                    TextureActor button = new TextureActor(DONATE_MENU_BUTTON.getRegion());
                    button.setColor(tintBlue);

                    // blobIcon is never added to the button; it only supplies the 74x74 size and
                    // left-middle position that skinIcon copies.
                    TextureActor blobIcon = new TextureActor(BLOB.getRegion());
                    blobIcon.setSize(74, 74);
                    blobIcon.setPosition(10, button.getHeight() / 2, Align.left);

                    // the test id is its creation time in seconds
                    long testTime = Integer.parseInt(testId);
                    // Age in seconds, measured against the current wall clock.
                    long diff = ((Calendar.getInstance().getTimeInMillis()/1000) - testTime);

                    // Each unit comes from a truncating long division, so 119 seconds gives
                    // minutes 1 and 7199 gives hours 1.
                    int minutes = Math.round(diff / 60);
                    int hours = Math.round(diff / 3600);
                    int days = Math.round(diff / 86400);
                    int weeks = Math.round(diff / 604800);
                    int months = Math.round(diff / 2600640);
                    int years = Math.round(diff / 31207680);

                    // The first band that fits picks the text: up to 60 seconds, then minutes up
                    // to 60, hours up to 24, days up to 7, then weeks, months up to 12, then
                    // years. For diff 7200, minutes is 120 and hours is 2, so the text is 2
                    // followed by TIME_AGO_5; a count of exactly 1 uses the singular key instead.
                    String ago = diff <= 60 ? TIME_AGO_1.get() : (minutes <= 60 ?  (minutes == 1 ? TIME_AGO_2.get() : minutes + TIME_AGO_3.get()) : (hours <= 24 ? (hours == 1 ? TIME_AGO_4.get() : hours + TIME_AGO_5.get()) : (days <= 7 ? (days == 1 ? TIME_AGO_6.get() : days + TIME_AGO_7.get()) : (weeks <= 4.3 ? (weeks == 1 ? TIME_AGO_8.get() : weeks + TIME_AGO_9.get()) : (months <= 12 ? (months == 1 ? TIME_AGO_10.get() : months + TIME_AGO_11.get()) : years == 1 ? TIME_AGO_12.get() : years + TIME_AGO_13.get())))));

                    // a stored custom text replaces the "time ago" label
                    if (!"".equals(customText)) {
                        ago = customText;
                    }

                    // The icon shows the saved image for this id, and its idle action reloads that
                    // image through SkinIconRefreshAction.
                    TextureActor skinIcon = new TextureActor(PetriGame.getSaveStore().loadTestSkin(Integer.parseInt(testId)));
                    skinIcon.setSize(blobIcon.getWidth(), blobIcon.getHeight());
                    skinIcon.setPosition(blobIcon.getX(), blobIcon.getY());
                    skinIcon.setIdleAction(new SkinIconRefreshAction(self, testId, skinIcon));

                    TextLabel label = new TextLabel(ago, FontStyle.GAME, 32, Color.WHITE);
                    label.setPosition(95, button.getHeight()/2+8);

                    button.addActor(skinIcon);

                    button.addActor(label);
                    button.addPressAction(new SkinSelectAction(self, testId, customText));
                    this.contentTable.add(button);
                    this.contentTable.row().padTop(20F);
                }
            }
        }
    }

    @Override
    public final void render(float delta) {
        // This block runs every frame until idLabel becomes visible. idLabel is shown only when
        // the world stage holds exactly one actor, so on other frames the header update repeats.
        if (!this.idLabel.isVisible()) {
            if (PetriGame.getProfile().isLoggedIn()) {
                if (PetriGame.getWorld().getStage().getActors().size == 1) {
                    this.idLabel.setVisible(true);
                    this.statusLabel.setVisible(true);
                }

                this.loginButton.setRegion(KEY_ON.getRegion());

                // The nick label appears only for a non-empty master name and is re-centered under
                // the key after its text changes.
                if (PetriGame.getProfile().getMasterName() != null && PetriGame.getProfile().getMasterName().length() > 0) {
                    this.nickLabel.setText(PetriGame.getProfile().getMasterName());
                    this.nickLabel.setVisible(true);
                    this.nickLabel.setPosition(loginButton.getX(Align.center), loginButton.getY()-36, Align.center);
                }

                this.idLabel.updateText("ID #" + PetriGame.getSettings().getUserId());
                this.statusLabel.updateText(String.valueOf(PetriGame.getProfile().getMasterInfo().getLevel()));

                layoutHeader();
            }
        }

        // Drawing always goes on to the base screen after the header check.
        super.render(delta);
    }

    @Override
    protected final void updateGame() {
        // Leaving this screen returns the HUD to the main screen.
        PetriGame.getHud().showMainScreen();
    }

}
