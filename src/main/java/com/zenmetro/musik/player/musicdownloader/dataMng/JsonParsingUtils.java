/*
 * Turns JSON text holding an array of strings into GenreObject values, one per element, in array
 * order.
 */
package com.zenmetro.musik.player.musicdownloader.dataMng;

import com.zenmetro.musik.player.musicdownloader.object.GenreObject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonParsingUtils {

    /**
     * Parses a JSON array of genre names. Gives null for null or unparsable text.
     */
    public static ArrayList<GenreObject> parsingGenreObject(String data) {
        // Null returns before any parsing, so callers must handle null as well as an empty list.
        if (data == null) {
            return null;
        }
        try {
            JSONArray mJsonArray = new JSONArray(data);
            ArrayList<GenreObject> mListGenres = new ArrayList<GenreObject>();
            for (int i = 0; i < mJsonArray.length(); i++) {
                mListGenres.add(new GenreObject(mJsonArray.getString(i)));
            }
            return mListGenres;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
