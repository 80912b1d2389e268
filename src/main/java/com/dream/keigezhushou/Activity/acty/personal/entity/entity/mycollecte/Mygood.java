package com.dream.keigezhushou.Activity.acty.personal.entity.entity.mycollecte;

/**
 * 收藏的商品 (center/myfavs type=2); did is set for a daily deal, gid for a group buy.
 * did, gid and cid read "" when absent or null, never null.
 */
public class Mygood {
    private String did;
    private String gid;
    private String cid;
    private int type;
    private String title;
    private String prices;
    private String cover;
    private String lng;
    private String lat;

    public String getDid() {
        return did == null ? "" : did;
    }

    public String getGid() {
        return gid == null ? "" : gid;
    }

    public String getCid() {
        return cid == null ? "" : cid;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getPrices() {
        return prices;
    }

    public String getCover() {
        return cover;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }
}
