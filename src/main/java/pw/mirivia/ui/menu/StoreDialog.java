package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextureActor;

/**
 * Modal window for the seven values the server sends in one packed code. Option, variant, pattern
 * and mode are chosen with rows of buttons, the green one marking the current choice; level, tier
 * and rank are sent back unchanged. Apply sends all seven and closes the window.
 */
public final class StoreDialog extends Group {
	private static final float BUTTON_WIDTH = 100;
	private static final float BUTTON_HEIGHT = 50;

	/**
	 * Positions use the camera as it is when toFront runs, so calling it again re-centres the
	 * dialog.
	 */
	private OrthographicCamera camera = (OrthographicCamera) PetriGame.getWorld().getStage().getCamera();

	/**
	 * Current choices, compared with the 1-based button labels in choice.
	 */
	int level;
	int option;
	int variant;
	int tier;
	int rank;
	int pattern;
	int mode;

	private ShadowLabel titleButton;
	private TextureActor windowBackground;
	private TextureActor footerBackground;
	private TextureActor backdrop;
	private Table content;

	public StoreDialog(int level, int option, int variant, int tier, int rank, int pattern, int mode) {
		// The values are stored before toFront runs, because toFront reads them to mark the
		// selected buttons.
		this.level = level;
		this.option = option;
		this.variant = variant;
		this.tier = tier;
		this.rank = rank;
		this.pattern = pattern;
		this.mode = mode;
		toFront();
	}

	@Override
	public void toFront() {
		// Called from the constructor the group has no parent yet, so this only takes effect on
		// later calls.
		super.toFront();
		// Every call rebuilds the children, so repeated toFront calls never duplicate actors.
		clear();

		// Four choice rows and the Apply row, each allowed 50 px plus 12 px of padding: 5 × (50 +
		// 12) + 40 = 350.
		float bodyHeight = 5 * (BUTTON_HEIGHT + 12) + 40;

		// getRegionWidth is an int, so the halving drops half a pixel on odd widths; with 350 the
		// title sits at camera y + 175.
		titleButton = new ShadowLabel(TextKey.ADDITIONAL_OPTIONS.get(), FontStyle.MENU, 40, Color.WHITE,
				TextureAsset.WINDOW1.getRegion(), camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2,
				camera.position.y + bodyHeight / 2);

		// The window hangs directly under the title: with 350 it spans camera y - 175 to camera y
		// + 175.
		windowBackground = new TextureActor(TextureAsset.WINDOW2.getRegion(),
				camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2, titleButton.getY() - bodyHeight);
		windowBackground.setHeight(bodyHeight);

		// A negative y hangs the footer just below the window, in window coordinates.
		footerBackground = new TextureActor(TextureAsset.WINDOW3.getRegion(), 0, -TextureAsset.WINDOW3.getRegion().getRegionHeight());

		backdrop = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
		// The backdrop extends 100 px beyond each viewport edge to cover the whole screen.
		backdrop.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		backdrop.setColor(Color.BLACK);

		// A button starts green only when its number equals the current value; a value outside the
		// row's range leaves every button blue.
		ShadowLabel option1 = choice(1, option);
		ShadowLabel option2 = choice(2, option);
		ShadowLabel option3 = choice(3, option);
		option1.addPressAction(new Option1Action(this, option1, option2, option3));
		option2.addPressAction(new Option2Action(this, option1, option2, option3));
		option3.addPressAction(new Option3Action(this, option1, option2, option3));

		ShadowLabel variant1 = choice(1, variant);
		ShadowLabel variant2 = choice(2, variant);
		variant1.addPressAction(new Variant1Action(this, variant1, variant2));
		variant2.addPressAction(new Variant2Action(this, variant1, variant2));

		ShadowLabel pattern1 = choice(1, pattern);
		ShadowLabel pattern2 = choice(2, pattern);
		ShadowLabel pattern3 = choice(3, pattern);
		pattern1.addPressAction(new Pattern1Action(this, pattern1, pattern2, pattern3));
		pattern2.addPressAction(new Pattern2Action(this, pattern1, pattern2, pattern3));
		pattern3.addPressAction(new Pattern3Action(this, pattern1, pattern2, pattern3));

		ShadowLabel mode1 = choice(1, mode);
		ShadowLabel mode2 = choice(2, mode);
		mode1.addPressAction(new Mode1Action(this, mode1, mode2));
		mode2.addPressAction(new Mode2Action(this, mode1, mode2));

		ShadowLabel applyButton = new ShadowLabel(TextKey.APPLY.get(), FontStyle.MENU, 40, Color.WHITE,
				TextureAsset.GREEN_BUTTON.getRegion());
		applyButton.addPressAction(new SaveAndRemoveAction(this));

		content = new Table();
		// Sized to the window body so the rows centre inside it.
		content.setSize(windowBackground.getWidth(), bodyHeight);
		content.center();
		addRow(option1, option2, option3);
		addRow(variant1, variant2);
		addRow(pattern1, pattern2, pattern3);
		addRow(mode1, mode2);
		// Apply sits directly in content rather than a row table, with 6 px above it.
		content.add(applyButton).padTop(6);

		// Added first so it draws behind the title and window and catches clicks that miss them.
		addActor(backdrop);
		addActor(titleButton);
		addActor(windowBackground);

		// Children of the window, so they move with it and are placed in its coordinates.
		windowBackground.addActor(footerBackground);
		windowBackground.addActor(content);
		content.setPosition(0, 0);

		// The window is closed only by Apply; clicks anywhere else are taken and do nothing.
		backdrop.addListener(new StoreBackdropClickBlocker(this));
		titleButton.addListener(new StoreTitleClickBlocker(this));
		windowBackground.addListener(new StoreWindowClickBlocker(this));
	}

	/** A numbered button, green when it is the current choice of its row. */
	private ShadowLabel choice(int number, int selected) {
		ShadowLabel button = new ShadowLabel(String.valueOf(number), FontStyle.MENU, 36, Color.WHITE,
				number == selected ? TextureAsset.GREEN_BUTTON.getRegion() : TextureAsset.BLUE_BUTTON.getRegion());
		button.setSize(BUTTON_WIDTH, BUTTON_HEIGHT);
		return button;
	}

	/**
	 * Adds to content, so it must only run after content is created.
	 */
	private void addRow(ShadowLabel... buttons) {
		// Each row is its own table so rows of two and of three buttons are both centred.
		Table row = new Table();
		for (ShadowLabel button : buttons) {
			row.add(button).size(BUTTON_WIDTH, BUTTON_HEIGHT).pad(6);
		}
		content.add(row);
		// Ends the line so the next row starts below this one.
		content.row();
	}
}
