package eraser.touch.photo.vn.touch.ui;

import androidx.viewpager.widget.ViewPager$j;

import vn.remove.photo.content.R;

class TutorialPageListener implements ViewPager$j {
    final TutorialActivity activity;

    TutorialPageListener(TutorialActivity tutorialActivity) {
        this.activity = tutorialActivity;
    }

    @Override // androidx.viewpager.widget.ViewPager$j
    public void c(int i) {
        // For example, if pagerAdapter.c() returns 3, only index 2 changes the label. Moving back
        // to an earlier index never restores the earlier text.
        if (i == this.activity.pagerAdapter.c() - 1) {
            this.activity.nextButton.setText(this.activity.getString(R.string.tutorial_done));
        }
    }

    @Override // androidx.viewpager.widget.ViewPager$j
    public void a(int i, float f, int i2) {
    }

    @Override // androidx.viewpager.widget.ViewPager$j
    public void b(int i) {
    }
}
