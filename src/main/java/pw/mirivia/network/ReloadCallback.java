/*
 * Completion listener that clears the session's nextLevelRequest field once that request has
 * finished.
 */
package pw.mirivia.network;

final class ReloadCallback implements CompletionListener
{
	private ServerSession owner;

	ReloadCallback(ServerSession owner)
	{
		this.owner = owner;
	}


	@Override
	public final void onFinished()
	{
		this.owner.nextLevelRequest = null;
	}
}
