/*
 * Robolectric tests that open saudiarabia_MainActivity through Host.openEditor, using the
 * position, category name and path extras that the category screen passes. They check what the
 * editor shows and does: bundled and downloaded frames, greeting-card images and JSON templates
 * with a text sticker, and the cropped profile picture. They also check saving to the shared
 * Pictures folder and the gallery, sharing as PNG, and the order in which Back acts. download
 * waits until the editor knows the card's size and its dialog has closed, and save clicks Save and
 * returns the single new file.
 */
package com.elrador.independenceday.photo.frames.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.elrador.independenceday.photo.frames.Host;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.ApiConfig;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.saudiarabia_gallery;
import com.elrador.independenceday.photo.frames.textview.StickerTextView;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import server.ContentServer;


/** The editor opened on each kind of card, as the category screen starts it. */
@RunWith(Host.Runner.class)
public class EditorCardTest {
    /**
     * A fresh rule per test. A test that needs other server data stops host.server and puts a new
     * server in the field.
     */
    @Rule
    public final Host host = new Host();

    /** A downloaded card: the editor is ready when its size is known and the progress dialog is gone. */
    private static saudiarabia_MainActivity download(int position, String type, String path) throws Exception {
        saudiarabia_MainActivity editor = Host.openEditor(position, type, path);
        Host.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // bitmapWidth above 0 marks the card as decoded, and the dialog check waits for
                // the progress dialog to close as well.
                return editor.bitmapWidth > 0 && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return editor;
    }

    private static Bitmap card(saudiarabia_MainActivity editor) {
        // The card is the bitmap behind the bgframe ImageView; the cast needs a BitmapDrawable
        // there.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.bgframe)).getDrawable()).getBitmap();
    }

    /** The cropped photo that the profile-picture tab hands over: a 400 px green square. */
    private static saudiarabia_MainActivity openProfile() throws Exception {
        // createTempFile picks a new name in the cache directory each call, so two opens do not
        // clash.
        File crop = File.createTempFile("cropped", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xFF00FF00);
        try (FileOutputStream out = new FileOutputStream(crop)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Opens at position 0 with the Profile_Picture name and the crop's file URI string, as the
        // category screen sends them.
        return Host.openEditor(0, "Profile_Picture", Uri.fromFile(crop).toString());
    }

    private static Bitmap decode(File file) throws Exception {
        // Reads the whole file and decodes the bytes straight from disk.
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** Clicks Save and returns the one new image under Pictures/Srilanka Independence Day/. */
    private static File save(saudiarabia_MainActivity editor) {
        // The folder under public Pictures that the editor saves into.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Srilanka Independence Day");
        // A snapshot taken before the click lets the one new file be told apart; a folder that
        // does not exist yet counts as empty.
        List<File> before = dir.exists() ? Arrays.asList(dir.listFiles()) : Collections.emptyList();
        editor.findViewById(R.id.topbtnsave).performClick();
        // Runs posted save work and the toast before the folder is listed.
        ShadowLooper.idleMainLooper();
        File[] saved = dir.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return !before.contains(file);
            }
        });
        // Exactly one new file is expected: none means nothing was written, and two means the save
        // ran twice.
        assertEquals(1, saved.length);
        return saved[0];
    }

    @Test
    public void bundledAndDownloadedFramesFillTheCard() throws Exception {
        saudiarabia_MainActivity bundled = Host.openEditor(0, "picture_frame", ApiConfig.getDrawableUris(1).get(0));
        // The first bundled drawable is 300 px, and the editor copies its size into bitmapWidth
        // and bitmapHeight.
        assertEquals(300, card(bundled).getWidth());
        assertEquals(300, bundled.bitmapWidth);
        assertEquals(300, bundled.bitmapHeight);

        saudiarabia_MainActivity downloaded = download(5, "picture_frame", "/frames/frame1.png");
        // The server's frame1 is 240 px, so the card keeps the size of its source.
        assertEquals(240, card(downloaded).getWidth());
        assertEquals(240, downloaded.bitmapWidth);
        assertEquals(240, downloaded.bitmapHeight);
    }

    /** A CDMA phone with no SIM country and no home operator set: the editor still opens. */
    @Test
    public void opensOnACdmaPhoneWithNoOperator() {
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        // CDMA with an empty SIM country; the assertion below passes only if the editor still
        // opens and loads the card.
        shadowOf(phone).setPhoneType(TelephonyManager.PHONE_TYPE_CDMA);
        shadowOf(phone).setSimCountryIso("");
        assertEquals(300, Host.openEditor(0, "picture_frame", ApiConfig.getDrawableUris(1).get(0)).bitmapWidth);
    }

    @Test
    public void greetingCardImageAndTemplate() throws Exception {
        saudiarabia_MainActivity image = download(6, "greeting_cardss", "/cards/card1.png");
        // A downloaded greeting-card image becomes the card just as a frame does, at its 240 px.
        assertEquals(240, card(image).getHeight());

        saudiarabia_MainActivity template = Host.openEditor(5, "greeting_cardss", "/cards/banner.json");
        // The progress dialog shown at open, kept so it can be checked after loading.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        Host.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Templates are waited on through loadedCount rather than bitmapWidth.
                return template.loadedCount == 1;
            }
        });
        assertFalse(loading.isShowing());
        // The template's background is 120 px square.
        assertEquals(120, card(template).getWidth());
        assertEquals(120, template.bitmapHeight);
        StickerTextView text = template.stickerViews[0];
        // The text sticker is added straight to cardLayout.
        assertEquals(template.cardLayout, text.getParent());
        assertEquals("Happy Independence Day", text.text);
        // The font file, the colour and bold all come from the template.
        assertEquals("PermanentMarker.ttf", text.getFontpath());
        assertEquals(0xFFC62828, text.textPaint.getColor());
        assertTrue(text.isBold());
        // left 10 %, top 20 % of the square background as fitted and centred in the card layout
        int width = template.cardLayout.getWidth(), height = template.cardLayout.getHeight(), side = Math.min(width, height);
        // Example: a 480×600 layout gives side 480, an x offset of 0 and a y offset of 60, so posX
        // is 48 and posY is 60 + 96 = 156.
        assertEquals(side / 10, text.posX - (width - side) / 2);
        assertEquals(side / 5, text.posY - (height - side) / 2);
    }

    /** A template the server lacks shows the error; one that lacks a section closes the loading dialog. */
    @Test
    public void templateTheServerLacksShowsTheError() throws Exception {
        saudiarabia_MainActivity editor = Host.openEditor(5, "greeting_cardss", "/cards/missing.json");
        Host.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // A template the server lacks ends in a SweetAlertDialog instead of the progress
                // dialog.
                return ShadowDialog.getLatestDialog() instanceof SweetAlertDialog;
            }
        });
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Nothing was loaded for the missing template.
        assertEquals(0, editor.loadedCount);

        // A new server data folder with one template whose only section is an empty textviews
        // list.
        File data = Files.createTempDirectory("server").toFile();
        new File(data, "cards").mkdir();
        Files.write(new File(data, "cards/nobkg.json").toPath(), "{\"template\": [{\"textviews\": []}]}".getBytes());
        host.server.stop();
        // The rule's server field now points at a server over the new folder.
        host.server = new ContentServer(data);
        host.server.start();
        Host.openEditor(5, "greeting_cardss", "/cards/nobkg.json");
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        Host.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Passes only if the loading dialog closes although the template has no background
                // section.
                return !loading.isShowing();
            }
        });
    }

    @Test
    public void profilePictureShowsTheCroppedPhotoInTheCircle() throws Exception {
        saudiarabia_MainActivity editor = openProfile();
        ImageView circle = editor.findViewById(R.id.circularImageView);
        // circularImageView holds the cropped photo itself, at its 400 px.
        Bitmap shown = ((BitmapDrawable) circle.getDrawable()).getBitmap();
        assertEquals(400, shown.getWidth());
        // The centre pixel keeps the photo's colour.
        assertEquals(0xFF00FF00, shown.getPixel(200, 200));
    }

    @Test
    public void saveWritesTheCardAndOpensTheGallery() throws Exception {
        saudiarabia_MainActivity editor = Host.openEditor(0, "picture_frame", ApiConfig.getDrawableUris(1).get(0));
        File saved = save(editor);
        // The saved PNG keeps the card's 300 px size.
        assertEquals(300, decode(saved).getWidth());
        assertEquals(300, decode(saved).getHeight());
        assertEquals(editor.getString(R.string.saved_image_directory_message), ShadowToast.getTextOfLatestToast());
        // The file must also be in MediaStore, as one row whose _data is its path.
        try (Cursor c = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data"}, "_data = ?", new String[]{saved.getPath()}, null)) {
            assertEquals(1, c.getCount());
        }
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(saudiarabia_gallery.class.getName(), next.getComponent().getClassName());
        // The gallery is built from the intent that Save started.
        saudiarabia_gallery gallery = Robolectric.buildActivity(saudiarabia_gallery.class, next).setup().get();
        RecyclerView list = gallery.findViewById(R.id.recyclerViewGallery);
        assertEquals(1, list.getAdapter().getItemCount());
        // The gallery list shows a name cut to 25 characters plus two dots.
        assertEquals(saved.getName().substring(0, 25) + "..", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.media_name)).getText().toString());

        // a profile picture saved within the same second takes the same name
        assertTrue(saved.delete());
        // Deleting first lets save() count exactly one new file even when the name repeats.
        Bitmap circle = decode(save(openProfile()));
        assertEquals(400, circle.getWidth());
        assertEquals(400, circle.getHeight());
        // The corner is transparent because the saved profile picture is clipped to a circle.
        assertEquals(0, circle.getPixel(0, 0));
        assertEquals(0xFF00FF00, circle.getPixel(200, 200));
    }

    /** The card folder cannot be made (a file holds its name): no saved message, no gallery, Back still asks. */
    @Test
    public void saveThatCannotWriteSaysSoAndStaysUnsaved() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A plain file in the folder's place keeps the folder from being made.
        assertTrue(new File(pictures, "Srilanka Independence Day").createNewFile());
        saudiarabia_MainActivity editor = Host.openEditor(0, "picture_frame", ApiConfig.getDrawableUris(1).get(0));
        editor.findViewById(R.id.topbtnsave).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Card could not be saved", ShadowToast.getTextOfLatestToast());
        // A failed save starts no gallery.
        assertNull(shadowOf(editor).getNextStartedActivity());
        editor.onBackPressed();
        // Back asks with an AlertDialog because the card is still unsaved, and the editor stays
        // open.
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(editor.isFinishing());
    }

    @Test
    public void shareSendsTheCardAsPng() throws Exception {
        saudiarabia_MainActivity editor = download(5, "picture_frame", "/frames/frame1.png");
        // Share starts an ACTION_SEND directly, with the card as a PNG stream and the share text.
        editor.findViewById(R.id.topbtnshare).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://share.example/app"));
        // The stream URI must open through the content resolver and decode to a bitmap.
        try (InputStream in = editor.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM))) {
            assertNotNull(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void backClosesThePanelThenAsksUnlessSaved() throws Exception {
        saudiarabia_MainActivity editor = Host.openEditor(0, "picture_frame", ApiConfig.getDrawableUris(1).get(0));
        // Opens the sticker panel, which also shows a tip dialog.
        editor.findViewById(R.id.btnaddstickers).performClick();
        View stickers = editor.findViewById(R.id.recylerviewsticker);
        assertEquals(View.VISIBLE, stickers.getVisibility());
        Dialog tip = ShadowDialog.getLatestDialog();
        // The first Back only hides the panel: no new dialog appears and the editor does not
        // finish.
        editor.onBackPressed();
        assertEquals(View.INVISIBLE, stickers.getVisibility());
        assertEquals(tip, ShadowDialog.getLatestDialog());
        assertFalse(editor.isFinishing());

        editor.onBackPressed();
        AlertDialog notSaved = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notSaved.isShowing());
        // The negative button of the not-saved dialog leaves without saving.
        notSaved.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(editor.isFinishing());

        saudiarabia_MainActivity saved = Host.openEditor(0, "picture_frame", ApiConfig.getDrawableUris(1).get(0));
        save(saved);
        Dialog before = ShadowDialog.getLatestDialog();
        // After a save, Back finishes without asking, so no new dialog appears across both
        // presses.
        saved.onBackPressed();
        saved.onBackPressed();
        assertTrue(saved.isFinishing());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    /** Back from a greeting card's shape editor (a panel on the back stack) returns to the shape picker. */
    @Test
    public void backFromTheShapeEditorShowsTheShapePicker() throws Exception {
        saudiarabia_MainActivity editor = download(6, "greeting_cardss", "/cards/card1.png");
        // Opens the shape picker, then a shape's editor in frames_framelayout.
        editor.findViewById(R.id.btnaddquotes).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView shapes = editor.findViewById(R.id.Customize_Sticker_RecclerView);
        // The click goes to the image inside the first shape cell, not to the cell.
        shapes.getChildAt(0).findViewById(R.id.drawbleimages).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.frames_framelayout).getVisibility());

        editor.onBackPressed();
        ShadowLooper.idleMainLooper();
        // Back pops the shape editor's fragment off the back stack and shows the picker again with
        // the sticker panel hidden.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("brazilCollage__frames"));
        assertEquals(View.VISIBLE, shapes.getVisibility());
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.recylerviewsticker).getVisibility());
    }
}
