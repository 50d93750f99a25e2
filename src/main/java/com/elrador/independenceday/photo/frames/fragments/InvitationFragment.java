/*
 * Builds a grid of card thumbnails, fills it in stages, and opens the tapped card in the editor
 * activity. onCreateView resets the shared lists, gives the adapter its local URIs and starts
 * ThumbnailLoadTask. That task's background step only queues a Volley request, so the list it
 * hands back is still empty; the response callback fills that same list and invitationModels
 * later. One second after the task ends, setupLoadMore attaches the adapter and registers a
 * load-more callback that pages thumbnails from thumbnailLinks into the grid. openCard uses the
 * tap position to choose between adapter URLs and invitationModels.
 */
package com.elrador.independenceday.photo.frames.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.elrador.independenceday.photo.frames.Activities.cartegory_selection_saudiarabia;
import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.adapters.ImageGridAdapter;
import com.elrador.independenceday.photo.frames.listener.CompletionListener;
import com.elrador.independenceday.photo.frames.gallery.InvitationModel;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Grid of card thumbnails. The first entries come from ApiConfig.getDrawableUris(2), and later pages
 * are appended from the server list as the user scrolls. A tap opens the card in
 * saudiarabia_MainActivity, after an interstitial if one is loaded.
 */
public class InvitationFragment extends Fragment {

    /**
     * Set from ApiConfig.getCardsUrl() in onCreateView, but the load task makes its own call to
     * getCardsUrl() for the URL it requests.
     */
    public String listUrl = "";
    Intent intent;
    StaggeredGridLayoutManager layoutManager;
    RecyclerView recyclerView;
    public AsyncTask<String, Void, List<String>[]> loadTask;

    public InterstitialAd interstitialAd;
    LinearLayout noInternetLayout;
    LinearLayout recyclerLayout;
    private FirebaseAnalytics analytics;
    /**
     * Copy of apiLinks made on the first load-more pass; load-more reads its entries by adapter
     * position.
     */
    public ArrayList<String> thumbnailLinks;
    /**
     * The list returned by fetchThumbnailLinks, assigned in handleResult; it keeps growing when
     * the Volley response arrives after assignment.
     */
    public ArrayList<String> apiLinks;
    /**
     * Created in onCreateView but only set on the RecyclerView in setupLoadMore, so the grid shows
     * nothing until about a second after the load task finishes.
     */
    ImageGridAdapter adapter = null;

    private String logTag = "myfilters";

    /**
     * Appended in server order by the response callback and cleared in onCreateView; openCard
     * reads entry position-5 for taps at position five or later.
     */
    public List<InvitationModel> invitationModels = new ArrayList<>();

    /**
     * Stays zero until the first load-more pass copies apiLinks into thumbnailLinks. That copy
     * runs only while it is zero; onCreateView sets it back with new lists.
     */
    int thumbnailCount = 0;
    /**
     * Only written in the shown code; set to false on each online load-more pass.
     */
    boolean canLoadMore = true;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.picture_frame_fragment, container, false);

        // Fetched here because openCard logs a SELECT_CONTENT event through it on every card tap.
        analytics = FirebaseAnalytics.getInstance(getActivity());

        recyclerView = view.findViewById(R.id.invitation_recyclerView);
        recyclerLayout = view.findViewById(R.id.recycler_LinearLayout);
        noInternetLayout = view.findViewById(R.id.noInternet_layout);

        // Fresh lists plus a zero thumbnailCount let a recreated view copy the server links again;
        // clearing invitationModels keeps position-5 lookups aligned with the new response.
        apiLinks = new ArrayList<String>();
        thumbnailLinks = new ArrayList<String>();
        thumbnailCount = 0;
        invitationModels.clear();

        ArrayList<String> drawableUris;
        drawableUris = com.elrador.independenceday.photo.frames.saudiarabia_Utils.ApiConfig.getDrawableUris(2);
        listUrl =com.elrador.independenceday.photo.frames.saudiarabia_Utils.ApiConfig.getCardsUrl();


        initAds();

        // Five columns on devices the activity reports as tablets, three otherwise. The casts here
        // and below need the host activity to be cartegory_selection_saudiarabia, or they throw
        // ClassCastException.
        layoutManager = cartegory_selection_saudiarabia.isTabletDevice((cartegory_selection_saudiarabia) getActivity()) ?
                new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL) :
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);

        adapter = new ImageGridAdapter((cartegory_selection_saudiarabia) getActivity(), recyclerView, layoutManager);

        // The local URIs take the first adapter positions, ahead of any server thumbnails.
        adapter.addUrls(drawableUris);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnItemTouchListener(

                new RecyclerItemClickListener((cartegory_selection_saudiarabia) getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int position) {
                        // With a loaded ad, the card opens only from onAdClosed. This replaces the
                        // listener set in initAds, and the listener is attached after show() is
                        // called. Without a loaded ad the card opens at once.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();

                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    super.onAdClosed();

                                    try {
                                        openCard(position);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                        } else {
                            try {
                                openCard(position);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }

                    }
                })
        );

        // The background step returns right after queueing the request, so onPostExecute runs
        // before the server list has arrived.
        loadTask = new ThumbnailLoadTask().execute(com.elrador.independenceday.photo.frames.saudiarabia_Utils.ApiConfig.getCardsUrl());

        Log.d(logTag, "Enter into net available");
        // The grid is shown and the offline layout hidden without any connectivity check at this
        // point.
        noInternetLayout.setVisibility(View.GONE);
        recyclerLayout.setVisibility(View.VISIBLE);


        return view;
    }

    public void initAds() {

        // The ad unit id comes from string resources, and loading starts at once, so an ad may be
        // ready by the first tap.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId(getString(R.string.interstitialAd_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
        });
        loadAd();

    }

    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    //Loading Task to load the card thumbnails from server

    public class ThumbnailLoadTask extends AsyncTask<String, Void, List<String>[]> {

        @Override
        protected List<String>[] doInBackground(String... urls) {
            // Wraps the single result list in a one-element array to match the task's
            // List<String>[] result type.
            return new List[]{fetchThumbnailLinks(urls[0])};
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(List<String>[] lists) {
            super.onPostExecute(lists);
            handleResult(lists);
        }

        protected void handleResult(List<String>[] results) {
            // The cast holds because fetchThumbnailLinks returns an ArrayList. The list may still
            // be empty here and fill in later.
            apiLinks = (ArrayList<String>) results[0];

            // The Handler is created in onPostExecute, on the main thread, so setupLoadMore runs
            // there one second later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupLoadMore();

                }
            }, 1000);

        }


    }
    /**
     * Requests the card list from the given URL.
     *
     * @param url The URL from which to fetch the card list.
     * @return An ArrayList of thumbnail links, filled once the response arrives.
     */
    private ArrayList<String> fetchThumbnailLinks(String url) {
        // Returned to the caller at once. The onResponse callback adds to this same object later,
        // so holders of the reference see it grow.
        ArrayList<String> links = new ArrayList<>();



        // Create a request for JSON array response
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                url,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        int i;
                        // Parse the JSON array response
                        try {
                            // If a card lacks any of the five keys, getString throws and the empty
                            // catch ends the loop there. Cards parsed before it stay in both
                            // lists.
                            for (i = 0; i < response.length(); i++) {
                                JSONObject card = (JSONObject) response.get(i);

                                Log.d(logTag," JsonObject  "+card.toString());



                                String id =card.getString("id");
                                String name=card.getString("name");
                                String category=card.getString("category");
                                String thumbnail_link=card.getString("thumbnail_link");
                                String template_json_link=card.getString("template_json_link");

                                Log.d(logTag,"JsonResponse  " + "\n\n" + id + "\n\n"
                                        + category + "\n\n\n\n" + thumbnail_link + "\n\n" + name+"\n\n"+template_json_link);
                                // The model and its thumbnail are added together, so index i in
                                // links matches the model added in the same pass.
                                invitationModels.add(new InvitationModel( name,category, template_json_link, thumbnail_link));

                                links.add(thumbnail_link);

                            }
                            Log.d(logTag, "value of j is: " + 5);
                            Log.d(logTag, "Invitation Model Size = "+invitationModels.size());
                            Log.d(logTag,"Get item list size is = "+ links.size());

                        } catch (Exception e) {
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On a failed request only a log line is written, and both lists stay
                        // empty.
                        Log.d(logTag, "Error occur in Response => " + error.getMessage());
                    }
                }
        );

        // Each call builds a new request queue for this one request.
        Volley.newRequestQueue(getActivity()).add(jsonArrayRequest);


        return links;
    }

    void setupLoadMore() {
        Log.d(logTag, "Enter into setloadmore Listener");


        // Attaching the adapter here, not in onCreateView, ties the grid's first display to the
        // delayed call from handleResult.
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new CompletionListener() {
            @Override
            public void onComplete() {
                Log.d(logTag, "In on load Images Array list api1 size is...." + apiLinks.size());
                Log.d(logTag, "In on load Images Array list api2 size is...." + apiLinks.size());

                Log.d(logTag, "haintLoad More");

                //add progress
                adapter.imageUrls.add(null);
                // A null entry is added as the progress row at the end of the adapter list.
                adapter.notifyItemInserted(adapter.imageUrls.size() - 1);

                // Runs two seconds later on the main thread. That pass may wait for the network,
                // so the progress row stays up until it ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int indexLoadedArrayStart;
                        int indexLoadedArrayEnd;

                        Log.d(logTag, "Size of combined array out of loop is .... " + thumbnailCount);

                        // If apiLinks is still empty at this point, thumbnailCount stays 0 and the
                        // copy is tried again on the next load-more.
                        if (thumbnailCount == 0) {


                            Log.d(logTag, "Size of combined array in loop .... " + thumbnailCount);
                            thumbnailCount = apiLinks.size();

                            Log.d(logTag, "Size of combined array after initilizing .... " + thumbnailCount);

                            for (int i = 0; i < thumbnailCount; i++) {
                                if(i<apiLinks.size())
                                thumbnailLinks.add(i, apiLinks.get(i));
                            }
                        }


                        //remove loading item
                        adapter.imageUrls.remove(adapter.imageUrls.size() - 1);
                        // After the removal, the new size equals the old index of the progress
                        // row. For example, 11 items become 10 and position 10 is reported
                        // removed.
                        adapter.notifyItemRemoved(adapter.imageUrls.size());



                        // Offline nothing is appended, and the adapter may ask again.
                        if (!com.elrador.independenceday.photo.frames.saudiarabia_Utils.NetworkUtils.isOnline(getActivity())) {
                            Log.d(logTag, "No internet available");
                            adapter.resetLoading();
                        } else {

                            // The last five adapter positions are used as indexes into
                            // thumbnailLinks. For example, with 10 adapter items, indexes 5 to
                            // 9 are read and up to 5 URLs are appended.
                            indexLoadedArrayStart = adapter.imageUrls.size() - 5;
                            Log.d(logTag,"indexLoadedArrayStart"+indexLoadedArrayStart);

                            indexLoadedArrayEnd = adapter.imageUrls.size();
                            Log.d(logTag,"indexLoadedArrayEnd"+indexLoadedArrayEnd);

                            canLoadMore = false;
                            ArrayList<String> newList = new ArrayList<String>();



                            for (int i = indexLoadedArrayStart; i < indexLoadedArrayEnd; i++) {
try {
    Log.d(logTag,"indexLoadedArrayCurInd 1 "+indexLoadedArrayStart);

    // Indexes past the end of thumbnailLinks are skipped. A negative start (fewer than 5
    // adapter items) makes get throw, and the catch reports it and ends this pass before
    // resetLoading.
    if (i<thumbnailLinks.size()) {
        Log.d(logTag,"imagesArraylistApi Size is : : " +thumbnailLinks.size());

        // Each thumbnail path is turned into a full URL by adding a fixed host prefix.
        newList.add("http://frames-cdn.example" + thumbnailLinks.get(i));
        Log.d(logTag,"lis size"+newList.size());

    }
}catch (IndexOutOfBoundsException e)
{

    FirebaseCrash.logcat(Log.ERROR,"earing array","Exception earing array index");
    FirebaseCrash.report(e);
                                    return;
}

                            }
                            // An empty batch returns here without resetLoading being called.
                            if (com.elrador.independenceday.photo.frames.saudiarabia_Utils.NetworkUtils.isOnline(getActivity()) && newList.size() == 0) {
                                Log.d(logTag, "New List is empty  ");
                                return;
                            }

                            // notifyDataSetChanged redraws the whole grid after the batch is
                            // added, and resetLoading then lets the adapter ask for the next page.
                            adapter.addUrls(newList);
                            adapter.notifyDataSetChanged();
                            adapter.resetLoading();

                        }

                    }
                }, 2000);
            }
        });

    }

    private void openCard(int position) throws JSONException {
        Bundle bundle;

        // Positions 0 to 4 read their path straight from the adapter. Later positions are shifted
        // by five into invitationModels, so position 7 opens model 2.
        if(position<5) {
            // Starting new intent
            String selectedCardPath= adapter.getUrl(position);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("json_obj", selectedCardPath);

            bundle = new Bundle();
            intent = new Intent(getActivity(),
                    saudiarabia_MainActivity.class);
            intent.putExtra(com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader.categoryPositionKey, position);
            // Class type in intent
            intent.putExtra(com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader.categoryNameKey, "picture_frame");
            intent.putExtra(com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader.onlyNameKey, "picture_frame");
            intent.putExtra(com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader.invitationSelectKey, selectedCardPath);



            // The item id puts the position first, so a tap at position 3 logs "3Invitation card
            // click".
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" + position + "Invitation card click");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Invitation card click");
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Invitation");

            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
            // Starting new activity
            startActivity(intent);

        }
        else
        {
            try {
                // Starting new intent

                String selectedCardPath= invitationModels.get(position-5).getImage();

                // If the path has no dot, indexOf gives -1 and substring throws. The catch below
                // takes the exception, so no activity starts.
                String extension = selectedCardPath.substring(selectedCardPath.indexOf("."));

                Log.d(logTag, "Invitation model list size is : "+invitationModels.size());

                Log.d(logTag, "Select card json is ::http://203.0.113.7" + selectedCardPath);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("json_obj", selectedCardPath);

                bundle = new Bundle();
                intent = new Intent(getActivity(),
                        saudiarabia_MainActivity.class);
                // This branch sends "greeting_cardss" as the category and name, while the first
                // branch sends "picture_frame".
                intent.putExtra(com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader.categoryPositionKey, position);
                intent.putExtra(com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader.invitationSelectKey, selectedCardPath);
                // Class type in intent
                intent.putExtra(com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader.categoryNameKey, "greeting_cardss");
                intent.putExtra(com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader.onlyNameKey, "greeting_cardss");
                intent.putExtra(com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader.invitationSelectKey, selectedCardPath);


                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" + position + "Invitation card click");
                bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Invitation card click");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Invitation");

                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
                // Starting new activity
                startActivity(intent);

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
}
