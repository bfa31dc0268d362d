/*
 * Predicate that IconLabel polls on each draw to choose its icon.
 */
package pw.mirivia.ui;

public interface Condition {

	boolean isActive();
}
