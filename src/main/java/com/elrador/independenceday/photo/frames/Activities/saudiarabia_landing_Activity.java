/*
 * Landing screen of the photo-frame app: onCreate binds the views, builds a three-entry language
 * popup, creates two interstitial ad objects and starts loading them, requests storage and network
 * permissions, then wires the click listeners and a navigation drawer. The start button and the
 * album button each go through an interstitial when one is loaded, and otherwise open the category
 * screen or the gallery at once. Picking a language writes a value to the "sending_boolean_value"
 * preferences and then switches the locale through the base class. Back closes the privacy overlay
 * if it is showing, and otherwise asks before exiting. onCreate must create the ad objects and
 * bind every view before setClickListeners runs, because the listeners use those fields when
 * tapped.
 */
package com.elrador.independenceday.photo.frames.Activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.material.navigation.NavigationView;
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
import com.elrador.independenceday.photo.frames.fragments.LandingPrivacyFragment;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.saudiarabia_gallery;

import java.io.File;
import java.util.List;

import jp.hamcheesedev.outlinedtextview.OutlinedTextView;

import me.piruin.quickaction.QuickAction;

/**
 * Extends LocalizationActivity, which supplies setDefaultLanguage(), used in onCreate, and
 * setLanguage(), which the three use methods call to switch the UI locale.
 */
public class saudiarabia_landing_Activity extends LocalizationActivity {
    public FirebaseAnalytics firebaseAnalytics;
    Button startButton;
    TextView feedbackTextView;
    TextView shareAppsTextView;
    TextView moreAppsTextView;
    TextView rateUsTextView;
    TextView privacyTextView;
    TextView albumButton;
    OutlinedTextView languageButton;
    /**
     * Opened in onCreate under the file name "sending_boolean_value"; the use methods write the
     * chosen language under the key "sendingvalue".
     */
    SharedPreferences preferences;
    /**
     * Replaced by a new instance each time the drawer's privacy entry is picked.
     */
    LandingPrivacyFragment privacyFragment;
    ImageView drawerButton;
    TextView appNameTextView;
    TextView appNameTextView2;
    ImageView appLinkFollowView;
    private QuickAction languageSelector;
    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private Boolean sendingValue = false;
    private AdView adView;
    private LinearLayout languageLayout;
    me.piruin.quickaction.ActionItem englishLanguageItem;
    me.piruin.quickaction.ActionItem sinhalaLanguageItem;
    me.piruin.quickaction.ActionItem tamilLanguageItem;
    /**
     * Gates the album button: while it reports a loaded ad, the tap shows it, and its dismissal
     * callback opens the gallery.
     */
    public InterstitialAd facebookInterstitialAd;
    /**
     * Gates the start button. The instance that is loaded and checked is the one created in
     * onCreate after setupInterstitialAd, not the one that setupInterstitialAd creates.
     */
    public com.google.android.gms.ads.InterstitialAd interstitialAd;
    /**
     * Overlay that holds the privacy fragment. Its visibility alone decides what the back button
     * does.
     */
    FrameLayout privacyFrameLayout2;
    public FrameLayout privacyFrameLayout;
    public LinearLayout homeLayout;


    /**
     * Same steps as useSinhala and useTamil: store the value first, then switch the locale, here
     * with code "en".
     */
    private void useEnglish(){
        // commit() writes synchronously, so the choice is stored before setLanguage() runs. The log
        // prints sendingValue, a field that none of the use methods change.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sendingvalue","english");
        editor.commit();
        setLanguage("en");
        Log.d("myfilters", "the sending value in the english function is " + sendingValue);

    }
    /**
     * Opens this app's page in the system settings. That page is the only place where a
     * permanently denied permission can still be granted, because the system no longer shows its
     * own prompt.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 101);
    }
    /**
     * Called when Dexter reports a permanently denied permission. "GOTO SETTINGS" closes the
     * dialog and calls openAppSettings; "Cancel" only closes it.
     */
    private void showPermissionDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this).setMessage("This app needs permission to use this feature. You can grant them in app settings.")
                .setTitle("Need Permissions");

        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                openAppSettings();

            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });

        builder.show();
    }
    /**
     * This stores the same value as useSinhala; only the argument to setLanguage() differs.
     */
    private void useTamil(){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sendingvalue","urdu");
        editor.commit();
        setLanguage("ta");
        Log.d("myfilters", "the sending value in the urdu function is " + sendingValue);

    }
    private void useSinhala(){
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("sendingvalue","urdu");
        editor.commit();
        setLanguage("si");
        Log.d("myfilters", "the sending value in the urdu function is " + sendingValue);

    }
    /**
     * Creates a Google interstitial and gives it the ad unit id from resources. It does not load
     * an ad: every callback below only logs and then defers to the default AdListener.
     */
    public void setupInterstitialAd(){
        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitialAd_id));
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {//This called when ads are loaded
                Log.d("myfilters","Ad is loaded");
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("myfilters","Ad is failed to loaded");
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdOpened() {
                Log.d("myfilters","Ad is open");
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {//This called when Ad is closed
                Log.d("myfilters","Ad is closed");
                super.onAdClosed();

            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClicked() {//This called when add is clicked.
                Log.d("myfilters","Ad is clicked");
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                Log.d("myfilters","Ad Impression");
                super.onAdImpression();
            }
        });

    }
    /**
     * Builds the exit confirmation. The promotional view is inflated with no parent, so the layout
     * params of its root view are not applied until the dialog attaches it as its custom view.
     */
    public void showExitDialog(){
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.exit_promotion_dialog, null);
        // Tapping the promotional image opens a store page through ACTION_VIEW. It does not close
        // the dialog.
        appLinkFollowView = dialogView.findViewById(R.id.app_link_follow);
        appLinkFollowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = "https://play.google.com/store/apps/details?id=com.example.otherapp";
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                }catch (ActivityNotFoundException e){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);

                }
            }
        });

        new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(this)
                .setTitle("Exit")
                .setHeaderColor(R.color.colorPrimary)
                .setStyle(com.github.javiersantos.materialstyleddialogs.enums.Style.HEADER_WITH_TITLE)
                .setDescription("DO YOU WANT TO EXIT!")
                .setCustomView(dialogView)
                .setPositiveText("YES")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        materialDialog.dismiss();
                        finish();

                    }
                })

                .setNegativeText("NO")
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
                        materialDialog.dismiss();
                    }
                })
                .show();
    }
    /**
     * Must run after onCreate has bound all the views and created both ad objects, since each
     * listener uses those fields when it fires.
     */
    void setClickListeners(){
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // With an ad ready, the tap only shows the ad. The listener set right after show()
                // replaces the empty AdListener from onCreate, so closing the ad is what moves on.
                // Example: the first tap with a loaded ad shows it, and closing it asks for
                // permissions and then opens the category screen. A later tap with no loaded ad
                // takes the else branch.
                if (interstitialAd.isLoaded()){
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Log.d("myfilters","Sending value before intent called+"+String.valueOf(sendingValue));
                            // This runs only from the replacement listener's onAdClosed callback,
                            // so the permission request and the category screen wait for that
                            // callback instead of following the tap directly. INTERNET,
                            // ACCESS_NETWORK_STATE and ACCESS_WIFI_STATE are normal permissions
                            // granted at install, so only the two storage permissions can raise a
                            // prompt.
                            Dexter.withActivity(saudiarabia_landing_Activity.this)
                                    .withPermissions(
                                            Manifest.permission.INTERNET,
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.ACCESS_NETWORK_STATE,
                                            Manifest.permission.ACCESS_WIFI_STATE
                                    ).withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    // Both checks run independently: a report in which everything
                                    // is granted opens the categories, and a report with a
                                    // permanent denial shows the settings dialog instead.
                                    if (report.areAllPermissionsGranted()) {

                                        Intent categoryIntent = new Intent(getApplication(), cartegory_selection_saudiarabia.class);

                                        startActivity(categoryIntent);
                                    }
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        showPermissionDialog();
                                    }

                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    // Skips any custom rationale UI and lets the system prompt
                                    // appear again.
                                    token.continuePermissionRequest();
                                }
                            }).withErrorListener(new PermissionRequestErrorListener() {
                                @Override
                                public void onError(DexterError error) {
                                    Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                                }
                            })
                                    .onSameThread()
                                    .check();
                        }
                    });


                }
                //If Ad is not loaded
                else {

                    // Without a loaded ad, the category screen opens right away with no permission
                    // check. A new load is requested so that a later tap can show an ad.
                    Intent categoryIntent = new Intent(getApplication(), cartegory_selection_saudiarabia.class);

                    startActivity(categoryIntent);
                    requestInterstitialAd(); //Making another interstitialAd Request
                }


            }
        });
        languageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colours are set again on every tap. colorDark here overrides the
                // colorPrimary background chosen in onCreate, so the popup shows colorDark from
                // its first opening.
                languageSelector.setDividerColor(ContextCompat.getColor(saudiarabia_landing_Activity.this, R.color.white));
                languageSelector.setColor(ContextCompat.getColor(saudiarabia_landing_Activity.this, R.color.colorDark));

                // Show selector frame.
                languageSelector.show(v);

            }
        });
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a SELECT_CONTENT analytics event on every album tap, before the ad branch
                // is chosen.
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Home Activity");
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "album Btn");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);


                if (facebookInterstitialAd.isAdLoaded()) {
                    facebookInterstitialAd.show();
                    // The ad is shown and the permission request starts from the same tap, without
                    // waiting for dismissal. onInterstitialDismissed in setupFacebookInterstitial
                    // starts the gallery.
                    Dexter.withActivity(saudiarabia_landing_Activity.this)
                            .withPermissions(
                                    Manifest.permission.INTERNET,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.ACCESS_NETWORK_STATE,
                                    Manifest.permission.ACCESS_WIFI_STATE
                            ).withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            // Once granted, this only asks the media scanner to rescan the app's
                            // folder under Pictures. It does not navigate anywhere.
                            if (report.areAllPermissionsGranted()) {
                                Intent scanIntent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                scanIntent.setData(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Srilanka Independence Day")));
                                sendBroadcast(scanIntent);
                                Log.d("myfilters","onClick: fragment called"+Environment.getExternalStorageState() + "/Pakistan Defence Day/");
                            }
                            if (report.isAnyPermissionPermanentlyDenied()) {
                                showPermissionDialog();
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
                } else {
                    // With no Facebook ad loaded, the gallery opens at once with no permission
                    // request and no media scan.
                    Intent galleryIntent = new Intent(getApplication(), saudiarabia_gallery.class);
                    startActivity(galleryIntent);
                }
            }
        });
        feedbackTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback();
            }
        });

        shareAppsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });

        moreAppsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMoreApps();
            }
        });

        rateUsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateApp();
            }
        });

        privacyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * Neither branch calls super.onBackPressed, so back never closes the activity directly. The
     * first press hides the privacy overlay, and a press with no overlay showing opens the exit
     * dialog, where only YES finishes.
     */
    @Override
    public void onBackPressed() {
        if (privacyFrameLayout2.getVisibility() == View.VISIBLE) {
            privacyFrameLayout2.setVisibility(View.GONE);
        } else {
            showExitDialog();
        }
    }

    /**
     * setDefaultLanguage runs before super.onCreate so the localization base class already has a
     * default locale when it sets itself up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        setDefaultLanguage("en");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.second_drawer_layout);
        privacyFrameLayout2 = findViewById(R.id.privacy_framelayout2);
        preferences = getSharedPreferences("sending_boolean_value", Context.MODE_PRIVATE);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);


            // The diagonal in inches is used only for the log line below.
            double screenDiagonal = getScreenDiagonal();

          //Initializing Views
            drawerButton = findViewById(R.id.btn_drawer2);
            TelephonyManager telephone;

            telephone = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            Log.d("myfilters", "Screen size is..    " + screenDiagonal);

            logScreenSize();

            languageLayout = findViewById(R.id.home_layout_for_language);

            // VERTICAL stacks the three entries in one column. The popup is anchored to the
            // language button when that button is tapped.
            languageSelector = new QuickAction(this, QuickAction.VERTICAL);
            languageSelector.setDividerColor(ContextCompat.getColor(this, R.color.white));

            // The ids 1 to 3 are not used for matching: the click listener tells the entries apart
            // by their titles, so the title literals here must stay identical to the ones in that
            // listener.
            englishLanguageItem = new me.piruin.quickaction.ActionItem(1, "English");
            sinhalaLanguageItem = new me.piruin.quickaction.ActionItem(2, "සිංහල");
            tamilLanguageItem = new me.piruin.quickaction.ActionItem(3, "தமிழ்");

            //Initializing Facebook Ad
            setupFacebookInterstitial();

            // Later setters override earlier ones. Setting the divider with Color.WHITE after
            // setDividerColorRes leaves white as the divider colour, and the button's listener
            // sets the divider and background again before each show.
            languageSelector.setDividerColorRes(R.color.White);
            languageSelector.setEnabledDivider(true);
            languageSelector.setColorRes(R.color.colorPrimary);
            languageSelector.setTextColorRes(R.color.white);
            languageSelector.addActionItem(englishLanguageItem,sinhalaLanguageItem,tamilLanguageItem);
            languageSelector.setEnabledDivider(true);

            languageSelector.setDividerColorRes(R.color.White);
            languageSelector.setDividerColor(Color.WHITE);
            languageSelector.setTextColor(Color.WHITE);



            appNameTextView = findViewById(R.id.appnametextview);
            appNameTextView2 = findViewById(R.id.appnametextview2);

            // createFromAsset throws at runtime if the font file is missing from assets, which
            // would stop onCreate here.
            Typeface typeface = Typeface.createFromAsset(getAssets(),"good_times_regular.ttf");
            Typeface typeface2 = Typeface.createFromAsset(getAssets(),"Ubuntu-R.ttf");
            appNameTextView.setTypeface(typeface);
            appNameTextView2.setTypeface(typeface2);


            //Initializing Ads
            setupInterstitialAd();
            //Initializing interstitilAd Request
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.interstitialAd_id));
            interstitialAd.setAdListener(new AdListener());
            requestInterstitialAd(); //For Requesting ad

            //Initializing Buttons
            startButton = findViewById(R.id.statbtn);

            //Initializing TextViews
            moreAppsTextView = findViewById(R.id.idmoreapps);
            rateUsTextView = findViewById(R.id.idrateus);
            shareAppsTextView = findViewById(R.id.idshareapps);
            feedbackTextView = findViewById(R.id.idfeedback);
            albumButton = findViewById(R.id.btnalbum);
            languageButton = findViewById(R.id.btnlanguage);
            privacyTextView = findViewById(R.id.idprivacy);

            //Initializing FrameLayouts
            privacyFrameLayout = findViewById(R.id.privacy_framelayout);
            homeLayout = findViewById(R.id.home_linearlayout);

            // Forces left-to-right on the language layout, so its children keep the same order
            // whatever layout direction the current locale would give.
            languageLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            languageSelector.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
                @Override
                public void onItemClick(me.piruin.quickaction.ActionItem item) {
                    // The value from item.getTitle() is compared with the same literals used to
                    // build the three items in onCreate. A label change must be made in both places
                    // or the choice matches no branch and nothing happens.
                    String languageTitle = item.getTitle();
                    if (languageTitle == "English"){
                        useEnglish();
                        Log.d("myfilters","After the urdu function called, the value is "+String.valueOf(sendingValue));

                    }
                    else if (languageTitle == "සිංහල"){
                        useSinhala();
                    }
                    else if (languageTitle == "தமிழ்"){
                        useTamil();
                    }

                }
            });

        // Asks for permissions once at startup; the result does not change anything shown on
        // screen. onSameThread delivers the callbacks on the calling thread, here the main thread,
        // so the Toasts and the dialog can be shown directly.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.INTERNET,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // A full grant is only logged. Only a permanent denial leads to the settings
                // dialog.
                if (report.areAllPermissionsGranted()){
                    Log.d("myfilters","permission is granted");
                }
                if (report.isAnyPermissionPermanentlyDenied()){
                    Toast.makeText(saudiarabia_landing_Activity.this, "Permissions Denied", Toast.LENGTH_SHORT).show();
                    Log.d("myfilters","permission is permanently denied");
                    showPermissionDialog();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Every rationale callback continues the request and also shows a "Permissions
                // Denied" Toast, even before the user has answered the new prompt.
                Log.d("myfilters","rationale should be shown");
                token.continuePermissionRequest();
                Toast.makeText(saudiarabia_landing_Activity.this, "Permissions Denied", Toast.LENGTH_SHORT).show();
            }
        }).onSameThread()
                .check();
            // Placed after every findViewById above, so none of the fields these listeners use is
            // still null when they are wired.
            setClickListeners();
        Log.d("myfilters","In the oncreate method, the value is "+String.valueOf(sendingValue));
            //Drawer Work
            drawerLayout = findViewById(R.id.drawerLayout2);
            navigationView = findViewById(R.id.nv);

            // Each entry runs its action, then the drawer closes. Returning true marks the item as
            // handled, so it is shown as selected.
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem item) {
                    switch (item.getItemId()) {
                        case R.id.shaqreapps:
                            shareApp();
                            break;
                        case R.id.rateus:
                            rateApp();

                            break;

                        case R.id.feedback:
                            sendFeedback();
                            break;

                        case R.id.moreapps:
                            openMoreApps();
                            break;
                        case R.id.privacy_policy:
                            // The container is made visible before the fragment is added;
                            // onBackPressed (also Agree) hides it again.
                            privacyFrameLayout2.setVisibility(View.VISIBLE);
                            // A new fragment instance is created for every selection, and it
                            // receives this activity through its constructor.
                            privacyFragment = new LandingPrivacyFragment(saudiarabia_landing_Activity.this);
                            FragmentHelper.showFragment(saudiarabia_landing_Activity.this, getSupportFragmentManager(),
                                    privacyFragment, true, true, null);

                            break;
                    }
                    //Closing drawer on item click
                    drawerLayout.closeDrawers();
                    return true;
                }
            });
            // The drawer opens from the start edge, which is the left in a left-to-right layout.
            drawerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            });




    }

    @Override
    protected void onDestroy() {
        // The null check keeps destroy() from being called when no banner instance exists.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    /**
     * The share text is the share2 string resource followed by this app's store link, built from
     * the package name. createChooser makes the system show an app picker every time instead of
     * using a default.
     */
    public void shareApp(){
        String link = "https://play.google.com/store/apps/details?id="+getPackageName();
        String shareText = getResources().getString(R.string.share2)+link;

        Intent intent = ShareCompat.IntentBuilder.from(saudiarabia_landing_Activity.this)
                .setType("text/plain")
                .setText(shareText)
                .getIntent();
        startActivity(Intent.createChooser(intent, "Share App!"));
    }

    /**
     * Opens the developer's store page through ACTION_VIEW. The catch branch starts the same
     * intent again.
     */
    public void openMoreApps(){
        String url = "https://play.google.com/store/apps/developer?id=Example+Studio";
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }catch (ActivityNotFoundException e){
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    public void rateApp(){
        try {
            //Trying To Open Intent From Play Store App
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        }catch (ActivityNotFoundException e){
            //Opening With Browser If Play Store Is Not Installed
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(intent);
        }
    }

    /**
     * ACTION_SEND with the email item MIME type narrows the chooser to apps that accept that type.
     * The recipient and the app name as subject are filled in ahead of time. If
     * ActivityNotFoundException is thrown, the developer's store page opens instead.
     */
    public void sendFeedback(){
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            emailIntent.setType("vnd.android.cursor.item/email");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@studio.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            startActivity(Intent.createChooser(emailIntent, "Send mail using..."));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
            startActivity(intent);
        }
    }

    /**
     * Works out each side in inches as pixels divided by that axis's dpi, then applies Pythagoras.
     * Example: 1080 x 1920 px at 420 dpi on both axes gives 2.571 and 4.571 inches; their squares,
     * 6.612 and 20.898, sum to 27.510, whose square root is about 5.245 inches. xdpi and ydpi are
     * kept separate because the density can differ between the two axes.
     */
    public double getScreenDiagonal() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        double widthInchesSquared = Math.pow(((double) width/metrics.xdpi), 2);
        double heightInchesSquared = Math.pow(((double) height/metrics.ydpi), 2);

        return Math.sqrt(widthInchesSquared + heightInchesSquared);
    }

    /**
     * Logs the pixel width and height of the same display metrics that getScreenDiagonal reads.
     */
    public void logScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        Log.d("myfilters","Width is++++  "+width);
        Log.d("myfilters","Hegight is ++++ "+height);
    }
    /**
     * Loads into whatever interstitialAd currently holds, so it must not be called before onCreate
     * has created the instance. It is called once at startup and again from the start button's
     * no-ad branch.
     */
    public void requestInterstitialAd(){
        //initializing interstitial ad request
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Creates the Facebook interstitial with the id from resources and starts one load. The
     * listener decides what happens after the ad is shown: dismissing it is the only route from
     * the album button to the gallery while an ad is loaded.
     */
    public void setupFacebookInterstitial(){
        //Initializing Facebook Interstitial Ads
        facebookInterstitialAd = new InterstitialAd(this, getResources().getString(R.string.fbInterstitialId));
        loadFacebookAd();
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d("myfilters", "onInterstitialDisplayed");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.d("myfilters", "Ad dismissed");
                // Everything below runs on dismissal of the Facebook ad. The gallery launch sits
                // after the try block, so it still runs when the catch has shown its error toast.
                Intent galleryIntent = new Intent(saudiarabia_landing_Activity.this, saudiarabia_gallery.class);
                try {
                    // The folder path is built as plain text. Uri.parse of a string with no scheme
                    // keeps that text unchanged, so String.valueOf below hands the same path
                    // string to scanFile.
                    String sdCardDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Srilanka Independence Day/";

                    // Tell the media scanner about the new file so that it is
                    // immediately available to the user.
                    Uri requiredPath = Uri.parse(sdCardDirectory);
                    // A null MIME type array lets the scanner infer types itself. The completion
                    // callback only logs, and it runs after this method has already started the
                    // gallery.
                    MediaScannerConnection.scanFile(saudiarabia_landing_Activity.this, new String[]{String.valueOf(requiredPath)}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.d("Album", "onClick:Album file:/" + Environment.getExternalStorageState());
                        }
                    });
                    // Asks for a second scan of the same folder through the media scanner
                    // broadcast, this time given as a file URI.
                    Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    scanIntent.setData(Uri.fromFile(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Srilanka Independence Day")));
                    sendBroadcast(scanIntent);
                    Log.d("Album","onClick: fragment called"+Environment.getExternalStorageState() + "/Thanksgiving Photo Frame Editor/");
                    // This Toast and the one in the catch are the only feedback. Either way, the
                    // gallery launch after the try block still runs.
                    Toast.makeText(saudiarabia_landing_Activity.this, R.string.saved_image_directory_message, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(saudiarabia_landing_Activity.this, "Card could not be saved", Toast.LENGTH_SHORT).show();
                }
                startActivity(galleryIntent);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("myfilters", "On error " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("myfilters", "Add is loaded");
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
     * Starts one load of the Facebook interstitial. It is called only from
     * setupFacebookInterstitial, so once onCreate has run this class makes no further Facebook
     * load requests.
     */
    public void loadFacebookAd( ){
        facebookInterstitialAd.loadAd();
    }

}
