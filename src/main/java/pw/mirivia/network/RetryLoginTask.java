/*
 * Render-thread task that repeats a failed login through fetchPlayerList, using the credentials
 * and remember flag kept by LoginErrorHandler.
 */
package pw.mirivia.network;

final class RetryLoginTask implements Runnable
{
	private LoginErrorHandler owner;
	
	RetryLoginTask(LoginErrorHandler owner) 
	{
		this.owner = owner;
	}
	
	@Override
	public final void run() 
	{
		this.owner.owner.fetchPlayerList(
			this.owner.username, 
			this.owner.password,
			this.owner.remember);
	}
}
