/*
 * Builds one tutorial page: newInstance puts the image resource and the description in the
 * argument bundle, onCreate reads them back, and onCreateView puts them into the inflated view.
 * Because the values live in the arguments rather than constructor fields, the framework can
 * recreate the fragment with the same values.
 */
package eraser.touch.photo.vn.touch.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import vn.remove.photo.content.R;

public class TutorialPageFragment extends Fragment {

    private int resourceId;
    private String description;
    private ImageView imageView;
    private TextView descriptionView;

    private void bindViews(View view) {
        this.imageView = (ImageView) view.findViewById(R.id.imgTutorial);
        this.descriptionView = (TextView) view.findViewById(R.id.tvDescription);
    }

    /**
     * The keys "resource" and "des" must match the ones read back in onCreate.
     */
    public static TutorialPageFragment newInstance(int resId, String des) {
        TutorialPageFragment tutorialPageFragment = new TutorialPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resource", resId);
        bundle.putString("des", des);
        tutorialPageFragment.setArguments(bundle);
        return tutorialPageFragment;
    }

    /**
     * Must run after bindViews, since it uses both views. Glide loads the resource id into the
     * image asynchronously.
     */
    private void populate() {
        this.descriptionView.setText(this.description);
        Glide.with(this).load(this.resourceId).into(imageView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When getArguments() is null the fields keep their defaults: resource 0 and a null description.
        if (getArguments() != null) {
            this.resourceId = getArguments().getInt("resource");
            this.description = getArguments().getString("des");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the pager attaches the returned view itself.
        View view = layoutInflater.inflate(R.layout.item_view_pager, viewGroup, false);
        bindViews(view);
        populate();
        return view;
    }
}
