/*
 * Holds a Drawable image with a name and a price string for display; the fields are private and
 * reached only through getters and setters.
 */
package com.dream.keigezhushou.Activity.bean;

import android.graphics.drawable.Drawable;

public class LingshiInfo {
    private Drawable iv;
    private String tvname;
    /**
     * A String, so any arithmetic on the price needs parsing first.
     */
    private String price;

    public Drawable getIv() {
        return iv;
    }

    public void setIv(Drawable iv) {
        this.iv = iv;
    }

    public String getTvname() {
        return tvname;
    }

    public void setTvname(String tvname) {
        this.tvname = tvname;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
