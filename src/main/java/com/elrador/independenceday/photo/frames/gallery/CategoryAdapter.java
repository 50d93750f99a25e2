/*
 * Shows each CategoryItem's text on an elastic button in a RecyclerView and turns a tap into
 * opening the text editor. A tap saves the chosen text in the "MyValues" preferences under
 * "value". It then switches the activity's visible views from the quote picker to the editing
 * screen and replaces what is in id_frame with a TextInputFragment seeded with that text. The
 * adapter reaches the activity only through its public fields, so those views and
 * activity.textStyleFragment must exist before any button is tapped.
 */
package com.elrador.independenceday.photo.frames.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.elasticviews.ElasticButton;
import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.fragments.TextInputFragment;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.QuoteViewHolder> {

    TextSticker textSticker;
    /**
     * Holds the fragment made by the most recent tap; each tap overwrites it.
     */
    TextInputFragment fragment;
    /**
     * The caller's own list is kept, not a copy, so changes to it must be followed by a notify
     * call on this adapter.
     */
    private ArrayList<CategoryItem> quotes;
    saudiarabia_MainActivity activity;

    public CategoryAdapter(ArrayList<CategoryItem> quotes, final saudiarabia_MainActivity activity) {
        this.quotes = quotes;
        this.activity = activity;
    }

    @NonNull
    @Override
    public QuoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating with a null parent means the root layout_width and layout_height of all_quotes
        // are not applied from a parent.
        View quoteLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.all_quotes, null);
        QuoteViewHolder qHolder = new QuoteViewHolder(quoteLayoutView);
        // textSticker is replaced each time a holder is created.
        textSticker = new TextSticker(activity);

        return qHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final QuoteViewHolder holder, final int position) {
        // The position is captured for the click listener, which reads quotes.get(position) again
        // at tap time, so the list must not shift without a rebind.
        holder.quoteButton.setText(quotes.get(position).getText());

        holder.quoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.backStackEnabled = true;
                Log.d("myfilters", "newflag_quote is true");

                SharedPreferences preferences = activity.getSharedPreferences("MyValues", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("value", quotes.get(position).getText());
                // commit() writes synchronously, so the value is saved before the fragment below
                // is created.
                editor.commit();

                activity.quotesTabLayout.setVisibility(View.INVISIBLE);
                activity.fragmentFrame.setVisibility(View.INVISIBLE);

                activity.buttonsBar.setVisibility(View.VISIBLE);
                activity.backgroundFrameView.setVisibility(View.VISIBLE);
                activity.stickerView.setVisibility(View.VISIBLE);
                activity.homeToolbar.setVisibility(View.VISIBLE);
                activity.textDialogFrame.setVisibility(View.VISIBLE);

                // activity.textStyleFragment must be non-null here. The fragment starts from the
                // tapped text and its sticker.
                fragment = new TextInputFragment(activity, quotes.get(position).getText(), false, true, activity.textStyleFragment.sticker);

                // The frame hidden above is shown again here to hold the new fragment, while the
                // tab layout stays hidden.
                activity.fragmentFrame.setVisibility(View.VISIBLE);
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // The tag "text_fragment" lets the fragment be found later; pressing Back undoes
                // only this replace, not the visibility changes made above.
                transaction.replace(R.id.id_frame, fragment, "text_fragment");
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }

    public class QuoteViewHolder extends RecyclerView.ViewHolder {
        public ElasticButton quoteButton;

        public QuoteViewHolder(View v) {
            super(v);

            quoteButton = v.findViewById(R.id.quotes_text);
        }
    }
}
