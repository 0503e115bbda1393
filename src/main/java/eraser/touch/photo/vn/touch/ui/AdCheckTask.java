/*
 * Decides on the UI thread what follows the splash: a loaded interstitial first, then an app-open
 * ad if it is enabled and a manager exists, otherwise the next screen directly.
 */
package eraser.touch.photo.vn.touch.ui;

import com.bgstudio.ads.AdManager;

class AdCheckTask implements Runnable {
    final SplashLoader loader;

    AdCheckTask(SplashLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (AdManager.getInstance().isInterstitialLoaded()) {
            AdManager.getInstance().showInterstitial(loader.activity, new AdCloseListener(this));
            return;
        }
        // Every branch ends by opening the next screen and finishing the splash, either right away
        // or from the close callback of the ad that was shown.
        if (loader.showAppOpen) {
            if (AdManager.getInstance().getAppOpenManager() != null) {
                AdManager.getInstance().getAppOpenManager().showAdIfAvailable(loader.activity, new AppOpenCloseListener(this));
                return;
            } else {
                loader.activity.openNextScreen();
                loader.activity.finish();
                return;
            }
        } else {
            loader.activity.openNextScreen();
            loader.activity.finish();
        }
    }
}
