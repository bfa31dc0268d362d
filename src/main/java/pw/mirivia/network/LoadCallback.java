/*
 * Completion listener that clears the session's listRequest field once that request has finished.
 */
package pw.mirivia.network;

final class LoadCallback implements CompletionListener
{
	private ServerSession owner;

	LoadCallback(ServerSession owner)
	{
		this.owner = owner;
	}

	@Override
	public final void onFinished()
	{
		this.owner.listRequest = null;
	}
}
