/*
 * Static helpers read and write a few values in one private preferences file; every setter commits
 * before returning, so a read that follows sees the new value.
 */
package com.zenmetro.musik.player.musicdownloader.setting;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public class SettingManager {
    /**
     * The tests open this file by this name to read the stored values.
     */
    public static final String SETTING_PREFS = "setting_prefs";
    public static final String KEY_ONLINE = "online";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_FIRST_TIME = "first_time";

    private static SharedPreferences getPrefs(Context mContext) {
        return mContext.getSharedPreferences(SETTING_PREFS, Context.MODE_PRIVATE);
    }

    public static void setOnline(Context mContext, boolean value) {
        getPrefs(mContext).edit().putBoolean(KEY_ONLINE, value).commit();
    }

    public static void setLanguage(Context mContext, String value) {
        getPrefs(mContext).edit().putString(KEY_LANGUAGE, value).commit();
    }

    public static void setFirstTime(Context mContext, boolean value) {
        getPrefs(mContext).edit().putBoolean(KEY_FIRST_TIME, value).commit();
    }

    public static boolean isFirstTime(Context mContext) {
        // Defaults to true when never written, so a fresh install counts as a first run until
        // setFirstTime(false) is called.
        return getPrefs(mContext).getBoolean(KEY_FIRST_TIME, true);
    }
}
