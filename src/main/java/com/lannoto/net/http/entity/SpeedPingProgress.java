package com.lannoto.net.http.entity;

/**
 * Progress of a server-list ping: percent of servers done and the one just tested.
 */
public class SpeedPingProgress {
    private int progress;
    private String currentName;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getCurrentName() {
        return currentName;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }
}
