/*
 * Press handler for the records button that opens a global statistics web page in the user's
 * browser, localised by the current language setting.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.Gdx;
import pw.mirivia.core.PetriGame;
import pw.mirivia.config.Endpoints;

final class RecordsAction implements Runnable {
    private StatsScreen screen;

    RecordsAction(final StatsScreen petriStatsScreen) {
        screen = petriStatsScreen;
    }

    public final void run() {
        String langPrefix = PetriGame.getSettings().getLanguage().toString();
        if (langPrefix.equals("ar")) langPrefix = "en"; // Arabic falls back to the English page

        // The base from Endpoints is joined with no separator, so its value must end with one; a
        // language string "fr" yields base + "fr/globalstatistics/".
        Gdx.net.openURI(Endpoints.get("web.site") + langPrefix + "/globalstatistics/");
    }
}
