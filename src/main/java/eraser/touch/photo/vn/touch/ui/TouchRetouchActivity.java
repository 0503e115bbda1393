/*
 * Runs the photo editor. onCreate decodes the photo named by the path and orient extras. Brushing
 * on PhotoView sets flags in mask and paints the marks bitmap, using the view-to-photo mapping
 * held in bounds. Remove gathers the marked indices and runs fill on a worker thread, which
 * rewrites photo in place while a Timer redraws the view every 300 ms; Save hands photo to
 * SaveTask. photo, marks and mask share one size and the index layout y * width + x, and bounds
 * exists only after PhotoView has been laid out.
 */
package eraser.touch.photo.vn.touch.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.Timer;

import vn.remove.photo.content.R;

/**
 * The editor: the user brushes over an object and Remove fills it from its surroundings.
 */
public class TouchRetouchActivity extends AppCompatActivity {
    public static final String TAG = "TouchRetouchActivity";
    /**
     * Cap on the decoded photo's longer side in pixels, kept by doubling the sample size in
     * loadPhoto.
     */
    private static final int MAX_SIDE = 1280;
    private static final int MARK_COLOR = 0x80FF0000;
    /**
     * Radius in dp; mark turns it into photo pixels through the screen density and the
     * view-to-photo scale.
     */
    private static final float BRUSH_RADIUS_DP = 16;

    Bitmap photo;
    /** The translucent marks shown over the photo, the same size as the photo. */
    Bitmap marks;
    /** One flag per photo pixel: true while the pixel is marked for removal. */
    boolean[] mask;
    /**
     * The fitted photo rectangle in view coordinates, replaced on each onSizeChanged. It is null
     * until the first layout, and mark ignores touches until then.
     */
    BoundsHolder bounds;
    PhotoView photoView;
    /**
     * Set by removeMarked, and cancelled when the fill finishes or the activity is destroyed.
     */
    private Timer timer;

    /**
     * Decodes the photo scaled down to at most MAX_SIDE on its long side, turned by orient
     * degrees, as a mutable bitmap; null when the path can't be decoded.
     */
    static Bitmap loadPhoto(String path, int orient) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the dimensions, without allocating pixels. When the file can't be read,
        // outWidth and outHeight are -1, and the loop below doesn't run.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Example: a 4000 x 3000 file gives 4000 > 1280 at size 1 and 2000 > 1280 at size 2, then
        // stops at 4, decoding about 1000 x 750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        if (orient != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orient);
            // Filtered rotation into a new bitmap; for 90 or 270 degrees the width and height
            // swap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // The copy is mutable so fill can write pixels back, and ARGB_8888 keeps the channel
        // layout that fill's shifts read.
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_retouch);
        // orient defaults to 0, which skips the rotation in loadPhoto.
        this.photo = loadPhoto(getIntent().getStringExtra("path"), getIntent().getIntExtra("orient", 0));
        if (this.photo == null) {
            Toast.makeText(this, R.string.load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // marks starts fully transparent, and only brushed pixels get MARK_COLOR, so drawing it
        // over the photo tints just the marked areas.
        this.marks = Bitmap.createBitmap(this.photo.getWidth(), this.photo.getHeight(), Bitmap.Config.ARGB_8888);
        // Indexed y * width + x, matching the pixel array that fill reads and writes.
        this.mask = new boolean[this.photo.getWidth() * this.photo.getHeight()];
        this.photoView = new PhotoView(this);
        ((FrameLayout) findViewById(R.id.photoFrame)).addView(this.photoView);
        findViewById(R.id.btnRemove).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMarked();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Marks the photo pixels under a brush at a point of the view, mapped through the bounds.
     */
    void mark(float viewX, float viewY) {
        // A zero width would make the scale below infinite.
        if (this.bounds == null || this.bounds.width == 0) {
            return;
        }
        int width = this.photo.getWidth();
        int height = this.photo.getHeight();
        // Example: a photo 1000 wide shown 500 wide at x = 50, y = 0 gives scale 2. A touch at
        // (150, 100) maps to cx 200, cy 200, and at density 2 the radius is 16 * 2 * 2 = 64 photo
        // pixels.
        float scale = (float) width / this.bounds.width;
        int cx = (int) ((viewX - this.bounds.x) * scale);
        int cy = (int) ((viewY - this.bounds.y) * scale);
        // At least 1, so a very small scale still marks a pixel.
        int r = Math.max(1, (int) (BRUSH_RADIUS_DP * getResources().getDisplayMetrics().density * scale));
        // The loops are clamped to the photo, so a brush partly outside it marks only the inside
        // part. The distance test keeps a disc rather than the whole square.
        for (int y = Math.max(0, cy - r); y <= Math.min(height - 1, cy + r); y++) {
            for (int x = Math.max(0, cx - r); x <= Math.min(width - 1, cx + r); x++) {
                if ((x - cx) * (x - cx) + (y - cy) * (y - cy) <= r * r) {
                    this.mask[y * width + x] = true;
                    this.marks.setPixel(x, y, MARK_COLOR);
                }
            }
        }
        this.photoView.invalidate();
    }

    /**
     * Fills the marked pixels on a worker thread while a timer redraws the view; does nothing
     * when nothing is marked.
     */
    void removeMarked() {
        int count = 0;
        for (boolean marked : this.mask) {
            count += marked ? 1 : 0;
        }
        if (count == 0) {
            return;
        }
        final int[] todo = new int[count];
        for (int i = 0, k = 0; i < this.mask.length; i++) {
            if (this.mask[i]) {
                todo[k++] = i;
            }
        }
        this.timer = new Timer();
        // Ticks at once and then every 300 ms, so the view shows fill's progress while the worker
        // rewrites photo.
        this.timer.schedule(new ActivityTimerTask(this, this), 0, 300);
        new Thread(new Runnable() {
            @Override
            public void run() {
                fill(todo);
                // Clean-up runs on the UI thread. The timer stops, marks is wiped to transparent
                // because fill already cleared mask, and a final redraw shows the result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timer.cancel();
                        marks.eraseColor(0);
                        photoView.invalidate();
                    }
                });
            }
        }).start();
    }

    /**
     * Repeats until no marked pixel is left: each marked pixel touching unmarked ones takes the
     * average colour of those neighbours and counts as unmarked.
     */
    void fill(int[] todo) {
        int width = this.photo.getWidth();
        int height = this.photo.getHeight();
        // Works on a copy of the pixels and writes it back after each pass, so the timer's redraws
        // see the fill grow ring by ring.
        int[] pixels = new int[width * height];
        this.photo.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] colors = new int[todo.length];
        for (int n = todo.length; n > 0; ) {
            for (int k = 0; k < n; k++) {
                int x = todo[k] % width;
                int y = todo[k] / width;
                int r = 0, g = 0, b = 0, found = 0;
                for (int ny = Math.max(0, y - 1); ny <= Math.min(height - 1, y + 1); ny++) {
                    for (int nx = Math.max(0, x - 1); nx <= Math.min(width - 1, x + 1); nx++) {
                        if (!this.mask[ny * width + nx]) {
                            int c = pixels[ny * width + nx];
                            r += (c >> 16) & 0xFF;
                            g += (c >> 8) & 0xFF;
                            b += c & 0xFF;
                            found++;
                        }
                    }
                }
                // Example: three unmarked neighbours with red 30, 60 and 90 give red 60. Alpha is
                // forced to 0xFF, so a real average never equals 0, and 0 can stand for "no
                // unmarked neighbour".
                colors[k] = found == 0 ? 0 : 0xFF000000 | (r / found) << 16 | (g / found) << 8 | (b / found);
            }
            // Every colour of a pass is taken before any pixel of it counts as unmarked.
            int left = 0;
            for (int k = 0; k < n; k++) {
                if (colors[k] == 0) {
                    // Unfilled entries are compacted to the front, keeping their order, for the
                    // next pass.
                    todo[left++] = todo[k];
                } else {
                    pixels[todo[k]] = colors[k];
                    this.mask[todo[k]] = false;
                }
            }
            this.photo.setPixels(pixels, 0, width, 0, 0, width, height);
            // With no unmarked pixel left to take from, nothing more can be filled.
            n = left == n ? 0 : left;
        }
        // Releases any pixel still marked, as when no unmarked neighbour was ever reachable, so
        // later brushing starts from an empty mask.
        Arrays.fill(this.mask, false);
    }

    /**
     * Called by the ActivityTimerTask on the timer's thread while a fill runs.
     */
    void onTimerTick() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                photoView.invalidate();
            }
        });
    }

    void save() {
        // Saves whatever photo holds at this moment, filled or not; SaveTask writes it on its own
        // thread.
        new Thread(new SaveTask(this, this.photo)).start();
    }

    /**
     * The leave dialog's answer: false leaves the editor without saving.
     */
    void onDialogResult(boolean save) {
        if (save) {
            save();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setMessage(getString(R.string.leave_question));
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), new ExitDialogClickListener(this, this));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), new NoOpDialogClickListener(this, this));
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // The timer is null when Remove was never used. Cancelling it stops further ticks that
        // would post redraws to a destroyed activity.
        if (this.timer != null) {
            this.timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Shows the photo fitted in the view with the marks over it, and brushes marks on touch.
     */
    class PhotoView extends View {
        /**
         * Filtering smooths the photo when it is drawn larger or smaller than its pixel size.
         */
        private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final Rect target = new Rect();

        PhotoView(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Fits the whole photo by taking the smaller ratio. Example: a 1080 x 1920 view and a
            // 1000 x 750 photo give min(1.08, 2.56) = 1.08, so the picture is 1080 x 810 at x 0, y
            // 555.
            float scale = Math.min((float) w / photo.getWidth(), (float) h / photo.getHeight());
            int width = Math.round(photo.getWidth() * scale);
            int height = Math.round(photo.getHeight() * scale);
            bounds = new BoundsHolder(TouchRetouchActivity.this, TouchRetouchActivity.this, width, height, (w - width) / 2, (h - height) / 2);
            this.target.set(bounds.x, bounds.y, bounds.x + width, bounds.y + height);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Both bitmaps are drawn into the same target, so the marks line up with the photo
            // pixel for pixel.
            canvas.drawBitmap(photo, null, this.target, this.paint);
            canvas.drawBitmap(marks, null, this.target, this.paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Only down and move events brush. Returning true for every event keeps the rest of
            // the gesture coming to this view.
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                mark(event.getX(), event.getY());
            }
            return true;
        }
    }
}
