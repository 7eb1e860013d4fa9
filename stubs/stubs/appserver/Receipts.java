// Stand-in for the app's own backend server (https://appserver.example/apps/main/api/*.php), which
// can't be had here: the spending module's receipts.php. Scanned fiscal receipts become the user's
// receipts at a merchant; a merchant's discount rate periods turn them into a balance the user
// redeems; merchant staff roles, role grant codes, and the user's shopping list. What the tax
// office's journal says about a receipt QR value comes from addFiscalReceipt (unknown: "pending").
package stubs.appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubs.appserver.Table.*;

final class Receipts {
    private final StandInServer s;
    private final Table journal;
    private final Table merchants;
    private final Table receipts;
    private final Table items;
    private final Table periods;
    private final Table redemptions;
    private final Table shopping;
    private final Table roles;
    private final Table grants;

    Receipts(StandInServer s) {
        this.s = s;
        journal = s.table("fiscal_journal", "id");
        merchants = s.table("merchants", "id");
        receipts = s.table("receipts", "id");
        items = s.table("receipt_items", "id");
        periods = s.table("rate_periods", "id");
        redemptions = s.table("redemptions", "id");
        shopping = s.table("shopping_items", "id");
        roles = s.table("merchant_roles", "id");
        grants = s.table("merchant_grants", "id");
        s.scripts.put("receipts.php", this::receipts);
    }

    void addFiscalReceipt(String vl, String pib, String sellerName, String sdcTime, Object... nameQtyPrice) {
        JsonArray lines = new JsonArray();
        for (int i = 0; i + 2 < nameQtyPrice.length; i += 3)
            lines.add(obj("name", nameQtyPrice[i], "qty", ((Number) nameQtyPrice[i + 1]).doubleValue(),
                    "unit_price", ((Number) nameQtyPrice[i + 2]).doubleValue()));
        journal.insert(obj("vl", vl, "pib", pib, "seller_name", sellerName, "sdc_time", sdcTime,
                "pfr_number", s.code() + "-" + s.code() + "-" + (journal.all().size() + 1), "items", lines));
    }

    void setRole(int userId, int merchantId, String role) {
        need(merchants.get(merchantId), 404, "error_merchant_not_found");
        roles.removeWhere(x -> same(x, "user_id", userId) && same(x, "merchant_id", merchantId));
        roles.insert(obj("merchant_id", merchantId, "user_id", userId, "role", role, "created_at", now(),
                "revoked_at", null, "revoked_by_user_id", null));
    }

    private JsonObject role(int user, Integer merchantId) {
        return roles.first(x -> same(x, "user_id", user) && same(x, "merchant_id", merchantId) && str(x, "revoked_at") == null);
    }

    private JsonObject requireRole(int user, Integer merchantId, boolean managerOnly) {
        JsonObject x = role(user, merchantId);
        if (x == null || (managerOnly && !same(x, "role", "manager"))) throw new Fail(403, "error_unauthorized");
        return need(merchants.get(merchantId), 404, "error_merchant_not_found");
    }

    private static String today() {
        return LocalDate.now().toString();
    }

    private static String day(String stamp) {
        return stamp == null ? null : stamp.substring(0, Math.min(10, stamp.length()));
    }

    /** The rate of the period holding that day, else the merchant's own discount. */
    private double rate(JsonObject m, String stamp) {
        String d = day(stamp);
        double pct = dbl(m, "discount_pct", 0);
        String from = "";
        for (JsonObject p : periods.where(p -> same(p, "merchant_id", num(m, "id")))) {
            String f = str(p, "valid_from"), u = day(str(p, "valid_until"));
            if (f.compareTo(d) <= 0 && (u == null || u.compareTo(d) >= 0) && f.compareTo(from) >= 0) {
                pct = dbl(p, "rate_pct", 0);
                from = f;
            }
        }
        return pct;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String displayName(JsonObject m) {
        String alias = str(m, "alias");
        return alias != null && !alias.isBlank() ? alias : str(m, "name");
    }

    // ---------------- rows as the app reads them ----------------

    private JsonObject receiptDto(JsonObject rc, boolean withItems) {
        JsonObject m = merchants.get(num(rc, "merchant_id"));
        double pct = rate(m, str(rc, "sdc_time"));
        List<JsonObject> lines = items.where(i -> same(i, "receipt_id", num(rc, "id")));
        List<JsonObject> lineDtos = new ArrayList<>();
        if (withItems) for (JsonObject i : lines) lineDtos.add(merge(pick(i, "id", "line_no", "name", "unit_price", "qty",
                "line_total"), obj("category", null, "tax_label", null)));
        double total = dbl(rc, "total_amount", 0);
        return obj("id", num(rc, "id"), "pfr_number", str(rc, "pfr_number"), "seller_pib", str(m, "pib"),
                "seller_name", str(m, "name"), "display_name", displayName(m), "seller_location", null,
                "address", str(m, "address"), "admin_unit", null, "sdc_time", str(rc, "sdc_time"),
                "total_amount", total, "tax_amount", null, "payment_method", null, "counter", null, "currency", "RSD",
                "merchant_id", num(m, "id"), "dormant", pct <= 0, "earned", round(total * pct / 100),
                "discount_pct", pct, "icon_type", null, "icon_ref", null, "item_count", lines.size(), "items", lineDtos);
    }

    private double balance(int user, int merchantId) {
        JsonObject m = merchants.get(merchantId);
        double earned = 0;
        for (JsonObject rc : myReceipts(user, merchantId)) earned += round(dbl(rc, "total_amount", 0) * rate(m, str(rc, "sdc_time")) / 100);
        for (JsonObject x : redemptions.where(x -> same(x, "user_id", user) && same(x, "merchant_id", merchantId)))
            earned -= dbl(x, "amount", 0);
        return round(earned);
    }

    private List<JsonObject> myReceipts(int user, Integer merchantId) {
        return receipts.where(rc -> same(rc, "user_id", user) && same(rc, "status", "stored")
                && (merchantId == null || same(rc, "merchant_id", merchantId)));
    }

    private JsonObject shopDto(JsonObject m, int user, Integer distance) {
        int id = num(m, "id");
        String today = today();
        List<JsonObject> mine = myReceipts(user, id);
        double turnover = 0;
        String last = null;
        for (JsonObject rc : mine) {
            turnover += dbl(rc, "total_amount", 0);
            if (last == null || str(rc, "sdc_time").compareTo(last) > 0) last = str(rc, "sdc_time");
        }
        double redeemed = 0;
        for (JsonObject x : redemptions.where(x -> same(x, "user_id", user) && same(x, "merchant_id", id))) redeemed += dbl(x, "amount", 0);
        JsonObject current = null, next = null;
        for (JsonObject p : periods.where(p -> same(p, "merchant_id", id))) {
            String f = str(p, "valid_from"), u = day(str(p, "valid_until"));
            if (f.compareTo(today) <= 0 && (u == null || u.compareTo(today) >= 0)) current = p;
            if (f.compareTo(today) > 0 && (next == null || f.compareTo(str(next, "valid_from")) < 0)) next = p;
        }
        double pct = rate(m, today);
        return obj("id", id, "pib", str(m, "pib"), "display_name", displayName(m), "alias", str(m, "alias"),
                "name", str(m, "name"), "legal_name", str(m, "legal_name"), "logo", str(m, "logo"),
                "map_icon", str(m, "map_icon"), "status", str(m, "status"), "address", str(m, "address"),
                "lat", dbl(m, "lat"), "lon", dbl(m, "lon"), "discount_pct", pct, "balance", balance(user, id),
                "min_redeem_amount", dbl(m, "min_redeem_amount", 0), "turnover", round(turnover), "currency", "RSD",
                "redeemed", round(redeemed), "receipt_count", mine.size(), "last_purchase", last,
                "gives_discount", pct > 0, "distance_m", distance,
                "shopping_marked", shopping.first(x -> same(x, "user_id", user) && same(x, "source_merchant_id", id)
                        && str(x, "checked_at") == null) != null,
                "action_until", str(current, "valid_until"), "next_pct", dbl(next, "rate_pct"),
                "next_from", str(next, "valid_from"), "next_until", str(next, "valid_until"));
    }

    private static Integer distance(JsonObject m, Double lat, Double lon) {
        Double mlat = dbl(m, "lat"), mlon = dbl(m, "lon");
        if (mlat == null || mlon == null || lat == null || lon == null) return null;
        double dLat = Math.toRadians(mlat - lat), dLon = Math.toRadians(mlon - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(mlat)) * Math.pow(Math.sin(dLon / 2), 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static <T> List<T> page(List<T> list, int limit, int offset) {
        int from = Math.min(Math.max(offset, 0), list.size());
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + Math.max(limit, 0))));
    }

    private Res shoppingList(int user) {
        List<JsonObject> out = new ArrayList<>();
        List<JsonObject> rows = shopping.where(x -> same(x, "user_id", user));
        rows.sort(Comparator.comparing((JsonObject x) -> str(x, "checked_at") != null).thenComparing(x -> -num(x, "id")));
        for (JsonObject x : rows)
            out.add(merge(pick(x, "id", "text", "source_name", "source_merchant_id", "checked_at", "created_at", "buy_count"),
                    obj("merchant_display_name", x.has("source_merchant_id") && num(x, "source_merchant_id") != null
                            ? displayName(merchants.get(num(x, "source_merchant_id"))) : null)));
        return Res.ok("items", out);
    }

    private Res periodList(int merchantId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : periods.where(p -> same(p, "merchant_id", merchantId)))
            out.add(pick(p, "id", "rate_pct", "valid_from", "valid_until"));
        return Res.ok("periods", out);
    }

    // ---------------- receipts.php ----------------

    private Res receipts(Req r) {
        JsonObject b = r.body;
        int me = r.user;
        switch (String.valueOf(r.action())) {
            case "shops": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject m : merchants.where(m -> !myReceipts(me, num(m, "id")).isEmpty() || role(me, num(m, "id")) != null))
                    out.add(shopDto(m, me, null));
                return Res.ok("shops", out);
            }
            case "shops_nearby": {
                Double lat = r.qd("lat"), lon = r.qd("lon");
                int radius = r.qi("radius") == null ? 500 : r.qi("radius");
                List<JsonObject> near = new ArrayList<>();
                for (JsonObject m : merchants.all()) {
                    Integer d = distance(m, lat, lon);
                    if (d != null && d <= radius) near.add(shopDto(m, me, d));
                }
                near.sort(Comparator.comparingInt(x -> num(x, "distance_m")));
                int limit = r.qi("limit") == null ? 25 : r.qi("limit"), offset = r.qi("offset") == null ? 0 : r.qi("offset");
                return Res.ok("shops", page(near, limit, offset), "radius", radius, "limit", limit, "offset", offset);
            }
            case "articles":
                return articles(r, me);
            case "timeline": {
                Integer mid = r.qi("merchant_id");
                List<JsonObject> entries = new ArrayList<>();
                for (JsonObject rc : myReceipts(me, mid))
                    entries.add(obj("kind", "receipt", "receipt", receiptDto(rc, false), "at", str(rc, "sdc_time")));
                for (JsonObject x : redemptions.where(x -> same(x, "user_id", me) && same(x, "merchant_id", mid)))
                    entries.add(obj("kind", "redemption", "redemption", pick(x, "id", "receipt_id", "amount", "redeemed_at"),
                            "at", str(x, "redeemed_at")));
                entries.sort(Comparator.comparing((JsonObject x) -> str(x, "at")).reversed());
                for (JsonObject e : entries) e.remove("at");
                int limit = r.qi("limit") == null ? 50 : r.qi("limit"), offset = r.qi("offset") == null ? 0 : r.qi("offset");
                int pending = receipts.where(rc -> same(rc, "user_id", me) && same(rc, "status", "pending")).size();
                return Res.ok("entries", page(entries, limit, offset), "pending", pending, "limit", limit, "offset", offset);
            }
            case "detail": {
                JsonObject rc = receipts.get(r.qi("id"));
                if (rc == null || !same(rc, "user_id", me) || !same(rc, "status", "stored")) throw new Fail(404, "error_not_found");
                return Res.ok("receipt", receiptDto(rc, true));
            }
            case "redeem": {
                int mid = num(b, "merchant_id", 0);
                JsonObject m = need(merchants.get(mid), 404, "error_merchant_not_found");
                double amount = dbl(b, "amount", 0), balance = balance(me, mid);
                if (amount <= 0) throw new Fail(400, "error_invalid_amount");
                if (amount < dbl(m, "min_redeem_amount", 0)) throw new Fail(400, "error_below_min_redeem_amount");
                if (amount > balance + 0.001) throw new Fail(400, "error_insufficient_balance");
                List<JsonObject> mine = myReceipts(me, mid);
                JsonObject latest = null;
                for (JsonObject rc : mine) if (latest == null || str(rc, "sdc_time").compareTo(str(latest, "sdc_time")) > 0) latest = rc;
                redemptions.insert(obj("merchant_id", mid, "user_id", me, "receipt_id", num(latest, "id", 0),
                        "pfr_number", str(latest, "pfr_number") == null ? "" : str(latest, "pfr_number"),
                        "amount", amount, "redeemed_at", now()));
                return Res.ok("status", "redeemed", "amount", amount, "balance", balance(me, mid));
            }
            case "redemptions": {
                Integer mid = r.qi("merchant_id");
                requireRole(me, mid, false);
                String date = r.q("date") == null ? today() : r.q("date");
                List<JsonObject> rows = new ArrayList<>();
                double total = 0;
                for (JsonObject x : redemptions.where(x -> same(x, "merchant_id", mid) && date.equals(day(str(x, "redeemed_at"))))) {
                    rows.add(pick(x, "amount", "redeemed_at", "pfr_number"));
                    total += dbl(x, "amount", 0);
                }
                return Res.ok("date", date, "count", rows.size(), "total", round(total), "redemptions", rows);
            }
            case "shopping_list":
                return shoppingList(me);
            case "shopping_add": {
                String text = str(b, "text");
                if (text == null || text.isBlank()) throw new Fail(400, "error_validation_text");
                JsonObject same = shopping.first(x -> same(x, "user_id", me) && text.trim().equalsIgnoreCase(str(x, "text")));
                if (same != null) {
                    same.add("checked_at", null);
                    if (num(b, "source_merchant_id") != null) merge(same, pick(b, "source_name", "source_merchant_id"));
                } else {
                    shopping.insert(obj("user_id", me, "text", text.trim(), "source_name", str(b, "source_name"),
                            "source_merchant_id", num(b, "source_merchant_id"), "checked_at", null, "created_at", now(), "buy_count", 0));
                }
                return shoppingList(me);
            }
            case "shopping_check": {
                JsonObject x = shopping.get(num(b, "item_id"));
                if (x == null || !same(x, "user_id", me)) throw new Fail(404, "error_not_found");
                if (bool(b, "checked")) {
                    if (str(x, "checked_at") == null) x.addProperty("buy_count", num(x, "buy_count", 0) + 1);
                    x.addProperty("checked_at", now());
                } else {
                    x.add("checked_at", null);
                }
                return shoppingList(me);
            }
            case "shopping_delete": {
                Integer id = num(b, "item_id");
                if (shopping.removeWhere(x -> same(x, "id", id) && same(x, "user_id", me)) == 0) throw new Fail(404, "error_not_found");
                return shoppingList(me);
            }
            case "rate_periods": {
                Integer mid = r.qi("merchant_id");
                requireRole(me, mid, true);
                return periodList(mid);
            }
            case "save_rate_period": {
                int mid = num(b, "merchant_id", 0);
                requireRole(me, mid, true);
                String from = str(b, "valid_from");
                if (from == null) throw new Fail(400, "error_validation_valid_from");
                periods.insert(obj("merchant_id", mid, "rate_pct", dbl(b, "rate_pct", 0), "valid_from", from,
                        "valid_until", str(b, "valid_until")));
                return periodList(mid);
            }
            case "end_rate_period": {
                int mid = num(b, "merchant_id", 0);
                requireRole(me, mid, true);
                JsonObject p = periods.get(num(b, "period_id"));
                if (p == null || !same(p, "merchant_id", mid)) throw new Fail(404, "error_not_found");
                p.addProperty("valid_until", str(b, "valid_until") != null ? str(b, "valid_until") : today());
                return periodList(mid);
            }
            case "scan":
                return scan(str(b, "vl"), me);
            case "update_shop": {
                int mid = num(b, "merchant_id", 0);
                JsonObject m = requireRole(me, mid, true);
                for (String k : new String[]{"alias", "lat", "lon", "discount_pct", "min_redeem_amount", "logo", "map_icon", "status"}) {
                    String v = str(b, k);
                    if (v != null) m.add(k, v.isEmpty() ? el(null) : b.get(k));
                }
                return Res.ok("display_name", displayName(m), "alias", str(m, "alias"), "lat", dbl(m, "lat"), "lon", dbl(m, "lon"));
            }
            case "my_roles": {
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject x : roles.where(x -> same(x, "user_id", me)))
                    out.add(merge(pick(x, "merchant_id", "role", "revoked_at"),
                            obj("revoked_by_username", num(x, "revoked_by_user_id") == null ? null
                                    : s.accounts.userName(num(x, "revoked_by_user_id")))));
                return Res.ok("roles", out);
            }
            case "staff_list": {
                Integer mid = r.qi("merchant_id");
                requireRole(me, mid, false);
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject x : roles.where(x -> same(x, "merchant_id", mid))) {
                    int uid = num(x, "user_id");
                    JsonObject dev = s.accounts.devices.first(d -> same(d, "user_id", uid));
                    Integer by = num(x, "revoked_by_user_id");
                    out.add(merge(pick(x, "user_id", "role", "created_at", "revoked_at", "revoked_by_user_id"),
                            obj("username", s.accounts.userName(uid), "device_id", str(dev, "device_id"),
                                    "revoked_by_username", by == null ? null : s.accounts.userName(by))));
                }
                return Res.ok("staff", out);
            }
            case "mark_role": {
                int mid = num(b, "merchant_id", 0);
                requireRole(me, mid, true);
                int target = num(b, "user_id", 0);
                s.accounts.user(target);
                JsonObject x = roles.first(y -> same(y, "user_id", target) && same(y, "merchant_id", mid));
                if (x == null) setRole(target, mid, "employee");
                else {
                    x.add("revoked_at", null);
                    x.add("revoked_by_user_id", null);
                }
                return Res.ok("marked", true);
            }
            case "unmark_role": {
                int mid = num(b, "merchant_id", 0);
                requireRole(me, mid, true);
                int target = num(b, "user_id", 0);
                JsonObject x = need(role(target, mid), 404, "error_not_found");
                x.addProperty("revoked_at", now());
                x.addProperty("revoked_by_user_id", me);
                return Res.ok("unmarked", true);
            }
            case "confirm_revocation": {
                Integer mid = num(b, "merchant_id");
                int n = roles.removeWhere(x -> same(x, "user_id", me) && same(x, "merchant_id", mid) && str(x, "revoked_at") != null);
                if (n == 0) throw new Fail(404, "error_not_found");
                return Res.ok("confirmed", true);
            }
            case "create_grant": {
                int mid = num(b, "merchant_id", 0);
                requireRole(me, mid, true);
                String roleName = str(b, "role");
                if (!"manager".equals(roleName) && !"employee".equals(roleName)) throw new Fail(400, "error_validation_role");
                long expiresTs = System.currentTimeMillis() / 1000 + 24 * 3600;
                JsonObject g = grants.insert(obj("token", s.code(), "merchant_id", mid, "role", roleName, "created_by", me,
                        "expires_at", inDays(1), "expires_ts", expiresTs, "used_by", null));
                return Res.ok(pick(g, "token", "role", "expires_at", "expires_ts"));
            }
            case "claim_grant": {
                String code = String.valueOf(str(b, "token")).replaceAll("[^A-Za-z0-9]", "").toUpperCase();
                JsonObject g = need(grants.first(x -> same(x, "token", code)), 404, "error_code_invalid");
                if (num(g, "used_by") != null) throw new Fail(409, "error_token_already_used");
                if (isPast(str(g, "expires_at"))) throw new Fail(410, "error_token_expired");
                g.addProperty("used_by", me);
                int mid = num(g, "merchant_id");
                setRole(me, mid, str(g, "role"));
                return Res.ok("merchant", obj("id", mid, "name", displayName(merchants.get(mid))), "role", str(g, "role"));
            }
            default:
                throw new Fail(400, "error_unknown_action");
        }
    }

    private Res articles(Req r, int me) {
        Integer mid = r.qi("merchant_id");
        Double lat = r.qd("lat"), lon = r.qd("lon");
        Integer radius = r.qi("radius");
        String q = r.q("q") == null ? null : r.q("q").toLowerCase();
        boolean discountOnly = "discount".equals(r.q("filter"));
        List<JsonObject> out = new ArrayList<>();
        // A price lookup: the articles of every user's stored receipts, not only the asking user's.
        for (JsonObject rc : receipts.where(x -> same(x, "status", "stored") && (mid == null || same(x, "merchant_id", mid)))) {
            JsonObject m = merchants.get(num(rc, "merchant_id"));
            if (lat != null && lon != null && radius != null) {
                Integer d = distance(m, lat, lon);
                if (d == null || d > radius) continue;
            }
            double pct = rate(m, today());
            if (discountOnly && pct <= 0) continue;
            for (JsonObject i : items.where(i -> same(i, "receipt_id", num(rc, "id")))) {
                if (q != null && !String.valueOf(str(i, "name")).toLowerCase().contains(q)) continue;
                out.add(merge(pick(i, "id", "receipt_id", "name", "unit_price", "qty", "line_total"),
                        obj("display_name", str(i, "name"), "currency", "RSD", "sdc_time", str(rc, "sdc_time"),
                                "merchant_id", num(m, "id"), "merchant_display_name", displayName(m), "icon_type", null,
                                "icon_ref", null, "gives_discount", pct > 0, "discount_pct", pct)));
            }
        }
        out.sort(Comparator.comparing((JsonObject x) -> str(x, "sdc_time")).reversed());
        int limit = r.qi("limit") == null ? 50 : r.qi("limit"), offset = r.qi("offset") == null ? 0 : r.qi("offset");
        return Res.ok("articles", page(out, limit, offset), "limit", limit, "offset", offset);
    }

    private Res scan(String vl, int me) {
        if (vl == null || vl.isBlank()) throw new Fail(400, "error_receipt_qr_not_a_receipt");
        JsonObject known = journal.first(j -> same(j, "vl", vl));
        JsonObject existing = receipts.first(rc -> same(rc, "vl", vl));
        if (existing != null && !(same(existing, "status", "pending") && same(existing, "user_id", me) && known != null)) {
            if (same(existing, "status", "pending")) return Res.ok("status", "pending", "mine", same(existing, "user_id", me));
            return Res.ok("status", "duplicate", "pfr_number", str(existing, "pfr_number"),
                    "mine", same(existing, "user_id", me), "dormant", bool(receiptDto(existing, false), "dormant"));
        }
        if (known == null) {
            receipts.insert(obj("user_id", me, "vl", vl, "status", "pending", "created_at", now()));
            return Res.ok("status", "pending", "mine", true);
        }
        String pib = str(known, "pib");
        JsonObject m = merchants.first(x -> same(x, "pib", pib));
        if (m == null) m = merchants.insert(obj("pib", pib, "name", str(known, "seller_name"), "legal_name", str(known, "seller_name"),
                "alias", null, "address", null, "lat", null, "lon", null, "discount_pct", 0, "min_redeem_amount", 0,
                "logo", null, "map_icon", null, "status", "active"));
        JsonObject rc = existing != null ? existing : receipts.insert(obj("user_id", me, "vl", vl, "created_at", now()));
        double total = 0;
        int line = 0;
        for (JsonElement e : known.getAsJsonArray("items")) {
            JsonObject it = e.getAsJsonObject();
            double lineTotal = round(dbl(it, "qty", 0) * dbl(it, "unit_price", 0));
            total += lineTotal;
            items.insert(obj("receipt_id", num(rc, "id"), "line_no", ++line, "name", str(it, "name"),
                    "unit_price", dbl(it, "unit_price", 0), "qty", dbl(it, "qty", 0), "line_total", lineTotal));
        }
        merge(rc, obj("status", "stored", "merchant_id", num(m, "id"), "pfr_number", str(known, "pfr_number"),
                "sdc_time", str(known, "sdc_time"), "total_amount", round(total)));
        JsonObject dto = receiptDto(rc, true);
        return Res.ok("status", "stored", "receipt", dto, "pfr_number", str(rc, "pfr_number"),
                "dormant", bool(dto, "dormant"), "mine", true);
    }
}
