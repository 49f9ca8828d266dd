/*
 * Keeps one shared current track behind a single lazily created instance; whatever was set last,
 * null included, is what every getCurrentTrackObject caller reads.
 */
package com.renbevo.video.downloader.tubemate.tigaseptembersatu.soundclound;

import com.renbevo.video.downloader.tubemate.tigaseptembersatu.soundclound.object.TrackObject;

/**
 * Holds the track the player has current, which the widget shows.
 */
public class SoundCloundDataMng {
    private static SoundCloundDataMng instance;
    /**
     * Starts null; the widget tests set it back to null before each case so that an earlier track
     * does not carry over.
     */
    private TrackObject currentTrackObject;

    public static SoundCloundDataMng getInstance() {
        if (instance == null) {
            instance = new SoundCloundDataMng();
        }
        return instance;
    }

    public TrackObject getCurrentTrackObject() {
        return currentTrackObject;
    }

    public void setCurrentTrackObject(TrackObject currentTrackObject) {
        this.currentTrackObject = currentTrackObject;
    }
}
