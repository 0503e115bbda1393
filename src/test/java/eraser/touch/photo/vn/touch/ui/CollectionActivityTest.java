/*
 * Exercises the saved-photos grid against files created in the app's Pictures folder and the fake
 * media store from TestSupport. The first test lists only the image files and opens one for
 * request code 1001. It then deletes another through the confirmation dialog and checks that a
 * reload after a result reaches the grid only once the main looper runs. The second test makes the
 * first delete need consent, recreates the activity and returns result 1002 to finish the delete.
 * The third test expects the empty text when the folder has no photos.
 */
package eraser.touch.photo.vn.touch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import eraser.touch.photo.vn.touch.util.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import vn.remove.photo.content.R;

@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest {
    /**
     * Same folder the activity lists; each test calls mkdirs on it before placing files there.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), AppConstants.APP_FOLDER);

    @Test
    public void listsOpensAndDeletesSavedPhotos() throws Exception {
        TestSupport.registerMediaStore();
        folder.mkdirs();
        // Two images and one text file; waiting for exactly two grid children shows that the text
        // file is left out.
        for (String name : new String[]{"1.jpg", "2.png", "notes.txt"}) {
            new File(folder, name).createNewFile();
        }
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.gridView.getChildCount() == 2);
        assertNotEquals(View.VISIBLE, activity.emptyView.getVisibility());

        ((ViewGroup) activity.gridView.getChildAt(0)).getChildAt(0).performClick();
        ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
        // 1001 is the same code passed back further down to make the grid reload.
        assertEquals(1001, open.requestCode);
        assertEquals(activity.imagePaths.get(0), open.intent.getStringExtra("imageSaveLocation"));

        String deleted = activity.imagePaths.get(1);
        activity.gridView.getChildAt(1).findViewById(R.id.imgDelete).performClick();
        // The positive button confirms, the fake media store removes the file on disk, and the
        // adapter drops the entry, leaving one.
        TestSupport.clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(deleted).exists());
        assertEquals(1, activity.adapter.getCount());

        // The share screen deleted the last photo: the reload changes the grid on the UI thread only.
        new File(activity.imagePaths.get(0)).delete();
        // Simulates the share screen returning RESULT_OK on request 1001, which starts a reload of
        // the folder.
        activity.onActivityResult(1001, Activity.RESULT_OK, null);
        // Sleeps without idling the main looper, so the reload's result cannot yet reach the grid:
        // the count still reads 1 and the empty view stays hidden.
        Thread.sleep(500);
        assertEquals(1, activity.adapter.getCount());
        assertNotEquals(View.VISIBLE, activity.emptyView.getVisibility());
        // waitFor idles the looper, which lets the posted update empty the adapter and show the
        // empty view.
        TestSupport.waitFor(() -> activity.adapter.getCount() == 0 && activity.emptyView.getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.imgBack).performClick();
        // The back image finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentGivenAfterARecreationDeletesTheChosenPhoto() throws Exception {
        TestSupport.registerMediaStore();
        // Makes the fake provider throw SecurityException on delete until its call method clears
        // the flag.
        TestSupport.MediaStoreProvider.askConsent = true;
        folder.mkdirs();
        for (String name : new String[]{"1.jpg", "2.jpg"}) {
            new File(folder, name).createNewFile();
        }
        ActivityController<CollectionActivity> controller = Robolectric.buildActivity(CollectionActivity.class).setup();
        CollectionActivity activity = controller.get();
        TestSupport.waitFor(() -> activity.gridView.getChildCount() == 2);
        File kept = new File(activity.imagePaths.get(0));
        File chosen = new File(activity.imagePaths.get(1));
        activity.gridView.getChildAt(1).findViewById(R.id.imgDelete).performClick();
        TestSupport.clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        // The refused delete leaves the chosen file in place while consent is pending.
        assertTrue(chosen.exists());

        // The first instance is gone, yet the new one must still delete the chosen photo, so which
        // photo was chosen has to survive the recreation.
        CollectionActivity recreated = controller.recreate().get();
        // 1002 is the consent result; askConsent has already been cleared by then, so the delete
        // goes through and the other photo is kept.
        recreated.onActivityResult(1002, Activity.RESULT_OK, null);
        assertFalse(chosen.exists());
        assertTrue(kept.exists());
        TestSupport.waitFor(() -> recreated.adapter.getCount() == 1);
    }

    @Test
    public void showsTheEmptyTextWithoutPhotos() throws Exception {
        folder.mkdirs();
        CollectionActivity activity = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        // Only mkdirs and no files, so the scan finds nothing and the empty text appears.
        TestSupport.waitFor(() -> activity.emptyView.getVisibility() == View.VISIBLE);
    }
}
