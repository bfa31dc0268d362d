/*
 * Handles the registration response. Once checkStatus accepts it, the returned id and the password
 * given at registration are saved to settings. The id and the "mpass" value are copied to the
 * clipboard and shown in a dialog whose callback leads to the free-stickers dialog, and the
 * account list is fetched at once.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class RegisterResponseHandler implements ResponseListener 
{
	private ServerSession owner;
	private String password;

	RegisterResponseHandler(ServerSession owner, String password)
	{
		this.owner = owner;
		this.password = password;
	}

	@Override
	public final boolean onResponse(String json)
	{
		Json parser = new Json();
		@SuppressWarnings("unchecked")
		HashMap<String, Object> response = (HashMap)parser.fromJson(HashMap.class, json);

		String status = String.valueOf(response.get("status"));
		String descr = (String)response.get("descr");

		boolean statusOk = this.owner.checkStatus(status, descr);
		if (statusOk)
		{
			String username = "";
			String mpass = "";

			if (response.containsKey("id")) {
				username = String.valueOf(response.get("id"));
			}
			if (response.containsKey("mpass")) {
				mpass = String.valueOf(response.get("mpass"));
			}

			Gdx.app.log("registerUser", new StringBuilder().append("ok").append(" (id=").append(username).append(")").toString());

			PetriGame.getSettings().setUserId(username);
			// The saved password is the one passed in at construction, not the mpass value from
			// the response.
			PetriGame.getSettings().setPassword(this.password);


			PetriGame.getWorld().hideProgress();

			// The clipboard text carries the same ID and password lines that the dialog below
			// shows.
			Gdx.app.getClipboard().setContents("ID: " + username + "\n" + 
				TextKey.PASSWORD_BUFER.get() + ": " + mpass);

			PetriGame.getWorld().showDialog(TextKey.REGISTRATION_SUCCESSFUL.get() + 
				".\n\nID: " + username + "\n" + 
				TextKey.PASSWORD_BUFER.get() + ": " +  
				mpass, new ShowFreeStickersTask(this));

			// Called right after showDialog, so the fetch does not wait for the dialog's callback.
			this.owner.fetchAccountList(username, this.password, true);
		}
		else {
			// A rejected response is logged in full and returns false.
			Gdx.app.error("registerUser", json);
		}
		return statusOk;
	}
}
