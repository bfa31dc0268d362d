/*
 * Opens the unban page in the system browser through Gdx.net. It appends unban/ to the base
 * address configured under web.unban.site when the language setting is RU, and unban-en/
 * otherwise.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.Gdx;

import pw.mirivia.assets.Language;
import pw.mirivia.core.PetriGame;
import pw.mirivia.config.Endpoints;

final class OpenUnbanPageAction implements Runnable {
    private BanDialog owner;

    OpenUnbanPageAction(BanDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        if (PetriGame.getSettings().getLanguage() == Language.RU) {
            Gdx.net.openURI(Endpoints.get("web.unban.site") + "unban/");
        } else {
            Gdx.net.openURI(Endpoints.get("web.unban.site") + "unban-en/");
        }
    }
}
