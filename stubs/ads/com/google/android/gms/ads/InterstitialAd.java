// Stand-in for Google's interstitial ad, which is not rebuilt here: it never loads, so it shows nothing.
package com.google.android.gms.ads;

public class InterstitialAd {
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
