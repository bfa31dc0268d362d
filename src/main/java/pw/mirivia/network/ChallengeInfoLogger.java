/*
 * Success listener that writes a single log line saying new challenge info has arrived.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

final class ChallengeInfoLogger implements SuccessListener
{
	private ServerSession owner;

	ChallengeInfoLogger(ServerSession owner)
	{
		this.owner = owner;
	}


	@Override
	public final void onSuccess()
	{
		Gdx.app.log("Challenge", "We have recieved new challenge info");
	}
}
