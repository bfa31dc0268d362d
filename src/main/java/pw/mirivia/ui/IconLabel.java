/*
 * Draws a texture with text to its right, swapping in an alternate icon whenever the attached
 * Condition reports active. Width and height come from updateText, and the dimmed flag lowers the
 * alpha of both the tint and the text.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;

public final class IconLabel extends ShadowLabel {

	private TextureRegion iconRegion;
	private Condition iconSource;

	public IconLabel(String text, FontStyle font, float fontSize, Color color, TextureRegion region, TextureRegion iconRegion) {
		super(text, font, fontSize, color, region, 0, 0);
		this.iconRegion = iconRegion;
		disableShadow();
	}

	@Override
	public final void draw(Batch batch, float alpha) {
		if (dimmed) {
			batch.setColor(
					getColor().r,
					getColor().g,
					getColor().b,
					DIM_COLOR.a
			);
		} else {
			batch.setColor(getColor());
		}
		// Either region is drawn at its natural pixel size, not stretched to the actor's bounds.
		if (iconSource != null && iconSource.isActive()) {
			batch.draw(
					iconRegion,
					getX(),
					getY(),
					iconRegion.getRegionWidth(),
					iconRegion.getRegionHeight()
			);
		} else {
			batch.draw(
					region,
					getX(),
					getY(),
					region.getRegionWidth(),
					region.getRegionHeight()
			);
		}
		Color textColor;
		if (shadowVisible) {
			font.drawColoredAligned(
					text,
					fontSize,
					Palette.SHADE_DARKEST,
					getX() + getTexture().getWidth() + 15 + 5,
					getY(Align.center) - 5
			);
		}
		if (dimmed) {
			// The color is copied before its alpha is lowered so the shared Color object stays
			// unchanged.
			textColor = color.cpy();
			textColor.a = DIM_COLOR.a;
		} else {
			textColor = color;
		}
		font.drawColoredAligned(
				text,
				fontSize,
				textColor,
				getX() + getTexture().getWidth() + 15,
				getY(Align.center) + (fontSize / 3)
		);
	}

	@Override
	public final void updateText(CharSequence text) {
		this.text = text;
		font.setScale(fontSize);
		// Width is the text width plus the region width plus a 15 px gap, so 100 px of text with a
		// 40 px region gives 155. Height adds 5 px to the region height.
		setWidth(new GlyphLayout(font.getFont(), text).width + region.getRegionWidth() + 15);
		setHeight(region.getRegionHeight() + 5);
	}

	public final boolean hasActiveIcon() {
		return iconSource != null && iconSource.isActive();
	}

	/**
	 * Replaces any earlier condition; null keeps the default region.
	 */
	public final void addPushListener(Condition source) {
		iconSource = source;
	}
}
