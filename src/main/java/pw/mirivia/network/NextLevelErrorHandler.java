/*
 * Error listener for the next-level request. It appends the exception's message, when that message
 * is non-empty, to the next-level failure text.
 */
package pw.mirivia.network;

import pw.mirivia.assets.TextKey;

final class NextLevelErrorHandler implements ErrorListener
{
	private ServerSession owner;

	NextLevelErrorHandler(ServerSession owner)
	{
		this.owner = owner;
	}


	@Override
	public final void onError(Throwable e)
	{
		String message = TextKey.NEXTLEVEL_FAILED.get();
		if (e.getMessage() != null && e.getMessage().length() > 0)
		{
			message += ": " + e.getMessage();
		}
	}
}
