// Stand-in for the app's own backend server (https://appserver.example/apps/main/api/*.php), which
// can't be had here: one parsed request. Query parameters, and a body that is JSON, form-encoded
// or multipart; form fields and text parts land in `body` as strings, file parts in `files`.
package stubs.appserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {
    final String method;
    final String script;
    final Map<String, String> query = new HashMap<>();
    JsonObject body = new JsonObject();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    /** The caller's user id from the Bearer token, 0 without a valid token. */
    int user;

    private Req(String method, String script) {
        this.method = method;
        this.script = script;
    }

    static Req parse(HttpExchange ex, String script) throws IOException {
        Req r = new Req(ex.getRequestMethod().toUpperCase(), script);
        form(ex.getRequestURI().getRawQuery(), (k, v) -> r.query.put(k, v));
        byte[] raw = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
        if (raw.length == 0) return r;
        if (type.startsWith("multipart/")) {
            r.multipart(raw, type);
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(raw, StandardCharsets.UTF_8), (k, v) -> r.body.addProperty(k, v));
        } else {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) r.body = e.getAsJsonObject();
        }
        return r;
    }

    String q(String key) {
        return query.get(key);
    }

    Integer qi(String key) {
        String v = query.get(key);
        return v == null || v.isBlank() ? null : (int) Double.parseDouble(v);
    }

    Double qd(String key) {
        String v = query.get(key);
        return v == null || v.isBlank() ? null : Double.parseDouble(v);
    }

    boolean has(String key) {
        return query.containsKey(key);
    }

    /** The action, from the query, else from the body. */
    String action() {
        String a = query.get("action");
        return a != null ? a : Table.str(body, "action");
    }

    private interface Pair {
        void put(String key, String value);
    }

    private static void form(String raw, Pair out) {
        if (raw == null || raw.isEmpty()) return;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] raw, String type) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (headerEnd < 0 || next < 0) break;
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(raw, headerEnd + 4, next - 2); // drop CRLF
            String name = headerValue(headers, "name");
            String filename = headerValue(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    files.put(name, content);
                    String ct = "application/octet-stream";
                    for (String line : headers.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
                    }
                    fileTypes.put(name, ct);
                } else {
                    body.addProperty(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String piece : line.split(";")) {
                String p = piece.trim();
                if (p.startsWith(key + "=")) return p.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
