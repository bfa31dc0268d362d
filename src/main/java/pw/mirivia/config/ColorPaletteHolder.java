/*
 * Holds the single ColorPalette, built when this class is first initialized.
 */
package pw.mirivia.config;

final class ColorPaletteHolder {
    static final ColorPalette instance = new ColorPalette();
}
