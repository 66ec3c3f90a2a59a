/*
 * Fills a RecyclerView strip with one tile per AppData: the item's name and either its drawable
 * resource or, when that resource is 0, the user's own photo loaded by path. The highlighted tile
 * is found by comparing each item id, as a string, with MainActivity's static effectid. A tap
 * hands the id and the tile's current position to activity.getArtImage and then rebinds all tiles
 * so each re-reads effectid.
 */
package com.welsatra.amazingphotoediotr.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welsatra.amazingphotoediotr.R;
import com.welsatra.amazingphotoediotr.activity.MainActivity;
import com.welsatra.amazingphotoediotr.objects.AppData;

import java.util.ArrayList;

public class SquareEffectGridAdapter extends RecyclerView.Adapter<SquareEffectGridAdapter.ViewHolder> {
    MainActivity activity;
    ArrayList<AppData> appDatas;
    String image;

    public SquareEffectGridAdapter(MainActivity activity, ArrayList<AppData> appDatas, String image) {
        this.activity = activity;
        this.appDatas = appDatas;
        this.image = image;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final AppData appData = appDatas.get(position);
        holder.tvName.setText(appData.getName());
        // A resource of 0 means the entry has no picture of its own, so the photo path given to
        // the constructor is shown instead.
        if (appData.getImage() == 0) {
            Glide.with(activity.getApplicationContext()).load(image).into(holder.ivEffect);
        } else {
            holder.ivEffect.setImageResource(appData.getImage());
        }
        // The applied effect carries a highlight
        boolean selected = MainActivity.effectid.equals(String.valueOf(appData.getId()));
        holder.itemView.setBackgroundColor(selected ? 0xFFE65100 : Color.TRANSPARENT);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time because the position passed to
                // onBindViewHolder can be out of date by then.
                activity.getArtImage(String.valueOf(appData.getId()), holder.getAdapterPosition());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return appDatas.size();
    }

    /**
     * Looks up the two child views once per inflated tile so rebinding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivEffect;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            ivEffect = (ImageView) itemView.findViewById(R.id.ivEffect);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}
