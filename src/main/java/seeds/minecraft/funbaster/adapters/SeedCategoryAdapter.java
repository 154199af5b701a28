/*
 * Feeds a RecyclerView with seed category cards: each row shows a model's title, description and
 * image, and a tap opens SeedDetailActivity carrying that model's title and tmp JSON URL. The
 * context given to the constructor serves both for loading images with Picasso and for starting
 * the activity.
 */
package seeds.minecraft.funbaster.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import seeds.minecraft.funbaster.R;
import seeds.minecraft.funbaster.activities.SeedDetailActivity;
import seeds.minecraft.funbaster.interfaces.Constants;
import seeds.minecraft.funbaster.models.SeedTexturesCategoryModel;

public class SeedCategoryAdapter extends RecyclerView.Adapter<SeedCategoryAdapter.ViewHolder> implements Constants {

    private Context context;
    private List<SeedTexturesCategoryModel> seedCategoryModelList;
    private int displayWidth;

    /**
     * The list is kept by reference, so changes made to it by the caller show only after the
     * adapter is notified.
     */
    public SeedCategoryAdapter(Context c, List<SeedTexturesCategoryModel> seedCategoryModelList) {
        this.context = c;
        this.seedCategoryModelList = seedCategoryModelList;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        displayWidth = display.getWidth();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seed_category, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null model returns early and leaves the holder untouched, so a recycled row keeps the
        // previous item's text, image and click listener.
        if (position < 0 || seedCategoryModelList.get(position) == null) return;

        // findViewById gives null when the layout lacks an id, hence these per-view guards.
        if (holder.title != null) holder.title.setText(seedCategoryModelList.get(position).getTitle());
        if (holder.description != null) holder.description.setText(seedCategoryModelList.get(position).getDescr());
        if (holder.image != null) {
            // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory; the
            // placeholder shows while the image loads.
            Picasso.with(context)
                    .load(seedCategoryModelList.get(position).getImageUrl())
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(context.getResources().getDrawable(R.drawable.load_bg_seed))
                    .into(holder.image);
        }

        if (holder.itemView != null) {
            // The listener captures the bind-time position and reads the list entry at that index
            // only when the row is tapped.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, SeedDetailActivity.class);
                    intent.putExtra(TAG_NAME, seedCategoryModelList.get(position).getTitle());
                    intent.putExtra(TAG_TMP_JSON, seedCategoryModelList.get(position).getTmpJsonUrl());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return seedCategoryModelList.size();
    }

    /**
     * Caches the three child views once per row so that binding never searches the hierarchy; any
     * of them may be null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title, description;
        ImageView image;

        ViewHolder(View view) {
            super(view);

            description = view.findViewById(R.id.description);
            title = view.findViewById(R.id.title);
            image = view.findViewById(R.id.image);
        }
    }
}
