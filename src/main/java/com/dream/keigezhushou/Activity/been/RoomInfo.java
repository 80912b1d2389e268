package com.dream.keigezhushou.Activity.been;

import java.io.Serializable;

/**
 * One room type of a venue. Passed to the booking screen as an extra.
 */
public class RoomInfo implements Serializable {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
