/*
 * Keeps the tutorial's skip button label in step with the ViewPager. On each page selection it
 * compares the position with the adapter's page count, reading the activity's pagerAdapter and
 * skipButton fields directly. Scroll callbacks are ignored.
 */
package eraser.touch.photo.vn.touch.ui;

import androidx.viewpager.widget.ViewPager;

import vn.remove.photo.content.R;

class TutorialPageListener implements ViewPager.OnPageChangeListener {
    final TutorialActivity activity;

    TutorialPageListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // For example, if pagerAdapter.getCount() returns 3, only index 2 shows the done label; an
        // earlier index shows skip again.
        if (position == this.activity.pagerAdapter.getCount() - 1) {
            // getString looks the label up for the current locale on every selection rather than
            // caching it.
            this.activity.skipButton.setText(this.activity.getString(R.string.tutorial_done));
        } else {
            this.activity.skipButton.setText(this.activity.getString(R.string.skip));
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
    }
}
