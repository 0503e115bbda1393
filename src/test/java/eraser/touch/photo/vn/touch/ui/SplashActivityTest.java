/*
 * Runs the splash screen to its end and checks what it does on the way. Remote-config defaults are
 * set, and .jpg files from an older folder in the external storage root move to the same-named
 * folder under Pictures. The next screen is the tutorial the first time, and the start menu once
 * the tutorial is marked shown.
 */
package eraser.touch.photo.vn.touch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;

import com.bgstudio.ads.AdPrefs;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import eraser.touch.photo.vn.touch.util.AppConstants;
import eraser.touch.photo.vn.touch.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import vn.remove.photo.content.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static Intent runSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishes itself when it is done; waitFor idles the main looper until then,
        // and by that point the progress bar must read 100.
        TestSupport.waitFor(splash::isFinishing);
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progress)).getProgress());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void setsDefaultsMovesOldSavesThenOpensTutorialOnceThenMenu() throws Exception {
        File old = new File(Environment.getExternalStorageDirectory(), AppConstants.FOLDER_NAME);
        old.mkdirs();
        // One .jpg and one .png: only the .jpg is expected to move, and the .png stays in the old
        // folder.
        new File(old, "a.jpg").createNewFile();
        new File(old, "b.png").createNewFile();

        Intent next = runSplash();

        assertTrue(FirebaseRemoteConfig.getInstance().getBoolean("is_paint"));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(new File(pictures, AppConstants.FOLDER_NAME + "/a.jpg").exists());
        assertFalse(new File(old, "a.jpg").exists());
        assertTrue(new File(old, "b.png").exists());
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());

        AppHelper.setTutorialShown(RuntimeEnvironment.getApplication());
        // App-open ads are enabled along with the tutorial flag, and the second run must still
        // land on the start menu.
        AdPrefs.setAppOpenEnabled(RuntimeEnvironment.getApplication(), true);
        assertEquals(StartActivity.class.getName(), runSplash().getComponent().getClassName());
    }
}
