package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * The user's part (U1–U12): password reset, third-party sign-in bound to a phone, the personal
 * centre, profile edits, settings, fans and follows, and the user's own karaoke and chorus works. Sign-up,
 * log-in and the SMS code for both stand in Backend. A follow is a "follows" row {uid: follower, fid:
 * followed}; a third-party account is the user row's "openid" or "wid".
 */
final class UserRoutes {

    private static final String PASSWORD = "[a-zA-Z0-9]{6,12}";
    private static final Random RANDOM = new Random();
    /** Solo recordings: the sing tab's (SingRoutes) and the published ones (ChorusRoutes' karoak/release). */
    private static final String[] SOLO = {"recordings", "karaokes"};

    private UserRoutes() {
    }

    static void add(Backend b) {
        // password reset (U3): the code goes to a registered phone and is kept with its user
        b.on("Sendsms/forgetsend", p -> {
            Map<String, Object> user = byField(b, "mobile", p.get("mobile"));
            if (user == null) {
                return Backend.result("2", "该手机号未注册");
            }
            user.put("reset_code", String.format(Locale.US, "%06d", RANDOM.nextInt(1000000)));
            return Backend.result("1", "验证码已发送");
        });
        b.on("logins/forget", p -> {
            Map<String, Object> user = byField(b, "mobile", p.get("mobile"));
            if (user == null) {
                return Backend.result("1", "该手机号未注册");
            }
            if (p.get("coding").isEmpty() || !p.get("coding").equals(Backend.str(user.get("reset_code")))) {
                return Backend.result("1", "验证码错误");
            }
            if (!p.get("password").matches(PASSWORD)) {
                return Backend.result("1", "密码为6到12位字母或数字");
            }
            user.remove("reset_code");
            user.put("password", p.get("password"));
            return Backend.result("0", "密码重置成功");
        });

        // third-party sign-in (U4): "1" = the account has a phone already, "0" = it must be bound first
        b.on("logins/binding", p -> bound(b, "openid", p.get("openid")));
        b.on("logins/Weibos", p -> bound(b, "wid", p.get("wid")));
        b.on("logins/Thirds", p -> signIn(b, byField(b, "openid", p.get("openid"))));
        b.on("logins/webs", p -> signIn(b, byField(b, "wid", p.get("wid"))));
        b.on("logins/ThirtLogins", p -> bind(b, p, "openid", "profile_image_url"));
        b.on("logins/WebLogins", p -> bind(b, p, "wid", "avatar_hd"));

        // personal centre and profile (U5–U7)
        b.on("center/centerIndex", p -> {
            Map<String, Object> user = b.row("users", p.get("userId"));
            if (user == null) {
                return Backend.result("1", "用户不存在");
            }
            String unread = "0";
            for (Map<String, Object> m : b.table("messages")) {
                if (Backend.str(m.get("uid")).equals(p.get("userId")) && "0".equals(Backend.str(m.get("isready")))) {
                    unread = "1";
                }
            }
            return Backend.obj("avatar", user.get("avatar"), "balances", Backend.str(user.getOrDefault("balance", "0.00")),
                    "images", user.get("avatar"), "isreay", unread, "nickname", user.get("nickname"),
                    "present", user.get("present"), "sex", user.get("sex"));
        });
        // the avatar is a path that upload/imageIos (ChorusRoutes) gave
        b.on("center/revises", p -> edit(b, p, "avatar", p.get("avatar").startsWith("http") ? p.get("avatar")
                : b.base() + "/" + p.get("avatar"), !p.get("avatar").isEmpty()));
        b.on("center/nicknames", p -> edit(b, p, "nickname", p.get("nickname"),
                !p.get("nickname").isEmpty() && p.get("nickname").length() <= 6));
        b.on("center/sexs", p -> edit(b, p, "sex", p.get("sex"), p.get("sex").matches("[01]")));
        b.on("center/presents", p -> edit(b, p, "present", p.get("present"), p.get("present").length() <= 140));
        b.on("center/mydetails", p -> {
            Map<String, Object> user = b.row("users", p.get("userId"));
            if (user == null) {
                return Backend.result("1", "用户不存在");
            }
            List<Object> listing = new ArrayList<>();
            for (Map<String, Object> r : Backend.newestFirst(works(b, SOLO, p.get("userId")))) {
                Map<String, Object> song = b.row("songs", Backend.str(r.get("music_id")));
                listing.add(Backend.obj("mid", Backend.str(r.get("id")), "title", song == null ? r.get("content") : song.get("title"),
                        "cover", r.get("cover")));
            }
            return Backend.obj("results", Backend.obj("nickname", user.get("nickname"), "sex", user.get("sex"),
                    "present", user.get("present"), "avatar", user.get("avatar")), "count", listing.size(),
                    "fans", follows(b, "fid", p.get("userId")).size(), "favs", follows(b, "uid", p.get("userId")).size(),
                    "lists", Backend.obj("listing", listing));
        });

        // settings (U8)
        b.on("center/password", p -> {
            Map<String, Object> user = b.row("users", p.get("userId"));
            if (user == null) {
                return Backend.result("1", "用户不存在");
            }
            if (!Backend.str(user.get("password")).equals(p.get("old"))) {
                return Backend.result("1", "原密码错误");
            }
            if (!p.get("new").equals(p.get("confirm"))) {
                return Backend.result("1", "两次密码不一致");
            }
            if (!p.get("new").matches(PASSWORD)) {
                return Backend.result("1", "密码为6到12位字母或数字");
            }
            user.put("password", p.get("new"));
            return Backend.result("0", "密码修改成功");
        });
        b.on("center/feeds", p -> {
            if (b.row("users", p.get("userId")) == null) {
                return Backend.result("1", "请先登录");
            }
            if (p.get("content").isEmpty() || p.get("content").length() > 140) {
                return Backend.result("1", "反馈内容为1到140个字");
            }
            b.table("feeds").add(Backend.obj("id", b.nextId("feeds"), "uid", p.get("userId"),
                    "content", p.get("content"), "dateline", Backend.now()));
            return Backend.result("0", "感谢您的反馈");
        });

        // fans and follows (U9, U10)
        b.on("center/myfans", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : follows(b, "fid", p.get("userId"))) {
                Map<String, Object> fan = b.row("users", Backend.str(f.get("uid")));
                if (fan != null) {
                    list.add(Backend.obj("uid", fan.get("id"), "nickname", fan.get("nickname"), "avatar", fan.get("avatar"),
                            "isfocuse", follow(b, p.get("userId"), Backend.str(fan.get("id"))) == null ? 0 : 1));
                }
            }
            return list;
        });
        b.on("center/focuses", p -> {
            if (b.row("users", p.get("userId")) == null || b.row("users", p.get("uid")) == null) {
                return Backend.result("1", "用户不存在");
            }
            if (p.get("userId").equals(p.get("uid"))) {
                return Backend.result("1", "不能关注自己");
            }
            if (follow(b, p.get("userId"), p.get("uid")) != null) {
                return Backend.result("1", "已关注");
            }
            b.table("follows").add(Backend.obj("uid", p.get("userId"), "fid", p.get("uid"), "dateline", Backend.now()));
            return Backend.result("0", "关注成功");
        });
        b.on("center/myfollows", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : follows(b, "uid", p.get("userId"))) {
                Map<String, Object> star = b.row("users", Backend.str(f.get("fid")));
                if (star != null) {
                    list.add(Backend.obj("id", star.get("id"), "nickname", star.get("nickname"), "avatar", star.get("avatar"),
                            "isfocuse", follow(b, Backend.str(star.get("id")), p.get("userId")) == null ? 0 : 1));
                }
            }
            return list;
        });
        b.on("center/unfollows", p -> b.table("follows").remove(follow(b, p.get("userId"), p.get("uid")))
                ? Backend.result("0", "已取消关注") : Backend.result("1", "未关注该用户"));

        // own works (U11, U12; karoak/mykaroaks also serves the sing tab's K9): solo recordings and choruses
        b.on("center/mykaroaks", p -> recordings(b, Backend.newestFirst(works(b, SOLO, p.get("userId")))));
        b.on("karoak/mykaroaks", p -> {
            if (!"2".equals(p.get("type"))) {
                return recordings(b, Backend.page(Backend.newestFirst(works(b, SOLO, p.get("userId"))), p.page()));
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : Backend.page(Backend.newestFirst(works(b, new String[]{"choruses"}, p.get("userId"))), p.page())) {
                Map<String, Object> song = b.row("songs", Backend.str(c.get("music_id")));
                list.add(Backend.obj("id", Backend.str(c.get("id")), "mid", Backend.str(c.get("music_id")), "title", song == null ? c.get("content") : song.get("title"),
                        "name", song == null ? "" : song.get("singer"), "cover", c.get("cover")));
            }
            return list;
        });
        // one chorus (a joined one stands for the chorus it joined): who started it and who joined, newest first
        b.on("karoak/lists", p -> {
            Map<String, Object> chorus = b.row("choruses", p.get("cid"));
            if (chorus != null && !Backend.str(chorus.get("lid")).isEmpty()) {
                chorus = b.row("choruses", Backend.str(chorus.get("lid")));
            }
            Map<String, Object> starter = chorus == null ? null : b.row("users", Backend.str(chorus.get("uid")));
            if (starter == null) {
                return Backend.result("1", "合唱不存在");
            }
            List<Map<String, Object>> joins = new ArrayList<>();
            for (Object j : chorus.get("joins") instanceof List ? (List<?>) chorus.get("joins") : new ArrayList<>()) {
                joins.add(Backend.obj("uid", ((Map<?, ?>) j).get("uid"), "content", ((Map<?, ?>) j).get("content"),
                        "dateline", ((Map<?, ?>) j).get("dateline")));
            }
            for (Map<String, Object> c : b.table("choruses")) {
                if (Backend.str(c.get("lid")).equals(Backend.str(chorus.get("id")))) {
                    joins.add(c);
                }
            }
            List<Object> temp = new ArrayList<>();
            for (Map<String, Object> j : Backend.page(Backend.newestFirst(joins), p.page())) {
                Map<String, Object> singer = b.row("users", Backend.str(j.get("uid")));
                temp.add(Backend.obj("nickname", singer == null ? "" : singer.get("nickname"), "content", j.get("content"),
                        "dateline", j.get("dateline"), "avatar", singer == null ? "" : singer.get("avatar"),
                        "sex", singer == null ? "1" : Backend.str(singer.get("sex"))));
            }
            return Backend.obj("users", Backend.obj("avatar", starter.get("avatar"), "nickname", starter.get("nickname"),
                    "present", starter.get("present"), "chorus", String.valueOf(joins.size())),
                    "results", Backend.obj("temp", temp));
        });
        b.on("center/del_songs", p -> {
            boolean solo = "1".equals(p.get("type"));
            for (String table : solo ? SOLO : new String[]{"choruses"}) {
                if (b.table(table).remove(b.row(table, p.get(solo ? "lid" : "id")))) {
                    return Backend.result("0", "删除成功");
                }
            }
            return Backend.result("1", "作品不存在");
        });
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> byField(Backend b, String field, String value) {
        for (Map<String, Object> user : b.table("users")) {
            if (!value.isEmpty() && Backend.str(user.get(field)).equals(value)) {
                return user;
            }
        }
        return null;
    }

    private static Map<String, Object> bound(Backend b, String field, String value) {
        return byField(b, field, value) == null ? Backend.result("0", "请绑定手机号") : Backend.result("1", "已绑定手机号");
    }

    /** The log-in reply (a UserBean), judged by its message. */
    private static Map<String, Object> signIn(Backend b, Map<String, Object> user) {
        if (user == null) {
            return Backend.result("1", "请先绑定手机号");
        }
        Map<String, Object> reply = Backend.result("0", "登录成功");
        for (String key : new String[]{"id", "nickname", "avatar", "sex", "present", "mobile", "flowers"}) {
            reply.put(key, Backend.str(user.get(key)));
        }
        return reply;
    }

    /** Binds the third-party account to the phone the code was sent to: its user, or a new one. */
    private static Map<String, Object> bind(Backend b, Backend.Params p, String field, String avatarParam) {
        String mobile = p.get("mobile");
        if (p.get(field).isEmpty()) {
            return Backend.result("1", "授权信息不完整");
        }
        if (p.get("codes").isEmpty() || !p.get("codes").equals(b.smsCode(mobile))) {
            return Backend.result("1", "验证码错误");
        }
        Map<String, Object> user = byField(b, "mobile", mobile);
        if (user == null) {
            String gender = p.get("gender");
            user = Backend.obj("id", b.nextId("users"), "mobile", mobile, "password", "",
                    "nickname", p.get("name").isEmpty() ? "用户" + mobile.substring(7) : p.get("name"),
                    "avatar", p.get(avatarParam), "sex", gender.equals("女") || gender.equals("f") ? "0" : "1",
                    "present", "", "flowers", "0");
            b.table("users").add(user);
        }
        user.put(field, p.get(field));
        return signIn(b, user);
    }

    private static Map<String, Object> edit(Backend b, Backend.Params p, String field, String value, boolean valid) {
        Map<String, Object> user = b.row("users", p.get("userId"));
        if (user == null) {
            return Backend.result("1", "用户不存在");
        }
        if (!valid) {
            return Backend.result("1", "修改内容不符合要求");
        }
        user.put(field, value);
        return Backend.result("0", "修改成功");
    }

    /** The "follows" rows whose field (uid = follower, fid = followed) is the user. */
    private static List<Map<String, Object>> follows(Backend b, String field, String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> f : b.table("follows")) {
            if (Backend.str(f.get(field)).equals(userId)) {
                list.add(f);
            }
        }
        return list;
    }

    private static Map<String, Object> follow(Backend b, String uid, String fid) {
        for (Map<String, Object> f : follows(b, "uid", uid)) {
            if (Backend.str(f.get("fid")).equals(fid)) {
                return f;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> works(Backend b, String[] tables, String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String table : tables) {
            for (Map<String, Object> r : b.table(table)) {
                if (Backend.str(r.get("uid")).equals(userId)) {
                    list.add(r);
                }
            }
        }
        return list;
    }

    /** Solo recordings as the works lists give them: id is the song's, lid the recording's (title: the song's). */
    private static List<Object> recordings(Backend b, List<Map<String, Object>> rows) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> song = b.row("songs", Backend.str(r.get("music_id")));
            list.add(Backend.obj("id", Backend.str(r.get("music_id")), "lid", Backend.str(r.get("id")),
                    "mc_url", r.get("url"), "title", song == null ? r.get("content") : song.get("title"),
                    "name", song == null ? "" : song.get("singer"),
                    "dateline", r.get("dateline"), "fabnums", String.valueOf(size(r.get("fabs"))),
                    "comments", String.valueOf(size(r.get("comments"))), "cover", r.get("cover")));
        }
        return list;
    }

    private static int size(Object list) {
        return list instanceof List ? ((List<?>) list).size() : Backend.integer(list);
    }
}
