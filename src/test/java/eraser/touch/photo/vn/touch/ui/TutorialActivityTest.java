/*
 * Checks the tutorial pager. Starting it marks the tutorial shown, the pager has one page per
 * entry of the introduction image array, and each page fragment shows the description at the same
 * index as its image. The indicator follows the pager, and the skip label changes when the pager
 * reaches item 2. Both skip and back open the start menu and finish.
 */
package eraser.touch.photo.vn.touch.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import eraser.touch.photo.vn.touch.util.AppHelper;
import eraser.touch.photo.vn.touch.views.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import vn.remove.photo.content.R;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void pagesFollowTheArraysAndSkipOrBackReachTheMenu() throws Exception {
        ActivityController<TutorialActivity> controller = Robolectric.buildActivity(TutorialActivity.class).setup();
        TutorialActivity activity = controller.get();
        // Setup alone is enough to record the tutorial as shown.
        assertTrue(AppHelper.isTutorialShown(activity));

        Resources res = activity.getResources();
        TypedArray images = res.obtainTypedArray(R.array.introduction_bgs);
        String[] descriptions = res.getStringArray(R.array.introduction_des);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(images.length(), pager.getAdapter().getCount());
        int pages = 0;
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page instanceof TutorialPageFragment) {
                int index = 0;
                // Finds the array index of this page's image by matching its resource argument, so
                // the description check does not depend on fragment order.
                while (images.getResourceId(index, 0) != page.getArguments().getInt("resource")) {
                    index++;
                }
                assertEquals(descriptions[index], ((TextView) page.getView().findViewById(R.id.tvDescription)).getText().toString());
                ImageView image = page.getView().findViewById(R.id.imgTutorial);
                // The image is set later, so the test polls until it has a drawable.
                TestSupport.waitFor(() -> image.getDrawable() != null);
                pages++;
            }
        }
        // The count of matched fragments must equal the array length, so every entry has a page
        // fragment present.
        assertEquals(images.length(), pages);

        TextView skip = activity.findViewById(R.id.tvSkip);
        CirclePageIndicator indicator = activity.findViewById(R.id.indicator);
        // Item 1 still shows the skip label.
        pager.setCurrentItem(1);
        assertEquals(1, indicator.getCurrentPage());
        assertEquals(activity.getString(R.string.skip), skip.getText().toString());
        pager.setCurrentItem(2);
        assertEquals(2, indicator.getCurrentPage());
        // At item 2 the label switches to the done text.
        assertEquals(activity.getString(R.string.tutorial_done), skip.getText().toString());

        skip.performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        TutorialActivity other = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        // Back on a fresh tutorial leads to the start menu the same way skip does.
        other.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
