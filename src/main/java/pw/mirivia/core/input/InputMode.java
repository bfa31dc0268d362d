/*
 * Integer mode constants; AimController drops the active pointer on any mode except IDLE.
 */
package pw.mirivia.core.input;

public final class InputMode {
	public static final int IDLE = 0x01;
	public static final int ACTIVE = 0x03;
}
