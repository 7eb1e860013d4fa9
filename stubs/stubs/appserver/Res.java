// Stand-in for the app's own backend server (https://appserver.example/apps/main/api/*.php), which
// can't be had here: one answer, JSON or raw bytes, with its HTTP status.
package stubs.appserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

final class Res {
    final int status;
    final String type;
    final byte[] bytes;

    private Res(int status, String type, byte[] bytes) {
        this.status = status;
        this.type = type;
        this.bytes = bytes;
    }

    static Res json(int status, JsonObject o) {
        return new Res(status, "application/json; charset=utf-8",
                Table.GSON.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    /** 200 with the object, "success": true added unless it says otherwise. */
    static Res ok(JsonObject o) {
        if (!o.has("success")) {
            JsonObject withFlag = Table.obj("success", true);
            Table.merge(withFlag, o);
            o = withFlag;
        }
        return json(200, o);
    }

    static Res ok(Object... keyValues) {
        return ok(Table.obj(keyValues));
    }

    /** The error shape the client parses: error_code, and error for media.php and help.php. */
    static Res fail(int status, String code) {
        return json(status, Table.obj("success", false, "error_code", code, "error", code));
    }

    static Res bytes(byte[] data, String type) {
        return new Res(200, type == null ? "application/octet-stream" : type, data);
    }
}
