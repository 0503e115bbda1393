/*
 * Tests the retouch editor on a generated photo, opened the way the menu opens it so the rotation
 * argument is applied. Touch moves paint a mask over the red square, and remove runs until the
 * marks are cleared. The test then checks that the square now matches its grey surroundings while
 * distant pixels are untouched. Saving must lead to the share screen with a file in the app
 * folder, while leaving by back with confirmation writes nothing.
 */
package eraser.touch.photo.vn.touch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AlertDialog;

import eraser.touch.photo.vn.touch.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import vn.remove.photo.content.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchRetouchActivityTest {
    /**
     * The background colour, also compared exactly after the remove.
     */
    private static final int GREY = Color.rgb(128, 128, 128);
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConstants.APP_FOLDER);

    /** A 200x100 grey photo with a red square at x 20..39, y 30..49, opened from the menu with orient 90. */
    private TouchRetouchActivity openPhoto() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREY);
        for (int y = 30; y < 50; y++) {
            for (int x = 20; x < 40; x++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Goes through StartActivity.openEditor so the editor intent carries the same path and
        // orient extras as in the app.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        start.openEditor(file.getAbsolutePath(), 90);
        Intent intent = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(TouchRetouchActivity.class, intent).setup().get();
    }

    @Test
    public void brushAndRemoveFillTheSquareFromItsSurroundingsThenSave() throws Exception {
        TouchRetouchActivity activity = openPhoto();
        Bitmap photo = activity.photo;
        // Turned by 90 degrees: photo pixel (x, y) is now at (99 - y, x).
        assertEquals(100, photo.getWidth());
        assertEquals(200, photo.getHeight());
        // Photo point (30, 40) lies in the red square; after turning it sits at (99 - 40, 30) =
        // (59, 30). The whole square now covers x 50..69 and y 20..39.
        assertEquals(Color.RED, photo.getPixel(99 - 40, 30));

        BoundsHolder bounds = activity.bounds;
        // Screen pixels per photo pixel, so photo point (x, y) is touched at bounds.x + x * scale,
        // bounds.y + y * scale.
        float scale = (float) bounds.width / photo.getWidth();
        long now = SystemClock.uptimeMillis();
        // Touches every second pixel over x 50..68 and y 20..38, which covers the turned red
        // square.
        for (int y = 20; y < 40; y += 2) {
            for (int x = 50; x < 70; x += 2) {
                activity.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
                        bounds.x + x * scale, bounds.y + y * scale, 0));
            }
        }
        // The mask is row-major over the turned photo: index 30 * 100 + 60 = 3060 is pixel (60,
        // 30).
        assertTrue(activity.mask[30 * photo.getWidth() + 60]);
        activity.findViewById(R.id.btnRemove).performClick();
        // The test waits until the marks pixel at (60, 30) reads 0 before checking the photo.
        TestSupport.waitFor(() -> activity.marks.getPixel(60, 30) == 0);

        for (int y = 20; y < 40; y++) {
            for (int x = 50; x < 70; x++) {
                int c = photo.getPixel(x, y);
                // Pure red gives red minus green of 255 and the grey gives 0, so a value under 40
                // means the red is gone.
                assertTrue(Color.red(c) - Color.green(c) < 40);
            }
        }
        // Pixel (5, 190) is far from the square and must keep its exact grey.
        assertEquals(GREY, photo.getPixel(5, 190));

        activity.findViewById(R.id.btnSave).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("imageSaveLocation"));
        assertEquals(folder, saved.getParentFile());
        // A width of 100 shows the file is saved in the turned orientation.
        assertEquals(100, BitmapFactory.decodeFile(saved.getPath()).getWidth());
    }

    @Test
    public void backLeavesWithoutSaving() throws Exception {
        TouchRetouchActivity activity = openPhoto();
        activity.onBackPressed();
        TestSupport.clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        // Passes when the folder was never made or holds no files.
        assertFalse(folder.exists() && folder.list().length > 0);
    }
}
