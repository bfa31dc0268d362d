/*
 * Switches the screen manager to a RoomScreen for the stored server, resets PlayerCell's sync
 * flag, and shows or hides the StarField overlay to match the overlay-icon setting.
 */
package pw.mirivia.core;

import pw.mirivia.config.GameServer;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.screen.RoomScreen;
import pw.mirivia.chat.StarField;

/**
 * Switches to the screen for the given server.
 */
final class ReloadGameRunnable implements Runnable
{
	private GameServer server;
	private ScreenManager screenManager;

	ReloadGameRunnable(ScreenManager screenMgr, GameServer gameServer)
	{
		this.screenManager = screenMgr;
		this.server = gameServer;
	}

	@Override
	public final void run()
	{
		screenManager.setScreen(new RoomScreen(server));
		PlayerCell.resetSyncFlag();
		StarField.getInstance().setVisible(PetriGame.getSettings().isOverlayIconShown());
	}
}
