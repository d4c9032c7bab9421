package com.quarorio.bestringtone.model;

/**
 * One bundled tone: its title, its raw resource and whether it is playing now.
 */
public class ToneItem {
    private final String title;
    private final int rawId;
    /**
     * The only mutable field. It starts false, while title and rawId never change after
     * construction.
     */
    private boolean playing;

    public ToneItem(String title, int rawId) {
        this.title = title;
        this.rawId = rawId;
    }

    public String getTitle() {
        return title;
    }

    public int getRawId() {
        return rawId;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
