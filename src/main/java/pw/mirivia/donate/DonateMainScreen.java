/*
 * Main donate menu: extends the shared header with a key toggle, an ID label, a level badge and a
 * username label, and fills the scroll table with option rows whose presses run small Runnable
 * handlers. initUi must call super first because it positions actors relative to donateBackButton
 * and fills contentTable. Each render shows the sale badge while a sale is active. Once the
 * profile is logged in, render swaps the key icon, shows account details and re-lays the header
 * before drawing.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.core.PetriGame;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class DonateMainScreen extends DonateBaseScreen {

    private TextureActor pricesRow;
    private TextureActor accountRow;
    private TextureActor skinRow;
    private TextureActor skinHdRow;
    private TextureActor transferSkinRow;
    private TextureActor transferPetricksRow;
    private TextLabel additionLabel;
    private TextureActor stickersRow;
    private TextureActor clanRow;
    TextureActor keyToggle;
    ShadowLabel idLabel;
    TextLabel usernameLabel;
    ShadowLabel keyCountLabel;
    private TextureActor saleIcon;

    @Override
    public final void initUi() {
        super.initUi();
        // The key toggle sits 25 px right of the back button and 33 px below the top; the labels
        // below are positioned relative to it.
        keyToggle = new TextureActor(TextureAsset.KEY_OFF.getRegion(), donateBackButton.getX(Align.right) + 25,
                camera.viewportHeight - TextureAsset.KEY_OFF.getRegion().getRegionHeight() - 33);
        keyToggle.setSize(74, 57);
        // The level badge and the ID stay hidden until render sees a logged-in profile.
        keyCountLabel = new ShadowLabel("", FontStyle.MENU, 14f, Palette.SHADE_MID_LIGHT, TextureAsset.CIRCLED_BLOB.getRegion());
        keyCountLabel.setSize(24, 24);
        keyCountLabel.setPosition(keyToggle.getX() + 20, keyToggle.getY(Align.center) - 44, Align.right);
        keyCountLabel.setColor(Color.YELLOW);
        keyCountLabel.disableShadow();
        keyCountLabel.setVisible(false);
        saleIcon = new TextureActor(TextureAsset.SALE.getRegion());
        saleIcon.setSize(64, 64);
        idLabel = new ShadowLabel("", FontStyle.MENU, 20f, Palette.SHADE_MID_LIGHT, null,
                keyToggle.getX() + 45, keyToggle.getY() - 14);
        idLabel.setPosition(keyCountLabel.getX() + keyCountLabel.getWidth() + 5, keyToggle.getY() - 9);
        idLabel.setVisible(false);
        idLabel.disableShadow();
        idLabel.setAlign(Align.left);
        // Premium settings switch the ID and username text to white.
        if (PetriGame.getSettings().isPremium()) {
            idLabel.setTint(Color.WHITE);
        }
        // Starts with the bare user ID; render replaces it with "ID #" plus the ID after login.
        idLabel.updateText(PetriGame.getSettings().getUserId());
        usernameLabel = new TextLabel("", FontStyle.MENU, 12f, Palette.SHADE_MID_LIGHT);
        usernameLabel.setPosition(keyToggle.getX(Align.center), keyToggle.getY() - 36, Align.center);
        usernameLabel.setVisible(false);
        usernameLabel.setShadowed(false);
        usernameLabel.setWidth(130);
        usernameLabel.enableTopAnchor();
        usernameLabel.setAlign(1);
        if (PetriGame.getSettings().isPremium()) {
            usernameLabel.setTextColor(Color.WHITE);
        }
        accountRow = createOptionRow(TextureAsset.DONATE_USER_ICON.getRegion(), TextKey.USER_ACCOUNT_TITLE.getText(),
                TextKey.USRE_ACCOUNT_DESCRIPTION.getText(), tintBlue);
        accountRow.addPressAction(new AccountDialogOpener(this), PetriGame.getProfile().isRequestBusy());
        pricesRow = createOptionRow(TextureAsset.DONATE_TRANSFER_PETRICKS_ICON.getRegion(), TextKey.PRICES_TITLE.getText(),
                TextKey.PRICES_DESC.getText(), tintBlue);
        pricesRow.addPressAction(new PricesDialogOpener(this));
        skinRow = createOptionRow(TextureAsset.DONATE_SKIN_ICON.getRegion(), TextKey.SKIN_TITLE.getText(),
                TextKey.SKIN_DESCRIPTION.getText(), tintBlue);
        skinRow.addPressAction(new SkinDialogOpener(this), PetriGame.getProfile().isRequestBusy());
        skinHdRow = createOptionRow(TextureAsset.DONATE_SKIN_HD_ICON.getRegion(), TextKey.SKIN_HD_TITLE.getText(),
                TextKey.SKIN_HD_DESCRIPTION.getText(), tintBlue);
        skinHdRow.addPressAction(new RetryKickTask(this), PetriGame.getProfile().isRequestBusy());
        additionLabel = new TextLabel(TextKey.ADDITION.getText(), FontStyle.MENU, 40f, tintBlue, 0f, 0f);
        additionLabel.setAlign(Align.center);
        clanRow = createOptionRow(TextureAsset.DONATE_CLAN_ICON.getRegion(), TextKey.CLAN_TITLE.getText(),
                TextKey.CLAN_DESCRIPTION.getText(), tintBlue);
        clanRow.addPressAction(new RetryLeaveTask(this), PetriGame.getProfile().isRequestBusy());
        stickersRow = createOptionRow(TextureAsset.DONATE_STICKER_SHOP_ICON.getRegion(), TextKey.STICKERS_SHOP.getText(),
                TextKey.STICKERS_SHOP_DESCRIPTION.getText(), tintBlue);
        stickersRow.addPressAction(new RetryRejoinTask(this), PetriGame.getProfile().isRequestBusy());
        transferPetricksRow = createOptionRow(TextureAsset.DONATE_TRANSFER_PETRICKS_ICON.getRegion(), TextKey.TRANSFER_PETRICKS_TITLE.getText(),
                TextKey.TRANSFER_PETRICKS_DESCRIPTION.getText(), tintBlue);
        transferPetricksRow.addPressAction(new ReturnToMenuTask(this));
        transferSkinRow = createOptionRow(TextureAsset.DONATE_TRANSFER_SKIN_ICON.getRegion(), TextKey.TRANSFER_SKIN_TITLE.getText(),
                TextKey.TRANSFER_SKIN_DESCRIPTION.getText(), tintBlue);
        transferSkinRow.addPressAction(new ExitGameTask(this));
        keyToggle.addPressAction(new LogOutConfirmTask(this));
        stage.addActor(keyToggle);
        stage.addActor(idLabel);
        stage.addActor(usernameLabel);
        stage.addActor(keyCountLabel);
        // Each row().padTop starts a new table row with that gap above it; clearing first keeps
        // rows from stacking if the table already holds cells.
        contentTable.clear();
        contentTable.row().padTop(40f);
        contentTable.add(accountRow);
        contentTable.row().padTop(40f);
        contentTable.add(pricesRow);
        // The sale badge shares the prices row; the negative left and top padding pull it back
        // over that row instead of beside it.
        contentTable.add(saleIcon).padLeft(-1048f).padTop(-40f);
        contentTable.row().padTop(40f);
        contentTable.add(additionLabel);
        contentTable.row().padTop(15f);
        contentTable.add(skinRow);
        contentTable.row().padTop(20f);
        contentTable.add(skinHdRow);
        contentTable.row().padTop(20f);
        contentTable.add(clanRow);
        contentTable.row().padTop(20f);
        contentTable.add(stickersRow);
        contentTable.row().padTop(20f);
        // Keeps the inherited version label drawn above the actors added here.
        versionLabel.toFront();
    }

    @Override
    public final void render(float delta) {
        // The sale badge's visibility follows the catalog on every frame.
        if (PetriGame.getCatalog().isSaleActive()) {
            saleIcon.setVisible(true);
        } else {
            saleIcon.setVisible(false);
        }
        // idLabel's visibility marks that login details are shown. Until the world stage holds
        // exactly one actor, it stays hidden, so this block repeats every frame, refreshing the
        // texts and the header.
        if (!idLabel.isVisible() && PetriGame.getProfile().isLoggedIn()) {
            if (PetriGame.getWorld().getStage().getActors().size == 1) {
                idLabel.setVisible(true);
                keyCountLabel.setVisible(true);
            }
            keyToggle.setRegion(TextureAsset.KEY_ON.getRegion());
            // The username appears only for a non-null, non-empty master name, and is re-centered
            // under the key toggle for the new text.
            if (PetriGame.getProfile().getMasterName() != null && PetriGame.getProfile().getMasterName().length() > 0) {
                this.usernameLabel.setText(PetriGame.getProfile().getMasterName());
                usernameLabel.setVisible(true);
                usernameLabel.setPosition(keyToggle.getX(Align.center), keyToggle.getY() - 36, Align.center);
            }
            idLabel.updateText("ID #" + PetriGame.getSettings().getUserId());
            keyCountLabel.updateText(String.valueOf(PetriGame.getProfile().getMasterInfo().getLevel()));
            // The balance text may have changed after login, so the header chain is laid out
            // again.
            layoutHeader();
        }
        // Called last so the changes made above are drawn in this frame.
        super.render(delta);
    }

    @Override
    protected final void updateGame() {
        PetriGame.getHud().showMainScreen();
    }

}
