package com.dream.keigezhushou.Activity.acty.listen.geci;

import java.util.List;

/**
 * Song search reply, {"song":[{"songid":...,"songname":...,"artistname":...}]}; fastjson fills it
 * through the setters.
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
        private String songname;
        private String artistname;

        public String getSongid() {
            return songid;
        }

        public void setSongid(String songid) {
            this.songid = songid;
        }

        public String getSongname() {
            return songname;
        }

        public void setSongname(String songname) {
            this.songname = songname;
        }

        public String getArtistname() {
            return artistname;
        }

        public void setArtistname(String artistname) {
            this.artistname = artistname;
        }
    }
}
