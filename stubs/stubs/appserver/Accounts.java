// Stand-in for the app's own backend server (https://appserver.example/apps/main/api/*.php), which
// can't be had here: devices, users and e-mail accounts (user_devices.php, auth.php,
// email_accounts.php), and what hangs on a user: user_settings.php, features.php,
// welcome_message.php, help.php, support_sso.php.
package stubs.appserver;

import com.google.gson.JsonObject;

import java.util.List;

import static stubs.appserver.Table.*;

final class Accounts {
    private static final int CODE_SECONDS = 600;

    private final StandInServer s;
    final Table users;
    final Table devices;
    final Table accounts;
    private final Table welcome;
    private final Table help;
    private final Table sso;
    List<String> newUserFeatures = List.of("spending", "famcom");

    Accounts(StandInServer s) {
        this.s = s;
        users = s.table("users", "id");
        devices = s.table("devices", "id");
        accounts = s.table("email_accounts", "id");
        welcome = s.table("welcome_messages", "id");
        help = s.table("help_topics", "id");
        sso = s.table("sso_tokens", "id");
        s.scripts.put("user_devices.php", this::userDevices);
        s.scripts.put("auth.php", this::auth);
        s.scripts.put("email_accounts.php", this::emailAccounts);
        s.scripts.put("user_settings.php", this::settings);
        s.scripts.put("features.php", r -> {
            JsonObject u = user(r.user);
            return Res.ok("is_super_admin", bool(u, "is_super_admin"), "features", u.get("features"));
        });
        s.scripts.put("welcome_message.php", this::welcomeMessage);
        s.scripts.put("help.php", this::help);
        s.scripts.put("support_sso.php", r -> {
            String token = s.code() + s.code();
            sso.insert(obj("token", token, "user_id", r.user, "created_at", now()));
            return Res.ok("token", token);
        });
    }

    // ---------------- lookups used by all areas ----------------

    JsonObject user(int id) {
        return need(users.get(id), 404, "error_user_not_found");
    }

    JsonObject device(String deviceId) {
        return deviceId == null ? null : devices.first(d -> same(d, "device_id", deviceId));
    }

    JsonObject account(String email) {
        return email == null ? null : accounts.first(a -> email.trim().equalsIgnoreCase(str(a, "email")));
    }

    JsonObject accountOfUser(int userId) {
        return accounts.first(a -> same(a, "user_id", userId));
    }

    /** The user behind a device id, 404 when the device is not registered. */
    int userOfDevice(String deviceId) {
        return num(need(device(deviceId), 404, "error_device_not_registered"), "user_id");
    }

    String userName(int userId) {
        JsonObject u = users.get(userId);
        JsonObject a = accountOfUser(userId);
        if (str(u, "username") != null) return str(u, "username");
        if (a != null && str(a, "username") != null && !str(a, "username").isEmpty()) return str(a, "username");
        return a != null ? str(a, "email") : "User " + userId;
    }

    boolean isPremium(int userId) {
        return bool(users.get(userId), "is_premium");
    }

    private int newUser() {
        return num(users.insert(obj("username", null, "created_at", now(), "is_premium", false,
                "is_super_admin", false, "features", newUserFeatures,
                "settings_json", null, "settings_updated_at", null)), "id");
    }

    /** The device, registered first (with a new user, or the given one) when unknown. */
    private JsonObject registerDevice(String deviceId, Integer userId) {
        JsonObject d = device(deviceId);
        if (d != null) return d;
        return devices.insert(obj("device_id", deviceId, "user_id", userId != null ? userId : newUser(),
                "created_at", now(), "last_activity", null));
    }

    /** The device joins the account's user; an account without one adopts the device's user. */
    private void link(JsonObject device, JsonObject account) {
        if (num(account, "user_id") == null) account.add("user_id", device.get("user_id"));
        else device.add("user_id", account.get("user_id"));
    }

    private String sessionType(int userId) {
        return accountOfUser(userId) != null ? "email" : "device_only";
    }

    private static String required(JsonObject body, String key) {
        String v = str(body, key);
        if (v == null || v.isBlank()) throw new Fail(400, "error_validation_" + key);
        return v.trim();
    }

    // ---------------- user_devices.php ----------------

    private Res userDevices(Req r) {
        String action = String.valueOf(r.action());
        if (action.equals("check")) return check(r.q("device_id"));
        String deviceId = required(r.body, "device_id");
        switch (action) {
            case "register": {
                int uid = num(registerDevice(deviceId, null), "user_id");
                JsonObject u = user(uid);
                return Res.ok("device_user_id", uid, "device_id", deviceId,
                        "is_premium", bool(u, "is_premium"), "is_super_admin", bool(u, "is_super_admin"));
            }
            case "auto_login":
                return autoLogin(deviceId);
            case "link_email": {
                JsonObject d = need(device(deviceId), 404, "error_device_not_registered");
                JsonObject a = need(account(required(r.body, "email")), 404, "error_email_not_found");
                link(d, a);
                return Res.ok("device_id", deviceId, "email", str(a, "email"), "linked", true);
            }
            case "unlink_email": {
                JsonObject d = need(device(deviceId), 404, "error_device_not_registered");
                if (accountOfUser(num(d, "user_id")) == null) throw new Fail(409, "error_device_not_linked");
                d.addProperty("user_id", newUser());
                return Res.ok("message", "device_unlinked");
            }
            default:
                throw new Fail(400, "error_unknown_action");
        }
    }

    private Res autoLogin(String deviceId) {
        JsonObject d = device(deviceId);
        if (d == null) {
            return Res.ok("success", false, "registered", false, "message", "Device not registered",
                    "message_code", "error_device_not_registered", "user_data", null,
                    "error_code", "error_device_not_registered");
        }
        int uid = num(d, "user_id");
        JsonObject u = user(uid);
        JsonObject a = accountOfUser(uid);
        String last = str(d, "last_activity");
        d.addProperty("last_activity", now());
        JsonObject data = obj("user_id", uid, "device_id", deviceId, "email", str(a, "email"),
                "username", userName(uid), "has_email_account", a != null,
                "email_verified", bool(a, "verified"), "is_premium", bool(u, "is_premium"),
                "is_admin", bool(u, "is_super_admin"), "session_type", sessionType(uid),
                "last_activity", last, "cache_cleared", false, "auth_token", s.issueToken(uid));
        return Res.ok("registered", true, "message_code", "auto_login_ok", "user_data", data);
    }

    private Res check(String deviceId) {
        if (deviceId == null) throw new Fail(400, "error_validation_device_id");
        JsonObject d = device(deviceId);
        Integer uid = num(d, "user_id");
        JsonObject u = uid == null ? null : user(uid);
        JsonObject a = uid == null ? null : accountOfUser(uid);
        JsonObject data = obj("device_id", deviceId, "exists", d != null, "device_user_id", uid,
                "email", str(a, "email"), "email_account_id", num(a, "id"), "has_email_account", a != null,
                "email_verified", bool(a, "verified"), "effective_premium", bool(u, "is_premium"),
                "is_super_admin", bool(u, "is_super_admin"), "clear_cache", false,
                "status", d != null ? "active" : null, "last_activity", str(d, "last_activity"),
                "session_type", uid == null ? "none" : sessionType(uid));
        return Res.ok("data", data, "timestamp", now());
    }

    // ---------------- auth.php ----------------

    private Res auth(Req r) {
        JsonObject b = r.body;
        switch (String.valueOf(r.action())) {
            case "login": {
                JsonObject a = account(required(b, "email"));
                if (a == null || !String.valueOf(str(b, "password")).equals(str(a, "password")))
                    throw new Fail(401, "error_auth_invalid_credentials");
                if (!bool(a, "verified")) throw new Fail(403, "error_email_not_verified");
                String deviceId = str(b, "device_id");
                if (deviceId != null && !deviceId.isBlank()) link(registerDevice(deviceId, num(a, "user_id")), a);
                else if (num(a, "user_id") == null) a.addProperty("user_id", newUser());
                int uid = num(a, "user_id");
                JsonObject u = user(uid);
                return Res.ok("user_id", uid, "email", str(a, "email"), "username", userName(uid),
                        "is_premium", bool(u, "is_premium"), "is_admin", bool(u, "is_super_admin"),
                        "email_verified", true, "message", "login_ok", "status", "active",
                        "auth_token", s.issueToken(uid));
            }
            case "register_email": {
                String email = required(b, "email");
                if (!email.contains("@")) throw new Fail(400, "error_email_invalid");
                if (str(b, "password") == null || str(b, "password").isEmpty())
                    throw new Fail(400, "error_email_password_rule");
                if (account(email) != null) throw new Fail(409, "error_email_exists");
                JsonObject a = accounts.insert(obj("email", email, "password", str(b, "password"),
                        "username", str(b, "username"), "language", str(b, "language"), "verified", false,
                        "user_id", null, "created_at", now(), "reset_code", null));
                newCode(a);
                return Res.ok("email_account_id", num(a, "id"), "email", email, "verification_sent", true,
                        "code_expires_in", CODE_SECONDS);
            }
            case "verify_email": {
                JsonObject a = need(account(required(b, "email")), 404, "error_email_not_found");
                if (!bool(a, "verified")) {
                    if (!String.valueOf(str(b, "code")).trim().equals(str(a, "verify_code")))
                        throw new Fail(400, "error_code_invalid");
                    if (isPast(str(a, "verify_expires_at"))) throw new Fail(400, "error_code_expired");
                    a.addProperty("verified", true);
                    a.add("verify_code", null);
                }
                return Res.ok("email", str(a, "email"), "verified", true, "message", "email_confirmed");
            }
            case "resend_code": {
                JsonObject a = need(account(required(b, "email")), 404, "error_email_not_found");
                if (bool(a, "verified")) throw new Fail(409, "error_email_already_confirmed");
                newCode(a);
                return Res.ok("email", str(a, "email"), "verification_sent", true, "code_expires_in", CODE_SECONDS);
            }
            case "request_password_reset": {
                JsonObject a = account(required(b, "email"));
                if (a != null) {
                    a.addProperty("reset_code", s.digits(6));
                    a.addProperty("reset_expires_at", inMinutes(CODE_SECONDS / 60));
                }
                return Res.ok("message", "reset_code_sent");
            }
            case "reset_password": {
                JsonObject a = account(required(b, "email"));
                if (a == null || str(a, "reset_code") == null
                        || !String.valueOf(str(b, "code")).trim().equals(str(a, "reset_code")))
                    throw new Fail(400, "error_code_invalid");
                if (isPast(str(a, "reset_expires_at"))) throw new Fail(400, "error_code_expired");
                a.addProperty("password", required(b, "new_password"));
                a.add("reset_code", null);
                return Res.ok("message", "password_reset");
            }
            default:
                throw new Fail(400, "error_unknown_action");
        }
    }

    private void newCode(JsonObject account) {
        account.addProperty("verify_code", s.digits(6));
        account.addProperty("verify_expires_at", inMinutes(CODE_SECONDS / 60));
    }

    // ---------------- email_accounts.php ----------------

    private Res emailAccounts(Req r) {
        if (!"change_password".equals(r.action())) throw new Fail(400, "error_unknown_action");
        JsonObject a = need(accounts.get(num(r.body, "id")), 404, "error_not_found");
        if (!same(a, "user_id", r.user)) throw new Fail(403, "error_unauthorized");
        if (!String.valueOf(str(r.body, "current_password")).equals(str(a, "password")))
            throw new Fail(400, "error_auth_wrong_password");
        a.addProperty("password", required(r.body, "new_password"));
        return Res.ok("password_changed", true, "message", "password_changed");
    }

    // ---------------- user_settings.php ----------------

    private Res settings(Req r) {
        if ("load".equals(r.action())) {
            int uid = r.qi("user_device_id") == null ? r.user : r.qi("user_device_id");
            JsonObject u = user(uid);
            return Res.ok("found", str(u, "settings_json") != null, "scope", sessionType(uid).equals("email") ? "account" : "device",
                    "bootstrapped", false, "settings_json", str(u, "settings_json"),
                    "updated_at", str(u, "settings_updated_at"));
        }
        if ("save".equals(r.action())) {
            int uid = num(r.body, "user_device_id", r.user);
            JsonObject u = user(uid);
            u.addProperty("settings_json", required(r.body, "settings_json"));
            u.addProperty("settings_updated_at", now());
            return Res.ok("account_updated", accountOfUser(uid) != null, "updated_at", str(u, "settings_updated_at"));
        }
        throw new Fail(400, "error_unknown_action");
    }

    // ---------------- welcome_message.php ----------------

    private Res welcomeMessage(Req r) {
        switch (r.method) {
            case "GET": {
                Integer uid = r.qi("user_id");
                JsonObject m = need(welcome.first(w -> same(w, "user_id", uid) && str(w, "deleted_at") == null),
                        404, "error_welcome_message_not_found");
                return Res.ok("message", dto(m));
            }
            case "POST": {
                int uid = num(r.body, "user_id", r.user);
                JsonObject m = welcome.first(w -> same(w, "user_id", uid) && str(w, "deleted_at") == null);
                if (m != null && !bool(r.body, "replace_existing")) throw new Fail(409, "error_welcome_message_exists");
                if (m == null) m = welcome.insert(obj("user_id", uid, "created_at", now(), "deleted_at", null));
                m.addProperty("message", required(r.body, "message"));
                m.addProperty("last_modified_by", num(r.body, "last_modified_by", r.user));
                return Res.ok("message", dto(m));
            }
            case "PUT": {
                JsonObject m = need(welcome.get(num(r.body, "id")), 404, "error_welcome_message_not_found");
                m.addProperty("message", required(r.body, "message"));
                m.addProperty("last_modified_by", num(r.body, "last_modified_by", r.user));
                return Res.ok("message", dto(m));
            }
            case "DELETE": {
                Integer id = r.qi("id");
                JsonObject m = need(welcome.get(id), 404, "error_welcome_message_not_found");
                if ("false".equals(r.q("soft"))) welcome.remove(id);
                else m.addProperty("deleted_at", now());
                return Res.ok("deleted_id", id);
            }
            default:
                throw new Fail(405, "error_method_not_allowed");
        }
    }

    private static JsonObject dto(JsonObject m) {
        return pick(m, "id", "user_id", "message", "last_modified_by");
    }

    // ---------------- help.php ----------------

    private Res help(Req r) {
        String id = r.q("topic_id");
        String lang = r.q("lang");
        JsonObject t = help.first(h -> same(h, "topic_id", id) && same(h, "lang", lang));
        if (t == null) t = help.first(h -> same(h, "topic_id", id));
        need(t, 404, "error_help_topic_not_found");
        return Res.ok(pick(t, "topic_id", "category", "sort_order", "title", "body", "youtube_url", "version"));
    }

    void putHelpTopic(String topicId, String lang, String category, String title, String body, String youtubeUrl) {
        JsonObject t = help.first(h -> same(h, "topic_id", topicId) && same(h, "lang", lang));
        if (t == null) t = help.insert(obj("topic_id", topicId, "lang", lang, "sort_order", help.all().size(), "version", 0));
        merge(t, obj("category", category, "title", title, "body", body, "youtube_url", youtubeUrl,
                "version", num(t, "version", 0) + 1));
    }
}
