/*
 * Handles a failed servers request by replacing the shared server list with one that holds only
 * the skin-test server, so readers still get a list rather than waiting on null.
 */
package pw.mirivia.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import pw.mirivia.network.ErrorListener;

final class ServersFailureHandler implements ErrorListener {
    private GameServerList serverList;

    ServersFailureHandler(GameServerList _list) {
        serverList = _list;
    }

    @Override
    public void onError(Throwable throwable) {      
        // A new array replaces any earlier list instead of adding to it.
        serverList.servers = new Array();
        String id = "clanhouseskintest";
        String value = Endpoints.get("skintest.server");
        String name = "Skin Test Server ClanHouse: Food3 - 0/100 players";
        String food = "3";
        String map = "10K";
        String location = "Europe";
        String description = "Server for testing your local skin before buying them at the game app";
        String stats = "clanhouseskintest";
        String sname = "";
        String modenumber = "Skin Test Server";
        String mode = "CLANHOUSE";
        
        // The endpoint value must read host:port; with no colon or a non-numeric port, the split
        // or the parse throws.
        String adress = value.split(":")[0];
        int port = Integer.valueOf(value.split(":")[1]);

        // The entry is added only if a CLANHOUSE mode is in gameModes; otherwise servers stays
        // empty.
        for (int modeIdx = 0; modeIdx < serverList.gameModes.size; modeIdx++) {
            GameModeInfo gameMode = (GameModeInfo) serverList.gameModes.get(modeIdx);
            if (gameMode.getId().equals(mode)) {
                GameServer server = new GameServer(id, adress, port, name, food, map, 0, 100, location, description, stats, sname, modenumber, gameMode);
                serverList.servers.add(server);
                break;
            }
        }
        
        // Logged under the same tag that the game modes failure uses.
        Gdx.app.error("gameModesRequest", "failed");
    }
}
