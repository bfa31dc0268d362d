/*
 * Scrolling leaderboard panel for one rating id. The constructor and switchMode fetch a
 * ValueHolder for the id; buildContent creates a header with a title and two buttons, then one row
 * per entry, or a loading label while the holder has no value. act lays out the background, title,
 * scroll pane and close button against the camera every frame. When data first appears after a
 * fetch, act brings the panel to the front and gives it scroll focus. switchMode stores the new
 * mode, fetches again and clears the loaded flag.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.core.ValueHolder;
import pw.mirivia.net.remote.Entity;
import pw.mirivia.net.remote.SlotLists;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

public final class RatingPage extends ScrollableMenuPanel {
	private TextureActor monthButton;
	private TextureActor allTimeButton;
	private TextLabel titleLabel;
	/**
	 * DisplayMode.FIRST or SECOND; selects the header title and whether the month button is
	 * locked.
	 */
	int mode;
	/**
	 * ModeKeys.ONE lists slots, TWO lists items; only ONE is ever assigned here.
	 */
	private int category;
	String ratingId;
	/**
	 * May be null or hold no value yet; buildContent shows a loading label in either case.
	 */
	ValueHolder ratingData;
	/**
	 * Makes the bring-to-front and scroll focus in act happen once per fetch; switchMode resets
	 * it.
	 */
	boolean loaded;

	public RatingPage(String ratingId) {
		super(TextKey.BATTLE_RATING_TOP);
		ratingData = PetriGame.getEffects().fetchRating(ratingId);
		mode = DisplayMode.FIRST;
		category = ModeKeys.ONE;
		this.ratingId = ratingId;
	}

	@Override
	protected final void buildContent() {
		// Rows are placed by the SPINNER1 half width from the camera centre but draw the SPINNER2
		// region; the height is forced to 50.
		TextureActor header = new TextureActor(TextureAsset.SPINNER2.getRegion(), camera.position.x
				- TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
		header.setHeight(50f);

		titleLabel = new TextLabel(" ", FontStyle.MENU, 36f, Palette.SHADE_MID_LIGHT);
		// Centres the title in the header 22 px below its top; e.g. header width 600 and title
		// width 200 give x = 200.
		titleLabel.setPosition(header.getWidth() / 2 - titleLabel.measureWidth() / 2, header.getHeight() - 22f, Align.left);

		// Fixed id-to-title table; an unmatched id leaves the title empty.
		if (mode == DisplayMode.FIRST) {
			String title = "";

			if (ratingId.equals("hardcore1")) {
				title = "HardCore FFA #1";
			}

			if (ratingId.equals("fatboy48")) {
				title = "FatBoy48";
			}

			if (ratingId.equals("overlimit1")) {
				title = "OverLimit #1";
			}

			if (ratingId.equals("overlimit2")) {
				title = "OverLimit #2";
			}

			if (ratingId.equals("russia")) {
				title = "FFA Russia";
			}

			if (ratingId.equals("special1")) {
				title = "Special #1";
			}

			if (ratingId.equals("special2")) {
				title = "Special #2";
			}

			if (ratingId.equals("crazysplit1")) {
				title = "CrazySplit1 #1";
			}

			if (ratingId.equals("crazysplit20")) {
				title = "CrazySplit1 #20";
			}

			if (ratingId.equals("crazysplit21")) {
				title = "CrazySplit1 #21";
			}

			if (ratingId.equals("megasplit5k1")) {
				title = "MegaSplit5K #1";
			}

			titleLabel.setText(title);
			titleLabel.setPosition(header.getWidth() / 2 - titleLabel.measureWidth() / 2, header.getHeight() - 22f, Align.left);
		}

		if (mode == DisplayMode.SECOND) {
			titleLabel.setText(TextKey.ACCOUNT_LEVELS_TOP_ALLTIME_HINT.get());
			titleLabel.setPosition(header.getWidth() / 2 - titleLabel.measureWidth() / 2, header.getHeight() - 22f, Align.left);
		}

		monthButton = new ShadowLabel(TextKey.THIS_MONTH.get(), FontStyle.MENU, 22f, Color.WHITE, TextureAsset.GREEN_BUTTON.getRegion());
		monthButton.setSize(255f, 41f);
		// The two buttons are centred 140 px on either side of the header centre at y = 30; header
		// width 600 gives x = 160 and 440.
		monthButton.setPosition(header.getWidth() / 2 - 140, 30, Align.center);
		monthButton.addPressAction(new ToggleStateAction(this));

		allTimeButton = new ShadowLabel(TextKey.ALL_TIME.get(), FontStyle.MENU, 22f, Color.WHITE, TextureAsset.GOLDEN_BUTTON.getRegion());
		allTimeButton.setSize(255f, 41f);
		allTimeButton.setPosition(header.getWidth() / 2 + 140, 30, Align.center);
		allTimeButton.addPressAction(new StackRemoveTask(this));

		header.addActor(titleLabel);
		if (mode == DisplayMode.FIRST) {
			monthButton.setLocked(true);
		}
		contentTable.add(header);
		contentTable.row();

		// Rows are built only when the holder has a value; otherwise the loading label is shown.
		if (ratingData != null && ratingData.hasValue()) {
			if (category == ModeKeys.ONE) {
				Array<Entity> topPlayers = ((SlotLists)ratingData.getValue()).getSlots();
				// An empty list gets one placeholder entity carrying the NO_DATA_YET text, so a
				// single row appears instead of none.
				if (topPlayers.size == 0) {
					Entity noDataLabel = new Entity(0, 0, TextKey.NO_DATA_YET.get(), false);
					topPlayers.add(noDataLabel);
				}
				for (int i = 0; i < topPlayers.size; i++) {
					addRow(topPlayers.get(i), false);

					// With more than 105 entries, a dotted row follows the 100th; all entries are
					// still listed, e.g. 110 entries give rows 1 to 100, the dotted row, then 101
					// to 110.
					if (topPlayers.size > 105 && i == 99) {
						addRow(new Entity(0, 0, "...", false), true);
					}
				}
			} else if (category == ModeKeys.TWO) {
				// Items get neither a placeholder nor a dotted row.
				Array<Entity> topClans = ((SlotLists)ratingData.getValue()).getItems();
				for (int i = 0; i < topClans.size; i++) {
					addRow(topClans.get(i), false);
				}
			}
		} else {
			ShadowLabel loadingLabel = new ShadowLabel(TextKey.LOADING.get(), FontStyle.GAME, 40f, Palette.SHADE_MID_LIGHT, TextureAsset.SPINNER2.getRegion(),
					camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
			// Placed at the same x as the rows, drawn without a shadow.
			loadingLabel.disableShadow();
			contentTable.add(loadingLabel);
			contentTable.row();
		}
	}

	@Override
	public final void act(float temp) {
		super.act(temp);

		if (background != null) {
			// Extends 100 px past every viewport edge so the screen stays covered.
			background.setPosition(-100, -100);
			background.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		}

		if (titleButton != null) {
			// Centred on the camera, 20 px below the top of the viewport.
			titleButton.setPosition(camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, camera.viewportHeight
					- TextureAsset.SPINNER1.getRegion().getRegionHeight() - 20f);
		}
		if (scrollPane != null) {
			// Positioned after the title button because its y comes from it. The height is capped
			// at viewport height minus 135, e.g. content 800 in a 720 viewport gives 585, and the
			// top overlaps the title by 1 px.
			scrollPane.setBounds(camera.position.x - TextureAsset.SPINNER2.getRegion().getRegionWidth() / 2, titleButton.getY()
					- contentTable.getMinHeight(), TextureAsset.SPINNER2.getRegion().getRegionWidth(), contentTable.getMinHeight());
			scrollPane.setHeight(Math.min(contentTable.getMinHeight(), camera.viewportHeight - 135f));
			scrollPane.setY(titleButton.getY() - Math.min(contentTable.getMinHeight(), camera.viewportHeight - 135f) + 1f);
		}
		if (closeButton != null) {
			// Placed under the scroll pane with a 1 px overlap, so it must follow the scroll pane
			// layout.
			closeButton.setPosition(camera.position.x - TextureAsset.SPINNER3.getRegion().getRegionWidth() / 2, scrollPane.getY()
					- TextureAsset.SPINNER3.getRegion().getRegionHeight() + 1f);
		}

		// Runs once after data arrives; switchMode clears loaded so a new fetch repeats it.
		if (!loaded && ratingData != null && ratingData.hasValue()) {
			toFront();
			loaded = true;
			PetriGame.getWorld().getStage().setScrollFocus(scrollPane);
		}

		if (SampleBuffer.isDesktop()) {
			// On desktop, scroll focus is reasserted every frame.
			PetriGame.getWorld().getStage().setScrollFocus(scrollPane);
		}
	}

	private void addRow(Entity entry, boolean more) {
		TextureActor row = new TextureActor(TextureAsset.SPINNER2.getRegion(), camera.position.x
				- TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
		row.setHeight(50f);

		// Stock values 0 to 4 each pick a tint and any other value keeps the default. Enabled
		// entries override the tint with the dark shade and are also given a gold row colour
		// below.
		Color color = Palette.SHADE_MID_LIGHT;
		if (entry.getStock() == 4) {
			color = Palette.SHADE_YELLOW_TINT;
		}
		if (entry.getStock() == 3) {
			color = Palette.SHADE_RED_TINT;
		}
		if (entry.getStock() == 2) {
			color = Palette.SHADE_GREEN_TINT;
		}
		if (entry.getStock() == 1) {
			color = Palette.SHADE_CYAN_TINT;
		}
		if (entry.getStock() == 0) {
			color = Palette.SHADE_WHITE_TINT;
		}
		if (entry.isEnabled()) {
			color = Palette.SHADE_MID_DARK;
		}

		// The rank is the entry price followed by a dot, placed 30 px from the left.
		TextLabel rankLabel = new TextLabel(String.valueOf(entry.getPrice()) + ".", FontStyle.GAME, 32f, color);
		rankLabel.setPosition(25 + 5, row.getHeight() / 2, Align.left);

		if (more) {
			rankLabel.setText(".......");
		}

		// The name's x grows with the digit count of the level: 100, then 120 above 99, 160 above
		// 999, 190 above 9999 and 220 above 99999; e.g. level 5000 gives 160.
		int level = 100;

		if (entry.getLevel() > 99) {
			level += 20;
		}
		if (entry.getLevel() > 999) {
			level += 40;
		}
		if (entry.getLevel() > 9999) {
			level += 30;
		}
		if (entry.getLevel() > 99999) {
			level += 30;
		}

		String name = "*** Unknown player ***";
		if (entry.getName() != null) {
			name = entry.getName();
		} else {
			// A null name falls back to the placeholder text and the entity is printed to standard
			// output.
			System.out.println("entity = " + entry);
		}
		TextLabel nameLabel = new TextLabel(name, FontStyle.GAME, 32f, color);
		nameLabel.setPosition(level, row.getHeight() / 2, Align.left);

		// A measured width above 390 cuts the name to its first 14 characters plus "..."; the
		// shortened text is not measured again.
		if (nameLabel.measureWidth() > 390 && !more) {
			nameLabel.setText(name.substring(0, Math.min(14, name.length())) + "...");
		}

		if (more) {
			nameLabel.setText(".............................................");
		}

		TextLabel scoreLabel = new TextLabel(String.valueOf(entry.getScale()), FontStyle.GAME, 32f, color);
		if (more) {
			// The text is replaced before measuring, so the dotted row is placed by the width of
			// the dots.
			scoreLabel.setText("...");
		}
		// Placed by its measured width with a 25 px margin from the row's right side.
		scoreLabel.setPosition(row.getWidth() - scoreLabel.measureWidth() - 25, row.getHeight() / 2, Align.right);

		row.addActor(rankLabel);
		row.addActor(nameLabel);
		row.addActor(scoreLabel);

		if (entry.isEnabled()) {
			row.setColor(Color.GOLD);
		}

		contentTable.add(row);
		contentTable.row();
	}

	/**
	 * Both known modes fetch the same id; any other mode keeps the old data but still clears
	 * loaded and brings the page to the front.
	 */
	static void switchMode(RatingPage page, int newMode) {
		page.mode = newMode;
		if (page.mode == DisplayMode.FIRST) {
			page.ratingData = PetriGame.getEffects().fetchRating(page.ratingId);
		} else if (page.mode == DisplayMode.SECOND) {
			page.ratingData = PetriGame.getEffects().fetchRating(page.ratingId);
		}
		page.loaded = false;
		page.toFront();
	}
}
