package pw.mirivia.ui.menu;

/**
 * Represents possible scope values
 */
final class ScopeKind {

    /**
     * Players scope
     */
    public static final int PLAYERS = 1;

    /**
     * Clans scope
     */
    public static final int CLANS = 2;
}
