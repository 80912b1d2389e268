package backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The sing tab's requested songs, feeds, uploads and publishing, and song identification (K10-K17).
 * Recordings live in "recordings" (solo; music_id "" is a cappella) and "choruses" (lid "" = started, else the
 * chorus joined); "follows" rows {uid, fid}; "alreadys" rows {id, uid, music_id, type}; "melodies" the opening notes of songs.
 */
final class ChorusRoutes {
    private static final int RATE = 44100;
    private static final int FRAME_MS = 100;

    private ChorusRoutes() {
    }

    static void add(Backend b) {
        b.on("karoak/alreadys", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> a : Backend.page(Backend.newestFirst(owned(b.table("alreadys"), p.get("userId"))), p.page())) {
                Map<String, Object> song = b.row("songs", Backend.str(a.get("music_id")));
                if (song != null) {
                    list.add(Backend.obj("id", Backend.str(a.get("id")), "mid", Backend.str(a.get("music_id")), "title", song.get("title"),
                            "name", song.get("singer"), "type", a.get("type"), "cover", song.get("cover"), "mc_url", song.get("mc_url")));
                }
            }
            return list;
        });
        b.on("karoak/dalreadys", p -> {
            Map<String, Object> a = b.row("alreadys", p.get("lid"));
            if (a == null || !Backend.str(a.get("uid")).equals(p.get("userId"))) {
                return Backend.result("1", "记录不存在");
            }
            b.table("alreadys").remove(a);
            return Backend.result("0", "删除成功");
        });
        // the most liked and commented first, the newest first among equals
        b.on("karoak/hotRecommends", p -> {
            List<Map<String, Object>> all = Backend.newestFirst(recordings(b));
            all.sort(Comparator.comparingInt((Map<String, Object> r) -> -(size(r.get("fabs")) + size(r.get("comments")))));
            return feed(b, Backend.page(all, p.page()), false);
        });
        b.on("karoak/myfollows", p -> {
            Set<String> followed = new HashSet<>();
            for (Map<String, Object> f : owned(b.table("follows"), p.get("userId"))) {
                followed.add(Backend.str(f.get("fid")));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> r : recordings(b)) {
                if (followed.contains(Backend.str(r.get("uid")))) {
                    list.add(r);
                }
            }
            return feed(b, Backend.page(Backend.newestFirst(list), p.page()), true);
        });

        // uploads: the file comes base64-encoded and is kept; files/ serves it. An image's answer is its path on
        // the server (UserInfoActivity puts its host before it; the review, article and release endpoints their
        // base), a recording's its url (ReleaseActivity and MyRingActivity hand it on as is)
        b.on("upload/imageIos", p -> upload(b, p.get("file"), "jpg"));
        b.on("upload/music", p -> upload(b, p.get("mFile"), "wav"));
        b.on("upload/pcm", p -> upload(b, p.get("mFile"), "pcm"));

        // publishing: a solo recording, a chorus started, a chorus joined
        b.on("karoak/release", p -> {
            String error = check(b, p, p.get("image"), false);
            if (error != null) {
                return Backend.result("1", error);
            }
            b.table("recordings").add(recording(b, p, "recordings", p.get("image")));
            return Backend.result("0", "发布成功");
        });
        b.on("karoak/upload_chorus", p -> publishChorus(b, p, ""));
        b.on("karoak/chorus_songs", p -> {
            Map<String, Object> chorus = b.row("choruses", p.get("lid"));
            if (chorus == null || !Backend.str(chorus.get("lid")).isEmpty()) {
                return Backend.result("1", "合唱不存在");
            }
            if (!Backend.str(chorus.get("music_id")).equals(p.get("music_id"))) {
                return Backend.result("1", "不是这首歌的合唱");
            }
            return publishChorus(b, p, p.get("lid"));
        });

        // song identification: the posted clip (16-bit mono PCM) is matched note by note to the songs' openings
        b.on("identify", p -> identify(b, p.get("mFile")));
    }

    private static List<Map<String, Object>> owned(List<Map<String, Object>> rows, String uid) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (!uid.isEmpty() && Backend.str(r.get("uid")).equals(uid)) {
                list.add(r);
            }
        }
        return list;
    }

    private static int size(Object list) {
        return list instanceof List ? ((List<?>) list).size() : 0;
    }

    private static List<Map<String, Object>> recordings(Backend b) {
        List<Map<String, Object>> all = new ArrayList<>(b.table("recordings"));
        all.addAll(b.table("choruses"));
        return all;
    }

    /** HotDynamicInfo items (a chorus has no lid, a solo no cid; mid the song), or MyfollowsInfo ("lid"/"cid" placeholders). */
    private static List<Object> feed(Backend b, List<Map<String, Object>> rows, boolean placeholders) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            boolean chorus = b.table("choruses").contains(r);
            String id = Backend.str(r.get("id"));
            Map<String, Object> song = b.row("songs", Backend.str(r.get("music_id")));
            Map<String, Object> user = b.row("users", Backend.str(r.get("uid")));
            String nickname = user == null ? "" : Backend.str(user.get("nickname"));
            Map<String, Object> item = Backend.obj("lid", chorus ? (placeholders ? "lid" : null) : id,
                    "cid", chorus ? id : (placeholders ? "cid" : null), "mid", Backend.str(r.get("music_id")),
                    "title", song == null ? "清唱" : song.get("title"), "name", song == null ? nickname : song.get("singer"),
                    "views", Backend.str(r.get("views")), "comments", String.valueOf(size(r.get("comments"))),
                    "nickname", nickname, "avatar", user == null ? "" : user.get("avatar"), "dateline", r.get("dateline"),
                    "cover", r.get("cover"), "mc_url", r.get("url"), "lc_url", song == null ? "" : song.get("lc_url"));
            list.add(item);
        }
        return list;
    }

    private static Object upload(Backend b, String base64, String ext) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        boolean image = data.length > 3 && ((data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8
                || data[0] == (byte) 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G');
        boolean wav = data.length > 44 && new String(data, 0, 4).equals("RIFF") && new String(data, 8, 4).equals("WAVE");
        if (ext.equals("wav") && !wav && data.length > 0) { ext = "mp3"; wav = true; } // a ring cut (MyRingActivity)
        if (ext.equals("jpg") ? !image : ext.equals("wav") ? !wav : data.length == 0 || data.length % 2 != 0) {
            return Backend.obj("status", 1, "message", "文件格式不正确");
        }
        String id = b.nextId("uploads");
        String path = b.base() + "/files/upload" + id + "." + ext;
        b.table("uploads").add(Backend.obj("id", id, "kind", ext, "size", data.length, "path", path, "data", data));
        return Backend.obj("status", 0, "path", ext.equals("jpg") ? "files/upload" + id + ".jpg" : path);
    }

    private static boolean uploaded(Backend b, String path, String ext) {
        for (Map<String, Object> u : b.table("uploads")) {
            if (Backend.str(u.get("path")).equals(path) && ext.equals(u.get("kind"))) {
                return true;
            }
        }
        return false;
    }

    /** Why the publish params are refused, or null. */
    private static String check(Backend b, Backend.Params p, String cover, boolean songNeeded) {
        if (b.row("users", p.get("userId")) == null) {
            return "请先登录";
        }
        if ((songNeeded || !p.get("music_id").isEmpty()) && b.row("songs", p.get("music_id")) == null) {
            return "歌曲不存在";
        }
        if (!uploaded(b, b.base() + "/" + cover, "jpg") || !uploaded(b, p.get("url"), "wav")) {
            return "请先上传封面和作品";
        }
        return null;
    }

    private static Map<String, Object> recording(Backend b, Backend.Params p, String table, String cover) {
        Map<String, Object> song = b.row("songs", p.get("music_id"));
        return Backend.obj("id", b.nextId(table), "uid", p.get("userId"), "music_id", p.get("music_id"),
                "title", song == null ? "清唱" : song.get("title"), "content", p.get("content"),
                "cover", b.base() + "/" + cover, "url", p.get("url"), "dateline", Backend.now(), "views", 0,
                "fabs", new ArrayList<>(), "comments", new ArrayList<>(), "flowers", new ArrayList<>());
    }

    private static Object publishChorus(Backend b, Backend.Params p, String lid) {
        String error = check(b, p, p.get("cover"), true);
        if (error == null && !uploaded(b, p.get("pcm"), "pcm")) {
            error = "请先上传人声";
        }
        if (error != null) {
            return Backend.result("1", error);
        }
        Map<String, Object> chorus = recording(b, p, "choruses", p.get("cover"));
        chorus.put("pcm", p.get("pcm"));
        chorus.put("time", p.get("time"));
        chorus.put("lid", lid);
        b.table("choruses").add(chorus);
        return Backend.result("0", "发布成功");
    }

    /** The strongest note (MIDI 48-84, by Goertzel power) of each 100 ms frame, -1 where it is quiet. */
    static int[] notes(short[] pcm) {
        int frame = RATE * FRAME_MS / 1000;
        int[] notes = new int[pcm.length / frame];
        for (int f = 0; f < notes.length; f++) {
            double energy = 0;
            for (int i = f * frame; i < (f + 1) * frame; i++) {
                energy += (double) pcm[i] * pcm[i];
            }
            notes[f] = -1;
            if (Math.sqrt(energy / frame) < 300) {
                continue;
            }
            double best = 0;
            for (int m = 48; m <= 84; m++) {
                double k = 2 * Math.cos(2 * Math.PI * 440 * Math.pow(2, (m - 69) / 12.0) / RATE), s1 = 0, s2 = 0;
                for (int i = f * frame; i < (f + 1) * frame; i++) {
                    double s = pcm[i] + k * s1 - s2;
                    s2 = s1;
                    s1 = s;
                }
                double power = s1 * s1 + s2 * s2 - k * s1 * s2;
                if (power > best) {
                    best = power;
                    notes[f] = m;
                }
            }
        }
        return notes;
    }

    private static Object identify(Backend b, String base64) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            data = new byte[0];
        }
        short[] pcm = new short[data.length / 2];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
        }
        int[] heard = notes(pcm);
        int voiced = 0;
        for (int n : heard) {
            voiced += n < 0 ? 0 : 1;
        }
        if (voiced < 2000 / FRAME_MS) {
            return Backend.result("1", "声音太小，没有听清");
        }
        // every song and start time (100 ms steps): the share of sounding frames whose pitch class is the melody's
        double bestScore = 0;
        int bestOffset = 0;
        Map<String, Object> best = null;
        for (Map<String, Object> melody : b.table("melodies")) {
            List<?> tune = (List<?>) melody.get("notes");
            int step = Backend.integer(melody.get("step_ms"));
            for (int offset = 0; offset + heard.length * FRAME_MS <= tune.size() * step; offset += FRAME_MS) {
                int hits = 0;
                for (int f = 0; f < heard.length; f++) {
                    int expected = Backend.integer(tune.get((offset + f * FRAME_MS + FRAME_MS / 2) / step));
                    hits += heard[f] >= 0 && (heard[f] - expected) % 12 == 0 ? 1 : 0;
                }
                if (hits > bestScore * voiced) {
                    bestScore = hits / (double) voiced;
                    bestOffset = offset;
                    best = melody;
                }
            }
        }
        Map<String, Object> song = best == null ? null : b.row("songs", Backend.str(best.get("id")));
        if (song == null || bestScore < 0.7) {
            return Backend.result("1", "没有识别出这首歌");
        }
        return Backend.obj("status", "0", "id", Backend.str(song.get("id")), "name", song.get("title"), "artist", song.get("singer"),
                "album", song.get("album"), "cover", song.get("cover"), "play_offset_ms", bestOffset);
    }
}
