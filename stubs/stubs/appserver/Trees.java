// Stand-in for the app's own backend server (https://appserver.example/apps/main/api/*.php), which
// can't be had here: family trees and what is in them (family_trees.php, persons.php with
// documents, life events and external ids, relationships.php, person_bookmarks.php,
// tree_snapshots.php, import.php) and the to-do list (todos.php). A tree's persons, relationships
// and life events carry the tree's root person id as their creator_id, as the app sends them.
package stubs.appserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubs.appserver.Table.*;

final class Trees {
    private final StandInServer s;
    final Table trees;
    final Table persons;
    final Table relationships;
    private final Table documents;
    private final Table events;
    private final Table externalIds;
    private final Table bookmarks;
    private final Table snapshots;
    private final Table todos;

    Trees(StandInServer s) {
        this.s = s;
        trees = s.table("trees", "tree_id");
        persons = s.table("persons", "id");
        relationships = s.table("relationships", "id");
        documents = s.table("documents", "id");
        events = s.table("life_events", "id");
        externalIds = s.table("external_ids", "id");
        bookmarks = s.table("bookmarks", "id");
        snapshots = s.table("snapshots", "id");
        todos = s.table("todos", "id");
        s.scripts.put("family_trees.php", this::familyTrees);
        s.scripts.put("persons.php", this::persons);
        s.scripts.put("relationships.php", this::relationships);
        s.scripts.put("person_bookmarks.php", this::bookmarks);
        s.scripts.put("tree_snapshots.php", this::snapshots);
        s.scripts.put("import.php", this::importTree);
        s.scripts.put("todos.php", this::todos);
    }

    // ---------------- family_trees.php ----------------

    JsonObject tree(Integer id) {
        return need(trees.get(id), 404, "error_tree_not_found");
    }

    JsonObject ownTree(Integer id, int user) {
        JsonObject t = tree(id);
        if (!same(t, "user_id", user)) throw new Fail(403, "error_tree_not_owned");
        return t;
    }

    private static boolean incomplete(JsonObject t) {
        return bool(t, "is_import") && num(t, "root_person_id", 0) == 0;
    }

    private Res familyTrees(Req r) {
        switch (r.method) {
            case "GET":
                if (r.has("trash")) {
                    List<JsonObject> list = new ArrayList<>();
                    for (JsonObject t : trees.where(t -> same(t, "user_id", r.qi("user_id")) && str(t, "deleted_at") != null))
                        list.add(pick(t, "tree_id", "tree_name", "deleted_at", "root_person_id"));
                    return Res.ok("trees", list, "count", list.size());
                }
                if (r.has("user_id")) return treeList(r.qi("user_id"));
                if (r.has("uniq_id")) {
                    JsonObject t = trees.first(x -> same(x, "uniq_id", r.q("uniq_id")) && str(x, "deleted_at") == null);
                    return Res.ok("found", t != null, "tree", t == null ? null : pick(t, "tree_id", "uniq_id",
                            "tree_name", "user_id", "root_person_id", "language_tag", "created_at", "updated_at"));
                }
                return Res.ok(treeDto(tree(r.qi("id"))));
            case "POST": {
                JsonObject b = r.body;
                String name = str(b, "tree_name");
                if (name == null || name.isBlank()) throw new Fail(400, "error_validation_tree_name");
                JsonObject t = trees.insert(obj("uniq_id", str(b, "uniq_id") != null ? str(b, "uniq_id") : UUID.randomUUID().toString(),
                        "user_id", num(b, "creator_id", r.user), "root_person_id", num(b, "root_person_id", 0),
                        "tree_name", name, "language_tag", str(b, "language_tag"), "history", str(b, "history"),
                        "is_import", bool(b, "is_import"), "created_at", now(), "updated_at", now(), "deleted_at", null));
                return Res.ok(treeDto(t));
            }
            case "PUT": {
                if (r.has("restore")) {
                    JsonObject t = ownTree(r.qi("restore"), r.user);
                    t.add("deleted_at", null);
                    return Res.ok("tree_id", num(t, "tree_id"), "tree_name", str(t, "tree_name"), "message", "tree_restored");
                }
                JsonObject t = ownTree(num(r.body, "tree_id"), r.user);
                for (String k : new String[]{"tree_name", "root_person_id", "language_tag", "history"})
                    if (str(r.body, k) != null) t.add(k, r.body.get(k));
                t.addProperty("updated_at", now());
                return Res.ok(treeDto(t));
            }
            case "DELETE": {
                JsonObject t = ownTree(r.qi("id"), r.user);
                if ("true".equals(r.q("permanent"))) deleteTreeForGood(t);
                else t.addProperty("deleted_at", now());
                return Res.ok("deleted_id", num(t, "tree_id"));
            }
            default:
                throw new Fail(405, "error_method_not_allowed");
        }
    }

    private static JsonObject treeDto(JsonObject t) {
        return pick(t, "tree_id", "tree_name", "user_id", "root_person_id", "language_tag", "created_at", "updated_at", "history");
    }

    private Res treeList(int user) {
        List<JsonObject> list = new ArrayList<>();
        List<Integer> incompleteIds = new ArrayList<>();
        List<JsonObject> incompleteTrees = new ArrayList<>();
        for (JsonObject t : trees.where(t -> same(t, "user_id", user) && str(t, "deleted_at") == null)) {
            if (incomplete(t)) {
                incompleteIds.add(num(t, "tree_id"));
                incompleteTrees.add(pick(t, "tree_id", "root_person_id"));
            } else {
                list.add(info(t, null));
            }
        }
        for (JsonObject access : s.sharing.accessOf(user)) {
            JsonObject t = trees.get(num(access, "tree_id"));
            if (t != null && str(t, "deleted_at") == null) list.add(info(t, access));
        }
        return Res.ok("trees", list, "incomplete_tree_ids", incompleteIds, "incomplete_trees", incompleteTrees);
    }

    /** FamilyTreeInfo as its owner sees it (access == null) or as a recipient of a share. */
    JsonObject info(JsonObject t, JsonObject access) {
        int root = num(t, "root_person_id", 0);
        int owner = num(t, "user_id");
        int id = num(t, "tree_id");
        int shares = s.sharing.shareCount(id);
        String ownerName = s.accounts.userName(owner);
        String override = str(access, "language_override");
        JsonObject o = pick(t, "tree_id", "uniq_id", "user_id", "root_person_id", "language_tag", "tree_name",
                "created_at", "updated_at", "deleted_at");
        return merge(o, obj("can_edit", access == null, "user_name", ownerName, "device_name", null,
                "access_type", access == null ? "owner" : "shared", "shared_by_name", access == null ? null : ownerName,
                "owner_name", ownerName, "owner_id", owner,
                "effective_language", override != null ? override : str(t, "language_tag"),
                "is_shared", access != null || shares > 0, "share_count", shares,
                "link_count", s.sharing.linkCount(id), "access_id", num(access, "access_id"),
                "person_count", root == 0 ? 0 : persons.where(p -> same(p, "creator_id", root) && str(p, "deleted_at") == null).size(),
                "relationship_count", root == 0 ? 0 : relationships.where(x -> same(x, "creator_id", root)).size(),
                "life_events_count", root == 0 ? 0 : events.where(x -> same(x, "creator_id", root)).size(),
                "has_history", str(t, "history") != null && !str(t, "history").isBlank()));
    }

    private void deleteTreeForGood(JsonObject t) {
        int root = num(t, "root_person_id", 0);
        int id = num(t, "tree_id");
        trees.remove(id);
        s.sharing.forgetTree(id);
        if (root == 0 || trees.first(x -> same(x, "root_person_id", root)) != null) return;
        for (JsonObject p : persons.where(p -> same(p, "creator_id", root))) removePerson(num(p, "id"));
        relationships.removeWhere(x -> same(x, "creator_id", root));
        events.removeWhere(x -> same(x, "creator_id", root));
        snapshots.removeWhere(x -> same(x, "root_person_id", root));
    }

    JsonObject treeOfRoot(Integer root) {
        return root == null ? null : trees.first(t -> same(t, "root_person_id", root));
    }

    // ---------------- persons.php ----------------

    private Res persons(Req r) {
        switch (r.method) {
            case "GET":
                return getPersons(r);
            case "POST": {
                JsonObject b = r.body;
                String action = String.valueOf(str(b, "action"));
                if (action.equals("create_document"))
                    return Res.ok("document_id", num(documents.insert(stamped(child(b, "person_id"))), "id"));
                if (action.equals("create_life_event"))
                    return Res.ok("life_event_id", num(events.insert(stamped(child(b, "person_id"))), "id"));
                if (action.equals("create_external_id"))
                    return Res.ok("external_id_id", num(externalIds.insert(stamped(child(b, "person_id"))), "id"));
                if (str(b, "birth_first_name") == null) throw new Fail(400, "error_validation_birth_first_name");
                JsonObject p = stamped(merge(obj("deleted_at", null), b));
                if (str(p, "uniq_id") == null) p.addProperty("uniq_id", UUID.randomUUID().toString());
                return Res.ok("person_id", num(persons.insert(p), "id"));
            }
            case "PUT": {
                JsonObject b = r.body;
                String action = String.valueOf(str(b, "action"));
                Integer id = num(b, "id");
                switch (action) {
                    case "restore": {
                        JsonObject p = need(persons.get(id), 404, "error_person_not_found");
                        p.add("deleted_at", null);
                        return Res.ok("message", "person_restored");
                    }
                    case "update_document":
                        return Res.ok("document", update(need(documents.get(id), 404, "error_document_not_found"), b));
                    case "update_life_event":
                        return Res.ok("life_event", update(need(events.get(id), 404, "error_life_event_not_found"), b));
                    case "update_external_id":
                        return Res.ok("external_id", update(need(externalIds.get(id), 404, "error_external_id_not_found"), b));
                    default:
                        return Res.ok("person", update(need(persons.get(id), 404, "error_person_not_found"), b));
                }
            }
            case "DELETE":
                return deletePersons(r);
            default:
                throw new Fail(405, "error_method_not_allowed");
        }
    }

    private Res getPersons(Req r) {
        if (r.has("documents_for_person")) return list("documents", byPerson(documents, r.qi("documents_for_person")));
        if (r.has("life_events_for_person")) return list("life_events", byPerson(events, r.qi("life_events_for_person")));
        if (r.has("external_ids_for_person")) return list("external_ids", byPerson(externalIds, r.qi("external_ids_for_person")));
        if (r.has("life_events_for_tree")) {
            Integer creator = r.qi("life_events_for_tree");
            return list("life_events", events.where(e -> same(e, "creator_id", creator)));
        }
        if (r.has("death_events_for_tree")) {
            Integer creator = r.qi("death_events_for_tree");
            List<JsonObject> deaths = new ArrayList<>();
            for (JsonObject e : events.where(e -> same(e, "creator_id", creator) && same(e, "event_type", "DEATH")))
                deaths.add(pick(e, "person_id", "event_date", "event_date_precision"));
            return list("death_events", deaths);
        }
        if (r.has("external_id"))
            return Res.ok("external_id", need(externalIds.get(r.qi("external_id")), 404, "error_external_id_not_found"));
        if (r.has("creator_id")) {
            Integer creator = r.qi("creator_id");
            boolean withDeleted = "true".equals(r.q("include_deleted"));
            return Res.ok("persons", persons.where(p -> same(p, "creator_id", creator) && (withDeleted || str(p, "deleted_at") == null)));
        }
        if (r.has("uniq_id")) {
            JsonObject p = persons.first(x -> same(x, "uniq_id", r.q("uniq_id")) && str(x, "deleted_at") == null);
            if (p == null) return Res.ok("found", false, "person", null);
            JsonObject t = treeOfRoot(num(p, "creator_id"));
            JsonObject data = merge(pick(p, "id", "uniq_id", "birth_first_name", "birth_last_name", "creator_id"),
                    obj("tree_id", num(t, "tree_id"), "tree_uniq_id", str(t, "uniq_id"), "tree_owner_id", num(t, "user_id")));
            return Res.ok("found", true, "person", data);
        }
        return Res.ok("person", need(persons.get(r.qi("id")), 404, "error_person_not_found"));
    }

    private Res deletePersons(Req r) {
        if (r.has("document_id")) return deleted(documents, r.qi("document_id"), "error_document_not_found");
        if (r.has("life_event_id")) return deleted(events, r.qi("life_event_id"), "error_life_event_not_found");
        if (r.has("external_id")) return deleted(externalIds, r.qi("external_id"), "error_external_id_not_found");
        if (r.has("id")) {
            Integer id = r.qi("id");
            JsonObject p = need(persons.get(id), 404, "error_person_not_found");
            if ("true".equals(r.q("permanent"))) {
                if (relationships.first(x -> same(x, "person1_id", id) || same(x, "person2_id", id)) != null)
                    throw new Fail(409, "error_person_has_relationships");
                removePerson(id);
                return Res.ok("message", "person_deleted");
            }
            if (str(p, "deleted_at") != null) throw new Fail(409, "error_person_already_deleted");
            p.addProperty("deleted_at", now());
            return Res.ok("message", "person_deleted");
        }
        Integer creator = r.qi("creator_id");
        if (creator == null) throw new Fail(400, "error_validation_creator_id_required");
        if (relationships.first(x -> same(x, "creator_id", creator)) != null)
            throw new Fail(409, "error_relationships_must_be_deleted_first");
        int n = 0;
        for (JsonObject p : persons.where(p -> same(p, "creator_id", creator))) {
            removePerson(num(p, "id"));
            n++;
        }
        return Res.ok("deleted_count", n);
    }

    private void removePerson(int id) {
        persons.remove(id);
        documents.removeWhere(x -> same(x, "person_id", id));
        events.removeWhere(x -> same(x, "person_id", id));
        externalIds.removeWhere(x -> same(x, "person_id", id));
        bookmarks.removeWhere(x -> same(x, "person_id", id));
    }

    private static JsonObject child(JsonObject body, String parentKey) {
        if (num(body, parentKey) == null) throw new Fail(400, "error_validation_" + parentKey);
        return merge(new JsonObject(), body, "action");
    }

    private static JsonObject stamped(JsonObject row) {
        row.addProperty("created_at", now());
        row.addProperty("updated_at", now());
        return row;
    }

    private static JsonObject update(JsonObject row, JsonObject body) {
        merge(row, body, "action", "id", "created_at");
        row.addProperty("updated_at", now());
        return row;
    }

    private static List<JsonObject> byPerson(Table t, Integer personId) {
        List<JsonObject> rows = t.where(x -> same(x, "person_id", personId));
        rows.sort(Comparator.comparingInt(x -> num(x, "sort_order", 0)));
        return rows;
    }

    private static Res list(String key, List<JsonObject> rows) {
        return Res.ok(key, rows, "count", rows.size());
    }

    private static Res deleted(Table t, Integer id, String missing) {
        if (!t.remove(id)) throw new Fail(404, missing);
        return Res.ok("deleted_id", id);
    }

    // ---------------- relationships.php ----------------

    private Res relationships(Req r) {
        switch (r.method) {
            case "GET": {
                if (r.has("id")) {
                    JsonObject x = need(relationships.get(r.qi("id")), 404, "error_relationship_not_found");
                    if ("creator_id".equals(r.q("field"))) return Res.ok("creator_id", num(x, "creator_id"));
                    return Res.ok("relationship", relDto(x));
                }
                List<JsonObject> found;
                if (r.has("person_id")) {
                    Integer p = r.qi("person_id");
                    found = relationships.where(x -> same(x, "person1_id", p) || same(x, "person2_id", p));
                } else {
                    Integer c = r.qi("creator_id");
                    found = relationships.where(x -> same(x, "creator_id", c));
                }
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject x : found) out.add(relDto(x));
                return Res.ok("relationships", out);
            }
            case "POST": {
                if (num(r.body, "creator_id") == null) throw new Fail(400, "error_validation_creator_id_required");
                JsonObject x = merge(obj("relationship_type", "MARRIAGE", "start_date", null, "start_date_precision", "day",
                        "start_date_modifier", "NONE", "start_place", null, "end_date", null, "end_date_precision", "day",
                        "end_place", null), r.body);
                return Res.ok("relationship_id", num(relationships.insert(stamped(x)), "id"));
            }
            case "PUT": {
                JsonObject x = need(relationships.get(num(r.body, "id")), 404, "error_relationship_not_found");
                return Res.ok("relationship", relDto(update(x, r.body)));
            }
            case "DELETE": {
                if (r.has("id")) {
                    if (!relationships.remove(r.qi("id"))) throw new Fail(404, "error_relationship_not_found");
                    return Res.ok("message", "relationship_deleted");
                }
                Integer c = r.qi("creator_id");
                if (c == null) throw new Fail(400, "error_validation_creator_id_required");
                return Res.ok("deleted_count", relationships.removeWhere(x -> same(x, "creator_id", c)));
            }
            default:
                throw new Fail(405, "error_method_not_allowed");
        }
    }

    /** The stored relationship plus the current names of both persons. */
    private JsonObject relDto(JsonObject x) {
        JsonObject o = x.deepCopy();
        for (String n : new String[]{"1", "2"}) {
            JsonObject p = persons.get(num(x, "person" + n + "_id"));
            String pre = "person" + n + "_current_";
            o.add(pre + "first_name", el(str(p, "birth_first_name")));
            o.add(pre + "last_name", el(str(p, "birth_last_name")));
            o.add(pre + "nickname", el(str(p, "birth_nickname")));
            for (String k : new String[]{"confession_enum", "confession_detail", "nationality_enum", "nationality_detail"})
                o.add(pre + k, el(str(p, k)));
        }
        return o;
    }

    // ---------------- person_bookmarks.php ----------------

    private Res bookmarks(Req r) {
        String action = String.valueOf(r.action());
        if (action.equals("list")) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : bookmarks.where(b -> same(b, "user_id", r.user))) {
                JsonObject dto = bookmarkDto(b);
                if (dto != null) out.add(dto);
            }
            return Res.ok("bookmarks", out);
        }
        Integer personId = num(r.body, "person_id");
        Integer relId = num(r.body, "relationship_id");
        need(persons.get(personId), 404, "error_person_not_found");
        if (action.equals("create")) {
            if (bookmarks.first(b -> same(b, "user_id", r.user) && same(b, "person_id", personId)) == null)
                bookmarks.insert(obj("user_id", r.user, "person_id", personId, "relationship_id", relId, "created_at", now()));
            return Res.ok("person_id", personId, "bookmarked", true, "removed", false);
        }
        if (action.equals("delete")) {
            int n = bookmarks.removeWhere(b -> same(b, "user_id", r.user) && same(b, "person_id", personId));
            return Res.ok("person_id", personId, "bookmarked", false, "removed", n > 0);
        }
        throw new Fail(400, "error_unknown_action");
    }

    private JsonObject bookmarkDto(JsonObject b) {
        JsonObject p = persons.get(num(b, "person_id"));
        if (p == null || str(p, "deleted_at") != null) return null;
        int pid = num(p, "id");
        JsonObject t = treeOfRoot(num(p, "creator_id"));
        JsonObject rel = relationships.get(num(b, "relationship_id"));
        JsonObject partner = null;
        if (rel != null) partner = persons.get(num(rel, same(rel, "person1_id", pid) ? "person2_id" : "person1_id"));
        JsonObject death = events.first(e -> same(e, "person_id", pid) && same(e, "event_type", "DEATH"));
        return obj("id", num(b, "id"), "person_id", pid, "uniq_id", str(p, "uniq_id"),
                "creator_id", num(p, "creator_id", 0), "tree_id", t == null ? 0 : num(t, "tree_id"),
                "tree_uniq_id", str(t, "uniq_id"), "tree_name", t == null ? "" : String.valueOf(str(t, "tree_name")),
                "first_name", String.valueOf(str(p, "birth_first_name")),
                "last_name", str(p, "birth_last_name") == null ? "" : str(p, "birth_last_name"),
                "nickname", str(p, "birth_nickname"), "gender", str(p, "gender"),
                "birth_last_name", str(p, "birth_last_name"),
                "partner_first_name", str(partner, "birth_first_name"), "partner_last_name", str(partner, "birth_last_name"),
                "relationship_ended", rel != null && str(rel, "end_date") != null,
                "birth_date", str(p, "birth_date"), "death_date", str(death, "event_date"),
                "relationship_id", num(b, "relationship_id"), "created_at", str(b, "created_at"));
    }

    // ---------------- tree_snapshots.php ----------------

    private Res snapshots(Req r) {
        String action = String.valueOf(r.action());
        if (action.equals("list")) {
            Integer root = r.qi("root_person_id");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : snapshots.where(x -> same(x, "root_person_id", root)))
                out.add(0, pick(x, "id", "created_at", "trigger_type", "label", "person_count", "size_bytes"));
            return Res.ok("snapshots", out);
        }
        int root = num(r.body, "root_person_id", 0);
        if (root == 0) throw new Fail(400, "error_validation_root_person_id");
        if (action.equals("create")) {
            JsonObject content = content(root);
            List<JsonObject> existing = snapshots.where(x -> same(x, "root_person_id", root));
            JsonObject latest = existing.isEmpty() ? null : existing.get(existing.size() - 1);
            if (latest != null && latest.get("content").equals(content))
                return Res.ok("snapshot_id", num(latest, "id"), "skipped", true, "person_count", num(latest, "person_count"));
            JsonObject x = snapshot(root, "manual", str(r.body, "label"), num(r.body, "user_id", r.user));
            return Res.ok("snapshot_id", num(x, "id"), "skipped", false, "person_count", num(x, "person_count"));
        }
        if (action.equals("restore")) {
            JsonObject x = need(snapshots.get(num(r.body, "snapshot_id")), 404, "error_snapshot_not_found");
            if (!same(x, "root_person_id", root)) throw new Fail(404, "error_snapshot_not_found");
            JsonObject pre = snapshot(root, "pre_restore", null, num(r.body, "user_id", r.user));
            JsonObject current = content(root);
            JsonObject saved = x.getAsJsonObject("content");
            for (String part : current.keySet()) {
                Table t = s.tables.get(part);
                for (JsonElement e : current.getAsJsonArray(part)) t.remove(num(e.getAsJsonObject(), "id"));
                for (JsonElement e : saved.getAsJsonArray(part)) t.put(e.getAsJsonObject().deepCopy());
            }
            return Res.ok("restored_snapshot", num(x, "id"), "pre_restore", num(pre, "id"), "person_count", num(x, "person_count"));
        }
        throw new Fail(400, "error_unknown_action");
    }

    private JsonObject snapshot(int root, String trigger, String label, int user) {
        JsonObject c = content(root);
        return snapshots.insert(obj("root_person_id", root, "user_id", user, "created_at", now(), "trigger_type", trigger,
                "label", label, "person_count", c.getAsJsonArray("persons").size(),
                "size_bytes", GSON.toJson(c).length(), "content", c));
    }

    /** A tree's rows, keyed by the names of their tables. */
    private JsonObject content(int root) {
        List<JsonObject> ps = persons.where(p -> same(p, "creator_id", root));
        List<Integer> ids = new ArrayList<>();
        for (JsonObject p : ps) ids.add(num(p, "id"));
        return obj("persons", ps, "relationships", relationships.where(x -> same(x, "creator_id", root)),
                "life_events", events.where(x -> same(x, "creator_id", root)),
                "documents", documents.where(x -> ids.contains(num(x, "person_id"))),
                "external_ids", externalIds.where(x -> ids.contains(num(x, "person_id")))).deepCopy();
    }

    // ---------------- import.php ----------------

    private Res importTree(Req r) {
        JsonObject b = r.body;
        JsonArray ps = b.has("persons") && b.get("persons").isJsonArray() ? b.getAsJsonArray("persons") : new JsonArray();
        if (ps.isEmpty()) throw new Fail(400, "error_import_failed");
        String uniq = str(b, "tree_uniq_id");
        JsonObject t = trees.insert(obj("uniq_id", uniq != null ? uniq : UUID.randomUUID().toString(),
                "user_id", num(b, "user_id", r.user), "root_person_id", 0, "tree_name", str(b, "tree_name"),
                "language_tag", str(b, "language_tag"), "history", null, "is_import", true,
                "created_at", now(), "updated_at", now(), "deleted_at", null));
        Map<Integer, Integer> personIds = new HashMap<>();
        Map<Integer, Integer> relIds = new HashMap<>();
        Map<Integer, Integer> parentsOf = new HashMap<>();
        JsonObject idMap = new JsonObject();
        int root = 0;
        for (JsonElement e : ps) {
            JsonObject in = e.getAsJsonObject();
            JsonObject p = stamped(merge(obj("deleted_at", null), in, "parser_id", "parents_rship_parser_id"));
            if (str(p, "uniq_id") == null) p.addProperty("uniq_id", UUID.randomUUID().toString());
            int id = num(persons.insert(p), "id");
            if (root == 0) root = id;
            personIds.put(num(in, "parser_id"), id);
            idMap.addProperty(String.valueOf(num(in, "parser_id")), id);
            if (num(in, "parents_rship_parser_id") != null) parentsOf.put(id, num(in, "parents_rship_parser_id"));
        }
        final int rootId = root;
        for (Integer id : personIds.values()) persons.get(id).addProperty("creator_id", rootId);
        JsonArray rels = b.has("relationships") && b.get("relationships").isJsonArray() ? b.getAsJsonArray("relationships") : new JsonArray();
        for (JsonElement e : rels) {
            JsonObject in = e.getAsJsonObject();
            JsonObject x = merge(obj("relationship_type", "MARRIAGE", "start_date_precision", "day", "start_date_modifier", "NONE",
                    "end_date_precision", "day"), in, "parser_id", "person1_parser_id", "person2_parser_id");
            x.add("person1_id", el(personIds.get(num(in, "person1_parser_id"))));
            x.add("person2_id", el(personIds.get(num(in, "person2_parser_id"))));
            x.addProperty("creator_id", rootId);
            relIds.put(num(in, "parser_id"), num(relationships.insert(stamped(x)), "id"));
        }
        for (Map.Entry<Integer, Integer> e : parentsOf.entrySet())
            persons.get(e.getKey()).add("relationship_id", el(relIds.get(e.getValue())));
        JsonArray evs = b.has("life_events") && b.get("life_events").isJsonArray() ? b.getAsJsonArray("life_events") : new JsonArray();
        int eventCount = 0;
        for (JsonElement e : evs) {
            JsonObject in = e.getAsJsonObject();
            Integer pid = personIds.get(num(in, "person_parser_id"));
            if (pid == null) continue;
            JsonObject x = merge(new JsonObject(), in, "person_parser_id", "relationship_parser_id");
            x.addProperty("person_id", pid);
            x.add("relationship_id", el(relIds.get(num(in, "relationship_parser_id"))));
            x.addProperty("creator_id", rootId);
            events.insert(stamped(x));
            eventCount++;
        }
        t.addProperty("root_person_id", rootId);
        return Res.ok("tree_id", num(t, "tree_id"), "root_person_id", rootId, "person_count", personIds.size(),
                "relationship_count", relIds.size(), "life_event_count", eventCount, "id_map", idMap);
    }

    // ---------------- todos.php ----------------

    private Res todos(Req r) {
        if (r.method.equals("GET")) {
            String user = String.valueOf(r.qi("user_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject x : todos.where(x -> same(x, "evnt_user", user))) out.add(todoDto(x));
            return Res.ok("todos", out);
        }
        JsonObject b = r.body;
        if (str(b, "evnt_descr") == null) throw new Fail(400, "error_validation_evnt_descr");
        JsonObject x = todos.insert(obj("evnt_user", str(b, "evnt_user") != null ? str(b, "evnt_user") : String.valueOf(r.user),
                "evnt_date", str(b, "evnt_date"), "evnt_time", str(b, "evnt_time"), "evnt_descr", str(b, "evnt_descr"),
                "isDone", bool(b, "isDone"), "created_at", now()));
        return Res.ok("todo", todoDto(x));
    }

    private static JsonObject todoDto(JsonObject x) {
        return pick(x, "evnt_user", "evnt_date", "evnt_time", "evnt_descr", "isDone");
    }
}
