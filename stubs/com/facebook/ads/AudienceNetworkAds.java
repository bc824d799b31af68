// Stand-in for Facebook Audience Network's com.facebook.ads.AudienceNetworkAds (the ad SDK is not
// served here): no ad server is reached, so every load ends in a "no fill" error.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AudienceNetworkAds {

    /**
     * Nothing to set up: the stand-in has no network side.
     */
    public static void initialize(Context context) {
    }

    /**
     * Reports the load's result on the main thread, as the SDK does: there is never an ad.
     */
    static void reportNoFill(Ad ad, AdListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, AdError.NO_FILL));
    }
}
