/*
 * Moves into gameplay: it closes the active screen, builds a GameScreen for the server and
 * spectator flag, stores it as the active screen, shows it, leaves menu mode and hides the
 * StarField overlay.
 */
package pw.mirivia.core;

import pw.mirivia.assets.FontStyle;
import pw.mirivia.config.GameServer;
import pw.mirivia.screen.GameScreen;
import pw.mirivia.chat.StarField;

/**
 * Screen transition to start playing.
 */
final class StartGameRunnable implements Runnable
{
	private GameServer server;
	private boolean spectator;
	private ScreenManager screenManager;

	StartGameRunnable(ScreenManager screenMgr, GameServer gameServer, boolean isSpectator)
	{
		this.screenManager = screenMgr;
		this.server = gameServer;
		this.spectator = isSpectator;
	}

	@Override
	public final void run()
	{
		// The returned font is not kept; the call runs only for what getFont does before the
		// screen is built.
		FontStyle.BLOB.getFont();
		screenManager.closeActive();
		screenManager.activeScreen = new GameScreen(server, spectator);
		screenManager.setScreen(screenManager.activeScreen);
		screenManager.setMenuMode(false);
		StarField.getInstance().setVisible(false);
	}
}
