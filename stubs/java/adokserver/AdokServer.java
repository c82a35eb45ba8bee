// Stand-in for the ADok ad/game server (the pages under http://<server>/GamesData/ADok/). Plain Java 17
// com.sun.net.httpserver server on localhost; players, data, leagues and rewards are kept as files in a data folder.
//
// Reaching it: the SDK asks http://www.ad-backend.example/GamesData/ADok/v1.3/getServer.php for its server; set
// http.proxyHost=localhost, http.proxyPort=<port> and that request comes here, which answers with Server
// "localhost:<port>", so every later page comes here directly.
// Run: java -cp target/classes adokserver.AdokServer [port]   (default 8098, -Dadok.data=target/adok-data)
// In-process: AdokServer.start(0, dir) returns the started server (port 0 = free port).
//
// PROTOCOL: form posts (apikey, pkgName, playerId, imei, md, page fields); "enc" = CryptoHelper's AES/CBC/PKCS5 with
// the SDK's key and IV, Base64. "-1" = failure. Player JSON: {"pid","plname","plemail","plphone","cTaied","username"}.
//  v1.3/getServer.php   -> {"Server":"localhost:<port>","serverip":"localhost","appId":"1"}
//  AddUser.php (GET)    imei -> the device's anonymous player's JSON (plain), made once
//  RegisterUser.php     data=enc(user:pass:nick:sms:phone) -> enc(player); cTaied -2 user taken, -3 phone taken,
//                       else the SMS code (sms=1, printed and kept in <data>/sms.txt) or 1
//  LoginUserWithUserPass.php data=enc(user:pass:sms) -> enc(player); cTaied -2 wrong user or password
//  getCodeTaied.php     phone -> enc({"cTaied":the code}) sent again, or -2 unknown phone
//  forgetPassword.php   username -> enc({"cTaied":"1"}) and a new password sent by SMS, or -2 unknown user
//  ChangePass.php       data=enc(old:new:pid) -> enc({"result":"1"}) or -2 wrong old password
//  ChangeNickName.php   data=enc(nick:pid) -> enc({"result":"1"}) or 0
//  GetDate.php / GetTime.php -> ok:yyyy/MM/dd / ok:HH:mm:ss
//  SyncWebData.php      playerId, data=enc(name_dot_value_htg_...) -> 1     GetWebData.php -> enc(same form) or none
//  GetWebDataLeader.php data=enc(name,...), per (0 all, 1 day, 2 week, 3 month), page -> enc(pages_htg_[rows])
//                       rows {"rank","pid","nickname","value"} by the first name's number, highest first, 10 a page
//  GetWebMyDataLeader.php data=enc(name,...), per -> enc([the player's row])
//  GetLeagueData.php    tp (0 = all) -> enc([{"id","name","type","start","end","players","rewards"}]) or enc(none)
//  GetJoinLeagueData.php lId -> enc(ok | fail NotFound | fail Expired | fail Already)
//  SyncWebDataLeague.php lId, data=enc(name_dot_value_htg_...) -> 1, or -2 when the league is over or not joined
//  GetLeagueSavedData.php lId, myCount -> enc(ok_htg_[{"pid","nickname","data":{..}}] of myCount players) |
//                       enc(fail NoDataFound) | enc(fail appNotFound)
//  GetWebDataLeaderLeague.php leagueId, myCount -> enc([rows]) ranked by the sum of league numbers; myCount 0 = mine
//  GetWebDataReward.php leagueId -> enc([{"rewardId","rank","taken"}]) the rewards the player's rank earns
//  SetWebDataReward.php rewardId, leagueId, myCount -> 1, -2 already taken, -1 not earned
//  v1.3/SyncWeb.php, v1.3/CrashReport.php -> 1 (logs appended to <data>/logs.txt)
//  getVideo.php         lastCampId -> the next campaign of <data>/campaign.txt as the SDK's JSON, or -1 when none;
//                       its media (media/<name>, and MainWin's Files/<name>.png buttons): placeholder bytes / a
//                       solid PNG; a campaign "Sample game" is written there on the first start
// Leagues come from <data>/league.txt (id, name, type, start, end, rewards "rank=rewardId,..."); a weekly league 1
// is written there on the first start.
//
// NOTIFICATION SOCKET (AsyncNotificationService): TCP port 3010 on localhost, as the SDK names it (a run holding it on
// this machine is waited for). The SDK writes JSON objects one after another: {"kind":"add"|"Alive"|"Deliver",
// "pkgName","playerId","phoneNo",("nid")}. "add" and "Alive" are answered {"Meskind":"Alive"}; after "add" each stored
// notification of that package follows as one JSON line {"Meskind":"Notification", and the columns of
// <data>/notification.txt: id, pkgNameAndroid, devEnvId, dialogTitle, dialogMessage, btnYesText, btnNoText,
// dialogActionType, dialogActionUrl}. Each "Deliver" and "Alive" is logged to <data>/logs.txt, and "Closed" when the device
// closes the connection.
package adokserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AdokServer {
    final File dir;
    final int port;
    final Random random = new Random();

    AdokServer(File dir, int port) { this.dir = dir; this.port = port; }

    public static void main(String[] args) throws IOException {
        HttpServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8098, new File(System.getProperty("adok.data", "target/adok-data")));
        System.out.println("ADok server on localhost:" + s.getAddress().getPort());
    }

    public static HttpServer start(int port, File dataDir) throws IOException {
        dataDir.mkdirs();
        HttpServer s = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        AdokServer app = new AdokServer(dataDir, s.getAddress().getPort());
        Table leagues = app.table("league");
        if (leagues.rows.isEmpty()) {
            SimpleDateFormat d = new SimpleDateFormat("yyyy/MM/dd");
            leagues.rows.add(new String[]{"1", "Weekly", "1", d.format(new Date()), d.format(new Date(System.currentTimeMillis() + 7 * 86400000L)), "1=101,2=102,3=103"});
            leagues.save();
        }
        Table camps = app.table("campaign");
        if (camps.rows.isEmpty()) {
            camps.rows.add(new String[]{"1", "Sample game", "A placeholder advert", "Install", "1", "1", "org.example.game", "http://example.org/game", "202612250000"});
            camps.save();
        }
        s.createContext("/", app::handle);
        s.start();
        ServerSocket notices = new ServerSocket();
        for (int i = 0; ; i++) {
            try { notices.bind(new InetSocketAddress("localhost", 3010)); break; }
            catch (BindException e) { if (i == 600) throw e; if (i == 0) System.out.println("ADok: port 3010 busy, waiting"); try { Thread.sleep(200); } catch (InterruptedException x) { throw e; } }
        }
        new Thread(() -> { try { while (true) { Socket c = notices.accept(); new Thread(() -> app.notices(c)).start(); } } catch (IOException e) { /* closed */ } }).start();
        return s;
    }

    // ---- store: one tab-separated file a table, first line = column names ----
    static final Map<String, String[]> COLUMNS = Map.of(
            "player", new String[]{"id", "username", "pass", "nick", "phone", "email", "device", "code"},
            "campaign", new String[]{"id", "name", "description", "btnText", "btnKind", "ghalebId", "pkg", "link", "updated"},
            "data", new String[]{"pid", "name", "value", "time"},
            "league", new String[]{"id", "name", "type", "start", "end", "rewards"},
            "member", new String[]{"lid", "pid"},
            "ldata", new String[]{"lid", "pid", "name", "value"},
            "reward", new String[]{"pid", "lid", "rewardId", "count"},
            "sms", new String[]{"phone", "text"},
            "logs", new String[]{"page", "text"},
            "notification", new String[]{"id", "pkgNameAndroid", "devEnvId", "dialogTitle", "dialogMessage", "btnYesText", "btnNoText", "dialogActionType", "dialogActionUrl"});

    class Table {
        final File file; final String[] cols; final List<String[]> rows = new ArrayList<>();
        Table(String name) throws IOException {
            file = new File(dir, name + ".txt"); cols = COLUMNS.get(name);
            List<String> lines = file.exists() ? Files.readAllLines(file.toPath(), StandardCharsets.UTF_8) : List.of();
            for (String l : lines.subList(Math.min(1, lines.size()), lines.size()))
                if (!l.isEmpty()) rows.add(Arrays.copyOf(l.split("\t", -1), cols.length));
        }
        String[] find(int col, String value) { for (String[] r : rows) if (value.equals(r[col])) return r; return null; }
        void save() throws IOException {
            StringBuilder sb = new StringBuilder(String.join("\t", cols)).append('\n');
            for (String[] r : rows) sb.append(String.join("\t", r).replace("\n", " ")).append('\n');
            Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
    Table table(String name) throws IOException { return new Table(name); }

    // ---- the SDK's CryptoHelper, server side ----
    static Cipher cipher(int mode) throws Exception {
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec("ADokArpAppKey#16".getBytes(), "AES"), new IvParameterSpec("ADokArpAppIv#016".getBytes()));
        return c;
    }
    static String enc(String s) throws Exception { return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(s.getBytes(StandardCharsets.UTF_8))); }
    static String dec(String s) throws Exception { return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(s)), StandardCharsets.UTF_8); }

    static String q(String s) { return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""; }
    static double num(String s) { try { return Double.parseDouble(s.trim()); } catch (Exception e) { return 0; } }

    void handle(HttpExchange ex) throws IOException {
        String answer;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> f = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), f);
            parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), f);
            String name = path.substring(path.lastIndexOf('/') + 1);
            if (path.contains("/media/") || path.contains("/Files/")) { media(ex, name); return; }
            answer = page(name, f);
        } catch (Exception e) {
            e.printStackTrace();
            answer = "-1";
        }
        byte[] b = answer.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    /** Placeholder media: a solid square PNG (its colour from the name), any other name a few bytes standing for a video. */
    static void media(HttpExchange ex, String name) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        if (name.endsWith(".png")) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = img.getGraphics();
            g.setColor(java.awt.Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.7f, 0.8f));
            g.fillRect(0, 0, 48, 48);
            javax.imageio.ImageIO.write(img, "png", b);
        } else b.write(("ADok placeholder video " + name + "\n").getBytes(StandardCharsets.UTF_8));
        ex.sendResponseHeaders(200, b.size());
        try (OutputStream o = ex.getResponseBody()) { b.writeTo(o); }
    }

    static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    String playerJson(String[] p, String code) {
        return "{\"pid\":" + q(p[0]) + ",\"plname\":" + q(p[3]) + ",\"plemail\":" + q(p[5]) + ",\"plphone\":" + q(p[4]) + ",\"cTaied\":" + q(code) + ",\"username\":" + q(p[1]) + "}";
    }
    static final String[] NO_PLAYER = {"-1", "", "", "", "", "", "", ""};

    String sms(String phone, String text) throws IOException {
        System.out.println("ADok SMS to " + phone + ": " + text);
        Table t = table("sms");
        t.rows.add(new String[]{phone, text});
        t.save();
        return text;
    }
    String code() { return String.valueOf(10000 + random.nextInt(90000)); }

    synchronized String page(String page, Map<String, String> f) throws Exception {
        String pid = f.getOrDefault("playerId", "");
        Table players = table("player");
        switch (page) {
            case "getServer.php": return "{\"Server\":\"localhost:" + port + "\",\"serverip\":\"localhost\",\"appId\":\"1\"}";
            case "getVideo.php": {
                List<String[]> camps = table("campaign").rows;
                if (camps.isEmpty()) return "-1";
                int at = 0;
                for (int i = 0; i < camps.size(); i++) if (camps.get(i)[0].equals(f.get("lastCampId"))) at = (i + 1) % camps.size();
                String[] c = camps.get(at);
                String media = "http://localhost:" + port + "/GamesData/ADok/media/";
                String[] kv = {"campId", c[0], "picAdd", media + "logo" + c[0] + ".png", "name", c[1], "description", c[2], "btnText", c[3],
                        "btnKind", c[4], "tablighKindId", "1", "vidAddress", media + "vid" + c[0] + ".mp4", "datetimeUpd", c[8], "canSkip", "1",
                        "ghalebId", c[5], "img1", media + "img1.png", "img2", media + "img2.png", "img3", media + "img3.png", "img4", media + "img4.png",
                        "cafebazarLinkAnd", "-1", "playstoreLinkAnd", "-1", "intentAnd", "-1", "linkAnd", c[7], "phonenoAnd", "-1", "smsAnd", "-1",
                        "androidPkgName", c[6], "vidOrientation", "pr"};
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < kv.length; i += 2) sb.append(i == 0 ? "{" : ",").append(q(kv[i])).append(":").append(q(kv[i + 1]));
                return sb + "}";
            }
            case "SyncWeb.php": case "CrashReport.php": {
                Table t = table("logs");
                t.rows.add(new String[]{page, f.toString()});
                t.save();
                return "1";
            }
            case "AddUser.php": {
                String[] p = players.find(6, f.getOrDefault("imei", ""));
                if (p == null || !p[1].isEmpty()) {
                    players.rows.add(p = new String[]{String.valueOf(players.rows.size() + 1), "", "", "none", "none", "none", f.getOrDefault("imei", ""), ""});
                    players.save();
                }
                return playerJson(p, "1");
            }
            case "RegisterUser.php": {
                String[] d = dec(f.get("data")).split(":", -1); // user, pass, nick, sms, phone
                if (players.find(1, d[0]) != null) return enc(playerJson(NO_PLAYER, "-2"));
                if (players.find(4, d[4]) != null) return enc(playerJson(NO_PLAYER, "-3"));
                String[] p = {String.valueOf(players.rows.size() + 1), d[0], d[1], d[2], d[4], "none", f.getOrDefault("imei", ""), "1".equals(d[3]) ? sms(d[4], code()) : "1"};
                players.rows.add(p);
                players.save();
                return enc(playerJson(p, p[7]));
            }
            case "LoginUserWithUserPass.php": {
                String[] d = dec(f.get("data")).split(":", -1); // user, pass, sms
                String[] p = players.find(1, d[0]);
                if (p == null || d[0].isEmpty() || !p[2].equals(d[1])) return enc(playerJson(NO_PLAYER, "-2"));
                if ("1".equals(d[2])) { p[7] = sms(p[4], code()); players.save(); }
                return enc(playerJson(p, "1".equals(d[2]) ? p[7] : "1"));
            }
            case "getCodeTaied.php": {
                String[] p = players.find(4, f.getOrDefault("phone", "-"));
                return enc("{\"cTaied\":" + q(p == null ? "-2" : sms(p[4], p[7])) + "}"); // the SDK checks the code it has
            }
            case "forgetPassword.php": {
                String[] p = players.find(1, f.getOrDefault("username", "-"));
                if (p == null) return enc("{\"cTaied\":\"-2\"}");
                p[2] = sms(p[4], code());
                players.save();
                return enc("{\"cTaied\":\"1\"}");
            }
            case "ChangePass.php": {
                String[] d = dec(f.get("data")).split(":", -1); // old, new, pid
                String[] p = players.find(0, d[2]);
                if (p == null || !p[2].equals(d[0])) return enc("{\"result\":\"-2\"}");
                p[2] = d[1];
                players.save();
                return enc("{\"result\":\"1\"}");
            }
            case "ChangeNickName.php": {
                String[] d = dec(f.get("data")).split(":", -1); // nick, pid
                String[] p = players.find(0, d[1]);
                if (p == null) return enc("{\"result\":\"0\"}");
                p[3] = d[0];
                players.save();
                return enc("{\"result\":\"1\"}");
            }
            case "GetDate.php": return "ok:" + new SimpleDateFormat("yyyy/MM/dd").format(new Date());
            case "GetTime.php": return "ok:" + new SimpleDateFormat("HH:mm:ss").format(new Date());
            case "SyncWebData.php": {
                if (players.find(0, pid) == null) return "-1";
                Table t = table("data");
                for (String[] nv : pairs(dec(f.get("data")))) {
                    String[] r = null;
                    for (String[] x : t.rows) if (x[0].equals(pid) && x[1].equals(nv[0])) r = x;
                    if (r == null) t.rows.add(r = new String[]{pid, nv[0], "", ""});
                    r[2] = nv[1];
                    r[3] = String.valueOf(System.currentTimeMillis());
                }
                t.save();
                return "1";
            }
            case "GetWebData.php": {
                StringBuilder sb = new StringBuilder();
                for (String[] r : table("data").rows) if (r[0].equals(pid)) sb.append(r[1]).append("_dot_").append(r[2]).append("_htg_");
                return sb.length() == 0 ? "none" : enc(sb.toString());
            }
            case "GetWebDataLeader.php": case "GetWebMyDataLeader.php": {
                List<String[]> rows = leader(dec(f.get("data")).split(",")[0], f.getOrDefault("per", "0"), players);
                if (page.equals("GetWebMyDataLeader.php")) {
                    for (String[] r : rows) if (r[1].equals(pid)) return enc(json(List.<String[]>of(r)));
                    return "-1";
                }
                int per = 10, pages = (rows.size() + per - 1) / per, from = (int) num(f.getOrDefault("page", "0")) * per;
                if (from >= rows.size()) return "-1";
                return enc(pages + "_htg_" + json(rows.subList(from, Math.min(rows.size(), from + per))));
            }
            case "GetLeagueData.php": {
                List<String> out = new ArrayList<>();
                Table members = table("member");
                for (String[] l : table("league").rows) {
                    if (!"0".equals(f.getOrDefault("tp", "0")) && !l[2].equals(f.get("tp"))) continue;
                    int n = 0;
                    for (String[] m : members.rows) if (m[0].equals(l[0])) n++;
                    out.add("{\"id\":" + q(l[0]) + ",\"name\":" + q(l[1]) + ",\"type\":" + q(l[2]) + ",\"start\":" + q(l[3]) + ",\"end\":" + q(l[4])
                            + ",\"players\":" + n + ",\"rewards\":" + q(l[5]) + "}");
                }
                return enc(out.isEmpty() ? "none" : "[" + String.join(",", out) + "]");
            }
            case "GetJoinLeagueData.php": {
                String lid = f.getOrDefault("lId", "");
                String[] l = table("league").find(0, lid);
                if (l == null) return enc("fail NotFound");
                if (over(l)) return enc("fail Expired");
                Table members = table("member");
                for (String[] m : members.rows) if (m[0].equals(lid) && m[1].equals(pid)) return enc("fail Already");
                members.rows.add(new String[]{lid, pid});
                members.save();
                return enc("ok");
            }
            case "SyncWebDataLeague.php": {
                String lid = f.getOrDefault("lId", "");
                String[] l = table("league").find(0, lid);
                if (l == null || over(l) || !member(lid, pid)) return "-2";
                Table t = table("ldata");
                for (String[] nv : pairs(dec(f.get("data")))) {
                    String[] r = null;
                    for (String[] x : t.rows) if (x[0].equals(lid) && x[1].equals(pid) && x[2].equals(nv[0])) r = x;
                    if (r == null) t.rows.add(r = new String[]{lid, pid, nv[0], ""});
                    r[3] = nv[1];
                }
                t.save();
                return "1";
            }
            case "GetLeagueSavedData.php": {
                String lid = f.getOrDefault("lId", "");
                if (table("league").find(0, lid) == null) return enc("fail appNotFound");
                List<String> out = new ArrayList<>();
                Table ldata = table("ldata");
                for (String[] r : leagueRank(lid, players)) {
                    if (out.size() >= Math.max(1, (int) num(f.getOrDefault("myCount", "10")))) break;
                    StringBuilder d = new StringBuilder();
                    for (String[] x : ldata.rows) if (x[0].equals(lid) && x[1].equals(r[1])) d.append(d.length() == 0 ? "" : ",").append(q(x[2])).append(":").append(q(x[3]));
                    out.add("{\"pid\":" + q(r[1]) + ",\"nickname\":" + q(r[2]) + ",\"data\":{" + d + "}}");
                }
                return enc(out.isEmpty() ? "fail NoDataFound" : "ok_htg_[" + String.join(",", out) + "]");
            }
            case "GetWebDataLeaderLeague.php": {
                List<String[]> rows = leagueRank(f.getOrDefault("leagueId", ""), players);
                int n = (int) num(f.getOrDefault("myCount", "0"));
                if (n == 0) { for (String[] r : rows) if (r[1].equals(pid)) return enc(json(List.<String[]>of(r))); return "-1"; }
                return rows.isEmpty() ? "-1" : enc(json(rows.subList(0, Math.min(n, rows.size()))));
            }
            case "GetWebDataReward.php": {
                String lid = f.getOrDefault("leagueId", "");
                List<String> out = new ArrayList<>();
                for (String[] e : earned(lid, pid, players))
                    out.add("{\"rewardId\":" + q(e[1]) + ",\"rank\":" + q(e[0]) + ",\"taken\":" + (taken(lid, pid, e[1]) ? "1" : "0") + "}");
                return enc("[" + String.join(",", out) + "]");
            }
            case "SetWebDataReward.php": {
                String lid = f.getOrDefault("leagueId", ""), rid = f.getOrDefault("rewardId", "");
                boolean ok = false;
                for (String[] e : earned(lid, pid, players)) ok |= e[1].equals(rid);
                if (!ok) return "-1";
                if (taken(lid, pid, rid)) return "-2";
                Table t = table("reward");
                t.rows.add(new String[]{pid, lid, rid, f.getOrDefault("myCount", "")});
                t.save();
                return "1";
            }
            default: return "-1";
        }
    }

    /** One device on the notification socket: answers "add" and "Alive", sends the package's notifications after "add", logs each "Deliver" and "Alive" and its close. */
    void notices(Socket c) {
        try (c; Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            Writer out = new OutputStreamWriter(c.getOutputStream(), StandardCharsets.UTF_8);
            for (String m; (m = nextObject(in)) != null; ) {
                String kind = field(m, "kind");
                if (kind.equals("Deliver") || kind.equals("Alive")) synchronized (this) {
                    Table t = table("logs");
                    t.rows.add(new String[]{kind, m});
                    t.save();
                    if (kind.equals("Deliver")) System.out.println("ADok notification " + field(m, "nid") + " delivered to player " + field(m, "playerId"));
                }
                if (kind.equals("add") || kind.equals("Alive")) out.write("{\"Meskind\":\"Alive\"}\n");
                if (kind.equals("add")) {
                    Table t = table("notification");
                    for (String[] n : t.rows) if (n[1].equals(field(m, "pkgName"))) {
                        StringBuilder sb = new StringBuilder("{\"Meskind\":\"Notification\"");
                        for (int i = 0; i < n.length; i++) sb.append(",").append(q(t.cols[i])).append(":").append(q(n[i] == null ? "" : n[i]));
                        out.write(sb + "}\n");
                    }
                }
                out.flush();
            }
            synchronized (this) { Table t = table("logs"); t.rows.add(new String[]{"Closed", ""}); t.save(); }
        } catch (IOException e) {
            // the device went away
        }
    }

    /** The next JSON object of the stream (the SDK writes them without a separator), null at its end. */
    static String nextObject(Reader in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int depth = 0;
        boolean str = false, esc = false;
        for (int c; (c = in.read()) >= 0; ) {
            if (depth == 0 && c != '{') continue;
            sb.append((char) c);
            if (esc) esc = false;
            else if (str) { esc = c == '\\'; str = c != '"'; }
            else if (c == '"') str = true;
            else if (c == '{') depth++;
            else if (c == '}' && --depth == 0) return sb.toString();
        }
        return null;
    }

    static String field(String json, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\":\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1) : "";
    }

    static List<String[]> pairs(String data) {
        List<String[]> out = new ArrayList<>();
        for (String rec : data.split("_htg_")) { String[] nv = rec.split("_dot_", 2); if (nv.length == 2) out.add(nv); }
        return out;
    }

    boolean over(String[] league) throws Exception {
        return new SimpleDateFormat("yyyy/MM/dd").parse(league[4]).getTime() + 86400000L < System.currentTimeMillis();
    }

    boolean member(String lid, String pid) throws IOException {
        for (String[] m : table("member").rows) if (m[0].equals(lid) && m[1].equals(pid)) return true;
        return false;
    }

    boolean taken(String lid, String pid, String rid) throws IOException {
        for (String[] r : table("reward").rows) if (r[0].equals(pid) && r[1].equals(lid) && r[2].equals(rid)) return true;
        return false;
    }

    /** Rows {rank, pid, nickname, value}, highest value first. */
    static List<String[]> ranked(Map<String, Double> values, Table players) {
        List<Map.Entry<String, Double>> e = new ArrayList<>(values.entrySet());
        e.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        List<String[]> out = new ArrayList<>();
        for (Map.Entry<String, Double> x : e) {
            String[] p = players.find(0, x.getKey());
            double v = x.getValue();
            out.add(new String[]{String.valueOf(out.size() + 1), x.getKey(), p == null ? "" : p[3], v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v)});
        }
        return out;
    }

    List<String[]> leader(String name, String per, Table players) throws IOException {
        long[] days = {0, 1, 7, 31};
        int p = Math.min(3, Math.max(0, (int) num(per)));
        Map<String, Double> values = new HashMap<>();
        for (String[] r : table("data").rows)
            if (r[1].equals(name) && (p == 0 || num(r[3]) >= System.currentTimeMillis() - days[p] * 86400000L)) values.put(r[0], num(r[2]));
        return ranked(values, players);
    }

    List<String[]> leagueRank(String lid, Table players) throws IOException {
        Map<String, Double> values = new HashMap<>();
        for (String[] r : table("ldata").rows) if (r[0].equals(lid)) values.merge(r[1], num(r[3]), Double::sum);
        return ranked(values, players);
    }

    /** {rank, rewardId} pairs the player's league rank earns (the league's "rank=rewardId" entries for that rank). */
    List<String[]> earned(String lid, String pid, Table players) throws IOException {
        String[] l = table("league").find(0, lid);
        List<String[]> out = new ArrayList<>();
        if (l == null) return out;
        for (String[] r : leagueRank(lid, players))
            if (r[1].equals(pid))
                for (String e : l[5].split(",")) { String[] kv = e.split("="); if (kv.length == 2 && num(r[0]) == num(kv[0])) out.add(kv); }
        return out;
    }

    static String json(List<String[]> rows) {
        List<String> out = new ArrayList<>();
        for (String[] r : rows) out.add("{\"rank\":" + r[0] + ",\"pid\":" + q(r[1]) + ",\"nickname\":" + q(r[2]) + ",\"value\":" + q(r[3]) + "}");
        return "[" + String.join(",", out) + "]";
    }
}
