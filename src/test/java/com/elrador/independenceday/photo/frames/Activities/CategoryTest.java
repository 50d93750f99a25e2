/*
 * Robolectric tests that drive the category screen, cartegory_selection_saudiarabia, against the
 * content server of the Host rule. They cover the three pager tabs and the frames and cards grids,
 * which show five bundled items and then page in the server's seven. They also cover the editor
 * intents a tap starts, the pick-and-crop profile-picture flow, and the drawer, album and Back
 * actions. Each test changes the network or the server if it needs to, calls launch(), then drives
 * views and advances the main looper by hand. The helpers grid, tap, pick and cropResult chain
 * these steps and assert the intents the screen starts.
 */
package com.elrador.independenceday.photo.frames.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elrador.independenceday.photo.frames.Host;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.adapters.ImageGridAdapter;
import com.elrador.independenceday.photo.frames.fragments.InvitationFragment;
import com.elrador.independenceday.photo.frames.fragments.PictureFrameFragment;
import com.elrador.independenceday.photo.frames.fragments.PrivacyFragment;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.ImageLoader;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.saudiarabia_gallery;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The category screen's jobs against the content-server replacement. */
@RunWith(Host.Runner.class)
public class CategoryTest {
    /**
     * A fresh rule per test; tests reach its server field to stop the content server.
     */
    @Rule
    public final Host host = new Host();
    /**
     * Kept so a test can recreate the activity. screen stays the first instance the controller
     * built.
     */
    private ActivityController<cartegory_selection_saudiarabia> controller;
    private cartegory_selection_saudiarabia screen;

    private void launch() {
        controller = Robolectric.buildActivity(cartegory_selection_saudiarabia.class).setup();
        screen = controller.get();
        // Runs work posted during setup, such as fragment transactions, so the tabs' views exist
        // before a test looks them up.
        ShadowLooper.idleMainLooper();
    }

    /** The grid of a tab once its list has arrived and the paging passes (1 s + 2 s each) have run. */
    private RecyclerView grid(Fragment tab, BooleanSupplier listArrived) throws InterruptedException {
        // Waits for the supplier before touching the grid, so the first load-more pass already
        // sees the arrived list.
        Host.await(listArrived);
        RecyclerView grid = tab.getView().findViewById(R.id.invitation_recyclerView);
        // Four rounds, each a scroll to the last cell followed by 3 s of looper time; 3 s covers
        // one pass of 1 s + 2 s, so up to four pages can load. While the adapter is unset, the
        // scroll goes to 0.
        for (int i = 0; i < 4; i++) {
            grid.scrollToPosition(grid.getAdapter() == null ? 0 : grid.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        }
        // Back to the top, so low positions are laid out for the taps and draws that follow.
        grid.scrollToPosition(0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return grid;
    }

    private static String url(RecyclerView grid, int position) {
        // The cast relies on the tab grids using ImageGridAdapter.
        return ((ImageGridAdapter) grid.getAdapter()).getUrl(position);
    }

    /** A finger tap on the grid cell at position; returns the editor intent it starts. */
    private Intent tap(RecyclerView grid, int position) {
        Host.tapItem(grid, position);
        // getNextStartedActivity consumes the intent, so a later call sees only what starts after
        // it; the editor must be the next activity started.
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(saudiarabia_MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(position, editor.getIntExtra(ImageLoader.categoryPositionKey, -1));
        // The two name extras always match, for bundled and server items alike.
        assertEquals(editor.getStringExtra(ImageLoader.categoryNameKey), editor.getStringExtra(ImageLoader.onlyNameKey));
        return editor;
    }

    /** Three titled tabs in the pager, one fragment each; a re-created screen keeps its pages. */
    @Test
    public void showsThreeTabsInPager() {
        launch();
        ViewPager pager = screen.findViewById(R.id.vpPager);
        TabLayout tabs = screen.findViewById(R.id.tablayout_id);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, tabs.getTabCount());
        assertEquals("Frames", tabs.getTabAt(0).getText().toString());
        assertEquals("Cards", tabs.getTabAt(1).getText().toString());
        assertEquals("Profile Picture", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        // All three fragments are attached, not only the selected page.
        assertTrue(screen.personalFragment.isAdded() && screen.dailyFragment.isAdded() && screen.profileFragment.isAdded());

        // Re-created as a turn of the screen or a process restore does, with the privacy page open.
        ((NavigationView) screen.findViewById(R.id.nv)).getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        ShadowLooper.idleMainLooper();
        // recreate rebuilds through saved state. The check reads the new instance from
        // controller.get(), since screen still points at the old one.
        controller.recreate();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentById(R.id.privacy_framelayout) instanceof PrivacyFragment);
    }

    /** 5 bundled frames, then the server's 7; a tap on each kind opens the editor on it. */
    @Test
    public void framesTabPagesServerFramesAndOpensEditor() throws Exception {
        launch();
        PictureFrameFragment frames = screen.personalFragment;
        RecyclerView grid = grid(frames, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Ready once the frames fragment holds all 7 server links.
                return frames.apiLinks.size() == 7;
            }
        });
        // 5 bundled + 7 server = 12: bundled items at 0–4, server items at 5–11.
        assertEquals(12, grid.getAdapter().getItemCount());
        assertTrue(url(grid, 0).endsWith("/drawable/newyear_1"));
        assertEquals("http://photoframes.example/frames/frame1.png", url(grid, 5));
        assertEquals("http://photoframes.example/frames/frame7.png", url(grid, 11));

        Intent bundled = tap(grid, 2);
        assertEquals("picture_frame", bundled.getStringExtra(ImageLoader.categoryNameKey));
        // Position 2 is the third bundled item, hence newyear_3 as an android.resource URI in the
        // app's package.
        assertEquals("android.resource://com.elrador.independenceday.photo.frames/drawable/newyear_3",
                bundled.getStringExtra(ImageLoader.invitationSelectKey));
        Intent downloaded = tap(grid, 6);
        assertEquals("picture_frame", downloaded.getStringExtra(ImageLoader.categoryNameKey));
        // A server item hands over only the path, not the full URL that the grid loads.
        assertEquals("/frames/frame2.png", downloaded.getStringExtra(ImageLoader.invitationSelectKey));
        // Each cell draws its own image, not Fresco's grey placeholder: newyear_1's star, frame1's red.
        draws(grid, 0, 0xFFFFD600);
        draws(grid, 5, 0xFFC62828);
    }

    /**
     * Waits until the grid cell at position shows the colour at its centre. Fresco fades an image in
     * over its placeholder from the first draw on, so each look lets 100 ms pass.
     */
    private static void draws(RecyclerView grid, int position, int color) throws InterruptedException {
        // Scrolls first so the cell gets laid out, because findViewByPosition returns null for a
        // cell that is not attached.
        grid.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        Host.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                View cell = grid.getLayoutManager().findViewByPosition(position);
                // Reads the centre pixel of a capture of the cell; a null cell counts as not yet
                // shown.
                boolean shown = cell != null && Host.shot(cell).getPixel(cell.getWidth() / 2, cell.getHeight() / 2) == color;
                // Advancing the looper inside the check is what lets the fade move on between
                // looks.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return shown;
            }
        });
    }

    /** 5 bundled cards, then the server's 7; positions from 5 open as greeting cards with the server path. */
    @Test
    public void cardsTabPagesServerCardsAndOpensEditor() throws Exception {
        launch();
        ((TabLayout) screen.findViewById(R.id.tablayout_id)).getTabAt(1).select();
        InvitationFragment cards = screen.dailyFragment;
        RecyclerView grid = grid(cards, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Cards wait on invitationModels, where frames waited on apiLinks.
                return cards.invitationModels.size() == 7;
            }
        });
        assertEquals(12, grid.getAdapter().getItemCount());
        assertTrue(url(grid, 4).endsWith("/drawable/birthday_5"));
        // Position 5 shows a thumbnail image, yet the tap below opens it as a JSON template.
        assertEquals("http://frames-cdn.example/cards/thumbs/banner.png", url(grid, 5));
        assertEquals("http://frames-cdn.example/cards/card1.png", url(grid, 6));

        Intent bundled = tap(grid, 0);
        assertEquals("picture_frame", bundled.getStringExtra(ImageLoader.categoryNameKey));
        assertTrue(bundled.getStringExtra(ImageLoader.invitationSelectKey).endsWith("/drawable/birthday_1"));
        Intent template = tap(grid, 5);
        // Server cards carry the category name greeting_cardss, while bundled cards at 0–4 still
        // carry picture_frame.
        assertEquals("greeting_cardss", template.getStringExtra(ImageLoader.categoryNameKey));
        // The template opens on its JSON path, not on its thumbnail.
        assertEquals("/cards/banner.json", template.getStringExtra(ImageLoader.invitationSelectKey));
        // The next server card, at position 6, is a plain image and passes its PNG path.
        assertEquals("/cards/card1.png", tap(grid, 6).getStringExtra(ImageLoader.invitationSelectKey));
    }

    /** Without the server both grids keep their 5 bundled items and page no further. */
    @Test
    public void serverStoppedKeepsBundledItems() throws Exception {
        // Stopped before launch, so even the first list request fails.
        host.server.stop();
        launch();
        RecyclerView frames = grid(screen.personalFragment, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Ready once the latest dialog is no longer showing.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        RecyclerView cards = grid(screen.dailyFragment, new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Always true, so only the four paging rounds run for cards.
                return true;
            }
        });
        assertEquals(5, frames.getAdapter().getItemCount());
        assertEquals(5, cards.getAdapter().getItemCount());
        // The frames fragment's invitationModels list stays empty as well.
        assertTrue(screen.personalFragment.invitationModels.isEmpty());
    }

    /** After load-more passes while offline, both grids page on once the network is back. */
    @Test
    public void gridsPageOnWhenTheNetworkComesBack() throws Exception {
        // Both network types are saved and then cleared before launch, so the screen starts with
        // no connection reported.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = network.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = network.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        launch();
        BooleanSupplier listsArrived = new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return screen.personalFragment.apiLinks.size() == 7 && screen.dailyFragment.invitationModels.size() == 7;
            }
        };
        // The lists still arrive while no network is reported, because only the connectivity
        // report is cleared. These paging rounds therefore run while the screen sees itself
        // offline.
        RecyclerView frames = grid(screen.personalFragment, listsArrived);
        RecyclerView cards = grid(screen.dailyFragment, listsArrived);
        // Puts the saved NetworkInfo objects back.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // New paging rounds, now online; the 12 items asserted below arrive only from these.
        grid(screen.personalFragment, listsArrived);
        grid(screen.dailyFragment, listsArrived);
        // The grids captured while offline are the same views that now hold 12 items.
        assertEquals(12, frames.getAdapter().getItemCount());
        assertEquals(12, cards.getAdapter().getItemCount());
    }

    /**
     * Writes a w×h PNG to the cache directory and returns its file URI.
     */
    private static Uri photo(String name, int w, int h) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A new ARGB_8888 bitmap is fully transparent; only its size matters to the crop.
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks the photo with the profile tab's first button; returns the cropper the fragment started. */
    private Intent pick(Uri photo) {
        ((TabLayout) screen.findViewById(R.id.tablayout_id)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        // ic_facebook is the profile tab's first button, the one that starts the pick.
        screen.profileFragment.getView().findViewById(R.id.ic_facebook).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick with the photo as its data; the screen then starts the cropper.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(screen).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        return crop;
    }

    /** Feeds the cropper's result back to the category screen as the result dispatch would. */
    private void cropResult(Intent crop, Activity cropper) {
        // The cropper must be finishing, so that its result code and intent are final.
        assertTrue(cropper.isFinishing());
        // Passes the crop request back as the request that this result answers.
        shadowOf(screen).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** A picked photo is cropped square at 400 px and the editor opens on it as a profile picture. */
    @Test
    public void profilePictureIsCroppedAndOpensEditor() throws Exception {
        launch();
        Intent crop = pick(photo("photo.png", 800, 600));
        // Runs the cropper activity itself on the request intent.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // Finds the Crop action by its text, and the first match is clicked.
        cropper.getWindow().getDecorView().findViewsWithText(found, "Crop", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        cropResult(crop, cropper);

        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(saudiarabia_MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("Profile_Picture", editor.getStringExtra(ImageLoader.categoryNameKey));
        assertEquals("Profile_Picture", editor.getStringExtra(ImageLoader.onlyNameKey));
        // A profile picture always opens at position 0.
        assertEquals(0, editor.getIntExtra(ImageLoader.categoryPositionKey, -1));
        Bitmap cropped = BitmapFactory.decodeStream(screen.getContentResolver().openInputStream(
                Uri.parse(editor.getStringExtra(ImageLoader.uriSelectKey))));
        // An 800×600 photo comes back as 400×400, square and scaled.
        assertEquals(400, cropped.getWidth());
        assertEquals(400, cropped.getHeight());
    }

    /** Backing out of the cropper does nothing; a failed crop shows the error toast. */
    @Test
    public void cropperBackedOutOrFailedOpensNoEditor() throws Exception {
        launch();
        Intent crop = pick(photo("photo.png", 500, 500));
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
        // Back cancels the crop, so the result carries no image.
        cropper.onBackPressed();
        cropResult(crop, cropper);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Cancelling shows no error toast.
        assertNull(ShadowToast.getLatestToast());

        // A file that was never written makes the crop fail.
        crop = pick(Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png")));
        cropResult(crop, Robolectric.buildActivity(CropImageActivity.class, crop).setup().get());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Error in loading image please try again!", ShadowToast.getTextOfLatestToast());
    }

    /** Drawer items, the album button (gallery) and Back (privacy page first, then the landing screen). */
    @Test
    public void drawerAlbumAndBack() {
        launch();
        NavigationView drawer = screen.findViewById(R.id.nv);
        drawer.getMenu().performIdentifierAction(R.id.moreapps, 0);
        // More apps opens the developer's store page.
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio",
                shadowOf(screen).getNextStartedActivity().getDataString());
        drawer.getMenu().performIdentifierAction(R.id.rateus, 0);
        // Rate us uses the market scheme with the app's own package name.
        assertEquals("market://details?id=" + screen.getPackageName(), shadowOf(screen).getNextStartedActivity().getDataString());
        drawer.getMenu().performIdentifierAction(R.id.feedback, 0);
        // Feedback and share come wrapped in a chooser; the real intent sits in its EXTRA_INTENT.
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        drawer.getMenu().performIdentifierAction(R.id.shaqreapps, 0);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.example/app"));

        // Permissions are granted before the album click, which then starts the gallery.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE);
        screen.findViewById(R.id.btnalbum).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(saudiarabia_gallery.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        drawer.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        ShadowLooper.idleMainLooper();
        View privacy = screen.findViewById(R.id.privacy_framelayout);
        assertEquals(View.VISIBLE, privacy.getVisibility());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.privacy_framelayout) instanceof PrivacyFragment);
        // The screen's own back button only hides the privacy page and starts nothing.
        screen.findViewById(R.id.btnback_for_category).performClick();
        assertEquals(View.GONE, privacy.getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // With the privacy page hidden, Back starts the landing screen in a cleared task and
        // finishes this screen.
        screen.onBackPressed();
        Intent landing = shadowOf(screen).getNextStartedActivity();
        assertEquals(saudiarabia_landing_Activity.class.getName(), landing.getComponent().getClassName());
        assertTrue((landing.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
    }
}
