package eraser.touch.photo.vn.touch;

import androidx.appcompat.app.AppCompatDelegate;

import b.n.b_2;

public class MyApplication extends b_2 {
    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.bgstudio.ads.AdsManager.getInstance().init(this);
    }
}
