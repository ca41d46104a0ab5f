package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdLoadRequest;

/**
 * Stand-in for the ad service's interstitial: a load succeeds locally on the main thread; show
 * displays nothing and is recorded in lastShown for tests.
 */
public class FullScreenAd {

    /** Test hook: the ad shown last, or null. */
    public static FullScreenAd lastShown;

    public static void load(Context context, String adUnitId, AdLoadRequest request, final FullScreenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new FullScreenAd());
            }
        });
    }

    public void show(Activity activity) {
        lastShown = this;
    }
}
