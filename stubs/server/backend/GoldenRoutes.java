package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's endpoints of the golden-30-seconds part: the previews, a user's
 * favourites among them, and rings uploaded to be shared as previews.
 */
final class GoldenRoutes {

    private GoldenRoutes() {
    }

    static void add(Backend b) {
        // the previews, oldest first; count is how many there are (the screen steps through them)
        b.on("listens/index", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : b.table("golden")) {
                list.add(Backend.obj("rid", g.get("id"), "title", g.get("title"), "url", g.get("cover"), "mc_url", g.get("mc_url")));
            }
            return Backend.obj("count", String.valueOf(list.size()), "result", list);
        });
        b.on("listens/addfavs", p -> {
            String uid = p.get("userId");
            if (b.row("users", uid) == null || b.row("golden", p.get("rid")) == null) {
                return Backend.result("1", "收藏失败");
            }
            if (fav(b, uid, "rid", p.get("rid")) != null) {
                return Backend.result("1", "已收藏");
            }
            b.table("g30favs").add(Backend.obj("id", b.nextId("g30favs"), "uid", uid, "rid", p.get("rid"), "dateline", Backend.now()));
            return Backend.result("0", "收藏成功");
        });
        // a user's favourites, the last added first, a page at a time; count is all of them
        b.on("listens/allfavs", p -> {
            List<Map<String, Object>> favs = new ArrayList<>();
            for (Map<String, Object> f : b.table("g30favs")) {
                if (Backend.str(f.get("uid")).equals(p.get("userId"))) {
                    favs.add(f);
                }
            }
            favs.sort(Comparator.comparingInt((Map<String, Object> f) -> Backend.integer(f.get("id"))).reversed());
            List<Object> results = new ArrayList<>();
            for (Map<String, Object> f : Backend.page(favs, p.page())) {
                Map<String, Object> g = b.row("golden", Backend.str(f.get("rid")));
                results.add(Backend.obj("id", f.get("rid"), "fid", f.get("id"), "title", g.get("title"), "name", g.get("singer"),
                        "mc_url", g.get("mc_url"), "cover", g.get("cover"), "lc_url", ""));
            }
            return Backend.obj("count", favs.size(), "results", results);
        });
        // type 1: the favourite fid; type 2: all the user's favourites
        b.on("listens/dfavs", p -> {
            String uid = p.get("userId");
            if (b.row("users", uid) == null) {
                return Backend.result("1", "请先登录");
            }
            if ("1".equals(p.get("type"))) {
                Map<String, Object> f = fav(b, uid, "id", p.get("fid"));
                if (f == null) {
                    return Backend.result("1", "收藏不存在");
                }
                b.table("g30favs").remove(f);
            } else if ("2".equals(p.get("type"))) {
                for (Iterator<Map<String, Object>> it = b.table("g30favs").iterator(); it.hasNext(); ) {
                    if (Backend.str(it.next().get("uid")).equals(uid)) {
                        it.remove();
                    }
                }
            } else {
                return Backend.result("1", "参数错误");
            }
            return Backend.result("0", "操作成功");
        });
        // a ring uploaded through upload/music (ChorusRoutes) becomes a golden-30 preview
        b.on("listens/upload_record", p -> {
            boolean uploaded = false;
            for (Map<String, Object> u : b.table("uploads")) {
                uploaded |= Backend.str(u.get("path")).equals(p.get("url"));
            }
            if (!uploaded || p.get("title").isEmpty()) {
                return Backend.result("1", "上传失败");
            }
            b.table("golden").add(Backend.obj("id", b.nextId("golden"), "title", p.get("title"), "singer", "",
                    "cover", null, "mc_url", p.get("url")));
            return Backend.result("0", "上传成功");
        });
    }

    /** The user's favourite whose field (id or rid) has the value, or null. */
    private static Map<String, Object> fav(Backend b, String uid, String field, String value) {
        for (Map<String, Object> f : b.table("g30favs")) {
            if (Backend.str(f.get("uid")).equals(uid) && Backend.str(f.get(field)).equals(value)) {
                return f;
            }
        }
        return null;
    }
}
