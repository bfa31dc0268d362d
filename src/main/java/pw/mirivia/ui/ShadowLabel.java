/*
 * Actor that draws its texture and then a text label over it with an optional drop shadow. The
 * text, font, size, colour and alignment are held in fields and read on every draw, so setters
 * take effect on the next frame. With a texture, the text is centred vertically and truncated to
 * the actor width. Without one, it is drawn at the actor position.
 */
package pw.mirivia.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.Palette;

public class ShadowLabel extends TextureActor {

	protected CharSequence text;
	protected FontStyle font;
	protected float fontSize;
	protected Color color;
	protected boolean shadowVisible;
	private float startX; 
	private int align;

	public ShadowLabel(CharSequence text, FontStyle font, float fontSize, Color color, TextureRegion textureRegion) {
		this(text, font, fontSize, color, textureRegion, 0, 0);
	}

	public ShadowLabel(CharSequence text, FontStyle font, float fontSize, Color color, TextureRegion textureRegion, float x, float y) {
		super(textureRegion, x, y);
		startX = x;
		this.font = font;
		this.fontSize = fontSize;
		this.color = color;
		// Text is centred by default; setAlign changes it.
		align = Align.center;
		shadowVisible = true;
		// updateText calls toString on the text, so the text must not be null.
		updateText(text);
	}

	@Override
	public void draw(Batch batch, float temp) {
		super.draw(batch, temp);
		Color textColor = color;
		Color shadowColor = Palette.SHADE_DARKEST;
		// Copies are made so the shared colour objects are not changed; text alpha becomes
		// DIM_COLOR.a * 2 and shadow alpha DIM_COLOR.a / 4.
		if (dimmed) {
			textColor = color.cpy();
			textColor.a = (DIM_COLOR.a * 2f);
			shadowColor = Palette.SHADE_DARKEST.cpy();
			shadowColor.a = (DIM_COLOR.a / 4f);
		}
		float bias = 0f;
		// Text containing a line break is raised by a quarter of the texture height minus 5.
		if (String.valueOf(text).contains("\n")) {
			bias = (getTexture().getHeight() / 4) - 5;
		}
		if (getTexture() != null) {
			float x = getX();
			float y = getY(Align.center);
			if (shadowVisible) {
				// The shadow offset grows with font size but is at least 3: size 22 gives 1.83, so
				// 3 is used, while size 48 gives 4.
				float shift = Math.max(3f, (fontSize / 12f));
				// The shadow is drawn first, offset right and down, so the main text lands on top
				// of it.
				font.drawTruncatedColored(text, fontSize, shadowColor, x + shift + 0f, y + bias - shift, (int) getWidth(), align);
			}
			font.drawTruncatedColored(text, fontSize, textColor, x + 0f, y + bias, (int) getWidth(), align);
		} else {
			// Without a texture, the actor's own x and y are used with no truncation or bias.
			float x = getX();
			float y = getY();
			if (shadowVisible) {
				float shift = Math.max(3f, (fontSize / 12f));
				font.drawColored(text, fontSize, shadowColor, x + shift, y - shift, align);
			}
			font.drawColored(text, fontSize, textColor, x, y, align);
		}
	}

	public void updateText(CharSequence text) {
		this.text = text;
		// The actor name mirrors the text.
		setName(text.toString());
	}

	public final void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	public final void setAlign(int align) {
		this.align = align;
	}

	public final void disableShadow() {
		// There is no call to turn the shadow back on; it stays off for the actor's lifetime.
		shadowVisible = false;
	}

	public final void setTint(Color color) {
		this.color = color;
	}

	/**
	 * Re-applies the current text, so text-dependent sizing is recomputed after a resize.
	 */
	public final void refreshLayout() {
		updateText(text);
	}

}
