package eraser.touch.photo.vn.touch.ui;

/**
 * Background task for the splash: animates progress, then hands over to the UI thread for the ad
 * decision.
 */
class SplashLoader implements Runnable {
    final SplashActivity activity;
    final boolean showAppOpen;

    SplashLoader(SplashActivity activity, boolean showAppOpen) {
        this.activity = activity;
        this.showAppOpen = showAppOpen;
    }

    @Override
    public void run() {
        activity.animateProgress();
        // Ad display and activity start happen on the UI thread.
        activity.runOnUiThread(new AdCheckTask(this));
    }
}
