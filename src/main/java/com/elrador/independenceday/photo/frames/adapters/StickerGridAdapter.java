/*
 * Shows sticker URLs in a staggered grid through Fresco and requests more when scrolling nears the
 * end. The constructor's scroll listener calls the load-more listener once and sets loading;
 * further pages are requested only after the caller adds URLs with addUrls and calls resetLoading.
 * getItemViewType is not overridden, so every row uses view type 0 and the footer holder is never
 * created.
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

import java.util.ArrayList;

public class StickerGridAdapter extends RecyclerView.Adapter {

    public ArrayList<String> stickerUrls = new ArrayList<>();
    public ArrayList<String> selectedUrls = new ArrayList<>();
    /**
     * Private here, so it can only be set through setLoadMoreListener.
     */
    private CompletionListener loadMoreListener;

    private final int typeItem = 0;
    private final int typeFooter = 1;
    /**
     * With 60 stickers, a page is requested once the first column's last visible position reaches
     * 55, since 60 <= 55 + 5.
     */
    private int loadThreshold = 5;
    private int lastVisibleItem, totalItemCount;
    private boolean loading;
    private Context context;

    public StickerGridAdapter(Context context, RecyclerView recyclerView, final StaggeredGridLayoutManager layoutManager) {
        this.context = context;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                int[] lastVisibleItems = layoutManager.findLastVisibleItemPositions(null);
                // Only column 0's last visible position is read from the per-column array.
                lastVisibleItem = lastVisibleItems[0];
                if (!loading && totalItemCount <= (lastVisibleItem + loadThreshold)) {

                    if (loadMoreListener != null) {
                        loadMoreListener.onComplete();
                    }
                    // Set even when no listener is registered, so requests stay off until
                    // resetLoading is called.
                    loading = true;
                }
            }
        });
    }

    public String getUrl(int position) {
        return stickerUrls.get(position);
    }

    public void resetLoading() {
        loading = false;
    }

    public void setLoadMoreListener(CompletionListener listener) {
        this.loadMoreListener = listener;
    }

    public void addUrls(ArrayList<String> urls) {
        // Holding 12 URLs and adding 8 reports rows 12 to 19 as inserted; adding an empty list
        // changes nothing and notifies nothing.
        int lastPosition = stickerUrls.size();
        if (stickerUrls.addAll(urls)) {
            notifyItemRangeInserted(lastPosition, urls.size());
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 if the public field has been set to null.
        return stickerUrls == null ? 0 : stickerUrls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        if (viewHolder instanceof StickerGridViewHolder) {
            String stickerUrl = stickerUrls.get(position);
            StickerGridViewHolder holder = (StickerGridViewHolder) viewHolder;
            // Fresco parses the URL string and starts the request, showing the placeholder until
            // the image arrives.
            holder.imageView.setImageURI(stickerUrl);
            holder.imageView.getHierarchy().setPlaceholderImage(R.drawable.loading_page);
            // The row's URL is kept on the view itself as its tag.
            holder.imageView.setTag(stickerUrl);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        } else if (viewHolder instanceof StickerGridFooterViewHolder) {

            StickerGridFooterViewHolder holder = (StickerGridFooterViewHolder) viewHolder;
            holder.progressBar.setIndeterminate(true);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if (viewType == typeItem) {
            View view = LayoutInflater.from(context).inflate(R.layout.sticker_image_item, viewGroup, false);
            RecyclerView.ViewHolder vh = new StickerGridViewHolder(view);
            Log.i("logItems", "items loading");
            return vh;

        } else if (viewType == typeFooter) {

            View view = LayoutInflater.from(context).inflate(R.layout.dress_item_loading_footer, viewGroup, false);
            RecyclerView.ViewHolder vh = new StickerGridFooterViewHolder(view);
            Log.i("logFooter", "footer loading");
            return vh;

        }

        // Reached only for a type other than 0 or 1; with the default getItemViewType every row is
        // type 0.
        return null;
    }

    static class StickerGridFooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;


        public StickerGridFooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
            // Width fills the grid and height is a fixed 250 pixels.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, 250);
            // the footer spans all columns
            layoutParams.setFullSpan(true);
            itemView.setLayoutParams(layoutParams);

        }
    }

    private class StickerGridViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView imageView;

        public StickerGridViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.drawbleimages);
        }
    }
}
