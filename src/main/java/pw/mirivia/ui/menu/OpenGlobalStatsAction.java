package pw.mirivia.ui.menu;

import com.badlogic.gdx.Gdx;
import pw.mirivia.core.PetriGame;
import pw.mirivia.config.Endpoints;
import pw.mirivia.net.remote.Entity;

/**
 * Opens the global statistics page of a row in a web browser
 */
final class OpenGlobalStatsAction implements Runnable {

    private Entity row;
    private StatisticsPanel panel;

    OpenGlobalStatsAction(final StatisticsPanel panel, final Entity row) {
        this.panel = panel;
        this.row = row;
    }

    @Override
    public final void run() {
        // The entry's description forms the last path segment of the link.
        String page = this.row.getDescription();
        // The language's string form is used as a path segment.
        String lang = PetriGame.getSettings().getLanguage().toString();

        // Arabic falls back to English
        if (lang.equals("ar")) {
            lang = "en";
        }

        // The link is lang, then globalstatistics, then the page, so an entry described as 42 in
        // English opens en/globalstatistics/42.
        Gdx.net.openURI(Endpoints.get("web.site") + lang + "/globalstatistics/" + page);
    }
}
