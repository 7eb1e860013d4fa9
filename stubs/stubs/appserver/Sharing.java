// Stand-in for the app's own backend server (https://appserver.example/apps/main/api/*.php), which
// can't be had here: sharing a tree by code (share.php), handing a tree to another user
// (transfer.php) and grouping trees (tree_groups.php). Codes are 8 characters of the alphabet the
// app's code reader accepts; a share code lets one user in, a transfer code moves the tree once.
package stubs.appserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.appserver.Table.*;

final class Sharing {
    private final StandInServer s;
    private final Table shareTokens;
    private final Table access;
    private final Table transferTokens;
    private final Table groups;
    private final Table members;

    Sharing(StandInServer s) {
        this.s = s;
        shareTokens = s.table("share_tokens", "id");
        access = s.table("share_access", "access_id");
        transferTokens = s.table("transfer_tokens", "id");
        groups = s.table("groups", "group_id");
        members = s.table("group_members", "membership_id");
        s.scripts.put("share.php", this::share);
        s.scripts.put("transfer.php", this::transfer);
        s.scripts.put("tree_groups.php", this::groups);
    }

    List<JsonObject> accessOf(int user) {
        return access.where(a -> same(a, "user_id", user));
    }

    int shareCount(int treeId) {
        return access.where(a -> same(a, "tree_id", treeId)).size();
    }

    int linkCount(int treeId) {
        return members.where(m -> same(m, "family_tree_id", treeId)).size();
    }

    void forgetTree(int treeId) {
        shareTokens.removeWhere(x -> same(x, "tree_id", treeId));
        access.removeWhere(x -> same(x, "tree_id", treeId));
        transferTokens.removeWhere(x -> same(x, "tree_id", treeId));
        members.removeWhere(x -> same(x, "family_tree_id", treeId));
    }

    /** "abcd-efgh", a link ending in it, or "ABCDEFGH" all name the same code. */
    private static String normal(String token) {
        if (token == null) throw new Fail(400, "error_invalid_token_format");
        return token.replaceAll("[^A-Za-z0-9]", "").toUpperCase();
    }

    // ---------------- share.php ----------------

    private Res share(Req r) {
        JsonObject b = r.body;
        switch (String.valueOf(r.action())) {
            case "create": {
                JsonObject t = s.trees.ownTree(num(b, "tree_id"), r.user);
                String token = s.code("ABCDEFGHJ");
                JsonObject x = shareTokens.insert(obj("token", token, "tree_id", num(t, "tree_id"), "user_id", r.user,
                        "note", str(b, "note"), "created_at", now(), "expires_at", inDays(7), "claimed_by", null));
                return Res.ok("message", "share_token_created", "token", token, "tree_name", str(t, "tree_name"),
                        "tree_id", num(t, "tree_id"), "qr_data", "nikolasapp://share/" + token,
                        "expires_at", str(x, "expires_at"), "existing", false);
            }
            case "delete_token": {
                String token = normal(str(b, "token"));
                if (shareTokens.removeWhere(x -> same(x, "token", token) && same(x, "user_id", r.user)) == 0)
                    throw new Fail(404, "error_token_not_found");
                return Res.ok("message", "share_token_deleted");
            }
            case "revoke": {
                JsonObject a = need(access.get(num(b, "access_id")), 404, "error_not_found");
                // The owner revokes a recipient; a recipient leaves a tree shared with them.
                JsonObject t = same(a, "user_id", r.user) ? s.trees.trees.get(num(a, "tree_id"))
                        : s.trees.ownTree(num(a, "tree_id"), r.user);
                access.remove(num(a, "access_id"));
                return Res.ok("message", "share_revoked", "access_id", num(a, "access_id"), "tree_name", str(t, "tree_name"));
            }
            case "list_for_tree": {
                JsonObject t = s.trees.ownTree(num(b, "tree_id"), r.user);
                int treeId = num(t, "tree_id");
                List<JsonObject> recipients = new ArrayList<>();
                for (JsonObject a : access.where(a -> same(a, "tree_id", treeId)))
                    recipients.add(obj("access_id", num(a, "access_id"), "note", str(a, "note"),
                            "account_name", s.accounts.userName(num(a, "user_id")), "shared_at", str(a, "shared_at")));
                List<JsonObject> invitations = new ArrayList<>();
                for (JsonObject x : shareTokens.where(x -> same(x, "tree_id", treeId) && str(x, "claimed_by") == null
                        && !isPast(str(x, "expires_at"))))
                    invitations.add(pick(x, "token", "note", "created_at", "expires_at"));
                return Res.ok("tree_id", treeId, "recipients", recipients, "invitations", invitations, "count", recipients.size());
            }
            case "claim": {
                String token = normal(str(b, "token"));
                JsonObject x = need(shareTokens.first(y -> same(y, "token", token)), 404, "error_token_not_found");
                JsonObject t = s.trees.trees.get(num(x, "tree_id"));
                if (t == null || str(t, "deleted_at") != null) throw new Fail(404, "error_token_not_found");
                if (same(t, "user_id", r.user)) throw new Fail(409, "error_cannot_share_own_tree");
                if (access.first(a -> same(a, "tree_id", num(t, "tree_id")) && same(a, "user_id", r.user)) != null)
                    throw new Fail(409, "error_already_has_access");
                if (str(x, "claimed_by") != null) throw new Fail(409, "error_token_already_used");
                if (isPast(str(x, "expires_at"))) throw new Fail(410, "error_token_expired");
                x.addProperty("claimed_by", r.user);
                String override = str(b, "language_override");
                JsonObject a = access.insert(obj("tree_id", num(t, "tree_id"), "user_id", r.user, "owner_id", num(t, "user_id"),
                        "note", str(x, "note"), "language_override", override, "shared_at", now(), "token", token));
                return Res.ok("message", "share_claimed", "access_id", num(a, "access_id"), "tree_id", num(t, "tree_id"),
                        "tree_name", str(t, "tree_name"), "root_person_id", num(t, "root_person_id"),
                        "owner_name", s.accounts.userName(num(t, "user_id")), "tree_language", str(t, "language_tag"),
                        "language_override", override, "effective_language", override != null ? override : str(t, "language_tag"));
            }
            case "update_note": {
                JsonObject row;
                if (str(b, "token") != null) {
                    String token = normal(str(b, "token"));
                    row = need(shareTokens.first(x -> same(x, "token", token) && same(x, "user_id", r.user)), 404, "error_token_not_found");
                } else {
                    row = need(access.get(num(b, "access_id")), 404, "error_not_found");
                    s.trees.ownTree(num(row, "tree_id"), r.user);
                }
                row.add("note", el(str(b, "note")));
                return Res.ok("message", "note_updated");
            }
            case "update_settings": {
                Integer treeId = num(b, "tree_id");
                JsonObject a = need(access.first(x -> same(x, "tree_id", treeId) && same(x, "user_id", r.user)), 404, "error_not_found");
                JsonObject t = s.trees.tree(treeId);
                String override = str(b, "language_override");
                a.add("language_override", el(override));
                return Res.ok("message", "settings_updated", "tree_id", treeId, "tree_name", str(t, "tree_name"),
                        "language_override", override, "effective_language", override != null ? override : str(t, "language_tag"));
            }
            default:
                throw new Fail(400, "error_unknown_action");
        }
    }

    // ---------------- transfer.php ----------------

    private Res transfer(Req r) {
        JsonObject b = r.body;
        if ("create".equals(r.action())) {
            JsonObject t = s.trees.ownTree(num(b, "tree_id"), r.user);
            String token = s.code("KLMNPQRST");
            JsonObject x = transferTokens.insert(obj("token", token, "tree_id", num(t, "tree_id"), "user_id", r.user,
                    "created_at", now(), "expires_at", inDays(1), "used_by", null, "used_at", null));
            return Res.ok("message", "transfer_token_created", "token", token, "tree_name", str(t, "tree_name"),
                    "root_person_id", num(t, "root_person_id"), "qr_data", "nikolasapp://transfer/claim?token=" + token,
                    "expires_at", str(x, "expires_at"));
        }
        if ("claim".equals(r.action())) {
            String token = normal(str(b, "token"));
            JsonObject x = need(transferTokens.first(y -> same(y, "token", token)), 404, "error_token_not_found");
            if (str(x, "used_at") != null) throw new Fail(409, "error_token_already_used");
            if (isPast(str(x, "expires_at"))) throw new Fail(410, "error_token_expired");
            JsonObject t = need(s.trees.trees.get(num(x, "tree_id")), 404, "error_token_not_found");
            if (same(t, "user_id", r.user)) throw new Fail(409, "error_cannot_claim_own_tree");
            if (!same(t, "user_id", num(x, "user_id"))) throw new Fail(409, "error_tree_already_owned");
            int treeId = num(t, "tree_id");
            t.addProperty("user_id", r.user);
            t.addProperty("updated_at", now());
            access.removeWhere(a -> same(a, "tree_id", treeId) && same(a, "user_id", r.user));
            x.addProperty("used_by", r.user);
            x.addProperty("used_at", now());
            return Res.ok("message", "tree_transferred", "tree_id", treeId, "tree_name", str(t, "tree_name"),
                    "root_person_id", num(t, "root_person_id"));
        }
        throw new Fail(400, "error_unknown_action");
    }

    // ---------------- tree_groups.php ----------------

    private JsonObject ownGroup(Integer id, int user) {
        JsonObject g = need(groups.get(id), 404, "error_group_not_found");
        if (!same(g, "owner_user_id", user)) throw new Fail(403, "error_group_not_owned");
        return g;
    }

    private Res groups(Req r) {
        JsonObject b = r.body;
        switch (r.method) {
            case "GET":
                if (r.has("id")) return detail(need(groups.get(r.qi("id")), 404, "error_group_not_found"), r.user);
                List<JsonObject> list = new ArrayList<>();
                Integer owner = r.qi("user_id");
                for (JsonObject g : groups.where(g -> same(g, "owner_user_id", owner))) list.add(groupDto(g, r.user));
                return Res.ok("groups", list, "count", list.size());
            case "POST": {
                String name = str(b, "name");
                if (name == null || name.isBlank()) throw new Fail(400, "error_validation_name");
                Integer parent = num(b, "parent_group_id");
                if (parent != null) ownGroup(parent, r.user);
                JsonObject g = groups.insert(obj("owner_user_id", r.user, "parent_group_id", parent, "name", name,
                        "history", str(b, "history"), "avatar_path", str(b, "avatar_path"),
                        "visibility", str(b, "visibility") != null ? str(b, "visibility") : "private",
                        "sort_order", groups.where(x -> same(x, "owner_user_id", r.user)).size(),
                        "created_at", now(), "updated_at", now()));
                return Res.ok(pick(g, "group_id", "name", "owner_user_id", "parent_group_id", "visibility", "created_at"));
            }
            case "PUT": {
                if (r.has("add_tree")) {
                    JsonObject g = ownGroup(r.qi("group_id"), r.user);
                    int groupId = num(g, "group_id");
                    Integer treeId = num(b, "family_tree_id");
                    s.trees.tree(treeId);
                    if (members.first(m -> same(m, "group_id", groupId) && same(m, "family_tree_id", treeId)) != null)
                        throw new Fail(409, "error_tree_already_in_group");
                    JsonObject m = members.insert(obj("group_id", groupId, "family_tree_id", treeId,
                            "display_name_override", str(b, "display_name_override"),
                            "sort_order", num(b, "sort_order", 0), "added_at", now()));
                    return Res.ok(pick(m, "membership_id", "group_id", "family_tree_id", "sort_order"));
                }
                if (r.has("remove_tree")) {
                    JsonObject g = ownGroup(r.qi("group_id"), r.user);
                    Integer mid = r.qi("tree_membership_id");
                    if (members.removeWhere(m -> same(m, "membership_id", mid) && same(m, "group_id", num(g, "group_id"))) == 0)
                        throw new Fail(404, "error_membership_not_found");
                    return Res.ok("removed_membership_id", mid, "group_id", num(g, "group_id"));
                }
                JsonObject g = ownGroup(num(b, "group_id"), r.user);
                for (String k : new String[]{"name", "history", "avatar_path", "visibility"})
                    if (str(b, k) != null) g.add(k, b.get(k));
                g.addProperty("updated_at", now());
                return detail(g, r.user);
            }
            case "DELETE": {
                JsonObject g = ownGroup(r.qi("id"), r.user);
                int id = num(g, "group_id");
                groups.remove(id);
                members.removeWhere(m -> same(m, "group_id", id));
                for (JsonObject sub : groups.where(x -> same(x, "parent_group_id", id))) sub.add("parent_group_id", null);
                return Res.ok("deleted_id", id);
            }
            default:
                throw new Fail(405, "error_method_not_allowed");
        }
    }

    private JsonObject groupDto(JsonObject g, int viewer) {
        int id = num(g, "group_id");
        return merge(pick(g, "group_id", "owner_user_id", "parent_group_id", "name", "avatar_path", "visibility",
                "sort_order", "created_at", "updated_at"), obj("has_history", str(g, "history") != null && !str(g, "history").isBlank(),
                "is_owner", same(g, "owner_user_id", viewer),
                "member_count", members.where(m -> same(m, "group_id", id)).size(),
                "subgroup_count", groups.where(x -> same(x, "parent_group_id", id)).size()));
    }

    private Res detail(JsonObject g, int viewer) {
        int id = num(g, "group_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : members.where(m -> same(m, "group_id", id))) {
            JsonObject t = s.trees.trees.get(num(m, "family_tree_id"));
            list.add(merge(pick(m, "membership_id", "group_id", "family_tree_id", "display_name_override", "sort_order", "added_at"),
                    obj("tree_name", str(t, "tree_name"), "tree_user_id", num(t, "user_id"),
                            "person_count", t == null ? 0 : num(s.trees.info(t, null), "person_count"),
                            "is_own_tree", same(t, "user_id", viewer))));
        }
        List<JsonObject> subgroups = new ArrayList<>();
        for (JsonObject sub : groups.where(x -> same(x, "parent_group_id", id))) subgroups.add(groupDto(sub, viewer));
        return Res.ok(merge(pick(g, "group_id", "owner_user_id", "parent_group_id", "name", "history", "avatar_path",
                "visibility", "sort_order", "created_at", "updated_at"),
                obj("is_owner", same(g, "owner_user_id", viewer), "members", list, "subgroups", subgroups)));
    }
}
