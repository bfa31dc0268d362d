/*
 * Stand-in for the client's HTTP servers (part of the stand-in program, see StandIn.java), on the JDK's HTTP server:
 * the data files (server list and game modes built from the rooms it runs, version, prices, the catalogue's skin and
 * sticker lists, empty other nick lists, today's daily quest), the skin file server (the catalogue's placeholder
 * images), the statistics pages built from the scores the rooms recorded, and the account API
 * (register, log in, master name, token refresh, challenge tower, ratings). It is a sign-in and billing stand-in: accounts live in
 * memory and every purchase, upgrade or conversion is refused as unpaid.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class Http {
    static final String LATEST_VERSION = "31000", PRICE = "100";
    /** Challenge tower: phases per level (the client counts them out of 10) and levels that have texts. */
    static final int PHASES = 10, TOWER_LEVELS = 5;
    static final String[] PRICED = {"nickskin_create", "nickskin_edit", "nickskin_upgrade", "nickskinhd_create",
            "nickskinhd_edit", "nickpass_create", "nickpass_edit", "clanskin_create", "clanskin_edit",
            "clanpass_create", "clanpass_edit", "invisiblenick_create", "rotatingskin_create"};

    final HttpServer server;
    final Accounts accounts;
    final List<GameRoom> rooms;
    final String host;

    public Http(String host, int port, List<GameRoom> rooms, Accounts accounts) throws IOException {
        this.host = host;
        this.rooms = rooms;
        this.accounts = accounts;
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body;
        if (path.matches(".*engine/server(skins|stickers)/\\d+\\.png")) {
            byte[] png = Catalogue.png(Integer.parseInt(path.replaceAll(".*/|\\.png", "")));
            ex.sendResponseHeaders(png == null ? 404 : 200, png == null ? -1 : png.length);
            try (OutputStream out = ex.getResponseBody()) {
                if (png != null) out.write(png);
            }
            return;
        }
        try {
            if (ex.getRequestMethod().equals("POST")) {
                body = account(params(ex));
            } else if (path.contains("engine/formobile/animated/") || path.contains("engine/server")) {
                body = null;
            } else if (path.contains("engine/formobile/")) {
                body = dataFile(path.substring(path.lastIndexOf('/') + 1));
            } else if (path.matches(".*/(final|currentyear|alltime)/[^/]+\\.txt")) {
                body = stats(path.substring(path.lastIndexOf('/') + 1));
            } else {
                body = null;
            }
        } catch (RuntimeException e) {
            body = "{\"status\":\"405\",\"descr\":" + quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    String dataFile(String file) {
        String catalogue = Catalogue.file(file);
        if (catalogue != null) return catalogue;
        if (file.startsWith("serversnew_")) {
            StringBuilder sb = new StringBuilder();
            for (GameRoom r : rooms) {
                if (!r.listed) continue;
                sb.append("<div id=\"").append(r.id).append("\" value=\"").append(host).append(':').append(r.getPort())
                        .append("\" online=\"").append(r.online()).append("\" connectlimit=\"50\" mode=\"").append(r.mode)
                        .append("\" stats=\"").append(r.id).append("\" sname=\"").append(r.id)
                        .append("\" location=\"Local\" food=\"").append(GameRoom.FOOD).append("\" map=\"")
                        .append(GameRoom.SIZE).append("\" descr=\"\">").append(r.online()).append("/50 ").append(r.name)
                        .append("</div>\n");
            }
            return sb.toString();
        }
        if (file.startsWith("gamemodes_")) {
            Set<String> modes = new LinkedHashSet<String>();
            for (GameRoom r : rooms) modes.add(r.mode);
            StringBuilder sb = new StringBuilder("{");
            for (String m : modes) {
                int n = 0;
                for (GameRoom r : rooms) if (r.mode.equals(m)) n++;
                sb.append(sb.length() > 1 ? "," : "").append(quote(m)).append(':')
                        .append(quote(m + ": " + n + " room(s) on this stand-in"));
            }
            return sb.append('}').toString();
        }
        if (file.startsWith("version")) return LATEST_VERSION;
        if (file.startsWith("prices")) {
            StringBuilder sb = new StringBuilder("{");
            for (String k : PRICED) {
                sb.append(quote(k)).append(":\"").append(PRICE).append("\",").append(quote(k + "_normal"))
                        .append(":\"").append(PRICE).append("\",");
            }
            return sb.append("\"itemtransfer\":\"").append(PRICE).append("\",\"ptstransfer_percent\":\"10\",")
                    .append("\"ptstransfer_minimum_to_send\":\"").append(PRICE).append("\",\"cashback_stickers\":\"0\"}")
                    .toString();
        }
        if (file.equals("animated.js")) return "[]//splitter[]//splitter[]//splitter[]";
        if (file.equals("invisiblenicks.js") || file.equals("transparentnicks.js")) return "var a=[];";
        if (file.equals("rotatingskins.js") || file.equals("modslisting.txt") || file.equals("squareskins_json.txt"))
            return "[]";
        if (file.equals("dqjson.txt")) return dailyQuest();
        if (file.equals("domains.txt") || file.equals("coloredchatnicks.txt")) return "{}";
        return "\n";
    }

    String stats(String file) {
        String room = file.substring(0, file.indexOf('-')), day;
        if (file.contains("-stats-")) day = file.substring(file.indexOf("-stats-") + 7, file.length() - 4);
        else if (file.contains("-currentyear")) day = Accounts.today(0).substring(0, 4);
        else day = "";
        StringBuilder sb = new StringBuilder("<table id=\"toppers\">");
        int place = 1;
        for (Accounts.Score s : accounts.best(room, day)) {
            sb.append("<tr><td>").append(place++).append("</td><td><a href=\"globalstatistics/").append(s.accountId)
                    .append("\">").append(s.name.replace("<", "&lt;")).append("</a></td><td>").append(s.score)
                    .append("</td></tr>");
        }
        return sb.append("</table><table id=\"topclans\"></table>").toString();
    }

    String account(Map<String, String> p) {
        String action = p.getOrDefault("action", "");
        Accounts.Account a = accounts.find(p.getOrDefault("id", ""));
        boolean valid = a != null && a.password.equals(p.get("pass"));
        switch (action) {
            case "firstrun":
                return status("453");
            case "register": {
                String login = p.getOrDefault("name", ""), pass = p.getOrDefault("pass", "");
                if (login.isEmpty() || pass.isEmpty()) return status("405");
                // the master name is the account's unique name; the login is the device's user name, the same for every
                // account registered on one computer
                String masterName = p.getOrDefault("mastername", "");
                for (Accounts.Account o : accounts.all()) {
                    if (!masterName.isEmpty() && o.masterName.equalsIgnoreCase(masterName)) return status("406");
                }
                Accounts.Account n = accounts.register(login, pass);
                n.masterName = masterName;
                n.email = p.getOrDefault("mail", "");
                // a new account gets the free sticker sets, as the client tells it after registering
                for (Object[] set : Catalogue.SETS) if (set[2].equals(0)) n.stickerSets.put((Integer) set[0], (String) set[1]);
                return "{\"status\":\"200\",\"id\":\"" + n.id + "\",\"mpass\":" + quote(pass) + "}";
            }
            case "list":
                if (a == null) return status("402");
                if (!valid) return status("403");
                return "{\"status\":\"200\",\"balance\":\"" + a.balance + "\",\"balance_pvp\":\"0\",\"token\":\""
                        + accounts.newToken(a) + "\",\"mastername\":" + quote(a.masterName) + ",\"nicks\":" + owned(a.nicks)
                        + ",\"clans\":" + owned(a.clans) + ",\"stickers\":" + stickerSets(a) + "," + tower(a) + "}";
            case "tynda":
                return valid ? "{\"token\":\"" + accounts.newToken(a) + "\"}" : status("402");
            case "mastername": {
                if (!valid) return status("402");
                String name = p.getOrDefault("mastername", "");
                for (Accounts.Account o : accounts.all()) {
                    if (o != a && o.masterName.equalsIgnoreCase(name)) return status("406");
                }
                a.masterName = name;
                return status("200");
            }
            case "nextlevel":
                if (!valid) return status("402");
                accounts.nextTowerPhase(a, PHASES);
                return "{\"status\":\"200\"," + tower(a) + "}";
            case "gettowerdata":
                if (!valid) return status("402");
                return "{\"status\":\"200\"," + tower(a) + "}";
            case "alltimelevelstop":
                return rating(a, "level");
            case "monthlylevelstop":
                return rating(a, "month");
            case "accountrating":
                return rating(a, "kills");
            case "topdonators":
                return "{\"rating\":[]}";
            case "create":
            case "edit":
            case "upgrade":
            case "buystickerset":
                return "{\"status\":\"910\",\"descr\":\"Refused: unpaid (no payments are taken here)\"}";
            default:
                return status("405");
        }
    }

    static String owned(Map<String, Integer> items) {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Integer> e : items.entrySet()) {
            sb.append(sb.length() > 1 ? "," : "").append(quote(e.getKey())).append(":{\"id\":\"").append(e.getValue())
                    .append("\",\"skin\":\"").append(e.getValue()).append("\"}");
        }
        return sb.append('}').toString();
    }

    static String stickerSets(Accounts.Account a) {
        StringBuilder sb = new StringBuilder("[");
        for (Map.Entry<Integer, String> e : a.stickerSets.entrySet()) {
            sb.append(sb.length() > 1 ? "," : "").append("{\"title\":").append(quote(e.getValue())).append(",\"id\":\"")
                    .append(e.getKey()).append("\",\"pic\":\"").append(Catalogue.sticker(e.getKey(), 1)).append("\"}");
        }
        return sb.append(']').toString();
    }

    String rating(Accounts.Account self, String by) {
        List<Accounts.Account> all = accounts.all();
        String month = Accounts.today(0).substring(0, 7);
        if (by.equals("month")) all.removeIf(x -> accounts.levelIn(x, month) == 0);
        if (by.equals("level")) all.sort((x, y) -> y.level - x.level);
        else if (by.equals("month")) all.sort((x, y) -> accounts.levelIn(y, month) - accounts.levelIn(x, month));
        else all.sort((x, y) -> y.kills - x.kills);
        StringBuilder sb = new StringBuilder("{\"rating\":[");
        for (int i = 0; i < all.size(); i++) {
            Accounts.Account x = all.get(i);
            sb.append(i > 0 ? "," : "").append("{\"place\":\"").append(i + 1).append("\",\"name\":")
                    .append(quote(x.masterName.isEmpty() ? x.login : x.masterName)).append(",\"self\":\"")
                    .append(x == self ? 1 : 0).append("\",\"level\":\"")
                    .append(by.equals("month") ? accounts.levelIn(x, month) : x.level).append("\",\"rating\":\"")
                    .append(x.kills - x.deaths).append("\",\"color\":\"0\",\"kills\":\"").append(x.kills)
                    .append("\",\"deaths\":\"").append(x.deaths).append("\"}");
        }
        return sb.append("]}").toString();
    }

    /** The challenge tower of an account: its progress, the phases of its level (played on this stand-in's rooms) and the level texts. */
    String tower(Accounts.Account a) {
        List<GameRoom> maps = new ArrayList<GameRoom>();
        for (GameRoom r : rooms) if (r.listed && !r.mode.equals("PVP")) maps.add(r);
        StringBuilder sb = new StringBuilder("\"tower\":{\"level\":").append(a.towerLevel).append(",\"phase\":")
                .append(a.towerPhase).append(",\"lastplaytime\":").append(a.towerPlayed).append("},\"towerlevelinfo\":[");
        for (int i = 1; i <= PHASES; i++) {
            GameRoom r = maps.get((i - 1) % maps.size());
            boolean mass = i % 2 == 1;
            int goal = mass ? 100 * (a.towerLevel + i) : a.towerLevel + i / 2;
            String title = (mass ? "Reach mass " : "Eat players: ") + goal + " (" + r.name + ")";
            sb.append(i > 1 ? "," : "").append("{\"level\":").append(a.towerLevel).append(",\"phase\":").append(i)
                    .append(",\"value\":").append(goal).append(",\"title\":").append(quote(title)).append(",\"info\":")
                    .append(quote(title)).append(",\"info_ru\":").append(quote(title)).append(",\"parameter\":")
                    .append(quote(mass ? "mass" : "kills")).append(",\"server\":").append(quote(r.id)).append('}');
        }
        sb.append("],\"towerrewardinfo\":[");
        for (int l = 1; l <= TOWER_LEVELS; l++) {
            String won = "Level " + l + " passed: " + PHASES + " challenges won", reward = "Level " + l + ": win "
                    + PHASES + " challenges (no paid rewards here)";
            sb.append(l > 1 ? "," : "").append("{\"level\":").append(l).append(",\"info\":").append(quote(won))
                    .append(",\"info_ru\":").append(quote(won)).append(",\"reward\":").append(quote(reward))
                    .append(",\"reward_ru\":").append(quote(reward)).append('}');
        }
        return sb.append(']').toString();
    }

    /** Today's daily quest, until local midnight, then tomorrow's, which the client takes over at midnight. */
    String dailyQuest() {
        java.time.LocalDate today = java.time.LocalDate.now();
        GameRoom r = quest(rooms, today), next = quest(rooms, today.plusDays(1));
        if (r == null) return "[]";
        return "[" + questNode(r, questMinutes(today.plusDays(1))) + "," + questNode(next, questMinutes(today.plusDays(2))) + "]";
    }

    String questNode(GameRoom r, long minutes) {
        return "\"" + r.id + " " + host + " " + r.getPort() + " " + r.online() + " " + r.mode + " " + minutes + "\"";
    }

    /** Today's daily quest room. */
    static GameRoom quest(List<GameRoom> rooms) {
        return quest(rooms, java.time.LocalDate.now());
    }

    /** A day's quest room: one of the free-for-all rooms by the day of the year; null when there is none. */
    static GameRoom quest(List<GameRoom> rooms, java.time.LocalDate day) {
        List<GameRoom> free = new ArrayList<GameRoom>();
        for (GameRoom r : rooms) if (r.listed && r.mode.equals("FFA")) free.add(r);
        return free.isEmpty() ? null : free.get(day.getDayOfYear() % free.size());
    }

    /** Minutes left until local midnight. */
    static long questMinutes() {
        return questMinutes(java.time.LocalDate.now().plusDays(1));
    }

    static long questMinutes(java.time.LocalDate until) {
        return java.time.Duration.between(java.time.LocalDateTime.now(), until.atStartOfDay()).toMinutes();
    }

    static String status(String code) {
        return "{\"status\":\"" + code + "\"}";
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') sb.append('\\').append(c);
            else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
            else sb.append(c);
        }
        return sb.append('"').toString();
    }

    /** Form fields of a POST: "k=v&k=v" (not percent-encoded by the client), or multipart parts. */
    static Map<String, String> params(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String body = new String(buf.toByteArray(), StandardCharsets.UTF_8);
        Map<String, String> p = new HashMap<String, String>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.contains("boundary=")) {
            for (String part : body.split(java.util.regex.Pattern.quote("--" + type.substring(type.indexOf("boundary=") + 9)))) {
                int name = part.indexOf("name=\""), data = part.indexOf("\r\n\r\n");
                if (name < 0 || data < 0) continue;
                p.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(data + 4).trim());
            }
            return p;
        }
        for (String kv : body.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) p.put(kv.substring(0, eq), kv.substring(eq + 1));
        }
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) p.putIfAbsent(kv.substring(0, eq), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
        return p;
    }
}
