package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

/**
 * Posted to the render thread on the first login. It closes the progress indicator and the login
 * form.
 */
final class RefreshMenuTask implements Runnable
{
	private LoginSuccessTask owner;
	
	RefreshMenuTask(LoginSuccessTask owner) 
	{
		this.owner = owner;
	}
	
	@Override
	public final void run() 
	{
		// The world may not exist yet on the first run, so both calls are skipped then.
		if (PetriGame.getWorld() != null) {
			PetriGame.getWorld().hideProgress();
			PetriGame.getWorld().hideTextPanel();
		}
	}
}
