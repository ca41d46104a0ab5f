package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner sizes.
 */
public enum AdSize {
    BANNER
}
