/*
 * Builds a grid of frame thumbnails and keeps it growing from one network list. onCreateView seeds
 * the adapter and starts ThumbnailLoadTask, whose Volley request fills invitationModels and a
 * links list that handleResult adopts as apiLinks. About a second after the task ends,
 * setupLoadMore attaches the adapter and registers a load-more callback. On its first pass that
 * callback copies apiLinks into thumbnailLinks, and on each pass it appends a window of prefixed
 * links. A tap waits for a loaded interstitial to close, if one is ready, and then openFrame
 * starts the editor with the chosen path and logs an analytics event.
 */
package com.elrador.independenceday.photo.frames.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.elrador.independenceday.photo.frames.Activities.cartegory_selection_saudiarabia;
import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.adapters.ImageGridAdapter;
import com.elrador.independenceday.photo.frames.listener.CompletionListener;
import com.elrador.independenceday.photo.frames.gallery.InvitationModel;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.ApiConfig;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.NetworkUtils;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows picture frames in a staggered grid. The first items come from ApiConfig.getDrawableUris(1),
 * and further thumbnails are appended in windows of five as the adapter asks for more. A tap opens
 * saudiarabia_MainActivity with the chosen template.
 */
public class PictureFrameFragment extends Fragment {

    Intent intent;
    RecyclerView recyclerView;
    /**
     * Starts empty in onCreateView and is replaced in handleResult by the very list
     * fetchThumbnailLinks returned; only the load-more callback reads it.
     */
    public ArrayList<String> apiLinks;
    public String listUrl = "";
    StaggeredGridLayoutManager layoutManager;
    ImageGridAdapter adapter = null;
    public AsyncTask<String, Void, List<String>[]> loadTask;
    private final String logTag = "myfilters";
    /**
     * Filled in response order, so its index k matches links index k, and openFrame reads it at
     * position minus five. As a field initializer it lives as long as the fragment, not the view.
     */
    public List<InvitationModel> invitationModels = new ArrayList<>();
    /**
     * Holds the unprefixed thumbnail paths that the load-more windows index into; onCreateView
     * makes a new empty list for each view.
     */
    public ArrayList<String> thumbnailLinks;

    LinearLayout noInternetLayout, recyclerLayout;
    /**
     * Zero until the first load-more pass. It then holds the apiLinks size copied into
     * thumbnailLinks, so that copy runs once a view: onCreateView sets it back with new lists.
     */
    int thumbnailCount = 0;

    boolean canLoadMore = true;
    /**
     * Shared by ThumbnailLoadTask, which shows it, and by both Volley listeners, which dismiss it.
     */
    ProgressDialog progressDialog;
    /**
     * Created in initAds; each tap on a loaded ad replaces its listener with one that opens the
     * tapped frame.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialAd;

    private FirebaseAnalytics analytics;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picture_frame_fragment, container, false);
        // Kept for openFrame, which logs a select-content event on each tap.
        analytics = FirebaseAnalytics.getInstance(getActivity());

        recyclerView = view.findViewById(R.id.invitation_recyclerView);
        recyclerLayout = view.findViewById(R.id.recycler_LinearLayout);
        noInternetLayout = view.findViewById(R.id.noInternet_layout);
        ArrayList<String> drawableUris = new ArrayList<>();
        apiLinks = new ArrayList<>();
        thumbnailLinks = new ArrayList<>();
        thumbnailCount = 0;
        // The model list outlives the view, so without this clear a recreated view would append a
        // second copy of every response entry.
        invitationModels.clear();
        // The ApiConfig list replaces the empty one made above and becomes the adapter's first
        // items at the addUrls call below.
        drawableUris = ApiConfig.getDrawableUris(1);
        listUrl = ApiConfig.getFramesUrl();
        // The cast needs the host activity to be cartegory_selection_saudiarabia; any other host
        // throws ClassCastException here, as do the casts below.
        progressDialog = new ProgressDialog((cartegory_selection_saudiarabia) getActivity());
        progressDialog.setTitle("Wait");
        progressDialog.setMessage("Loading...");
        // Must run before any tap, since the click listener reads interstitialAd without a null
        // check.
        initAds();
        // Five columns on a tablet and three otherwise, both scrolling vertically.
        layoutManager = cartegory_selection_saudiarabia.isTabletDevice((cartegory_selection_saudiarabia) getActivity())
                ? new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL)
                : new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        // The adapter gets its seed items now but is attached to recyclerView only in
        // setupLoadMore, about a second after the load task finishes.
        adapter = new ImageGridAdapter((cartegory_selection_saudiarabia) getActivity(), recyclerView, layoutManager);
        adapter.addUrls(drawableUris);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener((cartegory_selection_saudiarabia) getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {


                // With an ad ready, the frame opens only after the ad is dismissed; with none, it
                // opens at once. The new listener replaces the one set in initAds.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            try {
                                // position is final so the listener can still use the tapped value
                                // once the ad closes.
                                openFrame(position);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } else {
                    try {
                        openFrame(position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }));
        // The progress dialog is shown in onPreExecute and dismissed in both the response and the
        // error listener of fetchThumbnailLinks.
        loadTask = new ThumbnailLoadTask().execute(ApiConfig.getFramesUrl());
        Log.d(logTag, "Enter into net available");
        // Connectivity is not checked at this point: the grid is shown at once, and NetworkUtils
        // is consulted only in the load-more callback.
        noInternetLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Builds the interstitial with the unit id from resources, then requests its first ad; the
     * onAdLoaded override does nothing beyond the superclass.
     */
    public void initAds() {

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.interstitialAd_id));

        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });

        loadAd();

    }

    /**
     * In this file only initAds calls this, so one ad request is made per view.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    // The returned list is filled asynchronously once the response arrives.
    private ArrayList<String> fetchThumbnailLinks(String url) {

        // Final so the listener can add to it; the same object is returned before the response
        // arrives and is then adopted as apiLinks.
        final ArrayList<String> links = new ArrayList<>();

        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Dismissed first, so the dialog closes even when parsing fails.
                        progressDialog.dismiss();
                        try {
                            // Each element must be an object with all five string fields. A
                            // missing field makes getString throw, the catch below ends the loop,
                            // and the entries before it stay: if element 2 lacks thumbnail_link,
                            // elements 0 and 1 are kept in both lists.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject frame = (JSONObject) response.get(i);
                                Log.d(logTag, " JsonObject  " + frame.toString());
                                String id = frame.getString("id");
                                String name = frame.getString("name");
                                String category = frame.getString("category");
                                String template_json_link = frame.getString("template_json_link");
                                String thumbnail_link = frame.getString("thumbnail_link");
                                Log.d(logTag, "JsonResponse  \n\n" + id + "\n\n" + category + "\n\n\n\n" + thumbnail_link + "\n\n" + name + "\n\n" + template_json_link);

                                // All five fields are read before either add, so invitationModels
                                // and links always grow together.
                                invitationModels.add(new InvitationModel(name, category, template_json_link, thumbnail_link));

                                links.add(thumbnail_link);
                            }

                            Log.d(logTag, "value of j is: " + 5);
                            Log.d(logTag, "Invitation Model Size = " + invitationModels.size());
                            Log.d(logTag, "Get item list size is = " + links.size());

                        } catch (Exception e) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure links stays empty, so later load-more windows find nothing to
                        // append.
                        progressDialog.dismiss();

                        Log.d(logTag, "Error occur in Response => " + error.getMessage());
                    }
                });

        // Volley delivers the response to the listeners on the main thread, so they can touch the
        // dialog and the lists that the UI thread reads.
        Volley.newRequestQueue(getActivity()).add(jsonArrayRequest);


        return links;
    }

    /**
     * Declared to throw JSONException because of the put call in the first branch; the second
     * branch catches its own exceptions.
     */
    private void openFrame(final int position) throws JSONException {

        // The first five items come from the adapter's initial list, later ones from the fetched models.
        if (position < 5) {
            String selectedCardPath = adapter.getUrl(position);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("json_obj", selectedCardPath);

            Bundle bundle = new Bundle();

            intent = new Intent(getActivity(), saudiarabia_MainActivity.class);
            // Both branches send the same extras; they differ only in where the selected path
            // comes from.
            intent.putExtra(ImageLoader.categoryPositionKey, position);
            intent.putExtra(ImageLoader.categoryNameKey, "picture_frame");
            intent.putExtra(ImageLoader.onlyNameKey, "picture_frame");
            intent.putExtra(ImageLoader.invitationSelectKey, selectedCardPath);

            // For position 3 the item id is "3Invitation card click".
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(position) + "Invitation card click");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Invitation card click");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Invitation");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

            startActivity(intent);

        } else {
            try {


                // Position 7 reads invitationModels index 2. If the response has not added that
                // entry yet, get throws and the catch below logs it, so the tap starts nothing.
                String selectedCardPath = invitationModels.get(position - 5).getImage();
                // A path without a dot makes indexOf return -1 and substring throw, and the same
                // catch absorbs it before startActivity runs.
                String extension = selectedCardPath.substring(selectedCardPath.indexOf("."));
                Log.d(logTag, "Invitation model list size is : " + invitationModels.size());
                Log.d(logTag, "Select card json is ::" + "http://photoframes.example" + selectedCardPath);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("json_obj", selectedCardPath);

                Bundle bundle = new Bundle();

                intent = new Intent(getActivity(), saudiarabia_MainActivity.class);
                intent.putExtra(ImageLoader.categoryPositionKey, position);
                intent.putExtra(ImageLoader.invitationSelectKey, selectedCardPath);
                intent.putExtra(ImageLoader.categoryNameKey, "picture_frame");
                intent.putExtra(ImageLoader.onlyNameKey, "picture_frame");
                intent.putExtra(ImageLoader.invitationSelectKey, selectedCardPath);


                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(position) + "Invitation card click");
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Invitation card click");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Invitation");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * fetchThumbnailLinks only queues a Volley request, so doInBackground returns quickly with a
     * list that is filled later when the response is delivered.
     */
    public class ThumbnailLoadTask extends AsyncTask<String, Void, List<String>[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the dialog is up before the request
            // is queued.
            progressDialog.show();
        }

        @Override
        protected List<String>[] doInBackground(String... urls) {

            // doInBackground runs on a worker thread, so the request queue and the request are
            // created off the UI thread.
            return doFetch(urls);
        }

        protected List<String>[] doFetch(String... urls) {
            // A one-element array whose only entry is the live links list; handleResult reads
            // index 0.
            return new List[]{fetchThumbnailLinks(urls[0])};
        }

        @Override
        protected void onPostExecute(List<String>[] lists) {
            handleResult(lists);
        }

        protected void handleResult(List<String>[] results) {
            super.onPostExecute(results);
            // results[0] is the same list object fetchThumbnailLinks returned, so entries the
            // response adds after this point still appear in apiLinks.
            apiLinks = (ArrayList<String>) results[0];
            // The Handler is created on the UI thread in onPostExecute, so setupLoadMore runs
            // there one second later, whether or not the response has arrived.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    setupLoadMore();
                }
            }, 1000);
        }

    }

    void setupLoadMore() {

        Log.d(logTag, "Enter into setloadmore Listener");
        // The adapter is attached only now, so the seed items appear about a second after the task
        // ends.
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new CompletionListener() {

            @Override
            public void onComplete() {

                Log.d(logTag, "In on load Images Array list api1 size is...." + apiLinks.size());
                Log.d(logTag, "In on load Images Array list api2 size is...." + apiLinks.size());

                Log.d(logTag, "haintLoad More");
                // A null entry marks the pending load; it is announced as inserted and removed
                // again when the delayed runnable fires two seconds later.
                adapter.imageUrls.add(null);
                adapter.notifyItemInserted(adapter.imageUrls.size() - 1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        Log.d(logTag, "Size of combined array out of loop is .... " + thumbnailCount);
                        // If apiLinks is still empty here, thumbnailCount stays zero and the copy
                        // is tried again on the next pass; once the copy is made, entries added to
                        // apiLinks later are not copied.
                        if (thumbnailCount == 0) {
                            Log.d(logTag, "Size of combined array in loop .... " + thumbnailCount);
                            thumbnailCount = apiLinks.size();
                            Log.d(logTag, "Size of combined array after initilizing .... " + thumbnailCount);
                            for (int i = 0; i < thumbnailCount; i++) {
                                if (i < apiLinks.size()) {
                                    thumbnailLinks.add(i, apiLinks.get(i));
                                }
                            }
                        }
                        adapter.imageUrls.remove(adapter.imageUrls.size() - 1);
                        // After the removal the list size equals the removed index, so 6 items
                        // become 5 and index 5 is reported as removed.
                        adapter.notifyItemRemoved(adapter.imageUrls.size());
                        // Without a network the placeholder is still removed, but nothing is
                        // appended; the adapter may ask again.
                        if (NetworkUtils.isOnline(getActivity())) {

                            // The window is the last five adapter indices, used as indices into
                            // thumbnailLinks. With five seed items, the first pass reads
                            // thumbnailLinks 0 to 4 and the adapter then holds 10, and the next
                            // pass reads 5 to 9. Adapter position 5 + k thus shows thumbnailLinks
                            // k, matching openFrame's invitationModels k.
                            int indexLoadedArrayStart = adapter.imageUrls.size() - 5;
                            Log.d(logTag, "indexLoadedArrayStart" + indexLoadedArrayStart);
                            int indexLoadedArrayEnd = adapter.imageUrls.size();
                            Log.d(logTag, "indexLoadedArrayEnd" + indexLoadedArrayEnd);
                            canLoadMore = false;

                            ArrayList<String> newList = new ArrayList<>();
                            for (int i = indexLoadedArrayStart; i < indexLoadedArrayEnd; i++) {
                                try {
                                    Log.d(logTag, "indexLoadedArrayCurInd 1 " + indexLoadedArrayStart);


                                    // Indices past the end are skipped, so the last window may
                                    // hold fewer than five. A negative start, from an adapter with
                                    // under five items, makes get throw and lands in the catch.
                                    if (i < thumbnailLinks.size()) {
                                        Log.d(logTag, "imagesArraylistApi Size is : : " + thumbnailLinks.size());
                                        // Each stored path gets the fixed host prefix before it
                                        // reaches the adapter.
                                        newList.add("http://photoframes.example" + thumbnailLinks.get(i));
                                        Log.d(logTag, "lis size" + newList.size());
                                    }
                                } catch (IndexOutOfBoundsException e) {
                                    FirebaseCrash.logcat(Log.ERROR, "earing array", "Exception earing array index");
                                    FirebaseCrash.report(e);
                                    // Returning here, like the empty-list return below, skips
                                    // resetLoading.
                                    return;
                                }
                            }
                            if (NetworkUtils.isOnline(getActivity()) && newList.size() == 0) {
                                Log.d(logTag, "New List is empty  ");
                                return;
                            }
                            // notifyDataSetChanged redraws the whole grid after the append;
                            // resetLoading follows on this path and on the offline path.
                            adapter.addUrls(newList);
                            adapter.notifyDataSetChanged();
                            adapter.resetLoading();


                        } else {
                            Log.d(logTag, "No internet available");
                            adapter.resetLoading();
                        }

                    }

                }, 2000);


            }
        });
    }
}
