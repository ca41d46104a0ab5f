package interstitial;

import ads.AdLoadError;

/**
 * Stand-in for the ad service's interstitial load callback.
 */
public abstract class FullScreenAdLoadCallback {

    public abstract void onAdLoaded(FullScreenAd ad);

    public abstract void onAdFailedToLoad(AdLoadError error);
}
