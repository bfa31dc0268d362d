/*
 * Writes a square skins response body, exactly as given, to engine/formobile/squareskins_json.txt
 * in the settings' file area when run.
 */
package pw.mirivia.skins;

import pw.mirivia.core.PetriGame;

final class SquareSkinsSaveTask implements Runnable {

    private SquareSkinsCallback owner;
    private String content;

    SquareSkinsSaveTask(SquareSkinsCallback owner, String content) {
        this.owner = owner;
        this.content = content;
    }

    @Override
    public final void run() {
        PetriGame.getSettings().getInstance().getFile("engine/formobile/squareskins_json.txt").writeString(this.content);
    }

}
