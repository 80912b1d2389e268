/*
 * Walks the host's reply down in levels: Video holds CoverURL and Snapshots, and Snapshots holds
 * the Snapshot list of strings.
 */
package com.dream.keigezhushou.Activity.bean;

import java.util.List;

/**
 * Reply of the video host's GetVideoInfo; the keys start with a capital letter.
 */
public class VideoPictureBean {
    private VideoBean Video;

    public VideoBean getVideo() {
        return Video;
    }

    public static class VideoBean {
        private String CoverURL;
        private SnapshotsBean Snapshots;

        public String getCoverURL() {
            return CoverURL;
        }

        public SnapshotsBean getSnapshots() {
            return Snapshots;
        }
    }

    public static class SnapshotsBean {
        /**
         * Stays null when the reply carries no snapshots, so check it before indexing.
         */
        private List<String> Snapshot;

        public List<String> getSnapshot() {
            return Snapshot;
        }
    }
}
