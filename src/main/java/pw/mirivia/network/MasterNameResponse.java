/*
 * Checks the reply to setting a master name. When it is accepted, it reloads the account list with
 * the stored name and second value and posts MasterNameRefresh to the render thread. A rejected
 * status is only logged with the raw JSON.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;

import pw.mirivia.core.Tasks;

final class MasterNameResponse implements ResponseListener {
	private String masterName;
	private String masterDescription;
	private ServerSession owner;

	MasterNameResponse(ServerSession owner, String name, String password) {
		this.owner = owner;
		masterName = name;
		// The password argument is stored here and passed to fetchAccountList as its second
		// argument.
		masterDescription = password;
	}

	@SuppressWarnings("boxing")
	@Override
	public final boolean onResponse(String json) {
		Json jsonHelper = new Json();
		HashMap<String, Object> resp = jsonHelper.fromJson(HashMap.class, json);
		Object objCode = resp.get("code");
		// "code" takes precedence, and "status" is read only when "code" is absent.
		if (objCode == null)
			objCode = resp.get("status");
		// Normalises a numeric status, so 200.0 becomes "200"; when both keys are missing,
		// Float.valueOf("null") throws NumberFormatException.
		String status = String.valueOf(Float.valueOf(String.valueOf(objCode)).intValue());
		String descr = (String) resp.get("descr");
		if (owner.checkStatus(status, descr)) {
			owner.fetchAccountList(masterName, masterDescription, true);

			Tasks.postToRender(new MasterNameRefresh(this));
		} else {
			Gdx.app.error("setMastername", json);
		}
		// Returns true for accepted and rejected statuses alike.
		return true;
	}
}
