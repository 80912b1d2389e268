package com.dream.keigezhushou.Activity.been;

/**
 * One coupon to claim; content is the minimum spend, dstart/dover its dates, is_receive "1" once
 * claimed.
 */
public class GetTicketInfo {
    private String id;
    private String ctitle;
    private String price;
    private String content;
    private String dstart;
    private String dover;
    private String is_receive;

    public String getId() {
        return id;
    }

    public String getCtitle() {
        return ctitle;
    }

    public String getPrice() {
        return price;
    }

    public String getContent() {
        return content;
    }

    public String getDstart() {
        return dstart;
    }

    public String getDover() {
        return dover;
    }

    public String getIs_receive() {
        return is_receive;
    }
}
