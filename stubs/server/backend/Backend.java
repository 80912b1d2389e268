// Stand-in for the app's backend and the cloud-music API, which can't be had (plain JDK HttpServer + Gson).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app names many hosts (api.karaoke.example, NetURL.baseIP, a LAN address, api.music.*.example,
 * the video host); with the system property keige.backend set it sends them all here, keeping path
 * and query. So an endpoint is found by the path's trailing segments ("/x/logins/loginFlowers" →
 * "logins/loginFlowers", "/top/list" → "top/list"), case-insensitively; a bare "/?Action=X" is the
 * video host's API ("vod/X"). Params come from the query and the url-encoded form body. The data
 * lives in memory, loaded from seed.json and each part's seed-PART.json, where "${base}" stands for this
 * server's address. This class holds the core helpers and the first endpoints (users, files, the songs
 * tab and cloud-music API, the sing, play and KTV tabs, search); the *Routes classes, one a part, the rest.
 */
public class Backend {
    private static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** One endpoint: the request's params in, the reply out (a String is sent as text, a byte[] as the named file, anything else as JSON). */
    interface Handler {
        Object handle(Params p);
    }

    /** The params of one request; a missing one reads as "". */
    static final class Params {
        private final Map<String, String> values;

        Params(Map<String, String> values) {
            this.values = values;
        }

        String get(String name) {
            String v = values.get(name);
            return v == null ? "" : v.trim();
        }

        int page() {
            return Math.max(1, integer("page", 1));
        }

        int integer(String name, int def) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double number(String name) {
            try {
                return Double.parseDouble(get(name));
            } catch (NumberFormatException e) {
                return Double.NaN;
            }
        }
    }

    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    /** The one silent audio file and the one plain image, served for the seed's audio and image URLs. */
    final byte[] audio;
    private final byte[] image;
    private Map<String, List<Map<String, Object>>> db;
    /** The requests being answered now. */
    private final AtomicInteger open = new AtomicInteger();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        db = loadSeed();
        audio = resource("silence.mp3");
        image = resource("plain.png");
        routes();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", exchange -> {
            open.incrementAndGet();
            try {
                serve(exchange);
            } finally {
                open.decrementAndGet();
            }
        });
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static Backend start(int port) {
        try {
            Backend backend = new Backend(port);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("backend cannot start on port " + port, e);
        }
    }

    public String base() {
        return base;
    }

    /** True while a request is being answered. */
    public boolean busy() {
        return open.get() > 0;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** A copy of the stored user, or null. */
    public synchronized Map<String, Object> user(String id) {
        Map<String, Object> user = row("users", id);
        return user == null ? null : new LinkedHashMap<>(user);
    }

    /** The last verification code sent to the mobile (the SMS the user would read), or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println("backend at " + backend.base());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ endpoints

    private void routes() {
        // the rest, each part's in its own class
        ListenRoutes.add(this);
        GoldenRoutes.add(this);
        SingRoutes.add(this);
        ChorusRoutes.add(this);
        PlayRoutes.add(this);
        BuyRoutes.add(this);
        UserRoutes.add(this);
        OrderRoutes.add(this);
        // users (U1/U2; S3)
        on("Sendsms/sendsms", p -> {
            if (!p.get("mobile").matches("1\\d{10}")) {
                return result("1", "手机号码格式不正确");
            }
            String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
            smsCodes.put(p.get("mobile"), code);
            return result("0", "验证码已发送");
        });
        on("logins/register", p -> {
            String mobile = p.get("mobile");
            if (!mobile.matches("1\\d{10}")) {
                return result("1", "手机号码格式不正确");
            }
            if (userByMobile(mobile) != null) {
                return result("1", "该手机号已注册");
            }
            if (p.get("mobile_code").isEmpty() || !p.get("mobile_code").equals(smsCodes.get(mobile))) {
                return result("1", "验证码错误");
            }
            if (!p.get("password").matches("[a-zA-Z0-9]{6,12}")) {
                return result("1", "密码为6到12位字母或数字");
            }
            smsCodes.remove(mobile);
            table("users").add(obj("id", nextId("users"), "mobile", mobile, "password", p.get("password"),
                    "nickname", "用户" + mobile.substring(7), "avatar", base + "/files/avatar0.png",
                    "sex", "1", "present", "", "flowers", "0"));
            return result("0", "注册成功");
        });
        on("logins/login", p -> {
            Map<String, Object> user = userByMobile(p.get("mobile"));
            if (user == null) {
                return result("1", "该手机号未注册");
            }
            if (!str(user.get("password")).equals(p.get("password"))) {
                return result("1", "密码错误");
            }
            Map<String, Object> reply = result("0", "登录成功");
            for (String key : new String[]{"id", "nickname", "avatar", "sex", "present", "mobile", "flowers"}) {
                reply.put(key, str(user.get(key)));
            }
            return reply;
        });
        on("logins/loginFlowers", p -> {
            Map<String, Object> user = row("users", p.get("userId"));
            if (user == null) {
                return result("1", "用户不存在");
            }
            user.put("flowers", String.valueOf(integer(user.get("flowers")) + 10));
            return result("0", "今天您又收到10朵花");
        });

        // songs tab and the cloud-music API (L1; S4 player)
        on("banner/index", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : table("banners")) {
                list.add(obj("cover", b.get("cover"), "url", b.get("url")));
            }
            return list;
        });
        on("top/list", p -> {
            Map<String, Object> chart = row("charts", p.get("idx"));
            if (chart == null) {
                return obj("code", 404, "msg", "no such list");
            }
            List<Object> tracks = new ArrayList<>();
            for (Object id : (List<?>) chart.get("songs")) {
                Map<String, Object> song = row("songs", str(id));
                if (song != null) {
                    tracks.add(track(song));
                }
            }
            return obj("code", 200, "result", obj("id", integer(chart.get("id")), "name", chart.get("name"),
                    "trackCount", tracks.size(), "tracks", tracks));
        });
        on("music/url", p -> {
            List<Object> data = new ArrayList<>();
            for (String id : p.get("id").split(",")) {
                Map<String, Object> song = row("songs", id.trim());
                data.add(obj("id", integer(id.trim()), "url", song == null ? null : song.get("mc_url"),
                        "br", 128000, "type", "mp3", "fee", 0, "code", song == null ? 404 : 200));
            }
            return obj("code", 200, "data", data);
        });
        on("lyric", p -> {
            Map<String, Object> song = row("songs", p.get("id"));
            String lyric = song == null ? "" : str(song.get("lyric"));
            if (lyric.isEmpty()) {
                return obj("code", 200, "nolyric", true);
            }
            return obj("code", 200, "nolyric", false, "lrc", obj("version", 1, "lyric", lyric),
                    "klyric", obj("version", 0, "lyric", ""), "tlyric", obj("version", 0, "lyric", ""));
        });
        on("search", p -> {
            List<Object> songs = new ArrayList<>();
            for (Map<String, Object> song : findSongs(p.get("keywords"))) {
                songs.add(track(song));
            }
            int offset = Math.max(0, p.integer("offset", 0));
            int limit = Math.max(1, p.integer("limit", 30));
            List<Object> hits = songs.subList(Math.min(offset, songs.size()), Math.min(offset + limit, songs.size()));
            return obj("code", 200, "result", obj("songs", new ArrayList<>(hits), "songCount", songs.size()));
        });
        // files: a song's lyric, an upload's bytes (ChorusRoutes; an upload it doesn't hold is 404), else, for the
        // seed's file URLs, the plain image or the silent audio
        on("files", p -> {
            String name = p.get("_file");
            if (name.startsWith("lrc") && name.endsWith(".lrc")) {
                Map<String, Object> song = row("songs", name.substring(3, name.length() - 4));
                if (song != null && !str(song.get("lyric")).isEmpty()) {
                    return str(song.get("lyric"));
                }
            }
            for (Map<String, Object> u : table("uploads")) {
                if (str(u.get("path")).endsWith("/files/" + name)) {
                    return u.get("data");
                }
            }
            return name.startsWith("upload") ? null : name.matches(".*\\.(png|jpg)") ? image : name.matches(".*\\.(mp3|wav|pcm)") ? audio : null;
        });
        on("listens/addRecords", p -> {
            if (row("users", p.get("userId")) == null || row("songs", p.get("music_id")) == null) {
                return result("1", "添加失败");
            }
            table("records").add(obj("uid", p.get("userId"), "music_id", p.get("music_id"), "dateline", now()));
            return result("0", "添加成功");
        });

        // sing tab (K1)
        on("karoak/index", p -> {
            List<Map<String, Object>> songs = new ArrayList<>(table("songs"));
            songs.sort(Comparator.comparingLong((Map<String, Object> s) -> integer(s.get("kcount"))).reversed());
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> s : page(songs, p.page())) {
                list.add(obj("id", str(s.get("id")), "title", s.get("title"), "name", s.get("singer"),
                        "mc_url", s.get("mc_url"), "kcount", str(s.get("kcount")), "cover", s.get("cover")));
            }
            return list;
        });
        on("karoak/clicks", p -> {
            Map<String, Object> song = row("songs", p.get("music_id"));
            if (row("users", p.get("userId")) == null) {
                return result("1", "请先登录");
            }
            if (song == null) {
                return result("1", "歌曲不存在");
            }
            song.put("kcount", integer(song.get("kcount")) + 1);
            table("alreadys").add(obj("id", nextId("alreadys"), "uid", p.get("userId"), "music_id", p.get("music_id"), "type", "0", "dateline", now()));
            return result("0", "操作成功");
        });

        // play tab and the video host's GetVideoInfo (VideoAdapter)
        on("cityplays/videoLists", p -> {
            List<Map<String, Object>> videos = newestFirst(table("videos"));
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> v : page(videos, p.page())) {
                Map<String, Object> item = obj("id", v.get("id"), "videoId", v.get("videoId"));
                author(item, v);
                item.put("content", v.get("content"));
                item.put("comments", String.valueOf(((List<?>) v.get("comments")).size()));
                list.add(item);
            }
            return list;
        });
        on("cityplays/playcommends", p -> {
            List<Map<String, Object>> articles = newestFirst(table("articles"));
            articles.sort(Comparator.comparingInt((Map<String, Object> a) -> ((List<?>) a.get("fabs")).size()).reversed());
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : page(articles, p.page())) {
                Map<String, Object> item = obj("id", a.get("id"));
                author(item, a);
                item.put("title", a.get("title"));
                item.put("content", a.get("content"));
                item.put("comments", String.valueOf(((List<?>) a.get("comments")).size()));
                List<Object> covers = new ArrayList<>();
                for (Object image : (List<?>) a.get("images")) {
                    covers.add(obj("cover", image));
                }
                item.put("cover", covers);
                list.add(item);
            }
            return list;
        });
        // No signature, access key or timestamp param is checked, unlike the video host's real
        // API, which rejects calls that are not signed; any VideoId stored in the seed is
        // answered.
        on("vod/GetVideoInfo", p -> {
            for (Map<String, Object> v : table("videos")) {
                if (str(v.get("videoId")).equals(p.get("VideoId"))) {
                    return obj("RequestId", requestId(), "Video", obj("VideoId", v.get("videoId"),
                            "Title", v.get("content"), "Status", "Normal", "CoverURL", v.get("cover"),
                            "Snapshots", obj("Snapshot", Collections.singletonList(v.get("cover")))));
                }
            }
            return obj("RequestId", requestId(), "Code", "InvalidVideo.NotFound", "Message", "The video does not exist.");
        });

        // KTV tab (B1) and the city picker (S5)
        on("ktvgo/Recommends", p -> {
            final double lng = p.number("lng");
            final double lat = p.number("lat");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> v : table("venues")) {
                if (str(v.get("city_id")).equals(p.get("region_id"))) {
                    list.add(obj("id", v.get("id"), "title", v.get("title"), "score", v.get("score"),
                            "minprice", v.get("minprice"), "address", v.get("address"), "group", v.get("group"),
                            "reserve", v.get("reserve"), "range", distance(lat, lng, v), "cover", v.get("cover")));
                }
            }
            list.sort(Comparator.comparingDouble((Map<String, Object> v) -> (Double) v.get("range")));
            return page(list, p.page());
        });
        on("center/city_id", p -> {
            List<Object> list = new ArrayList<>();
            String title = p.get("title").replaceAll("市$", "");
            for (Map<String, Object> c : table("cities")) {
                if (!title.isEmpty() && str(c.get("title")).replaceAll("市$", "").equals(title)) {
                    list.add(obj("id", c.get("id"), "title", c.get("title")));
                }
            }
            return list;
        });
        on("center/citys", p -> cities(false));
        on("center/hotcitys", p -> cities(true));

        // search (S6): hot labels, songs (seachType "0"), karaoke songs ("1"), KTVs and songs (other tabs)
        on("center/search_labels", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> label : table("labels")) {
                list.add(obj("title", label.get("title")));
            }
            return list;
        });
        on("Listens/music_sourch", p -> {
            List<Object> songs = new ArrayList<>();
            for (Map<String, Object> song : findSongs(p.get("keywords"))) {
                songs.add(track(song));
            }
            return obj("code", 200, "result", obj("songs", songs, "songCount", songs.size()));
        });
        on("karoak/karoak_search", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> song : findSongs(p.get("keywords"))) {
                list.add(songHit(song));
            }
            return list;
        });
        on("center/sourch", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> v : table("venues")) {
                if (matches(p.get("title"), v.get("title"), v.get("address"))) {
                    list.add(obj("id", v.get("id"), "title", v.get("title"), "name", v.get("address"),
                            "cover", v.get("cover"), "type", "2", "mc_lat", str(v.get("lat")), "lc_lng", str(v.get("lng"))));
                }
            }
            for (Map<String, Object> song : findSongs(p.get("title"))) {
                list.add(songHit(song));
            }
            return list;
        });
    }

    // ------------------------------------------------------------------ views of stored rows

    /** A song as the cloud-music API gives it (ids are ints). */
    private Map<String, Object> track(Map<String, Object> s) {
        String cover = str(s.get("cover"));
        return obj("id", integer(s.get("id")), "name", s.get("title"),
                "artists", Collections.singletonList(obj("id", Math.abs(str(s.get("singer")).hashCode() % 100000), "name", s.get("singer"))),
                "album", obj("id", Math.abs(str(s.get("album")).hashCode() % 100000), "name", s.get("album"),
                        "blurPicUrl", cover, "picUrl", cover),
                "duration", integer(s.get("duration")));
    }

    /** A song as a search hit (DetailsInfo): mc_lat is the audio, lc_lng the lyric file. */
    private Map<String, Object> songHit(Map<String, Object> s) {
        return obj("id", str(s.get("id")), "title", s.get("title"), "name", s.get("singer"), "cover", s.get("cover"),
                "type", "1", "mc_lat", s.get("mc_url"), "lc_lng", s.get("lc_url"));
    }

    /** Adds the author's nickname and avatar and the row's dateline. */
    private void author(Map<String, Object> item, Map<String, Object> row) {
        Map<String, Object> user = row("users", str(row.get("uid")));
        item.put("nickname", user == null ? "" : user.get("nickname"));
        item.put("avatar", user == null ? "" : user.get("avatar"));
        item.put("dateline", row.get("dateline"));
    }

    private List<Object> cities(boolean hotOnly) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : table("cities")) {
            if (!hotOnly || Boolean.TRUE.equals(c.get("hot"))) {
                list.add(obj("id", c.get("id"), "title", c.get("title")));
            }
        }
        return list;
    }

    /** Songs whose title, singer or album hold every word of the keywords. */
    private List<Map<String, Object>> findSongs(String keywords) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> s : table("songs")) {
            if (matches(keywords, s.get("title"), s.get("singer"), s.get("album"))) {
                list.add(s);
            }
        }
        return list;
    }

    private Map<String, Object> userByMobile(String mobile) {
        for (Map<String, Object> user : table("users")) {
            if (str(user.get("mobile")).equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ storage

    /** seed.json, then each part's seed-PART.json, whose tables add rows to the same-named ones. */
    private Map<String, List<Map<String, Object>>> loadSeed() throws IOException {
        Map<String, List<Map<String, Object>>> seed = new HashMap<>();
        for (String name : new String[]{"seed", "seed-listen", "seed-golden", "seed-sing", "seed-chorus", "seed-play", "seed-buy", "seed-user", "seed-order"}) {
            try (InputStream in = Backend.class.getResourceAsStream("/backend/" + name + ".json")) {
                if (in == null) {
                    throw new IOException("/backend/" + name + ".json is not on the class path");
                }
                String text = new String(readAll(in), StandardCharsets.UTF_8).replace("${base}", base);
                Map<String, List<Map<String, Object>>> tables = GSON.fromJson(text,
                        new TypeToken<Map<String, List<Map<String, Object>>>>() {
                        }.getType());
                for (Map.Entry<String, List<Map<String, Object>>> table : tables.entrySet()) {
                    seed.computeIfAbsent(table.getKey(), k -> new ArrayList<>()).addAll(table.getValue());
                }
            }
        }
        return seed;
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) {
                throw new IOException("/backend/" + name + " is not on the class path");
            }
            return readAll(in);
        }
    }

    List<Map<String, Object>> table(String name) {
        return db.computeIfAbsent(name, k -> new ArrayList<>());
    }

    Map<String, Object> row(String table, String id) {
        for (Map<String, Object> row : table(table)) {
            if (str(row.get("id")).equals(id)) {
                return row;
            }
        }
        return null;
    }

    String nextId(String table) {
        long max = 0;
        for (Map<String, Object> row : table(table)) {
            max = Math.max(max, integer(row.get("id")));
        }
        return String.valueOf(max + 1);
    }

    // ------------------------------------------------------------------ small helpers

    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    static Map<String, Object> result(String status, String message) {
        return obj("status", status, "message", message);
    }

    static String str(Object o) {
        if (o == null) {
            return "";
        }
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) {
            return String.valueOf(((Double) o).longValue());
        }
        return String.valueOf(o);
    }

    static int integer(Object o) {
        try {
            return (int) Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static <T> List<T> page(List<T> list, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + PAGE_SIZE, list.size())));
    }

    static List<Map<String, Object>> newestFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> list = new ArrayList<>(rows);
        list.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get("dateline"))).reversed());
        return list;
    }

    /** True when every blank-separated word of the keywords is found in one of the fields. */
    static boolean matches(String keywords, Object... fields) {
        StringBuilder hay = new StringBuilder();
        for (Object field : fields) {
            hay.append(str(field).toLowerCase(Locale.ROOT)).append('\n');
        }
        String[] words = keywords.trim().toLowerCase(Locale.ROOT).split("\\s+");
        if (words[0].isEmpty()) {
            return false;
        }
        for (String word : words) {
            if (hay.indexOf(word) < 0) {
                return false;
            }
        }
        return true;
    }

    /** Metres from (lat, lng) to the venue, 0 when the position is unknown. */
    static double distance(double lat, double lng, Map<String, Object> venue) {
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return 0d;
        }
        double lat2 = ((Number) venue.get("lat")).doubleValue();
        double lng2 = ((Number) venue.get("lng")).doubleValue();
        double dLat = Math.toRadians(lat2 - lat);
        double dLng = Math.toRadians(lng2 - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return (double) Math.round(6371000d * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    private String requestId() {
        return Long.toHexString(random.nextLong()).toUpperCase(Locale.ROOT);
    }

    // ------------------------------------------------------------------ HTTP

    void on(String name, Handler handler) {
        routes.put(name.toLowerCase(Locale.ROOT), handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        Object reply;
        try {
            // The raw target: a path starting "//" would parse as a host in a URI.
            String target = exchange.getRequestURI().toString();
            int query = target.indexOf('?');
            Map<String, String> params = new HashMap<>();
            readParams(params, query < 0 ? null : target.substring(query + 1));
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if ("POST".equalsIgnoreCase(exchange.getRequestMethod())
                    && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
                readParams(params, new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            }
            String path = URLDecoder.decode((query < 0 ? target : target.substring(0, query)).replace("+", "%2B"), "UTF-8");
            Handler handler = handler(path, params);
            synchronized (this) {
                reply = handler == null ? null : handler.handle(new Params(params));
            }
            if (reply == null) {
                code = 404;
                reply = result("1", "unknown");
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = result("1", String.valueOf(e));
        }
        boolean text = reply instanceof String;
        boolean file = reply instanceof byte[];
        byte[] body = file ? (byte[]) reply : (text ? (String) reply : GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        String type = URLConnection.guessContentTypeFromName(exchange.getRequestURI().toString().replaceAll("\\?.*", ""));
        exchange.getResponseHeaders().set("Content-Type", file ? (type == null ? "application/octet-stream" : type)
                : (text ? "text/plain" : "application/json") + "; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The handler named by the path's last three, two or one segments (a file name under files/ goes to "files"). */
    private Handler handler(String path, Map<String, String> params) {
        List<String> segments = new ArrayList<>();
        for (String segment : path.split("/")) {
            if (!segment.trim().isEmpty()) {
                segments.add(segment.trim().toLowerCase(Locale.ROOT));
            }
        }
        int n = segments.size();
        if (n == 0) {
            return params.containsKey("Action") ? routes.get(("vod/" + params.get("Action")).toLowerCase(Locale.ROOT)) : null;
        }
        if (n >= 2 && segments.get(n - 2).equals("files")) {
            params.put("_file", segments.get(n - 1));
            return routes.get("files");
        }
        for (int k = Math.min(3, n); k >= 1; k--) {
            Handler handler = routes.get(String.join("/", segments.subList(n - k, n)));
            if (handler != null) {
                return handler;
            }
        }
        return null;
    }

    private static void readParams(Map<String, String> params, String encoded) throws UnsupportedEncodingException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!name.isEmpty()) {
                params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
