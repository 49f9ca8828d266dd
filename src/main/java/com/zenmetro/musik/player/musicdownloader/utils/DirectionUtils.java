package com.zenmetro.musik.player.musicdownloader.utils;

import android.app.Activity;
import android.content.Intent;

public class DirectionUtils {

    /**
     * Starts the intent with the given enter and exit animations, and finishes the activity when
     * asked.
     */
    public static void changeActivity(Activity mActivity, int animIn, int animOut, boolean isFinish, Intent mIntent) {
        mActivity.startActivity(mIntent);
        mActivity.overridePendingTransition(animIn, animOut);
        if (isFinish) {
            mActivity.finish();
        }
    }
}
