/*
 * Activity that shows images saved under Pictures/Srilanka Independence Day in a two-column grid,
 * with a banner ad and an interstitial ad. onCreate asks the media scanner to rescan that folder,
 * loads the matching MediaStore entries through MediaLoader and hands them to FrameListAdapter.
 * The interstitial is created and loaded at start and shown, if ready, when the up button is
 * pressed. Both ads are released in onDestroy, which relies on onCreate having reached
 * setupBannerAd.
 */
package com.elrador.independenceday.photo.frames.saudiarabia_Utils;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.snackbar.Snackbar;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.adapters.FrameListAdapter;
import com.elrador.independenceday.photo.frames.gallery.FrameInfo;
import com.elrador.independenceday.photo.frames.gallery.MediaLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class saudiarabia_gallery extends LocalizationActivity {


    public InterstitialAd interstitialAd;
    LinearLayout bannerContainer;
    LinearLayout admobBannerContainer;
    public final String logTag = "myfilters";
    private AdView adView;
    private MediaLoader mediaLoader;
    private List<FrameInfo> frameInfos;
    private RecyclerView recyclerView;
    private FrameListAdapter frameListAdapter;

    /**
     * Needs bannerContainer to be found first; the AdView is added to it before the request is
     * sent.
     */
    private void setupBannerAd() {
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.AdmobBannerOrginal_category));
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerContainer.addView(adView);
        adView.loadAd(adRequest);
        // Each callback only calls the base class, so this listener changes no behaviour.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    /**
     * Creates the interstitial and starts loading it at once; the listener's callbacks are empty,
     * so load errors and dismissals trigger nothing here.
     */
    public void setupInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbInterstitialId));

        loadInterstitialAd();

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
    }

    /**
     * Requires setupInterstitialAd to have created interstitialAd first.
     */
    public void loadInterstitialAd() {
        interstitialAd.loadAd();
    }

    /**
     * Only delegates, so the system back key never shows the interstitial; only the up button
     * does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        setTitle(R.string.cardalbum);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setupInterstitialAd();

        // Must be found before setupBannerAd, which adds the AdView to bannerContainer.
        bannerContainer = findViewById(R.id.banner_container1);
        admobBannerContainer = findViewById(R.id.admob_banner_container1);

        String[] paths = {Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                "/Srilanka Independence Day/"};
        String[] mimeTypes = {"image/jpeg"};
        // Failures in the scan requests are swallowed by the empty catch below, so the gallery
        // still loads.
        try {
            // scanFile works asynchronously and its callback only logs, so the query below can run
            // before this scan ends.
            MediaScannerConnection.scanFile(
                    saudiarabia_gallery.this, paths, mimeTypes,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.d("Album", "onClick:Album file:/" + Environment.getExternalStorageState());
                        }
                    });
            // The broadcast asks for the same folder to be scanned a second way.
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "Srilanka Independence Day"));
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);
            Log.d("Album", "onClick: fragment called" + Environment.getExternalStorageState() + "/Srilanka Independence Day/");

        } catch (Exception e) {
        }

        recyclerView = findViewById(R.id.recyclerViewGallery);
        frameInfos = new ArrayList<FrameInfo>();

        mediaLoader = new MediaLoader(this);

        // Replaces the empty list created above with a fresh list from MediaStore, newest first.
        frameInfos = mediaLoader.loadImages();
        Log.d("myfilters", "Count:" + frameInfos.size());
        frameListAdapter = new FrameListAdapter(frameInfos, this);
        // Two spans per row: view types 0 and 2 fill a whole row, while type 1 and any other type
        // take one cell. E.g. a type 0 item followed by four type 1 items gives one full row, then
        // two rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                switch (frameListAdapter.getItemViewType(position)) {
                    case 0:
                        return 2;
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(frameListAdapter);

        // With no saved images, the grid stays empty and a Snackbar says so.
        if (frameListAdapter.getItemCount() == 0) {
            Snackbar.make(findViewById(R.id.cordinatorlayout), R.string.No_image_saved,
                    Snackbar.LENGTH_LONG)
                    .show();
        }

        // The AdMob container is made visible, while the banner itself goes into bannerContainer.
        admobBannerContainer.setVisibility(View.VISIBLE);
        setupBannerAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.gallery_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        switch (item.getItemId()) {
            case android.R.id.home:
                // The ad is shown only if it has already loaded; either way, super.onBackPressed
                // then closes the screen.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The ads are released before super.onDestroy.
        adView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

}
