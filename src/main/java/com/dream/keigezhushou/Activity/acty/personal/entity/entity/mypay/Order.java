/*
 * The order part of an order's details: ids, shop, totals, status code, contact and shop position,
 * plus a TypeBean telling which kinds of items the order holds. All values are returned as
 * received, so absent ones come back null.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity.mypay;

/**
 * 订单详情的订单部分 (center/order_details orders).
 * enabled as in Allorders; lng/lat are the shop's position.
 */
public class Order {
    private String id;
    private String cover;
    private String ctitle;
    private String total;
    private String coupons;
    private String enabled;
    private String numbers;
    private String address;
    private String mobile;
    private String dateline;
    /** The shop's phone. */
    private String phone;
    /**
     * These are boxed Doubles, so an absent position stays null, and unboxing it into a double
     * throws NullPointerException.
     */
    private Double lng;
    private Double lat;
    private TypeBean type;

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getCtitle() {
        return ctitle;
    }

    public String getTotal() {
        return total;
    }

    public String getCoupons() {
        return coupons;
    }

    public String getEnabled() {
        return enabled;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDateline() {
        return dateline;
    }

    public String getPhone() {
        return phone;
    }

    public Double getLng() {
        return lng;
    }

    public Double getLat() {
        return lat;
    }

    /**
     * Returns null when the reply has no type object; check it before calling getOne or the other
     * getters.
     */
    public TypeBean getType() {
        return type;
    }

    /**
     * Which kinds the order holds: one = "1", two = "2", three = "3" when present, else null.
     */
    public static class TypeBean {
        /**
         * Test each flag for null on its own; the class does not tie them to one another.
         */
        private String one;
        private String two;
        private String three;

        public String getOne() {
            return one;
        }

        public String getTwo() {
            return two;
        }

        public String getThree() {
            return three;
        }
    }
}
