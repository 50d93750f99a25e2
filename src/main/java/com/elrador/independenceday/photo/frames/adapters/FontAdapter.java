/*
 * Shows a scrolling list of font choices, each row drawn in its own font, and hands a tapped row's
 * font file name to the AddTextFragment given to the constructor. Row text comes from the
 * constructor's list, while the typeface and the click tag come from getFontNames, so the two
 * lists are matched by position.
 */
package com.elrador.independenceday.photo.frames.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.fragments.AddTextFragment;

import java.util.ArrayList;
import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row count and row text come from this list; it is paired by index with getFontNames, so
     * index 3 here is drawn with HandycheeraRegular.otf.
     */
    List<String> fontNames;
    /**
     * Overwritten on every bind, so it holds the typeface of the most recently bound row, not of a
     * tapped one.
     */
    Typeface selectedTypeface;
    saudiarabia_MainActivity activity;
    /**
     * One listener instance is shared by all rows; it tells rows apart only by the tag each view
     * carries.
     */
    private FontClickListener clickListener = new FontClickListener();
    AddTextFragment fontListener;


    public FontAdapter(List<String> fontNames, saudiarabia_MainActivity activity, AddTextFragment listener) {
        this.fontNames = fontNames;
        this.activity = activity;
        this.fontListener = listener;

    }

    /**
     * Builds a new 35-entry list of asset file names on each call; each add index equals the
     * current size, so this is a plain append in order.
     */
    public List<String> getFontNames() {
        List<String> fontNames = new ArrayList<>();
        fontNames.add(0, "Strato-unlinked.ttf");
        fontNames.add(1, "SquareAntiqua-Bold.ttf");
        fontNames.add(2, "MaiandraGDDemiBold.ttf");
        fontNames.add(3, "HandycheeraRegular.otf");
        fontNames.add(4, "SonsieOne-Regular.ttf");
        fontNames.add(5, "ThirstyRoughBlack.otf");
        fontNames.add(6, "BirdsofParadise.ttf");
        fontNames.add(7, "BoulderRegular.ttf");
        fontNames.add(8, "Sniglet Regular.otf");
        fontNames.add(9, "albertusextrabold.ttf");
        fontNames.add(10, "bellada personal license.ttf");
        fontNames.add(11, "cuckoo.ttf");
        fontNames.add(12, "posterbodoni bt.ttf");
        fontNames.add(13, "TristanRegular.ttf");
        fontNames.add(14, "PermanentMarker.ttf");
        fontNames.add(15, "Storyboo.TTF");
        fontNames.add(16, "love1.ttf");
        fontNames.add(17, "OleoScript-Regular.ttf");
        fontNames.add(18, "Chicle-Regular.ttf");
        fontNames.add(19, "GNEC____.TTF");
        fontNames.add(20, "Aller_It.ttf");
        fontNames.add(21, "muchomacho.ttf");
        fontNames.add(22, "AveBetwan_PERSONAL_USE.ttf");
        fontNames.add(23, "Baby_YoureAStar.ttf");
        fontNames.add(24, "CANDYCAN.TTF");
        fontNames.add(25, "bazooka.ttf");
        fontNames.add(26, "ahellya_1.ttf");
        fontNames.add(27, "BrockScript.ttf");
        fontNames.add(28, "AnisaSans.ttf");
        fontNames.add(29, "birthday_letters.ttf");
        fontNames.add(30, "RiseofKingdom.ttf");
        fontNames.add(31, "akaDora.ttf");
        fontNames.add(32, "angltrr_1.ttf");
        fontNames.add(33, "ThirstyRoughRegular.otf");
        fontNames.add(34, "Cataclysmo.otf");
        return fontNames;
    }

    @Override
    public int getItemCount() {
        return fontNames.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FontViewHolder holder = (FontViewHolder) viewHolder;
        try {
            // Reads the font file from assets on every bind. When the constructor list is longer
            // than 35 entries, get throws for positions past 34, the catch prints it, and a
            // recycled row keeps its earlier text, font, listener and tag.
            selectedTypeface = Typeface.createFromAsset(activity.getAssets(), getFontNames().get(position));
            holder.nameView.setTypeface(selectedTypeface);
            holder.nameView.setText(fontNames.get(position));
            holder.nameView.setOnClickListener(clickListener);
            // The tag is the font file name, which the click listener passes to
            // AddTextFragment.setFontTypeface.
            holder.nameView.setTag(getFontNames().get(position));
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_spinner_item, parent, false);
        return new FontViewHolder(view);
    }


    private final class FontClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            fontListener.setFontTypeface((String) view.getTag());

        }

    }

    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public FontViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.text_view);


        }
    }

}
