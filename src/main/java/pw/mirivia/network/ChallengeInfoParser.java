/*
 * Parses the challenge (tower) response into the owning ServerSession. It replaces the session's
 * status, level list and reward list with fresh objects, then fills them from the "tower",
 * "towerlevelinfo" and "towerrewardinfo" sections when they are present. A status that is present
 * is checked first through checkStatus, and a rejection stops parsing with false. The plain and
 * PvP balances are also copied into the session, and the PvP balance triggers a UI rebuild.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.ChallengeLevel;
import pw.mirivia.skins.ChallengeStatus;
import pw.mirivia.skins.ChallengeText;

final class ChallengeInfoParser implements ResponseListener
{
	private ServerSession owner;

	ChallengeInfoParser(ServerSession owner)
	{
		this.owner = owner;
	}

	@Override
	public final boolean onResponse(String responseText)
	{
		Json json = new Json();
		@SuppressWarnings("unchecked")
		HashMap<String, Object> response = (HashMap)json.fromJson(HashMap.class, responseText);

		// The reset happens before the status check, so a rejected response leaves the session
		// with empty challenge data rather than the previous data.
		this.owner.towerInfo = new ChallengeStatus();
		this.owner.towerLevels = new Array<ChallengeLevel>();
		this.owner.towerRewards = new Array<ChallengeText>();

		// A missing status counts as success; only a status that is present is validated.
		String responseStatus = (String)response.get("status");
		if (responseStatus != null)
		{
			String responseDescription = (String)response.get("descr");
			if (!this.owner.checkStatus(responseStatus, responseDescription)) {
				return false;
			}
		}

		if (response.containsKey("tower"))
		{
			JsonValue tower = (JsonValue)response.get("tower");
			// These getters take no defaults, so libGDX throws if any of these keys is missing
			// inside "tower".
			this.owner.towerInfo.setLevel(tower.getInt("level"));
			this.owner.towerInfo.setPhase(tower.getInt("phase"));
			this.owner.towerInfo.setLastTimePlayed(tower.getFloat("lastplaytime"));
			

			Gdx.app.debug("loginUser", tower.toString());
			Gdx.app.log("Challenge", this.owner.towerInfo.toString());
		}

		if (response.containsKey("towerlevelinfo"))
		{
			@SuppressWarnings("unchecked")
			Array<JsonValue> towerlevelinfo = (Array)response.get("towerlevelinfo");
			// Each entry becomes one ChallengeLevel, appended in response order; the "value" key
			// supplies its id.
			for (JsonValue tower : towerlevelinfo)
			{
				int level = tower.getInt("level");
				int phase = tower.getInt("phase");
				int id = tower.getInt("value");
				String name = tower.getString("title");
				String desc = tower.getString("info");
				String descRu = tower.getString("info_ru");
				String parameter = tower.getString("parameter");
				String server = tower.getString("server");

				ChallengeLevel challengeLvl = new ChallengeLevel(level, phase, name, desc, descRu, parameter, id, server);
				this.owner.towerLevels.add(challengeLvl);
			}
		}


		if (response.containsKey("balance")) {
			this.owner.balance = String.valueOf(response.get("balance"));
		}

		if (response.containsKey("balance_pvp"))
		{
			String balance_pvp = String.valueOf(response.get("balance_pvp"));
			if (balance_pvp != null)
			{
				// The PvP balance may arrive as a decimal string, so it is parsed as a float and
				// truncated. For example, "12.0" becomes 12 and "12.9" also becomes 12.
				PetriGame.getAssets().getSession().setPvpBalance((int)Float.parseFloat(balance_pvp));
				// Rebuilds the current screen's UI so that the new PvP balance is shown.
				PetriGame.getHud().getCurrentScreen().initUi();
			}
		}

		if (response.containsKey("towerrewardinfo"))
		{
			@SuppressWarnings("unchecked")
			Array<JsonValue> towerrewardinfo = (Array)response.get("towerrewardinfo");
			for (JsonValue tower : towerrewardinfo)
			{
				// Rewards are keyed by level, and the constructor takes the reward texts before
				// the info texts.
				int id = tower.getInt("level");
				String name = tower.getString("info");
				String nameRu = tower.getString("info_ru");
				String description = tower.getString("reward");
				String descriptionRu = tower.getString("reward_ru");

				ChallengeText challengeText = new ChallengeText(id, description, descriptionRu, name, nameRu);
				this.owner.towerRewards.add(challengeText);
			}
		}

		// Any response that passes the status check returns true, whichever sections it carries.
		return true;
	}
}
