// Stand-in for the app's own backend server (https://appserver.example/apps/main/api/*.php), which
// can't be had here: the in-memory table every area of the stand-in keeps its rows in. A row is a
// JSON object whose keys are the wire names of the app's DTOs, so rows go out as they are stored.
package stubs.appserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Table {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final String idKey;
    private final Map<Integer, JsonObject> rows = new LinkedHashMap<>();
    private int next = 1;

    Table(String idKey) {
        this.idKey = idKey;
    }

    /** Stores the row under a new id, written into the row under this table's id key. */
    JsonObject insert(JsonObject row) {
        int id = next++;
        row.addProperty(idKey, id);
        rows.put(id, row);
        return row;
    }

    /** Stores a row that already carries its id (used when a snapshot is restored). */
    void put(JsonObject row) {
        int id = row.get(idKey).getAsInt();
        rows.put(id, row);
        next = Math.max(next, id + 1);
    }

    JsonObject get(Integer id) {
        return id == null ? null : rows.get(id);
    }

    List<JsonObject> all() {
        return new ArrayList<>(rows.values());
    }

    List<JsonObject> where(Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows.values()) if (test.test(row)) out.add(row);
        return out;
    }

    JsonObject first(Predicate<JsonObject> test) {
        for (JsonObject row : rows.values()) if (test.test(row)) return row;
        return null;
    }

    boolean remove(Integer id) {
        return id != null && rows.remove(id) != null;
    }

    int removeWhere(Predicate<JsonObject> test) {
        int before = rows.size();
        rows.values().removeIf(test);
        return before - rows.size();
    }

    // ---- JSON helpers, used by all areas through a static import ----

    static String now() {
        return LocalDateTime.now().format(STAMP);
    }

    static String inDays(int days) {
        return LocalDateTime.now().plusDays(days).format(STAMP);
    }

    static String inMinutes(int minutes) {
        return LocalDateTime.now().plusMinutes(minutes).format(STAMP);
    }

    /** True for a "yyyy-MM-dd HH:mm:ss" moment (or a whole "yyyy-MM-dd" day) already over. */
    static boolean isPast(String stamp) {
        if (stamp == null || stamp.isBlank()) return false;
        String s = stamp.length() == 10 ? stamp + " 23:59:59" : stamp.replace('T', ' ');
        return LocalDateTime.parse(s.substring(0, 19), STAMP).isBefore(LocalDateTime.now());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Integer num(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.isBlank()) return null;
        return (int) Double.parseDouble(s.trim());
    }

    static int num(JsonObject o, String key, int fallback) {
        Integer v = num(o, key);
        return v == null ? fallback : v;
    }

    static Double dbl(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.isBlank() ? null : Double.parseDouble(s.trim());
    }

    static double dbl(JsonObject o, String key, double fallback) {
        Double v = dbl(o, key);
        return v == null ? fallback : v;
    }

    static boolean bool(JsonObject o, String key) {
        String s = str(o, key);
        return s != null && (s.equalsIgnoreCase("true") || s.equals("1"));
    }

    static boolean same(JsonObject o, String key, Object value) {
        String s = str(o, key);
        if (value == null || s == null) return false;
        if (!(value instanceof Number)) return s.equals(value.toString());
        try {
            return Double.parseDouble(s) == ((Number) value).doubleValue();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        return new JsonPrimitive(v.toString());
    }

    /** Builds an object from key, value pairs. */
    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) o.add((String) keyValues[i], el(keyValues[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(el(item));
        return a;
    }

    /** Copies every key of src into dst, except the given ones. */
    static JsonObject merge(JsonObject dst, JsonObject src, String... skip) {
        outer:
        for (Map.Entry<String, JsonElement> e : src.entrySet()) {
            for (String s : skip) if (s.equals(e.getKey())) continue outer;
            dst.add(e.getKey(), e.getValue().deepCopy());
        }
        return dst;
    }

    /** Copies the given keys of src (null where absent) into a new object. */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, src.has(k) ? src.get(k).deepCopy() : JsonNull.INSTANCE);
        return o;
    }

    static JsonObject need(JsonObject row, int status, String errorCode) {
        if (row == null) throw new Fail(status, errorCode);
        return row;
    }

    /** An error answer: the router turns it into {"success":false,"error_code":…}. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        Fail(int status, String code) {
            super(code, null, false, false);
            this.status = status;
            this.code = code;
        }
    }
}
