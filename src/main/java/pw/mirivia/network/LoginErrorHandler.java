/*
 * Error listener for a login request. It builds a message from the failure text, clears the
 * session's autoLoginPending flag and logs the message. The credentials and the remember flag are
 * kept so that RetryLoginTask can send them again.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.Tasks;

final class LoginErrorHandler implements ErrorListener
{
	final ServerSession owner;
	final String username;
	final String password;
	final boolean remember;

	LoginErrorHandler(ServerSession owner, String username, String password, boolean remember) {
		this.owner = owner;
		this.username = username;
		this.password = password;
		this.remember = remember;
	}

	@Override
	public final void onError(Throwable e) 
	{
		String message = TextKey.LOGIN_FAILED.get();
		
		if (e.getMessage() != null && e.getMessage().length() > 0) {
			message = message + ": " + e.getMessage();
		}
		
		this.owner.autoLoginPending = false;
		Gdx.app.log("Login error", message);

		// The check runs on the combined message, which includes the exception text. Only a 503
		// status or "Site off-line" posts a retry; other errors are only logged.
		if (message.contains("status: 503") || message.contains("Site off-line")) {
			Gdx.app.log("Login error", "Main server overload, using backup service");
			Tasks.postToRender(new RetryLoginTask(this));
		}
	}
}
