// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd (the ad SDK is not
// served here): a load always reports "no fill", so there is never an ad to show.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {

    /**
     * placementId is ignored here. The SDK loads ads for that placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        AudienceNetworkAds.reportNoFill(this, config.listener);
    }

    public boolean isAdLoaded() {
        return false;
    }

    /**
     * Returns whether an ad was shown; with no loaded ad nothing is.
     */
    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
    }

    public class InterstitialLoadConfigBuilder {
        private InterstitialAdListener listener;

        public InterstitialLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
