/*
 * Builds an overlay showing the DQ status: a title bar naming the DQ server, a window with three
 * reward images and captions, an extra-time notice, a live countdown and two hints. The whole
 * actor tree is built in toFront, which the constructor calls, so every later toFront call lays
 * everything out again at the current camera position. act then rewrites only the countdown label
 * on each frame. A click on the backdrop hides the scoreboard, while the title, window and footer
 * get empty click handlers.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;

public final class DqStatusDialog extends Group {
	/**
	 * Stage camera, read once at construction. Its position and viewport size place every actor on
	 * each rebuild.
	 */
	private OrthographicCamera camera = (OrthographicCamera) PetriGame.getWorld().getStage().getCamera();

	private pw.mirivia.ui.ShadowLabel titleButton;
	private pw.mirivia.ui.TextureActor windowBackground;
	private pw.mirivia.ui.TextureActor footerBackground;
	private pw.mirivia.ui.TextureActor backdrop;
	private Table content;
	private pw.mirivia.ui.TextLabel rank1Label;
	private pw.mirivia.ui.TextLabel rank2Label;
	private pw.mirivia.ui.TextLabel rank3Label;
	private pw.mirivia.ui.TextLabel xTimeLabel;
	private pw.mirivia.ui.TextLabel timerLabel;
	private pw.mirivia.ui.TextLabel hint1Label;
	private pw.mirivia.ui.TextLabel hint2Label;
	private pw.mirivia.ui.TextureActor top1Image;
	private pw.mirivia.ui.TextureActor top10Image;
	private pw.mirivia.ui.TextureActor expImage;

	private int paddingLeft;
	private int paddingRight;
	private int paddingTop;
	private int paddingBottom;
	private int spacingX;
	private int spacingY;
	private int cellGap;
	private float rowSpacing;

	public DqStatusDialog() {
		super();

		paddingLeft = this.paddingLeft;
		paddingRight = this.paddingRight;
		paddingTop = this.paddingTop;
		paddingBottom = this.paddingBottom;
		spacingX = this.spacingX;
		spacingY = this.spacingY;
		cellGap = this.cellGap;
		rowSpacing = 21;

		toFront();
	}

	@Override
	public void toFront() {
		super.toFront();
		// Drops all children from the previous build so that repeated calls don't stack duplicate
		// actors.
		clear();

		String hdr = TextKey.DQ_SHORT.get() + " @ "
				+ PetriGame.getItems().getDqServerName();

		// Centered horizontally on the camera, 230 above its center.
		titleButton = new pw.mirivia.ui.ShadowLabel(hdr, FontStyle.MENU, 40,
				Color.WHITE, TextureAsset.WINDOW1.getRegion(), camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2, camera.position.y + 230);

		// y is the title's y minus 460 and the height is 460, so the window's top edge meets the
		// title's bottom edge.
		windowBackground = new pw.mirivia.ui.TextureActor(TextureAsset.WINDOW2.getRegion(), camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2, titleButton.getY() - 250 - 210);
		windowBackground.setHeight(460);

		// Added as a child of the window at y equal to minus its own height, so it hangs directly
		// below the window.
		footerBackground = new pw.mirivia.ui.TextureActor(TextureAsset.WINDOW3.getRegion(), 0, -TextureAsset.WINDOW3.getRegion().getRegionHeight());

		// Black-tinted glow that reaches 100 past each viewport edge and covers the screen behind
		// the window.
		backdrop = new pw.mirivia.ui.TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
		backdrop.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		backdrop.setColor(Color.BLACK);
		
		top1Image = new pw.mirivia.ui.TextureActor(TextureAsset.DQ_TOP1.getRegion(), 0, 0);
		top10Image = new pw.mirivia.ui.TextureActor(TextureAsset.DQ_TOP10.getRegion(), 0, 0);
		expImage = new pw.mirivia.ui.TextureActor(TextureAsset.DQ_EXP.getRegion(), 0, 0);

		top1Image.setSize(180, 180);
		top10Image.setSize(180, 180);
		expImage.setSize(180, 180);

		// Three 180-wide images in a row at x 23, 213 and 403, which is 190 apart. Each top sits 7
		// below the window top: 460 - 187 = 273.
		top1Image.setPosition(23, windowBackground.getHeight() - 187);

		top10Image.setPosition(213, windowBackground.getHeight()
				- 187);
		expImage.setPosition(403, windowBackground.getHeight()
				- 187);

		// Markup is a flag on the shared GAME font data. It is on here so that the [RED] star tags
		// on the first two captions are read as color.
		FontStyle.GAME.getFont().getData().markupEnabled = true;
		
		rank1Label = new pw.mirivia.ui.TextLabel(TextKey.DQ_1.get() + "[RED] *",
				FontStyle.GAME, 20, Color.BLACK);
		rank1Label.setShadowed(false);
		rank1Label.setAlign(Align.center);
		rank1Label.setWidth(170);

		rank2Label = new pw.mirivia.ui.TextLabel(TextKey.DQ_2.get() + "[RED] **", FontStyle.GAME, 20,
				Color.BLACK);
		rank2Label.setShadowed(false);
		rank2Label.setAlign(Align.center);
		rank2Label.setWidth(170);
		
		// Off for the third caption, which carries no tags.
		FontStyle.GAME.getFont().getData().markupEnabled = false;
		
		rank3Label = new pw.mirivia.ui.TextLabel(TextKey.DQ_3.get(), FontStyle.GAME, 20,
				Color.BLACK);
		rank3Label.setShadowed(false);
		rank3Label.setAlign(Align.center);
		rank3Label.setWidth(170);

		// Initial countdown text. act replaces it on every frame.
		String s = PetriGame.getHud().getDqTimer()
				.format(false);
		
		timerLabel = new pw.mirivia.ui.TextLabel(s,
				FontStyle.MENU, 50, Color.GOLDENROD);
		timerLabel.setWidth(windowBackground.getWidth() - 30);
		timerLabel.setAlign(Align.center);

		xTimeLabel = new pw.mirivia.ui.TextLabel(TextKey.DQ_XTIME.get(),
				FontStyle.MENU, 50, Color.RED);
		xTimeLabel.setWidth(windowBackground.getWidth() - 30);
		xTimeLabel.setAlign(Align.center);

		// On for the [RED] and [BLACK] tags that prefix both hints.
		FontStyle.GAME.getFont().getData().markupEnabled = true;
		
		hint1Label = new pw.mirivia.ui.TextLabel("[RED]* [BLACK]" + TextKey.DQ_HINT1.get(),
				FontStyle.GAME, 18, Color.BLACK);
		hint1Label.setAlign(Align.left);
		hint1Label.setX(23);
		hint1Label.setWidth(windowBackground.getWidth() - 50);
		
		hint2Label = new pw.mirivia.ui.TextLabel("[RED]** [BLACK]" + TextKey.DQ_HINT2.get(),
				FontStyle.GAME, 18, Color.BLACK);
		hint2Label.setAlign(Align.left);
		hint2Label.setX(23);
		hint2Label.setWidth(windowBackground.getWidth() - 50);
		
		// The flag on the shared font is still on when this method returns.
		FontStyle.GAME.getFont().getData().markupEnabled = true;

		content = new Table();
		content.top();
		content.left();
		// The table covers the window below the image strip: 460 - 210 = 250 high.
		content.setSize(windowBackground.getWidth(),
				windowBackground.getHeight() - 210);

		// First row, 135 high: the three captions, one under each image column.
		content.row().height(135);
		content.padLeft(23);
		content.add(rank1Label).padRight(23).align(Align.top);
		content.add(rank2Label).padRight(3).align(Align.top);
		content.add(rank3Label).align(Align.top);

		// Each following row spans all three columns.
		content.row().colspan(3).padTop(15);
		content.add(xTimeLabel).align(Align.center);
		
		content.row().colspan(3).padTop(15);
		content.add(timerLabel).align(Align.center);
		
		content.row().padLeft(0).colspan(3).align(Align.left);
		content.add(hint1Label);
		
		content.row().padLeft(0).colspan(3).align(Align.left).padTop(10);
		content.add(hint2Label);

		addActor(backdrop);
		addActor(titleButton);
		addActor(windowBackground);

		windowBackground.addActor(footerBackground);
		windowBackground.addActor(top1Image);
		windowBackground.addActor(top10Image);
		windowBackground.addActor(expImage);
		windowBackground.addActor(content);

		// The table sits at the window's origin and is drawn above the images and the footer.
		content.setPosition(0, 0);
		content.toFront();

		// Listeners

		backdrop.addListener(new DqCloseListener(this));

		// The title, window and footer get empty click handlers. Only the backdrop reacts to a
		// click.
		titleButton.addListener(new DqTitleClickBlocker(this));

		windowBackground.addListener(new DqContentClickBlocker(this));

		footerBackground.addListener(new DqFooterClickBlocker(this));
	}

	@Override
	public void act(float deltaTime) {
		super.act(deltaTime);
		
		// Refresh the countdown
		String s = PetriGame.getHud().getDqTimer().format(false);
		// A formatted timer of exactly "00:00:00" is replaced by the over text, so a finished
		// countdown reads as ended instead of as zeros.
		if (s.equals("00:00:00")) {
			s = TextKey.DQ_OVER.get();
		}
		timerLabel.setText(s);
	}
}
