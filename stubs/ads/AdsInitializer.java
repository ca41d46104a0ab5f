package ads;

import android.content.Context;

/**
 * Stand-in for the ad service's start-up: there is nothing to start here.
 */
public class AdsInitializer {

    public static void initialize(Context context) {
    }
}
