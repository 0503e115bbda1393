/*
 * Application class that enables AppCompat vector drawables from resources at class load, then
 * initializes the ad manager in onCreate.
 */
package eraser.touch.photo.vn.touch;

import androidx.appcompat.app.AppCompatDelegate;

import androidx.multidex.MultiDexApplication;

public class MyApplication extends MultiDexApplication {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.bgstudio.ads.AdManager.getInstance().init(this);
    }
}
