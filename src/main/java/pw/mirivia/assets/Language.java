/*
 * Lists the supported languages with a lowercase code form and a fixed display label for each.
 */
package pw.mirivia.assets;

public enum Language {
    RU, EN, FR, NL, CN, AR;

    @Override
    public String toString() {
        // Lowercases the constant name, so EN gives "en".
        return super.toString().toLowerCase();
    }

    public String getDisplayName() {
        switch (this) {
            case RU:
                return "Русский";
            case EN:
                return "English";
            case FR:
                return "Français";
            case NL:
                return "Nederlandse";
            case CN:
                return "Chinese";
            case AR:
                return "Arabic";
            default:
                return "";
        }
    }
}
