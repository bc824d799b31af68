// Stand-in for Facebook Audience Network's com.facebook.ads.AdSize (the ad SDK is not served here).
package com.facebook.ads;

/**
 * Banner heights in dp.
 */
public enum AdSize {
    BANNER_HEIGHT_50(50),
    BANNER_HEIGHT_90(90);

    private final int height;

    AdSize(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
