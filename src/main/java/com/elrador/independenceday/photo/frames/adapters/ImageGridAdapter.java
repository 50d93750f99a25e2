/*
 * Shows image URLs in a staggered grid loaded through Fresco and asks for more while the user
 * scrolls. The scroll listener set up in the constructor compares the item count with the last
 * visible position, calls loadMoreListener once near the end and then sets loading, so no further
 * request fires until the caller has added items with addUrls and called resetLoading. A null
 * entry in imageUrls is drawn as a full-width progress footer instead of an image.
 */
package com.elrador.independenceday.photo.frames.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.listener.CompletionListener;
import com.elrador.independenceday.photo.frames.gallery.InvitationModel;

import java.util.ArrayList;

public class ImageGridAdapter extends RecyclerView.Adapter {

    public ArrayList<String> imageUrls = new ArrayList<>();
    public ArrayList<InvitationModel> frameItems = new ArrayList<>();
    public ArrayList<String> stickerUrls = new ArrayList<>();
    public CompletionListener loadMoreListener;
    public String title = "";

    private final int typeItem = 0;
    private final int typeFooter = 1;
    /**
     * Another page is requested when the last visible position comes within this many items of
     * the end. Example: with 40 items it fires once lastVisibleItem reaches 35.
     */
    private int loadThreshold = 5;
    private int totalItemCount;
    private boolean loading;
    private Context context;
    private int lastVisibleItem;

    public ImageGridAdapter(final Context context, RecyclerView recyclerView, final StaggeredGridLayoutManager layoutManager) {
        this.context = context;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(null);
                // findLastVisibleItemPositions returns one position per column; only column 0 is
                // checked, so in a two-column grid the other column may already show a later item.
                lastVisibleItem = lastVisibleItems[0];
                if (!loading && totalItemCount <= (lastVisibleItem + loadThreshold)) {
                    Log.d("internet", "Scroll is calling");
                    if (loadMoreListener != null) {
                        loadMoreListener.onComplete();
                    }
                    // Set even when no listener is registered, so the first time the threshold is
                    // reached without one, requests stay off until resetLoading.
                    loading = true;
                }
            }
        });
    }

    public String getUrl(int position) {
        return imageUrls.get(position);
    }

    public void resetLoading() {
        loading = false;
    }

    public void setLoadMoreListener(CompletionListener listener) {
        this.loadMoreListener = listener;
    }

    public void addUrls(ArrayList<String> urls) {
        // With 20 URLs held and 10 added, rows 20 to 29 are reported as inserted; an empty list
        // makes addAll return false and nothing is notified.
        int lastPosition = imageUrls.size();
        if (imageUrls.addAll(urls)) {
            notifyItemRangeInserted(lastPosition, urls.size());
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 if the public field has been set to null; it starts as an empty list.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the entry itself, so a footer can sit at any position, not only the
        // last.
        if (imageUrls.get(position) == null) {
            return typeFooter;
        } else {
            return typeItem;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ImageGridViewHolder) {

            Log.i("image link", imageUrls.get(position));
            ImageGridViewHolder holder = (ImageGridViewHolder) viewHolder;
            // Fresco parses the string as a URI and starts the request; the placeholder set below
            // shows until the image arrives.
            holder.image.setImageURI(imageUrls.get(position));
            holder.image.getHierarchy().setPlaceholderImage(R.drawable.loading_page);


        } else if (viewHolder instanceof ImageGridFooterViewHolder) {

            ImageGridFooterViewHolder holder = (ImageGridFooterViewHolder) viewHolder;
            // Footer rows only spin an indeterminate progress bar and carry no data.
            holder.progressBar.setIndeterminate(true);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == typeItem) {
            View view = LayoutInflater.from(context).inflate(R.layout.image_list, viewGroup, false);
            RecyclerView.ViewHolder vh = new ImageGridViewHolder(view);
            Log.i("logItems", "items loading");
            return vh;

        } else if (viewType == typeFooter) {

            View view = LayoutInflater.from(context).inflate(R.layout.dress_item_loading_footer, viewGroup, false);
            RecyclerView.ViewHolder vh = new ImageGridFooterViewHolder(view);
            Log.i("logFooter", "footer loading");
            return vh;

        }

        // Reached only for a view type other than 0 or 1, which getItemViewType never returns.
        return null;
    }

    static class ImageGridFooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;


        public ImageGridFooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
            // Width fills the grid and height is a fixed 250 pixels, since LayoutParams sizes are
            // in pixels.
            StaggeredGridLayoutManager.LayoutParams layoutParams =
                    new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, 250);
            // the footer spans all columns
            layoutParams.setFullSpan(true);
            itemView.setLayoutParams(layoutParams);

        }
    }

    private class ImageGridViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;


        public ImageGridViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.drawbleimagess____);
        }
    }
}
