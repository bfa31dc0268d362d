/*
 * Fetches text resources under engine/formobile and hands each one to its own response listener.
 * The text comes from a recently written local copy or, otherwise, from a GET request whose URL is
 * Connection.randomDataKey() followed by the path. Listeners reach the shared ClanRegistry and the
 * static parsing helpers through this updater. Some steps start the next fetch, forming chains
 * such as nick ids to sticker management, invisible to transparent to rotating nicks, and admins
 * to square skins. Most failures wait a second and re-run their own fetch.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectSet;

import pw.mirivia.core.DateUtils;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.network.Connection;
import pw.mirivia.network.ErrorListener;
import pw.mirivia.network.MultipartHttpRequest;
import pw.mirivia.network.ResponseListener;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class NickSkinUpdater implements ErrorListener, ResponseListener {

    /**
     * Package-private so that response listeners holding this updater can pass parsed data on, as
     * InvisibleNicksListener and TransparentNicksListener do through owner.registry.
     */
    ClanRegistry registry;

    /**
     * Age limit in milliseconds for replaying a cached file instead of fetching it. It is compared
     * with System.currentTimeMillis() minus the file's lastModified(). A file written 400 ms ago
     * gives 400 < 1000 and is reused, while one written 1500 ms ago is fetched again.
     */
    private long cacheMaxAge = 1000;

    public NickSkinUpdater(ClanRegistry registry) {
        this.registry = registry;
    }

    /**
     * Starts three independent chains. Each runs synchronously when served from cache and
     * asynchronously when sent, so none of them needs to have finished when this returns.
     */
    public final void updateAll() {
        updateNicksIds();
        updateClansIds();
        updateColoredChatNicks();
    }

    final void updateNicksIds() {
        MultipartHttpRequest requestRandom = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/nicksidsmobile.txt");
        // This updater is its own response listener, so a reply lands in onResponse below.
        // Failures go to NicksIdsErrorListener instead.
        requestRandom.setResponseListener(this);
        requestRandom.setErrorListener(new NicksIdsErrorListener(this));
        // The cached copy is used only if it exists and is younger than cacheMaxAge. Every update
        // method below repeats this check for its own path.
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/nicksidsmobile.txt").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/nicksidsmobile.txt").file().lastModified() < cacheMaxAge) {
            try {
                // The cached text goes through the same listener a network reply would, on this
                // thread. The listener's boolean result is ignored.
                requestRandom.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/nicksidsmobile.txt").readString()
                );
            } catch(Exception e) {
                // Any exception from reading the file or from the listener's parsing, such as a
                // NumberFormatException, falls back to a real request.
                Gdx.app.error("updateNicksIds", "cache read error", e);
                requestRandom.send();
            }
        } else {
            requestRandom.send();
        }
    }

    /**
     * Reached from onResponse once nick ids are loaded. It follows the same cache-or-send flow for
     * sticker_management.txt.
     */
    final void updateStickerManagement() {
        MultipartHttpRequest managementRequest = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/sticker_management.txt");
        managementRequest.setResponseListener(new StickerManagementResponse(this));
        managementRequest.setErrorListener(new StickerManagementErrorHandler(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/sticker_management.txt").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/sticker_management.txt").file().lastModified() < cacheMaxAge) {
            try {
                managementRequest.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/sticker_management.txt").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateStickerManagement", "cache read error", e);
                managementRequest.send();
            }
        } else {
            managementRequest.send();
        }
    }

    /**
     * Cache-or-send for serverskinsHD_pers_nocode.txt, with HdPersSkinsResponseHandler and
     * HdPersSkinsErrorHandler.
     */
    final void updateServerskinsPersHD() {
        MultipartHttpRequest request = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/serverskinsHD_pers_nocode.txt");
        request.setResponseListener(new HdPersSkinsResponseHandler(this));
        request.setErrorListener(new HdPersSkinsErrorHandler(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/serverskinsHD_pers_nocode.txt").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/serverskinsHD_pers_nocode.txt").file().lastModified() < cacheMaxAge) {
            try {
                request.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/serverskinsHD_pers_nocode.txt").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateServerskinsPersHD", "cache read error", e);
                request.send();
            }
        } else {
            request.send();
        }
    }

    /**
     * Cache-or-send for serverskins_pers_nocode.txt. onError below also calls this after a failed
     * animated-nicks fetch.
     */
    final void updateServerskinsPers() {
        MultipartHttpRequest request = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/serverskins_pers_nocode.txt");
        request.setResponseListener(new PersSkinsResponseHandler(this));
        request.setErrorListener(new PersSkinsErrorHandler(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/serverskins_pers_nocode.txt").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/serverskins_pers_nocode.txt").file().lastModified() < cacheMaxAge) {
            try {
                request.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/serverskins_pers_nocode.txt").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateServerskinsPers", "cache read error", e);
                request.send();
            }
        } else {
            request.send();
        }
    }

    /**
     * This updater is the error listener here. A failure runs onError below, which waits a second
     * and then fetches personal server skins rather than this file.
     */
    final void updateAnimatedNicks() {
        MultipartHttpRequest request = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/animated.js");
        request.setResponseListener(new AnimatedNicksResponseHandler(this));
        request.setErrorListener(this);
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/animated.js").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/animated.js").file().lastModified() < cacheMaxAge) {
            try {
                request.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/animated.js").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateAnimatedNicks", "cache read error", e);
                request.send();
            }
        } else {
            request.send();
        }
    }

    /**
     * Start of the invisible-nicks chain. InvisibleNicksListener passes the names to the registry
     * and then calls updateTransparentNicks, while InvisibleNicksErrorHandler retries this method.
     */
    final void updateInvisibleNicks() {
        // The ten-digit stamp holds year, month, day and hour, so the query changes at most once
        // an hour. Two calls within the same hour request the same URL.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHH");
        String utcTime = df.format(DateUtils.currentTime().getTime());
        MultipartHttpRequest request = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/invisiblenicks.js?time=" + utcTime);
        request.setResponseListener(new InvisibleNicksListener(this));
        request.setErrorListener(new InvisibleNicksErrorHandler(this));
        // The cache lookup uses the path without the query, the same path
        // InvisibleNicksCacheWriter writes.
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/invisiblenicks.js").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/invisiblenicks.js").file().lastModified() < cacheMaxAge) {
            try {
                request.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/invisiblenicks.js").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateInvisibleNicks", "cache read error", e);
                request.send();
            }
        } else {
            request.send();
        }
    }

    /**
     * Reached from InvisibleNicksListener. TransparentNicksListener hides the parsed names and
     * continues to updateRotatingNicks, and TransparentNicksErrorHandler retries this method. The
     * hourly query works as in updateInvisibleNicks.
     */
    final void updateTransparentNicks() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHH");
        String utcTime = df.format(DateUtils.currentTime().getTime());
        MultipartHttpRequest request = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/transparentnicks.js?time=" + utcTime);
        request.setResponseListener(new TransparentNicksListener(this));
        request.setErrorListener(new TransparentNicksErrorHandler(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/transparentnicks.js").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/transparentnicks.js").file().lastModified() < cacheMaxAge) {
            try {
                request.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/transparentnicks.js").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateTransparentNicks", "cache read error", e);
                request.send();
            }
        } else {
            request.send();
        }
    }

    /**
     * Reached from TransparentNicksListener at the end of the invisible and transparent chain. It
     * uses cache-or-send for rotatingskins.js.
     */
    final void updateRotatingNicks() {
        MultipartHttpRequest request = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/rotatingskins.js");
        request.setResponseListener(new RotatingSkinsCallback(this));
        request.setErrorListener(new RotatingSkinsFailure(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/rotatingskins.js").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/rotatingskins.js").file().lastModified() < cacheMaxAge) {
            try {
                request.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/rotatingskins.js").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateRotatingNicks", "cache read error", e);
                request.send();
            }
        } else {
            request.send();
        }
    }

    /**
     * Cache-or-send for modslisting.txt, with ModsListCallback and ModsListFailure.
     */
    final void updateModsList() {
        MultipartHttpRequest request = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/modslisting.txt");
        request.setResponseListener(new ModsListCallback(this));
        request.setErrorListener(new ModsListFailure(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/modslisting.txt").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/modslisting.txt").file().lastModified() < cacheMaxAge) {
            try {
                request.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/modslisting.txt").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateModsList", "cache read error", e);
                request.send();
            }
        } else {
            request.send();
        }
    }

    /**
     * Makes no request. It builds a fixed two-entry array, sorts it in natural String order,
     * passes it to registry.setFeaturedPlayers and then continues to square skins.
     */
    final void updateAdminsList() {
        String[] adminsIds = new String[2];
        adminsIds[0] = "anus";
        adminsIds[1] = "root";
        Arrays.sort(adminsIds);
        registry.setFeaturedPlayers(adminsIds);
        Gdx.app.log("updateAdminsList", "done (" + adminsIds.length + " skins)");
        updateSquareSkins();
    }

    /**
     * Reached from updateAdminsList. It uses cache-or-send for squareskins_json.txt.
     */
    final void updateSquareSkins() {
        MultipartHttpRequest request = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/squareskins_json.txt");
        request.setResponseListener(new SquareSkinsCallback(this));
        request.setErrorListener(new SquareSkinsErrorListener(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/squareskins_json.txt").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/squareskins_json.txt").file().lastModified() < cacheMaxAge) {
            try {
                request.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/squareskins_json.txt").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateSquareSkins", "cache read error", e);
                request.send();
            }
        } else {
            request.send();
        }
    }

    /**
     * Cache-or-send for sticker_sets.txt. The unbraced else sends exactly as the other methods do.
     */
    final void updateStickerSets() {
        MultipartHttpRequest stickerSetsRequest = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/sticker_sets.txt");
        stickerSetsRequest.setResponseListener(new StickerSetsResponse(this));
        stickerSetsRequest.setErrorListener(new StickerSetsErrorListener(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/sticker_sets.txt").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/sticker_sets.txt").file().lastModified() < cacheMaxAge) {
            try {
                stickerSetsRequest.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/sticker_sets.txt").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateStickerSets", "cache read error", e);
                stickerSetsRequest.send();
            }
        } else stickerSetsRequest.send();
    }

    /**
     * Cache-or-send for sticker_sets_tags.txt, with StickerTagsResponse and
     * StickerCategoriesErrorListener.
     */
    final void updateStickerSetsCategories() {
        MultipartHttpRequest stickerSetsRequest = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/sticker_sets_tags.txt");
        stickerSetsRequest.setResponseListener(new StickerTagsResponse(this));
        stickerSetsRequest.setErrorListener(new StickerCategoriesErrorListener(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/sticker_sets_tags.txt").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/sticker_sets_tags.txt").file().lastModified() < cacheMaxAge) {
            try {
                stickerSetsRequest.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/sticker_sets_tags.txt").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateStickerSetsCategories", "cache read error", e);
                stickerSetsRequest.send();
            }
        } else {
            stickerSetsRequest.send();
        }
    }

    /**
     * Cache-or-send for sticker_sets_extended.txt, with StickerSetsExtendedResponse and
     * StickerSetsExtendedErrorListener.
     */
    final void updateStickerSetsExtended() {
        MultipartHttpRequest stickerSetsRequest = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/sticker_sets_extended.txt");
        stickerSetsRequest.setResponseListener(new StickerSetsExtendedResponse(this));
        stickerSetsRequest.setErrorListener(new StickerSetsExtendedErrorListener(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/sticker_sets_extended.txt").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/sticker_sets_extended.txt").file().lastModified() < cacheMaxAge) {
            try {
                stickerSetsRequest.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/sticker_sets_extended.txt").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateStickerSetsExtended", "cache read error", e);
                stickerSetsRequest.send();
            }
        } else {
            stickerSetsRequest.send();
        }
    }

    /**
     * Started directly by updateAll. It uses cache-or-send for clansidsmobile.txt with
     * ClanIdsResponse.
     */
    final void updateClansIds() {
        MultipartHttpRequest request = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/clansidsmobile.txt");
        request.setResponseListener(new ClanIdsResponse(this));
        request.setErrorListener(new ClanIdsErrorListener(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/clansidsmobile.txt").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/clansidsmobile.txt").file().lastModified() < cacheMaxAge) {
            try {
                request.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/clansidsmobile.txt").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateClansIds", "cache read error", e);
                request.send();
            }
        } else {
            request.send();
        }
    }

    /**
     * Cache-or-send for serverskins_clan_nocode.txt, with ServerskinsClanResponse and
     * ClanSkinsErrorHandler.
     */
    final void updateServerskinsClan() {
        MultipartHttpRequest request = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/serverskins_clan_nocode.txt");
        request.setResponseListener(new ServerskinsClanResponse(this));
        request.setErrorListener(new ClanSkinsErrorHandler(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/serverskins_clan_nocode.txt").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/serverskins_clan_nocode.txt").file().lastModified() < cacheMaxAge) {
            try {
                request.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/serverskins_clan_nocode.txt").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateServerskinsClan", "cache read error", e);
                request.send();
            }
        } else {
            request.send();
        }
    }

    /**
     * Cache-or-send for clantransparentnicks.js, with ClanNicksResponseHandler and
     * ClanNicksErrorHandler.
     */
    final void updateClanTransparentNicks() {
        MultipartHttpRequest request = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/clantransparentnicks.js");
        request.setResponseListener(new ClanNicksResponseHandler(this));
        request.setErrorListener(new ClanNicksErrorHandler(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/clantransparentnicks.js").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/clantransparentnicks.js").file().lastModified() < cacheMaxAge) {
            try {
                request.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/clantransparentnicks.js").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateClanTransparentNicks", "cache read error", e);
                request.send();
            }
        } else {
            request.send();
        }
    }

    /**
     * Started directly by updateAll. It uses cache-or-send for coloredchatnicks.txt.
     */
    final void updateColoredChatNicks() {
        MultipartHttpRequest request = new MultipartHttpRequest("GET",
                Connection.randomDataKey() + "engine/formobile/coloredchatnicks.txt");
        request.setResponseListener(new ColoredNicksResponseHandler(this));
        request.setErrorListener(new ColoredNicksErrorHandler(this));
        if(PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/coloredchatnicks.txt").exists() &&
                System.currentTimeMillis() - PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/coloredchatnicks.txt").file().lastModified() < cacheMaxAge) {
            try {
                request.getResponseListener().onResponse(
                        PetriGame.getSettings().getInstance().getCachedFile("engine/formobile/coloredchatnicks.txt").readString()
                );
            } catch(Exception e) {
                Gdx.app.error("updateColoredChatNicks", "cache read error", e);
                request.send();
            }
        } else {
            request.send();
        }
    }

    // Parses "name:number" lines into a map from number to name.
    static ObjectMap<Integer, String> parseIdNameMap(String response) {
        ObjectMap<Integer, String> nicksMap = new ObjectMap<>();
        // pos is never set to -1, so the loop ends only through the break once no further colon is
        // found. Trace "bob:12\namy:7": the colon at 3 gives bob and the newline at 6 gives 12,
        // with pos becoming 7. The colon at 10 then gives amy, there is no newline, the end is 12,
        // and the value is 7. The next search finds no colon and the loop stops.
        for(int pos = 0; pos != -1;) {
            // Searching from pos + 1 means a colon at pos itself is not taken as the separator. An
            // entry therefore needs at least one character before its colon.
            int end = response.indexOf(':', pos + 1);
            if(end != -1) {
                String id = response.substring(pos, end);
                pos = end + 1;
                end = response.indexOf('\n', pos + 1);
                // A last entry without a trailing newline runs to the end of the text.
                if(end == -1)
                    end = response.length();
                // trim() removes surrounding spaces and a trailing carriage return. Any other
                // non-digit text, or a value above Integer.MAX_VALUE, throws NumberFormatException
                // out of this method.
                int skin = Integer.parseInt(response.substring(pos, end).trim());
                // After the last entry pos can exceed the text length, and indexOf then simply
                // returns -1.
                pos = end + 1;
                // A repeated number keeps the name from its last line.
                nicksMap.put(skin, id);
            } else break;
        }
        return nicksMap;
    }

    // Parses "name:number" lines into a map from name to number.
    static ObjectMap<String, Integer> parseNameIdMap(String response) {
        ObjectMap<String, Integer> namesMap = new ObjectMap<>();
        for(int pos = 0; pos != -1;) {
            int end = response.indexOf(':', pos + 1);
            if(end != -1) {
                // The name is taken verbatim up to the colon, including any leading spaces. Only
                // the number side is trimmed.
                String id = response.substring(pos, end);
                pos = end + 1;
                end = response.indexOf('\n', pos + 1);
                if(end == -1)
                    end = response.length();
                // The parsing and failure rules are the same as in parseIdNameMap. Text with a
                // trailing newline, such as "bob:12\n", stops cleanly after one entry.
                int skin = Integer.parseInt(response.substring(pos, end).trim());
                pos = end + 1;
                // A repeated name keeps the number from its last line.
                namesMap.put(id, skin);
            } else break;
        }
        return namesMap;
    }

    // Collects every non-empty single-quoted string.
    static Array<String> parseQuotedStrings(String response) {
        // The lazy quantifier pairs each quote with the next one, and '.' does not cross line
        // breaks. For 'a','','b' the matches are 'a', '' and 'b', which give a and b.
        Matcher m = Pattern.compile("'.*?'").matcher(response);
        // An ordered array with starting capacity 64 keeps the strings in text order.
        Array<String> idsArray = new Array<>(true, 64);
        while(m.find()) {
            String part = m.group();
            // Drops the surrounding quote characters. An empty pair '' leaves an empty string,
            // which is skipped below.
            part = part.substring(1, part.length() - 1);
            if(part.length() != 0) {
                idsArray.add(part);
            }
        }
        return idsArray;
    }

    // Collects every number that is directly followed by a semicolon.
    static IntArray parseSemicolonTerminatedInts(String response) {
        // The lookahead needs a ';' right after the digits but does not consume it. "12;34,5;"
        // gives 12 and 5, and a run longer than int range throws NumberFormatException.
        Matcher m = Pattern.compile("\\d+(?=;)").matcher(response);
        IntArray ids = new IntArray(true, 32);
        while(m.find()) {
            ids.add(Integer.parseInt(m.group()));
        }
        return ids;
    }

    // Collects every number in the text.
    static IntArray parseInts(String response) {
        // Every run of digits counts and signs are ignored. "a12b-3" gives 12 and 3.
        Matcher m = Pattern.compile("[0-9]+").matcher(response);
        IntArray ids = new IntArray(true, 32);
        while(m.find()) {
            ids.add(Integer.parseInt(m.group()));
        }
        return ids;
    }

    /**
     * Reads a JSON object keyed by numeric set id into StickerSet objects. The result follows
     * HashMap iteration order, not the order of the text.
     */
    static Array<StickerSet> parseStickerSetsExtended(NickSkinUpdater updater, String response) {
        Array<StickerSet> sets = new Array<>();
        // Each key's text is parsed with Integer.valueOf, so a non-numeric key throws
        // NumberFormatException. Each value is cast to JsonValue.
        for(Map.Entry entry : (Set<Map.Entry>) ((HashMap) new Json().fromJson(HashMap.class, response)).entrySet()) {
            int id = Integer.valueOf(entry.getKey().toString());
            JsonValue value = (JsonValue) entry.getValue();
            // Missing fields default to an empty title, price 0 and not private.
            String title = value.getString("title", "");
            int price = value.getInt("price", 0);
            int isPrivate = value.getInt("private", 0);
            ObjectSet primaryTags = null;
            ObjectSet secondaryTags = null;
            // Tag group "1" is resolved through registry.getCategory and group "2" through
            // registry.getSubcategory. A missing group leaves its set null rather than empty, and
            // StickerSet receives that null.
            JsonValue tags = value.get("tags");
            if(tags != null) {
                JsonValue primaryGroup = tags.get("1");
                if(primaryGroup != null) {
                    int[] tagIds = primaryGroup.asIntArray();
                    primaryTags = new ObjectSet(tagIds.length);
                    for(int i = 0; i < tagIds.length; i++) {
                        primaryTags.add(updater.registry.getCategory(tagIds[i]));
                    }
                }
                JsonValue secondaryGroup = tags.get("2");
                if(secondaryGroup != null) {
                    int[] tagIds = secondaryGroup.asIntArray();
                    secondaryTags = new ObjectSet(tagIds.length);
                    for(int i = 0; i < tagIds.length; i++) {
                        secondaryTags.add(updater.registry.getSubcategory(tagIds[i]));
                    }
                }
            }
            // Any nonzero "private" value counts as true, so 2 becomes true and 0 becomes false.
            sets.add(new StickerSet(id, title, price, isPrivate != 0, primaryTags, secondaryTags));
        }
        return sets;
    }

    /**
     * Handles nick-id text from either the network or the cache. Empty text schedules
     * RetryNickIdsTask through Tasks.startThreadAfter with 1000 and returns false without changing
     * the registry.
     */
    @Override
    public final boolean onResponse(String response) {
        if(response.length() == 0) {
            Gdx.app.error("updateNicksIds", "empty response");
            Tasks.startThreadAfter(1000, new RetryNickIdsTask(this));
            return false;
        }
        // Keys are the numbers and values the names, so "bob:12" stores 12 mapped to bob.
        ObjectMap<Integer, String> nicksMap = parseIdNameMap(response);
        // The registry receives the map even when it is empty.
        registry.setPlayers(nicksMap);
        if(nicksMap.size > 0) {
            Gdx.app.log("updateNicksIds", "done (" + nicksMap.size + " skins)");
            // Only a non-empty result is written back on a separate thread, so an empty parse
            // never replaces the cache. Text that came from the cache is written again too, which
            // renews the file's modification time.
            Tasks.startThread(new NickIdsCacheWriter(this, response));
        } else Gdx.app.error("updateNicksIds", "done (" + nicksMap.size + " skins)");
        // The chain continues to sticker management whether or not any ids were found.
        updateStickerManagement();
        return true;
    }

    /**
     * Serves as the error listener for updateAnimatedNicks only. Thread.sleep blocks the calling
     * thread for 1000 ms, and an interrupt is only logged. The fetch that follows is
     * updateServerskinsPers, not the animated file.
     */
    @Override
    public final void onError(Throwable error) {
        Gdx.app.error("updateAnimatedNicks", "failed");
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Gdx.app.error("Thread", "sleep", e);
        }
        updateServerskinsPers();
    }

}
