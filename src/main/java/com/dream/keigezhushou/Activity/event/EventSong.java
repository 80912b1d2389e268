/*
 * Holds a song's title, artist and a boolean type flag; the constructor also prints all three to
 * standard output.
 */
package com.dream.keigezhushou.Activity.event;

public class EventSong {
    public String title;
    public String artist;
    public boolean type;

    public EventSong(String title, String artist, boolean type) {
        this.title=title;
        this.artist=artist;
        this.type=type;
        System.out.println("post--------title:"+title+"artist:"+artist+"type:"+type);

    }
}
