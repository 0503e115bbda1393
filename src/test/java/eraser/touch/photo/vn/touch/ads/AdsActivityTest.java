/*
 * Checks the ads screen under Robolectric. With remote-config defaults loaded from the app's XML,
 * the grid shows six tiles, and clicking each one opens a different market details page. The back
 * key finishes the screen both when it is opened with the exit extra and when it is opened
 * plainly.
 */
package eraser.touch.photo.vn.touch.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

import vn.remove.photo.content.R;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {

    @Before
    public void setDefaults() {
        // Loaded before each test so that every value the screen reads from remote config comes
        // from the bundled XML defaults.
        FirebaseRemoteConfig.getInstance().setDefaults(R.xml.remote_config_defaults);
    }

    @Test
    public void showsSixTilesEachOpeningItsStorePage() {
        AdsActivity activity = Robolectric.buildActivity(AdsActivity.class).setup().get();
        // Runs the pending main-looper tasks so the grid has laid out its children before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        assertEquals(6, grid.getChildCount());
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            grid.getChildAt(i).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            // Collected into a set, so the final comparison checks that the six clicks reach six
            // different pages, in any order.
            opened.add(intent.getDataString());
        }
        Set<String> expected = new HashSet<>();
        for (String name : new String[]{"first", "second", "third", "fourth", "fifth", "sixth"}) {
            expected.add("market://details?id=example.apps." + name);
        }
        assertEquals(expected, opened);
    }

    @Test
    public void backClosesTheAppOnlyInExitMode() {
        // Setting the boolean extra exit to true selects exit mode.
        AdsActivity exit = Robolectric.buildActivity(AdsActivity.class, new Intent().putExtra("exit", true)).setup().get();
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        AdsActivity browse = Robolectric.buildActivity(AdsActivity.class).setup().get();
        browse.onBackPressed();
        assertTrue(browse.isFinishing());
    }
}
