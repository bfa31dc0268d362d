/*
 * Rewrites game server addresses from a JSON object that maps an old address to a new one. Each
 * entry's key is compared with every server's address, and each match takes the entry's value. The
 * number of replacements is logged, and the method returns true whatever matched.
 */
package pw.mirivia.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;
import java.util.Map;

import pw.mirivia.network.ResponseListener;

final class DomainsResponse implements ResponseListener {

    private GameServerList owner;

	DomainsResponse(GameServerList owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onResponse(String content) {
		Json serializer = new Json();
		int updated = 0;
		HashMap<?, ?> domains = serializer.fromJson(HashMap.class,
			content);
		// With a null or empty server list, no matching happens and the log reports 0 domains.
		if (this.owner.servers != null && this.owner.servers.size > 0) {
			GameServer server;
			// Entries form the outer loop, so an address changed by one entry can match a later
			// entry's key in the same pass.
			for (Map.Entry<?, ?> entry: domains.entrySet()) {
				for (int i = 0; i < this.owner.servers.size; i++) {
					server = (GameServer) this.owner.servers.get(i);
					if (server.getAddress().equals(String.valueOf(entry.getKey()))) {
						server.setAddress(String.valueOf(entry.getValue()));
						updated++;
					}
				}
			}
		}
		Gdx.app.log("domainsUpdating", "done" + " (" + updated + " domains)");
		return true;
	}

}
