/*
 * Links a video id to a read-time string and a numeric real read time.
 */
package com.alvatix.xdyg.bean;

public class VideoReadTimeBean {

    String videoId;
    String readTime;
    /**
     * Held as a double but read and written as an int. The setter widens its int argument, and the
     * getter's cast drops any fraction, so a stored 12.9 reads back as 12.
     */
    double realReadTime;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getReadTime() {
        return readTime;
    }

    public void setReadTime(String readTime) {
        this.readTime = readTime;
    }

    public int getRealReadTime() {
        return (int)realReadTime;
    }

    public void setRealReadTime(int realReadTime) {
        this.realReadTime = realReadTime;
    }

}
