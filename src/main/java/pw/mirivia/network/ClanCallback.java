/*
 * Completion listener that clears the session's towerDataRequest field when that request finishes.
 */
package pw.mirivia.network;

final class ClanCallback implements CompletionListener
{
	private ServerSession owner;

	ClanCallback(ServerSession owner)
	{
		this.owner = owner;
	}


	@Override
	public final void onFinished()
	{
		this.owner.towerDataRequest = null;
	}
}
