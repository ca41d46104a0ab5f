package ads;

/**
 * Stand-in for the ad service's banner listener: callers override what they need.
 */
public abstract class BannerListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }
}
