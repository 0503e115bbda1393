/*
 * Stand-in for the ad library com.bgstudio.ads: there is no app-open ad, so it is dismissed at
 * once.
 */
package com.bgstudio.ads;

import android.app.Activity;

public class AppOpenManager {
    public interface OnAdDismissedListener {
        void onAdDismissed();
    }

    public void showAdIfAvailable(Activity activity, OnAdDismissedListener listener) {
        listener.onAdDismissed();
    }
}
