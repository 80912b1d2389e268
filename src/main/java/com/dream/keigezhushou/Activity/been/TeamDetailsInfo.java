/*
 * Splits one group-deal reply into the deal (results), its comments, its goods and the comment
 * total mcount. It has the same overall shape as EveryDetailsInfo but its own nested classes, so
 * the two are not interchangeable even where their fields match. Every nested class is read-only
 * and keeps amounts and counts as text.
 */
package com.dream.keigezhushou.Activity.been;

import java.util.List;

/**
 * Details of a group deal: the deal, its comments, its goods and the comment count.
 */
public class TeamDetailsInfo {
    private ResultsBean results;
    private List<CommentsBean> comments;
    private List<GoodsBean> goods;
    /**
     * A primitive, so a missing total reads as 0. It is kept apart from comments and need not
     * match comments.size().
     */
    private int mcount;

    public ResultsBean getResults() {
        return results;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public int getMcount() {
        return mcount;
    }

    /**
     * Three amounts sit side by side: price, old_price and mprice. Each is a string that the
     * caller must parse before comparing them.
     */
    public static class ResultsBean {
        private String id;
        private String ctitle;
        private String mtitle;
        private String title;
        private String price;
        private String old_price;
        private String mprice;
        private String cover;
        private String address;
        /**
         * Boxed doubles, left null when the reply has no location, so unboxing them without a
         * check would throw.
         */
        private Double lng;
        private Double lat;
        /**
         * A text code whose values this class does not define; compare it with equals.
         */
        private String status;
        private String score;
        private String prompt;
        private String content;
        /**
         * A text flag, compared with equals rather than as a number.
         */
        private String isfav;
        private String phone;

        public String getId() {
            return id;
        }

        public String getCtitle() {
            return ctitle;
        }

        public String getMtitle() {
            return mtitle;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getOld_price() {
            return old_price;
        }

        public String getMprice() {
            return mprice;
        }

        public String getCover() {
            return cover;
        }

        public String getAddress() {
            return address;
        }

        public Double getLng() {
            return lng;
        }

        public Double getLat() {
            return lat;
        }

        public String getStatus() {
            return status;
        }

        public String getScore() {
            return score;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getContent() {
            return content;
        }

        public String getIsfav() {
            return isfav;
        }

        public String getPhone() {
            return phone;
        }
    }

    /**
     * Has the same three fields as EveryDetailsInfo.GoodsBean, but it is a separate type.
     */
    public static class GoodsBean {
        private String goodnums;
        private String title;
        private String price;

        public String getGoodnums() {
            return goodnums;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * Unlike EveryDetailsInfo.CommentsBean, it has no dateline, so these comments carry no posting
     * time.
     */
    public static class CommentsBean {
        private String rcontent;
        private String nickname;
        private String content;
        private String score;
        private String avatar;
        /**
         * Null when a comment has no pictures, so check it before iterating.
         */
        private List<Image> images;

        public String getRcontent() {
            return rcontent;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getScore() {
            return score;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<Image> getImages() {
            return images;
        }

        /**
         * One picture of a comment, wrapping its url.
         */
        public static class Image {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
