/*
 * Callback for a dismissed app-open ad that moves from the splash to the next screen and then
 * closes the splash activity.
 */
package eraser.touch.photo.vn.touch.ui;

import com.bgstudio.ads.AppOpenManager;

class AppOpenCloseListener implements AppOpenManager.OnAdDismissedListener {
    final AdCheckTask task;

    AppOpenCloseListener(AdCheckTask task) {
        this.task = task;
    }

    @Override
    public void onAdDismissed() {
        task.loader.activity.openNextScreen();
        task.loader.activity.finish();
    }
}
