/*
 * Holds one video's id, title, thumbnail address, duration text and view count, all set once in
 * the constructor and read only through getters.
 */
package br.com.caldanex.youtubeCaldaNexTV.modelht;

import java.math.BigInteger;

/** One video of the playlist as the cards show it. */
public class VideoInfo {
    private final String id;
    private final String title;
    private final String thumbnailUrl;
    private final String duration;
    /**
     * BigInteger holds any count without overflow; nothing checks for null, so a null given to the
     * constructor comes back from the getter.
     */
    private final BigInteger viewCount;

    public VideoInfo(String id, String title, String thumbnailUrl, String duration, BigInteger viewCount) {
        this.id = id;
        this.title = title;
        this.thumbnailUrl = thumbnailUrl;
        this.duration = duration;
        this.viewCount = viewCount;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /** ISO 8601 duration, such as PT4M13S. */
    public String getDuration() {
        return duration;
    }

    public BigInteger getViewCount() {
        return viewCount;
    }
}
