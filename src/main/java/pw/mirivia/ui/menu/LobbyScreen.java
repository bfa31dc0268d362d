/*
 * Builds the lobby overlay announcing that DQ is available: a title bar, a window with three
 * reward images and captions, two hints and a button that moves the connection to the DQ server.
 * The whole tree is built in toFront, which the constructor calls, using the gameplay camera for
 * placement. Pressing the button runs GameMenuScreen. The backdrop, title, window and footer each
 * get their own click listener, and each listener takes this screen.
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

public final class LobbyScreen extends Group {
	/**
	 * Gameplay camera, read once at construction. It positions the title and window and sizes the
	 * backdrop on each rebuild.
	 */
	private OrthographicCamera camera = PetriGame.getGameplay().getCamera();

	private pw.mirivia.ui.ShadowLabel titleButton;
	private pw.mirivia.ui.TextureActor windowBackground;
	private pw.mirivia.ui.TextureActor footerBackground;
	private pw.mirivia.ui.TextureActor backdrop;
	private Table content;
	private pw.mirivia.ui.TextLabel rank1Label;
	private pw.mirivia.ui.TextLabel rank2Label;
	private pw.mirivia.ui.TextLabel rank3Label;
	private pw.mirivia.ui.TextLabel hint1Label;
	private pw.mirivia.ui.TextLabel hint2Label;
	private pw.mirivia.ui.TextureActor top1Image;
	private pw.mirivia.ui.TextureActor top10Image;
	private pw.mirivia.ui.TextureActor expImage;
	private pw.mirivia.ui.ShadowLabel goToButton;

	private int paddingLeft;
	private int paddingRight;
	private int paddingTop;
	private int paddingBottom;
	private int spacingX;
	private int spacingY;
	private int cellGap;
	private float rowSpacing;

	public LobbyScreen() {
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
		// Drops the children of any earlier build before the tree is made again.
		clear();

		String hdr = TextKey.DQ_AVAIL.get();

		// Centered horizontally on the camera, 205 above its center.
		titleButton = new pw.mirivia.ui.ShadowLabel(hdr, FontStyle.MENU, 40,
				Color.WHITE, TextureAsset.WINDOW1.getRegion(), camera.position.x - TextureAsset.WINDOW1.getRegion().getRegionWidth() / 2, camera.position.y + 205);

		// y is the title's y minus 410 and the height is 410, so the window's top meets the
		// title's bottom.
		windowBackground = new pw.mirivia.ui.TextureActor(TextureAsset.WINDOW2.getRegion(), camera.position.x - TextureAsset.WINDOW2.getRegion().getRegionWidth() / 2, titleButton.getY() - 200 - 210);
		windowBackground.setHeight(410);

		// A child of the window at minus its own height, so it sits directly below the window.
		footerBackground = new pw.mirivia.ui.TextureActor(TextureAsset.WINDOW3.getRegion(), 0, -TextureAsset.WINDOW3.getRegion().getRegionHeight());

		// Black-tinted glow that reaches 100 past each viewport edge, behind the window.
		backdrop = new pw.mirivia.ui.TextureActor(TextureAsset.GLOW.getRegion(), -100, -100);
		backdrop.setSize(camera.viewportWidth + 200, camera.viewportHeight + 200);
		backdrop.setColor(Color.BLACK);
		
		top1Image = new pw.mirivia.ui.TextureActor(TextureAsset.DQ_TOP1.getRegion(), 0, 0);
		top10Image = new pw.mirivia.ui.TextureActor(TextureAsset.DQ_TOP10.getRegion(), 0, 0);
		expImage = new pw.mirivia.ui.TextureActor(TextureAsset.DQ_EXP.getRegion(), 0, 0);

		top1Image.setSize(180, 180);
		top10Image.setSize(180, 180);
		expImage.setSize(180, 180);

		// Images at x 23, 213 and 403, each top 7 below the window top: 410 - 187 = 223.
		top1Image.setPosition(23, windowBackground.getHeight() - 187);

		top10Image.setPosition(213, windowBackground.getHeight()
				- 187);
		expImage.setPosition(403, windowBackground.getHeight()
				- 187);

		// On so that the [RED] star tags on the first two captions become color.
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
		
		// Off for the third caption, which has no tags.
		FontStyle.GAME.getFont().getData().markupEnabled = false;
		
		rank3Label = new pw.mirivia.ui.TextLabel(TextKey.DQ_3.get(), FontStyle.GAME, 20,
				Color.BLACK);
		rank3Label.setShadowed(false);
		rank3Label.setAlign(Align.center);
		rank3Label.setWidth(170);

		// The hint texts carry color tags, so markup is switched back on for them.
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

		// Off again before the button label, which carries no tags.
		FontStyle.GAME.getFont().getData().markupEnabled = false;
		
		// No position is given, because the table places this button.
		goToButton = new pw.mirivia.ui.ShadowLabel(TextKey.DQ_GOTODQ.get(), FontStyle.MENU, 40,
				Color.WHITE, TextureAsset.DARK_GREEN_BUTTON.getRegion());

		// Listeners
		
		goToButton.addPressAction(new GameMenuScreen(this));

		content = new Table();
		content.top();
		content.left();
		// The table covers the window below the images: 410 - 210 = 200 high.
		content.setSize(windowBackground.getWidth(),
				windowBackground.getHeight() - 210);

		// First row, 135 high: the three captions, top-aligned under their images.
		content.row().height(135);
		content.padLeft(23);
		content.add(rank1Label).padRight(33).align(Align.top);
		content.add(rank2Label).padRight(23).align(Align.top);
		content.add(rank3Label).align(Align.top);

		content.row().colspan(3);
		// The cell width is pinned to the label's set width, the window width minus 50, for both
		// hints.
		content.add(hint1Label).width(hint1Label.getWidth()).align(Align.left);
		content.row().colspan(3).padTop(10);
		content.add(hint2Label).width(hint2Label.getWidth()).align(Align.left);

		// The last row holds the go-to button, 15 below the hints.
		content.row().colspan(3).padTop(15);
		
		content.add(goToButton);

		addActor(backdrop);
		addActor(titleButton);
		addActor(windowBackground);

		windowBackground.addActor(footerBackground);
		windowBackground.addActor(top1Image);
		windowBackground.addActor(top10Image);
		windowBackground.addActor(expImage);
		windowBackground.addActor(content);

		// The table sits at the window origin and is drawn above the images and the footer.
		content.setPosition(0, 0);
		content.toFront();

		// Listeners

		backdrop.addListener(new ClickHideGameListener(this));

		titleButton.addListener(new NoOpClickListener(this));

		windowBackground.addListener(new NoOpClickListenerB(this));

		footerBackground.addListener(new NoOpClickListenerC(this));
	}
}
