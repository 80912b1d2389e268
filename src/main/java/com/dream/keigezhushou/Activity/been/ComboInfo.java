package com.dream.keigezhushou.Activity.been;

import java.io.Serializable;
import java.util.List;

/**
 * The booking slots of a room; time is the server's date of the first day and week the date its
 * weekday is read from (yyyy-MM-dd).
 */
public class ComboInfo {
    private List<ResultsBean> results;
    private String time;
    private String week;

    public List<ResultsBean> getResults() {
        return results;
    }

    public String getTime() {
        return time;
    }

    public String getWeek() {
        return week;
    }

    /**
     * One slot; goods is the number of free snacks, price its price. Passed to the booking screen
     * as an extra.
     */
    public static class ResultsBean implements Serializable {
        private String id;
        private String title;
        private String goods;
        private String price;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getGoods() {
            return goods;
        }

        public String getPrice() {
            return price;
        }
    }
}
