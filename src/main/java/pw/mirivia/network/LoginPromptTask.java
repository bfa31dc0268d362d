package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

/**
 * Opens the login form on the render thread when no stored credentials allow an automatic login.
 */
final class LoginPromptTask implements Runnable
{
	private ServerSession session;

	LoginPromptTask(ServerSession session)
	{
		this.session = session;
	}

	@Override
	public final void run()
	{
		// Each run opens the panel again; nothing here checks whether it is already shown.
		PetriGame.getWorld().showTextPanel();
	}
}
