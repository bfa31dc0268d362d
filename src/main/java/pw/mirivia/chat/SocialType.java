package pw.mirivia.chat;

/**
 * Contains the social platform of a verified chat author, whose icon replaces the verified mark.
 * 
 * @see ChatMessage
 */
final class SocialType {
	/**
	 * Values start at 1, so NONE differs from the int default 0.
	 */
	public static final int NONE = 1;
	public static final int TIKTOK = 2;
	public static final int TWITCH = 3;
	public static final int YOUTUBE = 4;
	public static final int INSTAGRAM = 5;
}
