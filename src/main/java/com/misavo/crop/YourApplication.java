/*
 * Initializes the Audience Network SDK once, when the application process starts, before any
 * activity runs.
 */
package com.misavo.crop;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class YourApplication extends Application {

    @Override
    public void onCreate(){
        super.onCreate();
        AudienceNetworkAds.initialize(this);
    }
}
