package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表的一条 (center/orders).
 * enabled: "0" unpaid, "1" used, "2" to use, "3" refunding, "4" refunded, "5" to review.
 * title is null for a goods order; the row then lists goods.
 */
public class Allorders {
    private String id;
    private String enabled;
    /** Order number. */
    private String numbers;
    private String total;
    /** Shop name. */
    private String ctitle;
    private String title;
    private String cover;
    private String dateline;
    /** The goods of the order; an empty list when the reply has none. */
    private List<Good> goods = new ArrayList<Good>();

    public String getId() {
        return id;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getTotal() {
        return total;
    }

    public String getCtitle() {
        return ctitle;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getDateline() {
        return dateline;
    }

    public List<Good> getGoods() {
        if (goods == null) {
            goods = new ArrayList<Good>();
        }
        return goods;
    }
}
