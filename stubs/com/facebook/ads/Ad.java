// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (the ad SDK is not served here).
package com.facebook.ads;

/**
 * What an ad callback is told about: the banner or interstitial that loaded or failed.
 */
public interface Ad {
    void destroy();
}
