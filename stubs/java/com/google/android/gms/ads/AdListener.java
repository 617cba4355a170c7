/*
 * Stand-in for the ad SDK, which no registry here serves and which is not rebuilt: only the
 * members that the app calls. It never has an ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
