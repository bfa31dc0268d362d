/*
 * Background panel with a centered, shadowed title and a vertically scrolling table. Subclasses
 * fill getContent and call layoutContent after a size change to refit the title and pane.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;

public class ScrollPanel extends TextureActor {
	private TextLabel title;
	private TextKey titleKey;
	protected ScrollPane scrollPane;
	private Table content;

	public ScrollPanel(TextureRegion bgRegion, TextKey titleKey) {
		super(bgRegion);
		this.titleKey = titleKey;
		title = new TextLabel(titleKey.getText(), FontStyle.MENU, 40, Color.WHITE, getWidth() / 2, getHeight() - 65);
		title.setAlign(Align.center);
		title.setShadowed(true);
		content = new Table();
		content.top();
		content.left();
		content.padTop(5);
		Skin scrollSkin = new Skin();
		scrollSkin.add("vScrollKnob", TextureAsset.KNOB.getRegion());
		ScrollPane.ScrollPaneStyle scrollStyle = new ScrollPane.ScrollPaneStyle();
		scrollStyle.vScrollKnob = scrollSkin.getDrawable("vScrollKnob");
		scrollPane = new ScrollPane(content, scrollStyle);
		// Insets are 20 px left and bottom, 15 px right, and 73 px above for the title, so a
		// 400×500 panel gives a 365×407 pane at (20, 20).
		scrollPane.setBounds(20, 20, getWidth() - 35, getHeight() - 93);
		// Horizontal scrolling is off and vertical is on; an overscroll distance of 0 means no
		// bounce past the ends.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setupOverscroll(0, 30, 200);
		scrollPane.setFadeScrollBars(false);
		if (PetriGame.getSettings().isDesktopMode())
			scrollPane.setupFadeScrollBars(0.5f, 0f);
		addActor(title);
		addActor(scrollPane);
	}

	public void layoutContent() {
		title.setPosition(getWidth() / 2, getHeight() - 65);
		scrollPane.setBounds(20, 20, getWidth() - 35, getHeight() - 93);
	}

	public final Table getContent() {
		return content;
	}

	public final ScrollPane getScrollPane() {
		return scrollPane;
	}
}
