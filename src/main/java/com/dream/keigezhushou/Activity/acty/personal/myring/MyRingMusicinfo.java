/*
 * Mutable holder for one track's metadata, filled one field at a time through setters. Nothing is
 * checked, so a field never set keeps its default: null for text and 0 for numbers.
 */
package com.dream.keigezhushou.Activity.acty.personal.myring;

/**
 * An audio file found in the MediaStore (see FindSong).
 */
public class MyRingMusicinfo {
    private long id;
    private String title;
    private String artist;
    private String album;
    /** Bytes. */
    private long size;
    /** Full path of the file. */
    private String url;
    private long album_id;
    /** Milliseconds. */
    private long duration;

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * Returns the path as it was stored; this class never checks that a file exists there.
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    /**
     * In milliseconds, so a three-minute track reads 180000.
     */
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
