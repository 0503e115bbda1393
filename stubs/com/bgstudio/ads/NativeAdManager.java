/*
 * Stand-in for the ad library com.bgstudio.ads: there is no native ad to load.
 */
package com.bgstudio.ads;

import android.app.Activity;

public class NativeAdManager {
    private static final NativeAdManager INSTANCE = new NativeAdManager();

    public static NativeAdManager getInstance() {
        return INSTANCE;
    }

    public void loadAd(Activity activity, Runnable onLoaded) {
    }
}
