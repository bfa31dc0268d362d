package pw.mirivia.chat;

/**
 * Contains badge type definitions.
 * 
 * @see ChatMessage
 */
final class BadgeType {
	/**
	 * Values start at 1, so a zero int is not NONE.
	 */
	public static final int NONE = 1;
	public static final int VERIFIED = 2;
	public static final int MODERATOR = 3;
	public static final int ADMIN = 4;
}
