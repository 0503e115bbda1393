/*
 * Stand-in for the ad library com.bgstudio.ads: there is no interstitial, so it closes at once.
 */
package com.bgstudio.ads;

import android.app.Activity;

public class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public interface AdCallback {
        void onAdClosed();
    }

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    public void showInterstitial(Activity activity, AdCallback callback) {
        callback.onAdClosed();
    }
}
