/*
 * Converts dp to pixels by the display density; at density 2.0, 16 dp gives 32 px.
 */
package com.zenmetro.musik.player.musicdownloader.utils;

import android.content.Context;

public class ResolutionUtils {

    public static float convertDpToPixel(Context mContext, float dp) {
        return dp * mContext.getResources().getDisplayMetrics().density;
    }
}
