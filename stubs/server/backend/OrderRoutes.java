package backend;

import static backend.Backend.newestFirst;
import static backend.Backend.obj;
import static backend.Backend.result;
import static backend.Backend.str;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The personal centre's orders, refunds, reviews, messages, favourites, coupons and wallet
 * (U13–U24). An order (table "orders", also made by the buy part) is {id, uid, company_id, enabled "0" unpaid,
 * "1" done, "2" to use, "3" refunding, "4" refunded, "5" to review, numbers, total, title, dateline, goods
 * [{title, goodnums, price}], coupons (the code), term, type {one, two, three}}; its venue gives the rest.
 * A user's wallet is "balance" on the user row (at start, the sum of the seed's "moneys" history rows).
 * The buy part (BuyRoutes) shares these tables and adds deal_comments, where a review goes.
 */
final class OrderRoutes {

    private OrderRoutes() {
    }

    static void add(Backend b) {
        for (Map<String, Object> user : b.table("users")) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> m : mine(b, "moneys", str(user.get("id")))) {
                sum = sum.add(new BigDecimal(str(m.get("moneys"))));
            }
            user.putIfAbsent("balance", sum.setScale(2, RoundingMode.HALF_UP).toPlainString());
        }

        b.on("center/orders", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> o : newestFirst(mine(b, "orders", p.get("userId")))) {
                String enabled = str(o.get("enabled"));
                String type = p.get("type");
                if (type.equals("6") || enabled.equals(type) || type.equals("3") && enabled.equals("4")) {
                    String title = str(o.get("title"));
                    list.add(obj("id", str(o.get("id")), "enabled", enabled, "numbers", str(o.get("numbers")),
                            "total", str(o.get("total")), "ctitle", venue(b, o, "ctitle", "title"),
                            "title", title.isEmpty() ? null : title, "cover", venue(b, o, "cover", "cover"),
                            "dateline", str(o.get("dateline")), "goods", goods(o)));
                }
            }
            return list;
        });
        b.on("center/order_details", p -> {
            Map<String, Object> o = b.row("orders", p.get("order_id"));
            if (o == null) {
                return null;
            }
            Map<String, Object> v = venue(b, o);
            Map<?, ?> type = o.get("type") instanceof Map ? (Map<?, ?>) o.get("type") : Collections.emptyMap();
            String title = str(o.get("title")).isEmpty() ? venue(b, o, "ctitle", "title") : str(o.get("title"));
            String code = code(o);
            Map<String, Object> user = b.row("users", str(o.get("uid")));
            Map<String, Object> order = obj("id", str(o.get("id")), "cover", venue(b, o, "cover", "cover"),
                    "ctitle", venue(b, o, "ctitle", "title"), "total", str(o.get("total")),
                    "type", obj("one", str(type.get("one")), "two", str(type.get("two")), "three", str(type.get("three"))),
                    "coupons", code, "enabled", str(o.get("enabled")), "numbers", str(o.get("numbers")),
                    "address", str(v.get("address")), "lng", v.get("lng"), "lat", v.get("lat"),
                    "mobile", user == null ? "" : str(user.get("mobile")), "dateline", str(o.get("dateline")),
                    "phone", str(v.get("phone")));
            return obj("orders", order, "title", title, "goods", goods(o),
                    "coupons", obj("atitle", title, "mtitle", code.isEmpty() ? "" : title),
                    "term", code.isEmpty() ? "" : str(o.get("term")));
        });
        b.on("center/lookcoupons", p -> {
            Map<String, Object> o = b.row("orders", p.get("orderId"));
            if (o == null || !"2".equals(str(o.get("enabled"))) || code(o).isEmpty()) {
                return new ArrayList<>();
            }
            String title = str(o.get("title")).isEmpty() ? venue(b, o, "ctitle", "title") : str(o.get("title"));
            return obj("title", title, "over", str(o.get("term")), "coupons", code(o));
        });

        // refunds: a to-use order may be refunded; the shop's approval ("4") sets the second time
        b.on("center/refund", p -> {
            Map<String, Object> o = b.row("orders", p.get("order_id"));
            if (o == null || !str(o.get("uid")).equals(p.get("userId"))) {
                return result("1", "订单不存在");
            }
            if (!"2".equals(str(o.get("enabled")))) {
                return result("1", "该订单不能申请退款");
            }
            o.put("enabled", "3");
            o.put("refund", obj("content", p.get("content"), "shenqing", Backend.now()));
            return result("0", "退款申请已提交");
        });
        b.on("center/retimes", p -> {
            Map<String, Object> o = b.row("orders", p.get("order_id"));
            if (o == null) {
                return null;
            }
            Map<?, ?> refund = o.get("refund") instanceof Map ? (Map<?, ?>) o.get("refund") : Collections.emptyMap();
            return obj("shenqing", str(refund.get("shenqing")), "tongguo", str(refund.get("tongguo")));
        });

        // a review of an order to review, shown with its deal's comments; the order is then done
        b.on("center/ordercomments", p -> {
            Map<String, Object> o = b.row("orders", p.get("order_id"));
            if (o == null || !str(o.get("uid")).equals(p.get("userId"))) {
                return result("1", "订单不存在");
            }
            if (!"5".equals(str(o.get("enabled")))) {
                return result("1", "该订单不能评价");
            }
            int score = p.integer("score", 0);
            if (p.get("content").isEmpty() || score < 1 || score > 5) {
                return result("1", "请填写评价内容和评分");
            }
            List<Object> images = new ArrayList<>();
            for (String path : p.get("image").split(",")) {
                if (!path.trim().isEmpty()) {
                    images.add(obj("url", b.base() + "/" + path.trim()));
                }
            }
            b.table("deal_comments").add(obj("id", b.nextId("deal_comments"), "deal_id", str(o.get("gid")),
                    "order_id", p.get("order_id"), "uid", p.get("userId"), "content", p.get("content"), "rcontent", "",
                    "score", String.valueOf(score), "dateline", Backend.now(), "images", images));
            o.put("enabled", "1");
            return result("0", "评价成功");
        });

        // messages
        b.on("center/messages", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : newestFirst(mine(b, "messages", p.get("userId")))) {
                list.add(obj("id", str(m.get("id")), "title", m.get("title"), "content", m.get("content"),
                        "dateline", m.get("dateline"), "isready", str(m.get("isready")), "cover", m.get("cover")));
            }
            return list;
        });
        b.on("center/editmessage", p -> {
            Map<String, Object> m = b.row("messages", p.get("mid"));
            if (m == null) {
                return result("1", "消息不存在");
            }
            m.put("isready", "1");
            return result("0", "已读");
        });
        b.on("center/del_message", p -> {
            b.table("messages").removeIf(m -> str(m.get("uid")).equals(p.get("userId")));
            return result("0", "消息已清理");
        });

        // favourites: type 1 venues, type 2 products (a deal "did" or a group buy "gid" of venue "cid")
        b.on("center/myfavs", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : newestFirst(mine(b, "favs", p.get("userId")))) {
                if (!str(f.get("type")).equals(p.get("type"))) {
                    continue;
                }
                if (p.get("type").equals("1")) {
                    Map<String, Object> v = b.row("venues", str(f.get("company_id")));
                    if (v != null) {
                        list.add(obj("id", str(v.get("id")), "title", v.get("title"), "score", str(v.get("score")),
                                "minprice", str(v.get("minprice")), "cover", v.get("cover"), "lng", v.get("lng"), "lat", v.get("lat")));
                    }
                } else {
                    Map<String, Object> v = b.row("venues", str(f.get("cid")));
                    list.add(obj("did", str(f.get("did")), "gid", str(f.get("gid")), "cid", str(f.get("cid")),
                            "type", Backend.integer(f.get("ptype")), "title", str(f.get("title")), "prices", str(f.get("prices")),
                            "cover", str(f.get("cover")), "lng", v == null ? "" : v.get("lng"), "lat", v == null ? "" : v.get("lat")));
                }
            }
            return list;
        });

        // coupons: type 1 usable (unused, not expired, for any venue or this one), 2 used, 3 expired
        b.on("center/mycoupons", p -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : mine(b, "coupons", p.get("userId"))) {
                boolean used = "1".equals(str(c.get("used")));
                boolean expired = str(c.get("over")).compareTo(now) < 0;
                String venue = str(c.get("company_id"));
                boolean usable = !used && !expired
                        && (p.get("company_id").isEmpty() || venue.isEmpty() || venue.equals(p.get("company_id")));
                if (p.get("type").equals("1") && usable || p.get("type").equals("2") && used
                        || p.get("type").equals("3") && !used && expired) {
                    list.add(obj("id", str(c.get("id")), "title", c.get("title"), "price", str(c.get("price")),
                            "content", str(c.get("content")), "start", c.get("start"), "over", c.get("over")));
                }
            }
            return list;
        });

        // wallet
        b.on("center/balance", p -> {
            Map<String, Object> user = b.row("users", p.get("userId"));
            return user == null ? result("1", "用户不存在") : obj("balance", str(user.getOrDefault("balance", "0.00")));
        });
        b.on("center/moneys", p -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : newestFirst(mine(b, "moneys", p.get("userId")))) {
                list.add(obj("moneys", str(m.get("moneys")), "dateline", m.get("dateline")));
            }
            return list;
        });
        // a top-up Alipay has paid (RechargeSuccessActivity): the wallet of the user with that mobile is credited
        b.on("center/Recharge", p -> {
            Map<String, Object> user = null;
            for (Map<String, Object> u : b.table("users")) {
                user = str(u.get("mobile")).equals(p.get("mobile")) ? u : user;
            }
            BigDecimal total = p.get("total").matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(p.get("total")) : BigDecimal.ZERO;
            if (user == null || total.signum() <= 0) {
                return result("1", "充值失败");
            }
            BigDecimal balance = new BigDecimal(str(user.getOrDefault("balance", "0.00"))).add(total);
            user.put("balance", balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
            b.table("moneys").add(obj("id", b.nextId("moneys"), "uid", user.get("id"),
                    "moneys", total.setScale(2, RoundingMode.HALF_UP).toPlainString(), "dateline", Backend.now()));
            return result("0", "充值成功");
        });
    }

    /** The user's rows of a table. */
    private static List<Map<String, Object>> mine(Backend b, String table, String uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : b.table(table)) {
            if (str(row.get("uid")).equals(uid)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Map<String, Object> venue(Backend b, Map<String, Object> order) {
        Map<String, Object> v = b.row("venues", str(order.get("company_id")));
        return v == null ? Collections.emptyMap() : v;
    }

    /** The order's own field, else its venue's. */
    private static String venue(Backend b, Map<String, Object> order, String key, String venueKey) {
        String own = str(order.get(key));
        return own.isEmpty() ? str(venue(b, order).get(venueKey)) : own;
    }

    /** The coupon code of a paid order ("" while unpaid). */
    private static String code(Map<String, Object> order) {
        return "0".equals(str(order.get("enabled"))) ? "" : str(order.get("coupons"));
    }

    private static List<Object> goods(Map<String, Object> order) {
        List<Object> list = new ArrayList<>();
        if (order.get("goods") instanceof List) {
            for (Object g : (List<?>) order.get("goods")) {
                Map<?, ?> good = (Map<?, ?>) g;
                list.add(obj("title", str(good.get("title")), "goodnums", str(good.get("goodnums")), "price", str(good.get("price"))));
            }
        }
        return list;
    }
}
