// A stand-in for the forum server: a small HTTP server on 127.0.0.1 that keeps posts, replies, acts,
// praises, flags, tops, templates, kinds, users and pay records in memory (seeded from seed.json or
// set by tests) and answers each fight?action=... from that state. Runs and tests point the app's base URL at baseUrl().
package forum;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public class ForumServer {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final Charset U = StandardCharsets.UTF_8;
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    final HttpServer http;
    final ExecutorService pool;
    final Map<String, JsonObject> posts = new LinkedHashMap<>(), kinds = new LinkedHashMap<>(), replies = new LinkedHashMap<>();
    final Map<String, String[]> users = new HashMap<>();
    final Map<String, Integer> pms = new HashMap<>();
    final Map<String, Map<Integer, Integer>> tops = new HashMap<>();
    final Map<String, String> temps = new HashMap<>(), forbidden = new ConcurrentHashMap<>();
    final Map<String, byte[]> images = new HashMap<>(), audios = new HashMap<>();
    final List<String[]> acts = new ArrayList<>();
    final List<JsonObject> pays = new ArrayList<>();
    final Set<String> praises = new HashSet<>(), shares = new HashSet<>();
    int postSeq, replySeq, fileSeq = 1000;

    ForumServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "forum-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    public static ForumServer start() {
        try { return new ForumServer(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public static ForumServer startWithSeed() {
        ForumServer s = start();
        try {
            s.seed(new String(Files.readAllBytes(Paths.get("stubs/forum/seed.json")), U));
        } catch (IOException e) { s.stop(); throw new UncheckedIOException(e); }
        return s;
    }

    public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    synchronized void seed(String json) {
        JsonObject s = G.fromJson(json, JsonObject.class);
        for (JsonElement e : arr(s, "users")) addUser(str(e, "uid"), str(e, "user_name"), str(e, "tx_id"));
        for (JsonElement e : arr(s, "kinds")) addKind(str(e, "kind_id"), str(e, "name"), (int) num(str(e, "k_status")));
        for (Map.Entry<String, JsonElement> e : obj(s, "managers").entrySet()) setPm(e.getKey(), e.getValue().getAsInt());
        for (Map.Entry<String, JsonElement> e : obj(s, "images").entrySet()) addImage(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        for (Map.Entry<String, JsonElement> e : obj(s, "audios").entrySet()) audios.put(e.getKey(), Base64.getDecoder().decode(e.getValue().getAsString()));
        for (JsonElement e : arr(s, "posts")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            JsonArray rs = arr(p, "replies"), ps = arr(p, "pays");
            p.remove("replies");
            p.remove("pays");
            String id = str(addPost(p), "post_id");
            for (JsonElement r : rs) {
                String rid = addReply(id, str(r, "uid"), str(r, "content"));
                for (JsonElement sub : arr(r.getAsJsonObject(), "subs")) addSub(rid, str(sub, "uid"), str(sub, "content"));
            }
            for (JsonElement y : ps) addPay(id, str(y, "uid"), str(y, "pay_value"));
        }
    }

    public synchronized JsonObject addPost(JsonObject fields) {
        JsonObject p = o("uid", "", "subject", "", "content", "", "content_simple", "", "post_view", "text", "kind_id", "1",
                "create_time", now(), "read_num", 0, "k_status", 0, "flag", 0, "auth_status", "", "img_id", "", "img_wh", "",
                "xid", 0, "xlen", 0, "pay_value", "0", "refund_time", 0, "post_num", 0, "order_score", 0, "user_level", 1,
                "file_info", "", "file_list", "");
        for (Map.Entry<String, JsonElement> e : fields.entrySet()) p.add(e.getKey(), e.getValue().deepCopy());
        JsonObject k = kinds.get(str(p, "kind_id"));
        if (k != null && !fields.has("k_status")) p.add("k_status", k.get("k_status"));
        String id = str(p, "post_id");
        if (id.isEmpty()) id = "" + ++postSeq; else postSeq = (int) Math.max(postSeq, num(id));
        p.addProperty("post_id", id);
        posts.put(id, p);
        return p;
    }

    public synchronized void addUser(String uid, String name, String txId) { users.put(uid, new String[]{name, txId}); }

    public synchronized void setPm(String uid, int pm) { pms.put(uid, pm); }

    public synchronized void addKind(String kindId, String name, int kStatus) { kinds.put(kindId, o("kind_id", kindId, "name", name, "k_status", kStatus)); }

    public synchronized String addReply(String postId, String uid, String content) {
        String id = "" + ++replySeq;
        replies.put(id, o("reply_id", id, "post_id", postId, "uid", uid, "content", content, "create_time", now(), "subs", new JsonArray()));
        return id;
    }

    synchronized String addSub(String replyId, String uid, String content) {
        String id = "" + ++replySeq;
        replies.get(replyId).getAsJsonArray("subs").add(o("reply_id", id, "uid", uid, "content", content, "create_time", now()));
        return id;
    }

    public synchronized void addPay(String postId, String uid, String payValue) {
        pays.add(o("post_id", postId, "uid", uid, "pay_value", payValue, "create_time", now()));
    }

    public synchronized void addImage(String id, byte[] bytes) { images.put(id, bytes); }

    public void forbid(String sessionId, String authAction) {
        if (authAction == null) forbidden.remove(sessionId); else forbidden.put(sessionId, authAction);
    }

    public synchronized JsonObject post(String postId) { return posts.get(postId); }

    public synchronized byte[] image(String imgId) { return images.get(imgId); }

    synchronized byte[] audio(String id) { return audios.get(id); }

    public Map<String, String> last(String action) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) if (action.equals(requests.get(i).get("action"))) return requests.get(i);
        }
        return null;
    }

    public int count(String action) {
        synchronized (requests) { return (int) requests.stream().filter(r -> action.equals(r.get("action"))).count(); }
    }

    void handle(HttpExchange x) {
        try {
            Map<String, String> f = new HashMap<>();
            List<byte[]> files = new ArrayList<>();
            form(x.getRequestURI().getRawQuery(), f);
            byte[] b = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) multipart(b, ct, f, files);
            else if (ct.contains("urlencoded") || ct.equals("null")) form(new String(b, U), f);
            String path = x.getRequestURI().getPath(), a = path.equals("/fight") ? f.getOrDefault("action", "") : path.substring(1);
            Map<String, String> rec = new LinkedHashMap<>(f);
            rec.put("action", a);
            requests.add(rec);
            String auth = forbidden.get(f.getOrDefault("s_id", "\0"));
            if (auth != null) x.getResponseHeaders().set("auth_action", auth);
            byte[] raw = null;
            String type = null;
            if (a.equals("img")) { raw = image(f.get("id")); type = "image/png"; }
            else if (a.equals("sns/get_audio")) { raw = audio(f.get("id")); type = "application/octet-stream"; }
            if (type != null) send(x, raw == null ? 404 : 200, type, raw == null ? new byte[0] : raw);
            else {
                JsonObject r = act(a, f, files);
                send(x, r == null ? 404 : 200, "application/json; charset=utf-8", G.toJson(r == null ? no("unknown action") : r).getBytes(U));
            }
        } catch (Exception e) {
            try { send(x, 500, "application/json; charset=utf-8", G.toJson(no(e.toString())).getBytes(U)); } catch (Exception ignored) { }
        } finally { x.close(); }
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) x.getResponseBody().write(b);
    }

    static void form(String q, Map<String, String> f) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) f.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), U), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), U));
        }
    }

    // Text parts go into f; parts with a filename (or no name) are files.
    static void multipart(byte[] b, String ct, Map<String, String> f, List<byte[]> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!bm.find()) return;
        byte[] d = ("--" + bm.group(1)).getBytes(U), crlf2 = "\r\n\r\n".getBytes(U);
        int i = idx(b, d, 0);
        while (i >= 0 && i + d.length + 1 < b.length && !(b[i + d.length] == '-' && b[i + d.length + 1] == '-')) {
            int s = i + d.length, h = idx(b, crlf2, s), n = h < 0 ? -1 : idx(b, d, h + 4);
            if (n < 0) return;
            String head = new String(b, s, h - s, U);
            byte[] v = Arrays.copyOfRange(b, h + 4, Math.max(h + 4, n - 2));
            Matcher nm = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            if (head.contains("filename=") || !nm.find()) files.add(v); else f.put(nm.group(1), new String(v, U));
            i = n;
        }
    }

    static int idx(byte[] b, byte[] d, int from) {
        outer:
        for (int i = from; i <= b.length - d.length; i++) {
            for (int j = 0; j < d.length; j++) if (b[i + j] != d[j]) continue outer;
            return i;
        }
        return -1;
    }

    synchronized JsonObject act(String a, Map<String, String> f, List<byte[]> files) {
        String pid = s(f, "post_id"), uid = s(f, "uid");
        JsonObject p = posts.get(pid);
        switch (a) {
            case "lbbs/post_info2": {
                if (p == null) return no("no such post");
                p.addProperty("read_num", p.get("read_num").getAsInt() + 1);
                String au = str(p, "uid");
                Map<Integer, Integer> t = tops.getOrDefault(pid, Map.of());
                List<JsonObject> rs = replies(pid);
                int subs = 0;
                for (JsonObject r : rs) subs += r.getAsJsonArray("subs").size();
                JsonObject k = kinds.get(str(p, "kind_id"));
                return who(put(p.deepCopy(), "ret", true, "read_num", str(p, "read_num"), "kind", k == null ? "" : str(k, "name"),
                        "reply_num", rs.size(), "subr_num", subs, "post_flag", p.get("flag"), "top_flag", t.getOrDefault(1, 0),
                        "tj_post", t.containsKey(2), "slide_post", t.containsKey(3), "pm", pm(uid), "post_pm", pm(au),
                        "is_purchase", pays.stream().anyMatch(y -> str(y, "post_id").equals(pid) && str(y, "uid").equals(uid)),
                        "collect", hasAct(pid, uid, "1"), "pay_num", pays(pid).size(),
                        "praise_num", praises.stream().filter(y -> y.startsWith(pid + "|")).count(), "praised", praises.contains(pid + "|" + uid)), au);
            }
            case "lbbs/post_replys":
            case "lbbs/post_last_replys": {
                List<JsonObject> rs = replies(pid);
                if (a.endsWith("last_replys")) Collections.reverse(rs);
                JsonArray d = new JsonArray();
                for (JsonObject r : slice(rs, f, "len")) {
                    JsonArray sr = new JsonArray();
                    for (JsonElement sub : r.getAsJsonArray("subs")) sr.add(who(sub.getAsJsonObject().deepCopy(), str(sub, "uid")));
                    JsonObject y = who(r.deepCopy(), str(r, "uid"));
                    y.remove("subs");
                    y.remove("post_id");
                    d.add(put(y, "sub_replys", sr));
                }
                return o("ret", true, "data", d);
            }
            case "lbbs/new_reply_plus": {
                if (p == null) return no("no such post");
                if (s(f, "content").isEmpty()) return no("empty content");
                if ((p.get("flag").getAsInt() & 64) != 0) return no("comments are closed");
                boolean first = replies(pid).stream().noneMatch(r -> str(r, "uid").equals(uid));
                return o("ret", true, "reply_id", addReply(pid, uid, f.get("content")), "exp", first ? 5 : 1, "point", first ? 2 : 0);
            }
            case "lbbs/post_sub_reply": {
                String rid = s(f, "reply_id");
                if (!replies.containsKey(rid)) return no("no such reply");
                if (s(f, "content").isEmpty()) return no("empty content");
                return o("ret", true, "sub_id", addSub(rid, uid, f.get("content")));
            }
            case "lbbs/bbs_act_add": {
                if (hasAct(pid, uid, s(f, "act_kind"))) return no("already");
                acts.add(new String[]{pid, uid, s(f, "act_kind"), s(f, "reason")});
                return ok();
            }
            case "lbbs/bbs_act_del":
                return acts.removeIf(y -> y[0].equals(pid) && y[1].equals(uid) && y[2].equals(s(f, "act_kind"))) ? ok() : no("no such act");
            case "lbbs/bbs_praise_add":
                return praises.add(s(f, "support_id") + "|" + s(f, "praise_uid")) ? ok() : no("already");
            case "lbbs/bbs_praise_del":
                return praises.remove(s(f, "support_id") + "|" + s(f, "praise_uid")) ? ok() : no("no such praise");
            case "post_wap/share_post":
                return p == null ? no("no such post") : o("ret", true, "url", baseUrl() + "wap/post?id=" + pid);
            case "c/share_post": {
                boolean first = shares.add(pid + "|" + uid);
                return o("ret", true, "exp", first ? 3 : 0, "point", first ? 1 : 0);
            }
            case "lbbs/bbs_post_set_flag": {
                if (p == null) return no("no such post");
                if (!may(p, uid)) return no("no permission");
                int v = (int) num(s(f, "flag"));
                p.addProperty("flag", v);
                return o("ret", true, "flag", p.get("flag"));
            }
            case "lbbs/top_post_recommend_and_set": {
                if (p == null) return no("no such post");
                int t = (int) num(s(f, "type")), tf = (int) num(s(f, "top_flag"));
                if (t == 3 && blank(s(f, "img_id")) && blank(str(p, "img_id")) && !str(p, "content").contains("[img:")) return no("no preview image");
                tops.computeIfAbsent(pid, y -> new HashMap<>()).put(t, t == 1 && tf == 0 ? 1 : tf);
                return ok();
            }
            case "lbbs/top_post_cancel": {
                Map<Integer, Integer> t = tops.get(pid);
                return t != null && t.remove((int) num(s(f, "type"))) != null ? ok() : no("not set");
            }
            case "lbbs/bbs_kind_post_set_temp":
                if (p == null) return no("no such post");
                temps.put(s(f, "kind_id"), pid);
                return ok();
            case "pindao/get_kind_by_kstatus": {
                JsonArray ks = new JsonArray();
                for (JsonObject k : kinds.values())
                    if (num(str(k, "k_status")) == num(s(f, "k_status")) && !str(k, "kind_id").equals(s(f, "kind_id")))
                        ks.add(o("kind_id", str(k, "kind_id"), "name", str(k, "name")));
                return o("ret", true, "kinds", ks);
            }
            case "lbbs/post_move": {
                if (p == null) return no("no such post");
                if (!str(p, "kind_id").equals(s(f, "old_kind_id"))) return no("the post is not in that kind");
                if (!kinds.containsKey(s(f, "new_kind_id"))) return no("no such kind");
                p.addProperty("kind_id", s(f, "new_kind_id"));
                return ok();
            }
            case "lbbs/post_pay_list": {
                JsonArray l = new JsonArray();
                for (JsonObject y : slice(pays(pid), f, "plen"))
                    l.add(o("user_name", name(str(y, "uid")), "pay_value", str(y, "pay_value"), "create_time", y.get("create_time")));
                return o("ret", true, "list", l);
            }
            case "lbbs/del_post":
                if (p == null) return no("no such post");
                if (!may(p, uid)) return no("no permission");
                posts.remove(pid);
                replies.values().removeIf(r -> str(r, "post_id").equals(pid));
                tops.remove(pid);
                return ok();
            case "lbbs/auth_post":
                if (p == null) return no("no such post");
                put(p, "auth_status", num(s(f, "auth_status")), "auth_reason", s(f, "reason"));
                return ok();
            case "im_push/post_im_push":
                if (p == null) return no("no such post");
                return ok();
            case "comm/comm_up_img":
            case "comm/up_audio": {
                if (files.isEmpty()) return no("no file");
                String id;
                do id = "" + ++fileSeq; while (images.containsKey(id) || audios.containsKey(id));
                boolean img = a.endsWith("img");
                (img ? images : audios).put(id, files.get(0));
                return o("ret", true, img ? "img_id" : "id", id);
            }
            default:
                return null;
        }
    }

    // ---- helpers (callers hold the lock)

    List<JsonObject> replies(String pid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : replies.values()) if (str(r, "post_id").equals(pid)) l.add(r);
        return l;
    }

    List<JsonObject> pays(String pid) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject y : pays) if (str(y, "post_id").equals(pid)) l.add(y);
        return l;
    }

    boolean hasAct(String pid, String uid, String kind) {
        for (String[] y : acts) if (y[0].equals(pid) && y[1].equals(uid) && y[2].equals(kind)) return true;
        return false;
    }

    int pm(String uid) { return pms.getOrDefault(uid, -1); }

    boolean may(JsonObject p, String uid) { return !uid.isEmpty() && uid.equals(str(p, "uid")) || pm(uid) >= 0; }

    String name(String uid) { String[] u = users.get(uid); return u == null ? "user" + uid : u[0]; }

    JsonObject who(JsonObject o, String uid) { String[] u = users.get(uid); return put(o, "user_name", name(uid), "tx_id", u == null ? "" : u[1]); }

    static <T> List<T> slice(List<T> l, Map<String, String> f, String lenKey) {
        int b = (int) Math.min(l.size(), Math.max(0, num(s(f, "begin")))), n = f.containsKey(lenKey) ? (int) num(f.get(lenKey)) : 10;
        return l.subList(b, Math.max(b, Math.min(l.size(), b + n)));
    }

    static boolean blank(String v) { return v.isEmpty() || v.equals("0"); }

    static long now() { return System.currentTimeMillis() / 1000; }

    static long num(String v) { try { return Long.parseLong(v.trim()); } catch (RuntimeException e) { return 0; } }

    static String s(Map<String, String> f, String k) { String v = f.get(k); return v == null ? "" : v; }

    static String str(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }

    static JsonArray arr(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray(); }

    static JsonObject obj(JsonObject o, String k) { return o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject(); }

    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return o;
    }

    static JsonObject o(Object... kv) { return put(new JsonObject(), kv); }

    static JsonObject ok() { return o("ret", true); }

    static JsonObject no(String msg) { return o("ret", false, "msg", msg); }
}
