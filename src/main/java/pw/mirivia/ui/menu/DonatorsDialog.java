/*
 * Builds a scrollable donor ranking inside a ScrollableMenuPanel. buildContent adds a header bar,
 * then one row per entity from the data holder's rewards or levels list, or a loading label while
 * the holder has no value. The period actions swap data and clear dataLoaded. act keeps the
 * background, title, scroll pane and close button laid out around the camera each frame, and calls
 * toFront once after the holder gains a value. addRow turns one Entity into a bar with rank, name
 * and a right-aligned number.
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
import pw.mirivia.net.remote.RewardLists;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

/**
 * Dialog that displays the list of players with the highest donations.
 */
public final class DonatorsDialog extends ScrollableMenuPanel {
	
	private TextureActor monthButton;
	
	private TextureActor allTimeButton;
	
	private TextLabel hintLabel;
	
	/**
	 * Period constant for the list in data; set by the period actions and read by buildContent to
	 * pick which button to lock.
	 */
	int period;
	
	private int mode;
	
	/**
	 * Holder of the list shown; starts as the recent-top holder until a period action replaces it.
	 * Rows are built only once hasValue is true.
	 */
	ValueHolder data = PetriGame.getEffects().getRecentTop();
	
	/**
	 * False until act sees data holding a value; act then calls toFront and sets it, so that step
	 * runs once per data swap.
	 */
	boolean dataLoaded;
	
	public DonatorsDialog() {
		super(TextKey.TOP_DONATORS_10DAYS);
		this.period = Period.THIS_MONTH;
		this.mode = ListMode.FULL;
	}
	
	@Override
	protected void buildContent() {
		TextureActor table = new TextureActor(TextureAsset.SPINNER2.getRegion(),
											  camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
		table.setHeight(55);
		hintLabel = new TextLabel(TextKey.TOP_DONATORS_HINT.getText(), FontStyle.MENU, 28, Color.GOLDENROD);
		hintLabel.setPosition(table.getWidth() / 2 - hintLabel.measureWidth() / 2, table.getHeight() - 22, Align.left);
		TextLabel bottomLabel = new TextLabel(TextKey.TOP_DONATORS_HINT.getText(), FontStyle.MENU, 28, Color.GOLDENROD);
		bottomLabel.setPosition(table.getWidth() / 2 - bottomLabel.measureWidth() / 2, 30, Align.left);
		monthButton = new ShadowLabel(TextKey.THIS_MONTH.getText(), FontStyle.MENU, 22,
									  Color.WHITE, TextureAsset.RED_BUTTON.getRegion());
		monthButton.setSize(255, 41);
		monthButton.setPosition(table.getWidth() / 2 - 420 / 3, 30, Align.center);
		monthButton.addPressAction(new ThisMonthAction(this));
		allTimeButton = new ShadowLabel(TextKey.ALL_TIME.getText(), FontStyle.MENU, 22,
										Color.WHITE, TextureAsset.RED_BUTTON.getRegion());
		allTimeButton.setSize(255, 41);
		allTimeButton.setPosition(table.getWidth() / 2 + 420 / 3, 30, Align.center);
		allTimeButton.addPressAction(new AllTimeAction(this));
		table.addActor(hintLabel);
		
		// Locks only the button matching period; any other value locks neither.
		if (period == Period.THIS_MONTH) {
			monthButton.setLocked(true);
		} else if (period == Period.ALL_TIME) {
			allTimeButton.setLocked(true);
		}
		contentTable.add(table);
		contentTable.row();
		
		// Without a value a loading label stands in for the rows; act calls toFront once the value
		// arrives.
		if (data != null && data.hasValue()) {
			
			if (mode == ListMode.FULL) {
				Array<Entity> rewards = ((RewardLists) data.getValue()).getRewards();
				
				// An empty list still gets one row: a placeholder entity carrying the no-data text
				// is added to the array getRewards returned.
				if (rewards.size == 0) {
					rewards.add(new Entity(0, 0,
										   TextKey.NO_DATA_YET.getText(), false));
				}
				
				for (int i = 0; i < rewards.size; i++) {
					addRow(rewards.get(i), false);
					
					// Lists of more than 105 entries get a blank dotted separator right after the
					// 100th row, and all entries still follow. With 120 entries: rows 1 to 100,
					// the separator, then rows 101 to 120; with 105 or fewer there is no
					// separator.
					if (rewards.size > 105 && i == 99) {
						addRow(new Entity(0, 0, "...", false), true);
					}
				}
				
			} else if (mode == ListMode.SUMMARY) {
				
				Array<Entity> levels = ((RewardLists) data.getValue()).getLevels();
				
				for (int i = 0; i < levels.size; i++) {
					
					addRow(levels.get(i), false);
				}
			}
			
		} else {
			ShadowLabel loadingLabel = new ShadowLabel(TextKey.LOADING.getText(), FontStyle.GAME, 40, Palette.SHADE_MID_LIGHT,
													   TextureAsset.SPINNER2.getRegion(),
													   camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
			loadingLabel.disableShadow();
			contentTable.add(loadingLabel);
			contentTable.row();
		}
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		if (background != null) {
			background.setPosition(-100, -100);
			background.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		}
		
		if (titleButton != null) {
			titleButton.setPosition(camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2,
									camera.viewportHeight - TextureAsset.SPINNER1.getRegion().getRegionHeight() -
									20);
		}
		
		if (scrollPane != null) {
			scrollPane.setBounds(camera.position.x - TextureAsset.SPINNER2.getRegion().getRegionWidth() / 2,
								 titleButton.getY() - contentTable.getMinHeight(),
								 TextureAsset.SPINNER2.getRegion().getRegionWidth(),
								 contentTable.getMinHeight());
			// setBounds first uses the full content height; height is then capped at viewport
			// height minus 135 and y moved so the top edge lands at the title's y plus 1. Example:
			// content 900, viewport 720 gives height 585 and y equal to title y minus 584.
			scrollPane.setHeight(Math.min(contentTable.getMinHeight(), camera.viewportHeight - 135));
			scrollPane.setY(titleButton.getY() - Math.min(contentTable.getMinHeight(), camera.viewportHeight - 135) + 1);
		}
		
		// Sits directly under the scroll pane, overlapping it by one pixel.
		if (closeButton != null) {
			closeButton.setPosition(camera.position.x - TextureAsset.SPINNER3.getRegion().getRegionWidth() / 2,
									scrollPane.getY() - TextureAsset.SPINNER3.getRegion().getRegionHeight() + 1);
		}
		
		if (!dataLoaded && data != null && data.hasValue()) {
			toFront();
			dataLoaded = true;
			// Gives the scroll pane scroll focus so wheel input reaches the list.
			PetriGame.getWorld().getStage().setScrollFocus(scrollPane);
		}
		
		// On desktop the scroll focus is reasserted every frame, not only when data arrives.
		if (SampleBuffer.isDesktop()) {
			PetriGame.getWorld().getStage().setScrollFocus(scrollPane);
		}
	}
	
	/**
	 * Builds one 50-pixel bar for an entity and appends it as a new contentTable row; blank rows
	 * replace the texts with dots.
	 */
	private void addRow(Entity entry, boolean blank) {
		
		int nameLeft = 100;
		TextureActor bar = new TextureActor(TextureAsset.SPINNER2.getRegion(),
											camera.position.x - TextureAsset.SPINNER1.getRegion().getRegionWidth() / 2, 0);
		bar.setHeight(50);
		// Levels 1, 2 and 3 get gold, navy and brown text; every other level keeps the default
		// shade.
		Color color = Palette.SHADE_MID_LIGHT;
		
		if (entry.getLevel() == 1) {
			color = Color.GOLD;
		}
		
		if (entry.getLevel() == 2) {
			color = Color.NAVY;
		}
		
		if (entry.getLevel() == 3) {
			color = Color.BROWN;
		}
		TextLabel levelLabel = new TextLabel(String.valueOf(entry.getLevel()) + ".", FontStyle.GAME, 36, color);
		levelLabel.setPosition(30, bar.getHeight() / 2, Align.left);
		
		if (blank) { levelLabel.setText("......."); }
		
		// Name start shifts right for wider level numbers; the checks run in order, so the last
		// one passed wins, e.g. level 1234 passes the 99 and 999 checks and ends at 130.
		if (entry.getLevel() > 99) {
			nameLeft = 110;
		}
		
		if (entry.getLevel() > 999) {
			nameLeft = 130;
		}
		
		if (entry.getLevel() > 9999) {
			nameLeft = 150;
		}
		
		if (entry.getLevel() > 99999) {
			nameLeft = 170;
		}
		String nickName = "*** Unknown player ***";
		
		if (entry.getName() != null) {
			nickName = entry.getName();
		} else {
			System.out.println("entity = " + entry);
		}
		TextLabel nickLabel = new TextLabel(nickName, FontStyle.GAME, 36, color);
		nickLabel.setPosition(nameLeft, bar.getHeight() / 2, Align.left);
		
		// Names wider than 450 pixels are cut to their first 15 characters plus an ellipsis; the
		// min keeps shorter strings whole.
		if (nickLabel.measureWidth() > 450) {
			nickLabel.setText(nickName.substring(0, Math.min(15, nickName.length())) + "...");
		}
		
		if (blank) {
			nickLabel.setText(".............................................");
		}
		String secondary = String.valueOf(entry.getId());
		TextLabel numLabel = new TextLabel(secondary, FontStyle.GAME, 36, color);
		
		if (blank) {
			numLabel.setText("...");
		}
		
		// Ids 1 to 6 show as that many stars; any other id shows its digits. These checks run
		// after the blank branch, so for ids 1 to 6 they would override its dots.
		if (secondary.equals("1")) {
			numLabel.setText("*");
		}
		
		if (secondary.equals("2")) {
			numLabel.setText("**");
		}
		
		if (secondary.equals("3")) {
			numLabel.setText("***");
		}
		
		if (secondary.equals("5")) {
			numLabel.setText("*****");
		}
		
		if (secondary.equals("4")) {
			numLabel.setText("****");
		}
		
		if (secondary.equals("6")) {
			numLabel.setText("******");
		}
		
		// Right-aligns the number 25 pixels from the bar's right edge, using the width of the
		// final text.
		numLabel.setPosition(bar.getWidth() - numLabel.measureWidth() - 25, bar.getHeight() / 2, Align.right);
		bar.addActor(levelLabel);
		bar.addActor(nickLabel);
		bar.addActor(numLabel);
		
		// Entities with a label other than "0" are marked: a level-1 row gets a gift box that
		// opens the label hint through GiftAction, with the number moved 60 pixels left to make
		// room; other levels get a gold-tinted bar.
		if (!blank && entry.getLabel() != null &&
			!entry.getLabel().equals("0")) {
			
			if (entry.getLevel() == 1) {
				
				System.out.println("entity.getSelfString() = " + entry.getLabel());
				TextureActor giftButton = new TextureActor(TextureAsset.GIFTBOX.getRegion());
				
				numLabel.setPosition(numLabel.getX() - 60, numLabel.getY());
				giftButton.setPosition(numLabel.getX() + numLabel.measureWidth() + 35,
									   bar.getHeight() / 2, Align.center);
				bar.addActor(giftButton);
				giftButton.addPressAction(new GiftAction(this, entry));
			} else {
				bar.setColor(Color.GOLD);
			}
		}
		
		contentTable.add(bar);
		contentTable.row();
	}
}
