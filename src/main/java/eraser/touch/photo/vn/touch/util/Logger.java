/*
 * Forwards debug messages to the platform log under the given tag, keeping log calls behind one
 * static method.
 */
package eraser.touch.photo.vn.touch.util;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
