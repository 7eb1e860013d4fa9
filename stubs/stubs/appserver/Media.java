// Stand-in for the app's own backend server (https://appserver.example/apps/main/api/*.php), which
// can't be had here: stored images and documents (media.php: upload as multipart, download,
// delete; keyed by entity, id and type, e.g. pers/7/avatar, user/3/portrait, shop/2/map_icon,
// app/ORDER/portrait) and the older avatar delete (images.php).
package stubs.appserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import static stubs.appserver.Table.*;

final class Media {
    private static final int MAX_BYTES = 20 * 1024 * 1024;

    private final StandInServer s;
    private final Table files;
    private final Map<String, byte[]> data = new HashMap<>();

    Media(StandInServer s) {
        this.s = s;
        files = s.table("media", "id");
        s.scripts.put("media.php", this::media);
        s.scripts.put("images.php", r -> {
            String type = r.q("image_type") == null ? "avatar" : r.q("image_type");
            String key = key("pers", r.q("member_id"), type, null);
            return Res.ok("deleted_image_id", remove(key) ? key : null);
        });
    }

    private static String key(String entity, String id, String type, String aid) {
        if (entity == null || id == null || type == null) throw new Fail(400, "error_validation_media_key");
        return entity + "/" + id + "/" + type + (aid == null ? "" : "/" + aid);
    }

    byte[] get(String entity, String id, String type) {
        return data.get(key(entity, id, type, null));
    }

    private boolean remove(String key) {
        files.removeWhere(f -> same(f, "key", key));
        return data.remove(key) != null;
    }

    private Res media(Req r) {
        switch (r.method) {
            case "GET": {
                String key = key(r.q("entity"), r.q("id"), r.q("type"), r.q("aid"));
                byte[] bytes = data.get(key);
                if (bytes == null) throw new Fail(404, "error_image_not_found");
                JsonObject f = files.first(x -> same(x, "key", key));
                return Res.bytes(bytes, str(f, "content_type"));
            }
            case "POST": {
                JsonObject b = r.body;
                String key = key(str(b, "entity"), str(b, "id"), str(b, "type"), str(b, "aid"));
                byte[] bytes = r.files.get("file");
                if (bytes == null || bytes.length == 0) throw new Fail(400, "error_upload_failed");
                if (bytes.length > MAX_BYTES) throw new Fail(413, "error_file_too_large");
                remove(key);
                data.put(key, bytes);
                byte[] v = new byte[4];
                s.random.nextBytes(v);
                String version = java.util.HexFormat.of().formatHex(v); // hex: never reads as a captcha page
                files.insert(obj("key", key, "entity", str(b, "entity"), "entity_id", str(b, "id"), "type", str(b, "type"),
                        "content_type", r.fileTypes.get("file"), "size", bytes.length, "version", version,
                        "user_id", r.user, "uploaded_at", now()));
                return Res.ok("path", version);
            }
            case "DELETE":
                remove(key(r.q("entity"), r.q("id"), r.q("type"), r.q("aid")));
                return Res.ok("path", null);
            default:
                throw new Fail(405, "error_method_not_allowed");
        }
    }
}
