/*
 * Runs off the main thread, started by TouchRetouchActivity.save, so JPEG encoding and file
 * writing don't block the UI. The bitmap is the activity's live photo, and the share screen is
 * started only after the write succeeded.
 */
package eraser.touch.photo.vn.touch.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import eraser.touch.photo.vn.touch.util.AppConstants;
import eraser.touch.photo.vn.touch.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the edited photo to Pictures/APP_FOLDER on its own thread, has it scanned, then opens
 * ShareActivity with its path.
 */
class SaveTask implements Runnable {
    final TouchRetouchActivity activity;
    private final Bitmap bitmap;

    SaveTask(TouchRetouchActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                AppConstants.APP_FOLDER);
        // The result isn't checked; if the folder can't be made, opening the stream throws and the
        // save ends in the catch below.
        folder.mkdirs();
        final File file = new File(folder, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 95 of 100. The stream is closed by try-with-resources before scanning
            // starts.
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Logger.debug(TouchRetouchActivity.TAG, "Save failed: " + e.getMessage());
            return;
        }
        new MediaScanClient(this, this, this.activity, file);
        // startActivity is posted to the UI thread, and the file path travels as the
        // imageSaveLocation extra.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtra("imageSaveLocation", file.getAbsolutePath());
                activity.startActivity(intent);
            }
        });
    }
}
