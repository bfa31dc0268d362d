/*
 * Holds shared colour constants built from libGDX packed RGBA8888 integers, one byte each for red,
 * green, blue and alpha.
 */
package pw.mirivia.assets;

import com.badlogic.gdx.graphics.Color;

public final class Palette {
    /**
     * The value 0x55 fills only the alpha byte, giving black with alpha 85/255, about 0.33.
     */
    public static final Color SHADE_DARKEST = new Color(0x55);
    public static final Color SHADE_DEEP = new Color(0x23_A7_EC_FF);
    public static final Color SHADE_DARK = new Color(0x1E_39_57_FF);
    public static final Color SHADE_MID_DARK = new Color(0x3E_75_B2_FF);
    public static final Color SHADE_MID = new Color(0x8E_D6_FF_FF);
    public static final Color SHADE_MID_LIGHT = new Color(0x4D_4D_4E_FF);
    public static final Color SHADE_LIGHT = new Color(0xDD_00_00_FF);
    public static final Color SHADE_PALE = new Color(0xE0_E0_E0_FF);
    public static final Color SHADE_WHITE_TINT = new Color(0x55_55_55_FF);
    public static final Color SHADE_CYAN_TINT = new Color(0x33_CC_33_FF);
    public static final Color SHADE_GREEN_TINT = new Color(0x00_66_FF_FF);
    public static final Color SHADE_RED_TINT = new Color(0xCC_00_FF_FF);
    public static final Color SHADE_YELLOW_TINT = new Color(0xFF_CC_00_FF);
    public static final Color SHADE_PRESSED = new Color(0xAA_AA_AA_FF);
    /**
     * Same grey as SHADE_PRESSED, but with alpha 0x66 (102/255 = 0.4).
     */
    public static final Color SHADE_PRESSED_DIM = new Color(0xAA_AA_AA_66);
}
