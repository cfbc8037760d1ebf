/*
 * Holds one song's title, number and background value; title and number are fixed at construction,
 * and only the background can change afterwards.
 */
package com.torvalia.songs.remalady;

public class songclass {
    private String title;
    private int id;
    private int background;

    public songclass(String title, int id, int background) {
        this.title = title;
        this.id = id;
        this.background = background;
    }

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
