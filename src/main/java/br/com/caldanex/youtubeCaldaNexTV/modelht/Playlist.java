package br.com.caldanex.youtubeCaldaNexTV.modelht;

import java.util.ArrayList;

/** The videos loaded so far of one playlist, and the token of its next page. */
public class Playlist extends ArrayList<VideoInfo> {
    public final String playlistId;
    private String nextPageToken;

    public Playlist(String playlistId) {
        this.playlistId = playlistId;
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }
}
