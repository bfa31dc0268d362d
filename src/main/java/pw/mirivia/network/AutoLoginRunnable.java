/*
 * Starts a saved-credential login: depending on a setting it sends either the player-list or the
 * account-list request with the stored id, password and priority true, then flags auto-login as
 * pending.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class AutoLoginRunnable implements Runnable
{
	private ServerSession session;

	AutoLoginRunnable(ServerSession response)
	{
		this.session = response;
	}

	@Override
	public final void run()
	{
		if (PetriGame.getSettings().useMordaLogin())
		{
			session.fetchPlayerList(PetriGame.getSettings().getUserId(), PetriGame.getSettings().getPassword(), true);
		}
		else
		{
			session.fetchAccountList(PetriGame.getSettings().getUserId(), PetriGame.getSettings().getPassword(), true);
		}
		session.autoLoginPending = true;
	}
}
