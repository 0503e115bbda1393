/*
 * Shows a RecyclerView filled by AdsAdapter, with this activity as its click listener. A tapped
 * package name is sent to the app store, first through the market scheme, then through the store's
 * web page when no installed app can open that scheme.
 */
package eraser.touch.photo.vn.touch.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import vn.remove.photo.content.R;

/**
 * The "more apps" grid. Opened with the "exit" extra from the exit dialog, Back closes the app.
 */
public class AdsActivity extends AppCompatActivity implements AdsAdapter.OnAdClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new AdsAdapter(this, this));
    }

    @Override
    public void onAdClick(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                    .parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onBackPressed() {
        // Without the extra, or with it false, Back behaves as usual and returns to the previous
        // screen. finishAffinity also closes every activity of this task affinity below this one.
        if (getIntent().getBooleanExtra("exit", false)) {
            ActivityCompat.finishAffinity(this);
        } else {
            super.onBackPressed();
        }
    }
}
