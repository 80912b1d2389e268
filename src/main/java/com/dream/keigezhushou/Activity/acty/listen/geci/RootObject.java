package com.dream.keigezhushou.Activity.acty.listen.geci;

import java.util.List;

/**
 * Song search reply, {"song":[{"songid":...,"songname":...,"artistname":...}]}; fastjson fills the
 * song ids through the setters.
 */
public class RootObject {

    private List<Song> song;

    public List<Song> getSong() {
        return song;
    }

    public void setSong(List<Song> song) {
        this.song = song;
    }

    public static class Song {
        private String songid;

        public String getSongid() {
            return songid;
        }

        public void setSongid(String songid) {
            this.songid = songid;
        }
    }
}
