package pw.mirivia.core;

/**
 * Caching modes.
 */
public enum CacheMode
{
	/**
	 * Order is from caching nothing, through players only, to caching everything.
	 */
	NOT_CACHE , PLAYERS_ONLY , ALL;
}
