/*
 * Builds the skin purchase form: a nick field, the chosen skin, a sticker set, a password and two
 * toggles, then a price and a submit button. initUi lays out the rows in a fixed order and ends by
 * computing the price. The catalog refresh, the nick filter and the option tasks call updatePrice
 * again as the state changes. Option state is held in the nick, password and stickerSet fields and
 * in the visibility of the invisible and rotating check marks, and both updatePrice and validate
 * read it. disposeStage frees the skin texture the screen was given.
 */
package pw.mirivia.donate;

import static pw.mirivia.assets.TextKey.ADDITIONAL_OPTIONS;
import static pw.mirivia.assets.TextKey.ENTER_NICK;
import static pw.mirivia.assets.TextKey.ENTER_PASSWORD;
import static pw.mirivia.assets.TextKey.INVISIBLE_NICK;
import static pw.mirivia.assets.TextKey.NICK;
import static pw.mirivia.assets.TextKey.NICK_OR_SKIN_MISSED;
import static pw.mirivia.assets.TextKey.NOT_ENOUGH_MONEY;
import static pw.mirivia.assets.TextKey.PASSWORD;
import static pw.mirivia.assets.TextKey.ROTATING_SKIN;
import static pw.mirivia.assets.TextKey.SKIN_TITLE;
import static pw.mirivia.assets.TextKey.STICKER_SET_TITLE;
import static pw.mirivia.assets.TextKey.TOO_LONG_NICK;
import static pw.mirivia.assets.TextKey.TOO_LONG_PASSWORD;
import static pw.mirivia.assets.TextKey.TOO_SHORT_NICKNAME;
import static pw.mirivia.assets.TextKey.UNABLE_TO_SET_A_STICKER_SET_FOR_SKIN_WITHOUT_PASSWORD;
import static pw.mirivia.assets.TextKey.YOU_DONT_HAVE_A_SKIN_TO_ENABLE_INVISIBLE_NICK;
import static pw.mirivia.assets.TextureAsset.CIRCLED_BLOB;
import static pw.mirivia.assets.TextureAsset.DONATE_CHECK;
import static pw.mirivia.assets.TextureAsset.DONATE_COIN3;
import static pw.mirivia.assets.TextureAsset.DONATE_INVISIBLE_SKIN;
import static pw.mirivia.assets.TextureAsset.DONATE_PASSWORD_ICON;
import static pw.mirivia.assets.TextureAsset.DONATE_ROTATING_SKIN;
import static pw.mirivia.assets.TextureAsset.DONATE_SKIN_ICON;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.Sticker;
import pw.mirivia.skins.StickerSet;
import pw.mirivia.ui.PasswordField;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

/**
 * Screen for donating a skin: nick, skin image, sticker set, password and extra options with the resulting price.
 */
public final class DonateSkinScreen extends DonateBaseScreen {
    /**
     * The chosen sticker set, or null. A set with a non-zero id needs a password to pass validate,
     * and a set's icon and title replace the placeholder row.
     */
    StickerSet stickerSet;

    private TextureActor nickButton;
    private TextureActor skinButton;
    private TextureActor stickerButton;
    private TextureActor passwordButton;
    private TextureActor invisibleButton;
    private TextureActor rotatingButton;

    private TextureActor submitButton;

    private TextLabel optionsLabel;

    PasswordField nickField;
    PasswordField passwordField;

    private TextureActor skinCheck;
    TextureActor passwordCheck;
    /**
     * The visibility of these check marks is the on/off state of their options: updatePrice adds
     * their prices, and validate requires a skin while invisibleCheck is shown.
     */
    TextureActor invisibleCheck;
    TextureActor rotatingCheck;

    private TextureActor coinIcon;
    TextLabel priceLabel;
    private Group priceGroup;

    /**
     * These hold the entered values that validate and updatePrice check, with null meaning nothing
     * was entered; skinName is only stored.
     */
    String nick;
    String password;
    String skinName;

    /**
     * Owned by this screen: disposeStage disposes it and sets it to null. While it is null,
     * skinCheck is hidden and validate fails.
     */
    Texture skinTexture;

    private TextureRegion skinRegion;

    public DonateSkinScreen(String nick, Texture texture, TextureRegion skinRegion, String skinName) {
        this.nick = nick;
        this.skinTexture = texture;
        this.skinRegion = skinRegion;
        this.skinName = skinName;
    }

    @Override
    public final void initUi() {
        super.initUi();

        // The catalog refresh receives a PriceUpdateAction, whose run recomputes the price label
        // from the catalog's prices.
        PriceUpdateAction priceUpdateRunnable = new PriceUpdateAction(this);

        PetriGame.getCatalog().refresh(priceUpdateRunnable);

        // option to choose nick

        this.nickButton = createOptionButton(DONATE_SKIN_ICON.getRegion(), NICK.get() + ":", tintBlue);
        // A null nick starts the field empty.
        this.nickField = new PasswordField(nick != null ? nick : "", FontStyle.GAME, Color.WHITE, ENTER_NICK.get());
        this.nickField.setSize(340, 25);
        this.nickField.setPosition(200, this.nickButton.getHeight()/2+14, Align.topLeft);
        this.nickField.setDisabled(false);
        this.nickField.setTextFieldFilter(new NickCharFilter(this));
        this.nickButton.addActor(this.nickField);
        this.nickButton.addListener(new ScreenClickListener(this));

        // option to choose skin icon

        if (skinButton == null) {
            skinButton = createOptionButton(CIRCLED_BLOB.getRegion(), SKIN_TITLE.get(), tintBlue);
        }

        // A picked skin replaces the placeholder with its own region, but only when both the
        // texture and the region are set.
        if (skinTexture != null && skinRegion != null) {
            skinButton = createOptionButton(skinRegion, SKIN_TITLE.get(), tintBlue);
        }

        skinCheck = new TextureActor(DONATE_CHECK.getRegion());
        skinCheck.setSize(58, 50);
        skinCheck.setPosition(skinButton.getWidth()-25, skinButton.getHeight()/2, Align.right);

        // The check mark follows skinTexture alone, not skinRegion.
        if (skinTexture != null) {
            skinCheck.setVisible(true);
        } else {
            skinCheck.setVisible(false);
        }

        skinButton.addActor(skinCheck);

        this.optionsLabel = new TextLabel(ADDITIONAL_OPTIONS.get(), FontStyle.MENU, 40, tintBlue, 0,0);
        this.optionsLabel.setAlign(Align.center);

        // option to select sticker set
        if (stickerSet != null) {
            this.stickerButton = createOptionRow(stickerSet.getIconImage(), STICKER_SET_TITLE.get(), stickerSet.getTitle(), tintBlue);
        } else if (stickerButton == null) {
            this.stickerButton = createOptionButton(CIRCLED_BLOB.getRegion(), STICKER_SET_TITLE.get(), tintBlue);
        }

        this.stickerButton.addPressAction(new ClanLoadRunnable(this));

        // option to lock the skin with a password

        this.passwordButton = createOptionButton(DONATE_PASSWORD_ICON.getRegion(), PASSWORD.get(), tintRed);
        this.passwordCheck = new TextureActor(DONATE_CHECK.getRegion());
        this.passwordCheck.setSize(58, 50);
        this.passwordCheck.setPosition(passwordButton.getWidth()-25, passwordButton.getHeight()/2, Align.right);

        this.passwordField = new PasswordField("", FontStyle.MENU, Color.LIGHT_GRAY, ENTER_PASSWORD.get(), true);
        this.passwordField.setSize(360, 25);
        this.passwordField.setPosition(280, this.passwordButton.getHeight() / 2 + 14, Align.topLeft);

        // A password kept from an earlier pass is put back into the field and marked checked; an
        // empty string counts as no password.
        if (password != null && password.length() > 0) {
            this.passwordField.setText(password);
            this.passwordCheck.setVisible(true);
        } else {
            this.passwordCheck.setVisible(false);
        }

        this.passwordButton.addActor(this.passwordCheck);

        this.passwordButton.addActor(this.passwordField);
        this.passwordButton.addListener(new ScreenClickListenerTwo(this));
        this.passwordField.setTextFieldFilter(new PasswordCharFilter(this));

        // option to make the nick invisible

        this.invisibleButton = createOptionButton(DONATE_INVISIBLE_SKIN.getRegion(), INVISIBLE_NICK.get(), tintCyan);

        // The invisible and rotating check marks are created only once. Their visibility, which is
        // the toggle state, therefore survives later initUi calls that rebuild the buttons.
        if (this.invisibleCheck == null) {
            this.invisibleCheck = new TextureActor(DONATE_CHECK.getRegion());
            this.invisibleCheck.setSize(58, 50);
            this.invisibleCheck.setPosition(invisibleButton.getWidth()-25, invisibleButton.getHeight()/2, Align.right);
            this.invisibleCheck.setVisible(false);
        }

        this.invisibleButton.addActor(this.invisibleCheck);

        this.invisibleButton.addPressAction(new ToggleInvisibleSkinTask(this));

        // option to make the skin rotate

        this.rotatingButton = createOptionButton(DONATE_ROTATING_SKIN.getRegion(), ROTATING_SKIN.get(), tintYellow);

        if (this.rotatingCheck == null) {
            this.rotatingCheck = new TextureActor(DONATE_CHECK.getRegion());
            this.rotatingCheck.setSize(58, 50);
            this.rotatingCheck.setPosition(rotatingButton.getWidth()-25, rotatingButton.getHeight()/2, Align.right);
            this.rotatingCheck.setVisible(false);
        }

        this.rotatingButton.addActor(this.rotatingCheck);

        this.rotatingButton.addPressAction(new ToggleRotatingSkinTask(this));

        // price

        this.coinIcon = new TextureActor(DONATE_COIN3.getRegion());
        this.coinIcon.setSize(74, 74);

        // The starting text "10" is replaced by updatePrice at the end of initUi, but priceGroup's
        // width below is measured from it.
        this.priceLabel = new TextLabel(String.valueOf(10), FontStyle.MENU_ROUNDED, 52, tintDark);
        this.priceLabel.setPosition(coinIcon.getWidth()+20, coinIcon.getHeight()/2, Align.left);

        this.priceGroup = new Group();
        this.priceGroup.addActor(coinIcon);
        this.priceGroup.addActor(priceLabel);
        // Example: coin 74 + gap 20 + the measured label width.
        this.priceGroup.setSize(coinIcon.getWidth() + 20F + priceLabel.measureWidth(), coinIcon.getHeight());

        // submission button

        this.submitButton = createActionButton(true, null);
        this.submitButton.addPressAction(new SubmitPurchaseTask(this));

        DonateSkinScreen screen = this;

        // Clearing first keeps a repeated initUi from adding a second copy of the rows. The rows
        // then follow in order: nick, skin, options title, sticker set, password, invisible nick,
        // rotating skin, price, submit.
        screen.contentTable.clear();
        screen.contentTable.row().padTop(10F);
        screen.contentTable.add(screen.nickButton);
        screen.contentTable.row().padTop(20F);
        screen.contentTable.add(screen.skinButton);
        screen.contentTable.row().padTop(40F);
        screen.contentTable.add(optionsLabel);
        screen.contentTable.row().padTop(15F);
        screen.contentTable.add(this.stickerButton);
        screen.contentTable.row().padTop(20F);
        screen.contentTable.add(this.passwordButton);
        screen.contentTable.row().padTop(20F);
        screen.contentTable.add(this.invisibleButton);
        screen.contentTable.row().padTop(20F);
        screen.contentTable.add(this.rotatingButton);
        screen.contentTable.row().padTop(30F);
        screen.contentTable.add(this.priceGroup);
        screen.contentTable.row().padTop(30F);
        screen.contentTable.add(this.submitButton);
        screen.contentTable.row().padTop(20F);

        // Runs last because updatePrice reads the check marks and the price label created above.
        updatePrice();
    }

    /**
     * Starts from the catalog's new-skin price and adds the password price when the password is
     * non-empty, plus the invisible-nick and rotation prices when their check marks are visible.
     * For example, with catalog prices 100, 50, 30 and 20, a password and rotation give 100 + 50 +
     * 20 = 170.
     */
    final void updatePrice() {
        int price = 0;

        price += PetriGame.getCatalog().getSkinNewPrice();

        if (this.password != null && this.password.length() > 0) {
            price += PetriGame.getCatalog().getPassNewPrice();
        }

        if (this.invisibleCheck.isVisible()) {
            price += PetriGame.getCatalog().getInvisNickPrice();
        }

        if (this.rotatingCheck.isVisible()) {
            price += PetriGame.getCatalog().getRotationPrice();
        }

        this.priceLabel.setText(String.valueOf(price));
    }

    /**
     * Texture data that is not yet prepared is prepared first, so consumePixmap has a pixmap to
     * hand back. The pixmap and the texture are disposed and the field is cleared, so a second
     * call does nothing. Any exception is logged, and the field stays set.
     */
    @Override
    public final void disposeStage() {
        super.disposeStage();

        if (this.skinTexture != null) {
            try {
                if (!this.skinTexture.getTextureData().isPrepared()) {
                    this.skinTexture.getTextureData().prepare();
                }

                this.skinTexture.getTextureData().consumePixmap().dispose();
                this.skinTexture.dispose();
                this.skinTexture = null;
            } catch (Exception ex) {
                Gdx.app.error("Dispose error", ex.getMessage());
            }
        }
    }

    @Override
    protected final void updateGame() {
        PetriGame.getHud().showStoreScreen();
    }

    /**
     * Trims surrounding whitespace and turns an empty result into null: "  ab " gives "ab", and "
     * " gives null.
     */
    static String sanitizeNick(String text) {
        String nick = text.trim();
        return nick.length() > 0 ? nick : null;
    }

    /**
     * Unlike sanitizeNick, this does not trim. Only the empty string becomes null, so " " stays a
     * one-character password.
     */
    static String sanitizePassword(String text) {
        return text.length() > 0 ? text : null;
    }

    static Sticker updateNickState() {
        return null;
    }

    /**
     * Checks the entered options; shows the last failed check as an error.
     */
    static boolean validate(DonateSkinScreen screen) {
        // Each failed check overwrites error, so later checks win. With nick "a" and no skin,
        // NICK_OR_SKIN_MISSED is set first and then replaced by TOO_SHORT_NICKNAME.
        String error = null;

        // A sticker set with a non-zero id needs a non-empty password; a set with id 0 passes
        // without one.
        if (screen.stickerSet != null && screen.stickerSet.getId() != 0 && (screen.password == null || screen.password.length() <= 0)) {
            error = UNABLE_TO_SET_A_STICKER_SET_FOR_SKIN_WITHOUT_PASSWORD.get();
        }

        if (screen.invisibleCheck.isVisible() && screen.skinTexture == null) {
            error = YOU_DONT_HAVE_A_SKIN_TO_ENABLE_INVISIBLE_NICK.get();
        }

        if (screen.nick == null) {
            error = NICK_OR_SKIN_MISSED.get();
        }

        if (screen.skinTexture == null) {
            error = NICK_OR_SKIN_MISSED.get();
        }

        // A nick must be 2 to 15 characters long, matching the 15-character cap in NickCharFilter.
        if (screen.nick != null) {
            if (screen.nick.length() < 2) {
                error = TOO_SHORT_NICKNAME.get();
            }

            if (screen.nick.length() > 15) {
                error = TOO_LONG_NICK.get();
            }
        }

        // A null password, or one of up to 10 characters, passes.
        if (screen.password != null && screen.password.length() > 10) {
            error = TOO_LONG_PASSWORD.get();
        }

        // Balance and price are compared by parsing the text of both labels, so each must hold a
        // plain integer or parseInt throws NumberFormatException.
        if (Integer.parseInt(screen.balanceLabel.getText().toString()) < Integer.parseInt(screen.priceLabel.getText().toString())) {
            error = NOT_ENOUGH_MONEY.get();
        }

        // If no check failed, the method returns true without showing anything.
        if (error == null) {
            return true;
        }

        PetriGame.getWorld().showError(error);
        return false;
    }
}
