/*
 * Shows one saved image, whose path arrives in the "imageSaveLocation" extra, with home, share and
 * delete buttons. Deleting uses the MediaStore URI on Android R and later, asking for write
 * consent and retrying in onActivityResult on request 1002, and File.delete below R. After a
 * successful delete an interstitial is shown, and only when it closes does the activity set
 * RESULT_OK and finish, which makes CollectionActivity reload its grid. Back shows a rate dialog
 * until the user has rated, and otherwise finishes after an interstitial.
 */
package eraser.touch.photo.vn.touch.ui;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bgstudio.ads.InterstitialAdManager;
import com.bgstudio.ads.NativeAdManager;
import com.bumptech.glide.Glide;

import eraser.touch.photo.vn.touch.util.AppHelper;
import eraser.touch.photo.vn.touch.util.ImageSourceManager;

import java.io.File;
import java.util.Collections;

import vn.remove.photo.content.R;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set only when the launching intent has extras; sharing and deleting both build a File from
     * it.
     */
    private String imagePath;
    RelativeLayout homeButton, shareButton, deleteButton;
    ImageView thumbView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        thumbView = (ImageView) findViewById(R.id.imgThumb);
        homeButton = (RelativeLayout) findViewById(R.id.btnHome);
        shareButton = (RelativeLayout) findViewById(R.id.btnShare);
        deleteButton = (RelativeLayout) findViewById(R.id.btnDelete);

        homeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imagePath = extras.getString("imageSaveLocation");
            // Glide loads the file in the background and fills the thumbnail view when it is
            // ready.
            Glide.with(this).load(imagePath).into(thumbView);
        }

        NativeAdManager.getInstance().loadAd(this, null);
    }

    //region RATE US
    private void showRateDialog() {

        // Yes opens the store page and records the rating; No closes the activity.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(getResources().getString(R.string.rate_us));
        dialog.setIcon(R.mipmap.ic_launcher);
        dialog.setMessage(getResources().getString(R.string.rate_msg));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.yes1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    // The market: link opens a store app; when no app handles it, the web address
                    // of the same page is opened instead.
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialogInterface.dismiss();
                Toast.makeText(ShareActivity.this, getResources().getString(R.string.thank_toast), Toast.LENGTH_SHORT).show();
                // Once recorded, onBackPressed skips this dialog and shows an interstitial
                // instead.
                AppHelper.setRated(ShareActivity.this);
            }
        });
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getResources().getString(R.string.no1), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Closing the dialog with No also leaves the screen, as Back would.
                finish();
            }
        });
        dialog.show();
    }
    //endregion

    private void confirmDelete() {

        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setTitle(getResources().getString(R.string.confirm));
        dialog.setMessage(getResources().getString(R.string.delete_question));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, this.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                //region DELETE ACTION


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // On R and later the file is deleted through its MediaStore URI.
                    File file = new File(imagePath);
                    Uri fileUri = ImageSourceManager.getInstance().getUri(ShareActivity.this,file);
                    // With no URI nothing is deleted, and the dialog is already closed.
                    if (fileUri == null)
                        return;
                    try {

                        int re = ShareActivity.this.getContentResolver().delete(fileUri, null, null);
                        if (re > 0) {
                            MediaScannerConnection.scanFile(ShareActivity.this, new String[]{file.toString()}, null, null);
                            // The result is set only after the ad closes, so the caller reloads
                            // only for a file that is really gone.
                            InterstitialAdManager.getInstance().showInterstitial(ShareActivity.this, new InterstitialAdManager.AdCallback() {
                            @Override
                            public void onAdClosed() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        });


                        }
                    } catch (SecurityException e) {
                        // Consent is asked for this one URI; the answer comes back to
                        // onActivityResult with code 1002.
                        PendingIntent pendingIntent = MediaStore.createWriteRequest(ShareActivity.this.getContentResolver(), Collections.singleton(fileUri));
                        try {
                            ShareActivity.this.startIntentSenderForResult(pendingIntent.getIntentSender(), 1002,
                                    null, 0, 0, 0, null);
                        } catch (IntentSender.SendIntentException ex) {
                            // Ignore.
                        }
                    }

                } else {

                    File file = new File(imagePath);
                    // Below R the file is deleted directly; if that fails nothing happens and the
                    // activity stays open.
                    boolean deleted = file.delete();

                    if (deleted) {
                        MediaScannerConnection.scanFile(ShareActivity.this, new String[]{file.toString()}, null, null);
                        InterstitialAdManager.getInstance().showInterstitial(ShareActivity.this, new InterstitialAdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });

                    }
                }
                //endregion
            }

        });

        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, this.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The dialog is not shown once the activity is finishing or destroyed; isDestroyed needs
        // API 17.
        if (isFinishing()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (this.isDestroyed()) {
                return;
            }
        }

        dialog.show();


    }

    /**
     * Sends the image with a text through ACTION_SEND; shareType is either "all" or an app package
     * that the intent is limited to.
     */
    void shareImage(String shareType) {
        try {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("image/jpeg");


            // With the literal "all" that onClick passes, no package is set and any app accepting
            // image/jpeg can be picked.
            if (shareType != "all")
                shareIntent.setPackage(shareType);

            if (shareType.equals("com.twitter.android")) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Using Remove Unwanted Object App. \n #removeobject");
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Using Remove Unwanted Object App. \n #removeobject");
            }

            // getUriForFile throws when no provider with this authority covers the file's path;
            // the catch below only prints the trace.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(imagePath)));
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_image)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Write access was granted: retry deleting the image
        if (resultCode == RESULT_OK && requestCode==1002) {
            File file = new File(imagePath);
            Uri fileUri = ImageSourceManager.getInstance().getUri(ShareActivity.this,file);
            if (fileUri == null)
                return;
            try {

                int re = ShareActivity.this.getContentResolver().delete(fileUri, null, null);
                if (re > 0) {
                    MediaScannerConnection.scanFile(ShareActivity.this, new String[]{file.toString()}, null, null);
                    InterstitialAdManager.getInstance().showInterstitial(ShareActivity.this, new InterstitialAdManager.AdCallback() {
                        @Override
                        public void onAdClosed() {
                            setResult(RESULT_OK);
                            finish();
                        }
                    });


                }
            } catch (SecurityException e) {
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Until the user has rated, Back shows the rate dialog instead of leaving.
        if (!AppHelper.isRated(this)) {
            showRateDialog();
        } else
            InterstitialAdManager.getInstance().showInterstitial(this, new InterstitialAdManager.AdCallback() {
                @Override
                public void onAdClosed() {
                    finish();
                }
            });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnHome:
                InterstitialAdManager.getInstance().showInterstitial(this, new InterstitialAdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        // A ShareActivityRedirect is built for this activity only after the ad
                        // closes.
                        new ShareActivityRedirect(ShareActivity.this);
                    }
                });

                break;
            case R.id.btnShare:
                // "all" leaves the target open, so the chooser lists every matching app.
                shareImage("all");
                break;
            case R.id.btnDelete:
                confirmDelete();
                break;
        }
    }
}
