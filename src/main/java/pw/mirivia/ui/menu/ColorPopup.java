package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.config.ColorPalette;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextureActor;

/**
 * Modal colour picker: a grid of swatches, one per colour id of the palette, and with the gray
 * ramp as an extra row when asked. Picking a swatch reports its index and colour to the callback
 * and closes the popup; a tap outside the window closes it without a pick.
 */
public final class ColorPopup extends Group {
	/** The colour ids of ColorPalette: 0 to 126. */
	private static final int PALETTE_SIZE = 127;
	/**
	 * Gray ids 0 to 12 go to getGrayColor and GrayPickListener, apart from the palette ids.
	 */
	private static final int GRAY_COUNT = 13;
	private static final int COLUMNS = 16;
	private static final float SWATCH_SIZE = 30;
	/**
	 * Each cell is the swatch plus 2 px padding per side: 30 + 2 * 2 = 34.
	 */
	private static final float SWATCH_STEP = 34;

	/**
	 * The camera position is read again on every toFront, so the popup centres on wherever the
	 * camera is then.
	 */
	private OrthographicCamera camera = PetriGame.getGameplay().getCamera();

	ColorCallback callback;
	/** Whether the gray ramp is offered below the palette. */
	private boolean withGrays;

	private ShadowLabel titleButton;
	private TextureActor windowBackground;
	private TextureActor footerBackground;
	private TextureActor backdrop;
	private Table grid;

	public ColorPopup(ColorCallback callback, boolean withGrays) {
		this.callback = callback;
		this.withGrays = withGrays;
		// The constructor builds all children through toFront.
		toFront();
	}

	@Override
	public void toFront() {
		super.toFront();
		// Every call rebuilds the children, so repeated toFront calls never duplicate actors.
		clear();

		// Ceiling division: 127 colours at 16 per row give 8 rows, or 9 with the gray row.
		int rows = (PALETTE_SIZE + COLUMNS - 1) / COLUMNS + (withGrays ? 1 : 0);
		// Example: 9 rows * 34 + 40 = 346 px.
		float bodyHeight = rows * SWATCH_STEP + 40;

		titleButton = new ShadowLabel(TextKey.CHOOSE_COLOR.get(), FontStyle.MENU, 40, Color.WHITE,
				TextureAsset.WINDOW1.getRegion(), camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2,
				camera.position.y + bodyHeight / 2);

		// The window starts bodyHeight below the title, so its body is centred on the camera
		// vertically.
		windowBackground = new TextureActor(TextureAsset.WINDOW2.getRegion(),
				camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2, titleButton.getY() - bodyHeight);
		windowBackground.setHeight(bodyHeight);

		// A negative y hangs the footer just below the window, in window coordinates.
		footerBackground = new TextureActor(TextureAsset.WINDOW3.getRegion(), 0, -TextureAsset.WINDOW3.getRegion().getRegionHeight());

		backdrop = new TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
		// The backdrop extends 100 px beyond each viewport edge to cover the whole screen.
		backdrop.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		backdrop.setColor(Color.BLACK);

		grid = new Table();
		// The grid has the same size as the window, so center() places the swatch block in the
		// middle of the window.
		grid.setSize(windowBackground.getWidth(), bodyHeight);
		grid.center();
		for (int i = 0; i < PALETTE_SIZE; i++) {
			// A new row every 16 swatches: ids 0 to 15, 16 to 31, and so on, with the last row
			// holding 112 to 126.
			if (i > 0 && i % COLUMNS == 0) {
				grid.row();
			}
			Color color = ColorPalette.getInstance().getColor(i);
			// The index is the palette's colour id, which callers may store or send as is.
			grid.add(swatch(color, new ColorPickListener(this, i, color))).size(SWATCH_SIZE).pad((SWATCH_STEP - SWATCH_SIZE) / 2);
		}
		if (withGrays) {
			// The grays always start a fresh row, even when the last palette row is short.
			grid.row();
			for (int i = 0; i < GRAY_COUNT; i++) {
				Color color = ColorPalette.getInstance().getGrayColor(i);
				grid.add(swatch(color, new GrayPickListener(this, i, color))).size(SWATCH_SIZE).pad((SWATCH_STEP - SWATCH_SIZE) / 2);
			}
		}

		// Added first so it is drawn under the rest; scene2d hit-tests the last-added children
		// first, so they take any tap above it.
		addActor(backdrop);
		addActor(titleButton);
		addActor(windowBackground);

		windowBackground.addActor(footerBackground);
		windowBackground.addActor(grid);
		grid.setPosition(0, 0);

		backdrop.addListener(new CloseOnClickListener(this));
		titleButton.addListener(new ColorPopupTitleClickBlocker(this));
		windowBackground.addListener(new ColorPopupWindowClickBlocker(this));
		footerBackground.addListener(new ColorPopupFooterClickBlocker(this));
	}

	private TextureActor swatch(Color color, com.badlogic.gdx.scenes.scene2d.EventListener listener) {
		TextureActor swatch = new TextureActor(TextureAsset.CIRCLED_BLOB.getRegion());
		swatch.setSize(SWATCH_SIZE, SWATCH_SIZE);
		swatch.setColor(color);
		swatch.addListener(listener);
		return swatch;
	}
}
