package com.dream.keigezhushou.Activity.acty.personal.entity.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页作品列表: {listing:[...]}.
 */
public class Lists {
    /** Never null unless the reply sends null. */
    private List<Listing> listing = new ArrayList<Listing>();

    public List<Listing> getListing() {
        return listing;
    }
}
