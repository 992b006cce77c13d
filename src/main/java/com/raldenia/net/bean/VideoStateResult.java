/*
 * Holds a video's name, its list position and whether playback failed; isFail is false and
 * position is 0 until set.
 */
package com.raldenia.net.bean;

/**
 * A played video's outcome, for its row in the video list.
 */
public class VideoStateResult {
    private String name;
    /**
     * position is an int index, and nothing here checks it against the list size.
     */
    private int position;
    private boolean isFail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean getIsFail() {
        return isFail;
    }

    public void setIsFail(boolean isFail) {
        this.isFail = isFail;
    }

}
