/*
 * Draws a row of page dots centred in the view. setViewPager registers the indicator as a page
 * listener and takes the current page; onPageSelected updates it. Each change invalidates the
 * view, so onDraw redraws with the selected dot filled and the others outlined. The dot count is
 * read from the adapter at every draw, so the row follows adapter changes on the next redraw.
 */
package eraser.touch.photo.vn.touch.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of a ViewPager's adapter; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // 4 dp radius; the stroke is 1 dp wide, and both paints share one fixed colour.
        this.radius = 4 * density;
        this.fillPaint.setColor(0xFF1565C0);
        this.strokePaint.setColor(0xFF1565C0);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(density);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        this.currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until a pager with an adapter is set.
        if (this.viewPager == null || this.viewPager.getAdapter() == null) {
            return;
        }
        int count = this.viewPager.getAdapter().getCount();
        float spacing = this.radius * 4;
        // Centres the row, with dots four radii apart. Example: density 2 gives radius 8 and
        // spacing 32, so three dots in a 200 px wide view sit at (200 - 64) / 2 = 68, then 100 and
        // 132.
        float x = (getWidth() - (count - 1) * spacing) / 2;
        for (int i = 0; i < count; i++, x += spacing) {
            canvas.drawCircle(x, getHeight() / 2f, this.radius, i == this.currentPage ? this.fillPaint : this.strokePaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
