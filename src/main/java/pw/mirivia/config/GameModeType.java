/*
 * Lists the game mode kinds a server can report and decodes the byte code that names them.
 */
package pw.mirivia.config;

public enum GameModeType {
	FFA, ARENA, BLACKHOLE, CLANHOUSE, CRAZYFFA, CRAZYSPLIT, DEATHMATCH, EXPERIMENTAL, EXTREME, EATFORSPEED_RACE, EATFORSPEED_ARCADE, FASTFOODFFA, FATBOY, HARDCOREFFA, HARDCOREEXP, MEGASPLIT, ONESHOT, SPACEINVADERS, TEAM, VIRUSWARSFFA, ZOMBIE, NEWYEARSPECIAL, SNAKERDISH, KRAKEN, DUAL_ARENA, DUAL, BATTLEROYALE, TEAMBASEDEFEND, OVERLIMIT, EGGHUNT;

	/**
	 * Codes 1 to 30 map to the constants in declaration order, so code = ordinal + 1 (26 gives
	 * DUAL, ordinal 25). A code of 0, a negative byte or anything above 30 returns null, which is
	 * what ServerParams' no-argument constructor ends up with. Each code has its own case, so
	 * reordering constants leaves the mapping unchanged, but a new constant needs a new case.
	 */
	public static GameModeType fromId(byte id) {
		switch(id) {
			case 1:
				return FFA;
			case 2:
				return ARENA;
			case 3:
				return BLACKHOLE;
			case 4:
				return CLANHOUSE;
			case 5:
				return CRAZYFFA;
			case 6:
				return CRAZYSPLIT;
			case 7:
				return DEATHMATCH;
			case 8:
				return EXPERIMENTAL;
			case 9:
				return EXTREME;
			case 10:
				return EATFORSPEED_RACE;
			case 11:
				return EATFORSPEED_ARCADE;
			case 12:
				return FASTFOODFFA;
			case 13:
				return FATBOY;
			case 14:
				return HARDCOREFFA;
			case 15:
				return HARDCOREEXP;
			case 16:
				return MEGASPLIT;
			case 17:
				return ONESHOT;
			case 18:
				return SPACEINVADERS;
			case 19:
				return TEAM;
			case 20:
				return VIRUSWARSFFA;
			case 21:
				return ZOMBIE;
			case 22:
				return NEWYEARSPECIAL;
			case 23:
				return SNAKERDISH;
			case 24:
				return KRAKEN;
			case 25:
				return DUAL_ARENA;
			case 26:
				return DUAL;
			case 27:
				return BATTLEROYALE;
			case 28:
				return TEAMBASEDEFEND;
			case 29:
				return OVERLIMIT;
			case 30:
				return EGGHUNT;
		}
		return null;
	}
}
