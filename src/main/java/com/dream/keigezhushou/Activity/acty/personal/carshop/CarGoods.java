package com.dream.keigezhushou.Activity.acty.personal.carshop;

/**
 * 购物车的一条 (center/shopcarts): {id, title, cover, price, goodnums}.
 * id is the cart row id that center/dels takes as cartId.
 */
public class CarGoods {
    private String id;
    private String title;
    private String cover;
    /** Unit price as text, e.g. "12.00". */
    private String price;
    /** How many of this good are in the cart, as text. */
    private String goodnums;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getPrice() {
        return price;
    }

    public String getGoodnums() {
        return goodnums;
    }
}
