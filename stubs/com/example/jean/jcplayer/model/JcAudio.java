// Stand-in for JcPlayer.
package com.example.jean.jcplayer.model;

public class JcAudio {
    private final String title;
    private final int rawId;
    private int position;

    private JcAudio(String title, int rawId) {
        this.title = title;
        this.rawId = rawId;
    }

    public static JcAudio createFromRaw(String title, int rawId) {
        return new JcAudio(title, rawId);
    }

    public String getTitle() {
        return title;
    }

    public int getRawId() {
        return rawId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
