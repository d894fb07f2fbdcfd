// Stand-in for the app's remote services: the HTTP plumbing (request reading, query and multipart
// parsing, replies) of the local replacement server.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /** One request: path without trailing slash, decoded query values, raw body. */
    static class Req {
        String method, path, auth, type;
        Map<String, List<String>> q = new HashMap<>();
        byte[] body;

        Req(HttpExchange ex) throws Exception {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().replaceAll("/+$", "");
            auth = ex.getRequestHeaders().getFirst("Authorization");
            type = ex.getRequestHeaders().getFirst("Content-Type");
            body = ex.getRequestBody().readAllBytes();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                String k = dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : dec(kv.substring(i + 1));
                q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }

        /** Last value of a query parameter, or null. */
        String q(String k) {
            List<String> v = q.get(k);
            return v == null ? null : v.get(v.size() - 1);
        }

        JsonObject json() {
            return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        /** multipart/form-data: text parts as String, file parts as byte[] plus "<name>.filename". */
        Map<String, Object> parts() {
            Map<String, Object> m = new HashMap<>();
            int b = type == null ? -1 : type.indexOf("boundary=");
            if (b < 0) return m;
            String delim = "--" + type.substring(b + 9).split(";")[0].replace("\"", "").trim();
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (int p = all.indexOf(delim); p >= 0 && !all.startsWith("--", p + delim.length()); ) {
                int h = all.indexOf("\r\n\r\n", p), e = all.indexOf("\r\n" + delim, h + 4);
                if (h < 0 || e < 0) break;
                String head = all.substring(p + delim.length(), h);
                byte[] data = all.substring(h + 4, e).getBytes(StandardCharsets.ISO_8859_1);
                Matcher n = NAME.matcher(head), f = FILE.matcher(head);
                if (n.find()) {
                    if (f.find()) {
                        m.put(n.group(1) + ".filename", f.group(1));
                        m.put(n.group(1), data);
                    } else m.put(n.group(1), new String(data, StandardCharsets.UTF_8));
                }
                p = e + 2;
            }
            return m;
        }
    }

    /** A reply: status code, content type, body. */
    static class Res {
        final int code;
        final String type;
        final byte[] body;

        Res(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }

    static Res json(int code, JsonElement e) {
        return new Res(code, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    static Res text(int code, String s) {
        return new Res(code, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    /** JSON object from key/value pairs; values go through Gson (null becomes JSON null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
