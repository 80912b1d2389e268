package com.dream.keigezhushou.Activity.bean;

import java.util.ArrayList;

/**
 * A page of the golden-30s favourites: the total count and the entries.
 */
public class CollectAllFavsInfo {
    private int count;
    private ArrayList<CollectAllFavsInfoDetail> results;

    public int getCount() {
        return count;
    }

    public ArrayList<CollectAllFavsInfoDetail> getResults() {
        return results;
    }

    /**
     * One favourite; fid is the id of the favourite itself, id the song's.
     */
    public static class CollectAllFavsInfoDetail {
        private String id;
        private String fid;
        private String title;
        private String name;
        private String mc_url;
        private String cover;
        private String lc_url;

        public String getId() {
            return id;
        }

        public String getFid() {
            return fid;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getMc_url() {
            return mc_url;
        }

        public String getCover() {
            return cover;
        }

        public String getLc_url() {
            return lc_url;
        }
    }
}
