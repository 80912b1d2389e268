/*
 * Mutable record of one song file found on the device, filled through setters. Its identity is the
 * uri alone, so equals and hashCode ignore id, title and the other fields.
 */
package com.dream.keigezhushou.Activity.bean;

/**
 * One song file on the device; length is its duration in ms, image its album art. Two beans are
 * equal when they name the same file.
 */
public class LocalMusicBean {
    private int id;
    private String title;
    private String artist;
    private String uri;
    private int length;
    private String image;
    private String album;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LocalMusicBean)) {
            return false;
        }
        LocalMusicBean other = (LocalMusicBean) o;
        // Example: two beans with the same uri but different ids are equal, so List.contains or
        // remove matches either one and a HashSet keeps only one of them; two beans with a null
        // uri are also equal.
        return uri == null ? other.uri == null : uri.equals(other.uri);
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal beans give equal hash codes; a null uri hashes
        // to 0.
        return uri == null ? 0 : uri.hashCode();
    }
}
