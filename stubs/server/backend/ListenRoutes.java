package backend;

import static backend.Backend.obj;
import static backend.Backend.result;
import static backend.Backend.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The backend stand-in's endpoints of one part of the app (see Backend): listening (L jobs). */
final class ListenRoutes {

    private ListenRoutes() {
    }

    static void add(Backend b) {
        // a chart page of the app's own server (YuanchuangActivity when the cloud chart came back empty)
        b.on("listens/hots", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> s : Backend.page(rows(b, "hots", "music", p.get("music")), p.page())) {
                list.add(obj("id", str(s.get("id")), "title", s.get("title"), "name", s.get("name"), "cover", s.get("cover"),
                        "mc_url", s.get("mc_url"), "lc_url", s.get("lc_url"), "album", s.get("album")));
            }
            return list;
        });
        // 热门推荐's own list (HotRecommendActivity when the cloud list came back empty): the app server's songs
        b.on("listens/hotcommends", p -> {
            List<Object> results = new ArrayList<>();
            for (Map<String, Object> s : Backend.page(b.table("hots"), p.page())) {
                String id = str(s.get("id"));
                results.add(obj("id", id, "pid", str(s.get("music")), "title", s.get("title"), "name", s.get("name"), "mc_url", s.get("mc_url"),
                        "mcount", String.valueOf(rows(b, "records", "music_id", id).size()), "cover", s.get("cover"), "lc_url", s.get("lc_url")));
            }
            return obj("results", results, "count", b.table("hots").size());
        });
        // the lyric host SearchGeCi asks (a song search, then a song's lyric), one JSON object a reply
        b.on("restserver/ting", p -> {
            if (p.get("method").equals("baidu.ting.search.catalogSug")) {
                List<Object> songs = new ArrayList<>();
                for (Map<String, Object> s : b.table("ting_songs")) {
                    if (Backend.matches(p.get("query").replace('-', ' '), s.get("title"), s.get("singer"))) {
                        songs.add(obj("songid", str(s.get("id")), "songname", s.get("title"), "artistname", s.get("singer")));
                    }
                }
                return obj("song", songs);
            }
            Map<String, Object> song = b.row("ting_songs", p.get("songid"));
            return song == null || !p.get("method").equals("baidu.ting.song.lry") ? null
                    : obj("title", song.get("title"), "lrcContent", song.get("lyric"));
        });
        // those songs' audio and lyric files
        for (Map<String, Object> s : b.table("hots")) {
            final String id = str(s.get("id"));
            b.on("audio/" + id + ".mp3", p -> b.audio);
            b.on("lyrics/" + id + ".lrc", p -> str(b.row("hots", id).get("lyric")));
        }

        // comments on a song (PingLunActivity, FaPingLunActivity)
        b.on("listens/music_comments", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : Backend.newestFirst(rows(b, "music_comments", "music_id", p.get("music_id")))) {
                Map<String, Object> user = b.row("users", str(c.get("uid")));
                List<Object> labels = new ArrayList<>();
                for (Object label : (List<?>) c.get("labels")) {
                    labels.add(obj("content", label));
                }
                List<?> fabs = (List<?>) c.get("fabs");
                list.add(obj("id", str(c.get("id")), "uid", str(c.get("uid")), "nickname", user == null ? "" : user.get("nickname"),
                        "avatar", user == null ? "" : user.get("avatar"), "dateline", c.get("dateline"), "content", c.get("content"),
                        "fabnums", String.valueOf(fabs.size()), "isfabs", fabs.contains(p.get("userId")) ? "1" : "0", "labels", labels));
            }
            return list;
        });
        b.on("listens/comments_click", p -> {
            Map<String, Object> comment = b.row("music_comments", p.get("comment_id"));
            if (b.row("users", p.get("userId")) == null) {
                return result("1", "请先登录");
            }
            if (comment == null) {
                return result("1", "评论不存在");
            }
            @SuppressWarnings("unchecked")
            List<Object> fabs = (List<Object>) comment.get("fabs");
            if (fabs.remove(p.get("userId"))) {
                return result("0", "已取消点赞");
            }
            fabs.add(p.get("userId"));
            return result("0", "点赞成功");
        });
        // the labels offered for a new comment: the common ones, then those already given to this song
        b.on("listens/music_labels", p -> {
            List<Object> labels = new ArrayList<>();
            for (Map<String, Object> label : b.table("music_labels")) {
                labels.add(label.get("content"));
            }
            for (Map<String, Object> c : rows(b, "music_comments", "music_id", p.get("music_id"))) {
                for (Object label : (List<?>) c.get("labels")) {
                    if (!labels.contains(label)) {
                        labels.add(label);
                    }
                }
            }
            List<Object> list = new ArrayList<>();
            for (Object label : labels) {
                list.add(obj("content", label));
            }
            return list;
        });
        b.on("listens/add_mcomments", p -> {
            String content = p.get("content");
            if (b.row("users", p.get("userId")) == null) {
                return result("1", "请先登录");
            }
            if (content.isEmpty() || content.length() > 140) {
                return result("1", "评论内容为1到140个字");
            }
            List<Object> labels = new ArrayList<>();
            for (String label : p.get("labels").split(",")) {
                if (!label.trim().isEmpty()) {
                    labels.add(label.trim());
                }
            }
            b.table("music_comments").add(obj("id", b.nextId("music_comments"), "music_id", p.get("music_id"),
                    "uid", p.get("userId"), "content", content, "dateline", Backend.now(), "labels", labels, "fabs", new ArrayList<>()));
            return result("0", "评论成功");
        });

        // barrage on the player
        b.on("listens/barragelist", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> barrage : rows(b, "barrages", "music_id", p.get("music_id"))) {
                list.add(obj("content", barrage.get("content")));
            }
            return list;
        });
        b.on("listens/addbarrage", p -> {
            if (p.get("content").isEmpty()) {
                return result("1", "弹幕内容不能为空");
            }
            if (p.get("music_id").isEmpty()) {
                return result("1", "歌曲不存在");
            }
            b.table("barrages").add(obj("music_id", p.get("music_id"), "content", p.get("content"), "dateline", Backend.now()));
            return result("0", "弹幕发送成功");
        });

        // favourite songs: one call adds, the next removes
        b.on("listens/musicFavs", p -> {
            if (b.row("users", p.get("userId")) == null) {
                return result("1", "请先登录");
            }
            Map<String, Object> fav = fav(b, p.get("userId"), p.get("mid"));
            if (fav != null) {
                b.table("music_favs").remove(fav);
                return result("0", "取消成功");
            }
            b.table("music_favs").add(obj("uid", p.get("userId"), "mid", p.get("mid"), "dateline", Backend.now()));
            return result("0", "收藏成功");
        });
        b.on("listens/musics", p -> {
            Map<String, Object> song = b.row("songs", p.get("music_id"));
            return obj("status", song == null ? "1" : "0", "isfav", fav(b, p.get("userId"), p.get("music_id")) == null ? 0 : 1,
                    "title", song == null ? "" : song.get("title"), "sings", song == null ? "0" : str(song.get("kcount")));
        });
    }

    private static List<Map<String, Object>> rows(Backend b, String table, String key, String value) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> row : b.table(table)) {
            if (str(row.get(key)).equals(value)) {
                list.add(row);
            }
        }
        return list;
    }

    private static Map<String, Object> fav(Backend b, String userId, String musicId) {
        for (Map<String, Object> fav : b.table("music_favs")) {
            if (str(fav.get("uid")).equals(userId) && str(fav.get("mid")).equals(musicId)) {
                return fav;
            }
        }
        return null;
    }
}
