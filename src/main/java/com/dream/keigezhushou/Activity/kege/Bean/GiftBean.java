package com.dream.keigezhushou.Activity.kege.Bean;

/**
 * One gift icon shown by GiftRankingView: the drawable that stands for the gift.
 */
public class GiftBean {
    private int resId;

    public GiftBean(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
