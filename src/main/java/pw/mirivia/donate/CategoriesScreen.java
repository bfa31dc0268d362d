/*
 * Builds the store's category list from the inventory's subcategories, with one tinted button per
 * category that opens it through CategoryClickTask. When no subcategories are loaded yet, it shows
 * a loading label and starts CategoriesWaitTask. That task polls until subcategories appear and
 * then calls initUi again through CategoriesOpenTask, so the same method builds both states.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ObjectMap;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.skins.Category;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class CategoriesScreen extends DonateBaseScreen {

	private TextLabel categoryLabel;

	@Override
	public void initUi() {
		super.initUi();

		ObjectMap<String, Category> map  = PetriGame.getInventory().getSubcategories();

		// An empty map means nothing is loaded yet, so the else branch shows a loading label
		// instead of an empty list.
		if (map.size > 0) {

			categoryLabel = new TextLabel(TextKey.CATEGORIES.getText(), FontStyle.MENU, 40, tintBlue, 0, 0);
			categoryLabel.setAlign(Align.center);

			contentTable.row().padTop(20f);
			contentTable.add(categoryLabel);
			contentTable.row().padTop(10f);

			TextureActor button;
			TextLabel label;

			for (Category category: map.values()) {

				button = new TextureActor(TextureAsset.DONATE_MENU_BUTTON.getRegion());
				button.setColor(tintBlue);

				label = new TextLabel(category.getTitle(), FontStyle.MENU, 32, Color.WHITE);
				label.setPosition(40, button.getHeight() / 2 + 14, Align.center);
				label.enableTopAnchor();
				label.setWidth(445);

				button.addActor(label);
				button.addPressAction(new CategoryClickTask(this, category));

				contentTable.add(button);
				contentTable.row().padTop(20f);
			}

		} else {

			categoryLabel = new TextLabel(TextKey.LOADING.getText(), FontStyle.MENU, 40, tintBlue, 0, 0);
			categoryLabel.setAlign(Align.center);

			contentTable.row().padTop(20f);
			contentTable.add(categoryLabel);
			contentTable.row().padTop(10f);

			// The later rebuild goes through CategoriesOpenTask, which skips it if the user has
			// left this screen by then.
			Tasks.startThread(new CategoriesWaitTask(this));
		}
	}

}
