/*
 * Stand-in for the ad library com.bgstudio.ads: there are no ads to preload.
 */
package com.bgstudio.ads;

import android.app.Activity;

public class AdPreloader {
    private static final AdPreloader INSTANCE = new AdPreloader();

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    public void load(Activity activity, Runnable onLoaded) {
    }
}
