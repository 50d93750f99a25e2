/*
 * Lists sticker drawables given by resource name and passes a tapped name to
 * saudiarabia_MainActivity.addFrame. Each bind looks the name up as a drawable in the app's own
 * package, loads it through Picasso with a placeholder and an error icon, and sets a click
 * listener tied to that position.
 */
package com.elrador.independenceday.photo.frames.adapters;

import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String logTag = "myfilters";
    saudiarabia_MainActivity activity;
    /**
     * Picasso.with is static, so the call below works whether or not this field is set.
     */
    Picasso picasso;
    String[] paths;

    public StickerAdapter(saudiarabia_MainActivity activity, String[] paths) {
        this.activity = activity;
        this.paths = paths;

    }

    @Override
    public int getItemCount() {
        return paths.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        StickerAdapterViewHolder holder = (StickerAdapterViewHolder) viewHolder;
        // Returns 0 when no drawable of that name exists in the package.
        int itemResourceId = holder.resources.getIdentifier(paths[position], "drawable", holder.imageView.getContext().getPackageName());
        Log.d(logTag, "onBindViewHolder: positions are -> " + itemResourceId);
        // The placeholder shows while loading and the system error icon replaces it if loading
        // fails; the callback only logs.
        picasso.with(holder.imageView.getContext()).load(itemResourceId)
                .error(android.R.drawable.stat_notify_error)
                .placeholder(android.R.drawable.gallery_thumb)
                .into(holder.imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.d("Picaso Image", "Success image loading...");

                    }

                    @Override
                    public void onError() {
                        Log.d("Picasso Image", "Error!!!");
                    }
                });


        Log.d("Frame Path: ", paths[position]);
        holder.imageView.setTag(paths[position]);
        // A new listener is attached on every bind, replacing the one a recycled row had; it
        // captures position, so it relies on items not moving after binding.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(logTag, "Click on cake");
                try {
                    // Exceptions from addFrame are caught and printed, so a failure does not
                    // propagate out of the click dispatch.
                    activity.addFrame(paths[position]);


                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        });
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_sticker, parent, false);
        return new StickerAdapterViewHolder(view);
    }


    public class StickerAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        Resources resources;

        public StickerAdapterViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.drawbleimages);
            // Cached once per holder so each bind can resolve names without fetching Resources
            // again.
            resources = itemView.getResources();
        }

    }
}
