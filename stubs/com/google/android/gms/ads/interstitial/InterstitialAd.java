package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the ad service's interstitial: a load succeeds locally on the main thread; show
 * displays nothing and is recorded in lastShown for tests.
 */
public class InterstitialAd {

    /** Test hook: the ad shown last, or null. */
    public static InterstitialAd lastShown;

    public static void load(Context context, String adUnitId, AdRequest request, final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void show(Activity activity) {
        lastShown = this;
    }
}
