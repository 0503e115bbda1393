/*
 * Home screen: its buttons pick an image from the gallery or the camera, open the saved collection
 * or the tutorial, and a drawer offers rate, other apps, policy, share and contact. Gallery and
 * camera results come back through onActivityResult, which resolves a path and an orientation and
 * hands them to openEditor. The editor's result then either finishes this screen too or re-enables
 * the gallery button. Most navigation starts from an interstitial's close callback, and permission
 * answers in onRequestPermissionsResult resume the action that needed them.
 */
package eraser.touch.photo.vn.touch.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bgstudio.ads.AdManager;
import com.bgstudio.ads.AdPreloader;
import com.bgstudio.ads.AdPrefs;
import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;

import eraser.touch.photo.vn.touch.ads.AdsActivity;
import eraser.touch.photo.vn.touch.util.AppHelper;
import eraser.touch.photo.vn.touch.util.ImageSourceManager;
import eraser.touch.photo.vn.touch.util.Logger;
import eraser.touch.photo.vn.touch.util.NetworkChecker;
import eraser.touch.photo.vn.touch.util.UriPathResolver;

import java.io.File;

import vn.remove.photo.content.R;

/**
 * The activity is its own click and drawer-item listener; both handlers switch on ids.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    
    /**
     * Deletes each top-level entry of the cache directory. A failed delete, such as one on a
     * non-empty subdirectory, is only logged, and nothing is thrown.
     */
    private void clearCache() {
        File cacheDirectory = getCacheDirOrNull();
        if (cacheDirectory != null) {
            File[] cachedFiles = cacheDirectory.listFiles();
            if (cachedFiles != null) {
                Logger.debug(TouchRetouchActivity.TAG,
                        "List of files to delete " + cachedFiles.length);
                for (int i = 0; i < cachedFiles.length; i++) {
                    Logger.debug(TouchRetouchActivity.TAG,
                            "File " + i + " " + cachedFiles[i].getPath());
                    if (!cachedFiles[i].delete()) {
                        Logger.debug(TouchRetouchActivity.TAG,
                                "File wasn't deleted : " + cachedFiles[i].getPath());
                    }
                }
            }
        }
    }

    private void disableGalleryButton() {
        setViewEnabled(R.id.llGallery, false);
    }

    private void enableGalleryButton() {
        setViewEnabled(R.id.llGallery, true);
    }

    /**
     * Undoes lockGalleryButton whenever a pick, capture or edit ends without a finished result.
     */
    private void restoreGalleryButton() {
        enableGalleryButton();
    }

    /**
     * Null when the cache directory does not exist, which makes clearCache do nothing.
     */
    private File getCacheDirOrNull() {
        File cacheDir = this.getCacheDir();
        if (!cacheDir.exists()) {
            return null;
        }
        return cacheDir;
    }

    private void setViewEnabled(int id, boolean enabled) {
        // The id must exist in the current layout, or findViewById returns null and setEnabled
        // fails.
        this.findViewById(id).setEnabled(enabled);
    }

    /**
     * Called at the start of openEditor, so the gallery button stays disabled until
     * onActivityResult restores it.
     */
    private void lockGalleryButton() {
        disableGalleryButton();
    }

    private DrawerLayout drawerLayout;
    private ImageView menuButton;
    LinearLayout galleryButton;
    LinearLayout cameraButton;
    LinearLayout collectionButton;
    LinearLayout tutorialButton;

    /**
     * Must run after setContentView. It also assigns introImage, which loadIntroImage needs, so it
     * must run before that method.
     */
    private void bindViews() {
        this.menuButton = (ImageView) this.findViewById(R.id.imgMenu);
        this.menuButton.setOnClickListener(this);
        this.galleryButton = (LinearLayout) this.findViewById(R.id.llGallery);
        this.galleryButton.setOnClickListener(this);
        this.cameraButton = (LinearLayout) this.findViewById(R.id.llCamera);
        this.cameraButton.setOnClickListener(this);
        this.collectionButton = (LinearLayout) this.findViewById(R.id.llCollection);
        this.collectionButton.setOnClickListener(this);
        this.tutorialButton = (LinearLayout) this.findViewById(R.id.llTutorial);
        this.tutorialButton.setOnClickListener(this);
        this.introImage = (ImageView) this.findViewById(R.id.imgIntro);
        this.introImage.setOnClickListener(this);
    }

    /**
     * Shown on back press instead of the default close; it appears only while the activity is
     * neither finishing nor destroyed.
     */
    private void showExitDialog() {
        AlertDialog adb = new AlertDialog.Builder(this).create();
        adb.setTitle(this.getResources().getString(R.string.nav_more_app));
        adb.setIcon(R.mipmap.ic_launcher);
        adb.setMessage(this.getResources().getString(R.string.exit_confirm));
        // "yes" opens AdsActivity with the "exit" extra set.
        adb.setButton(DialogInterface.BUTTON_POSITIVE, this.getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                Intent intent = new Intent(StartActivity.this, AdsActivity.class);
                intent.putExtra("exit", true);
                StartActivity.this.startActivity(intent);
            }
        });
        // "no" calls finishAffinity, which closes this activity and the ones below it in the task
        // that share its affinity.
        adb.setButton(DialogInterface.BUTTON_NEGATIVE, this.getResources().getString(R.string.no1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                androidx.core.app.ActivityCompat.finishAffinity(StartActivity.this);
            }
        });
        if (!this.isFinishing()) {
            // isDestroyed exists only from API 17, so older versions rely on the isFinishing check
            // alone.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 || !this.isDestroyed()) {
                adb.show();
            }
        }
    }

    private void setupNavigation() {
        // onClick and onNavigationItemSelected both use drawerLayout, so this must run before any
        // click can arrive.
        drawerLayout = this.findViewById(R.id.my_drawer_layout);
        NavigationView navigationView = (NavigationView) this.findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * On API 19+, the picker is launched only if storage permission is already held; otherwise
     * nothing starts here, and request code 105 in onRequestPermissionsResult launches it once
     * permission is granted. Older versions use GET_CONTENT through a chooser, answered under code
     * 101 in onActivityResult.
     */
    private void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            if (ImageSourceManager.getInstance().checkStoragePermission(this)) {
                ImageSourceManager.getInstance().launchPicker(this, intent);
            }
        } else {
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(Intent.createChooser(intent, this.getString(R.string.select_image)),
                    101);
        }
    }

    private ImageView introImage;

    /**
     * Glide loads the drawable asynchronously into introImage, which bindViews must already have
     * set.
     */
    private void loadIntroImage() {
        Glide.with(this).load(R.drawable.ad_bg).into(introImage);
    }

    /**
     * Tries the market: scheme first; if no activity handles it, it falls back to the store's web
     * page for the same package.
     */
    private void openStore(String packageName) {
        try {
            startActivity(new Intent("android.intent.action.VIEW").setData(Uri
                    .parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri
                    .parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Without a network connection it shows a toast and sends nothing. A SENDTO intent with a
     * mailto: URI targets email apps, and if no app handles it, the error is only logged.
     */
    private void sendFeedbackEmail() {

        if (!NetworkChecker.isConnected(this)) {
            Toast.makeText(this, getString(R.string.network_message), Toast.LENGTH_SHORT).show();
        } else {

            String emailId = this.getString(R.string.email_address);
            String emailSubject = this.getString(R.string.email_subject);
            // The body is the email_content string formatted with the OS release and a fixed
            // version string.
            String emailText = this.getString(R.string.email_content, Build.VERSION.RELEASE, "1.3.5");

            Uri data = Uri.parse("mailto:" + emailId);
            Intent i = new Intent(Intent.ACTION_SENDTO, data);
            i.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            i.putExtra(Intent.EXTRA_TEXT, emailText);
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Log.d("error", "cannot send email");
            }
        }
    }

    private void shareApp() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The package name is appended directly to share_message, with no separator added here.
        String shareMsg = this.getString(R.string.share_message) + this.getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.nav_menu_share_app));
        startActivity(Intent.createChooser(shareIntent, this.getString(R.string.share_using)));
    }

    private void openTutorial() {
        // TutorialActivity starts only when AdManager calls onAdClosed on this listener.
        AdManager.getInstance().showInterstitial(this, new AdManager.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                StartActivity.this.startActivity(new Intent(StartActivity.this, TutorialActivity.class));
            }
        });

    }

    /**
     * Sends the path under "path" and the orientation under "orient". The editor starts for result
     * 302 only from the interstitial's close callback, and onActivityResult handles that result.
     */
    public void openEditor(final String path, final int orientation) {
        lockGalleryButton();
        final Intent intent = new Intent(StartActivity.this, TouchRetouchActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("orient", orientation);
        AdManager.getInstance().showInterstitial(this, new AdManager.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                StartActivity.this.startActivityForResult(intent, 302);
            }
        });

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Unknown ids fall through, and every item then closes the drawer and returns true.
        switch (menuItem.getItemId()) {
            case R.id.nav_rate:
                // Same market-then-web fallback as openStore, for this app's own package. The
                // thank-you toast and the rated flag follow whichever intent opened.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse("market://details?id=" + this.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id=" + this
                                    .getPackageName())));
                }
                Toast.makeText(this, this.getResources().getString(R.string.thank_toast), Toast.LENGTH_SHORT).show();
                AppHelper.setRated(this);
                break;
            case R.id.nav_other:
                startActivity(new Intent(StartActivity.this, AdsActivity.class));
                break;
            case R.id.nav_policy:
                // Without a browser, the failure is only logged.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://policy.example/"));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e("activity not found", "no browser");
                }
                break;
            case R.id.nav_share_app:
                this.shareApp();
                break;
            case R.id.nav_contact:
                this.sendFeedbackEmail();
                break;
        }
        this.drawerLayout.closeDrawers();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(TouchRetouchActivity.TAG, "OnactivityResult firstPage");
        // Handled codes: 100 camera capture, 101 gallery pick, 302 editor; other codes are
        // ignored.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    // The capture path comes from ImageSourceManager, not from the returned
                    // intent.
                    String capturedImagePath = ImageSourceManager.getInstance().getCapturedPath();
                    int orientation = ImageSourceManager.getInstance().getOrientation(capturedImagePath);
                    openEditor(capturedImagePath, orientation);
                } else if (resultCode == RESULT_CANCELED) {
                    restoreGalleryButton();
                }
                break;
            case 101:
                // getData is read only after RESULT_OK. A missing URI or any other result
                // re-enables the gallery button.
                if (resultCode == RESULT_OK && data.getData() != null) {
                    UriPathResolver pathResolver = new UriPathResolver(this);
                    String imagePath = pathResolver.resolvePath(data.getData());

                    Uri uri;
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        uri = data.getData();
                    } else {
                        uri = data.getData();
                        // Only the read and write grant bits present on the returned intent are
                        // persisted. A SecurityException is printed, and the flow still opens the
                        // editor.
                        final int takeFlags = data.getFlags()
                                & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        try {
                            getContentResolver().takePersistableUriPermission(uri, takeFlags);
                        } catch (SecurityException e) {
                            e.printStackTrace();
                        }
                    }
                    int orientation = ImageSourceManager.getInstance().resolveOrientation(this, uri);
                    // 0 from the content URI is treated as unknown and retried from the file path.
                    // For example, 0 from resolveOrientation leads to getOrientation(imagePath).
                    if (orientation == 0) {
                        orientation = ImageSourceManager.getInstance().getOrientation(imagePath);
                    }
                    openEditor(imagePath, orientation);
                } else {
                    restoreGalleryButton();
                }
                break;
            case 302:
                // Result 1 from the editor propagates: this screen also returns 1 and finishes.
                // RESULT_CANCELED re-enables the gallery button, and any other code leaves it
                // disabled.
                if (resultCode == 1) {
                    Logger.debug(TouchRetouchActivity.TAG, "Finish Activity");
                    setResult(1);
                    finish();
                }
                if (resultCode == RESULT_CANCELED) {
                    Logger.debug(TouchRetouchActivity.TAG, "resultCode canceled");
                    restoreGalleryButton();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llGallery:
                pickImage();
                break;

            case R.id.llCollection:
                // With permission already held, the collection opens after the interstitial.
                // Otherwise request code 102 in onRequestPermissionsResult opens it directly,
                // without an ad.
                if (ImageSourceManager.getInstance()
                        .checkCollectionPermission(StartActivity.this)) {
                    AdManager.getInstance().showInterstitial(this, new AdManager.OnAdClosedListener() {
                        @Override
                        public void onAdClosed() {
                            StartActivity.this.startActivity(new Intent(StartActivity.this, CollectionActivity.class));
                        }
                    });
                }
                break;

            case R.id.llCamera:
                // Without permission, the camera opens later from request code 104, which needs
                // both of the first two grants.
                if (ImageSourceManager.getInstance().checkCameraPermission(StartActivity.this)) {
                    ImageSourceManager.getInstance().openCamera(StartActivity.this);
                }
                break;

            case R.id.llTutorial:
                openTutorial();
                break;
            case R.id.imgIntro:
                // Opens the store page for a fixed package, with the same scheme fallback.
                openStore("net.mediastudio.bgchanger");
                break;
            case R.id.imgMenu:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_start);
        this.setupNavigation();
        this.bindViews();

        this.loadIntroImage();

        // Starts ad preloading with a null listener. It then turns the app-open flag on, which
        // SplashActivity reads on its next launch to decide about an app-open ad.
        AdPreloader.getInstance().load(this, null);
        AdPrefs.setAppOpenEnabled(this, true);

    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy of this screen, before the superclass teardown.
        clearCache();
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 104 needs at least two results, with both index 0 and index 1 granted; codes 105
        // and 102 need only index 0 granted. Denials and other codes do nothing.
        if (requestCode == 104 && grantResults.length > 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            ImageSourceManager.getInstance().openCamera(this);
        } else if (requestCode == 105 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent openSystemPickerIntent = ImageSourceManager.getInstance().getPickerIntent();
            ImageSourceManager.getInstance().launchPicker(this, openSystemPickerIntent);
        } else if (requestCode == 102 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(StartActivity.this, CollectionActivity.class));
        }
    }


}
