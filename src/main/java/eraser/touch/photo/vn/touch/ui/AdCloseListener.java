/*
 * Callback for a closed interstitial that moves from the splash to the next screen and then closes
 * the splash activity.
 */
package eraser.touch.photo.vn.touch.ui;

import com.bgstudio.ads.AdManager;

class AdCloseListener implements AdManager.OnAdClosedListener {
    final AdCheckTask task;

    AdCloseListener(AdCheckTask task) {
        this.task = task;
    }

    @Override
    public void onAdClosed() {
        task.loader.activity.openNextScreen();
        task.loader.activity.finish();
    }
}
