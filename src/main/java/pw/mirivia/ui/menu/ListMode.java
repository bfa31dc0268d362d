package pw.mirivia.ui.menu;

/**
 * Which list of the donators data is shown.
 */
final class ListMode {

	/**
	 * Values compared with DonatorsDialog.mode. Any other value adds no rows once data has loaded.
	 */
	public static final int FULL = 1, SUMMARY = 2;
	
}
