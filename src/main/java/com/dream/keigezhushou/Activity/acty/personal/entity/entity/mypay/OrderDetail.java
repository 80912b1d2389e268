/*
 * Groups one order's detail: the Order, a title, the list of Goods, one Coupons object and a term
 * string. It can be filled all at once through the five-argument constructor, or empty and then
 * through the setters. OrderDetailsAdapter takes a list of Goods of the same type to show one row
 * per item.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity.mypay;

import java.util.ArrayList;

public class OrderDetail {
    private Order orders;
    private String title;
    /**
     * Declared as ArrayList, so callers must hand in that concrete type.
     */
    private ArrayList<Goods> goods;
    private Coupons coupons;
    private String term;

    public OrderDetail(){

    }
    /**
     * Stores each argument as given, with no copying and no null checks, so later changes to the
     * passed list show through getGoods.
     */
    public OrderDetail(Order orders,String title,ArrayList<Goods> goods,Coupons coupons,String term){
        this.orders=orders;
        this.title=title;
        this.goods=goods;
        this.coupons=coupons;
        this.term=term;
    }

    public Order getOrders() {
        return orders;
    }

    public void setOrders(Order orders) {
        this.orders = orders;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<Goods> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<Goods> goods) {
        this.goods = goods;
    }

    public Coupons getCoupons() {
        return coupons;
    }

    public void setCoupons(Coupons coupons) {
        this.coupons = coupons;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
