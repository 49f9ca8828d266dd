/*
 * Immutable track record: the id, title and uploader name are fixed in the constructor.
 */
package com.renbevo.video.downloader.tubemate.tigaseptembersatu.soundclound.object;

public class TrackObject {
    /**
     * Library tracks get their position in the folder listing here, so their ids count up from 0.
     */
    private long id;
    private String title;
    private String username;

    public TrackObject(long id, String title, String username) {
        this.id = id;
        this.title = title;
        this.username = username;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }
}
