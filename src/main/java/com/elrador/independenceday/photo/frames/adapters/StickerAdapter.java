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

/**
 * Lists stickers by drawable resource name; tapping one passes that name to activity.addFrame.
 */
public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final String logTag = "myfilters";
    saudiarabia_MainActivity activity;
    Picasso picasso;
    String[] paths;

    public StickerAdapter(saudiarabia_MainActivity swipeMenuAdapterActivity, String[] paths1) {
        this.activity = swipeMenuAdapterActivity;
        this.paths = paths1;

    }

    @Override
    public int getItemCount() {
        // paths must not be null, and it fixes the item count for the adapter's lifetime.
        return paths.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {

        StickerAdapterViewHolder holder = (StickerAdapterViewHolder) holder1;
        // Each name in paths must match a drawable in this package; getIdentifier returns 0 for an
        // unknown name.
        int itemResourceId = holder.resources.getIdentifier(paths[position], "drawable", holder.imageView.getContext().getPackageName());
        Log.d(logTag, "onBindViewHolder: positions are -> " + itemResourceId);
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
        // The tag holds the same name that is passed to addFrame on click.
        holder.imageView.setTag(paths[position]);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(logTag, "Click on cake");
                String framePath = (String) v.getTag();
                try {
                    // Uses the position captured at bind time. Exceptions from addFrame are
                    // printed and swallowed, so a failed add leaves the list usable.
                    activity.addFrame(paths[position]);


                } catch (Exception e1) {
                    e1.printStackTrace();

                }
            }
        });
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_list_sticker, parent, false);
        return new StickerAdapterViewHolder(v1);
    }


    public class StickerAdapterViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        Resources resources;

        public StickerAdapterViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.drawbleimages);
            resources = itemView.getResources();
        }

    }
}
