/*
 * Lists the sticker sets of one category as buttons. Each button shows the set's icon over a blob,
 * its title, and either its price or a check mark when the profile already owns it. Pressing a row
 * opens the shop view for that set with a prepared action button: a buy button wired to
 * BuyItemTask when the set is unowned, or an already-purchased label otherwise. Ownership is
 * decided by isOwned against the profile's skin list.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.Category;
import pw.mirivia.skins.StickerSet;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class CategoryItemsScreen extends DonateBaseScreen {

	private TextLabel titleLabel;

	private Category category;


	public CategoryItemsScreen(Category category) {
		this.category = category;
	}

	@Override
	public void initUi() {
		super.initUi();

		titleLabel = new TextLabel(category.getTitle(), FontStyle.MENU, 40, tintBlue, 0, 0);
		titleLabel.setAlign(Align.center);

		contentTable.row().padTop(20f);
		contentTable.add(titleLabel);
		contentTable.row().padTop(10f);

		TextureActor button, blob;
		TextLabel label;

		TextureActor titleImage;
		CategoryItemsScreen screen;

		StickerSet item;
		Group priceGroup;

		TextureActor priceCoinImage;
		TextLabel priceLabel;

		for (StickerSet sticker : PetriGame.getInventory().getGroupsInCategory(category)) {

			// A set is hidden only when it is private and not owned; public sets always appear.
			if (!sticker.isPrivateSet() || isOwned(sticker)) {

				screen = this;
				item = sticker;

				button = new TextureActor(TextureAsset.DONATE_MENU_BUTTON.getRegion());
				button.setColor(tintBlue);

				blob = new TextureActor(TextureAsset.BLOB.getRegion());
				blob.setSize(74, 74);
				blob.setPosition(10, button.getHeight() / 2, Align.left);

				titleImage = new TextureActor(item.getIconImage());
				titleImage.setSize(blob.getWidth(), blob.getHeight());
				titleImage.setPosition(blob.getX(), blob.getY());
				// The idle action runs ItemImageRefreshTask, which re-reads the set's icon into
				// this actor.
				titleImage.setIdleAction(new ItemImageRefreshTask(screen, titleImage, item));

				label = new TextLabel(item.getTitle(), FontStyle.MENU, 32, Color.WHITE);
				label.setPosition(95, button.getHeight() / 2 + 14, Align.center);
				label.enableTopAnchor();
				label.setWidth(360);

				priceGroup = new Group();

				priceCoinImage = new TextureActor(TextureAsset.DONATE_COIN3.getRegion());
				priceCoinImage.setSize(40, 40);

				priceLabel = new TextLabel(String.valueOf(item.getPrice()), FontStyle.MENU, 32, tintDark);
				priceLabel.setPosition(priceCoinImage.getWidth() + 10, priceCoinImage.getHeight() / 2, Align.left);

				boolean owned = isOwned(item);

				TextureActor actionButton;

				if (!owned) {
					// Built only for unowned sets; it is not added to the row but passed to
					// ItemClickTask, so it appears in the shop view.
					actionButton = createActionButton(true, String.valueOf(item.getPrice()));
					actionButton.setDimmed(owned);
					actionButton.addPressAction(new BuyItemTask(screen, item));
				} else {
					actionButton = new ShadowLabel(TextKey.ALREADY_PURCHASED.getText(), FontStyle.MENU, 42, Color.WHITE, TextureAsset.DONATE_MENU_BUTTON.getRegion());
					actionButton.setColor(tintGreen);
				}

				priceGroup.addActor(priceCoinImage);
				priceGroup.addActor(priceLabel);
				// The width is the 40 px coin plus the measured text width; the 10 px gap before
				// the text is not counted.
				priceGroup.setSize(priceCoinImage.getWidth() + priceLabel.measureWidth(), priceCoinImage.getHeight());
				// Right edge sits 20 px in from the button's right edge, centred vertically.
				priceGroup.setPosition(button.getWidth() - 20f, button.getHeight() / 2, Align.right);

				button.addActor(blob);
				button.addActor(titleImage);
				button.addActor(label);

				// Owned rows show a 50 by 40 check mark, 25 px from the right edge, in place of
				// the price group.
				if (owned) {
					TextureActor check = new TextureActor(TextureAsset.DONATE_CHECK.getRegion());
					check.setSize(50, 40);
					check.setPosition(button.getWidth() - 25, button.getHeight() / 2, Align.right);

					button.addActor(check);
				} else {
					button.addActor(priceGroup);
				}

				button.addPressAction(new ItemClickTask(screen, item, actionButton));

				contentTable.add(button);
				contentTable.row().padTop(20f);
			}
		}
	}

	/**
	 * Scans the profile's skin list linearly with equals; a null or empty list means not owned.
	 */
	private static boolean isOwned(StickerSet stickerSet) {

		Array<StickerSet> array = PetriGame.getProfile().getSkinList();

		if (array == null) {
			return false;
		}

		for (int i = 0; i < array.size; i++) {
			if (array.get(i).equals(stickerSet)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Overrides the base screen hook to show the HUD's pause view.
	 */
	@Override
	protected void updateGame() {
		PetriGame.getHud().showPause();
	}
}
