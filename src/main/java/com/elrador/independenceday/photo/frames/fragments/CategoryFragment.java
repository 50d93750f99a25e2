/*
 * Shows a vertical list of category items and hides the host activity's other panels while it is
 * up. The list travels in the arguments as a Serializable, and the activity comes from
 * getActivity(). onCreateView reads both again, so a re-created fragment works from saved state.
 * That method also sets quotesActive false and inStickerMode true on the activity.
 */
package com.elrador.independenceday.photo.frames.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.gallery.CategoryAdapter;
import com.elrador.independenceday.photo.frames.gallery.CategoryItem;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CategoryFragment extends Fragment {
    /**
     * This is static yet assigned per instance, so all instances share the activity from the last
     * constructor call or view creation.
     */
    static saudiarabia_MainActivity mainActivity;
    ArrayList<CategoryItem> items;
    RecyclerView recyclerView;
    private final String logTag = "myfilters";

    /**
     * The system re-creates the fragment through this constructor; the items come back from the
     * arguments, the activity from the host.
     */
    public CategoryFragment() {
    }

    @SuppressLint("ValidFragment")
    public CategoryFragment (saudiarabia_MainActivity activity, ArrayList<CategoryItem> items) {
        super();
        this.mainActivity = activity;
        this.items = items;
        Bundle arguments = new Bundle();
        // The items field is not restored on re-creation, so this bundle is the only copy that
        // survives.
        arguments.putSerializable("items", items);
        setArguments(arguments);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater
                .inflate(R.layout.category_fragment, container, false);
        recyclerView = v.findViewById(R.id.recylerview_Category_Fragment);
        mainActivity = (saudiarabia_MainActivity) getActivity();
        // Needs arguments holding "items": with the empty constructor and no arguments,
        // getArguments() is null and this line throws.
        items = (ArrayList<CategoryItem>) getArguments().getSerializable("items");
        // Everything but this fragment's own list is hidden: the toolbar, the collage view, the
        // background frame and the four activity recyclers.
        mainActivity.homeToolbar.setVisibility(View.INVISIBLE);
        mainActivity.quotesActive = false;
        mainActivity.collageView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
        mainActivity.backgroundFrameView.setVisibility(View.INVISIBLE);
        mainActivity.categoryRecycler.setVisibility(View.INVISIBLE);
        mainActivity.mainRecycler.setVisibility(View.INVISIBLE);
        mainActivity.stickerRecycler.setVisibility(View.INVISIBLE);
        mainActivity.quotesRecycler.setVisibility(View.INVISIBLE);
        mainActivity.inStickerMode = true;
        recyclerView.setLayoutManager(new LinearLayoutManager(mainActivity));
        // A new adapter is built on each view creation from the items read above.
        recyclerView.setAdapter(new CategoryAdapter(items,mainActivity));
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
