/*
 * Lets the player set up a nick skin (nick, image, sticker set, password, invisible nick and
 * rotation) and shows the total cost before saving. skin is null while buying a new skin and holds
 * the existing one while editing; this decides which fields are editable, which options can still
 * be toggled and whether new or change prices apply. Package helpers such as NickFilter and
 * NickUpdater write the package-visible state and call updatePrice, while SkinSaveAction reads the
 * same fields to validate and save. initUi reuses existing check actors and buttons where present,
 * so the state they carry survives a rebuild.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.skins.StickerSet;
import pw.mirivia.ui.PasswordField;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class SkinDialog extends DonateBaseScreen {

   /**
    * Null while a new skin is being bought; otherwise the skin being edited, whose owned options
    * and stored password shape prices and actions.
    */
   NickSkin skin;

   StickerSet stickerSet;

   PasswordField nickField;

   PasswordField passwordField;

   TextureActor passwordCheck;

   /**
    * The visibility of invisibleCheck and rotatingCheck is each option's selected state;
    * updatePrice and SkinSaveAction read isVisible().
    */
   TextureActor invisibleCheck;

   TextureActor rotatingCheck;

   /**
    * Shows the computed total; SkinSaveAction parses its text back to an int to compare with the
    * balance.
    */
   TextLabel priceLabel;

   String nick;

   /**
    * When non-empty, it takes precedence over the skin's stored password, both in the field and in
    * the saved skin.
    */
   String password;

   /**
    * The newly chosen skin image, released in disposeStage; when non-null, an existing skin is
    * charged an HD price.
    */
   Texture texture;

   private TextureActor nickLabel;

   TextureActor skinButton;

   private TextureActor skinCheck;

   private TextureActor passwordButton;

   private TextureActor invisibleButton;

   private TextureActor rotatingButton;

   private TextureActor stickerButton;

   private TextureActor coinIcon;

   private Group priceGroup;

   private TextLabel optionsLabel;

   private TextureActor confirmButton;

   public SkinDialog(final NickSkin skin) {
      super();
      this.skin = skin;
   }

   @Override
   public final void initUi() {
      super.initUi();

      // The refresh calls updatePrice through SkinDialogRefresher when it completes; the call at
      // the end of this method uses the prices already held.
      final SkinDialogRefresher skinDialogRefresher = new SkinDialogRefresher(this);
      PetriGame.getCatalog().refresh(skinDialogRefresher);

      // nick
      nickLabel = createOptionButton(TextureAsset.DONATE_SKIN_ICON.getRegion(), TextKey.NICK.get() + ":", tintBlue);
      // A previously stored nick refills the field on rebuild; for an existing skin, its own nick
      // replaces it and the field is disabled.
      nickField = new PasswordField(nick != null ? nick : "", FontStyle.GAME, Color.WHITE, TextKey.ENTER_NICK.get());
      if (skin != null) {
         nickField.setText(skin.getNick());
      }
      nickField.setSize(340f, 25f);
      // 10 = top left aligned
      nickField.setPosition(200f, nickLabel.getHeight() / 2 + 14f, Align.topLeft);
      nickField.setDisabled(skin != null);
      nickField.setTextFieldFilter(new NickFilter(this));
      nickLabel.addActor(nickField);
      nickLabel.addListener(new NickClickListener(this));

      // skin
      if (texture == null && skin != null && skin.hasSkinId()) {
         skinButton = createOptionButton(PetriGame.getSaveStore().getSkin(skin, true), TextKey.SKIN_HD_TITLE_SHORT.get(),
               tintBlue);
      }
      else {
         if (skinButton == null) {
            skinButton = createOptionButton(TextureAsset.CIRCLED_BLOB.getRegion(), TextKey.SKIN_HD_TITLE_SHORT.get(), tintBlue);
         }
      }
      skinCheck = new TextureActor(TextureAsset.DONATE_CHECK.getRegion());
      skinCheck.setSize(58f, 50f);
      // 16 = right aligned
      skinCheck.setPosition(skinButton.getWidth() - 25f, skinButton.getHeight() / 2, Align.right);
      // The check means the skin will have an image: the existing one or a newly chosen texture.
      if (skin != null && skin.hasSkinId() || texture != null) {
         skinCheck.setVisible(true);
      }
      else {
         skinCheck.setVisible(false);
      }
      skinButton.addActor(skinCheck);
      // Transparent skins get no reload action, so their image cannot be replaced here.
      if (skin == null || !skin.isTransparentSkin()) {
         skinButton.addPressAction(new SkinReloadTask(this));
      }

      // additional options label
      optionsLabel = new TextLabel(TextKey.ADDITIONAL_OPTIONS.get(), FontStyle.MENU, 40f, tintBlue, 0f, 0f);
      // 1 = centered
      optionsLabel.setAlign(1);

      // sticker set
      StickerSet set;
      // The skin's default sticker set fills the row when the inventory knows it; a set chosen in
      // this dialog replaces it, and with neither, the earlier button or a blob placeholder is
      // used.
      if (skin != null && (set = PetriGame.getInventory().getStickerSet(skin.getDefaultStickerSet())) != null) {
         stickerButton = createOptionRow(set.getIconImage(), TextKey.STICKER_SET_TITLE.get(), set.getTitle(), tintBlue);
      }
      if (stickerSet != null) {
         stickerButton = createOptionRow(stickerSet.getIconImage(), TextKey.STICKER_SET_TITLE.get(), stickerSet.getTitle(), tintBlue);
      }
      else {
         if (stickerButton == null) {
            stickerButton = createOptionButton(TextureAsset.CIRCLED_BLOB.getRegion(), TextKey.STICKER_SET_TITLE.get(), tintBlue);
         }
      }
      stickerButton.addPressAction(new StickerSetAction(this));

      // password
      passwordButton = createOptionButton(TextureAsset.DONATE_PASSWORD_ICON.getRegion(), TextKey.PASSWORD.get(), tintRed);
      passwordCheck = new TextureActor(TextureAsset.DONATE_CHECK.getRegion());
      passwordCheck.setSize(58f, 50f);
      passwordCheck.setPosition(passwordButton.getWidth() - 25f, passwordButton.getHeight() / 2, Align.right);
      passwordField = new PasswordField("", FontStyle.MENU, Color.LIGHT_GRAY, skin != null ? TextKey.ENTER_NEW_PASSWORD.get()
            : TextKey.ENTER_PASSWORD.get(), true);
      passwordField.setSize(360f, 25f);
      passwordField.setPosition(280f, passwordButton.getHeight() / 2 + 14f, Align.topLeft);
      // The check shows whenever a password exists, typed here or stored on the skin.
      if (password != null && password.length() > 0) {
         passwordField.setText(password);
         passwordCheck.setVisible(true);
      }
      else {
         if (skin != null && skin.hasPasswordSet()) {
            passwordField.setText(skin.getPassword());
            passwordCheck.setVisible(true);
         }
         else {
            passwordCheck.setVisible(false);
         }
      }
      passwordButton.addActor(passwordCheck);
      passwordButton.addActor(passwordField);
      passwordButton.addListener(new PasswordClickListener(this));
      passwordField.setTextFieldFilter(new PasswordFilter(this));

      // invisible nick
      invisibleButton = createOptionButton(TextureAsset.DONATE_INVISIBLE_SKIN.getRegion(), TextKey.INVISIBLE_NICK.get(), tintCyan);
      // Created only on the first build, so its visibility, which is the option's selected state,
      // is kept when initUi runs again; the initial state mirrors the skin.
      if (invisibleCheck == null) {
         invisibleCheck = new TextureActor(TextureAsset.DONATE_CHECK.getRegion());
         invisibleCheck.setSize(58f, 50f);
         invisibleCheck.setPosition(invisibleButton.getWidth() - 25f, invisibleButton.getHeight() / 2, Align.right);
         if (skin != null && skin.isInvisibleNick()) {
            invisibleCheck.setVisible(true);
         }
         else {
            invisibleCheck.setVisible(false);
         }
      }
      invisibleButton.addActor(invisibleCheck);
      // An option the skin already owns gets no toggle action, so it cannot be switched off here;
      // the same rule applies to rotation below.
      if (skin == null || !skin.isInvisibleNick()) {
         invisibleButton.addPressAction(new InvisibleNickAction(this));
      }

      // rotation
      rotatingButton = createOptionButton(TextureAsset.DONATE_ROTATING_SKIN.getRegion(), TextKey.ROTATING_SKIN.get(), tintYellow);
      if (rotatingCheck == null) {
         rotatingCheck = new TextureActor(TextureAsset.DONATE_CHECK.getRegion());
         rotatingCheck.setSize(58f, 50f);
         rotatingCheck.setPosition(rotatingButton.getWidth() - 25f, rotatingButton.getHeight() / 2, Align.right);
         if (skin != null && skin.isRotatingSkin()) {
            rotatingCheck.setVisible(true);
         }
         else {
            rotatingCheck.setVisible(false);
         }
      }
      rotatingButton.addActor(rotatingCheck);
      if (skin == null || !skin.isRotatingSkin()) {
         rotatingButton.addPressAction(new RotatingSkinAction(this));
      }

      // price
      coinIcon = new TextureActor(TextureAsset.DONATE_COIN3.getRegion());
      coinIcon.setSize(74f, 74f);
      // Placeholder text; updatePrice at the end of initUi writes the real total.
      priceLabel = new TextLabel("10", FontStyle.MENU_ROUNDED, 52f, tintDark);
      // 8 = left aligned
      priceLabel.setPosition(coinIcon.getWidth() + 20f, coinIcon.getHeight() / 2, Align.left);
      priceGroup = new Group();
      priceGroup.addActor(coinIcon);
      priceGroup.addActor(priceLabel);
      priceGroup.setSize(coinIcon.getWidth() + 20f + priceLabel.measureWidth(), coinIcon.getHeight());

      // ok button
      confirmButton = createActionButton(skin == null, null);
      confirmButton.addPressAction(new SkinSaveAction(this));

      // fill table
      contentTable.clear();

      contentTable.row().padTop(10f);
      contentTable.add(nickLabel);

      contentTable.row().padTop(20f);
      contentTable.add(skinButton);

      contentTable.row().padTop(40f);
      contentTable.add(optionsLabel);

      contentTable.row().padTop(15f);
      contentTable.add(stickerButton);

      contentTable.row().padTop(20f);
      contentTable.add(passwordButton);

      contentTable.row().padTop(20f);
      contentTable.add(invisibleButton);

      contentTable.row().padTop(20f);
      contentTable.add(rotatingButton);

      contentTable.row().padTop(30f);
      contentTable.add(priceGroup);

      contentTable.row().padTop(30f);
      contentTable.add(confirmButton);

      contentTable.row().padTop(20f);

      // now set initial price
      updatePrice();
   }

   /**
    * Sums the catalog price of each paid change and writes it to priceLabel. For the HD image, a
    * new skin always pays the new-HD price; an existing skin pays only when a new texture is
    * chosen, at the change price if it already has an image. A password costs only when one was
    * typed, at the change or new price depending on the stored password. Invisible nick and
    * rotation cost only when checked and not already owned. Example: a new skin with a typed
    * password and invisible nick checked costs HdNew + PassNew + InvisNick; an unchanged existing
    * skin costs 0.
    */
   final void updatePrice() {
      int price = 0;

      if (skin != null) {
         if (texture != null) {
            if (skin != null && skin.hasSkinId()) {
               price += PetriGame.getCatalog().getHdChangePrice();
            }
            else {
               price += PetriGame.getCatalog().getHdNewPrice();
            }
         }
      }
      else {
         price += PetriGame.getCatalog().getHdNewPrice();
      }

      if (password != null && password.length() > 0) {
         if (skin != null && skin.hasPasswordSet()) {
            price += PetriGame.getCatalog().getPassChangePrice();
         }
         else {
            price += PetriGame.getCatalog().getPassNewPrice();
         }
      }

      if (invisibleCheck.isVisible() && (skin == null || !skin.isInvisibleNick())) {
         price += PetriGame.getCatalog().getInvisNickPrice();
      }

      if (rotatingCheck.isVisible() && (skin == null || !skin.isRotatingSkin())) {
         price += PetriGame.getCatalog().getRotationPrice();
      }

      priceLabel.setText(String.valueOf(price));
   }

   @Override
   public final void disposeStage() {
      super.disposeStage();
      // prepare runs first because consumePixmap needs prepared texture data; clearing the field
      // keeps later readers from seeing a disposed texture.
      if (texture != null) {
         if (!texture.getTextureData().isPrepared()) {
            texture.getTextureData().prepare();
         }
         texture.getTextureData().consumePixmap().dispose();
         texture.dispose();
         texture = null;
      }
   }

   @Override
   protected final void updateGame() {
      // Goes back to the store after buying a new skin and to the inventory after editing one.
      if (skin == null) {
         PetriGame.getHud().showStoreScreen();
      }
      else {
         PetriGame.getHud().showInventory();
      }
   }
}
