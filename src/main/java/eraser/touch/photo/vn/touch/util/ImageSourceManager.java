/*
 * Gathers image sources for the start screen behind one shared instance. Each check method either
 * reports that its permissions are granted or requests them, and the caller then continues in its
 * permission callback under the matching request code. The picker and the camera are started for a
 * result. openCamera stores the path the camera is asked to write, and getCapturedPath returns it
 * later. The field lives only in memory and is replaced by each openCamera. The remaining methods
 * read the orientation from EXIF or the media store, and find a file's media store uri.
 */
package eraser.touch.photo.vn.touch.util;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.IOException;

/**
 * Permissions, the picker and the camera for StartActivity, and media store lookups. Request codes:
 * 100 camera result, 101 picker result, 102 collection, 104 camera and 105 picker permissions.
 */
public final class ImageSourceManager {
    private static final ImageSourceManager INSTANCE = new ImageSourceManager();
    /**
     * Null until openCamera runs; each call replaces it with the new file's path.
     */
    private String capturedPath;

    private ImageSourceManager() {
    }

    public static ImageSourceManager getInstance() {
        return INSTANCE;
    }

    private static String readPermission() {
        // From API 33 image reading needs READ_MEDIA_IMAGES; lower levels use
        // READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /**
     * True only when every listed permission is granted; an empty list counts as granted.
     */
    private static boolean granted(Activity activity, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean checkOrRequest(Activity activity, int requestCode, String... permissions) {
        if (granted(activity, permissions)) {
            return true;
        }
        // The request is asynchronous, so false means "wait for the result callback with this
        // request code", not that permission was refused.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
        return false;
    }

    public boolean checkStoragePermission(Activity activity) {
        return checkOrRequest(activity, 105, readPermission());
    }

    public boolean checkCollectionPermission(Activity activity) {
        return checkOrRequest(activity, 102, readPermission());
    }

    public boolean checkCameraPermission(Activity activity) {
        // Camera and image reading are requested together, so the check passes only when both are
        // granted.
        return checkOrRequest(activity, 104, Manifest.permission.CAMERA, readPermission());
    }

    public void launchPicker(Activity activity, Intent intent) {
        activity.startActivityForResult(intent, 101);
    }

    public Intent getPickerIntent() {
        // The openable category limits results to documents that can be opened as a stream.
        return new Intent(Intent.ACTION_OPEN_DOCUMENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    public void openCamera(Activity activity) {
        // Kept in the app's own external files directory; the timestamp keeps names distinct
        // between captures.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "camera_" + System.currentTimeMillis() + ".jpg");
        this.capturedPath = file.getAbsolutePath();
        // The authority must match a FileProvider declared for the app, or getUriForFile throws.
        // The camera app writes the picture through this uri.
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 100);
    }

    public String getCapturedPath() {
        return this.capturedPath;
    }

    /**
     * The EXIF rotation of the photo in degrees; 0 when it has none or can't be read.
     */
    public int getOrientation(String path) {
        try {
            // getRotationDegrees maps the EXIF orientation tag to 0, 90, 180 or 270.
            return new ExifInterface(path).getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /**
     * The media store's orientation of the uri; 0 when the store doesn't know it.
     */
    public int resolveOrientation(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null)) {
            // A null cursor or an empty result means the store has no row for the uri, which gives
            // 0.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (RuntimeException e) {
            // The provider has no orientation column.
        }
        return 0;
    }

    /**
     * The media store uri of the file, or null when the store doesn't know it.
     */
    public Uri getUri(Context context, File file) {
        Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // Matches the DATA column, the absolute path the store records, against the file's path;
        // only the first row is used.
        try (Cursor cursor = context.getContentResolver().query(images, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                // Builds the item uri by appending the row id to the images collection uri.
                return ContentUris.withAppendedId(images, cursor.getLong(0));
            }
        }
        return null;
    }
}
