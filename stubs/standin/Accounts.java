/*
 * Stand-in's in-memory records (part of the stand-in program, see StandIn.java): accounts of the account API
 * (a sign-in and billing stand-in: nothing is ever paid), their session tokens, and the
 * scores and kills that the game rooms record for the ratings and statistics pages.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Accounts {
    public static class Account {
        public final int id;
        public final String login, password;
        public String masterName = "", email = "", token = "";
        public int level = 1, kills, deaths, pvpRating = 1000;
        /** Nothing is ever paid here: 0 unless a test's own call sets it. */
        public int balance;
        /** Owned items as the account API lists them: nick -> skin id, clan tag -> skin id, sticker set id -> title. */
        public final Map<String, Integer> nicks = new LinkedHashMap<String, Integer>(), clans = new LinkedHashMap<String, Integer>();
        public final Map<Integer, String> stickerSets = new LinkedHashMap<Integer, String>();
        /** Challenge tower progress: phase 1..PHASES of the level; 0 = the level is done, the next one not yet begun. */
        public int towerLevel = 1, towerPhase = 1;
        public long towerPlayed;

        Account(int id, String login, String password) {
            this.id = id;
            this.login = login;
            this.password = password;
        }
    }

    /** One best score of a player in a room on a day. */
    public static class Score {
        public final String room, day, name;
        public final int accountId;
        public int score;

        Score(String room, String day, String name, int accountId) {
            this.room = room;
            this.day = day;
            this.name = name;
            this.accountId = accountId;
        }
    }

    final Map<Integer, Account> byId = new ConcurrentHashMap<Integer, Account>();
    final List<Score> scores = new ArrayList<Score>();
    private int nextId = 100001;

    public synchronized Account register(String login, String password) {
        Account a = new Account(nextId++, login, password);
        byId.put(a.id, a);
        return a;
    }

    public Account find(int id) {
        return byId.get(id);
    }

    public Account find(String id) {
        try {
            return find(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    public boolean check(int id, String password) {
        Account a = find(id);
        return a != null && a.password.equals(password);
    }

    public String newToken(Account a) {
        a.token = UUID.randomUUID().toString().replace("-", "");
        return a.token;
    }

    public synchronized List<Account> all() {
        return new ArrayList<Account>(byId.values());
    }

    static String today(long offsetDays) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offsetDays * 86400000L));
    }

    public synchronized void recordScore(String room, int accountId, String name, int score) {
        String day = today(0);
        for (Score s : scores) {
            if (s.room.equals(room) && s.day.equals(day) && s.name.equals(name) && s.accountId == accountId) {
                s.score = Math.max(s.score, score);
                return;
            }
        }
        Score s = new Score(room, day, name, accountId);
        s.score = score;
        scores.add(s);
        Account a = find(accountId);
        if (a != null) a.level = Math.max(a.level, 1 + score / 1000);
    }

    /** Saves a passed challenge phase: the next phase, or the level done after its last phase; a done level opens the next. */
    public synchronized void nextTowerPhase(Account a, int phases) {
        if (a.towerPhase == 0) a.towerPhase = 1;
        else if (++a.towerPhase > phases) {
            a.towerLevel++;
            a.towerPhase = 0;
        }
        a.towerPlayed = System.currentTimeMillis() / 1000;
    }

    /** Account level reached by the scores of days whose date starts with the prefix (a month: "yyyy-MM"). */
    public synchronized int levelIn(Account a, String dayPrefix) {
        int best = -1;
        for (Score s : scores) if (s.accountId == a.id && s.day.startsWith(dayPrefix)) best = Math.max(best, s.score);
        return best < 0 ? 0 : 1 + best / 1000;
    }

    /** A kill counts for the battle rating; in the PvP arena it also moves both players' PvP rating. */
    public synchronized void recordKill(int killer, int victim, boolean pvp) {
        Account k = find(killer), v = find(victim);
        if (k != null) k.kills++;
        if (v != null) v.deaths++;
        if (pvp && k != null && v != null && k != v) {
            k.pvpRating += 10;
            v.pvpRating -= 10;
        }
    }

    /** Best score per player name in a room for days whose date starts with the prefix ("" = all time). */
    public synchronized List<Score> best(String room, String dayPrefix) {
        List<Score> out = new ArrayList<Score>();
        for (Score s : scores) {
            if (!s.room.equals(room) || !s.day.startsWith(dayPrefix)) continue;
            Score same = null;
            for (Score o : out) if (o.name.equals(s.name)) same = o;
            if (same == null) {
                same = new Score(s.room, s.day, s.name, s.accountId);
                out.add(same);
            }
            same.score = Math.max(same.score, s.score);
        }
        out.sort((a, b) -> b.score - a.score);
        return out;
    }
}
