/*
 * Turns the body of the servers request into GameServer objects. Jsoup parses the markup, each
 * element carrying an id attribute is taken as one server, and that element's attributes fill the
 * constructor fields, with its inner HTML as the display name. The result replaces the list's
 * servers array as a whole, with the skin-test server placed first when a CLANHOUSE mode is known.
 */
package pw.mirivia.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import pw.mirivia.network.ResponseListener;

final class ServersResponseHandler implements ResponseListener {

    /**
     * Holds a reference to the server list instance
     */
    private GameServerList serverList;

    /**
     * Constructs a new responses handler instance for the given server list.
     *
     * @param serverList
     *            The server list to handle for
     */
    ServersResponseHandler(GameServerList serverList) {
        this.serverList = serverList;
    }

    @Override
    public boolean onResponse(String response) {
        Document doc = Jsoup.parse(response);
        // Any element with an id counts as a server, so the markup must not put ids on other
        // elements.
        Elements servers = doc.getElementsByAttribute("id");
        
        // A fresh array is built rather than clearing the old one, so code still holding the
        // previous list keeps it unchanged.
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
        
        String adress = value.split(":")[0];
        // The same fixed skin-test entry as in the failure handler, added before the parsed
        // servers; its endpoint must read host:port.
        int port = Integer.valueOf(value.split(":")[1]);

        for (int modeIdx = 0; modeIdx < serverList.gameModes.size; modeIdx++) {
            GameModeInfo gameMode = (GameModeInfo) serverList.gameModes.get(modeIdx);
            if (gameMode.getId().equals(mode)) {
                GameServer server = new GameServer(id, adress, port, name, food, map, 0, 100, location, description, stats, sname, modenumber, gameMode);
                serverList.servers.add(server);
                break;
            }
        }

        for (int i = 0; i < servers.size(); i++) {
            id = servers.get(i).attr("id");
            value = servers.get(i).attr("value");
            name = servers.get(i).html();
            food = servers.get(i).attr("food");
            map = servers.get(i).attr("map");

            // Jsoup returns an empty string for a missing attribute, so a missing or non-numeric
            // online or connectlimit value throws NumberFormatException and aborts the whole
            // update.
            int online = Integer.parseInt(servers.get(i).attr("online"));
            int connectlimit = Integer.parseInt(servers.get(i).attr("connectlimit"));

            location = servers.get(i).attr("location");
            description = servers.get(i).attr("descr");

            servers.get(i).attr("autorun");

            stats = servers.get(i).attr("stats");
            sname = servers.get(i).attr("sname");
            modenumber = servers.get(i).attr("modenumber");
            mode = servers.get(i).attr("mode");

            // value must read host:port; for example, "host:443" gives address "host" and port
            // 443.
            adress = value.split(":")[0];
            port = Integer.valueOf(value.split(":")[1]);
            
            // A server whose mode id matches no known game mode is dropped without notice.
            for (int j = 0; j < serverList.gameModes.size; j++) {
                GameModeInfo gameMode = (GameModeInfo) serverList.gameModes.get(j);
                if (gameMode.getId().equals(mode)) {
                    GameServer server = new GameServer(id, adress, port, name, food, map, online, connectlimit, location, description, stats, sname, modenumber, gameMode);
                    serverList.servers.add(server);
                    break;
                }
            }
        }
        
        // The logged count includes the skin-test entry.
        Gdx.app.log("updateServers", "done (" + serverList.servers.size + " servers)");
        
        return true;
    }
}
