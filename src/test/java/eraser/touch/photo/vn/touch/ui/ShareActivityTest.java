/*
 * Tests the screen shown after saving, which opens on a real 8x8 JPEG in the app's Pictures folder
 * passed by path in the imageSaveLocation extra. Native graphics mode lets that JPEG be encoded
 * and then decoded for the thumbnail. The tests share the photo through a chooser with a
 * FileProvider URI, delete it after confirmation, go home to the menu, and check that back asks
 * for a rating until the app is marked rated.
 */
package eraser.touch.photo.vn.touch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import eraser.touch.photo.vn.touch.util.AppConstants;
import eraser.touch.photo.vn.touch.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import vn.remove.photo.content.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareActivityTest {
    /**
     * One fixed path used by every test; open rewrites the file each time.
     */
    private final File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            AppConstants.APP_FOLDER + "/1.jpg");

    private ShareActivity open() throws Exception {
        // As on a device, Pictures lies in external storage, which the FileProvider shares from.
        ShadowEnvironment.setExternalStorageDirectory(photo.getParentFile().getParentFile().getParentFile().toPath());
        // Runs after the storage root is moved, so share URIs are built against this test's
        // folders.
        TestSupport.clearFileProviderRoots();
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real encoded image, so the thumbnail can decode it and show a drawable.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent intent = new Intent().putExtra("imageSaveLocation", photo.getPath());
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void showsSharesAndDeletesThePhoto() throws Exception {
        TestSupport.registerMediaStore();
        ShareActivity activity = open();
        ImageView thumb = activity.findViewById(R.id.imgThumb);
        // The thumbnail appears later, so the test polls until the image view has a drawable.
        TestSupport.waitFor(() -> thumb.getDrawable() != null);

        activity.findViewById(R.id.btnShare).performClick();
        // The started intent is a chooser; the actual send intent sits inside its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI whose authority is the package name followed by
        // .fileProvider.
        assertEquals(activity.getPackageName() + ".fileProvider", stream.getAuthority());

        activity.findViewById(R.id.btnDelete).performClick();
        TestSupport.clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(photo.exists());
        // RESULT_OK is the result the collection screen answers with a reload when it comes back
        // on request 1001.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeReturnsToTheMenu() throws Exception {
        ShareActivity activity = open();
        activity.findViewById(R.id.btnHome).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backAsksForARatingUntilRated() throws Exception {
        ShareActivity activity = open();
        activity.onBackPressed();
        // The first back only shows the rating dialog and leaves the screen open.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        TestSupport.clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Positive opens this app's own market page and records the rating, so the next back
        // finishes at once.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(AppHelper.isRated(activity));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
