package com.dream.keigezhushou.Activity.bean;

import java.util.List;

/**
 * The golden-30s list: count (a number as text) and the songs.
 */
public class ListensSecInfo {
    private String count;
    private List<ListensSecDetailInfo> result;

    public String getCount() {
        return count;
    }

    public List<ListensSecDetailInfo> getResult() {
        return result;
    }

    /**
     * One song; url is its cover image, mc_url its audio.
     */
    public static class ListensSecDetailInfo {
        private String rid;
        private String title;
        private String url;
        private String mc_url;

        public String getRid() {
            return rid;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getMc_url() {
            return mc_url;
        }
    }
}
