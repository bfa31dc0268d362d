/*
 * Int codes for two display modes, FIRST and SECOND.
 */
package pw.mirivia.ui.menu;

final class DisplayMode {

    public static final int FIRST = 1;
    public static final int SECOND = 2;
    
}
