package com.zenmetro.musik.player.musicdownloader.dataMng;

import android.content.Context;
import android.os.Environment;

import com.renbevo.video.downloader.tubemate.tigaseptembersatu.soundclound.object.TrackObject;
import com.zenmetro.musik.player.musicdownloader.object.GenreObject;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds the data the screens share: the genre list and the tracks of the music library.
 */
public class TotalDataManager {
    private static TotalDataManager totalDataManager;
    private ArrayList<GenreObject> listGenreObjects = new ArrayList<GenreObject>();

    public static TotalDataManager getInstance() {
        if (totalDataManager == null) {
            totalDataManager = new TotalDataManager();
        }
        return totalDataManager;
    }

    /**
     * Reads the audio files of the app's music folder, one track each, titled by the file name
     * without its extension.
     */
    public ArrayList<TrackObject> readLibraryTrack(Context mContext) {
        ArrayList<TrackObject> mListTracks = new ArrayList<TrackObject>();
        File mDir = mContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
        File[] mFiles = mDir != null ? mDir.listFiles() : null;
        if (mFiles != null) {
            for (File mFile : mFiles) {
                String name = mFile.getName();
                if (mFile.isFile() && name.matches("(?i).+\\.(mp3|m4a|aac|ogg|wav|flac)")) {
                    mListTracks.add(new TrackObject(mListTracks.size(), name.substring(0, name.lastIndexOf('.')), ""));
                }
            }
        }
        return mListTracks;
    }

    public ArrayList<GenreObject> getListGenreObjects() {
        return listGenreObjects;
    }

    public void setListGenreObjects(ArrayList<GenreObject> listGenreObjects) {
        this.listGenreObjects = listGenreObjects;
    }
}
