/*
 * Shows the splash screen: it sets up remote config, starts a background SplashLoader that steps
 * the progress bar and then hands over to the ad check, and moves saved jpg files into the public
 * Pictures folder. The next screen is the tutorial until it has been shown, and the start screen
 * after that. animateProgress and openNextScreen are package-visible so SplashLoader, AdCheckTask
 * and the ad close listeners can call them.
 */
package eraser.touch.photo.vn.touch.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.bgstudio.ads.AdPrefs;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import eraser.touch.photo.vn.touch.util.AppConstants;
import eraser.touch.photo.vn.touch.util.AppHelper;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import vn.remove.photo.content.R;

public class SplashActivity extends AppCompatActivity {
    /**
     * Called on the SplashLoader thread, not the UI thread; it runs eleven steps (0, 10, ...,
     * 100), each after a 500 ms sleep, so it blocks that thread for about 5.5 s. An interrupt
     * skips the setProgress of that step only, and the loop goes on.
     */
    final void animateProgress() {
        for (int i = 0; i <= 100; i += 10) {
            try {
                Thread.sleep(500);
                this.progressBar.setProgress(i);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void setupRemoteConfig() {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        settingsBuilder.setDeveloperModeEnabled(false);
        remoteConfig.setConfigSettings(settingsBuilder.build());
        // These defaults from the XML resource apply until a fetched config is activated.
        remoteConfig.setDefaults(R.xml.remote_config_defaults);
        // The argument is the minimum fetch interval in seconds: 0 in developer mode, otherwise
        // 3600. The listener is bound to this activity.
        remoteConfig.fetch(remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled() ? 0L : 3600L).addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // The fetched values are activated only when the task is successful.
                if (task.isSuccessful()) {
                    remoteConfig.activateFetched();
                }
            }
        });
    }

    // Moves jpg files from the app folder on external storage into the Pictures folder.
    private void moveSavedImages() {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // The source folder is FOLDER_NAME directly under the root of external storage; if it is
        // missing, nothing is moved.
        File file = new File(externalStorageDirectory.getAbsolutePath() + File.separator
                + AppConstants.FOLDER_NAME);
        if (file.exists()) {
            File[] files = file.listFiles();
            if (files == null) {
                files = new File[0];
            }
            for (File source : files) {
                // The file name is the last '/'-separated piece of the path, and the extension is
                // the last '.'-separated piece of that name: for ".../photo.jpg" these are
                // "photo.jpg" and "jpg". The comparison is case-sensitive, so "photo.JPG" is not
                // moved.
                List pathParts = Arrays.asList(source.getAbsolutePath().split("/"));
                List nameParts = Arrays.asList(pathParts.get(pathParts.size() - 1).toString().split("\\."));
                if (((String) nameParts.get(nameParts.size() - 1)).equals("jpg")) {
                    File externalStoragePublicDirectory = Environment
                            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                    File target = new File(
                            externalStoragePublicDirectory.getAbsolutePath() + File.separator
                                    + AppConstants.FOLDER_NAME + File.separator
                                    + ((String) pathParts.get(pathParts.size() - 1)));
                    // Creates Pictures/FOLDER_NAME when needed so the rename has a target
                    // directory.
                    target.getParentFile().mkdirs();
                    // Only after a successful rename are both paths sent to the media scanner: the
                    // old one so its entry can be updated, and the new one so it gets indexed.
                    if (source.renameTo(target)) {
                        sendBroadcast(
                                new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                        Uri.fromFile(source)));
                        sendBroadcast(
                                new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                                        Uri.fromFile(target)));
                    }
                }
            }
        }
    }

    final void openNextScreen() {
        // TutorialActivity sets this flag in its onCreate, so only a launch before that flag is
        // set goes to the tutorial.
        if (AppHelper.isTutorialShown(this)) {
            startActivity(new Intent(this, StartActivity.class));
            return;
        }
        startActivity(new Intent(this, TutorialActivity.class));
    }

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        setupRemoteConfig();
        this.progressBar = (ProgressBar) findViewById(R.id.progress);
        boolean isAppOpen = AdPrefs.isAppOpenEnabled(this);
        // The loader's sleeps run off the UI thread, and the loader posts AdCheckTask back to the
        // UI thread when it is done; the app-open setting is read once, here.
        new Thread(new SplashLoader(this, isAppOpen)).start();
        // Runs synchronously on the UI thread while the loader thread animates.
        moveSavedImages();
    }
}
