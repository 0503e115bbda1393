/*
 * Fills a RecyclerView with promotional tiles, one for each true remote-config flag, in random
 * order. The field initializers read six Firebase Remote Config booleans before the constructor
 * body runs. The constructor then builds and shuffles the AdItem list once. Glide loads each
 * tile's drawable on bind, and each holder's click listener looks up the clicked item's package
 * name in the same list and passes it to OnAdClickListener.
 */
package eraser.touch.photo.vn.touch.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vn.remove.photo.content.R;

public class AdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<AdItem> adItems;
    private OnAdClickListener listener;
    private Context context;

    /**
     * Read once per adapter; a key with no fetched or default value reads as false, and its tile
     * is left out.
     */
    private boolean isSketchEnabled = FirebaseRemoteConfig.getInstance().getBoolean("is_sketch");
    private boolean isAutoEnabled = FirebaseRemoteConfig.getInstance().getBoolean("is_auto");
    private boolean isBlurEnabled = FirebaseRemoteConfig.getInstance().getBoolean("is_blur");
    private boolean isPaintEnabled = FirebaseRemoteConfig.getInstance().getBoolean("is_paint");
    private boolean isVintageEnabled = FirebaseRemoteConfig.getInstance().getBoolean("is_vintage");
    private boolean isBgEnabled = FirebaseRemoteConfig.getInstance().getBoolean("is_bg");

    AdsAdapter(OnAdClickListener listener, Context context) {
        this.context = context;
        this.adItems = new ArrayList<>();
        // For example, if only is_blur and is_bg are true, the list holds two items and
        // getItemCount returns 2; if none are true, the list is empty and nothing is shown.
        if (isPaintEnabled) {
            adItems.add(new AdItem(R.drawable.ad_paint, "example.apps.first"));
        }
        if (isVintageEnabled) {
            adItems.add(new AdItem(R.drawable.ad_vintage, "example.apps.second"));

        }
        if (isBlurEnabled) {
            adItems.add(new AdItem(R.drawable.ad_blur, "example.apps.third"));

        }
        if (isSketchEnabled) {
            adItems.add(new AdItem(R.drawable.ad_sketch, "example.apps.fourth"));

        }
        if (isAutoEnabled) {
            adItems.add(new AdItem(R.drawable.ad_auto, "example.apps.fifth"));
        }
        if (isBgEnabled) {
            adItems.add(new AdItem(R.drawable.ad_bg_new, "example.apps.sixth"));
        }
        // Shuffled once here, so the order differs between adapter instances but stays fixed for
        // this one, and positions keep matching the same items.
        Collections.shuffle(adItems);
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return adItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item reports view type 0, so all rows share one layout.
        AdItem item = adItems.get(position);
        return item.getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates AdViewHolder.
        Glide.with(context)
                .load(adItems.get(position).getImageRes())
                .into(((AdViewHolder) holder).imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes the adapter's own list, so the click handler indexes the same shuffled items that
        // were bound.
        return new AdViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_ads, parent, false), listener, adItems);
    }


    static class AdViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;


        AdViewHolder(View itemView, final OnAdClickListener listener, final List<AdItem> items) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgAds);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // getAdapterPosition maps the clicked view back to its current index in
                        // items.
                        listener.onAdClick(items.get(getAdapterPosition()).getPackageName());
                    }
                }
            });
        }
    }

    interface OnAdClickListener {
        void onAdClick(String packageName);
    }
}
