/*
 * An enum of four font presets, each of which builds its BitmapFont with FreeType on the first
 * getFont call and keeps it for later calls. The draw helpers turn a target pixel height into a
 * scale factor relative to the preset's base size, draw onto the gameplay batch, and then reset
 * the scale to 1. A colour set through any helper stays on the cached font until it is changed
 * again. Calling dispose or switching fonts frees the cached font, so the next getFont call builds
 * it again.
 */
package pw.mirivia.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;

import pw.mirivia.core.PetriGame;

public enum FontStyle implements Disposable {
    MENU("movavi.otf", 32, false),
    MENU_ROUNDED("movavi.otf", 48, true),
    GAME("arial.otf", 32, false),
    BLOB("arial.otf", 70, true);

    /**
     * Not final, because useMovaviFont and useArialFont rewrite it for MENU and MENU_ROUNDED, and
     * enum constants are shared app-wide.
     */
    private String fontFile;
    /**
     * The base pixel height that setScale divides by. It becomes 30 when the prebuilt fallback
     * font is loaded.
     */
    private int size;
    private BitmapFont font;
    /**
     * Kept alive while the font is incremental, since incremental fonts render glyphs on demand
     * through the generator. Otherwise it is disposed right after generation.
     */
    private FreeTypeFontGenerator generator;
    private boolean outlined;

    FontStyle(String fontFile, int size, boolean outlined) {
        this.fontFile = fontFile;
        this.size = size;
        this.outlined = outlined;
    }

    public int getSize() {
        return size;
    }

    public BitmapFont getFont() {
        if (this.font == null) {
            final FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
            try {
                // If the configured file cannot be opened, movavi.otf is used instead.
                this.generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/" + this.fontFile));
            } catch (Exception ex) {
                Gdx.app.error("Font", "loading failed", ex);
                this.generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/movavi.otf"));
            }
            parameter.size = this.size;
            parameter.borderStraight = false;
            parameter.hinting = FreeTypeFontGenerator.Hinting.Medium;
            parameter.incremental = true;
            parameter.gamma = 3;
            // Adds the Cyrillic letters and '›' to the default character set. '›' must be present
            // because it becomes the missing-glyph substitute below.
            parameter.characters += "абвгдеёжзийклмнопрстуфхцчшщъыьэюяАБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ›";
            if (outlined) {
                // Only outlined presets may use mipmaps, and only if the settings allow them.
                parameter.genMipMaps = PetriGame.getSettings().useMipMaps();
                parameter.borderColor = Color.BLACK;
                parameter.borderWidth = 1;
                parameter.borderGamma = 3;
            } else {
                parameter.genMipMaps = false;
            }
            if (parameter.genMipMaps) {
                parameter.minFilter = Texture.TextureFilter.MipMapLinearLinear;
                parameter.magFilter = Texture.TextureFilter.Linear;
            } else {
                parameter.minFilter = Texture.TextureFilter.Linear;
                parameter.magFilter = Texture.TextureFilter.Linear;
            }
            try {
                this.font = this.generator.generateFont(parameter);
            } catch (Exception ex) {
                Gdx.app.error("Font", "loading failed", ex);
                // The prebuilt font is 30px, so size is set to match and keep setScale ratios
                // right. Clearing the parameter flags makes the code below choose plain linear
                // filtering and dispose the generator.
                this.font = new BitmapFont(Gdx.files.internal("fonts/movavi-30.fnt"));
                this.size = 30;
                PetriGame.getSettings().setMipMapsEnabled(false);
                parameter.genMipMaps = false;
                parameter.incremental = false;
            }
            this.font.setColor(Color.WHITE);
            // Characters the font lacks are drawn with the '›' glyph.
            this.font.getData().missingGlyph = this.font.getData().getGlyph('›');
            this.font.setUseIntegerPositions(false);
            // Filters are set on every page texture directly so that the fallback font, which
            // ignored the parameter, gets them too.
            if (parameter.genMipMaps) {
                for (int i = 0; i < font.getRegions().size; ++i)
                    this.font.getRegions().get(i).getTexture().setFilter(Texture.TextureFilter.MipMapLinearLinear, Texture.TextureFilter.Linear);
            } else {
                for (int i = 0; i < font.getRegions().size; ++i)
                    this.font.getRegions().get(i).getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            }
            if (!parameter.incremental) {
                this.generator.dispose();
                this.generator = null;
            }
        }
        return font;
    }

    public void setColor(Color color) {
        this.getFont().setColor(color);
    }

    public void setScale(float scale) {
        // The scale argument is a target pixel height; for example, 48 on GAME (size 32) gives a
        // factor of 1.5.
        this.getFont().getData().setScale(scale/size);
    }

    public GlyphLayout draw(CharSequence text, float scale, float x, float y, int align) {
        // Draws with no wrapping. Any exception is logged and null is returned. Scale is reset to
        // 1 afterwards, but colour is not.
        try {
            // centered text is shifted by a third of its size
            if (align == Align.center) y += (scale / 3);
            setScale(scale);
            GlyphLayout l = this.getFont().draw(PetriGame.getGameplay().getBatch(), text, x, y, 0, align, false);
            this.getFont().getData().setScale(1);
            return l;
        } catch (Exception ex) {
            Gdx.app.error("draw", String.valueOf(text), ex);
            return null;
        }
    }

    /**
     * Uses a fixed 26px height at x = 0, centred and wrapped inside width.
     */
    private GlyphLayout drawRotated(CharSequence text, float y, float width) {
        try {
            float x = 0;
            // a third of the fixed 26px size
            y += 8.666667f;
            setScale(26f);
            GlyphLayout l = this.getFont().draw(PetriGame.getGameplay().getBatch(), text, x, y, width, Align.center, true);
            this.getFont().getData().setScale(1);
            return l;
        } catch (Exception ex) {
            Gdx.app.error("draw", String.valueOf(text), ex);
            return null;
        }
    }

    public GlyphLayout drawColored(CharSequence text, float scale, Color color, float x, float y, int align) {
        this.setColor(color);
        return draw(text, scale, x, y, align);
    }

    public GlyphLayout drawRotatedColored(CharSequence text, Color color, float y, float width) {
        this.setColor(color);
        return drawRotated(text, y, width);
    }

    /**
     * Always passes Align.left, whatever the caller wants.
     */
    public GlyphLayout drawColoredAligned(CharSequence text, float scale, Color color, float x, float y) {
        this.setColor(color);
        return draw(text, scale, x, y, Align.left);
    }

    public GlyphLayout drawTruncated(CharSequence text, float scale, float x, float y, int width, int align) {
        try {
            // Unlike draw, the third-of-height shift is applied for every alignment.
            y += (scale / 3);
            setScale(scale);
            // An empty truncate string cuts text that exceeds width without appending any glyphs.
            GlyphLayout l = this.getFont().draw(PetriGame.getGameplay().getBatch(), text, x, y, 0, text.length(), width, align, true, "");
            this.getFont().getData().setScale(1);
            return l;
        } catch (Exception ex) {
            Gdx.app.error("drawTruncate", String.valueOf(text), ex);
            return null;
        }
    }

    public GlyphLayout drawTruncatedColored(CharSequence text, float scale, Color color, float x, float y, int width, int align) {
        this.setColor(color);
        return drawTruncated(text, scale, x, y, width, align);
    }

    public GlyphLayout drawMultiLine(CharSequence text, float scale, float x, float y, float width, int align) {
        try {
            if (align == Align.center) y += (scale / 3);
            setScale(scale);
            // A null truncate string lets the text wrap onto further lines within width instead of
            // being cut.
            GlyphLayout l = this.getFont().draw(PetriGame.getGameplay().getBatch(), text, x, y, 0, text.length(), width, align, true, null);
            this.getFont().getData().setScale(1);
            return l;
        } catch (Exception ex) {
            Gdx.app.error("drawMultiLine", String.valueOf(text), ex);
            return null;
        }
    }

    public GlyphLayout drawMultiLineColored(CharSequence text, float scale, Color color, float x, float y, float width, int align) {
        setColor(color);
        return drawMultiLine(text, scale, x, y, width, align);
    }

    @Override
    public void dispose() {
        // The null checks make repeated calls harmless, and the next getFont call rebuilds the
        // font.
        if (this.font != null)
        {
            this.font.dispose();
            this.font = null;
        }
        if (this.generator != null)
        {
            this.generator.dispose();
            this.generator = null;
        }
    }

    public static void disposeAll() {
        for(FontStyle fontStyle: values()) {
            fontStyle.dispose();
        }
    }

    public static void useMovaviFont() {
        // Returns early if both menu presets already use this file. Otherwise each is disposed so
        // its next getFont call generates from the new file; GAME and BLOB are left untouched.
        if (FontStyle.MENU.fontFile.equals("movavi.otf") && FontStyle.MENU_ROUNDED.fontFile.equals("movavi.otf")) return;
        FontStyle.MENU.dispose();
        FontStyle.MENU.fontFile = "movavi.otf";
        FontStyle.MENU_ROUNDED.dispose();
        FontStyle.MENU_ROUNDED.fontFile = "movavi.otf";
    }

    public static void useArialFont() {
        // Same as useMovaviFont, but switches the menu presets to arial.otf.
        if (FontStyle.MENU.fontFile.equals("arial.otf") && FontStyle.MENU_ROUNDED.fontFile.equals("arial.otf")) return;
        FontStyle.MENU.dispose();
        FontStyle.MENU.fontFile = "arial.otf";
        FontStyle.MENU_ROUNDED.dispose();
        FontStyle.MENU_ROUNDED.fontFile = "arial.otf";
    }
}
