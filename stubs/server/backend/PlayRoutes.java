package backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The play tab's part: hot and new videos, a video's details with likes, reports
 * and comments, an article's details, likes and comments, the recommended articles, publishing an article or a
 * video, and the user's own videos and articles. Video and article rows are those of seed.json: comments
 * [{uid, content, dateline}] and fabs (the ids of the users who liked it). The video host's own id of a
 * video is its videoId; an uploaded video file is a "vod_uploads" row until a video row names it.
 */
final class PlayRoutes {

    private PlayRoutes() {
    }

    static void add(Backend b) {
        // hot (type 1: most liked first) and new (type 2: newest first) videos, a page at a time
        b.on("cityplays/videos", p -> {
            List<Map<String, Object>> videos = Backend.newestFirst(b.table("videos"));
            if ("1".equals(p.get("type"))) {
                videos.sort(Comparator.comparingInt((Map<String, Object> v) -> list(v, "fabs").size()).reversed());
            }
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> v : Backend.page(videos, p.page())) {
                page.add(video(b, v, "comments"));
            }
            return page;
        });
        b.on("cityplays/video_details", p -> {
            Map<String, Object> v = b.row("videos", p.get("video_id"));
            if (v == null) {
                return Backend.result("1", "视频不存在");
            }
            Map<String, Object> results = Backend.obj("videoId", v.get("videoId"));
            author(b, results, v);
            results.put("content", v.get("content"));
            results.put("fabnums", String.valueOf(list(v, "fabs").size()));
            results.put("isfab", list(v, "fabs").contains(p.get("userId")) ? "1" : "0");
            return Backend.obj("results", results, "comments", comments(b, v));
        });
        b.on("cityplays/onfabs", p -> like(b, "videos", p.get("video_id"), p.get("userId")));
        b.on("cityplays/addcomments", p -> comment(b, "videos", p.get("video_id"), p));
        b.on("cityplays/reports", p -> {
            if (b.row("users", p.get("userId")) == null) {
                return Backend.result("1", "请先登录");
            }
            if (b.row("videos", p.get("video_id")) == null || p.get("content").isEmpty()) {
                return Backend.result("1", "举报失败");
            }
            for (Map<String, Object> r : b.table("reports")) {
                if (p.get("userId").equals(r.get("uid")) && p.get("video_id").equals(r.get("video_id"))) {
                    return Backend.result("1", "您已举报过该视频");
                }
            }
            b.table("reports").add(Backend.obj("uid", p.get("userId"), "video_id", p.get("video_id"),
                    "content", p.get("content"), "dateline", Backend.now()));
            return Backend.result("0", "举报成功");
        });

        // articles: details, likes, comments, the recommended list and publishing
        b.on("cityplays/play_details", p -> {
            Map<String, Object> a = b.row("articles", p.get("article_id"));
            if (a == null) {
                return Backend.result("1", "文章不存在");
            }
            Map<String, Object> results = Backend.obj();
            author(b, results, a);
            results.put("title", a.get("title"));
            results.put("content", a.get("content"));
            results.put("fabnums", String.valueOf(list(a, "fabs").size()));
            results.put("isfab", list(a, "fabs").contains(p.get("userId")) ? "1" : "0");
            results.put("comments", String.valueOf(list(a, "comments").size()));
            results.put("cover", a.get("images"));
            return Backend.obj("results", results, "comments", comments(b, a));
        });
        b.on("cityplays/articleFabs", p -> like(b, "articles", p.get("article_id"), p.get("userId")));
        b.on("cityplays/addAcomments", p -> comment(b, "articles", p.get("article_id"), p));
        b.on("cityplays/plays", p -> {
            List<Map<String, Object>> articles = Backend.newestFirst(b.table("articles"));
            articles.sort(Comparator.comparingInt((Map<String, Object> a) -> list(a, "fabs").size()).reversed());
            List<Object> page = new ArrayList<>();
            for (Map<String, Object> a : Backend.page(articles, p.page())) {
                page.add(article(b, a, "cover"));
            }
            return page;
        });
        b.on("cityplays/addArticles", p -> {
            if (b.row("users", p.get("userId")) == null) {
                return Backend.result("1", "请先登录");
            }
            if (p.get("title").isEmpty() || p.get("content").isEmpty()) {
                return Backend.result("1", "请输入标题和内容");
            }
            List<Object> images = new ArrayList<>();
            for (String path : p.get("images").split(",")) {
                if (!path.trim().isEmpty()) {
                    images.add(path.trim().startsWith("http") ? path.trim() : b.base() + "/" + path.trim());
                }
            }
            b.table("articles").add(Backend.obj("id", b.nextId("articles"), "uid", p.get("userId"),
                    "dateline", Backend.now(), "title", p.get("title"), "content", p.get("content"),
                    "images", images, "comments", new ArrayList<>(), "fabs", new ArrayList<>()));
            return Backend.result("0", "发布成功");
        });

        // publishing a video: the file goes to the video host, then the video row names it
        b.on("upload/videoUpload", p -> {
            byte[] file;
            try {
                file = Base64.getDecoder().decode(p.get("mFile"));
            } catch (IllegalArgumentException e) {
                file = new byte[0];
            }
            if (file.length == 0) {
                return Backend.obj("status", 1, "message", "上传失败");
            }
            String id = b.nextId("vod_uploads");
            b.table("vod_uploads").add(Backend.obj("id", id, "videoId", "vod-up" + id, "size", file.length));
            return Backend.obj("status", 0, "path", "vod-up" + id);
        });
        b.on("cityplays/add_videos", p -> {
            if (b.row("users", p.get("userId")) == null) {
                return Backend.result("1", "请先登录");
            }
            boolean uploaded = false;
            for (Map<String, Object> u : b.table("vod_uploads")) {
                uploaded |= Backend.str(u.get("videoId")).equals(p.get("videoId"));
            }
            if (!uploaded || p.get("content").isEmpty()) {
                return Backend.result("1", "发布失败");
            }
            b.table("videos").add(Backend.obj("id", b.nextId("videos"), "videoId", p.get("videoId"),
                    "uid", p.get("userId"), "dateline", Backend.now(), "content", p.get("content"), "cover", "",
                    "comments", new ArrayList<>(), "fabs", new ArrayList<>()));
            return Backend.result("0", "发布成功");
        });

        // the user's own videos (type 1) and articles (type 2), and deleting one
        b.on("center/myplays", p -> {
            List<Object> mine = new ArrayList<>();
            boolean videos = "1".equals(p.get("type"));
            for (Map<String, Object> row : Backend.newestFirst(b.table(videos ? "videos" : "articles"))) {
                if (!Backend.str(row.get("uid")).equals(p.get("userId"))) {
                    continue;
                }
                if (videos) {
                    mine.add(video(b, row, "comment"));
                } else {
                    mine.add(article(b, row, "images"));
                }
            }
            return mine;
        });
        b.on("center/Del", p -> {
            boolean videos = "1".equals(p.get("type"));
            Map<String, Object> row = b.row(videos ? "videos" : "articles", p.get(videos ? "video_id" : "article_id"));
            if (row == null) {
                return Backend.result("1", "删除失败");
            }
            b.table(videos ? "videos" : "articles").remove(row);
            return Backend.result("0", "删除成功");
        });
        // the video host's DeleteVideo: ids it does not hold are named in the reply, as the host does
        b.on("vod/DeleteVideo", p -> {
            // Here only the reply is built, and no row of videos or vod_uploads is removed,
            // whereas the video host's DeleteVideo deletes the videos it holds.
            List<Object> missing = new ArrayList<>();
            for (String id : p.get("VideoIds").split(",")) {
                boolean held = false;
                for (Map<String, Object> v : b.table("videos")) {
                    held |= Backend.str(v.get("videoId")).equals(id.trim());
                }
                if (!held) {
                    missing.add(id.trim());
                }
            }
            Map<String, Object> reply = Backend.obj("RequestId", UUID.randomUUID().toString().toUpperCase());
            if (!missing.isEmpty()) {
                reply.put("NonExistVideoIds", missing);
            }
            return reply;
        });
    }

    /** A video row as the lists give it; the comment count under countKey. */
    private static Map<String, Object> video(Backend b, Map<String, Object> v, String countKey) {
        Map<String, Object> item = Backend.obj("id", v.get("id"), "videoId", v.get("videoId"));
        author(b, item, v);
        item.put("content", v.get("content"));
        item.put(countKey, String.valueOf(list(v, "comments").size()));
        return item;
    }

    /** An article row as the lists give it, its pictures under picturesKey, each as {"cover": url}. */
    private static Map<String, Object> article(Backend b, Map<String, Object> a, String picturesKey) {
        Map<String, Object> item = Backend.obj("id", a.get("id"));
        author(b, item, a);
        item.put("title", a.get("title"));
        item.put("content", a.get("content"));
        item.put("comments", String.valueOf(list(a, "comments").size()));
        List<Object> pictures = new ArrayList<>();
        for (Object image : list(a, "images")) {
            pictures.add(Backend.obj("cover", image));
        }
        item.put(picturesKey, pictures);
        return item;
    }

    private static void author(Backend b, Map<String, Object> item, Map<String, Object> row) {
        Map<String, Object> user = b.row("users", Backend.str(row.get("uid")));
        item.put("nickname", user == null ? "" : user.get("nickname"));
        item.put("avatar", user == null ? "" : user.get("avatar"));
        item.put("dateline", row.get("dateline"));
    }

    /** The row's comments, newest first, each with its writer's nickname and avatar. */
    private static List<Object> comments(Backend b, Map<String, Object> row) {
        List<Object> comments = new ArrayList<>();
        for (Object c : list(row, "comments")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> comment = (Map<String, Object>) c;
            Map<String, Object> item = Backend.obj();
            author(b, item, comment);
            item.put("content", comment.get("content"));
            comments.add(0, item);
        }
        return comments;
    }

    /** Likes the row for the user, or takes the like back. */
    private static Map<String, Object> like(Backend b, String table, String id, String userId) {
        if (b.row("users", userId) == null) {
            return Backend.result("1", "请先登录");
        }
        Map<String, Object> row = b.row(table, id);
        if (row == null) {
            return Backend.result("1", "点赞失败");
        }
        if (list(row, "fabs").remove(userId)) {
            return Backend.result("0", "取消成功");
        }
        list(row, "fabs").add(userId);
        return Backend.result("0", "点赞成功");
    }

    private static Map<String, Object> comment(Backend b, String table, String id, Backend.Params p) {
        if (b.row("users", p.get("userId")) == null) {
            return Backend.result("1", "请先登录");
        }
        Map<String, Object> row = b.row(table, id);
        if (row == null || p.get("content").isEmpty()) {
            return Backend.result("1", "评论失败");
        }
        list(row, "comments").add(Backend.obj("uid", p.get("userId"), "content", p.get("content"),
                "dateline", Backend.now()));
        return Backend.result("0", "评论成功");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> row, String key) {
        return (List<Object>) row.computeIfAbsent(key, k -> new ArrayList<>());
    }
}
