/*
 * Shows saved framed images as cards with a thumbnail and a shortened folder name, replaying a
 * scale-in animation on each bind. Tapping a thumbnail opens a DeleteImageDialog that is given
 * both the holder and this adapter; the holder remembers its item's path, context and position,
 * and removeItem drops an entry from the list and refreshes the rows after it. The constructor's
 * context serves both for Glide loads and as the activity that hosts the dialog.
 */
package com.elrador.independenceday.photo.frames.adapters;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.dialogs.DeleteImageDialog;
import com.elrador.independenceday.photo.frames.gallery.FrameInfo;

import java.util.List;

public class FrameListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<FrameInfo> frames;
    /**
     * Shared scratch fields overwritten on each bind; they hold the last bound row, not a selected
     * one.
     */
    FrameInfo currentItem;
    String currentTitle;
    Context context;
    Bundle extras = new Bundle();
    /**
     * Glide.with is static, so calls made through this field work whether or not the field is set.
     */
    public static Glide imageLoader;


    private void animateView(View view) {
        // Scales from zero to full size around the view's center over 1000 ms.
        ScaleAnimation anim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(1000);
        view.startAnimation(anim);
    }

    public FrameListAdapter(List<FrameInfo> frames, Context context) {
        this.frames = frames;
        this.context = context;
    }

    protected FrameInfo getItem(int position) {
        return frames.get(position);
    }


    @Override
    public int getItemCount() {
        return frames.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A single view type serves every row.
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //Get current list item
        currentItem = getItem(position);
        //Get current list title
        currentTitle = currentItem.getFolderName();

        // Names longer than 25 characters are cut: a 30-character name shows its first 25
        // characters plus "..", 27 in all.
        if (currentTitle.length() > 25) {
            ((FrameViewHolder) holder).nameView.setText(currentTitle.substring(0, 25) + "..");
        } else {
            ((FrameViewHolder) holder).nameView.setText(currentTitle);
        }
        FrameViewHolder fh = (FrameViewHolder) holder;
        // Resets the recycled view to the placeholder color so the previous row's image is not
        // shown while Glide loads.
        fh.imageView.setImageResource(R.color.cardview_dark_background);

        // The holder keeps the path, context and position for its click handler and for the delete
        // dialog it opens.
        fh.bindUrl = currentItem.getPath();
        fh.ctx = context;
        fh.position = position;

        imageLoader.with(context).load(currentItem.getPath()).centerCrop().placeholder(R.color.cardview_dark_background).crossFade().into(fh.imageView);

        animateView(fh.imageView);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view, viewGroup, false);
        FrameViewHolder vh = new FrameViewHolder(view);
        view.setTag(vh);
        return vh;
    }

    public class FrameViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public Uri uri;
        public TextView nameView;
        public String bindUrl;
        public int position;
        public Context ctx;

        public FrameViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.media_name);
            imageView = view.findViewById(R.id.media_img_bck);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog();
                    uri = Uri.parse(bindUrl);
                    Log.d("myfilters", "URI IS : " + uri);
                }
            });
        }

        public void showDeleteDialog() {

            // ctx must be an instance of androidx.fragment.app.FragmentActivity, or this cast throws ClassCastException.
            androidx.fragment.app.FragmentManager fragmentManager = ((androidx.fragment.app.FragmentActivity) ctx).getSupportFragmentManager();
            DeleteImageDialog deleteDialog = DeleteImageDialog.newInstance("Input Dialog", this, FrameListAdapter.this, ctx);
            deleteDialog.show(fragmentManager, "contactfragment_horizental");
        }

        /**
         * Rows from position onward are rebound by the range notice, so each holder's stored
         * position is refreshed to its new index.
         */
        public void removeItem(int position) {
            // Removes from the same list the adapter displays, so the RecyclerView stays in step
            // with it only through the two notify calls that follow.
            frames.remove(position);
            // notify the item removed by position to perform recycler view delete animations
            notifyItemRemoved(position);
            // notify the item range changed to be consistent with data set on recyclerview
            notifyItemRangeChanged(position, frames.size());
        }
    }
}
