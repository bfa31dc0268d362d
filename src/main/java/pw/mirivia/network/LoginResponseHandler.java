/*
 * Parses the account JSON returned for a login and loads it into the shared ServerSession fields:
 * balance, tokens, cashback, master name, nick, clan and sticker lists, level data and tower
 * challenge data. Every list and value is first reset to an empty default, then a present status
 * is passed to checkStatus, and a rejected status ends the call with autoLoginPending cleared. On
 * success it queues a session start, a master-name prompt when the name comes back blank, and
 * finally a UI rebuild, all through Tasks.postToRender. The login and password are kept so the
 * MasterNameSetupBackup chain can save them and send them with the chosen name.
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

final class LoginResponseHandler implements ResponseListener {

    final ServerSession loginManager;
    /**
     * This class never writes these to settings itself; MasterNameSetupBackup and
     * MasterNameInputCallbackBackup read them back through this object.
     */
    final String login;
    final String password;

    LoginResponseHandler(ServerSession loginManager, String login, String password) {
        this.loginManager = loginManager;
        this.login = login;
        this.password = password;
    }

    /**
     * Server response handler, processes JSON-encoded
     * user's account information.
     */
    @Override
    public final boolean onResponse(String result) {
        HashMap<String, Object> ourInfo;
        // The casts below assume nested objects come back as JsonValue and arrays as
        // Array<JsonValue>; any other shape throws ClassCastException.
        ourInfo = new Json().fromJson(HashMap.class, result);

        // The reset runs before the status check, so lists, balances and tokens from an earlier
        // login are dropped even when the status is rejected; masterName is not reset and keeps
        // its old value unless mastername is present.
        loginManager.clanList = new Array<NickSkin>();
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

        // A missing status skips the check entirely; only a present status goes to checkStatus,
        // together with the descr text.
        String status = (String) ourInfo.get("status");
        if (status != null) {
            if (!loginManager.checkStatus(status, (String) ourInfo.get("descr"))) {
                // The pending flag is cleared on rejection too, so it does not stay set after a
                // refused attempt.
                loginManager.autoLoginPending = false;
                return false;
            }
        }

        // Queued right after the status passes and before any field below is filled.
        Tasks.postToRender(new LoginResponseNotify(this));

        // Balance keeps the full text of the value, so a value whose text is 12.5 stays 12.5 here,
        // unlike the cashback values below, which drop the fraction.
        if (ourInfo.containsKey("balance")) loginManager.balance = String.valueOf(ourInfo.get("balance"));
        if (ourInfo.containsKey("pm")) loginManager.objectTitle = String.valueOf(ourInfo.get("pm"));
        if (ourInfo.containsKey("token")) loginManager.objectPass = String.valueOf(ourInfo.get("token"));
        if (ourInfo.containsKey("token2")) loginManager.objectPassUser = String.valueOf(ourInfo.get("token2"));
        if (ourInfo.containsKey("donate_total")) {
            String donatesString = String.valueOf(ourInfo.get("donate_total"));
            // Parsed as a float and then cast, which truncates toward zero: 150.75 becomes 150;
            // text that is not a number throws NumberFormatException.
            loginManager.progress = (int) Float.parseFloat(donatesString);
        }
        if (ourInfo.containsKey("cashback_stickers_global")) {
            loginManager.cashbackGlobal = String.valueOf(ourInfo.get("cashback_stickers_global"));
            // Keeps only the part before the first dot: 3.0 becomes 3, and 7 stays 7.
            String[] cashValues = loginManager.cashbackGlobal.split("\\.");
            loginManager.cashbackGlobal = cashValues[0];
        }
        if (ourInfo.containsKey("cashback_stickers_user")) {
            // Same truncation as the global value: 12.5 gives 12.
            loginManager.cashbackUser = String.valueOf(ourInfo.get("cashback_stickers_user"));
            String[] cashValues = loginManager.cashbackUser.split("\\.");
            loginManager.cashbackUser = cashValues[0];
        }
        if (ourInfo.containsKey("mastername")) {

            // String.valueOf turns a JSON null into the text null, which is why the check below
            // compares against that word as well as empty text.
            loginManager.masterName = String.valueOf(ourInfo.get("mastername"));
            // if returned null record, ask player to choose a master name
            if (loginManager.masterName == null || loginManager.masterName.equals("null") || loginManager.masterName.length() == 0) {
                loginManager.masterName = "";
                // MasterNameSetupBackup saves the login and password to settings, then queues the
                // prompt whose typed result is sent to submitMasterName.
                Tasks.postToRender(new MasterNameSetupBackup(this));
            }
        }

        Gdx.app.debug("loginUser", "balance: " + loginManager.balance);

        if (ourInfo.containsKey("nicks")) {
            // nicks is an object keyed by nick name: each child's key becomes the title, entries
            // with an empty key are skipped, and missing fields fall back to 0, empty text or
            // false.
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

                    invisiblenick = invisiblenick || publicinvisiblenick; // treat both as same

                    // Each NickSkin is added to clanList; the field name and the element type
                    // differ.
                    NickSkin ourNick = new NickSkin(title, id, skin, password, invisiblenick, rotatingskin, transparent, stickerset, hd);
                    Gdx.app.debug("loginUser", ourNick.toString());
                    loginManager.clanList.add(ourNick);
                }
            }
        }
        if (ourInfo.containsKey("clans")) {
            // clans is keyed the same way as nicks; each Clan built from it goes into stickerList,
            // and entries with an empty key are skipped.
            JsonValue ourArray1 = (JsonValue) ourInfo.get("clans");
            for (JsonValue ourJsonValue : ourArray1) {
                String title = ourJsonValue.name();

                if (title.length() > 0) {
                    int bg = ourJsonValue.getInt("bg", 0);
                    int id = ourJsonValue.getInt("id", 0);
                    int skin = ourJsonValue.getInt("skin", 0);
                    String password = ourJsonValue.getString("password", "");
                    boolean transparent = ourJsonValue.getBoolean("transparent", false);

                    Clan ourSticker = new Clan(title, id, skin, password, bg, transparent);
                    Gdx.app.debug("loginUser", ourSticker.toString());
                    loginManager.stickerList.add(ourSticker);
                }
            }
        }
        if (ourInfo.containsKey("stickers")) {
            // stickers is read as an array rather than a keyed object, so the title comes from
            // each element's title field, defaulting to empty text; entries with an empty title
            // are still added to skinList.
            Array<JsonValue> ourArray1 = (Array<JsonValue>) ourInfo.get("stickers");
            for (JsonValue ourJsonValue : ourArray1) {
                String title = ourJsonValue.getString("title", "");
                int id = ourJsonValue.getInt("id", 0);
                int pic = ourJsonValue.getInt("pic", 0);

                StickerSet ourSkin = new StickerSet(title, id, pic);
                Gdx.app.debug("loginUser", ourSkin.toString());
                loginManager.skinList.add(ourSkin);
            }
        }
        if (ourInfo.containsKey("leveldata")) {
            // leveldata may be present yet null, which is checked here; the getFloat and getInt
            // reads below pass no default, so every named key has to be present.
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
            // Unlike leveldata, tower is not null-checked, and level, phase and lastplaytime are
            // read without defaults.
            JsonValue tower = (JsonValue) ourInfo.get("tower");
            loginManager.towerInfo.setLevel(tower.getInt("level"));
            loginManager.towerInfo.setPhase(tower.getInt("phase"));
            loginManager.towerInfo.setLastTimePlayed(tower.getFloat("lastplaytime"));
            Gdx.app.debug("loginUser", tower.toString());
            Gdx.app.log("Challenge", loginManager.towerInfo.toString());
        }
        if (ourInfo.containsKey("towerlevelinfo")) {
            // Each element is read for all eight keys without defaults and appended in array
            // order.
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
                // Argument order differs from read order: the reward texts are passed before the
                // info texts.
                ChallengeText ourLevel = new ChallengeText(level, reward, rewardRu, info, infoRu);
                loginManager.towerRewards.add(ourLevel);
            }
        }
        if (ourInfo.containsKey("levelinfo")) {
            ourInfo.get("levelinfo");
        }

        // Queued only after every list and field above is filled; it calls initUi on the current
        // HUD screen.
        Tasks.postToRender(new MordaBackupRefreshTask(this));

        // An exception thrown by any read above skips these lines, leaving loggedIn and
        // autoLoginPending as they were.
        loginManager.loggedIn = true;

        loginManager.autoLoginPending = false;
        return true;
    }

}
