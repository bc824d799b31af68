/*
 * Wraps one Audience Network interstitial ad and reports to the caller through AdClose. Unless
 * ShareSave reports a purchase, the constructor creates the ad, builds its listener and starts
 * loading. onLoad fires when the ad loads and onAdClose when it is dismissed. showAd calls
 * onAdClose itself whenever no ad can be shown, so the caller's next step runs in every case.
 */
package com.misavo.crop;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.misavo.crop.until.ShareSave;

public class AdFull {
    private InterstitialAd mFace;
    private InterstitialAdListener interstitialAdListener;

    private final AdClose adClose;

    public AdFull(Context context, AdClose adClose) {
        this.adClose = adClose;
        // For paying users mFace stays null: loading and destroy do nothing, isLoaded is false and
        // showAd goes straight to onAdClose.
        if (new ShareSave(context).getPay()) return;
        mFace = new InterstitialAd(context, context.getResources().getString(R.string.face_fu));
        initAdListener();
    }

    private void initAdListener() {
        interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adClose.onAdClose();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                adClose.onLoad();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        loadAds();
    }

    public void loadAds() {
        if (mFace == null) return;
        // The listener must be set before this call; initAdListener assigns it first, then loads.
        mFace.loadAd(mFace.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    public void showAd() {
        if (mFace == null) {
            adClose.onAdClose();
            return;
        }
        if (mFace.isAdLoaded()) mFace.show();
        else adClose.onAdClose();
    }

    public boolean isLoaded() {
        if (mFace == null) return false;
        return mFace.isAdLoaded();
    }

    public void destroy() {
        if (mFace != null) mFace.destroy();
    }

    public interface AdClose {
        void onAdClose();

        void onLoad();
    }
}
