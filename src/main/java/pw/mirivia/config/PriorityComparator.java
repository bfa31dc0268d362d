/*
 * Compares GameServer objects by subtracting the first server's online count from the second's.
 * For example, compare(120, 80) returns 80 - 120 = -40, which places the 120-player server first.
 */
package pw.mirivia.config;

import java.util.Comparator;

/**
 * Orders servers by online count, highest first.
 */
final class PriorityComparator implements Comparator {

    private GameServerList owner;

	PriorityComparator(GameServerList owner) {
		this.owner = owner;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		GameServer first = (GameServer) o1;
		return ((GameServer) o2).getOnline() - first.getOnline();
	}

}
