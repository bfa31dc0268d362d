/*
 * Parses the version response body into the owner's version field, treating a trailing x as a
 * flag.
 */
package pw.mirivia.config;

import pw.mirivia.network.ResponseListener;

final class VersionCodeResponse implements ResponseListener {

    private GameServerList owner;

    VersionCodeResponse(GameServerList owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onResponse(String content) {
		String str = content.trim();
		// For " 42x " the legacy flag is applied and 42 is stored. A body that is not an integer
		// after trimming makes parseInt throw.
		if (str.endsWith("x")) {
			GameServerList.applyLegacyVersionFlag(owner);
			str = str.substring(0, str.length() - 1);
		}
		owner.version = Integer.parseInt(str);
		return true;
	}
}
