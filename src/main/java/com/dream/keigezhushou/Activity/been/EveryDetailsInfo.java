/*
 * Splits one deal-details reply into the deal itself (results), its goods lines, a set of comments
 * and the comment total mcount. All nested classes are read-only. Prices, scores and counts stay
 * strings, while the coordinates are boxed doubles that may be null. Each comment carries its own
 * list of Image entries, and each Image holds one URL.
 */
package com.dream.keigezhushou.Activity.been;

import java.util.List;

/**
 * Details of a daily deal: the deal, its goods, its comments and the comment count.
 */
public class EveryDetailsInfo {
    private ResultsBean results;
    private List<GoodsBean> goods;
    private List<CommentsBean> comments;
    /**
     * Kept apart from comments, so it need not equal comments.size(). As a primitive, it reads 0
     * when the reply omits it.
     */
    private int mcount;

    public ResultsBean getResults() {
        return results;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public int getMcount() {
        return mcount;
    }

    /**
     * Holds the deal, its venue and the user's state in one flat object. prices, primes and price
     * are three separate amounts, all kept as text.
     */
    public static class ResultsBean {
        private String cover;
        private String dtitle;
        private String caption;
        private String prices;
        private String primes;
        private String price;
        private String typo;
        private String score;
        private String ctitle;
        private String address;
        private String prompt;
        private String phone;
        private String content;
        private String title;
        /**
         * A text flag, so compare it with equals rather than ==.
         */
        private String isfav;
        private String buynums;
        /**
         * Boxed, so null when the reply has no location; check lng and lat before unboxing.
         */
        private Double lng;
        private Double lat;

        public String getCover() {
            return cover;
        }

        public String getDtitle() {
            return dtitle;
        }

        public String getCaption() {
            return caption;
        }

        public String getPrices() {
            return prices;
        }

        public String getPrimes() {
            return primes;
        }

        public String getPrice() {
            return price;
        }

        public String getTypo() {
            return typo;
        }

        public String getScore() {
            return score;
        }

        public String getCtitle() {
            return ctitle;
        }

        public String getAddress() {
            return address;
        }

        public String getPrompt() {
            return prompt;
        }

        public String getPhone() {
            return phone;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String getIsfav() {
            return isfav;
        }

        public String getBuynums() {
            return buynums;
        }

        public Double getLng() {
            return lng;
        }

        public Double getLat() {
            return lat;
        }
    }

    /**
     * One goods line of the deal. goodnums is a quantity held as text, so working out a line total
     * means parsing both goodnums and price.
     */
    public static class GoodsBean {
        private String title;
        private String goodnums;
        private String price;

        public String getTitle() {
            return title;
        }

        public String getGoodnums() {
            return goodnums;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * rcontent and content are two separate texts of one comment. score is text and must be parsed
     * before it can drive a rating.
     */
    public static class CommentsBean {
        private String rcontent;
        private String avatar;
        private String nickname;
        private String content;
        private String score;
        private String dateline;
        /**
         * Null when a comment has no pictures.
         */
        private List<Image> images;

        public String getRcontent() {
            return rcontent;
        }

        public String getAvatar() {
            return avatar;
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

        public String getDateline() {
            return dateline;
        }

        public List<Image> getImages() {
            return images;
        }

        /**
         * Wraps a single url, so each list entry is an object with a url key rather than a bare
         * string.
         */
        public static class Image {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
