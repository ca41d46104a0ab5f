package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner listener: callers override what they need.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
