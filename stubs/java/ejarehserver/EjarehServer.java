// Stand-in for the Ejareh backend (the PHP endpoints under http://backend.example/GamesData/Ejareh/).
// Plain Java 17 com.sun.net.httpserver server on localhost; data kept as files under a data directory.
//
// Reaching it: the app keeps its base address; set http.proxyHost=localhost, http.proxyPort=<port> so
// HttpURLConnection sends absolute-form requests here (origin-form requests work too).
// Run: java -cp <classes> ejarehserver.EjarehServer [port]   (-Dejareh.port=8099 -Dejareh.data=target/ejareh-data)
// In-process: EjarehServer.start(0, dir) returns the started server (port 0 = free port).
//
// PROTOCOL (params come from POST form body "a=1&b=2" (x-www-form-urlencoded) and/or the query string).
// Lists: rows joined by "#", fields by "♠". Writes answer "ok" or "error" unless said otherwise.
// Product row: id♠name♠description♠pictute♠pictutes♠Subject♠Ostan♠Shahr♠Tel♠TelMob♠Emails♠Address♠LatLon♠
//              WebSite♠Telegram♠Insta♠Price♠star♠Vijeh♠userId♠date      (date = yyyy-MM-dd HH:mm)
// Category row: id♠name♠subjectId♠pictute♠flags   (subjectId = parent id, 0 = top level; this is the
//              "id♠title♠imcount♠file" row of home's cache "cachecat"; flags = comma list of the Check* names sent as 1)
//  ReadProduct.php      catId (or Subject)=<cat id, absent/0 = all> -> product rows, newest first
//  AddProduct.php       the product fields by the names above (name, description, pictute, pictutes, Subject, Ostan,
//                       Shahr, Tel, TelMob, Emails, Address, LatLon, WebSite, Telegram, Insta, Price, star, Vijeh, userId)
//                       -> the new product id (number), or "error" when name or Subject is missing
//  upload/uploadFile.php?FileName=<name>&FileType=jpg   body = the raw file bytes (httpjob PostFile) or a
//                       multipart/form-data part with a filename -> "ok" (stored as upload/<name>)
//  catpic/upload.php?FileName=<name>&FileType=jpg       same, stored as catpic/<name>
//  upload/<name>, catpic/<name>  GET -> the picture bytes (404 if absent)
//  readCatgory.php      [subjectId=<parent id>] -> category rows (all when absent)
//  addCatgory.php       sendCatString=Arp800get -> "id♠name#id♠name..." (entries joined by "#")
//                       sendCatString=Arp800send&NameCat=..&getCatgourysId=<parent>&picCall=<file>&Check..=0/1 -> "ok"
//  addUser.php          mobile=..[&CodeMorref=<referrer uniCode>&username=..&nameFamili=..&city=..]
//                       -> "WebId♠uniCode♠dollar"; a 4-digit code is "sent": printed as "Ejareh SMS to <mobile>: <code>"
//                       and appended to <data>/sms.txt. Same mobile again = same user, new code.
//  taeedCode.php        (WebId=<WebId> or mobile=..)&code=<4 digits> -> "1" (user verified) / "error"
//  getUserProduct.php   WebId=<WebId> -> that user's product rows, newest first
//  setting.php          -> "ver♠apkUrl" (from <data>/setting.txt, lines ver=..., apk=...; default 1 and
//                       http://backend.example/GamesData/Ejareh/ejareh.apk); main._ver / main._webadress
//  ejareh.apk           GET -> <data>/ejareh.apk (404 if absent)
//  CuntactUs.php        productId=..&mobile=..&text=.. -> "ok"
//  Interest.php         ids=<product ids, comma list> -> those product rows
//  CheckNet.php         -> "ok" (the backend is reachable)
//  install.php          -> the number of this install (kept in install.txt with the date and any params)
//  reSendSms.php        (WebId=<WebId> or mobile=..) -> "ok", a new code "sent" as by addUser.php / "error"
//  addUser.php          WebId=<WebId>&city=.. (no mobile) -> the user's city changed, "WebId♠uniCode♠dollar", no SMS
//  deletePostUser.php   productId=..&WebId=<owner's WebId> -> "ok" (the product row removed) / "error"
package ejarehserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;

public class EjarehServer {
    static final String PREFIX = "/GamesData/Ejareh/";
    static final String[] PRODUCT = {"id", "name", "description", "pictute", "pictutes", "Subject", "Ostan", "Shahr",
            "Tel", "TelMob", "Emails", "Address", "LatLon", "WebSite", "Telegram", "Insta", "Price", "star", "Vijeh",
            "userId", "date"};
    final File dir;
    final Random random = new Random();

    EjarehServer(File dir) { this.dir = dir; }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("ejareh.port", 8099);
        File data = new File(System.getProperty("ejareh.data", "target/ejareh-data"));
        HttpServer s = start(port, data);
        System.out.println("Ejareh backend on localhost:" + s.getAddress().getPort());
    }

    public static HttpServer start(int port, File dataDir) throws IOException {
        EjarehServer app = new EjarehServer(dataDir);
        new File(dataDir, "upload").mkdirs();
        new File(dataDir, "catpic").mkdirs();
        HttpServer s = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        s.createContext("/", app::handle);
        s.start();
        return s;
    }

    // ---- store: one file per table, first line = column names, fields tab-separated ----
    class Table {
        final File file; final String[] cols; final List<String[]> rows = new ArrayList<>();
        Table(String name, String... cols) throws IOException {
            this.file = new File(dir, name + ".txt"); this.cols = cols;
            if (file.exists()) {
                List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
                for (int i = 1; i < lines.size(); i++) {
                    if (lines.get(i).isEmpty()) continue;
                    String[] f = lines.get(i).split("\t", -1), r = new String[cols.length];
                    for (int c = 0; c < cols.length; c++) r[c] = c < f.length ? unesc(f[c]) : "";
                    rows.add(r);
                }
            }
        }
        int col(String name) { return Arrays.asList(cols).indexOf(name); }
        int nextId() { int m = 0; for (String[] r : rows) m = Math.max(m, num(r[0])); return m + 1; }
        String[] find(String colName, String value) {
            int c = col(colName);
            for (String[] r : rows) if (r[c].equals(value)) return r;
            return null;
        }
        void save() throws IOException {
            StringBuilder sb = new StringBuilder(String.join("\t", cols)).append('\n');
            for (String[] r : rows) {
                for (int c = 0; c < r.length; c++) sb.append(c > 0 ? "\t" : "").append(esc(r[c]));
                sb.append('\n');
            }
            Files.write(file.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    static String esc(String s) { return s.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", ""); }
    static String unesc(String s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == '\\' && i + 1 < s.length()) { char n = s.charAt(++i); b.append(n == 't' ? '\t' : n == 'n' ? '\n' : n); }
            else b.append(ch);
        }
        return b.toString();
    }
    static int num(String s) { try { return Integer.parseInt(s.trim()); } catch (Exception e) { return 0; } }

    Table products() throws IOException { return new Table("product", PRODUCT); }
    Table categories() throws IOException { return new Table("category", "id", "name", "subjectId", "pictute", "flags"); }
    Table users() throws IOException {
        return new Table("user", "id", "mobile", "code", "verified", "CodeMorref", "uniCode", "dollar", "username", "nameFamili", "city");
    }

    // ---- HTTP ----
    void handle(HttpExchange ex) throws IOException {
        String answer;
        int status = 200;
        try {
            synchronized (this) {
                String path = ex.getRequestURI().getPath();
                int p = path.indexOf(PREFIX);
                String ep = p >= 0 ? path.substring(p + PREFIX.length()) : path.replaceFirst("^/", "");
                byte[] body = ex.getRequestBody().readAllBytes();
                String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                Map<String, String> q = new HashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), q);
                if (ep.startsWith("upload/") || ep.startsWith("catpic/") || ep.equals("ejareh.apk")) {
                    String folder = ep.equals("ejareh.apk") ? "" : ep.substring(0, 6);
                    String name = new File(ep).getName();
                    if (name.equals("uploadFile.php") || (folder.equals("catpic") && name.equals("upload.php"))) {
                        answer = upload(folder, q, body, ctype);
                    } else {
                        File f = new File(new File(dir, folder), name);
                        if (!f.isFile()) { send(ex, 404, "not found".getBytes()); return; }
                        send(ex, 200, Files.readAllBytes(f.toPath()));
                        return;
                    }
                } else {
                    if (!ctype.startsWith("multipart")) parseForm(new String(body, StandardCharsets.UTF_8), q);
                    answer = endpoint(ep, q);
                    if (answer == null) { status = 404; answer = "not found"; }
                }
            }
        } catch (Exception e) {
            status = 500; answer = "error";
            e.printStackTrace();
        }
        send(ex, status, answer.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(b); }
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    String upload(String folder, Map<String, String> q, byte[] body, String ctype) throws IOException {
        String name = q.getOrDefault("FileName", "");
        int b = ctype.indexOf("boundary=");
        if (ctype.startsWith("multipart") && b >= 0) {
            // take the first part that carries a filename
            String boundary = "--" + ctype.substring(b + 9).replace("\"", "").split(";")[0].trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int h = part.indexOf("\r\n\r\n");
                int fn = part.indexOf("filename=\"");
                if (h < 0 || fn < 0 || fn > h) continue;
                if (name.isEmpty()) name = part.substring(fn + 10, part.indexOf('"', fn + 10));
                String data = part.substring(h + 4);
                if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
                body = data.getBytes(StandardCharsets.ISO_8859_1);
                break;
            }
        }
        name = new File(name).getName();
        if (name.isEmpty() || body.length == 0) return "error";
        Files.write(new File(new File(dir, folder), name).toPath(), body);
        return "ok";
    }

    String endpoint(String ep, Map<String, String> q) throws IOException {
        switch (ep) {
            case "ReadProduct.php": return readProducts(q);
            case "AddProduct.php": {
                if (q.getOrDefault("name", "").isEmpty() || q.getOrDefault("Subject", "").isEmpty()) return "error";
                Table t = products();
                String[] r = new String[PRODUCT.length];
                for (int c = 0; c < r.length; c++) r[c] = q.getOrDefault(PRODUCT[c], "").replace("♠", " ");
                r[0] = String.valueOf(t.nextId());
                r[r.length - 1] = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                t.rows.add(r);
                t.save();
                return r[0];
            }
            case "getUserProduct.php": {
                List<String> out = new ArrayList<>();
                for (String[] r : products().rows) if (r[19].equals(q.getOrDefault("WebId", "-"))) out.add(0, String.join("♠", r));
                return String.join("#", out);
            }
            case "readCatgory.php": {
                List<String> out = new ArrayList<>();
                for (String[] r : categories().rows)
                    if (!q.containsKey("subjectId") || num(r[2]) == num(q.get("subjectId"))) out.add(String.join("♠", r));
                return String.join("#", out);
            }
            case "addCatgory.php": return addCategory(q);
            case "addUser.php": return addUser(q);
            case "taeedCode.php": {
                Table t = users();
                String[] u = user(t, q);
                if (u == null || !u[2].equals(q.getOrDefault("code", "").trim())) return "error";
                u[3] = "1";
                t.save();
                return "1";
            }
            case "setting.php": {
                Properties p = new Properties();
                File f = new File(dir, "setting.txt");
                if (f.exists()) try (Reader r = new InputStreamReader(new FileInputStream(f), StandardCharsets.UTF_8)) { p.load(r); }
                return p.getProperty("ver", "1") + "♠" + p.getProperty("apk", "http://backend.example" + PREFIX + "ejareh.apk");
            }
            case "CuntactUs.php": {
                Table t = new Table("contact", "productId", "mobile", "text", "date");
                t.rows.add(new String[]{q.getOrDefault("productId", ""), q.getOrDefault("mobile", ""), q.getOrDefault("text", ""), new Date().toString()});
                t.save();
                return "ok";
            }
            case "Interest.php": return interest(q);
            case "CheckNet.php": return "ok";
            case "install.php": {
                Table t = new Table("install", "id", "date", "params");
                String id = String.valueOf(t.nextId());
                t.rows.add(new String[]{id, new Date().toString(), new TreeMap<>(q).toString()});
                t.save();
                return id;
            }
            case "reSendSms.php": {
                Table t = users();
                String[] u = user(t, q);
                if (u == null) return "error";
                sms(u);
                t.save();
                return "ok";
            }
            case "deletePostUser.php": {
                Table t = products();
                if (!t.rows.removeIf(r -> r[0].equals(q.getOrDefault("productId", "-")) && r[19].equals(q.getOrDefault("WebId", "-")))) return "error";
                t.save();
                return "ok";
            }
            default: return null;
        }
    }

    String readProducts(Map<String, String> q) throws IOException {
        int cat = num(q.getOrDefault("catId", q.getOrDefault("Subject", "0")));
        List<String> out = new ArrayList<>();
        for (String[] r : products().rows) if (cat == 0 || num(r[5]) == cat) out.add(0, String.join("♠", r));
        return String.join("#", out);
    }

    String addCategory(Map<String, String> q) throws IOException {
        Table t = categories();
        String cmd = q.getOrDefault("sendCatString", "");
        if (cmd.equals("Arp800get")) {
            List<String> out = new ArrayList<>();
            for (String[] r : t.rows) out.add(r[0] + "♠" + r[1]);
            return String.join("#", out);
        }
        if (!cmd.equals("Arp800send") || q.getOrDefault("NameCat", "").isEmpty()) return "error";
        List<String> flags = new ArrayList<>();
        for (Map.Entry<String, String> e : new TreeMap<>(q).entrySet())
            if (e.getKey().toLowerCase().startsWith("check") && e.getValue().equals("1")) flags.add(e.getKey());
        t.rows.add(new String[]{String.valueOf(t.nextId()), q.get("NameCat").replace("♠", " ").replace("#", " "),
                String.valueOf(num(q.getOrDefault("getCatgourysId", "0"))), q.getOrDefault("picCall", ""), String.join(",", flags)});
        t.save();
        return "ok";
    }

    String[] user(Table t, Map<String, String> q) {
        return q.containsKey("WebId") ? t.find("id", q.get("WebId")) : t.find("mobile", q.getOrDefault("mobile", "-"));
    }

    void sms(String[] u) throws IOException {
        u[2] = String.valueOf(1000 + random.nextInt(9000));
        System.out.println("Ejareh SMS to " + u[1] + ": " + u[2]);
        Table t = new Table("sms", "mobile", "code", "date");
        t.rows.add(new String[]{u[1], u[2], new Date().toString()});
        t.save();
    }

    String addUser(Map<String, String> q) throws IOException {
        String mobile = q.getOrDefault("mobile", "").trim();
        Table t = users();
        if (mobile.isEmpty()) { // a signed-up user's city
            String[] u = q.containsKey("city") ? user(t, q) : null;
            if (u == null) return "error";
            u[9] = q.get("city");
            t.save();
            return u[0] + "♠" + u[5] + "♠" + u[6];
        }
        String[] u = t.find("mobile", mobile);
        if (u == null) {
            String id = String.valueOf(t.nextId());
            u = new String[]{id, mobile, "", "0", q.getOrDefault("CodeMorref", ""), String.valueOf(100000 + num(id)), "0",
                    q.getOrDefault("username", ""), q.getOrDefault("nameFamili", ""), q.getOrDefault("city", "")};
            t.rows.add(u);
            String[] ref = u[4].isEmpty() ? null : t.find("uniCode", u[4]);
            if (ref != null) ref[6] = String.valueOf(num(ref[6]) + 1);  // referrer earns one point
        }
        sms(u);
        t.save();
        return u[0] + "♠" + u[5] + "♠" + u[6];
    }

    String interest(Map<String, String> q) throws IOException {
        List<String> ids = Arrays.asList(q.getOrDefault("ids", "").split(","));
        List<String> out = new ArrayList<>();
        for (String[] r : products().rows) if (ids.contains(r[0])) out.add(String.join("♠", r));
        return String.join("#", out);
    }
}
