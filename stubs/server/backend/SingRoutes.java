package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.integer;
import static backend.Backend.obj;
import static backend.Backend.page;
import static backend.Backend.result;
import static backend.Backend.str;

/**
 * The sing tab (K1–K9): a song's solo recordings ("recordings", lid) and choruses ("choruses", cid), their
 * rankings, details, likes, comments, follows and flowers, and the user's own songs.
 */
final class SingRoutes {

    private SingRoutes() {
    }

    static void add(Backend b) {
        b.on("karoak/karoak_details", p -> {
            Map<String, Object> song = b.row("songs", p.get("mid"));
            return song == null ? result("1", "歌曲不存在")
                    : obj("mc_url", song.get("mc_url"), "url", song.get("acc_url"), "lc_url", song.get("lc_url"));
        });
        // 发起合唱: the song goes on the user's requested list as a chorus
        b.on("karoak/songs", p -> {
            if (b.row("users", p.get("userId")) == null) {
                return result("1", "请先登录");
            }
            if (b.row("songs", p.get("music_id")) == null) {
                return result("1", "歌曲不存在");
            }
            b.table("alreadys").add(obj("id", b.nextId("alreadys"), "uid", p.get("userId"), "music_id", p.get("music_id"),
                    "type", "1", "dateline", Backend.now()));
            return result("0", "操作成功");
        });
        b.on("karoak/kmusics", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> k : ranked(b, "recordings", p.get("music_id"), p.page())) {
                Map<String, Object> user = user(b, k);
                list.add(obj("id", k.get("id"), "mid", str(k.get("music_id")), "url", k.get("url"),
                        "title", song(b, k).get("title"), "nickname", user.get("nickname"), "avatar", user.get("avatar")));
            }
            return list;
        });
        b.on("karoak/choruslist", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : ranked(b, "choruses", p.get("music_id"), p.page())) {
                Map<String, Object> user = user(b, c);
                list.add(obj("id", c.get("id"), "mid", str(c.get("music_id")), "url", c.get("url"), "title",
                        song(b, c).get("title"), "time", str(c.get("time")), "name", user.get("nickname"), "cover", user.get("avatar")));
            }
            return list;
        });
        b.on("karoak/karoakLists", p -> {
            Map<String, Object> k = b.row("recordings", p.get("listId"));
            if (k == null) {
                return null;
            }
            k.put("views", integer(k.get("views")) + 1);
            Map<String, Object> song = song(b, k);
            Map<String, Object> user = user(b, k);
            String me = p.get("userId");
            boolean focus = false;
            for (Map<String, Object> f : b.table("follows")) {
                focus |= str(f.get("uid")).equals(me) && str(f.get("fid")).equals(str(k.get("uid")));
            }
            Map<String, Object> users = obj("uid", str(k.get("uid")), "cover", k.get("cover"), "music_id", str(k.get("music_id")),
                    "title", song.get("title"), "name", song.get("singer"), "nickname", user.get("nickname"),
                    "avatar", user.get("avatar"), "fabnums", size(k, "fabs"), "flowers", total(k), "comments", size(k, "comments"),
                    "mc_url", k.get("url"), "lc_url", song.get("lc_url"), "isme", flag(me.equals(str(k.get("uid")))),
                    "isfocus", flag(focus), "isfab", flag(list(k, "fabs").contains(me)), "content", k.get("content"));
            return obj("users", users, "flowers", givers(b, k), "comments", comments(b, k));
        });
        b.on("karoak/song_details", p -> {
            Map<String, Object> c = b.row("choruses", p.get("cid"));
            if (c == null) {
                return null;
            }
            c.put("views", integer(c.get("views")) + 1);
            Map<String, Object> song = song(b, c);
            Map<String, Object> user = user(b, c);
            return obj("title", song.get("title"), "name", song.get("singer"), "nickname", user.get("nickname"),
                    "avatar", user.get("avatar"), "cover", c.get("cover"), "url", c.get("url"), "mid", str(c.get("music_id")),
                    "time", str(c.get("time")), "lc_url", song.get("lc_url"), "content", c.get("content"), "chorus", String.valueOf(joins(b, c)), "flowers", total(c),
                    "fabnums", size(c, "fabs"), "isfab", list(c, "fabs").contains(p.get("userId")) ? 1 : 0,
                    "comments", comments(b, c), "flower", givers(b, c));
        });

        // 关注: follows (or stops following) the singer of the recording, or the starter of the chorus
        b.on("karoak/musicfavs", p -> {
            Map<String, Object> k = b.row(b.row("recordings", p.get("listId")) != null ? "recordings" : "choruses", p.get("listId"));
            String me = p.get("userId");
            if (k == null || b.row("users", me) == null) {
                return result("1", "操作失败");
            }
            if (me.equals(str(k.get("uid")))) {
                return result("1", "不能关注自己");
            }
            if (b.table("follows").removeIf(f -> str(f.get("uid")).equals(me) && str(f.get("fid")).equals(str(k.get("uid"))))) {
                return result("0", "取消成功");
            }
            b.table("follows").add(obj("uid", me, "fid", str(k.get("uid")), "dateline", Backend.now()));
            return result("0", "关注成功");
        });
        b.on("karoak/fabnums", p -> like(b, "recordings", p));
        b.on("karoak/chorus_fabs", p -> like(b, "choruses", p));
        b.on("karoak/add_comments", p -> comment(b, "recordings", p.get("listId"), p, "添加成功"));
        b.on("karoak/chorus_comments", p -> comment(b, "choruses", p.get("chorus_id"), p, "操作成功"));
        b.on("karoak/flowers", p -> flowers(b, "recordings", p));
        b.on("karoak/chorus_flowers", p -> flowers(b, "choruses", p));
    }

    /** The song's recordings (or choruses), most flowers first, then most likes. */
    private static List<Map<String, Object>> ranked(Backend b, String table, String musicId, int page) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : b.table(table)) {
            if (str(r.get("music_id")).equals(musicId)) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparingInt((Map<String, Object> r) -> integer(total(r)))
                .thenComparingInt(r -> list(r, "fabs").size()).reversed());
        return page(rows, page);
    }

    private static Object like(Backend b, String table, Backend.Params p) {
        Map<String, Object> r = b.row(table, p.get("lid"));
        if (r == null || b.row("users", p.get("userId")) == null) {
            return result("1", "操作失败");
        }
        List<Object> fabs = list(r, "fabs");
        if (fabs.remove(p.get("userId"))) {
            return result("0", "取消成功");
        }
        fabs.add(p.get("userId"));
        return result("0", "点赞成功");
    }

    private static Object comment(Backend b, String table, String id, Backend.Params p, String ok) {
        Map<String, Object> r = b.row(table, id);
        if (r == null || b.row("users", p.get("userId")) == null) {
            return result("1", "评论失败");
        }
        if (p.get("content").isEmpty()) {
            return result("1", "请输入评论内容");
        }
        list(r, "comments").add(obj("uid", p.get("userId"), "content", p.get("content"), "dateline", Backend.now()));
        return result("0", ok);
    }

    /** Moves the flowers from the giver's balance to the recording (a solo one named with its song's music_id). */
    private static Object flowers(Backend b, String table, Backend.Params p) {
        Map<String, Object> r = b.row(table, p.get("lid"));
        Map<String, Object> giver = b.row("users", p.get("userId"));
        int nums = p.integer("nums", 0);
        if (r == null || giver == null || table.equals("recordings") && !p.get("music_id").equals(str(r.get("music_id")))) {
            return result("1", "送花失败");
        }
        if (p.get("userId").equals(str(r.get("uid")))) {
            return result("1", "不能给自己送花");
        }
        if (nums <= 0) {
            return result("1", "请输入赠送花的数量");
        }
        if (integer(giver.get("flowers")) < nums) {
            return result("1", "鲜花数量不够");
        }
        giver.put("flowers", String.valueOf(integer(giver.get("flowers")) - nums));
        list(r, "flowers").add(obj("uid", p.get("userId"), "nums", nums));
        return result("0", "送花成功");
    }

    /** Who gave flowers, one row each with their sum, most first. */
    private static List<Object> givers(Backend b, Map<String, Object> r) {
        Map<String, Integer> sums = new LinkedHashMap<>();
        for (Object o : list(r, "flowers")) {
            Map<?, ?> f = (Map<?, ?>) o;
            sums.merge(str(f.get("uid")), integer(f.get("nums")), Integer::sum);
        }
        List<Map.Entry<String, Integer>> order = new ArrayList<>(sums.entrySet());
        order.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : order) {
            Map<String, Object> u = b.row("users", e.getKey());
            out.add(obj("id", e.getKey(), "avatar", u == null ? "" : u.get("avatar"),
                    "nickname", u == null ? "" : u.get("nickname"), "flowers", String.valueOf(e.getValue())));
        }
        return out;
    }

    /** Oldest first (the screen shows them newest first). */
    private static List<Object> comments(Backend b, Map<String, Object> r) {
        List<Object> out = new ArrayList<>();
        for (Object o : list(r, "comments")) {
            Map<?, ?> c = (Map<?, ?>) o;
            Map<String, Object> u = b.row("users", str(c.get("uid")));
            out.add(obj("avatar", u == null ? "" : u.get("avatar"), "nickname", u == null ? "" : u.get("nickname"),
                    "dateline", c.get("dateline"), "fabnums", "0", "content", c.get("content")));
        }
        return out;
    }

    /** Who sang along: the chorus's joins, and the published choruses made on it (their lid). */
    private static int joins(Backend b, Map<String, Object> chorus) {
        int n = list(chorus, "joins").size();
        for (Map<String, Object> c : b.table("choruses")) {
            n += str(c.get("lid")).equals(str(chorus.get("id"))) ? 1 : 0;
        }
        return n;
    }

    private static String total(Map<String, Object> r) {
        int sum = 0;
        for (Object f : list(r, "flowers")) {
            sum += integer(((Map<?, ?>) f).get("nums"));
        }
        return String.valueOf(sum);
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> r, String key) {
        return (List<Object>) r.computeIfAbsent(key, k -> new ArrayList<>());
    }

    private static String size(Map<String, Object> r, String key) {
        return String.valueOf(list(r, key).size());
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    private static Map<String, Object> song(Backend b, Map<String, Object> r) {
        Map<String, Object> song = b.row("songs", str(r.get("music_id")));
        return song == null ? obj() : song;
    }

    private static Map<String, Object> user(Backend b, Map<String, Object> r) {
        Map<String, Object> user = b.row("users", str(r.get("uid")));
        return user == null ? obj() : user;
    }
}
