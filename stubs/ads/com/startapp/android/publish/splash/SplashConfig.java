// Stand-in for the StartApp ad SDK's splash settings, which are not rebuilt here: it only holds what it is given.
package com.startapp.android.publish.splash;

public class SplashConfig {
    public enum Theme { GLOOMY }

    private String appName;

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public String getAppName() {
        return appName;
    }
}
