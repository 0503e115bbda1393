/*
 * Shows the intro pager with its page indicator and a banner ad, and marks the tutorial as shown
 * when it is created. Skip and back both go to the start screen only after an interstitial closes,
 * then finish this screen. The banner is shown in onCreate and is paused, resumed and destroyed
 * along with the activity's lifecycle.
 */
package eraser.touch.photo.vn.touch.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bgstudio.ads.AdManager;
import com.bgstudio.ads.BannerAdManager;

import eraser.touch.photo.vn.touch.util.AppHelper;
import eraser.touch.photo.vn.touch.views.CirclePageIndicator;

import vn.remove.photo.content.R;

public class TutorialActivity extends AppCompatActivity
{

    private ViewPager pager;
    private CirclePageIndicator pageIndicator;
    IntroPagerAdapter pagerAdapter;

    private void bindViews() {
        this.pager = (ViewPager) this.findViewById(R.id.viewPager);
        this.pageIndicator = (CirclePageIndicator) this.findViewById(R.id.indicator);
        this.skipButton = (TextView) this.findViewById(R.id.tvSkip);
    }

    private void setupPager() {
        // The adapter builds one page per background entry from the resource arrays.
        this.pagerAdapter = new IntroPagerAdapter(this.getSupportFragmentManager(), this);
        this.pager.setAdapter(this.pagerAdapter);
        // Keeps up to five pages on each side of the current page alive instead of recreating
        // them.
        this.pager.setOffscreenPageLimit(5);
        this.pageIndicator.setViewPager(this.pager);
    }

    TextView skipButton;

    private void setupListeners() {
        this.skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.getInstance().showInterstitial(TutorialActivity.this, new AdManager.OnAdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        TutorialActivity.this.startActivity(new Intent(TutorialActivity.this, StartActivity.class));
                        // Finishing after starting StartActivity means back from the start screen
                        // does not return here.
                        TutorialActivity.this.finish();

                    }
                });
            }
        });
        // Page changes go to a TutorialPageListener that holds this activity.
        this.pager.addOnPageChangeListener(new TutorialPageListener(this));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back goes to the start screen only from the
        // interstitial's close callback.
        AdManager.getInstance().showInterstitial(this, new AdManager.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(TutorialActivity.this, StartActivity.class));
                finish();

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tutorial);
        // Set at creation, so SplashActivity skips the tutorial on later launches even if the user
        // leaves before the last page.
        AppHelper.setTutorialShown(this);
        this.bindViews();
        this.setupPager();
        this.setupListeners();


        BannerAdManager.getInstance().show(this);
    }

    @Override
    public void onDestroy() {
        // The banner is torn down before the superclass destroy.
        BannerAdManager.getInstance().destroy();
        super.onDestroy();

    }

    @Override
    protected void onPause() {
        // Pausing the banner before super.onPause and resuming it after super.onResume keeps it
        // active only while the activity is in the foreground.
        BannerAdManager.getInstance().pause();
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        BannerAdManager.getInstance().resume();

    }

}
