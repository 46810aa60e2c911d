/*
 * Mutable holder of a video's address and name; the no-argument constructor leaves both fields
 * null until the setters fill them.
 */
package com.ci.dsyspider.http.bean;

/**
 * A sniffed video: its address and its name.
 */
public class VideoInfo {
    private String videoUrl;
    private String videoName;

    public VideoInfo() {
    }

    /**
     * Fills both fields at once; either may be null, because nothing checks them.
     */
    public VideoInfo(String videoUrl, String videoName) {
        this.videoUrl = videoUrl;
        this.videoName = videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
