/*
 * Loads the game's server directory and related data over HTTP and exposes it to the rest of the
 * game. The constructor seeds a default list of game modes and starts four requests: servers, game
 * modes, version and dq json. Each request object sits in a field while it is in flight and is
 * cleared through its completion listener, and a load method sends a new request only when its
 * field is null. Readers such as getServers and getVersion treat those same fields as loading
 * flags and return null or -1 until the matching request has finished.
 */
package pw.mirivia.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;

import java.util.Iterator;
import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.SampleBuffer;
import pw.mirivia.network.Connection;
import pw.mirivia.network.CompletionListener;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.MultipartHttpRequest;
import pw.mirivia.network.ResponseListener;
import pw.mirivia.network.SuccessListener;

public final class GameServerList implements CompletionListener, ErrorListener, ResponseListener, SuccessListener {

    /**
     * Known game modes; a server entry is kept only when its mode id matches one of these.
     */
    Array gameModes = new Array();
    /**
     * Null until the servers request has delivered a response or failed; each outcome replaces it
     * with a new array instead of merging into the old one.
     */
    Array servers;
    /**
     * Read by getVersion only after versionLoader has been cleared.
     */
    int version;
    /**
     * Returned by isUpdateRequired; set only through applyLegacyVersionFlag.
     */
    boolean ready;
    /**
     * Derived in onSuccess from the first quoted entry of the dq json response, and reset to 0 on
     * every success.
     */
    public int firstNodeUptime;
    public int secondNodeUptime;
    /**
     * Trimmed body of the dq json response, stored by onResponse so that onSuccess can parse it.
     */
    private String responseText;
    String firstNodeName = "";
    String secondNodeName = "";
    /**
     * Each loader field is set just before its request is sent and cleared through that request's
     * completion listener, so a non-null value means a load is pending.
     */
    private MultipartHttpRequest gameModesLoader;
    MultipartHttpRequest serversLoader;
    MultipartHttpRequest domainsLoader;
    MultipartHttpRequest versionLoader;
    MultipartHttpRequest dqJsonLoader;

    public GameServerList() {
        gameModes.add(new GameModeInfo("PVP", "PvP Arena"));

        // New Year takes precedence over the Gigantic event when both are on, so at most one
        // SPECIAL mode is added.
        if (PetriGame.getSettings().isNewYear()) {
            gameModes.add(new GameModeInfo("SPECIAL", "New Year Special"));
        } else if (PetriGame.getSettings().isGiganticEvent()) {
            gameModes.add(new GameModeInfo("SPECIAL", "Gigantic Special"));
        }

        gameModes.add(new GameModeInfo("FFA", "FFA"));
        gameModes.add(new GameModeInfo("BATTLEROYALE", "Battle Royale"));
        gameModes.add(new GameModeInfo("OVERLIMIT", "Over Limit"));
        gameModes.add(new GameModeInfo("EGGHUNT", "Egg Hunt"));
        gameModes.add(new GameModeInfo("HARDCORE", "HardCore FFA"));
        gameModes.add(new GameModeInfo("MEGASPLIT", "MegaSplit FFA"));
        gameModes.add(new GameModeInfo("MEGASPLIT5K", "MegaSplit 5K"));
        gameModes.add(new GameModeInfo("FASTFOOD", "FastFood FFA"));
        gameModes.add(new GameModeInfo("DUAL", "Dual Mode"));
        gameModes.add(new GameModeInfo("TEAM", "TEAM"));
        gameModes.add(new GameModeInfo("TEAMBASEDEFEND", "Team Base Defend"));
        gameModes.add(new GameModeInfo("CRAZYSPLIT", "CrazySplit"));
        gameModes.add(new GameModeInfo("EXPERIMENTAL", "EXPERIMENTAL"));
        gameModes.add(new GameModeInfo("HARDCOREEXP", "HardCore EXP"));
        gameModes.add(new GameModeInfo("ARENA", "ARENA"));
        gameModes.add(new GameModeInfo("FATBOY-ARENA", "FATBOY ARENA"));
        gameModes.add(new GameModeInfo("SNAKERDISH", "SnakerDish"));
        gameModes.add(new GameModeInfo("CRAZY-FFA", "CRAZY FFA"));
        gameModes.add(new GameModeInfo("ONESHOT", "OneShot"));
        gameModes.add(new GameModeInfo("DEATHMATCH", "DEATHMATCH"));
        gameModes.add(new GameModeInfo("SPACE", "Space Invaders"));
        gameModes.add(new GameModeInfo("ZOMBIE-FFA", "ZOMBIE"));
        gameModes.add(new GameModeInfo("VIRUSWARSFFA", "Virus Wars FFA"));
        gameModes.add(new GameModeInfo("KRAKEN", "Kraken"));
        gameModes.add(new GameModeInfo("BLACKHOLE", "Black Hole"));
        gameModes.add(new GameModeInfo("EATFORSPEED", "Eat For Speed"));
        gameModes.add(new GameModeInfo("CLANHOUSE", "ClanHouse"));
        // The requests are started after all default modes are in place, so the response handlers
        // can already match server modes against gameModes. Domains are not requested here;
        // loadDomains has to be called separately.
        loadServers();
        loadGameModes();
        loadVersion();
        loadDqJson();
    }

    /**
     * A second call while dqJsonLoader is set does nothing. This object parses the body itself
     * through onResponse and onSuccess.
     */
    private synchronized void loadDqJson() {
        if (dqJsonLoader == null) {
            dqJsonLoader = new MultipartHttpRequest("GET", Connection.randomDataKey() + "engine/formobile/dqjson.txt");
            dqJsonLoader.setResponseListener((ResponseListener) this);
            dqJsonLoader.setSuccessListener((SuccessListener) this);
            dqJsonLoader.setErrorListener(new DQErrorListener(this));
            dqJsonLoader.setCompletionListener(new UpdateFinishedListener(this));
            dqJsonLoader.send();
        }
    }

    private synchronized void loadVersion() {
        if (versionLoader == null) {
            String url;
            // iOS builds read a separate version file.
            if (SampleBuffer.isIos()) {
                url = "engine/formobile/version-ios.txt";
            } else {
                url = "engine/formobile/version.txt";
            }

            versionLoader = new MultipartHttpRequest("GET", Connection.randomDataKey() + url);
            versionLoader.setResponseListener(new VersionCodeResponse(this));
            versionLoader.setSuccessListener(new VersionCheckListener(this));
            versionLoader.setErrorListener(new VersionErrorListener(this));
            versionLoader.setCompletionListener(new DataLoadedListener(this));
            versionLoader.send();
        }
    }

    public synchronized void loadGameModes() {
        if (gameModesLoader == null) {
            String url;
            // NL, RU and FR each get their own file; every other language falls back to the
            // English file.
            switch (PetriGame.getSettings().getLanguage()) {
                case NL:
                    url = Connection.randomDataKey() + "engine/formobile/gamemodes_nl.txt";
                    break;
                case RU:
                    url = Connection.randomDataKey() + "engine/formobile/gamemodes_ru.txt";
                    break;
                case FR:
                    url = Connection.randomDataKey() + "engine/formobile/gamemodes_fr.txt";
                    break;
                default:
                    url = Connection.randomDataKey() + "engine/formobile/gamemodes_en.txt";
            }
            
            gameModesLoader = new MultipartHttpRequest("GET", url, (byte) 0);
            gameModesLoader.setResponseListener(new GameModesParser(this));
            // This object's onError only logs, and its onFinished clears gameModesLoader so that a
            // later call can retry.
            gameModesLoader.setErrorListener(this);
            gameModesLoader.setCompletionListener(this);
            gameModesLoader.send();
        }
    }

    public synchronized void loadServers() {
        if (serversLoader == null) {
            String url;
            // Same language choice as loadGameModes, applied to the server list files.
            switch (PetriGame.getSettings().getLanguage()) {
                case NL:
                    url = Connection.randomDataKey() + "engine/formobile/serversnew_nl.txt";
                    break;
                case RU:
                    url = Connection.randomDataKey() + "engine/formobile/serversnew_ru.txt";
                    break;
                case FR:
                    url = Connection.randomDataKey() + "engine/formobile/serversnew_fr.txt";
                    break;
                default:
                    url = Connection.randomDataKey() + "engine/formobile/serversnew_en.txt";
            }

            serversLoader = new MultipartHttpRequest("GET", url, (byte) 0);
            // The response handler rebuilds servers from the HTML, and the failure handler
            // installs a list holding only the skin-test server, so either outcome leaves
            // getServers a list to return.
            serversLoader.setResponseListener(new ServersResponseHandler(this));
            serversLoader.setErrorListener(new ServersFailureHandler(this));
            serversLoader.setCompletionListener(new CacheReloadListener(this));
            serversLoader.send();
        }
    }

    public synchronized void loadDomains() {
        if (domainsLoader == null) {
            String url = Connection.randomDataKey() + "engine/formobile/domains.txt";
            domainsLoader = new MultipartHttpRequest("GET", url, (byte) 0);
            domainsLoader.setResponseListener(new DomainsResponse(this));
            domainsLoader.setErrorListener(new DomainsErrorListener(this));
            domainsLoader.setCompletionListener(new GameStartListener(this));
            domainsLoader.send();
        }
    }

    public synchronized Array getGameModes() {
        return gameModes;
    }

    /**
     * There are three outcomes: null while a request is pending; null after starting a first
     * request when nothing has been loaded yet; otherwise the loaded list itself, not a copy.
     * Callers are expected to poll until a non-null value arrives.
     */
    public synchronized Array getServers() {
        if (serversLoader != null) {
            return null;
        } else if (servers == null) {
            loadServers();
            return null;
        } else {
            return servers;
        }
    }

    public synchronized Array getPlayableServers(GameModeInfo mode) {
        // getServersByMode builds a fresh array, so sorting it below leaves the order of the
        // shared server list untouched.
        Array modeServers = getServersByMode(mode);
        if (modeServers == null) {
            return null;
        } else {
            modeServers.sort(new PriorityComparator(this));
            Array playable = new Array();
            Iterator iterator = modeServers.iterator();

            while (iterator.hasNext()) {
                GameServer gameServer = (GameServer) iterator.next();
                // A server is kept if at least 20 players are online or it is at least 30% full.
                // For example, 10 of 30 (0.33) stays and 5 of 50 (0.1) is dropped. The float
                // division avoids integer truncation; with a limit of 0, any positive count
                // divides to infinity and passes.
                if (gameServer.getOnline() >= 20 || (float) gameServer.getOnline() / (float) gameServer.getConnectLimit() >= 0.3F) {
                    playable.add(gameServer);
                }
            }

            return playable;
        }
    }

    public synchronized Array getServersByMode(GameModeInfo mode) {
        Array modeServers = getServers();
        if (modeServers == null) {
            return null;
        } else {
            Array servers = new Array();

            for (Iterator iterator = modeServers.iterator(); iterator.hasNext();) {
                GameServer server = (GameServer) iterator.next();
                // Relies on GameModeInfo.equals, so the result depends on how that class defines
                // equality.
                if (server.getMode().equals(mode)) {
                    servers.add(server);
                }
            }

            return servers;
        }
    }

    /**
     * Unlike the other readers, this method is not synchronized, though the getServers call inside
     * it is. The name is matched case-insensitively against each server's stats value; when
     * several match, the last one in list order wins, and null means no match or no servers loaded
     * yet.
     */
    public GameServer findServer(String name) {
        Array servers = getServers();
        if (servers == null) {
            return null;
        } else {
            GameServer returns = null;
            for (Iterator iterator = servers.iterator(); iterator.hasNext();) {
                GameServer server = (GameServer) iterator.next();
                if (server.getStats().equalsIgnoreCase(name)) {
                    returns = server;
                }
            }

            return returns;
        }
    }

    public synchronized int getVersion() {
        // -1 signals that the version request is still pending.
        return versionLoader != null ? -1 : version;
    }

    public boolean isUpdateRequired() {
        return ready;
    }

    /**
     * True only while a servers request is in flight.
     */
    public synchronized boolean isLoading() {
        if (serversLoader != null) {
            return true;
        } else {
            return false;
        }
    }

    public String getDqServerName() {
        return firstNodeName;
    }

    @Override
    public boolean onResponse(String response) {
        // Stores the trimmed body of the dq json request for onSuccess to parse.
        response = response.trim();
        response.endsWith("x");

        responseText = response;
        return true;
    }

    /**
     * Registered only on the game modes request, because the dq json request has its own error
     * listener.
     */
    @Override
    public void onError(Throwable throwable) {
        Gdx.app.error("gameModesRequest", "failed");
    }

    @Override
    public void onFinished() {
        gameModesLoader = null;
    }

    /**
     * Takes every double-quoted substring from the stored response, using a shortest match so that
     * "a" "b" yields two entries. It strips the quotes, skips empty entries, and passes each one
     * through libGDX's JsonReader, keeping the parsed value's string form.
     */
    @Override
    public void onSuccess() {
        Matcher matcher = Pattern.compile("\".*?\"").matcher(responseText);
        Array fields = new Array(true, 64);

        String value;
        while (matcher.find()) {
            value = matcher.group();
            value = value.substring(1, value.length() - 1);
            if (value.length() != 0) {
                JsonReader jsonReader = new JsonReader();
                value = jsonReader.parse(value).toString();
                fields.add(value);
            }
        }
        

        // Reset first, so a response with fewer than two entries leaves the missing node at 0.
        firstNodeUptime = 0;
        secondNodeUptime = 0;
        if (fields.size > 0) {
            // The entry is split on single spaces: token 0 is the node name and token 5 a whole
            // number, so fewer than six tokens or a non-numeric token 5 throws. The number is
            // multiplied by 60 and reduced by 120; for example, 5 gives 180.
            String[] parts = ((String) fields.get(0)).split(" ");
            firstNodeName = parts[0];
            firstNodeUptime = Integer.parseInt(parts[5]) * 60 - 120;
        }
        
        if (fields.size > 1) {
            String[] parts = ((String) fields.get(1)).split(" ");
            secondNodeName = parts[0];
            secondNodeUptime = Integer.parseInt(parts[5]) * 60 - 120;
        }
        
        Timer timer = new Timer();
        // Starts a background Timer that runs CountdownTask every second after a one-second delay
        // and also hands the task the timer; each successful response starts another timer.
        timer.scheduleAtFixedRate(new CountdownTask(this, timer), 1000, 1000);
    }

    /**
     * A version ending in "x" marks the update as required.
     */
    static void applyLegacyVersionFlag(GameServerList list) {
        list.ready = true;
    }

    /**
     * Each of the four helpers from here on clears one loader field, which lets the matching load
     * method send again and takes the related getter out of its loading state.
     */
    static void checkGameVersion(GameServerList list) {
        list.dqJsonLoader = null;
    }

    static void onDataLoaded(GameServerList list) {
        list.versionLoader = null;
    }

    static void saveCache(GameServerList list) {
        list.serversLoader = null;
    }

    static void startGame(GameServerList list) {
        list.domainsLoader = null;
    }
}
