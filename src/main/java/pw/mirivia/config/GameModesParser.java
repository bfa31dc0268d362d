/*
 * Applies server-sent mode descriptions to the modes already held in a GameServerList. The
 * response is a JSON object keyed by mode id. Each key is matched case-insensitively against every
 * registered mode, and every match takes the value as its description. Keys with no matching mode
 * are ignored, and modes with no key keep their old description.
 */
package pw.mirivia.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Json;

import java.util.HashMap;
import java.util.Map;

import pw.mirivia.network.ResponseListener;

final class GameModesParser implements ResponseListener {
    private GameServerList registry;

    GameModesParser(GameServerList registry) {
        this.registry = registry;
    }

    @Override
    public final boolean onResponse(String response) {
        @SuppressWarnings("unchecked") HashMap<String, Object> gameModes = new Json().fromJson(HashMap.class, response);

        for(Map.Entry<String, Object> o : gameModes.entrySet()) {
            for(int i = 0; i < registry.gameModes.size; i++) {
                GameModeInfo gameMode = (GameModeInfo) registry.gameModes.get(i);
                // String.valueOf turns a JSON null value into the text "null" before it reaches
                // setDescription.
                if(gameMode.getId().equalsIgnoreCase(String.valueOf(o.getKey())))
                    gameMode.setDescription(String.valueOf(o.getValue()));
            }
        }

        // Logs the total number of registered modes, not the number that were updated.
        Gdx.app.log("gameModesUpdating", "done (" + registry.gameModes.size + " modes)");
        return true;
    }
}
