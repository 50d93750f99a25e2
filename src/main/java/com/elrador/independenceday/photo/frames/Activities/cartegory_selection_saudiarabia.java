/*
 * Runs the category screen: a three-tab pager of frame-category fragments, a navigation drawer
 * with store, feedback, share and privacy entries, a banner ad, and an album button that leads to
 * the gallery activity. onCreate wires everything in order: it loads the string arrays, prepares
 * the interstitial ads, and then attaches the pager adapter on the main thread. The album button
 * checks whether the AdMob interstitial has loaded. If it has, the ad is shown and storage
 * permissions are requested only after it closes; otherwise they are requested at once. When every
 * permission is granted, a media scan broadcast for a Pictures subfolder is sent and the gallery
 * opens. The privacy frame layout is shared state: the drawer shows it and onBackPressed hides it
 * before the screen can be left.
 */
package com.elrador.independenceday.photo.frames.Activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yarolegovich.lovelydialog.LovelySaveStateHandler;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.fragments.FragmentHelper;
import com.elrador.independenceday.photo.frames.fragments.PrivacyFragment;
import com.elrador.independenceday.photo.frames.fragments.PictureFrameFragment;
import com.elrador.independenceday.photo.frames.fragments.ProfilePictureFragment;
import com.elrador.independenceday.photo.frames.fragments.InvitationFragment;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.saudiarabia_gallery;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class cartegory_selection_saudiarabia extends com.akexorcist.localizationactivity.ui.LocalizationActivity {
    /**
     * Filled in onCreate from the string array resources personall, festival and birthday, next to
     * this field and the one below.
     */
    public String[] personalNames;
    public String[] festivalNames;
    public String[] birthdayNames;
    /**
     * Starts as an empty list in onCreate.
     */
    public ArrayList<String> selectedItems;
    /**
     * Used to log the album button's SELECT_CONTENT event; analyticsLogger below comes from the
     * same getInstance call and sets the current screen in onResume.
     */
    public FirebaseAnalytics eventAnalytics;
    /**
     * Created and loaded in setupFacebookInterstitial; its dismissal callback scans the picture
     * folder and opens the gallery.
     */
    public InterstitialAd facebookInterstitial;
    /**
     * Holds the last instance built in onCreate; the album button checks isLoaded on it and swaps
     * in a new listener when it shows the ad.
     */
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    Button backButton, albumButton;
    ImageView menuButton;
    /**
     * This field and the next two fragment fields hold the most recent fragment that
     * CategoryPagerAdapter.getItem created for its position.
     */
    PictureFrameFragment personalFragment;
    /**
     * A new instance is created each time the privacy policy drawer item is chosen.
     */
    PrivacyFragment privacyFragment;
    /**
     * Set visible while the privacy page is showing; onBackPressed hides it on the first back
     * press.
     */
    FrameLayout privacyFrameLayout;
    InvitationFragment dailyFragment;
    ProfilePictureFragment profileFragment;
    /**
     * bannerContainer receives the AdView built in setupBannerAd; admobBannerContainer is only
     * made visible.
     */
    LinearLayout bannerContainer, admobBannerContainer;
    TabLayout tabLayout;
    ViewPager viewPager;
    private LovelySaveStateHandler dialogHelper;
    private AdView bannerAd;
    private FirebaseAnalytics analyticsLogger;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    /**
     * Tag for the Log.d calls on this screen; the album scan logs use the tag "Album" instead.
     */
    private final String logTag = "myfilters";

    // True for large or bigger screen sizes.
    public static boolean isTabletDevice(Context activityContext) {
        // Masking keeps only the size bits, which are ordered small 1, normal 2, large 3, xlarge
        // 4, so a normal phone gives 2 >= 3, which is false, and an xlarge tablet gives 4 >= 3,
        // which is true.
        return (activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Back works in two stages. With the privacy overlay visible, a press only hides it. Otherwise
     * the landing activity starts with NEW_TASK and CLEAR_TASK, so it replaces the whole task
     * stack, and this activity finishes. The on-screen back button calls this method too.
     */
    @Override
    public void onBackPressed() {
        if (privacyFrameLayout.getVisibility() == View.VISIBLE) {
            privacyFrameLayout.setVisibility(View.GONE);
        } else {
            Intent backIntent = new Intent(this, saudiarabia_landing_Activity.class);
            backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            backIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(backIntent);
            finish();
        }
    }

    /**
     * Opens the system app-details page for this package so the user can grant permissions by
     * hand; the request code is 101.
     */
    private void openAppSettings() {
        Intent settingsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        settingsIntent.setData(uri);
        startActivityForResult(settingsIntent, 101);
    }

    /**
     * Shown when Dexter reports a permanently denied permission. The positive button closes the
     * dialog and then opens app settings; the negative button only closes it.
     */
    private void showPermissionDeniedDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(cartegory_selection_saudiarabia.this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openAppSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on drawer_layout being inflated here first.
        setContentView(R.layout.drawer_layout);
        privacyFrameLayout = findViewById(R.id.privacy_framelayout);

        menuButton = findViewById(R.id.btn_drawer);

        analyticsLogger = FirebaseAnalytics.getInstance(cartegory_selection_saudiarabia.this);
        selectedItems = new ArrayList<>();
        eventAnalytics = FirebaseAnalytics.getInstance(this);
        bannerContainer = findViewById(R.id.banner_container);
        admobBannerContainer = findViewById(R.id.admob_banner_container);
        dialogHelper = new LovelySaveStateHandler();


        backButton = findViewById(R.id.btnback_for_category);
        albumButton = findViewById(R.id.btnalbum);
        festivalNames = cartegory_selection_saudiarabia.this.getResources().getStringArray(R.array.festival);
        personalNames = cartegory_selection_saudiarabia.this.getResources().getStringArray(R.array.personall);
        birthdayNames = cartegory_selection_saudiarabia.this.getResources().getStringArray(R.array.birthday);


        tabLayout = findViewById(R.id.tablayout_id);
        viewPager = findViewById(R.id.vpPager);
        viewPager.setClipToPadding(false);
        // ViewPager takes the page margin in pixels, so the gap is 20 px whatever the screen
        // density.
        viewPager.setPageMargin(20);


        // The limit of 4 is larger than the adapter's three pages, so once all three are created
        // none is torn down when the user swipes.
        viewPager.setOffscreenPageLimit(4);


        // Creates the Facebook interstitial and starts loading it before the pager is built.
        setupFacebookInterstitial();

        // Built now but only attached in the Runnable below, after the ads are set up.
        final FragmentPagerAdapter pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());

        setupAdmobInterstitial();

        // admobInterstitial now refers to this new instance, which has an empty listener;
        // loadAdmobInterstitial below loads this instance.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(cartegory_selection_saudiarabia.this);
        admobInterstitial.setAdUnitId(getString(R.string.interstitialAd_id));
        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
        });
        loadAdmobInterstitial();

        // The Thread object serves only as a Runnable: runOnUiThread calls its run method, so no
        // separate thread is started.
        Thread pagerSetup = new Thread(new Runnable() {
            @Override
            public void run() {

                viewPager.setAdapter(pagerAdapter);
                // Called after setAdapter so the tabs take their titles from getPageTitle.
                tabLayout.setupWithViewPager(viewPager);
            }
        });
        // The pager is a view of this screen: it is set up on the main thread, as the fragment host requires.
        runOnUiThread(pagerSetup);

        drawerLayout = findViewById(R.id.drawerLayout);
        navigationView = findViewById(R.id.nv);
        // Each selection closes the drawer and returns true, so the tapped item is shown as
        // selected whatever it was.
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {

                switch (item.getItemId()) {

                    case R.id.moreapps:
                        openDeveloperPage();
                        break;
                    case R.id.rateus:
                        rateApp();
                        break;
                    case R.id.feedback:
                        sendFeedback();
                        break;
                    case R.id.shaqreapps:
                        shareApp();
                        break;
                    case R.id.privacy_policy:
                        // The overlay is made visible before the fragment is placed into it, and
                        // onBackPressed hides it again.
                        privacyFrameLayout.setVisibility(View.VISIBLE);

                        privacyFragment = new PrivacyFragment(cartegory_selection_saudiarabia.this);

                        FragmentHelper.showFragment(cartegory_selection_saudiarabia.this, getSupportFragmentManager(), privacyFragment, true, true, null);
                        break;
                }
                drawerLayout.closeDrawers();
                return true;
            }
        });
        menuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the drawer from the start edge, which is the left in left-to-right
                // layouts.
                drawerLayout.openDrawer(Gravity.START);
            }
        });

        Log.d(logTag, "Tall or Tablet device is connected");
        // The container is made visible and setupBannerAd adds the banner view to bannerContainer.
        admobBannerContainer.setVisibility(View.VISIBLE);
        setupBannerAd();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logs a SELECT_CONTENT analytics event that marks the album button.
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "Home Activity");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "album Btn");
                eventAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                // Both branches run the same permission request. Here it is deferred to the
                // onAdClosed callback of the listener set below, so nothing opens until that
                // callback fires.
                if (admobInterstitial.isLoaded()) {


                    // The listener is replaced right after show, so the onAdClosed defined here
                    // decides what happens when this ad is closed.
                    admobInterstitial.show();
                    admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            // INTERNET and the two network-state permissions are normal
                            // permissions granted at install, so in practice only the two storage
                            // permissions can raise a system prompt.
                            Dexter.withActivity(cartegory_selection_saudiarabia.this)
                                    .withPermissions(
                                            Manifest.permission.INTERNET,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.ACCESS_NETWORK_STATE,
                                            Manifest.permission.ACCESS_WIFI_STATE)
                                    .withListener(new MultiplePermissionsListener() {
                                        @Override
                                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                                            // Only a full grant opens the gallery. A partial grant
                                            // with no permanent denial does nothing, and the user
                                            // must tap again.
                                            if (report.areAllPermissionsGranted()) {
                                                // The scan broadcast asks the media scanner to index
                                                // the app's folder under public Pictures so the
                                                // gallery can list saved images.
                                                Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                                scanIntent.setData(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Srilanka Independence Day")));
                                                sendBroadcast(scanIntent);
                                                Log.d(logTag, "onClick: fragment called" + Environment.getExternalStorageState() + "/Srilanka Independence Day/");
                                                Intent galleryIntent = new Intent(getApplication(), saudiarabia_gallery.class);
                                                startActivity(galleryIntent);
                                            }
                                            // Runs only when a permission is permanently denied,
                                            // which can't coincide with a full grant, so the
                                            // dialog and the gallery never both appear.
                                            if (report.isAnyPermissionPermanentlyDenied()) {
                                                showPermissionDeniedDialog();
                                            }
                                        }

                                        @Override
                                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                            // Skips a custom rationale and lets the system
                                            // permission prompt show again.
                                            token.continuePermissionRequest();

                                        }
                                    }).withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError error) {
                                }
                            })
                                    .onSameThread()
                                    .check();
                        }
                    });
                } else {

                    // No ad is loaded, so the same permission request and gallery flow runs at
                    // once.
                    Dexter.withActivity(cartegory_selection_saudiarabia.this)
                            .withPermissions(
                                    Manifest.permission.INTERNET,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_NETWORK_STATE,
                                    Manifest.permission.ACCESS_WIFI_STATE)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                        scanIntent.setData(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Srilanka Independence Day")));
                                        sendBroadcast(scanIntent);
                                        Log.d(logTag, "onClick: fragment called" + Environment.getExternalStorageState() + "/Srilanka Independence Day/");
                                        Intent galleryIntent = new Intent(getApplication(), saudiarabia_gallery.class);
                                        startActivity(galleryIntent);
                                    }
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        showPermissionDeniedDialog();
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();

                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                        @Override
                        public void onError(DexterError error) {
                        }
                    })
                            .onSameThread()
                            .check();
                }


            }
        });


    }

    /**
     * Builds an AdMob interstitial whose listener only logs its lifecycle, then calls super; it
     * doesn't request an ad, which loadAdmobInterstitial does.
     */
    public void setupAdmobInterstitial() {
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(cartegory_selection_saudiarabia.this);
        admobInterstitial.setAdUnitId(getString(R.string.interstitialAd_id));
        admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(logTag, "Ad is loaded");
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                Log.d(logTag, "Ad is failed to loaded");
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.d(logTag, "Ad is open");
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                Log.d(logTag, "Ad is closed");
                super.onAdClosed();
            }


            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClicked() {
                Log.d(logTag, "Ad is clicked");
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                Log.d(logTag, "Ad Impression");
                super.onAdImpression();
            }

        });
    }

    /**
     * Sends a VIEW intent for the developer's store page, which the store app or a browser opens;
     * both branches use the same address.
     */
    public void openDeveloperPage() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(intent);
        }
    }

    /**
     * Tries the market scheme first, which only the store app handles; when no app handles it, it
     * falls back to the web store page for this package.
     */
    public void rateApp() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so the analytics screen name is set again whenever the user comes
        // back to this screen.
        analyticsLogger.setCurrentScreen(cartegory_selection_saudiarabia.this, "Category Screen", cartegory_selection_saudiarabia.this.getClass().getSimpleName());

    }

    /**
     * Sends an ACTION_SEND intent with an email item MIME type through a chooser, with the app
     * name as subject. If no activity is found, it opens the developer store page instead.
     */
    public void sendFeedback() {
        try {
            Intent intent = new Intent(android.content.Intent.ACTION_SEND);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setType("vnd.android.cursor.item/email");
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@studio.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(intent, "Send mail using..."));

        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(intent);
        }
    }

    public void shareApp() {

        // The share string and the link are joined with no separator, so any space must come from
        // the share2 resource.
        String shareText = getResources().getString(R.string.share2) + "http://share.example/app";
        Intent shareIntent = androidx.core.app.ShareCompat.IntentBuilder.from(cartegory_selection_saudiarabia.this)
                .setType("text/plain")
                .setText(shareText)
                .getIntent();
        startActivity(Intent.createChooser(shareIntent, "Share App!"));

    }

    /**
     * Builds a standard BANNER AdView whose unit id comes from resources. It adds the view to
     * bannerContainer before loading so the ad has a parent when it renders. The listener is set
     * after loadAd and its overrides only call super.
     */
    private void setupBannerAd() {


        bannerAd = new AdView(cartegory_selection_saudiarabia.this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(getString(R.string.AdmobBannerOrginal_category));

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new com.google.android.gms.ads.AdListener() {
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

    public void setupFacebookInterstitial() {
        // Loading starts before the listener is set on the next lines.
        facebookInterstitial = new InterstitialAd(this, getResources().getString(R.string.fbInterstitialId));
        loadFacebookInterstitial();
        facebookInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d(logTag, "onInterstitialDisplayed");
            }

            // On dismissal, the Pictures subfolder is scanned in two ways, and then the
            // saved-image toast and the gallery follow.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.d(logTag, "Ad dismissed");

                Intent galleryIntent = new Intent(cartegory_selection_saudiarabia.this, saudiarabia_gallery.class);
                try {
                    // MediaScannerConnection scans the folder path; its completion callback only
                    // logs the storage state.
                    MediaScannerConnection.scanFile(cartegory_selection_saudiarabia.this, new String[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Srilanka Independence Day/"}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Log.d("Album", "onClick:" + "Album " + "file:/" + Environment.getExternalStorageState());
                        }
                    });


                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Srilanka Independence Day")));
                    sendBroadcast(scanIntent);
                    Log.d("Album", "onClick: fragment called" + Environment.getExternalStorageState() + "/Srilanka Independence Day/");

                } catch (Exception e) {
                    // A scan failure only shows this toast, and the code then goes on to the
                    // saved-message toast and the gallery.
                    Toast.makeText(cartegory_selection_saudiarabia.this, "Card could not be saved", Toast.LENGTH_SHORT).show();
                }

                Toast.makeText(cartegory_selection_saudiarabia.this, R.string.saved_image_directory_message, Toast.LENGTH_SHORT).show();
                startActivity(galleryIntent);
            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.d(logTag, "On error " + error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(logTag, "Add is loaded");

            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    public void loadAdmobInterstitial() {
        // Each call builds a fresh request for the instance admobInterstitial holds at that
        // moment.
        AdRequest adRequest = new AdRequest.Builder().build();
        admobInterstitial.loadAd(adRequest);
    }

    public void loadFacebookInterstitial() {
        facebookInterstitial.loadAd();
    }


    /**
     * Supplies the three category pages. FragmentPagerAdapter calls getItem only when the fragment
     * for a position isn't already in the fragment manager. Each call makes a new fragment and
     * stores it in the matching activity field, so those fields follow the fragment made last.
     */
    public class CategoryPagerAdapter extends FragmentPagerAdapter {

        /**
         * Fixes the pager at positions 0 to 2; getItem and getPageTitle return null outside their
         * cases.
         */
        private int pageCount = 3;

        public CategoryPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);


        }


        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return personalFragment = new PictureFrameFragment();
                case 1:
                    return dailyFragment = new InvitationFragment();
                case 2:
                    return profileFragment = new ProfilePictureFragment();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Positions 0, 1 and 2 map to the personal, daily and profile picture titles; case 3
            // lies beyond pageCount.
            switch (position) {
                case 0:

                    return getResources().getString(R.string.personal);
                case 1:

                    return getResources().getString(R.string.daily);
                case 2:
                    return getResources().getString(R.string.profilepicture);
                case 3:
                    return getString(R.string.profilepicture);

            }
            return null;
        }


    }


}
