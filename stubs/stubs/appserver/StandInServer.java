// Stand-in for the app's own backend server (https://appserver.example/apps/main/api/*.php), which
// can't be had here. A small working replacement on 127.0.0.1 that answers every script the app
// calls from what it stores in memory (one store per instance): the JDK's HttpServer, Gson for JSON.
// Bearer token on every script except auth.php, user_devices.php, free_app.php and shop images.
package stubs.appserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInServer {
    interface Handler {
        Res handle(Req r) throws Exception;
    }

    private static final String PATH = "/apps/main/api/";
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    final SecureRandom random = new SecureRandom();
    final Map<String, Handler> scripts = new HashMap<>();
    final Map<String, Table> tables = new HashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, Integer> outages = new HashMap<>();
    private HttpServer http;
    private ExecutorService pool;

    final Accounts accounts = new Accounts(this);
    final Trees trees = new Trees(this);
    final Sharing sharing = new Sharing(this);
    final Premium premium = new Premium(this);
    final Receipts receipts = new Receipts(this);
    final Media media = new Media(this);

    /** Binds 127.0.0.1 on a free port. */
    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext(PATH, this::serve);
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.start();
    }

    /** "http://127.0.0.1:PORT/apps/main/api/", the same path shape as the real server. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + PATH;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
        pool = null;
    }

    // ---------------- calls for tests ----------------

    public synchronized void setPremium(int userId, boolean premium) {
        accounts.user(userId).addProperty("is_premium", premium);
    }

    public synchronized void setSuperAdmin(int userId, boolean superAdmin) {
        accounts.user(userId).addProperty("is_super_admin", superAdmin);
    }

    /** Features ("spending", "famcom") a user gets when created; default both. */
    public synchronized void setNewUserFeatures(String... features) {
        accounts.newUserFeatures = Arrays.asList(features);
    }

    public synchronized void setFeatures(int userId, String... features) {
        accounts.user(userId).add("features", Table.arr(Arrays.asList(features)));
    }

    /** The verification code last "mailed" to this address, or null. */
    public synchronized String verificationCode(String email) {
        return Table.str(accounts.account(email), "verify_code");
    }

    /** The password-reset code last "mailed" to this address, or null. */
    public synchronized String resetCode(String email) {
        return Table.str(accounts.account(email), "reset_code");
    }

    /** The user a device belongs to, or null when the device is not registered. */
    public synchronized Integer userIdOfDevice(String deviceId) {
        return Table.num(accounts.device(deviceId), "user_id");
    }

    /**
     * Copies of the stored rows of one table: users, devices, email_accounts, welcome_messages,
     * help_topics, trees, persons, relationships, documents, life_events, external_ids, bookmarks,
     * snapshots, todos, share_tokens, share_access, transfer_tokens, groups, group_members, packages,
     * orders, installs, premium_grants, merchants, receipts, rate_periods, redemptions,
     * shopping_items, merchant_roles, merchant_grants, media.
     */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : tables.get(table).all()) out.add(row.deepCopy());
        return out;
    }

    /** From now on the script answers with this HTTP status and error_server_error; 0 ends it. */
    public synchronized void setOutage(String script, int httpStatus) {
        if (httpStatus == 0) outages.remove(script);
        else outages.put(script, httpStatus);
    }

    /** A premium package of the user, as the shop behind the real server would record it. */
    public synchronized int addPackage(int userId, String packageType, String validUntil) {
        return premium.addPackage(userId, packageType, validUntil);
    }

    /** A premium app order of the user; answers the order_ref. */
    public synchronized String addOrder(int userId, String appName, String applicationIdSuffix,
                                        String apkUrl, int apkVersionCode) {
        return premium.addOrder(userId, appName, applicationIdSuffix, apkUrl, apkVersionCode);
    }

    /** What free_app.php reports and serves. */
    public synchronized void setFreeApp(int versionCode, String versionName, byte[] apk) {
        premium.setFreeApp(versionCode, versionName, apk);
    }

    /** A help topic that help.php?action=topic answers for this id and language. */
    public synchronized void putHelpTopic(String topicId, String lang, String category, String title,
                                          String body, String youtubeUrl) {
        accounts.putHelpTopic(topicId, lang, category, title, body, youtubeUrl);
    }

    /**
     * What the tax office's journal holds for a fiscal-receipt QR value "vl": seller and items as
     * name, quantity, unit price triples. A scan of an unknown vl stays "pending".
     */
    public synchronized void addFiscalReceipt(String vl, String sellerPib, String sellerName,
                                              String sdcTime, Object... nameQtyPrice) {
        receipts.addFiscalReceipt(vl, sellerPib, sellerName, sdcTime, nameQtyPrice);
    }

    /** Gives a user a role ("manager", "employee") at a merchant. */
    public synchronized void setMerchantRole(int userId, int merchantId, String role) {
        receipts.setRole(userId, merchantId, role);
    }

    // ---------------- shared helpers ----------------

    String issueToken(int userId) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = java.util.HexFormat.of().formatHex(b);
        tokens.put(token, userId);
        return token;
    }

    /** An 8-character code from the alphabet the app's code reader accepts. */
    String code() {
        return code(CODE_CHARS);
    }

    /**
     * A code whose first character comes from [first]: the app reads a share code by a first
     * letter A to J and a transfer code by K to T.
     */
    String code(String first) {
        StringBuilder sb = new StringBuilder().append(first.charAt(random.nextInt(first.length())));
        for (int i = 1; i < 8; i++) sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
        return sb.toString();
    }

    String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    Table table(String name, String idKey) {
        Table t = new Table(idKey);
        tables.put(name, t);
        return t;
    }

    // ---------------- routing ----------------

    private void serve(HttpExchange ex) throws IOException {
        Res res;
        try {
            String path = ex.getRequestURI().getPath();
            Req r = Req.parse(ex, path.substring(path.lastIndexOf('/') + 1));
            synchronized (this) {
                res = dispatch(r, ex.getRequestHeaders().getFirst("Authorization"));
            }
        } catch (Table.Fail f) {
            res = Res.fail(f.status, f.code);
        } catch (Exception e) {
            res = Res.fail(500, "error_server_error");
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.bytes.length == 0 ? -1 : res.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.bytes);
        }
    }

    private Res dispatch(Req r, String authorization) throws Exception {
        Handler h = scripts.get(r.script);
        if (h == null) return Res.fail(404, "error_not_found");
        Integer outage = outages.get(r.script);
        if (outage != null) return Res.fail(outage, "error_server_error");
        if (authorization != null && authorization.startsWith("Bearer ")) {
            Integer user = tokens.get(authorization.substring(7).trim());
            if (user != null) r.user = user;
        }
        boolean open = r.script.equals("auth.php") || r.script.equals("user_devices.php")
                || r.script.equals("free_app.php")
                || (r.script.equals("media.php") && r.method.equals("GET") && "shop".equals(r.q("entity")));
        if (!open && r.user == 0) return Res.fail(401, "error_unauthorized");
        try {
            return h.handle(r);
        } catch (Table.Fail f) {
            return Res.fail(f.status, f.code);
        }
    }
}
