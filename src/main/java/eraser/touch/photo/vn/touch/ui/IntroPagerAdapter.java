/*
 * Feeds the tutorial pager with one page per entry of the background resource array, pairing each
 * background with the description at the same index.
 */
package eraser.touch.photo.vn.touch.ui;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import vn.remove.photo.content.R;

public class IntroPagerAdapter extends FragmentPagerAdapter {
    private int[] resourceIds;
    private String[] descriptions;

    IntroPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        // An entry that is not a resource gets the transparent colour.
        TypedArray typedArray = context.getResources().obtainTypedArray(R.array.introduction_bgs);
        // The page count comes from the background array alone, so the description array must have
        // at least as many entries; with 4 backgrounds and 3 descriptions, getItem(3) would index
        // past the descriptions.
        this.resourceIds = new int[typedArray.length()];
        for (int i = 0; i < typedArray.length(); i++) {
            this.resourceIds[i] = typedArray
                    .getResourceId(i, android.R.color.transparent);
        }
        // Each TypedArray is recycled only after its values have been copied into a plain array,
        // so nothing reads it afterwards.
        typedArray.recycle();
        TypedArray typedDes = context.getResources().obtainTypedArray(R.array.introduction_des);
        this.descriptions = new String[typedDes.length()];
        for (int i = 0; i < typedDes.length(); i++) {
            this.descriptions[i] = typedDes.getString(i);

        }
        typedDes.recycle();
    }

    @Override
    public int getCount() {
        return this.resourceIds.length;
    }

    @Override
    public Fragment getItem(int position) {
        // The position runs from 0 to getCount() - 1 and indexes both arrays, and each call builds
        // a new fragment from those two values.
        return TutorialPageFragment.newInstance(this.resourceIds[position], this.descriptions[position]);
    }
}
