/*
 * Stand-in for the ad SDK, which no registry here serves and which is not rebuilt: only the
 * members that the app calls. It never has an ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An interstitial that is never loaded, so callers go straight on.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public void setAdListener(AdListener adListener) {
    }

    public void show() {
    }
}
