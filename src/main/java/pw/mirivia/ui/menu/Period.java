package pw.mirivia.ui.menu;

/** Period for which the donators are listed.*/
final class Period {
	
	/**
	 * Values compared with DonatorsDialog.period. Any other value locks neither button and loads
	 * no list.
	 */
	public static final int THIS_MONTH = 1, ALL_TIME = 2;
	
}
