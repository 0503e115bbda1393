/*
 * Shared helpers for the ui tests. waitFor and clickDialogButton drive Robolectric's paused main
 * looper, so that work posted by the app's threads and by dialog clicks actually runs.
 * clearFileProviderRoots and registerMediaStore prepare the two content authorities the photo
 * screens use: the app's FileProvider, and a fake MediaStore whose ids are indexes into the list
 * of paths it has been asked about.
 */
package eraser.touch.photo.vn.touch.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: waiting for the app's worker threads, and the device's media store.
 */
public final class TestSupport {
    /**
     * Private constructor, since the class only has static helpers.
     */
    private TestSupport() {
    }

    /** Runs the main looper until the condition holds, as the app's worker threads post to it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks first, so a condition that already holds returns at once. Otherwise it runs up to
        // 300 rounds of 50 ms, about 15 seconds, and after each sleep runs everything queued on
        // the main looper.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last check after the loop, so a condition that became true in the final idle still
        // passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Clicks a button of the dialog shown last and runs the click's message. */
    public static void clickDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // The click's handling is posted to the main looper, so the looper is idled before the
        // test looks at the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Forgets the FileProvider's roots, which it keeps from the previous test's folders. */
    public static void clearFileProviderRoots() {
        // Reads the private static sCache map by reflection and empties it, so the next
        // FileProvider lookup builds its roots anew.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /** Registers a media store that knows every existing file it is asked about. */
    public static void registerMediaStore() {
        // Installs the fake under MediaStore.AUTHORITY, so the app's resolver calls on that
        // authority reach it.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Stands in for the device's media store: an id per known file; delete removes the file. */
    public static class MediaStoreProvider extends ContentProvider {
        /** Set by a test: delete is refused until a write request has asked for the user's consent. */
        public static boolean askConsent;
        /**
         * Belongs to one provider instance; the position of a path in this list is the id returned
         * for it.
         */
        private final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor has only the _ID column.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID});
            // Only the first selection argument is used, taken as a file path; null args or a
            // missing file give an empty cursor. Each hit appends the path again, so the first
            // path asked about gets id 0, the next gets id 1, and asking twice about one file
            // gives two ids.
            if (args != null && new File(args[0]).exists()) {
                this.paths.add(args[0]);
                cursor.addRow(new Object[]{this.paths.size() - 1});
            }
            return cursor;
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Any call counts as the consent request: it clears askConsent and returns an
            // immutable PendingIntent under the key result.
            askConsent = false;
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // While consent is pending, every delete is refused with SecurityException.
            if (askConsent) {
                throw new SecurityException();
            }
            // The id at the end of the URI indexes paths. The file is deleted on disk, and 1 or 0
            // is reported depending on whether that worked; an id that query never handed out
            // throws IndexOutOfBoundsException.
            return new File(this.paths.get((int) ContentUris.parseId(uri))).delete() ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
