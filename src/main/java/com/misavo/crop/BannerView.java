/*
 * Layout that hosts one Audience Network banner, created and loaded as soon as the view is
 * constructed unless ShareSave reports a purchase. The size attribute of the AdKha styleable picks
 * the banner height. A load error removes the banner, leaving the layout with no ad view. destroy
 * releases the ad and does nothing when none was created.
 */
package com.misavo.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.misavo.crop.until.ShareSave;

public class BannerView extends RelativeLayout {
    private AdView adFace;
    /**
     * 0 selects a 50 dp banner and any other value selects 90 dp; 0 is both the attribute default
     * and the value the code-only constructor sets.
     */
    private final int size;

    public BannerView(Context context) {
        super(context);
        this.size = 0;
        initView();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdKha);
        size = typedArray.getInt(R.styleable.AdKha_size, 0);
        // size has to be read before initView runs, because initView branches on it; the
        // TypedArray is recycled once the value is read.
        typedArray.recycle();
        initView();
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AdKha);
        size = typedArray.getInt(R.styleable.AdKha_size, 0);
        typedArray.recycle();
        initView();
    }


    private void initView() {
        // For paying users adFace stays null and no child view is added, so destroy does nothing.
        if (new ShareSave(getContext()).getPay()) return;
        if (size==0) {
            adFace=new AdView(getContext(), getResources().getString(R.string.face_bn), AdSize.BANNER_HEIGHT_50);
        } else {
            adFace=new AdView(getContext(), getResources().getString(R.string.face_bn), AdSize.BANNER_HEIGHT_90);
        }
        addAds();
    }

    private void addAds() {
        // The ad view is added before loading starts, spanning the full width with its height
        // wrapped to its content.
        addView(adFace,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                removeView(adFace);
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        adFace.loadAd(adFace.buildLoadAdConfig().withAdListener(adListener).build());
    }
    public void destroy(){
        if (adFace!=null) adFace.destroy();
    }

}
