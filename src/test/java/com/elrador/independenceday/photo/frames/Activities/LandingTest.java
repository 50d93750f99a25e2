/*
 * Runs the launcher activity under Robolectric through each path a user can take: the launch-time
 * storage prompt, Start and Album with and without an interstitial, the language popup, the share,
 * rate, feedback and more-apps links, the privacy page and the exit dialog. Two shadow classes
 * stand in for the two interstitial types. Their static fields let a test decide whether an ad
 * counts as loaded, and let it fire the ad's close callback itself. setUp resets those fields
 * before every test. launch builds the activity from the manifest's launch intent, and find, click
 * and next look views up by text, click them and drain the main looper, and pop started intents in
 * order.
 */
package com.elrador.independenceday.photo.frames.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrador.independenceday.photo.frames.Application.saudiarabia_Application;
import com.elrador.independenceday.photo.frames.Host;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.fragments.LandingPrivacyFragment;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.saudiarabia_gallery;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.karumi.dexter.DexterActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The landing screen's jobs, started from the launcher entry of the manifest. */
@RunWith(Host.Runner.class)
@Config(shadows = {LandingTest.Interstitial.class, LandingTest.FacebookInterstitial.class})
public class LandingTest {
    /** Granted at install (normal permissions); the two storage ones need the prompt. */
    private static final String[] INSTALL = {Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE};
    // The order matters: answerPrompt compares this array, as a list, with what Dexter actually
    // requested, so it must match the order of the request.
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** No ad ever loads here; a test's own call may say one has. */
    @Implements(InterstitialAd.class)
    public static class Interstitial {
        /**
         * Static, so the test and the shadow instance Robolectric creates share one value; it
         * outlives a test, which is why setUp resets it.
         */
        static boolean loaded;

        @Implementation
        public boolean isLoaded() {
            // With the default false, a click on Start navigates at once; with true,
            // startWithAnInterstitial sees nothing started until the listener's onAdClosed runs.
            return loaded;
        }

        /**
         * Shows nothing, so no ad UI appears; any close callback happens only when a test invokes
         * the listener itself.
         */
        @Implementation
        public void show() {
        }
    }

    /** The same for the Facebook interstitial, whose listener a test calls as the ad would. */
    @Implements(com.facebook.ads.InterstitialAd.class)
    public static class FacebookInterstitial {
        static boolean loaded;
        /**
         * Captured so a test can call onInterstitialDismissed the way the ad SDK would; setUp does
         * not clear it, so it holds whatever listener was set last.
         */
        static InterstitialAdListener listener;

        @Implementation
        public boolean isAdLoaded() {
            return loaded;
        }

        @Implementation
        public boolean show() {
            // Reports the show as having succeeded, so the activity takes its shown-ad path.
            return true;
        }

        @Implementation
        public void setAdListener(InterstitialAdListener adListener) {
            listener = adListener;
        }
    }

    // JUnit builds a fresh test instance per test, so this is read again for each one.
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<saudiarabia_landing_Activity> controller;

    @Before
    public void setUp() {
        // Both flags are static and would otherwise leak a loaded ad from one test into the next.
        Interstitial.loaded = false;
        FacebookInterstitial.loaded = false;
        // The shadow application starts with no permissions granted, so the normal ones are
        // granted here before any launch.
        shadowOf(app).grantPermissions(INSTALL);
    }

    /** Opens the launcher screen; with storage granted before, the launch check asks nothing. */
    private saudiarabia_landing_Activity launch(boolean storageGranted) {
        if (storageGranted) {
            shadowOf(app).grantPermissions(STORAGE);
        }
        // Resolving the launch intent from the package manager proves the manifest's launcher
        // entry is the landing activity, instead of assuming it.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(saudiarabia_landing_Activity.class.getName(), intent.getComponent().getClassName());
        // setup() drives create, start, resume and visible; if storage is not yet granted, the
        // activity's check starts Dexter's activity, which answerPrompt then picks up.
        controller = Robolectric.buildActivity(saudiarabia_landing_Activity.class, intent).setup();
        return controller.get();
    }

    private saudiarabia_landing_Activity launch() {
        return launch(true);
    }

    /** Dexter's own activity puts up the system prompt; the user grants or denies the storage permissions. */
    private void answerPrompt(saudiarabia_landing_Activity landing, boolean grant) {
        // Read from the landing activity's shadow, because that is where Dexter's activity is
        // started; it must be the first intent recorded.
        Intent prompt = shadowOf(landing).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), prompt.getComponent().getClassName());
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, prompt).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(asked.requestedPermissions));
        int[] results = new int[STORAGE.length];
        // Every permission gets the same answer; for example, grant false gives two
        // PERMISSION_DENIED entries.
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            // The shadow is granted before the result is delivered, so later checkSelfPermission
            // calls agree with the results passed in.
            shadowOf(app).grantPermissions(STORAGE);
        }
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Dexter's callbacks are posted to the main thread, so the looper must run before the
        // landing activity sees the outcome.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dexter.isFinishing());
    }

    /** The one view under root that shows the text. */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The match is a case-insensitive containment of the text, so the exact-one assertion also
        // fails when the text appears inside another view's text.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, 1, found.size());
        return found.get(0);
    }

    private static void click(View root, String text) {
        // performClick returns true only when a click listener is attached, so this also proves
        // the view is wired; idling then runs any work the click posted.
        assertTrue(find(root, text).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        // Removes and returns the next recorded intent, or null once none is left; tests use that
        // null to prove nothing more was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The Application runs first (its instance-id request reaches its listener: with no Google
     * Play services here it fails), then the launcher shows the app name in its two fonts.
     */
    @Test
    public void startsOnLauncherWithAppNameFonts() throws InterruptedException {
        saudiarabia_landing_Activity landing = launch();
        assertTrue(landing.getApplication() instanceof saudiarabia_Application);
        Host.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The Application writes this tag from its instance-id listener, so a matching
                // line means the request has been answered.
                for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("myfilters")) {
                    if (log.msg.startsWith("getInstanceId ")) {
                        return true;
                    }
                }
                return false;
            }
        });
        TextView name = landing.findViewById(R.id.appnametextview);
        TextView name2 = landing.findViewById(R.id.appnametextview2);
        assertNotNull(name.getTypeface());
        // These are reference checks: the first label must use a loaded font rather than the
        // default, and the two labels must not share one Typeface object.
        assertNotSame(Typeface.DEFAULT, name.getTypeface());
        assertNotSame(name.getTypeface(), name2.getTypeface());
        assertNotNull(landing.findViewById(R.id.btnlanguage));
        assertNotNull(landing.findViewById(R.id.drawerLayout2));
    }

    /** The launch prompt is granted, then Start opens the category screen (no ad loaded). */
    @Test
    public void startOpensCategoriesAfterThePermissionPrompt() {
        saudiarabia_landing_Activity landing = launch(false);
        answerPrompt(landing, true);
        // Once storage is granted, no rationale or settings dialog may appear.
        assertNull(ShadowDialog.getLatestDialog());
        landing.findViewById(R.id.statbtn).performClick();
        assertEquals(cartegory_selection_saudiarabia.class.getName(), next().getComponent().getClassName());
    }

    /** Start with an interstitial loaded: the category screen waits for the ad's close callback. */
    @Test
    public void startWithAnInterstitialOpensCategoriesWhenTheAdCloses() {
        saudiarabia_landing_Activity landing = launch();
        Interstitial.loaded = true;
        landing.findViewById(R.id.statbtn).performClick();
        // A null here proves the click started nothing while the ad was loaded.
        assertNull(next());
        // The activity's own listener on its ad is called directly, standing in for the user
        // closing the ad.
        landing.interstitialAd.getAdListener().onAdClosed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cartegory_selection_saudiarabia.class.getName(), next().getComponent().getClassName());
    }

    /** The popup lists three languages; each choice is stored and switches the app's language. */
    @Test
    public void languagePopupStoresTheChoiceAndSwitchesLanguage() {
        launch();
        // Each row holds the label shown, the value expected under sendingvalue, and the expected
        // locale; both non-English rows expect the same stored value while their locales differ.
        String[][] choices = {{"සිංහල", "urdu", "si"}, {"தமிழ்", "urdu", "ta"}, {"English", "english", "en"}};
        for (String[] choice : choices) {
            // Fetched again on every round, because a choice re-creates the activity, as the
            // assertNotSame at the end of the loop checks.
            saudiarabia_landing_Activity landing = controller.get();
            landing.findViewById(R.id.btnlanguage).performClick();
            View popup = shadowOf(app).getLatestPopupWindow().getContentView();
            // All three labels must each appear exactly once before a choice is made.
            for (String item : new String[]{"English", "සිංහල", "தமிழ்"}) {
                find(popup, item);
            }
            click(popup, choice[0]);
            assertEquals(choice[1], app.getSharedPreferences("sending_boolean_value", Context.MODE_PRIVATE)
                    .getString("sendingvalue", null));
            assertEquals(choice[2], controller.get().getCurrentLanguage().toString());
            assertNotSame(landing, controller.get());
        }
    }

    /** Album opens the gallery screen. */
    @Test
    public void albumOpensTheGallery() {
        saudiarabia_landing_Activity landing = launch();
        landing.findViewById(R.id.btnalbum).performClick();
        assertEquals(saudiarabia_gallery.class.getName(), next().getComponent().getClassName());
    }

    /** Album with the Facebook ad loaded: the gallery opens once, when the ad is dismissed. */
    @Test
    public void albumWithAnAdOpensTheGalleryOnceWhenTheAdCloses() {
        saudiarabia_landing_Activity landing = launch();
        FacebookInterstitial.loaded = true;
        landing.findViewById(R.id.btnalbum).performClick();
        // Runs the work the click posted, so the listener has been set before the test dismisses
        // the ad.
        shadowOf(Looper.getMainLooper()).idle();
        FacebookInterstitial.listener.onInterstitialDismissed(landing.facebookInterstitialAd);
        assertEquals(saudiarabia_gallery.class.getName(), next().getComponent().getClassName());
        // A second null read shows the gallery was started once only, not once from the click and
        // again from the dismissal.
        assertNull(next());
    }

    /** What an intent asks for: action and data, and for a chooser the inner intent's text and address. */
    private static String what(Intent i) {
        // A chooser carries its real target under EXTRA_INTENT; plain intents have none, so
        // nothing is added for them.
        Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
        // For the rate link this gives the VIEW action, a space and the market URI; missing extras
        // print as null, for example Arrays.toString of a null array gives "null".
        return i.getAction() + " " + i.getData() + (inner == null ? "" : " " + inner.getAction() + " "
                + inner.getStringExtra(Intent.EXTRA_TEXT) + " " + Arrays.toString(inner.getStringArrayExtra(Intent.EXTRA_EMAIL)));
    }

    /** Share, rate, feedback and more apps, the same from the text links and the drawer items. */
    @Test
    public void shareRateFeedbackAndMoreAppsFromLinksAndDrawer() {
        saudiarabia_landing_Activity landing = launch();
        NavigationView drawer = landing.findViewById(R.id.nv);
        String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        String[] expected = {
                Intent.ACTION_CHOOSER + " null " + Intent.ACTION_SEND + " " + app.getString(R.string.share2) + store + " null",
                Intent.ACTION_VIEW + " market://details?id=" + app.getPackageName(),
                Intent.ACTION_CHOOSER + " null " + Intent.ACTION_SEND + " null [support@studio.example]",
                Intent.ACTION_VIEW + " https://play.google.com/store/apps/developer?id=Example+Studio"};
        int[] links = {R.id.idshareapps, R.id.idrateus, R.id.idfeedback, R.id.idmoreapps};
        // Parallel arrays: the text link and the drawer item at the same index must produce the
        // same intent as expected[k].
        int[] items = {R.id.shaqreapps, R.id.rateus, R.id.feedback, R.id.moreapps};
        for (int k = 0; k < links.length; k++) {
            landing.findViewById(links[k]).performClick();
            assertEquals(expected[k], what(next()));
            // performIdentifierAction returns true only when the drawer's listener handled the
            // item.
            assertTrue(drawer.getMenu().performIdentifierAction(items[k], 0));
            assertEquals(expected[k], what(next()));
        }
        // Without a store app, rating falls back to the store's web page.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        landing.findViewById(R.id.idrateus).performClick();
        assertEquals(web.getData(), next().getData());
    }

    /** The drawer's privacy item shows the policy page; its link opens the policy; Agree closes it; a re-created screen keeps it. */
    @Test
    public void privacyPageOpensThePolicyAndAgreeClosesIt() {
        saudiarabia_landing_Activity landing = launch();
        NavigationView drawer = landing.findViewById(R.id.nv);
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.privacy_policy, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The visible container shows the page was put on screen, not merely added.
        assertEquals(View.VISIBLE, landing.findViewById(R.id.privacy_framelayout2).getVisibility());
        Fragment page = landing.getSupportFragmentManager().findFragmentById(R.id.privacy_framelayout);
        assertTrue(page instanceof LandingPrivacyFragment);

        page.getView().findViewById(R.id.hyperlink).performClick();
        // The page's link must start a plain VIEW of the policy address, not a chooser.
        assertEquals(Intent.ACTION_VIEW + " https://policy.example/", what(next()));

        page.getView().findViewById(R.id.agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, landing.findViewById(R.id.privacy_framelayout2).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(landing.isFinishing());
        // After Agree, back reaches the activity's exit dialog.
        landing.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Re-created as a turn of the screen or a process restore does, the screen keeps the page.
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.privacy_policy, 0));
        // recreate destroys and rebuilds the activity, so the page only survives if the fragment
        // manager restores it into the same container.
        controller.recreate();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.privacy_framelayout) instanceof LandingPrivacyFragment);
    }

    /** Back asks before leaving; NO stays, the promo image opens its store page, YES finishes. */
    @Test
    public void backAsksBeforeLeaving() {
        saudiarabia_landing_Activity landing = launch();
        landing.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's buttons are found by their label text, so this needs exactly one view
        // showing NO.
        click(dialog.getWindow().getDecorView(), "NO");
        assertFalse(dialog.isShowing());
        assertFalse(landing.isFinishing());

        landing.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        // A finger on the middle of the promo image: it has to be laid out with a size to be hit.
        View promo = dialog.findViewById(R.id.app_link_follow);
        // Until layout runs, the image has zero width and height, and the tap would land nowhere.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        promo.getLocationInWindow(at);
        // Aims at the image's centre: an image at (40, 100) in the window, 200 by 80, is tapped at
        // (140, 140).
        Host.tap(dialog.getWindow().getDecorView(), at[0] + promo.getWidth() / 2f, at[1] + promo.getHeight() / 2f);
        assertEquals(Intent.ACTION_VIEW + " https://play.google.com/store/apps/details?id=com.example.otherapp", what(next()));
        // The same dialog is still showing after the promo tap, so YES can be clicked directly.
        click(dialog.getWindow().getDecorView(), "YES");
        assertFalse(dialog.isShowing());
        assertTrue(landing.isFinishing());
    }

    /** Storage denied for good at the launch prompt: "Need Permissions", whose button opens this app's settings. */
    @Test
    public void permanentlyDeniedStorageLeadsToAppSettings() {
        saudiarabia_landing_Activity landing = launch(false);
        answerPrompt(landing, false);
        // Denial first shows a toast, and then the Need Permissions dialog.
        assertEquals("Permissions Denied", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        find(dialog.getWindow().getDecorView(), "Need Permissions");
        click(dialog.getWindow().getDecorView(), "GOTO SETTINGS");
        assertFalse(dialog.isShowing());
        // Settings is opened with startActivityForResult, so it is read from the activity's
        // for-result record rather than from next().
        ShadowActivity.IntentForResult settings = shadowOf(landing).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // The data URI names this app's package, so the settings screen opens on this app's
        // details.
        assertEquals("package:" + app.getPackageName(), settings.intent.getDataString());
        assertEquals(101, settings.requestCode);
    }
}
