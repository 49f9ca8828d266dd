/*
 * Reads whole streams or app assets into UTF-8 strings; readStringFromAssets opens the asset and
 * hands it to readString, turning an I/O failure into a logged null.
 */
package com.zenmetro.musik.player.musicdownloader.utils;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtils {
    public static final String TAG = IOUtils.class.getSimpleName();

    /**
     * Reads an asset as UTF-8 text; null when it can't be read.
     */
    public static String readStringFromAssets(Context mContext, String fileName) {
        try {
            return readString(mContext.getAssets().open(fileName));
        } catch (IOException e) {
            Log.e(TAG, "Error reading asset " + fileName + ": " + e);
            return null;
        }
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public static String readString(InputStream mInputStream) throws IOException {
        try {
            ByteArrayOutputStream mOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = mInputStream.read(buffer)) != -1) {
                mOutputStream.write(buffer, 0, count);
            }
            // Decoding once, after all bytes are gathered, keeps a multi-byte character that was
            // split across two chunks intact.
            return mOutputStream.toString("UTF-8");
        } finally {
            // Closed even when reading throws, so the stream passed in is spent after the call.
            mInputStream.close();
        }
    }
}
