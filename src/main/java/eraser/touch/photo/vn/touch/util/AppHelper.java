/*
 * Reads and writes two boolean flags in one private preferences file. Each flag starts false, and
 * its setter only ever sets it to true; nothing here clears it again.
 */
package eraser.touch.photo.vn.touch.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept across launches in the app's shared preferences.
 */
public final class AppHelper {
    private static final String PREFS = "app_helper";
    private static final String TUTORIAL_SHOWN = "tutorial_shown";
    private static final String RATED = "rated";

    private AppHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isTutorialShown(Context context) {
        return prefs(context).getBoolean(TUTORIAL_SHOWN, false);
    }

    public static void setTutorialShown(Context context) {
        // apply() writes to disk in the background and returns at once. Later reads through the
        // same preferences already see true.
        prefs(context).edit().putBoolean(TUTORIAL_SHOWN, true).apply();
    }

    public static boolean isRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    public static void setRated(Context context) {
        prefs(context).edit().putBoolean(RATED, true).apply();
    }
}
