/*
 * Stand-in for the ad library com.bgstudio.ads: there is no banner to show, load or keep.
 */
package com.bgstudio.ads;

import android.app.Activity;

public class BannerAdManager {
    private static final BannerAdManager INSTANCE = new BannerAdManager();

    public static BannerAdManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity) {
    }

    public void loadBanner(Activity activity) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
