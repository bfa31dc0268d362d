/*
 * Defines the two pointer states as distinct bit values 1 and 2, leaving zero as the value
 * TouchPointer.setState rejects.
 */
package pw.mirivia.core.input;

final class TouchState
{
	public static final int RELEASED = 1;
	public static final int PRESSED = 1 << 1;
}
