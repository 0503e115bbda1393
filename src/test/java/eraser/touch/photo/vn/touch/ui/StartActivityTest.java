/*
 * Drives the main menu screen: its drawer items, its buttons, the back dialog, and the gallery and
 * camera flows into the editor. JUnit builds a new test instance for each method, so every test
 * gets a fresh controller, activity and shadow, already taken through setup. Started intents are
 * read from the shadow in the order the activity started them. The gallery and camera tests check
 * request codes 105 and 104 for permissions and 101 and 100 for the picker and capture. They also
 * check that the editor receives a path and an orient value in degrees.
 */
package eraser.touch.photo.vn.touch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.exifinterface.media.ExifInterface;

import com.google.android.material.navigation.NavigationView;

import eraser.touch.photo.vn.touch.ads.AdsActivity;
import eraser.touch.photo.vn.touch.util.AppHelper;
import eraser.touch.photo.vn.touch.util.ImageSourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import vn.remove.photo.content.R;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private final ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
    private final StartActivity activity = controller.get();
    private final ShadowActivity shadow = shadowOf(activity);

    /**
     * Calls the selection handler directly with the real menu item and returns the intent it
     * started, or null when it started none; the offline contact test relies on that null.
     */
    private Intent select(int itemId) {
        MenuItem item = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().findItem(itemId);
        activity.onNavigationItemSelected(item);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void menuDrawerAndButtonsOpenTheirTargets() throws Exception {
        DrawerLayout drawer = activity.findViewById(R.id.my_drawer_layout);
        activity.findViewById(R.id.imgMenu).performClick();
        // The drawer slides as it is drawn; Robolectric draws nothing by itself.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms give the drawer about one second of animation time, with a draw
        // after each step to move it along.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.getWindow().getDecorView().draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Rate opens this app's market page, shows the thank-you toast and marks the app rated.
        assertEquals("market://details?id=" + activity.getPackageName(), select(R.id.nav_rate).getDataString());
        assertEquals(activity.getString(R.string.thank_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(AppHelper.isRated(activity));
        assertEquals(AdsActivity.class.getName(), select(R.id.nav_other).getComponent().getClassName());
        assertEquals("https://policy.example/", select(R.id.nav_policy).getDataString());
        // Share app starts a chooser whose inner text ends with the package name.
        Intent shared = select(R.id.nav_share_app).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));
        // Contact builds a mailto intent to the configured address with the configured subject,
        // and its body must contain 1.3.5.
        Intent mail = select(R.id.nav_contact);
        assertEquals("mailto:" + activity.getString(R.string.email_address), mail.getDataString());
        assertEquals(activity.getString(R.string.email_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("1.3.5"));

        activity.findViewById(R.id.imgIntro).performClick();
        // The intro image links to another app's market page, not this one.
        assertEquals("market://details?id=net.mediastudio.bgchanger", shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.llTutorial).performClick();
        assertEquals(TutorialActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // A file placed in the cache dir before teardown; destroying the activity must remove it.
        File cached = new File(activity.getCacheDir(), "picked.jpg");
        assertTrue(cached.createNewFile());
        // Runs the rest of the lifecycle so the cleanup on destroy takes place.
        controller.pause().stop().destroy();
        assertFalse(cached.exists());
    }

    @Test
    public void contactOfflineOnlyShowsAToast() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        // When offline, contact starts nothing and only shows the network message.
        assertNull(select(R.id.nav_contact));
        assertEquals(activity.getString(R.string.network_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksToExit() {
        activity.onBackPressed();
        // Positive opens the ads screen with exit set to true.
        TestSupport.clickDialogButton(AlertDialog.BUTTON_POSITIVE);
        Intent ads = shadow.getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), ads.getComponent().getClassName());
        assertTrue(ads.getBooleanExtra("exit", false));

        activity.onBackPressed();
        // Negative on the second dialog finishes the menu.
        TestSupport.clickDialogButton(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void galleryAsksPermissionThenPicksAndOpensTheEditor() throws Exception {
        activity.findViewById(R.id.llGallery).performClick();
        // Without the permission, the click only requests it with code 105.
        assertEquals(105, shadow.getLastRequestedPermission().requestCode);
        assertFalse(Intent.ACTION_OPEN_DOCUMENT.equals(shadow.getNextStartedActivity().getAction()));

        // Granting READ_MEDIA_IMAGES lets the next click go straight to the picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        activity.findViewById(R.id.llGallery).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(101, pick.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());

        // A cancelled pick leaves the gallery button enabled.
        shadow.receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.findViewById(R.id.llGallery).isEnabled());

        File photo = new File(activity.getCacheDir(), "photo.jpg");
        photo.createNewFile();
        // A file URI to an empty file: the editor gets its absolute path and orient 0, since the
        // file carries no EXIF rotation.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(TouchRetouchActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(photo.getAbsolutePath(), editor.getStringExtra("path"));
        assertEquals(0, editor.getIntExtra("orient", -1));
        // The gallery button stays disabled while the editor is open and is enabled again when the
        // editor returns.
        assertFalse(activity.findViewById(R.id.llGallery).isEnabled());
        shadow.receiveResult(editor, Activity.RESULT_CANCELED, null);
        assertTrue(activity.findViewById(R.id.llGallery).isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraAfterGrantCapturesAndOpensTheEditorTurned() throws Exception {
        // The capture output goes through the FileProvider, so the roots kept from earlier tests
        // are cleared first.
        TestSupport.clearFileProviderRoots();
        activity.findViewById(R.id.llCamera).performClick();
        assertEquals(104, shadow.getLastRequestedPermission().requestCode);
        // Two grant results, one for each requested permission; the grant itself starts the
        // capture.
        activity.onRequestPermissionsResult(104, shadow.getLastRequestedPermission().requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = shadow.getNextStartedActivityForResult();
        assertEquals(100, capture.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // EXTRA_OUTPUT is a FileProvider content URI, and the file behind it is
        // ImageSourceManager's captured path.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(activity.getPackageName() + ".fileProvider", output.getAuthority());

        String path = ImageSourceManager.getInstance().getCapturedPath();
        // Plays the camera's part: it writes an 8x4 JPEG to the captured path and tags it as
        // rotated by 90 degrees.
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(path);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The capture result carries no data intent, so the activity must use the captured path it
        // kept.
        shadow.receiveResult(capture.intent, Activity.RESULT_OK, null);
        Intent editor = shadow.getNextStartedActivity();
        assertEquals(TouchRetouchActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(path, editor.getStringExtra("path"));
        // The EXIF ROTATE_90 tag comes out as orient 90.
        assertEquals(90, editor.getIntExtra("orient", -1));
    }
}
