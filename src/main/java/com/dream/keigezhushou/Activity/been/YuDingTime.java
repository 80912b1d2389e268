package com.dream.keigezhushou.Activity.been;

/**
 * Opening hours of a booking slot, as "HH:mm".
 */
public class YuDingTime {
    private String start;
    private String over;

    public String getStart() {
        return start;
    }

    public String getOver() {
        return over;
    }
}
