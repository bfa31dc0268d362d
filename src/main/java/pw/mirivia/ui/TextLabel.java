/*
 * Text is drawn through a FontStyle shared with other labels, so each draw and measurement sets
 * markup or scale on it and resets it afterwards. updateLayout recomputes the height on font size,
 * width, alignment or color changes, but not on setText. A label whose text changes therefore
 * keeps its earlier height until one of those runs.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;

/**
 General-purpose text display element with configurable alignment, color, font, and optional drop shadow.
 Automatically manages height to accommodate multi-line text within its width constraint.
 */
public final class TextLabel extends Actor {
	/**
	 * Stored by reference, so a mutable CharSequence such as ChatPanel's StringBuilder changes
	 * what is drawn without setText.
	 */
	private CharSequence text;
	private FontStyle font;
	private float fontSize;
	private Color color;
	private int align;
	private boolean shadowed, topAnchored, markup;

	public TextLabel(CharSequence text, FontStyle font, float fontSize, Color color) {
		this(text, font, fontSize, color, 0, 0);
	}

	public TextLabel(CharSequence text, FontStyle font, float fontSize, Color color, float x, float y) {
		this.text = text;
		this.font = font;
		this.fontSize = fontSize;
		this.color = color;
		this.align = Align.left;
		this.shadowed = false;
		this.topAnchored = false;
		this.markup = true;
		setPosition(x, y);
		updateLayout();
	}

	@Override
	public final void act(float delta) {
	}

	@Override
	public final void draw(Batch batch, float alpha) {
		// apply this label's markup setting, the font is shared
		font.getFont().getData().markupEnabled = markup;
		// The shadow is drawn first, 5 px right and down, so the main text covers it.
		if(shadowed) {
			if (topAnchored) {
				font.drawTruncatedColored(
						text,
						fontSize,
						Palette.SHADE_DARKEST,
						getX() + 5,
						getY() - 5,
						(int) getWidth(),
						align
				);
			} else {
				font.drawMultiLineColored(
						text,
						fontSize,
						Palette.SHADE_DARKEST,
						getX() + 5,
						getY(Align.top) - 5,
						getWidth(),
						align
				);
			}
		}
		// Top-anchored labels use the truncated draw call at the actor's y with an integer width;
		// the others use the multi-line call starting from the top edge.
		if (topAnchored) {
			font.drawTruncatedColored(
					text,
					fontSize,
					color,
					getX(),
					getY(),
					(int)getWidth(),
					align
			);
		} else {
			font.drawMultiLineColored(
					text,
					fontSize,
					color,
					getX(),
					getY(Align.top),
					getWidth(),
					align
			);
		}
		// reset markup back to disabled for other users of the shared font
		font.getFont().getData().markupEnabled = false;
	}

	public final void setAlign(int align) {
		this.align = align;
		updateLayout();
	}

	public final CharSequence getText() {
		return text;
	}

	public final void setText(CharSequence text) {
		this.text = text;
	}

	public final void setFontSize(float fontSize) {
		this.fontSize = fontSize;
		updateLayout();
	}

	public final void setShadowed(boolean shadowed){
		this.shadowed = shadowed;
	}

	public final void setAutoSize(boolean markup) {
		this.markup = markup;
	}

	public final float getFontSize() {
		return fontSize;
	}

	public final void setTextColor(Color color) {
		this.color = color;
		updateLayout();
	}

	@Override
	public final void setWidth(float width) {
		super.setWidth(width);
		updateLayout();
	}

	public final void enableTopAnchor() {
		this.topAnchored = true;
	}

	public final void updateLayout() {
		// Scaling by fontSize over the font's base size (24 on a 32 font gives 0.75) measures at
		// the label's size. Wrapping uses the width minus 10 and is off when the width is 0. The
		// scale is set back to 1 afterwards, whatever it was before.
		font.getFont().getData().setScale(fontSize / font.getSize());
		setHeight(new GlyphLayout(font.getFont(), text, color, getWidth() - 10, align, getWidth() > 0).height);
		font.getFont().getData().setScale(1);
	}

	public final float measureWidth() {
		font.getFont().getData().setScale(fontSize / font.getSize());
		// An unbounded wrap width yields the natural unwrapped width, which ChatPanel uses to
		// place its cursor.
		GlyphLayout GLayout = new GlyphLayout(font.getFont(), text, color, Float.MAX_VALUE, align, getWidth() > 0);
		font.getFont().getData().setScale(1);
		return GLayout.width;
	}
}
