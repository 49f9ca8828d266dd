package com.zenmetro.musik.player.musicdownloader;

import android.util.Log;

import com.zenmetro.musik.player.musicdownloader.utils.IOUtils;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class JSONfunctions {
    public static final String TAG = JSONfunctions.class.getSimpleName();

    /**
     * Fetches the URL and parses its body as a JSON object. Any failure is logged and gives an
     * empty object.
     */
    public static JSONObject getJSONfromURL(String url) {
        try {
            HttpURLConnection mConnection = (HttpURLConnection) new URL(url).openConnection();
            try {
                return new JSONObject(IOUtils.readString(mConnection.getInputStream()));
            } finally {
                mConnection.disconnect();
            }
        } catch (Exception e) {
            Log.e(TAG, "Error fetching " + url + ": " + e);
            return new JSONObject();
        }
    }
}
