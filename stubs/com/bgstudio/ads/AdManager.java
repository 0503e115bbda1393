/*
 * Stand-in for the ad library com.bgstudio.ads (not served by any registry): no ad is ever
 * loaded or shown, and every callback fires at once so the app goes on.
 */
package com.bgstudio.ads;

import android.app.Activity;
import android.app.Application;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private AppOpenManager appOpenManager;

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.appOpenManager = new AppOpenManager();
    }

    public boolean isInterstitialLoaded() {
        return false;
    }

    public void showInterstitial(Activity activity, OnAdClosedListener listener) {
        listener.onAdClosed();
    }

    public AppOpenManager getAppOpenManager() {
        return this.appOpenManager;
    }
}
