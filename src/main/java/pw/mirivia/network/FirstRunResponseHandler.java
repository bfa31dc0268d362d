/*
 * Handles the first-run check response. It hides the progress indicator, then branches on the
 * status string. On status 201 it stores the returned id and password in settings and continues
 * with fetchAccountList. On any other status it logs the case, opens the master-name prompt and
 * returns false.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.login.AccountDialog;

final class FirstRunResponseHandler implements ResponseListener 
{
  private ServerSession owner;

  FirstRunResponseHandler(ServerSession owner) 
  {
    this.owner = owner;
  }


  @Override
  public final boolean onResponse(String json) 
	{
		PetriGame.getWorld().hideProgress();

		Json parser = new Json();
		@SuppressWarnings("unchecked")
		HashMap<String, Object> response = (HashMap)parser.fromJson(HashMap.class, json);
		String responseStatus = String.valueOf(response.get("status"));
		if (responseStatus == null)
		{
			Gdx.app.error("firstRun", "response: " + json);
			return false;
		}

		// Status 201 is the only success branch. The id and pass values default to empty strings
		// when their keys are absent.
		if (responseStatus.equals("201"))
		{
			String username = "";
			String password = "";

			if (response.containsKey("id")) {
				username = String.valueOf(response.get("id"));
			}

			if (response.containsKey("pass")) {
				password = String.valueOf(response.get("pass"));
			}

			Gdx.app.log("firstRun", new StringBuilder().append("login ok").append(" (id=").append(username).append(")").toString());
			PetriGame.getSettings().setUserId(username);
			PetriGame.getSettings().setPassword(password);
			PetriGame.getWorld().showProgress(TextKey.AUTH.get());

			// Progress is shown again before the account list request, which is sent with the
			// first-run flag set to true.
			this.owner.fetchAccountList(username, password, true);
		} else 
		{
			if (responseStatus.equals("453"))
			{
				Gdx.app.log("firstRun", "new user");
				// Only status 453 resets the screen before the prompt opens.
				PetriGame.getWorld().resetScreen();
			} else if (responseStatus.equals("454"))
			{
				Gdx.app.log("firstRun", "registration problems");
			}
			else
			{
				Gdx.app.error("firstRun", "unknown status, response: " + json);
			}
			// Every status other than 201, known or not, ends at the master-name prompt.
			AccountDialog.openMasterNamePrompt();
			return false;
		}
		return true;
	}
}
