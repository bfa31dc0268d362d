/*
 * Starts a new asset session, returns the screen manager to its hud screen, and matches StarField
 * visibility to the overlay-icon setting.
 */
package pw.mirivia.core;

import pw.mirivia.chat.StarField;

/**
 * Reloads assets and returns to the stored screen.
 */
final class ResetGameRunnable implements Runnable
{
	private ScreenManager screenManager;

	ResetGameRunnable(ScreenManager screenMgr)
	{
		this.screenManager = screenMgr;
	}

	@Override
	public final void run()
	{
		PetriGame.getAssets().startSession();
		screenManager.setScreen(screenManager.hud);
		StarField.getInstance().setVisible(PetriGame.getSettings().isOverlayIconShown());

		// The check runs after startSession, so it sees the session that call set up, and a
		// logged-in user gets the welcome-back message.
		if (PetriGame.getAssets().getSession().isLoggedIn())
			PetriGame.getAssets().getSession().showWelcomeBack();
	}
}
