/*
 * Shows the images saved in the app's folder under Pictures as a grid of downsampled thumbnails,
 * each with a delete button, and opens ShareActivity for a tapped image after an interstitial ad
 * closes. Three lists (paths, thumbnails, media URIs) share one index: loadImages builds fresh
 * lists on a worker thread and swaps them in on the UI thread, and each successful delete removes
 * the same index from all three. On Android R and later a delete that throws SecurityException
 * asks for MediaStore write consent, and onActivityResult retries it on request 1002. A RESULT_OK
 * on request 1001 from ShareActivity reloads the grid.
 */
package eraser.touch.photo.vn.touch.ui;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bgstudio.ads.BannerAdManager;
import com.bgstudio.ads.InterstitialAdManager;

import eraser.touch.photo.vn.touch.util.AppConstants;
import eraser.touch.photo.vn.touch.util.ImageSourceManager;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import vn.remove.photo.content.R;

public class CollectionActivity extends AppCompatActivity {
    /**
     * Built once in onCreate; every list change must be followed by notifyDataSetChanged on it for
     * the grid to redraw.
     */
    ImageAdapter adapter;
    GridView gridView;


    /**
     * Index i of imagePaths, thumbnails and mediaUris describes the same file, so the three lists
     * must always be grown, shrunk and replaced together.
     */
    List<String> imagePaths = new ArrayList<>();
    List<Bitmap> thumbnails = new ArrayList<>();

    /**
     * Set by a cell's delete button just before confirmDelete, and used as the index into all
     * three lists by the delete paths.
     */
    private int selectedPosition;
    private List<Uri> mediaUris  = new ArrayList<>();

    /**
     * The file that the MediaStore write request is for. It is kept across a recreation, which
     * resets selectedPosition.
     */
    private String pendingDeletePath;

    /**
     * Made visible when a load or a delete leaves no thumbnails; getView sets its visibility again
     * from the count each time a cell is drawn.
     */
    RelativeLayout  emptyView;
    /**
     * Rebuilds the lists on a worker thread behind a non-cancelable dialog. The adapter is
     * notified when loadImages hands over the new lists, and again from the dismiss listener.
     */
    private void reloadImagesWithProgress() {
        // The final true makes the dialog indeterminate, with a spinner and no progress value.
        ProgressDialog progress = ProgressDialog.show(this, "",
                getString(R.string.please_wait), true);
        progress.setCancelable(false);

        // Create a new thread to carry out the long-running task
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    loadImages();
                    // Keeps the dialog up one more second after the load; an exception from either
                    // call is swallowed, and dismiss still runs.
                    Thread.sleep(1000);
                } catch (Exception e) {
                }
                progress.dismiss();

            }
        }).start();
        // The redraw on dismiss comes after the one loadImages posts, so the grid ends on the
        // latest lists.
        progress.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Yes deletes the image at selectedPosition; No only closes the dialog.
     */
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

                    try {

                        // On R and later the file is removed through its MediaStore URI; a count
                        // of 0 leaves all lists unchanged.
                        Uri mediaUri = mediaUris.get(selectedPosition);
                        int re = getContentResolver().delete(mediaUri, null, null);
                        if (re > 0) {
                            // Tells the media scanner the path is gone so other apps stop listing
                            // it.
                            MediaScannerConnection.scanFile(CollectionActivity.this, new String[]{new File(imagePaths.get(selectedPosition)).toString()}, null, null);
                            // Removing one index from each list keeps them aligned: deleting
                            // position 2 of 5 leaves 4 items, and the old 3 and 4 become 2 and 3.
                            imagePaths.remove(selectedPosition);
                            thumbnails.remove(selectedPosition);
                            mediaUris.remove(selectedPosition);
                            adapter.notifyDataSetChanged();
                            if (thumbnails.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            }

                        }
                        } catch(SecurityException e){
                            // Saved before asking for consent, so onActivityResult can tell
                            // whether the index still names this file.
                            pendingDeletePath = imagePaths.get(selectedPosition);
                            // The system shows a consent screen for the URIs; its answer comes
                            // back to onActivityResult with request code 1002.
                            PendingIntent pendingIntent = MediaStore.createWriteRequest(getContentResolver(),mediaUris);
                            try {
                                startIntentSenderForResult(pendingIntent.getIntentSender(), 1002,
                                        null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException ex) {
                                // Ignore.
                            }
                        }

                } else {
                    // Below R the file is deleted directly by path; an empty path skips the
                    // delete.
                    if (!TextUtils.isEmpty(imagePaths.get(selectedPosition))) {
                        File image = new File(imagePaths.get(selectedPosition));
                        if (image.delete()) {
                            MediaScannerConnection.scanFile(CollectionActivity.this, new String[]{new File(imagePaths.get(selectedPosition)).toString()}, null, null);
                            imagePaths.remove(selectedPosition);
                            thumbnails.remove(selectedPosition);
                            mediaUris.remove(selectedPosition);
                            adapter.notifyDataSetChanged();


                            if (thumbnails.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                            }

                        }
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
        // The dialog is not shown once the activity is finishing or destroyed; isDestroyed exists
        // only from API 17, hence the version check.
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
     * Refills the three lists from the app folder. Files are added in reverse of listFiles order,
     * and listFiles itself guarantees no order. It runs on a worker thread, so the new lists are
     * built apart and handed to the grid on the UI thread. Loads run one at a time, so the lists
     * handed over last come from the latest listing.
     */
    public synchronized void loadImages() {

            // The folder is Pictures/APP_FOLDER on shared storage.
            File mainDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + AppConstants.APP_FOLDER);

        // When the folder does not exist, nothing is handed over: the lists keep their old
        // contents and the empty view is left as it was.
        if (mainDir.isDirectory()) {
            File listF[] = mainDir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // The suffix test is case-sensitive, so "photo.JPG" is not listed.
                    return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
                }
            });
            BitmapFactory.Options options;
            final List<String> imagePaths = new ArrayList<>();
            final List<Bitmap> thumbnails = new ArrayList<>();
            final List<Uri> mediaUris = new ArrayList<>();
            // listFiles returns null when the listing fails, which counts as empty.
            final boolean empty = listF == null || listF.length == 0;
            if (!empty) {
                // Walking backwards puts the last file of the listing first: for [a, b, c] the
                // grid shows c, b, a.
                for (int i = listF.length - 1; i >= 0; i--) {
                    imagePaths.add(listF[i].getAbsolutePath());
                    mediaUris.add(ImageSourceManager.getInstance().getUri(this,listF[i]));
                    options = new BitmapFactory.Options();
                    // BitmapFactory rounds a sample size that is not a power of two down, so 5
                    // acts as 4: a 4000×3000 photo decodes to about 1000×750; decodeFile returns
                    // null for an unreadable file and that null is added as the thumbnail.
                    options.inSampleSize = 5;
                    Bitmap bm = BitmapFactory.decodeFile(listF[i].getAbsolutePath(), options);
                    thumbnails.add(bm);


                }


            }
            // The fields are replaced only on the UI thread, so the adapter never reads a list
            // that is still being filled.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CollectionActivity.this.imagePaths = imagePaths;
                    CollectionActivity.this.thumbnails = thumbnails;
                    CollectionActivity.this.mediaUris = mediaUris;
                    adapter.notifyDataSetChanged();
                    // This only shows the empty view; it is hidden again by getView once cells are
                    // drawn.
                    if (empty) {
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShareActivity returns RESULT_OK after it deletes its image, so the grid is rebuilt from
        // the folder.
        if (resultCode == RESULT_OK && requestCode==1001) {
            reloadImagesWithProgress();
        }
        // Write access was granted: retry deleting the selected image
        if (resultCode == RESULT_OK && requestCode==1002) {
            // After a recreation selectedPosition is 0 and the lists may still be loading. Unless
            // the index still names the file that consent was asked for, that file is deleted by
            // its path and the grid reloaded.
            if (selectedPosition >= imagePaths.size() || !imagePaths.get(selectedPosition).equals(pendingDeletePath)) {
                // The file is deleted by its path, and the reload rebuilds all three lists instead
                // of removing an index that may name another file.
                getContentResolver().delete(ImageSourceManager.getInstance().getUri(this, new File(pendingDeletePath)), null, null);
                reloadImagesWithProgress();
                return;
            }
            // The index still names the file consent was asked for, so it is deleted and removed
            // in place as in confirmDelete.
            int re = getContentResolver().delete(mediaUris.get(selectedPosition), null, null);
            if (re > 0) {
                MediaScannerConnection.scanFile(CollectionActivity.this, new String[]{new File(imagePaths.get(selectedPosition)).toString()}, null, null);
                imagePaths.remove(selectedPosition);
                thumbnails.remove(selectedPosition);
                mediaUris.remove(selectedPosition);
                adapter.notifyDataSetChanged();
                if (thumbnails.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                }

            }

        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only once the ad callback reports the ad closed.
        InterstitialAdManager.getInstance().showInterstitial(this, new InterstitialAdManager.AdCallback() {
            @Override
            public void onAdClosed() {
                finish();
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);

        PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (savedInstanceState != null) {
            // Restored so a consent result that arrives after recreation still knows which file it
            // was for.
            pendingDeletePath = savedInstanceState.getString("pendingDeletePath");
        }

        emptyView = (RelativeLayout) findViewById(R.id.rel_text);

        gridView = (GridView) findViewById(R.id.gridView);

        // The adapter reads the activity's thumbnails field directly, so the list that the field
        // holds is what the grid shows.
        adapter =new ImageAdapter(thumbnails);
        gridView.setAdapter(adapter);
        // Each creation, including a recreation, lists the folder again.
        reloadImagesWithProgress();
        BannerAdManager.getInstance().loadBanner(this);

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }



    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the path is saved; the lists and selectedPosition are rebuilt or reset on
        // recreation.
        outState.putString("pendingDeletePath", pendingDeletePath);
    }

    @Override
    public void onDestroy() {
        // The banner's lifecycle follows the activity through destroy, pause and resume.
        BannerAdManager.getInstance().destroy();
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        BannerAdManager.getInstance().pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.getInstance().resume();
    }


    class ImageAdapter extends BaseAdapter {
        LayoutInflater inflater;

        public ImageAdapter(List<Bitmap> thumbnails) {
            inflater = (LayoutInflater) CollectionActivity.this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            // Reads the activity's current list, so after loadImages swaps the lists the count
            // follows the new one.
            return thumbnails.size();
        }

        /**
         * Returns the position itself; the grid is driven by getView alone.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            ViewHolder holder;
            // A new cell is inflated only when the grid has no view to reuse; a reused cell keeps
            // its looked-up views in the tag.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = inflater.inflate(
                        R.layout.item_grid_collection, null);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.image);
                holder.deleteButton = (ImageView) convertView
                        .findViewById(R.id.imgDelete);
                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The image view's id is set to the position on each bind.
            holder.image.setId(position);
            Log.e("position =",""+position);
            // The empty view's visibility is set from the current count each time a cell is bound.
            if(getCount()==0){
                emptyView.setVisibility(View.VISIBLE);
                Log.e("VISIBLE att ",""+position);
            }
            else {
                emptyView.setVisibility(View.INVISIBLE);
                Log.e("INVISIBLE att ",""+position);
            }
            holder.image.setImageBitmap(thumbnails.get(position));
            // New listeners are attached on every bind because a reused cell would otherwise keep
            // the position of the cell it last showed.
            holder.image.setOnClickListener(new ImageClickListener(position));
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is recorded before the dialog opens, since confirmDelete reads
                    // it when Yes is pressed.
                    selectedPosition = position;
                    confirmDelete();
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView image, deleteButton;
        }

        /**
         * A tap shows an interstitial first; ShareActivity opens only after the ad closes.
         */
        class ImageClickListener implements View.OnClickListener {
            private final int position;
            ImageClickListener(int position){
                this.position= position;
            }
            public void onClick(View v) {
                InterstitialAdManager.getInstance().showInterstitial(CollectionActivity.this, new ShareAdCallback());
            }

            class ShareAdCallback implements InterstitialAdManager.AdCallback {

                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(CollectionActivity.this, ShareActivity.class);
                    // ShareActivity reads the path from the extra "imageSaveLocation".
                    intent.putExtra("imageSaveLocation", imagePaths.get(position));
                    // Request code 1001 makes onActivityResult reload the grid when ShareActivity
                    // finishes with RESULT_OK.
                    startActivityForResult(intent,1001);
                }
            }
        }


    }

}
