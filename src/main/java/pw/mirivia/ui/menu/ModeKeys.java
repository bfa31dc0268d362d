/*
 * Defines the int constants ONE and TWO; ExchangeConfirmedAction passes TWO to logSystemMessage.
 */
package pw.mirivia.ui.menu;

final class ModeKeys {
    public static final int ONE = 1;
    public static final int TWO = 2;

    private static final int[] cnt = {ONE, TWO};
    private ModeKeys() {
        // Non-instantiable
    }
}
