/*
 * Timer task that repeats the login through the owning session's requestTyndaLogin, using the user
 * id and password currently stored in settings.
 */
package pw.mirivia.network;

import java.util.TimerTask;

import pw.mirivia.core.PetriGame;

final class HeartbeatTask extends TimerTask 
{
	private LoginSuccessTask owner;

	HeartbeatTask(LoginSuccessTask owner) 
	{
		this.owner = owner;
	}

	@Override
	public final void run() 
	{
		this.owner.owner.requestTyndaLogin( 
			PetriGame.getSettings().getUserId(), 
			PetriGame.getSettings().getPassword());
	}
}
