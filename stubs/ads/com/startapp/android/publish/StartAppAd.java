// Stand-in for the StartApp ad SDK, which is not rebuilt here: it shows no ad and only logs each call.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.splash.SplashConfig;

public class StartAppAd {
    public static final String TAG = "StartAppAd";

    public static void init(Context context, String devId, String appId) {
        Log.i(TAG, "init " + devId + " " + appId);
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
        Log.i(TAG, "showSplash " + config.getAppName());
    }

    public static void showAd(Context context) {
        Log.i(TAG, "showAd");
    }
}
