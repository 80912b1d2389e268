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

    public void setId(String id) {
        this.id = id;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getCtitle() {
        return ctitle;
    }

    public void setCtitle(String ctitle) {
        this.ctitle = ctitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public List<Good> getGoods() {
        if (goods == null) {
            goods = new ArrayList<Good>();
        }
        return goods;
    }

    public void setGoods(List<Good> goods) {
        this.goods = goods;
    }
}
