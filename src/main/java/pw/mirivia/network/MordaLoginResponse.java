/*
 * Parses the account JSON from a morda login into the shared ServerSession fields or, when the
 * server answers with code 399, switches to a retry. On the normal path it resets every session
 * list and value, passes a present status to checkStatus, then queues a session start, fills
 * balance, tokens, cashback, master name, nick, clan and sticker lists, level and tower data, and
 * queues a UI rebuild. The 399 path sets debugMode, which MordaLoginSuccess checks to skip saving
 * credentials and the keepalive, and then clears. login, password and fromBackup are held so
 * MordaRetryLogin and the master-name chain can reuse them.
 */
package pw.mirivia.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

import java.util.HashMap;

import pw.mirivia.core.Tasks;
import pw.mirivia.skins.ChallengeLevel;
import pw.mirivia.skins.ChallengeStatus;
import pw.mirivia.skins.ChallengeText;
import pw.mirivia.skins.Clan;
import pw.mirivia.skins.LevelData;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.skins.StickerSet;

/**
 * Handles the JSON-formatted morda login result.
 */
final class MordaLoginResponse implements ResponseListener {

    final String login;
    final ServerSession loginManager;
    final String password;
    /**
     * Passed unchanged as the third argument of fetchAccountList when a 399 retry is queued;
     * nothing else in this class reads it.
     */
    final boolean fromBackup;

    MordaLoginResponse(ServerSession loginManager, String login, String password, boolean fromBackup) {
        this.loginManager = loginManager;
        this.login = login;
        this.password = password;
        this.fromBackup = fromBackup;
    }

    /**
     * Server response data handler.
     * Each JSON block is extracted to a corresponding app-level data object.
     */
    @Override
    public final boolean onResponse(String result) {
        HashMap<String, Object> ourInfo;
        // The casts below assume nested objects come back as JsonValue and arrays as
        // Array<JsonValue>; any other shape throws ClassCastException.
        ourInfo = new Json().fromJson(HashMap.class, result);

        // server is temporary away, try to use backup host
        if (String.valueOf(ourInfo.get("code")).equals("399.0")) {
            Gdx.app.log("Morda Login Error", "Main DB is away, using backup service...");
            loginManager.debugMode = true;
            Tasks.postToRender(new MordaRetryLogin(this));
            // Returns before any field is reset, so the existing session data stays as it was.
            return true;
        }

        // The names do not match the element types: clanList holds NickSkin nicks, stickerList holds
        // Clan entries and skinList holds StickerSet entries. Other code reads them by these
        // names.
        loginManager.clanList = new Array<NickSkin>();
        // The reset happens before the status check, so a rejected status still leaves empty lists
        // and default values; masterName is not reset here.
        loginManager.stickerList = new Array<Clan>();
        loginManager.skinList = new Array<StickerSet>();
        loginManager.masterInfo = new LevelData();
        loginManager.towerInfo = new ChallengeStatus();
        loginManager.towerLevels = new Array<ChallengeLevel>();
        loginManager.towerRewards = new Array<ChallengeText>();
        loginManager.balance = "0";
        loginManager.progress = 0;
        loginManager.cashbackGlobal = "0";
        loginManager.cashbackUser = "0";
        loginManager.objectPass = "";
        loginManager.objectPassUser = "";
        loginManager.objectTitle = "";

        String status = (String) ourInfo.get("status");
        if (status != null) {
            if (!loginManager.checkStatus(status, (String) ourInfo.get("descr"))) {
                // Unlike LoginResponseHandler, a rejected status returns false without touching
                // autoLoginPending.
                return false;
            }
        }

        // MordaPostLoginNotify starts the session through the game's assets; it is queued before
        // any field below is filled.
        Tasks.postToRender(new MordaPostLoginNotify(this));

        if (ourInfo.containsKey("balance")) {
            loginManager.balance = String.valueOf(ourInfo.get("balance"));
            // Balance is cut at the first dot: 12.50 becomes 12, and 0 stays 0.
            String[] tempValues = loginManager.balance.split("\\.");
            loginManager.balance = tempValues[0];
        }
        if (ourInfo.containsKey("token")) {
            loginManager.objectPass = String.valueOf(ourInfo.get("token"));
        }
        if (ourInfo.containsKey("token2")) {
            loginManager.objectPassUser = String.valueOf(ourInfo.get("token2"));
        }
        if (ourInfo.containsKey("pm")) {
            loginManager.objectTitle = String.valueOf(ourInfo.get("pm"));
        }
        if (ourInfo.containsKey("donate_total")) {
            String donatesString = String.valueOf(ourInfo.get("donate_total"));
            // Float.parseFloat and then an int cast drops the fraction, so 99.9 gives 99; a value
            // beyond the int range saturates at Integer.MAX_VALUE.
            loginManager.progress = (int) Float.parseFloat(donatesString);
        }
        if (ourInfo.containsKey("cashback_stickers_global")) {
            loginManager.cashbackGlobal = String.valueOf(ourInfo.get("cashback_stickers_global"));
            String[] cashValues = loginManager.cashbackGlobal.split("\\.");
            // Only the part before the first dot is kept: 4.0 becomes 4.
            loginManager.cashbackGlobal = cashValues[0];
        }
        if (ourInfo.containsKey("cashback_stickers_user")) {
            loginManager.cashbackUser = String.valueOf(ourInfo.get("cashback_stickers_user"));
            String[] cashValues = loginManager.cashbackUser.split("\\.");
            loginManager.cashbackUser = cashValues[0];
        }
        if (ourInfo.containsKey("mastername")) {
            // A JSON null reaches here as the text null through String.valueOf, which the check
            // below treats like empty text.
            loginManager.masterName = String.valueOf(ourInfo.get("mastername"));
            // if returned null record, ask player to choose a master name
            if (loginManager.masterName == null || loginManager.masterName.equals("null") || loginManager.masterName.length() == 0) {
                loginManager.masterName = "";
                // MasterNameSetup saves this login and password to settings and starts the prompt
                // chain that ends in MasterNameInputCallback.
                Tasks.postToRender(new MasterNameSetup(this));
            }
        }

        Gdx.app.debug("loginUserMorda", "balance: " + loginManager.balance);

        if (ourInfo.containsKey("nicks")) {
            // nicks is an object keyed by nick name; the key becomes the title, entries with an
            // empty key are skipped, and missing fields fall back to 0, empty text or false.
            JsonValue ourArray1 = (JsonValue) ourInfo.get("nicks");
            for (JsonValue ourJsonValue : ourArray1) {
                Gdx.app.debug("jsonValue", ourJsonValue.name());

                String title = ourJsonValue.name();

                if (title.length() > 0) {
                    int id = ourJsonValue.getInt("id", 0);
                    int skin = ourJsonValue.getInt("skin", 0);
                    String password = ourJsonValue.getString("password", "");
                    int stickerset = ourJsonValue.getInt("stickerset", 0);
                    boolean invisiblenick = ourJsonValue.getBoolean("invisiblenick", false);
                    boolean publicinvisiblenick = ourJsonValue.getBoolean("publicinvisiblenick", false);
                    boolean rotatingskin = ourJsonValue.getBoolean("rotatingskin", false);
                    boolean transparent = ourJsonValue.getBoolean("transparent", false);
                    boolean hd = ourJsonValue.getBoolean("hd", false);

                    invisiblenick = invisiblenick || publicinvisiblenick;   // treat both as same

                    // stickerset is passed eighth, after the three flags, not in the order it was
                    // read.
                    NickSkin ourNick = new NickSkin(title, id, skin, password, invisiblenick, rotatingskin, transparent, stickerset, hd);
                    Gdx.app.debug("loginUserMorda", ourNick.toString());
                    loginManager.clanList.add(ourNick);
                }
            }
        }
        if (ourInfo.containsKey("clans")) {
            // clans is keyed like nicks; each Clan goes into stickerList.
            JsonValue ourArray1 = (JsonValue) ourInfo.get("clans");
            for (JsonValue ourJsonValue : ourArray1) {
                String title = ourJsonValue.name();

                if (title.length() > 0) {
                    int bg = ourJsonValue.getInt("bg", 0);
                    int id = ourJsonValue.getInt("id", 0);
                    int skin = ourJsonValue.getInt("skin", 0);
                    String password = ourJsonValue.getString("password", "");
                    boolean transparent = ourJsonValue.getBoolean("transparent", false);

                    // bg is read first but passed fifth, after password.
                    Clan ourSticker = new Clan(title, id, skin, password, bg, transparent);
                    Gdx.app.debug("loginUserMorda", ourSticker.toString());
                    loginManager.stickerList.add(ourSticker);
                }
            }
        }
        if (ourInfo.containsKey("stickers")) {
            // stickers is an array, so the title comes from each element's title field; entries
            // with an empty title are still added to skinList.
            Array<JsonValue> ourArray1 = (Array<JsonValue>) ourInfo.get("stickers");
            for (JsonValue ourJsonValue : ourArray1) {
                String title = ourJsonValue.getString("title", "");
                int id = ourJsonValue.getInt("id", 0);
                int pic = ourJsonValue.getInt("pic", 0);

                StickerSet ourSkin = new StickerSet(title, id, pic);
                Gdx.app.debug("loginUserMorda", ourSkin.toString());
                loginManager.skinList.add(ourSkin);
            }
        }
        if (ourInfo.containsKey("leveldata")) {
            // A present but null leveldata is skipped; the reads below pass no default, so every
            // named key has to be present.
            JsonValue leveldata = (JsonValue) ourInfo.get("leveldata");
            if (leveldata != null) {
                loginManager.masterInfo.setScore(leveldata.getFloat("score"));
                loginManager.masterInfo.setLevel(leveldata.getInt("level"));
                loginManager.masterInfo.setLeftToReach(leveldata.getFloat("lefttoreach"));
                loginManager.masterInfo.setLeftPerc(leveldata.getInt("leftperc"));
                loginManager.masterInfo.setFinishedPart(leveldata.getFloat("finishedpart"));
                loginManager.masterInfo.setFinishedPerc(leveldata.getInt("finishedperc"));
                loginManager.masterInfo.setLevelSize(leveldata.getFloat("levelsize"));
                loginManager.masterInfo.setCurrentFinished(leveldata.getFloat("currentfinished"));
                loginManager.masterInfo.setCurrentFinishedPerc(leveldata.getInt("currentfinishedperc"));
            }
        }
        if (ourInfo.containsKey("tower")) {
            // tower is not null-checked, and its three keys are read without defaults.
            JsonValue tower = (JsonValue) ourInfo.get("tower");
            loginManager.towerInfo.setLevel(tower.getInt("level"));
            loginManager.towerInfo.setPhase(tower.getInt("phase"));
            loginManager.towerInfo.setLastTimePlayed(tower.getFloat("lastplaytime"));
            Gdx.app.debug("loginUserMorda", tower.toString());
            Gdx.app.log("Challenge", loginManager.towerInfo.toString());
        }
        if (ourInfo.containsKey("towerlevelinfo")) {
            // Every element has to carry all eight keys, since none of the reads has a default.
            Array<JsonValue> ourArray1 = (Array<JsonValue>) ourInfo.get("towerlevelinfo");
            for (JsonValue ourJsonValue : ourArray1) {
                int level = ourJsonValue.getInt("level");
                int phase = ourJsonValue.getInt("phase");
                int value = ourJsonValue.getInt("value");
                String title = ourJsonValue.getString("title");
                String info = ourJsonValue.getString("info");
                String infoRu = ourJsonValue.getString("info_ru");
                String parameter = ourJsonValue.getString("parameter");
                String server = ourJsonValue.getString("server");
                ChallengeLevel ourLevel =
                        new ChallengeLevel(level, phase, title, info, infoRu, parameter, value, server);
                loginManager.towerLevels.add(ourLevel);
            }
        }
        if (ourInfo.containsKey("towerrewardinfo")) {
            Array<JsonValue> ourArray1 = (Array<JsonValue>) ourInfo.get("towerrewardinfo");
            for (JsonValue ourJsonValue : ourArray1) {
                int level = ourJsonValue.getInt("level");
                String info = ourJsonValue.getString("info");
                String infoRu = ourJsonValue.getString("info_ru");
                String reward = ourJsonValue.getString("reward");
                String rewardRu = ourJsonValue.getString("reward_ru");
                // The reward texts are passed before the info texts.
                ChallengeText ourLevel = new ChallengeText(level, reward, rewardRu, info, infoRu);
                loginManager.towerRewards.add(ourLevel);
            }
        }
        if (ourInfo.containsKey("levelinfo")) {
            ourInfo.get("levelinfo");
        }

        // Queued only after all lists and fields above are filled; it calls initUi on the current
        // HUD screen.
        Tasks.postToRender(new MordaRefreshTask(this));

        // An exception thrown by any read above skips these lines, leaving loggedIn and
        // autoLoginPending unchanged.
        loginManager.loggedIn = true;

        loginManager.autoLoginPending = false;

        return true;
    }

}
