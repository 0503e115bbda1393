/*
 * Stand-in for the ad library com.bgstudio.ads: the app-open flag, kept in shared preferences.
 */
package com.bgstudio.ads;

import android.content.Context;

public class AdPrefs {
    private static final String PREFS = "ad_prefs";
    private static final String APP_OPEN = "app_open_enabled";

    public static boolean isAppOpenEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(APP_OPEN, false);
    }

    public static void setAppOpenEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(APP_OPEN, enabled).apply();
    }
}
