package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's start-up: there is nothing to start here.
 */
public class MobileAds {

    public static void initialize(Context context) {
    }
}
