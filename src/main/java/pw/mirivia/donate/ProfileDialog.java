/*
 * Dialog for buying a new clan, when given null, or changing an existing one. initUi asks the
 * catalog to refresh, builds three option rows (prefix, skin, password), a price group and a
 * confirm button, and finally computes the price. The package-visible fields nick, password and
 * skinTexture hold the user's choices; updatePriceLabel turns them into a price from catalog
 * values, and validateInput checks them and the balance before a purchase. disposeStage frees any
 * picked skin texture.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.skins.Clan;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.PasswordField;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class ProfileDialog extends DonateBaseScreen {
    /**
     * Clan being edited, or null for a new one; this picks the field hints, the price rules,
     * whether the prefix is editable and the screen updateGame returns to.
     */
    Clan profile;
    private TextureActor clanRow;
    TextureActor skinRow;
    private TextureActor passwordRow;
    private TextureActor confirmButton;
    PasswordField nickField;
    PasswordField passwordField;
    private TextureActor skinCheck;
    TextureActor passwordCheck;
    private TextureActor coinIcon;
    TextLabel priceLabel;
    private Group coinGroup;
    /**
     * Prefix the user entered; null means none, and validateInput treats null as not entered.
     */
    String nick;
    /**
     * Chosen password; null or empty adds no password price.
     */
    String password;
    /**
     * Skin picked in this dialog; non-null charges a skin price and makes disposeStage free it.
     */
    Texture skinTexture;

    public ProfileDialog(final Clan data) {
        profile = data;
    }

    @Override
    public final void initUi() {
        super.initUi();

        // The catalog supplies the prices that updatePriceLabel reads.
        final CatalogListener listener = new CatalogListener(this);
        PetriGame.getCatalog().refresh(listener);

        // Build rows
        clanRow = createOptionButton(TextureAsset.DONATE_CLAN_ICON.getRegion(), TextKey.CLAN_TITLE.get() + ":", tintBlue);
        // Starting from the stored nick keeps typed text when the UI is rebuilt; an existing
        // clan's prefix then overrides it.
        nickField = new PasswordField(nick != null ? nick : "", FontStyle.GAME, Color.WHITE, TextKey.ENTER_CLAN_PREFIX.get());
        if (profile != null) {
            nickField.setText(profile.getClanPrefix());
        }
        nickField.setSize(340f, 25f);
        nickField.setPosition(200f, (clanRow.getHeight() / 2f) + 14f, Align.topLeft);
        // An existing clan's prefix is shown but cannot be edited.
        nickField.setDisabled(profile != null);
        nickField.setTextFieldFilter(new TitleFieldFilter(this));
        clanRow.addActor(nickField);

        clanRow.addListener(new ClanPanelClickListener(this));

        // An existing clan with a skin id above zero and no newly picked skin shows its stored
        // skin. Otherwise the default icon is used only when no row exists yet, so a rebuilt
        // dialog keeps an earlier row and its icon.
        if (skinTexture == null && profile != null && profile.getSkinId() > 0) {
            skinRow = createOptionButton(PetriGame.getSaveStore().getSkinById(profile.getSkinId(), true), TextKey.SKIN_TITLE.get(), tintBlue);
        } else if (skinRow == null) {
            skinRow = createOptionButton(TextureAsset.CIRCLED_BLOB.getRegion(), TextKey.SKIN_TITLE.get(), tintBlue);
        }
        skinCheck = new TextureActor(TextureAsset.DONATE_CHECK.getRegion());
        skinCheck.setSize(58f, 50f);
        skinCheck.setPosition(skinRow.getWidth() - 25f, skinRow.getHeight() / 2f,
                Align.right);

        // The check mark shows when the clan already has a skin or a new one was picked.
        if ((profile != null && profile.getSkinId() > 0) || skinTexture != null) {
            skinCheck.setVisible(true);
        } else {
            skinCheck.setVisible(false);
        }
        skinRow.addActor(skinCheck);
        skinRow.addPressAction(new ClanLoadTask(this));

        passwordRow = createOptionButton(TextureAsset.DONATE_PASSWORD_ICON.getRegion(), TextKey.PASSWORD.get(), tintRed);
        passwordCheck = new TextureActor(TextureAsset.DONATE_CHECK.getRegion());
        passwordCheck.setSize(58f, 50f);
        passwordCheck.setPosition(passwordRow.getWidth() - 25f, passwordRow.getHeight() / 2f,
                Align.right);

        passwordField = new PasswordField("", FontStyle.MENU, Color.LIGHT_GRAY,
                profile != null ? TextKey.ENTER_NEW_PASSWORD.get() : TextKey.ENTER_PASSWORD.get(), true);
        passwordField.setSize(360f, 25f);
        passwordField.setPosition(280f, (passwordRow.getHeight() / 2f) + 14f, Align.topLeft);

        // Password text comes from a typed password first, then from an existing clan's password
        // when it has access; the check mark shows in both cases.
        if (password != null && password.length() > 0) {
            passwordField.setText(password);
            passwordCheck.setVisible(true);
        } else if (profile != null && profile.hasAccess()) {
            passwordField.setText(profile.getPassword());
            passwordCheck.setVisible(true);
        } else {
            passwordCheck.setVisible(false);
        }
        passwordRow.addActor(passwordField);
        passwordRow.addActor(passwordCheck);
        passwordRow.addListener(new PanelClickListener(this));
        passwordField.setTextFieldFilter(new PanelCharFilter(this));

        // Price and confirmation
        coinIcon = new TextureActor(TextureAsset.DONATE_COIN3.getRegion());
        coinIcon.setSize(74f, 74f);
        // The initial text is replaced by updatePriceLabel at the end of initUi, but its measured
        // width sizes coinGroup below.
        priceLabel = new TextLabel("500", FontStyle.MENU_ROUNDED, 52f, tintDark);
        priceLabel.setPosition(coinIcon.getWidth() + 20f, coinIcon.getHeight() / 2f,
                Align.left);
        coinGroup = new Group();
        coinGroup.addActor(coinIcon);
        coinGroup.addActor(priceLabel);
        // Width is 74 for the icon, plus a 20 gap, plus the label width measured now, before the
        // real price is set.
        coinGroup.setSize(coinIcon.getWidth() + 20f + priceLabel.measureWidth(), coinIcon.getHeight());

        confirmButton = createActionButton(profile == null, null);
        confirmButton.addPressAction(new PurchaseSubmitter(this));

        // Layout
        contentTable.clear();
        // Clearing first lets initUi run again without piling up duplicate rows.
        contentTable.row().padTop(10f);
        contentTable.add(clanRow);
        contentTable.row().padTop(20f);
        contentTable.add(skinRow);
        contentTable.row().padTop(20f);
        contentTable.add(passwordRow);
        contentTable.row().padTop(20f);
        contentTable.row().padTop(30f);
        contentTable.add(coinGroup);
        contentTable.row().padTop(30f);
        contentTable.add(confirmButton);
        contentTable.row().padTop(20f);

        // The price is computed last because updatePriceLabel writes to priceLabel, which exists
        // only from here on.
        updatePriceLabel();
    }

    /**
     * A new clan always pays the new-clan price. An existing clan pays for a skin only when a new
     * one is picked: the change price if it had a skin id above zero, otherwise the new price. A
     * non-empty password adds the password change price when the clan already has a password, else
     * the new-password price. For example, a new clan with a password costs the new-clan price
     * plus the new-password price.
     */
    final void updatePriceLabel() {
        int price = 0;
        if (profile != null) {
            if (skinTexture != null) {
                if (profile != null && profile.getSkinId() > 0) {
                    price += PetriGame.getCatalog().getClanChangePrice();
                } else {
                    price += PetriGame.getCatalog().getClanNewPrice();
                }
            }
        } else {
            price += PetriGame.getCatalog().getClanNewPrice();
        }
        if (password != null && password.length() > 0) {
            if (profile != null && profile.getPassword().length() > 0) {
                price += PetriGame.getCatalog().getClanPassChangePrice();
            } else {
                price += PetriGame.getCatalog().getClanPassNewPrice();
            }
        }
        priceLabel.setText(String.valueOf(price));
    }

    @Override
    public final void disposeStage() {
        super.disposeStage();
        // consumePixmap needs prepared data, so it is prepared first. The pixmap is freed before
        // the texture, and the field is nulled so a second call frees nothing.
        if (skinTexture != null) {
            if (!skinTexture.getTextureData().isPrepared()) {
                skinTexture.getTextureData().prepare();
            }
            skinTexture.getTextureData().consumePixmap().dispose();
            skinTexture.dispose();
            skinTexture = null;
        }
    }

    @Override
    protected final void updateGame() {
        // A new clan goes back to the store screen, an existing one to the inventory.
        if (profile == null) {
            PetriGame.getHud().showStoreScreen();
        } else {
            PetriGame.getHud().showInventory();
        }
    }

    // Checks the entered data and the coin balance; the last failed check's message is shown
    static boolean validateInput(final ProfileDialog dialog) {
        String error = null;
        // A nick is required unless the existing clan already has a prefix.
        if ((dialog.profile == null || dialog.profile.getClanPrefix().length() <= 0) && dialog.nick == null) {
            error = TextKey.NICK_OR_SKIN_MISSED.get();
        }
        // A new clan also needs a skin; both checks use the same message.
        if (dialog.profile == null && dialog.skinTexture == null) {
            error = TextKey.NICK_OR_SKIN_MISSED.get();
        }
        if (dialog.nick != null) {
            // The 3 to 15 length limits apply only to an entered nick, so "ab" fails as too short.
            if (dialog.nick.length() < 3) {
                error = TextKey.TOO_SHORT_NICKNAME.get();
            }
            if (dialog.nick.length() > 15) {
                error = TextKey.TOO_LONG_NICK.get();
            }
        }
        // Passwords longer than 10 characters are refused; null passes.
        if (dialog.password != null && dialog.password.length() > 10) {
            error = TextKey.TOO_LONG_PASSWORD.get();
        }
        // Both numbers are parsed from label text, and Integer.valueOf throws
        // NumberFormatException on non-numeric text. Because this check runs last, a shortage
        // overrides every other message; for example, balance 300 against price 500 shows not
        // enough money.
        if (Integer.valueOf(dialog.balanceLabel.getText().toString()).intValue() < Integer.valueOf(dialog.priceLabel.getText().toString()).intValue()) {
            error = TextKey.NOT_ENOUGH_MONEY.get();
        }
        if (error == null) {
            return true;
        }
        PetriGame.getWorld().showMessage(error);
        return false;
    }
}
