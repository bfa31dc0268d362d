/*
 * Holds one game server's listing data, as parsed from the server list, and formats it for
 * display. Most fields are set once in the constructor; only the address and the online count can
 * change later, and changing the online count also rewrites the count embedded in the display
 * name. The info-text methods combine this server's mode, number, map, food and connect limit with
 * the player count and uptime read from the game's global state, not from this object. Equality
 * and hashing rest on serverId alone.
 */
package pw.mirivia.config;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;

public final class GameServer {
    
    private String serverId;
    private String address;
    private int port;
    /**
     * Mutable display name: setOnline edits it in place, and getName hands out this same builder,
     * so callers see those edits.
     */
    private StringBuilder name;
    private String food;
    private String map;
    /**
     * Online count used together with connectLimit by GameServerList's playable-server filter.
     */
    private int online;
    private int connectLimit;
    private String location;
    private String description;
    private String stats;
    private String shortName;
    private String modeNumber;
    private GameModeInfo mode;
    
    /**
     * Minimal server for a known host and port: serverId and the other text fields are empty
     * strings, and online and connectLimit are both 2.
     */
    public GameServer(String adress, int port, String stats, GameModeInfo mode) {
        this("", adress, port, "", "", "", 2, 2, "", "", stats, "", "", mode);
    }

    public GameServer(String serverId, String address, int port, String name, String food, String map, int online, int connectLimit, String location,
            String description, String stats, String shortName, String modeNumber, GameModeInfo mode) {
        
        this.serverId = serverId;
        this.address = address;
        this.port = port;
        this.name = new StringBuilder(name);
        this.food = food;
        this.map = map;
        this.online = online;
        this.connectLimit = connectLimit;
        this.location = location;
        this.description = description;
        this.stats = stats;
        this.shortName = shortName;
        this.modeNumber = modeNumber;
        this.mode = mode;
    }

    public final String getServerId() {
        return serverId;
    }

    public final String getAddress() {
        return address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    /**
     * Joins the two parts with a colon; for example, address "host" and port 443 give "host:443".
     */
    public final String getAddressWithPort() {
        return address + ":" + port;
    }

    public final StringBuilder getName() {
        return name;
    }

    public final String getFood() {
        return food;
    }

    public final String getMap() {
        return map;
    }

    public final int getOnline() {
        return online;
    }

    /**
     * Also rewrites the digits just before the first '/' in the name. The scan moves left from the
     * slash, the first non-digit ends the digit run, and that run is replaced by the new count.
     * For "Main - 12/50" and online 30, the scan passes '2' and '1', stops at the space, and the
     * name becomes "Main - 30/50".
     */
    public final void setOnline(int online) {
        this.online = online;
        
        // With no '/', the start index is -2 and the loop never runs; if only digits come before
        // the slash, no non-digit is found and the name stays unchanged.
        for (int pos = name.indexOf("/") - 1; pos >= 0; pos--) {
            if (!Character.isDigit(name.charAt(pos))) {
                name.replace(pos + 1, name.indexOf("/"), String.valueOf(this.online));
                break;
            }
        }
    }

    public final int getConnectLimit() {
        return connectLimit;
    }

    public final String getLocation() {
        return location;
    }

    public final String getDescription() {
        return description;
    }

    public final String getStats() {
        return stats;
    }

    public final GameModeInfo getMode() {
        return mode;
    }

    /**
     * Compares location exactly and case-sensitively against nine known names; any other value
     * gives null, so callers must handle a missing icon. "ASIA" maps to the LANG_JP region.
     */
    public final TextureRegion getLocationIcon() {
        if (location.equals("Europe")) {
            return TextureAsset.LANG_EU.getRegion();
        } else if (location.equals("Germany")) {
            return TextureAsset.LANG_DE.getRegion();
        } else if (location.equals("Russia")) {
            return TextureAsset.LANG_RU.getRegion();
        } else if (location.equals("France")) {
            return TextureAsset.LANG_FR.getRegion();
        } else if (location.equals("Canada")) {
            return TextureAsset.LANG_CA.getRegion();
        } else if (location.equals("Ukraine")) {
            return TextureAsset.LANG_UA.getRegion();
        } else if (location.equals("Belorussia")) {
            return TextureAsset.LANG_BY.getRegion();
        } else if (location.equals("USA")) {
            return TextureAsset.LANG_US.getRegion();
        } else if (location.equals("ASIA")) {
            return TextureAsset.LANG_JP.getRegion();
        }
        
        return null;
    }

    /**
     * Example: mode id FFA, modeNumber 2, shortName S, map 10K, food 3, 15 players, limit 100 and
     * uptime 42 give "FFA #2 SMap10K Food3 - 15/100 online (uptime: 42 min)". The player count
     * here is the global one, not this server's online field.
     */
    public final String getInfoText() {
        StringBuilder builder = new StringBuilder();
        
        builder.append(mode.getId()).append(" #").append(modeNumber).append(" ").append(shortName)
               .append("Map").append(map).append(" Food").append(food).append(" - ")
               .append(PetriGame.getAssets().getState().getPlayerCount()).append("/")
               .append(connectLimit).append(" online ").append("(uptime: ")
               .append(PetriGame.getAssets().getState().getUptimeMinutes())
               .append(" min)");
        
        return builder.toString();
    }

    /**
     * Same as getInfoText but without the map and food parts. There is no separator between
     * shortName and the player count.
     */
    public final String getShortInfoText() {
        StringBuilder builder = new StringBuilder();
        builder.append(mode.getId())
               .append(" #")
               .append(modeNumber)
               .append(" ")
               .append(shortName)
               .append(PetriGame.getAssets().getState().getPlayerCount())
               .append("/")
               .append(connectLimit)
               .append(" online ")
               .append("(uptime: ")
               .append(PetriGame.getAssets().getState().getUptimeMinutes())
               .append(" min)");
        return builder.toString();
    }

    /**
     * Only the player count, connect limit and uptime, for example "15/100 online (uptime: 42
     * min)".
     */
    public final String getCompactInfoText() {
        return PetriGame.getAssets().getState().getPlayerCount() + "/" + connectLimit + " online " + "(uptime: " + PetriGame.getAssets().getState().getUptimeMinutes() + " min)";
    }

    @Override
    public final int hashCode() {
        // Hashes serverId only, matching equals; a null id hashes to 31.
        return 31 + (serverId == null ? 0 : serverId.hashCode());
    }

    @Override
    public final boolean equals(Object object) {
        // Null or an object of another class is never equal; after that, only ids are compared,
        // and two null ids count as equal.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        
        GameServer server = (GameServer) object;
        if (this == server) {
            return true;
        } else if (this.serverId == null) {
            if (server.serverId != null) {
                return false;
            }
        } else if (!serverId.equals(server.serverId)) {
            return false;
        }
        
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("GameServer [id=").append(serverId).append(", adress=").append(address)
               .append(", name=").append(name).append(", food=").append(food)
               .append(", map=").append(map).append(", online=").append(online)
               .append(", connectlimit=").append(connectLimit).append(", location=").append(location)
               .append(", description=").append(description).append(", stats=").append(stats)
               .append(", sname=").append(shortName).append(", modeNumber=").append(modeNumber)
               .append(", mode=").append(mode).append("]");
        
        return builder.toString();
    }
}
