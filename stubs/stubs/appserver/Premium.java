// Stand-in for the app's own backend server (https://appserver.example/apps/main/api/*.php), which
// can't be had here: premium status and packages (packages.php), premium app orders with their
// installs, grant codes and transfers (orders.php), an order's portrait and welcome text
// (order_assets.php), and the free app's version and download (free_app.php).
package stubs.appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.appserver.Table.*;

final class Premium {
    private final StandInServer s;
    private final Table packages;
    private final Table orders;
    private final Table installs;
    private final Table grants;
    private int freeVersionCode = 23;
    private String freeVersionName = "1.0.23";
    private byte[] freeApk;

    Premium(StandInServer s) {
        this.s = s;
        packages = s.table("packages", "id");
        orders = s.table("orders", "id");
        installs = s.table("installs", "id");
        grants = s.table("premium_grants", "id");
        s.scripts.put("packages.php", this::packages);
        s.scripts.put("orders.php", this::orders);
        s.scripts.put("order_assets.php", this::assets);
        s.scripts.put("free_app.php", r -> {
            if ("version".equals(r.q("action")))
                return Res.json(200, obj("version_code", freeVersionCode, "version_name", freeVersionName));
            if (freeApk == null) throw new Fail(404, "error_not_found");
            return Res.bytes(freeApk, "application/vnd.android.package-archive");
        });
    }

    int addPackage(int userId, String packageType, String validUntil) {
        s.accounts.user(userId);
        return num(packages.insert(obj("user_id", userId, "package_type", packageType, "purchased_at", now(),
                "valid_from", now(), "valid_until", validUntil, "purchase_source", "ADMIN_GRANT", "status", "active")), "id");
    }

    String addOrder(int userId, String appName, String suffix, String apkUrl, int versionCode) {
        s.accounts.user(userId);
        String ref = "ORD-" + s.code();
        orders.insert(obj("order_ref", ref, "user_id", userId, "order_type", "premium_app", "app_name", appName,
                "application_id_suffix", suffix, "permitted_only", false, "apk_url", apkUrl,
                "apk_version_code", versionCode, "status", "pending", "welcome_message", null, "created_at", now()));
        return ref;
    }

    void setFreeApp(int versionCode, String versionName, byte[] apk) {
        freeVersionCode = versionCode;
        freeVersionName = versionName;
        freeApk = apk;
    }

    // ---------------- packages.php ----------------

    private Res packages(Req r) {
        if (!"get_status".equals(r.action())) throw new Fail(400, "error_unknown_action");
        int uid = s.accounts.userOfDevice(r.q("device_id"));
        List<JsonObject> list = new ArrayList<>();
        int addons = 0;
        for (JsonObject p : packages.where(p -> same(p, "user_id", uid))) {
            list.add(pick(p, "id", "package_type", "purchased_at", "valid_from", "valid_until", "purchase_source", "status"));
            if (same(p, "package_type", "ADDON") && same(p, "status", "active") && !isPast(str(p, "valid_until"))) addons++;
        }
        return Res.ok("is_premium", s.accounts.isPremium(uid), "addon_count", addons, "multiplier", addons + 1,
                "packages", list, "timestamp", now());
    }

    // ---------------- orders.php ----------------

    private JsonObject order(String ref) {
        return need(orders.first(o -> same(o, "order_ref", ref)), 404, "error_order_not_found");
    }

    private JsonObject ownOrder(String ref, int uid) {
        JsonObject o = order(ref);
        if (!same(o, "user_id", uid)) throw new Fail(403, "error_unauthorized");
        return o;
    }

    private Res orders(Req r) {
        JsonObject b = r.body;
        String action = String.valueOf(r.action());
        String deviceId = r.method.equals("GET") ? r.q("device_id") : str(b, "device_id");
        int uid = s.accounts.userOfDevice(deviceId);
        switch (action) {
            case "get_pending":
                return orderList(orders.where(o -> same(o, "user_id", uid) && same(o, "status", "pending")));
            case "family":
                return orderList(orders.where(o -> same(o, "user_id", uid)
                        || installs.first(i -> same(i, "order_ref", str(o, "order_ref")) && same(i, "user_id", uid)) != null));
            case "installs": {
                JsonObject o = order(r.q("order_ref"));
                String ref = str(o, "order_ref");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject i : installs.where(i -> same(i, "order_ref", ref)))
                    list.add(merge(pick(i, "user_id", "slot", "device_label", "device_label_source", "device_model", "role",
                            "first_seen_at", "last_seen_at", "blocked", "blocked_at"),
                            obj("is_this_device", same(i, "device_id", deviceId), "own_account", same(i, "user_id", uid))));
                List<JsonObject> invitations = new ArrayList<>();
                for (JsonObject g : openGrants(ref, null)) invitations.add(pick(g, "kind", "grants", "token", "note", "minted_at", "expires_at"));
                return Res.ok("order_ref", ref, "installs", list, "invitations", invitations);
            }
            case "app_version": {
                JsonObject o = order(r.q("order_ref"));
                return Res.ok("app_name", str(o, "app_name"), "version_code", num(o, "apk_version_code"),
                        "apk_url", str(o, "apk_url"), "ready", str(o, "apk_url") != null);
            }
            case "make_install":
                return Res.ok("install_token", str(grant(ownOrder(str(b, "order_ref"), uid), "install", str(b, "note")), "token"));
            case "make_transfer":
                return Res.ok("transfer_token", str(grant(ownOrder(str(b, "order_ref"), uid), "transfer", str(b, "note")), "token"));
            case "cancel_transfer": {
                String ref = str(ownOrder(str(b, "order_ref"), uid), "order_ref");
                grants.removeWhere(g -> same(g, "order_ref", ref) && same(g, "kind", "transfer") && str(g, "used_at") == null);
                return Res.ok("transfer_token", null);
            }
            case "cancel_grant": {
                String ref = str(ownOrder(str(b, "order_ref"), uid), "order_ref");
                String kind = str(b, "kind");
                grants.removeWhere(g -> same(g, "order_ref", ref) && same(g, "kind", kind) && str(g, "used_at") == null);
                return Res.ok("message", "grant_cancelled");
            }
            case "set_grant_note": {
                String ref = str(ownOrder(str(b, "order_ref"), uid), "order_ref");
                List<JsonObject> open = openGrants(ref, str(b, "kind"));
                if (open.isEmpty()) throw new Fail(404, "error_not_found");
                for (JsonObject g : open) g.add("note", el(str(b, "note")));
                return Res.ok("message", "note_saved");
            }
            case "set_install_blocked": {
                String ref = str(ownOrder(str(b, "order_ref"), uid), "order_ref");
                List<JsonObject> list = installs.where(i -> same(i, "order_ref", ref) && same(i, "user_id", num(b, "target_user_id")));
                if (list.isEmpty()) throw new Fail(404, "error_not_found");
                boolean blocked = bool(b, "blocked");
                for (JsonObject i : list) {
                    i.addProperty("blocked", blocked);
                    i.add("blocked_at", el(blocked ? now() : null));
                }
                return Res.ok("message", blocked ? "install_blocked" : "install_unblocked");
            }
            case "release_install": {
                String ref = str(order(str(b, "order_ref")), "order_ref");
                if (installs.removeWhere(i -> same(i, "order_ref", ref) && same(i, "device_id", deviceId)) == 0)
                    throw new Fail(404, "error_not_found");
                return Res.ok("message", "install_released");
            }
            case "claim_transfer": {
                JsonObject g = usable(str(b, "transfer_token"), "transfer", "error_transfer_invalid");
                JsonObject o = order(str(g, "order_ref"));
                if (same(o, "user_id", uid)) throw new Fail(409, "error_transfer_invalid");
                g.addProperty("used_at", now());
                o.addProperty("user_id", uid);
                String adopt = install(o, uid, deviceId, "main", "owner");
                return Res.ok("role", "owner", "order_ref", str(o, "order_ref"), "app_name", str(o, "app_name"),
                        "apk_url", str(o, "apk_url"), "apk_version_code", num(o, "apk_version_code"), "adopt_token", adopt);
            }
            case "prepare_adopt": {
                JsonObject g = usable(str(b, "token"), "install", "error_code_invalid");
                JsonObject o = order(str(g, "order_ref"));
                String ref = str(o, "order_ref");
                if (installs.first(i -> same(i, "order_ref", ref) && same(i, "user_id", uid) && bool(i, "blocked")) != null)
                    throw new Fail(403, "error_install_blocked");
                JsonObject occupied = b.has("occupied") && b.get("occupied").isJsonObject() ? b.getAsJsonObject("occupied") : new JsonObject();
                for (java.util.Map.Entry<String, JsonElement> e : occupied.entrySet())
                    if (!e.getValue().isJsonNull() && ref.equals(e.getValue().getAsString())) throw new Fail(409, "error_slot_taken");
                String slot = null;
                for (int n = 1; n <= 5 && slot == null; n++) if (!occupied.has("s" + n)) slot = "s" + n;
                if (slot == null) throw new Fail(409, "error_slot_pool_full");
                g.addProperty("used_at", now());
                String adopt = install(o, uid, deviceId, slot, "member");
                return Res.ok("order_ref", ref, "app_name", str(o, "app_name"), "apk_url", str(o, "apk_url"),
                        "version_code", num(o, "apk_version_code"), "ready", str(o, "apk_url") != null,
                        "role", "member", "adopt_token", adopt);
            }
            default:
                throw new Fail(400, "error_unknown_action");
        }
    }

    private Res orderList(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list)
            out.add(pick(o, "order_ref", "order_type", "app_name", "application_id_suffix", "permitted_only",
                    "apk_url", "apk_version_code", "status"));
        return Res.ok("orders", out, "timestamp", now());
    }

    private JsonObject grant(JsonObject order, String kind, String note) {
        return grants.insert(obj("order_ref", str(order, "order_ref"), "kind", kind, "grants", kind, "token", s.code(),
                "note", note, "minted_at", now(), "expires_at", inDays(7), "used_at", null));
    }

    private List<JsonObject> openGrants(String ref, String kind) {
        return grants.where(g -> same(g, "order_ref", ref) && (kind == null || same(g, "kind", kind))
                && str(g, "used_at") == null && !isPast(str(g, "expires_at")));
    }

    private JsonObject usable(String token, String kind, String errorCode) {
        String code = token == null ? "" : token.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
        JsonObject g = grants.first(x -> same(x, "token", code) && same(x, "kind", kind));
        if (g == null || str(g, "used_at") != null || isPast(str(g, "expires_at"))) throw new Fail(404, errorCode);
        return g;
    }

    private String install(JsonObject order, int uid, String deviceId, String slot, String role) {
        String ref = str(order, "order_ref");
        installs.removeWhere(i -> same(i, "order_ref", ref) && same(i, "device_id", deviceId));
        String adopt = s.code() + s.code();
        installs.insert(obj("order_ref", ref, "user_id", uid, "device_id", deviceId, "slot", slot, "role", role,
                "device_label", null, "device_label_source", null, "device_model", null, "first_seen_at", now(),
                "last_seen_at", now(), "blocked", false, "blocked_at", null, "adopt_token", adopt));
        if (role.equals("owner")) order.addProperty("status", "installed");
        return adopt;
    }

    // ---------------- order_assets.php ----------------

    private Res assets(Req r) {
        switch (String.valueOf(r.action())) {
            case "get_main": {
                String ref = str(order(r.q("order_ref")), "order_ref");
                byte[] image = s.media.get("app", ref, "portrait");
                if (image == null) throw new Fail(404, "error_image_not_found");
                return Res.bytes(image, "image/jpeg");
            }
            case "get_personalization":
                return personalization(order(r.q("order_ref")));
            case "set_personalization": {
                JsonObject o = ownOrder(str(r.body, "order_ref"), r.user);
                o.add("welcome_message", el(str(r.body, "welcome_message")));
                return personalization(o);
            }
            default:
                throw new Fail(400, "error_unknown_action");
        }
    }

    private Res personalization(JsonObject o) {
        String ref = str(o, "order_ref");
        return Res.ok("order_ref", ref, "welcome_message", str(o, "welcome_message"),
                "has_main", s.media.get("app", ref, "portrait") != null);
    }
}
