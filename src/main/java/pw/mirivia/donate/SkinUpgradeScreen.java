/*
 * Screen for buying a nick and an HD skin upgrade. With a null skin it sells a new nick typed into
 * the editable field; with an existing skin the nick is fixed. Pressing the HD box starts
 * UpgradeClickTask, UpgradeOpenTask, SkinLoadTask and then SkinLoadCallback, which sets hdTexture
 * and hdBox and calls initUi again. The buy button runs PurchaseTask. The price label takes the
 * catalog's upgrade price on each build, on catalog refresh and on each typed char.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.ui.PasswordField;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class SkinUpgradeScreen extends DonateBaseScreen {

	/**
	 * Null when buying a new nick; otherwise the skin being upgraded, which also disables the nick
	 * field.
	 */
	NickSkin skin;

	private TextureActor nickBox;
	private TextureActor skinBox;

	TextureActor hdBox;
	private TextLabel hdTitle;

	PasswordField nickField;

	private TextureActor buyButton;

	private TextureActor checkIcon;

	private TextureActor coinIcon;

	TextLabel priceLabel;

	private Group priceGroup;

	/**
	 * Typed nick, kept across initUi rebuilds and used to prefill the field.
	 */
	String nickText;

	/**
	 * Cropped HD image set by SkinLoadCallback and freed in disposeStage.
	 */
	Texture hdTexture;

	public SkinUpgradeScreen(NickSkin skin) {
		this.skin = skin;
	}

	@Override
	public void initUi() {
		super.initUi();

		PricesUpdateTask listener = new PricesUpdateTask(this);
		PetriGame.getCatalog().refresh(listener);

		System.out.println(skin);

		nickBox = createOptionButton(TextureAsset.DONATE_SKIN_ICON.getRegion(), TextKey.NICK.getText() + ":", tintBlue);

		nickField = new PasswordField(nickText != null ? nickText : "", FontStyle.GAME, Color.WHITE, TextKey.ENTER_NICK.getText());
		if (skin != null) {
			nickField.setText(skin.getNick());
		}
		nickField.setSize(340, 25);
		nickField.setPosition(200, nickBox.getHeight() / 2 + 14, Align.topLeft);
		nickField.setDisabled(skin != null);
		nickField.setTextFieldFilter(new NickFieldFilter(this));
		nickBox.addActor(nickField);

		nickBox.addListener(new UpgradeNickClickListener(this));

		// The saved skin image is shown only while no HD texture is chosen; after that, an
		// existing skinBox from an earlier build is kept.
		if (hdTexture == null && skin != null && skin.hasSkinId()) {
			skinBox = createOptionButton(PetriGame.getSaveStore().getSkin(skin, true), TextKey.SKIN_TITLE.getText(), tintBlue);
		}
		else {
			if (skinBox == null) {
				skinBox = createOptionButton(TextureAsset.CIRCLED_BLOB.getRegion(), TextKey.SKIN_TITLE.getText(), tintBlue);
			}
		}

		checkIcon = new TextureActor(TextureAsset.DONATE_CHECK.getRegion());
		checkIcon.setSize(58, 50);
		checkIcon.setPosition(skinBox.getWidth() - 25, skinBox.getHeight() / 2, Align.right);

		// The check marks the skin row as done when the skin has a skin id or an HD texture is
		// loaded.
		if ((skin != null && skin.hasSkinId()) || hdTexture != null) {
			checkIcon.setVisible(true);
		}
		else {
			checkIcon.setVisible(false);
		}
		skinBox.addActor(checkIcon);


		hdTitle = new TextLabel(TextKey.UPGRADE_TO_HD_TITLE.getText(), FontStyle.MENU, 40, tintBlue, 0, 0);
		hdTitle.setAlign(Align.center);

		if (hdBox == null) {
			hdBox = createOptionButton(TextureAsset.CIRCLED_BLOB.getRegion(), TextKey.SKIN_HD_TITLE_SHORT.getText(), tintBlue);
		}
		hdBox.addPressAction(new UpgradeClickTask(this));

		coinIcon = new TextureActor(TextureAsset.DONATE_COIN3.getRegion());
		coinIcon.setSize(74, 74);

		// The size of priceGroup below is measured with this placeholder text, before refreshPrice
		// replaces it with the catalog price.
		priceLabel = new TextLabel("10", FontStyle.MENU_ROUNDED, 52, tintDark);
		priceLabel.setPosition(coinIcon.getWidth() + 20, coinIcon.getHeight() / 2, Align.left);

		priceGroup = new Group();
		priceGroup.addActor(coinIcon);
		priceGroup.addActor(priceLabel);
		priceGroup.setSize(coinIcon.getWidth() + 20 + priceLabel.measureWidth(), coinIcon.getHeight());

		buyButton = createActionButton(skin == null, null);
		buyButton.addPressAction(new PurchaseTask(this));

		// Clearing removes rows added earlier, so each rebuild lays out only the rows below.
		contentTable.clear();

		contentTable.row().padTop(10f);
		contentTable.add(nickBox);

		contentTable.row().padTop(20f);
		contentTable.add(skinBox);

		contentTable.row().padTop(40f);
		contentTable.add(hdTitle);
		contentTable.row().padTop(20f);
		contentTable.add(hdBox);

		contentTable.row().padTop(30f);
		contentTable.add(priceGroup);

		contentTable.row().padTop(30f);
		contentTable.add(buyButton);
		contentTable.row().padTop(20f);

		refreshPrice();
	}

	final void refreshPrice() {
		priceLabel.setText(String.valueOf(PetriGame.getCatalog().getUpgradePrice()));
	}

	/**
	 * Prepares the texture data if needed, then consumes and disposes its pixmap and disposes the
	 * texture itself. The field is then nulled, so a second call does nothing.
	 */
	@Override
	public void disposeStage() {
		super.disposeStage();

		if (hdTexture != null) {
			if (!hdTexture.getTextureData().isPrepared()) {
				hdTexture.getTextureData().prepare();
			}

			Pixmap pixmap = hdTexture.getTextureData().consumePixmap();
			pixmap.dispose();

			hdTexture.dispose();
			hdTexture = null;
		}
	}

	/**
	 * Shows the store screen when no skin was given, otherwise the inventory.
	 */
	@Override
	protected void updateGame() {
		if (skin == null) {
			PetriGame.getHud().showStoreScreen();
		} else {
			PetriGame.getHud().showInventory();
		}
	}
}
