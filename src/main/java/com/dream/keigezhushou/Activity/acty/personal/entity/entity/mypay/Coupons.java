/*
 * Holds two title strings for a coupon, filled either through the two-argument constructor or
 * through the setters.
 */
package com.dream.keigezhushou.Activity.acty.personal.entity.entity.mypay;

public class Coupons {
    private String atitle;
    private String mtitle;

    /**
     * Leaves both titles null until the setters are called.
     */
    public Coupons(){

    }
    public Coupons(String atitle,String mtitle){
       this.atitle=atitle;
        this.mtitle=mtitle;
    }
    public String getAtitle() {
        return atitle;
    }

    public void setAtitle(String atitle) {
        this.atitle = atitle;
    }

    public String getMtitle() {
        return mtitle;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }
}
