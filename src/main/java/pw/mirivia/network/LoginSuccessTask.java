package pw.mirivia.network;

import com.badlogic.gdx.Gdx;

import java.util.Timer;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

/**
 * Runs when a login request succeeds. It stores the credentials, closes the login form, and starts
 * an hourly heartbeat timer.
 */
final class LoginSuccessTask implements SuccessListener
{
	LoginSuccessTask(ServerSession owner, String userId, String password, boolean firstRun)
	{
		this.owner = owner;
		this.userId = userId;
		this.password = password;
		this.firstRun = firstRun;
	}
	
	final ServerSession owner;
	private String userId;
	private String password;
	private boolean firstRun;
	private static Timer heartbeatTimer;
	
	@Override
	public final void onSuccess()
	{
		// Clearing this first lets a later login start even if a step below throws.
		owner.autoLoginPending = false;
		PetriGame.getSettings().setUserId(userId);
		PetriGame.getSettings().setPassword(password);
		

		// On a repeated login the login form is closed and a message is shown at once. The first run
		// defers closing it to the render thread instead.
		if (!firstRun)
		{
			PetriGame.getWorld().hideTextPanel();
			
			PetriGame.getWorld().showMessage(TextKey.LOGIN_SUCCESSFUL.get());
		}
		
		if (firstRun)
		{
			Tasks.postToRender(new RefreshMenuTask(this));
		}
		
		// The labels do not match the lists: "clans" reports stickerList, "skins" reports
		// clanList, and "stickerSets" reports skinList.
		Gdx.app.log("loginUser", "ok" +
			" (id=" + userId + 
			", clans=" + owner.stickerList.size + 
			", skins=" + owner.clanList.size + 
			", stickerSets=" + owner.skinList.size + ")");

		// renew the session every hour
		if (heartbeatTimer != null)
		{
			heartbeatTimer.cancel();
		}
		heartbeatTimer = new Timer(true);
		heartbeatTimer.scheduleAtFixedRate(
			new HeartbeatTask(this), 
			3600000L, 
			3600000L);
	}
}
