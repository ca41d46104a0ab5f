package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's load error: the stand-in loads never fail, so none is made.
 */
public class LoadAdError {
}
