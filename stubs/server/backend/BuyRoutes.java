/*
 * Registers route handlers on the Backend by name. Each handler reads its request params, looks up
 * or changes the shared in-memory tables through b.table and b.row, and returns a map or list as
 * the reply. Refusals come back as result("1", message). Buying runs in a fixed order: api/uporder
 * or app/reserve_submit first builds an unpaid order through order(), which checks the user, the
 * coupon and the client's total, and created() then gives it an id and a number. center/walletPay
 * later marks that order paid, uses up its coupon, lowers the balance and adds a negative moneys
 * row. center/alipayOrder only reads an order that is already paid. Prices go through number(),
 * which turns text that is not a number into NaN, and money(), which keeps two decimals.
 */
package backend;

import static backend.Backend.distance;
import static backend.Backend.integer;
import static backend.Backend.obj;
import static backend.Backend.result;
import static backend.Backend.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The KTV buy tab (B1-B12): venues, deals, rooms, snacks, coupons, orders and the wallet.
 * Tables (seed-buy.json adds to seed.json's venues and users):
 * venues {id, city_id, title, score, minprice, address, phone, group, reserve, holiday, lng, lat, cover};
 * deals {id, kind "day"|"group", type, company_id, title, caption, price, old_price, flags, sold, unit,
 * prompt, content, cover, goods[{title, goodnums, price}]}; deal_comments {deal_id, uid, content, rcontent,
 * score, dateline, images[{url}]}; rooms {id, company_id, title}; combos {id, room_id, title, goods, price,
 * start, over}; snacks {id, company_id, type, title, price, cover}; carts {id, uid, company_id, good_id (a snack or deal),
 * goodnums}; offers (coupons to claim) {id, region_id, company_id ("" any venue), ctitle, price, content
 * (minimum spend), dstart, dover}; parners {id, title, name, mobile, dateline}.
 * Shared with OrderRoutes, in its shapes: favs, coupons (a claimed offer: {id, uid, offer_id, title, price,
 * content, start, over, company_id, used}), moneys (wallet history; a payment adds a negative row), the user's
 * "balance", and orders {id, uid, numbers, enabled "0" unpaid / "2" paid, to use, company_id, title, total,
 * coupons (the code, once paid), term, type {one, two, three}, goods, dateline, kind "day"|"group"|"reserve",
 * gid, deal_type, coupon_id (the claimed coupon used), booking ("yyyy-MM-dd HH:mm"), paystyle, pay_numbers,
 * paydateline}.
 */
final class BuyRoutes {

    private BuyRoutes() {
    }

    static void add(Backend b) {
        // B2: nearby venues sorted (smart: nearer and better rated first), limited by distance, by price, or filtered
        // (1 免预约: has group deals, 2 可预订: has rooms to book, 3 节假日通用); type picks which
        b.on("venues/sorts", p -> nearby(b, p, v -> true, "2".equals(p.get("type"))
                ? Comparator.comparingDouble((Map<String, Object> v) -> -number(v.get("score")))
                : "3".equals(p.get("type")) ? byRange()
                : Comparator.comparingDouble((Map<String, Object> v) -> number(v.get("range")) / 1000 - 2 * number(v.get("score")))));
        b.on("venues/ranges", p -> {
            double km = new double[]{1, 1, 3, 5, 10}[Math.max(0, Math.min(4, p.integer("type", 0)))];
            return nearby(b, p, v -> number(v.get("range")) <= km * 1000, byRange());
        });
        b.on("venues/prices", p -> nearby(b, p, v -> true, "2".equals(p.get("type"))
                ? Comparator.comparingDouble((Map<String, Object> v) -> -number(v.get("minprice")))
                : Comparator.comparingDouble((Map<String, Object> v) -> number(v.get("minprice")))));
        b.on("venues/screen", p -> nearby(b, p, v -> "1".equals(p.get("type")) ? !str(v.get("group")).isEmpty()
                : "2".equals(p.get("type")) ? !str(v.get("reserve")).isEmpty() : Boolean.TRUE.equals(v.get("holiday")), byRange()));

        // B3: daily specials (type "1") and 9.9 deals ("2") of the region, nearest first, paged
        Backend.Handler index = p -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> d : b.table("deals")) {
                Map<String, Object> v = b.row("venues", str(d.get("company_id")));
                if ("day".equals(d.get("kind")) && str(d.get("type")).equals(p.get("type")) && v != null
                        && str(v.get("city_id")).equals(p.get("region_id"))) {
                    list.add(obj("id", d.get("id"), "type", d.get("type"), "cid", d.get("company_id"), "dtitle", d.get("title"),
                            "ctitle", v.get("title"), "cover", d.get("cover"), "prices", d.get("price"), "primes", d.get("old_price"),
                            "range", distance(p.number("lat"), p.number("lng"), v)));
                }
            }
            list.sort(byRange());
            return Backend.page(list, p.page());
        };
        b.on("app/index", index);
        b.on("ktvgo/index", index);

        // B4, B7: a deal with its venue, goods and comments; nearby venues of the venue's city
        Backend.Handler dayDetails = p -> details(b, p.get("activity_id"), p.get("userId"), true);
        b.on("ktv/dayDetails", dayDetails);
        b.on("ktvgo/dayDetails", dayDetails);
        b.on("service/group_details", p -> details(b, p.get("group_id"), p.get("userId"), false));
        b.on("ktv/nearys", p -> nearys(b, p));
        b.on("venue/nearys", p -> nearys(b, p));
        b.on("service/nearys", p -> nearys(b, p));
        b.on("ktvgo/group_comments", p -> comments(b, p.get("group_id")));

        // favourites: each of these toggles; ktvgo/favs (the older detail screen) only reports the state
        b.on("ktv/favs", p -> toggleFav(b, p.get("userId"), p.get("activity_id")));
        b.on("service/group_favs", p -> toggleFav(b, p.get("userId"), p.get("group_id")));
        b.on("venue/company_favs", p -> toggleFav(b, p.get("userId"), p.get("company_id")));
        b.on("ktvgo/favs", p -> fav(b, p.get("userId"), p.get("activity_id")) != null
                ? result("0", "已收藏") : result("1", "未收藏"));

        // B5: a venue, its deals, rooms, time-slot packages and snacks
        b.on("venue/recommend_Details", p -> {
            Map<String, Object> v = b.row("venues", p.get("company_id"));
            if (v == null) {
                return result("1", "商家不存在");
            }
            return obj("title", v.get("title"), "cover", v.get("cover"), "score", v.get("score"), "minprice", v.get("minprice"),
                    "address", v.get("address"), "lng", v.get("lng"), "lat", v.get("lat"), "phone", v.get("phone"),
                    "favs", fav(b, p.get("userId"), p.get("company_id")) == null ? "0" : "1");
        });
        b.on("venue/groups", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> d : b.table("deals")) {
                if ("group".equals(d.get("kind")) && str(d.get("company_id")).equals(p.get("company_id"))) {
                    list.add(obj("id", d.get("id"), "type", d.get("type"), "title", d.get("title"), "cover", d.get("cover"),
                            "price", d.get("price"), "old_price", d.get("old_price"), "nums", d.get("sold")));
                }
            }
            return list;
        });
        b.on("venue/rooms", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> r : b.table("rooms")) {
                if (str(r.get("company_id")).equals(p.get("company_id"))) {
                    list.add(obj("id", r.get("id"), "title", r.get("title")));
                }
            }
            return list;
        });
        b.on("venue/reserves", p -> {
            Map<String, Object> room = b.row("rooms", p.get("room_id"));
            if (room == null || !str(room.get("company_id")).equals(p.get("company_id"))) {
                return result("1", "包厢不存在");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : b.table("combos")) {
                if (str(c.get("room_id")).equals(p.get("room_id"))) {
                    list.add(obj("id", c.get("id"), "title", c.get("title"), "goods", c.get("goods"), "price", c.get("price")));
                }
            }
            return obj("results", list, "time", day(0), "week", day(0));
        });
        b.on("venue/goods", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> s : b.table("snacks")) {
                if (str(s.get("company_id")).equals(p.get("company_id")) && str(s.get("type")).equals(p.get("type"))) {
                    list.add(obj("id", s.get("id"), "title", s.get("title"), "cover", s.get("cover"), "price", s.get("price")));
                }
            }
            return list;
        });

        // B5, B7, B12: the cart of one venue's goods (snacks and deals)
        b.on("center/goodcart", p -> {
            Map<String, Object> snack = good(b, p.get("good_id"));
            if (b.row("users", p.get("userId")) == null) {
                return result("1", "请先登录");
            }
            if (snack == null || !str(snack.get("company_id")).equals(p.get("company_id"))) {
                return result("1", "商品不存在");
            }
            for (Map<String, Object> c : b.table("carts")) {
                if (str(c.get("uid")).equals(p.get("userId")) && str(c.get("good_id")).equals(p.get("good_id"))) {
                    c.put("goodnums", String.valueOf(integer(c.get("goodnums")) + 1));
                    return result("0", "添加成功");
                }
            }
            b.table("carts").add(obj("id", b.nextId("carts"), "uid", p.get("userId"), "company_id", p.get("company_id"),
                    "good_id", p.get("good_id"), "goodnums", "1"));
            return result("0", "添加成功");
        });
        b.on("center/shopcarts", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : b.table("carts")) {
                Map<String, Object> s = good(b, str(c.get("good_id")));
                if (s != null && str(c.get("uid")).equals(p.get("userId"))
                        && (p.get("company_id").isEmpty() || str(c.get("company_id")).equals(p.get("company_id")))) {
                    list.add(obj("id", c.get("id"), "title", s.get("title"), "cover", s.get("cover"), "price", s.get("price"),
                            "goodnums", c.get("goodnums")));
                }
            }
            return list;
        });
        b.on("center/dels", p -> b.table("carts").remove(b.row("carts", p.get("cartId")))
                ? result("0", "删除成功") : result("1", "删除失败"));

        // B9: coupons of the region, each claimed once per user
        b.on("app/coupons", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : b.table("offers")) {
                if (str(c.get("region_id")).equals(p.get("region_id")) && str(c.get("dover")).compareTo(day(0)) >= 0) {
                    list.add(obj("id", c.get("id"), "ctitle", c.get("ctitle"), "price", c.get("price"), "content", c.get("content"),
                            "dstart", c.get("dstart"), "dover", c.get("dover"),
                            "is_receive", claimOf(b, p.get("userId"), str(c.get("id"))) == null ? "0" : "1"));
                }
            }
            return list;
        });
        b.on("app/getCoupons", p -> {
            Map<String, Object> c = b.row("offers", p.get("coupon_id"));
            if (b.row("users", p.get("userId")) == null) {
                return result("1", "请先登录");
            }
            if (c == null || str(c.get("dover")).compareTo(day(0)) < 0) {
                return result("1", "优惠券已过期");
            }
            if (claimOf(b, p.get("userId"), p.get("coupon_id")) != null) {
                return result("1", "您已经领取过该优惠券了");
            }
            b.table("coupons").add(obj("id", b.nextId("coupons"), "uid", p.get("userId"), "offer_id", c.get("id"),
                    "title", c.get("ctitle"), "price", c.get("price"), "content", c.get("content"), "company_id", c.get("company_id"),
                    "start", c.get("dstart") + " 00:00:00", "over", c.get("dover") + " 23:59:59", "used", "0"));
            return result("0", "领取成功");
        });

        // B6: book a room's time-slot package for a day and a half-hour slot in its hours (past midnight for an overnight one)
        b.on("app/clickRorder", p -> {
            Map<String, Object> c = b.row("combos", p.get("reserve_id"));
            return c == null ? result("1", "套餐不存在") : obj("start", c.get("start"), "over", c.get("over"));
        });
        b.on("app/reserve_submit", p -> {
            Map<String, Object> c = b.row("combos", p.get("gid"));
            Map<String, Object> room = c == null ? null : b.row("rooms", str(c.get("room_id")));
            if (room == null || !str(room.get("company_id")).equals(p.get("company_id"))) {
                return result("1", "套餐不存在");
            }
            String date = bookingDay(p.get("date"));
            String time = p.get("time");
            if (date == null) {
                return result("1", "只能预订今天起7天内的包厢");
            }
            boolean early = time.compareTo(str(c.get("start"))) < 0, late = time.compareTo(str(c.get("over"))) > 0;
            // an overnight package (over before start) runs past midnight
            boolean overnight = str(c.get("over")).compareTo(str(c.get("start"))) < 0;
            if (!time.matches("\\d\\d:[03]0") || (overnight ? early && late : early || late)) {
                return result("1", "请选择营业时间内的时段");
            }
            Map<String, Object> order = order(b, p, "reserve", c.get("title"), c.get("price"), str(room.get("company_id")));
            if (order.containsKey("status")) {
                return order;
            }
            order.put("gid", c.get("id"));
            order.put("booking", date + " " + time);
            order.put("goods", Collections.singletonList(obj("title", room.get("title") + " " + c.get("title"),
                    "goodnums", "1", "price", c.get("price"))));
            return created(b, order);
        });

        // B8: order a deal (daily or group-buy), then pay by wallet; Alipay never confirms a payment here
        b.on("api/uporder", p -> {
            Map<String, Object> d = b.row("deals", p.get("gid"));
            if (d == null || !str(d.get("company_id")).equals(p.get("company_id"))) {
                return result("1", "商品不存在");
            }
            int num = p.integer("num", 0);
            if (num < 1) {
                return result("1", "购买数量有误");
            }
            Map<String, Object> order = order(b, p, str(d.get("kind")), d.get("title"),
                    String.valueOf(number(d.get("price")) * num), str(d.get("company_id")));
            if (order.containsKey("status")) {
                return order;
            }
            order.put("gid", d.get("id"));
            order.put("cover", d.get("cover"));
            order.put("goods", d.get("goods"));
            return created(b, order);
        });
        b.on("center/walletPay", p -> {
            Map<String, Object> user = b.row("users", p.get("userId"));
            Map<String, Object> order = orderOf(b, p.get("userId"), p.get("order_number"));
            if (user == null || order == null) {
                return result("1", "订单不存在");
            }
            if (!"0".equals(order.get("enabled"))) {
                return result("1", "订单已支付");
            }
            double balance = number(user.get("balance"));
            double total = number(order.get("total"));
            if (Double.isNaN(balance) || balance < total) {
                return result("1", "余额不足");
            }
            Map<String, Object> claim = b.row("coupons", str(order.get("coupon_id")));
            if (claim != null && !"0".equals(claim.get("used"))) {
                return result("1", "优惠券已使用");
            }
            if (claim != null) {
                claim.put("used", "1");
            }
            user.put("balance", money(balance - total));
            String paid = Backend.now();
            String serial = "W" + stamp() + order.get("id");
            order.put("enabled", "2");
            order.put("paystyle", "钱包支付");
            order.put("pay_numbers", serial);
            order.put("paydateline", paid);
            String code = String.format(Locale.US, "%012d", Math.abs(serial.hashCode()) * 1000L + integer(order.get("id")) % 1000);
            order.put("coupons", code.replaceAll("(\\d{4})(\\d{4})(\\d{4})", "$1 $2 $3"));
            order.put("term", order.containsKey("booking") ? str(order.get("booking")).substring(0, 10) : day(30));
            b.table("moneys").add(obj("id", b.nextId("moneys"), "uid", user.get("id"), "moneys", money(-total), "dateline", paid));
            Map<String, Object> reply = result("0", "支付成功");
            reply.put("dateline", paid);
            reply.put("order_numbers", serial);
            return reply;
        });
        b.on("center/alipayOrder", p -> {
            Map<String, Object> order = orderOf(b, p.get("userId"), p.get("numbers"));
            if (order == null || "0".equals(order.get("enabled"))) {
                return result("1", "订单未支付");
            }
            Map<String, Object> reply = result("0", "支付成功");
            reply.put("pay_numbers", order.get("pay_numbers"));
            reply.put("dateline", order.get("paydateline"));
            return reply;
        });

        // B11: a merchant's application
        b.on("company/parners", p -> {
            if (p.get("title").isEmpty() || p.get("name").isEmpty()) {
                return result("1", "请填写企业名称和负责人");
            }
            if (!p.get("mobile").matches("1\\d{10}")) {
                return result("1", "手机号码格式不正确");
            }
            b.table("parners").add(obj("id", b.nextId("parners"), "title", p.get("title"), "name", p.get("name"),
                    "mobile", p.get("mobile"), "dateline", Backend.now()));
            return result("0", "提交成功");
        });
    }

    // ------------------------------------------------------------------ venues

    private static Comparator<Map<String, Object>> byRange() {
        return Comparator.comparingDouble((Map<String, Object> v) -> number(v.get("range")));
    }

    /** The region's venues as KtvInfo rows, with their distance from (lat, lng), filtered and sorted. */
    private static List<Map<String, Object>> nearby(Backend b, Backend.Params p, Predicate<Map<String, Object>> keep,
                                                    Comparator<Map<String, Object>> order) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> v : b.table("venues")) {
            if (str(v.get("city_id")).equals(p.get("region_id"))) {
                Map<String, Object> tested = new HashMap<>(v);
                tested.put("range", distance(p.number("lat"), p.number("lng"), v));
                if (keep.test(tested)) {
                    list.add(obj("id", v.get("id"), "title", v.get("title"), "score", v.get("score"),
                            "minprice", v.get("minprice"), "address", v.get("address"), "group", v.get("group"),
                            "reserve", v.get("reserve"), "range", tested.get("range"), "cover", v.get("cover")));
                }
            }
        }
        list.sort(order);
        return list;
    }

    /** The three venues nearest (lat, lng) in the city of the venue that company_id names. */
    private static List<Object> nearys(Backend b, Backend.Params p) {
        Map<String, Object> self = b.row("venues", p.get("company_id"));
        List<Map<String, Object>> venues = new ArrayList<>();
        for (Map<String, Object> v : b.table("venues")) {
            if (self != null && v != self && str(v.get("city_id")).equals(str(self.get("city_id")))) {
                venues.add(v);
            }
        }
        venues.sort(Comparator.comparingDouble((Map<String, Object> v) -> distance(p.number("lat"), p.number("lng"), v)));
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> v : venues.subList(0, Math.min(3, venues.size()))) {
            Map<String, Object> best = null;
            for (Map<String, Object> d : b.table("deals")) {
                if ("group".equals(d.get("kind")) && str(d.get("company_id")).equals(str(v.get("id")))
                        && (best == null || number(d.get("price")) < number(best.get("price")))) {
                    best = d;
                }
            }
            list.add(obj("id", v.get("id"), "ctitle", v.get("title"), "cover", v.get("cover"),
                    "gtitle", best != null ? best.get("title") : str(v.get("group")).isEmpty() ? v.get("reserve") : v.get("group"),
                    "price", best == null ? v.get("minprice") : best.get("price"),
                    "old_price", best == null ? "" : best.get("old_price"),
                    "range", distance(p.number("lat"), p.number("lng"), v)));
        }
        return list;
    }

    // ------------------------------------------------------------------ deals

    /** A snack, or else a deal (both go in the cart). */
    private static Map<String, Object> good(Backend b, String id) {
        Map<String, Object> snack = b.row("snacks", id);
        return snack != null ? snack : b.row("deals", id);
    }

    /** EveryDetailsInfo (daily deal) or TeamDetailsInfo (group-buy deal) of one deal. */
    private static Object details(Backend b, String id, String userId, boolean daily) {
        Map<String, Object> d = b.row("deals", id);
        Map<String, Object> v = d == null ? null : b.row("venues", str(d.get("company_id")));
        if (v == null) {
            return result("1", "商品不存在");
        }
        Map<String, Object> r = obj("id", d.get("id"), "cover", d.get("cover"), "ctitle", v.get("title"), "address", v.get("address"),
                "phone", v.get("phone"), "lng", v.get("lng"), "lat", v.get("lat"), "score", v.get("score"),
                "prompt", d.get("prompt"), "content", d.get("content"), "isfav", fav(b, userId, id) == null ? "0" : "1");
        if (daily) {
            r.putAll(obj("dtitle", d.get("title"), "caption", d.get("caption"), "title", d.get("title"), "prices", d.get("price"),
                    "primes", d.get("old_price"), "price", d.get("unit"), "typo", d.get("flags"), "buynums", d.get("sold")));
        } else {
            r.putAll(obj("mtitle", d.get("title"), "title", d.get("caption"), "price", d.get("price"), "old_price", d.get("old_price"),
                    "mprice", d.get("unit"), "status", d.get("flags")));
        }
        List<Object> comments = comments(b, id);
        return obj("results", r, "goods", d.get("goods"), "comments", comments, "mcount", comments.size());
    }

    private static List<Object> comments(Backend b, String dealId) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : Backend.newestFirst(b.table("deal_comments"))) {
            if (str(c.get("deal_id")).equals(dealId)) {
                Map<String, Object> user = b.row("users", str(c.get("uid")));
                list.add(obj("nickname", user == null ? "" : user.get("nickname"), "avatar", user == null ? "" : user.get("avatar"),
                        "content", c.get("content"), "rcontent", c.get("rcontent"), "score", c.get("score"),
                        "dateline", c.get("dateline"), "images", c.get("images")));
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ favourites

    /** The user's favourite venue (a venue id) or deal (a deal id), or null. */
    private static Map<String, Object> fav(Backend b, String userId, String ref) {
        for (Map<String, Object> f : b.table("favs")) {
            if (str(f.get("uid")).equals(userId) && (str(f.get("type")).equals("1") ? str(f.get("company_id")).equals(ref)
                    : str(f.get("did")).equals(ref) || str(f.get("gid")).equals(ref))) {
                return f;
            }
        }
        return null;
    }

    /** Adds the venue or deal to the user's favourites, or removes it. */
    private static Map<String, Object> toggleFav(Backend b, String userId, String ref) {
        Map<String, Object> v = b.row("venues", ref);
        Map<String, Object> d = b.row("deals", ref);
        if (b.row("users", userId) == null) {
            return result("1", "请先登录");
        }
        if (v == null && d == null) {
            return result("1", "收藏对象不存在");
        }
        Map<String, Object> f = fav(b, userId, ref);
        if (f != null) {
            b.table("favs").remove(f);
            return result("0", "取消收藏成功");
        }
        f = obj("id", b.nextId("favs"), "uid", userId, "type", v != null ? "1" : "2", "dateline", Backend.now());
        if (v != null) {
            f.put("company_id", ref);
        } else {
            boolean day = "day".equals(d.get("kind"));
            f.putAll(obj("did", day ? ref : "", "gid", day ? "" : ref, "cid", d.get("company_id"), "ptype", d.get("type"),
                    "title", d.get("title"), "prices", d.get("price"), "cover", d.get("cover")));
        }
        b.table("favs").add(f);
        return result("0", "收藏成功");
    }

    // ------------------------------------------------------------------ coupons and orders

    private static Map<String, Object> claimOf(Backend b, String userId, String offerId) {
        for (Map<String, Object> c : b.table("coupons")) {
            if (str(c.get("uid")).equals(userId) && str(c.get("offer_id")).equals(offerId)) {
                return c;
            }
        }
        return null;
    }

    private static Map<String, Object> orderOf(Backend b, String userId, String numbers) {
        for (Map<String, Object> o : b.table("orders")) {
            if (str(o.get("uid")).equals(userId) && str(o.get("numbers")).equals(numbers)) {
                return o;
            }
        }
        return null;
    }

    /**
     * A new unpaid order at the venue for price less the user's coupon (a claim id, checked: the user's,
     * unused, unexpired, for this venue or any, price reaching its minimum spend), or {status:"1", message}
     * when the user, the coupon or the total the client shows (param total) is wrong.
     */
    private static Map<String, Object> order(Backend b, Backend.Params p, String kind, Object title, Object price,
                                             String companyId) {
        Map<String, Object> user = b.row("users", p.get("userId"));
        Map<String, Object> v = b.row("venues", companyId);
        if (user == null) {
            return result("1", "请先登录");
        }
        double total = number(price);
        String couponId = p.get("coupon_id");
        if (!couponId.isEmpty()) {
            Map<String, Object> c = b.row("coupons", couponId);
            if (c == null || !str(c.get("uid")).equals(p.get("userId")) || !"0".equals(c.get("used"))
                    || str(c.get("over")).compareTo(day(0)) < 0
                    || !(str(c.get("company_id")).isEmpty() || str(c.get("company_id")).equals(companyId))) {
                return result("1", "优惠券不可用");
            }
            if (total < number(c.get("content"))) {
                return result("1", "购买金额未满" + str(c.get("content")) + "元，不能使用该优惠券");
            }
            total -= number(c.get("price"));
        }
        if (Math.abs(number(p.get("total")) - total) > 0.005) {
            return result("1", "订单金额有误");
        }
        // type: the venue's 免预约 (deals to buy), 可预订 (rooms to book) and 节假日通用 marks
        return obj("uid", user.get("id"), "enabled", "0", "kind", kind, "deal_type", p.get("type"), "company_id", companyId,
                "title", title, "total", money(total), "coupon_id", couponId, "coupons", "", "term", "",
                "type", obj("one", str(v.get("group")).isEmpty() ? "" : "1", "two", str(v.get("reserve")).isEmpty() ? "" : "2",
                        "three", Boolean.TRUE.equals(v.get("holiday")) ? "3" : ""), "dateline", Backend.now());
    }

    private static Map<String, Object> created(Backend b, Map<String, Object> order) {
        String id = b.nextId("orders");
        order.put("id", id);
        order.put("numbers", stamp() + id);
        b.table("orders").add(order);
        Map<String, Object> reply = result("0", "下单成功");
        reply.put("numbers", order.get("numbers"));
        return reply;
    }

    // ------------------------------------------------------------------ numbers and dates

    private static double number(Object o) {
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    /** Today plus n days, yyyy-MM-dd. */
    private static String day(int n) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, n);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    /** The booking day the app sends ("MM-dd" or yyyy-MM-dd) as yyyy-MM-dd, or null if not within the next 7 days. */
    private static String bookingDay(String date) {
        for (int n = 0; n < 7; n++) {
            if (day(n).equals(date) || day(n).substring(5).equals(date)) {
                return day(n);
            }
        }
        return null;
    }
}
