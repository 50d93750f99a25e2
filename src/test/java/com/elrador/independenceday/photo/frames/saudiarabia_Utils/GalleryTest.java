/*
 * Tests the saved-cards gallery against the media-store provider. Pictures written to a Pictures
 * subfolder are listed newest first by last-modified time, and tapping one opens a dialog that
 * shares or deletes it. Opening the gallery also asks the media scanner for that folder and closes
 * its cursor, and an empty folder brings up a snackbar. Each test starts from the provider
 * registered by @Before, and save() writes the files a test needs.
 */
package com.elrador.independenceday.photo.frames.saudiarabia_Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrador.independenceday.photo.frames.R;
import com.google.android.material.snackbar.Snackbar;

import com.elrador.independenceday.photo.frames.Host;

import device.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** The gallery lists saved cards newest first, and a tap opens DeleteImageDialog. */
@RunWith(Host.Runner.class)
public class GalleryTest {
    /**
     * Must be the folder the gallery reads; the second test checks the scanned path against it.
     */
    private final File dir = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_PICTURES), "Srilanka Independence Day");

    @Before
    public void registerMediaStore() {
        Host.registerMediaStore();
    }

    /**
     * Writes PNG bytes whatever the name's extension; the modified time in milliseconds is what
     * orders the list.
     */
    private File save(String name, long modified) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        f.setLastModified(modified);
        return f;
    }

    private static String name(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null for a row not laid out, so this only reads
        // rows on screen.
        return ((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.media_name)).getText().toString();
    }

    @Test
    public void listsSavedImagesNewestFirstAndDeletesAndShares() throws Exception {
        // 1_000_000 ms is older than 2_000_000 ms, so new.jpg must come first at position 0.
        save("old.jpg", 1_000_000L);
        File newer = save("new.jpg", 2_000_000L);
        saudiarabia_gallery gallery = Robolectric.setupActivity(saudiarabia_gallery.class);
        RecyclerView list = gallery.findViewById(R.id.recyclerViewGallery);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("new.jpg", name(list, 0));
        assertEquals("old.jpg", name(list, 1));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.media_img_bck).performClick();
        // Idling lets the dialog fragment's transaction commit before it is looked up by tag.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) gallery.getSupportFragmentManager().findFragmentByTag("contactfragment_horizental");
        View view = dialog.getView();
        assertNotNull(((android.widget.ImageView) view.findViewById(R.id.delete_img)).getDrawable());

        view.findViewById(R.id.btnshareimage).performClick();
        Intent share = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        // Only the Uri's ending is checked, so any Uri pointing at new.jpg passes.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("new.jpg"));

        view.findViewById(R.id.btndelete).performClick();
        // Idled so the deletion's follow-up work runs before the file and the adapter count are
        // checked.
        ShadowLooper.idleMainLooper();
        assertFalse(newer.exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /**
     * Opening the gallery asks the media scanner for the folder the editor saves to (a path, and a
     * file:// broadcast), and closes the MediaStore cursor it lists from.
     */
    @Test
    public void openingScansTheSavedFolderAndClosesItsCursor() {
        // A one-slot array, so the anonymous provider can hand back the cursor it returned.
        Cursor[] cursors = new Cursor[1];
        MediaStoreProvider media = new MediaStoreProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                cursors[0] = super.query(uri, projection, selection, selectionArgs, sortOrder);
                return cursors[0];
            }
        };
        // registerProviderInternal only registers the instance, so onCreate is called by hand
        // first.
        media.onCreate();
        // Replaces the provider that @Before registered under "media".
        ShadowContentResolver.registerProviderInternal("media", media);
        saudiarabia_gallery gallery = Robolectric.setupActivity(saudiarabia_gallery.class);
        // Only the first path the scanner was asked for is compared.
        assertEquals(dir, new File(ShadowMediaScannerConnection.getSavedPaths().iterator().next()));
        Intent scan = shadowOf(gallery).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(dir), scan.getData());
        assertTrue(cursors[0].isClosed());
    }

    @Test
    public void emptyGalleryShowsSnackbar() {
        saudiarabia_gallery gallery = Robolectric.setupActivity(saudiarabia_gallery.class);
        ShadowLooper.idleMainLooper();
        ViewGroup root = gallery.findViewById(R.id.cordinatorlayout);
        // The snackbar's layout is expected as the coordinator's last child, where it is added on
        // show.
        View bar = root.getChildAt(root.getChildCount() - 1);
        assertTrue(bar instanceof Snackbar.SnackbarLayout);
        TextView text = bar.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(gallery.getString(R.string.No_image_saved), text.getText().toString());
    }
}
