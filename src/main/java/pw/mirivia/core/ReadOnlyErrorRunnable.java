/*
 * Shows a warning alert that names a data file, says it is read-only and must be deleted by hand,
 * and says where the game's files are on Windows.
 */
package pw.mirivia.core;

/**
 * Error message for read-only data file.
 */
final class ReadOnlyErrorRunnable implements Runnable
{
	private String fileName;
	private DateUtils dateUtils;

	ReadOnlyErrorRunnable(DateUtils utils, String fName)
	{
		this.dateUtils = utils;
		this.fileName = fName;
	}

	@Override
	public final void run()
	{
		// In libGDX font markup, [RED] switches the text colour and [] restores the previous one.
		PetriGame.getWorld().showAlertDefault("ERROR", "[RED]WARNING!![] \n\n" + fileName
				+ " file is [RED]'read only'[], please [RED]delete[] it [RED]manually[]! \n\nOtherwise [RED]the game might crush[] "
				+ "and you not be able to save your settings. \n\nIn Windows OS game files is located in user directory (C:/"
				+ "Users/ADMIN/mirivia_data/)", "OK");
	}
}
