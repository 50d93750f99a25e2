/*
 * Robolectric tests that drive the editor through its own-photo eraser, the sticker grid, the
 * shape frame editor and the sticker panel, and check the results through view visibility,
 * fragment tags, toasts and pixels read back from bitmaps. Each test starts on the editor that
 * openEditorOnBundledFrame opens. Helpers stand in for the outside world: pinch and the Host touch
 * calls give gestures, picked writes a gallery answer, and pickAndCrop runs the real cropper
 * activity. The order of steps matters: the click that starts an activity must come before
 * getNextStartedActivity reads it, and the main looper is idled after each step so posted work has
 * run before an assertion. After recreate the tests read controller.get(), because the editor
 * field still points at the old activity.
 */
package com.elrador.independenceday.photo.frames.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.elrador.independenceday.photo.frames.Host.drag;
import static com.elrador.independenceday.photo.frames.Host.shot;
import static com.elrador.independenceday.photo.frames.Host.tap;
import static com.elrador.independenceday.photo.frames.Host.tapItem;
import static com.elrador.independenceday.photo.frames.Host.touch;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.elrador.independenceday.photo.frames.Host;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.ApiConfig;
import com.elrador.independenceday.photo.frames.adapters.StickerGridAdapter;
import com.elrador.independenceday.photo.frames.fragments.CollageFrameFragment;
import com.flask.colorpicker.ColorPickerView;
import com.jaygoo.widget.RangeSeekBar;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.xiaopo.flying.sticker.StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The editor's own photo, stickers, shapes and sticker panel. */
@RunWith(Host.Runner.class)
public class EditorPhotoStickerTest {
    @Rule
    public final Host host = new Host();
    /**
     * Kept so that tests can call recreate on the same activity lifecycle.
     */
    private ActivityController<saudiarabia_MainActivity> controller;
    /**
     * Set only by open; after controller.recreate() it still refers to the destroyed activity.
     */
    private saudiarabia_MainActivity editor;

    /**
     * Runs before every test, so each test begins on the first bundled picture frame; a test that
     * needs another start calls open again and replaces controller and editor.
     */
    @Before
    public void openEditorOnBundledFrame() throws Exception {
        // the intent the category screen builds for the first bundled picture frame
        open("picture_frame", ApiConfig.getDrawableUris(1).get(0));
    }

    private void open(String type, String path) {
        // Both fields are replaced together, so later helpers always act on the activity of the
        // current controller.
        controller = Host.editor(0, type, path);
        editor = controller.get();
        // Runs the work the activity posted while starting, so the views and data the tests read
        // have been set.
        ShadowLooper.idleMainLooper();
    }

    /** Two fingers at (x0, y) and (x1, y) move apart by d each, in two steps, then lift. */
    private static void pinch(View view, float x0, float x1, float y, float d) {
        touch(view, MotionEvent.ACTION_DOWN, x0, y);
        // The pointer index 1, shifted into the pointer-index bits of the action, marks the second
        // finger as the one going down.
        touch(view, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0, y, x1, y);
        // Each finger moves d/2 outward, so the spread grows by d; after the next move it has
        // grown by 2d. Example: pinch(view, 100, 300, y, 80) spreads 200 to 280 to 360.
        touch(view, MotionEvent.ACTION_MOVE, x0 - d / 2, y, x1 + d / 2, y);
        touch(view, MotionEvent.ACTION_MOVE, x0 - d, y, x1 + d, y);
        // The second finger lifts first and the first finger lifts last at its final spot, so the
        // view receives a complete two-finger sequence.
        touch(view, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x0 - d, y, x1 + d, y);
        touch(view, MotionEvent.ACTION_UP, x0 - d, y);
    }

    /** Drawn pixels in [l, r) x [t, b). */
    private static int count(Bitmap b, int l, int r, int t, int bottom) {
        // Any pixel with non-zero alpha counts, so half-transparent pixels count as drawn; the
        // ranges include l and t and exclude r and bottom.
        int n = 0;
        for (int y = t; y < bottom; y++) {
            for (int x = l; x < r; x++) {
                if (Color.alpha(b.getPixel(x, y)) != 0) {
                    n++;
                }
            }
        }
        return n;
    }

    /** The bounds of what is drawn in the bitmap. */
    private static Rect drawn(Bitmap b) {
        // Starts inverted (left at the width, right at -1), so isEmpty() is true when no pixel is
        // drawn. Rect.union(x, y) only moves an edge past the point, so right and bottom end as
        // the largest drawn x and y, not one past them. That is why the expected rects below, such
        // as cx - 78 to cx + 77, name the first and last drawn pixels.
        Rect r = new Rect(b.getWidth(), b.getHeight(), -1, -1);
        for (int y = 0; y < b.getHeight(); y++) {
            for (int x = 0; x < b.getWidth(); x++) {
                if (Color.alpha(b.getPixel(x, y)) != 0) {
                    r.union(x, y);
                }
            }
        }
        return r;
    }

    /** Answers the editor's image picker with a photo file, as a gallery app would. */
    private static Intent picked(Bitmap photo) throws Exception {
        // The nanoTime suffix gives each call a new file, so two picks in one test never read the
        // same file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the cropper and the eraser read exactly the colours written
            // here.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI in the data field is the shape of result the editor's picker handling reads.
        return new Intent().setData(Uri.fromFile(file));
    }

    /** The editor picks a photo and the cropper replacement crops it; its result goes back to the editor. */
    private void pickAndCrop(Bitmap photo) throws Exception {
        ShadowActivity shadow = shadowOf(editor);
        // Consumes the picker intent that the earlier click on btnaddimage started; without that
        // click this is null and the next line throws.
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivering the photo makes the editor start the cropper, whose intent is read next.
        shadow.receiveResult(pick, Activity.RESULT_OK, picked(photo));
        Intent cropIntent = shadow.getNextStartedActivity();
        // The real cropper activity is built from the editor's own intent, so it crops the picked
        // file with the editor's settings.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        // Clicks the first Button found in the cropper's content view; that click finishes the
        // crop and sets the activity result.
        Host.find(crop.findViewById(android.R.id.content), Button.class).performClick();
        // Whatever code and intent the cropper set are handed back to the editor as its activity
        // result.
        shadow.receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static Bitmap bitmapOf(ImageView view) {
        // Throws ClassCastException if the view holds anything but a BitmapDrawable. The test
        // reads the bitmap before erasing and later sees the erased pixels in it, so the editor
        // erases into this same bitmap.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Own photo, cropped, erased with undo/redo and zoom, then placed and moved on the card. */
    @Test
    public void ownPhotoIsCroppedErasedAndPlaced() throws Exception {
        editor.findViewById(R.id.btnaddimage).performClick();
        Bitmap photo = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        // An opaque red image, so every untouched pixel reads exactly Color.RED and every erased
        // one reads alpha 0.
        photo.eraseColor(Color.RED);
        pickAndCrop(photo);
        ImageView drawing = editor.findViewById(R.id.drawingImageView);
        Bitmap shown = bitmapOf(drawing);
        // the brush erases 250 px above the finger (the default offset)
        touch(drawing, MotionEvent.ACTION_DOWN, 20, 300);
        // A horizontal stroke along y = 300 from x = 20 to 200, which with the 250 px offset
        // clears row 50 from about x = 20 to 200.
        for (int x = 30; x <= 200; x += 10) {
            touch(drawing, MotionEvent.ACTION_MOVE, x, 300);
        }
        touch(drawing, MotionEvent.ACTION_UP, 200, 300);
        assertEquals(0, Color.alpha(shown.getPixel(100, 50)));
        // Row 150 lies 150 px above the finger, outside the brush, so it keeps its colour.
        assertEquals(Color.RED, shown.getPixel(100, 150));
        editor.findViewById(R.id.iv_undo).performClick();
        // Undo brings back the erased row and redo removes it again, both on the same bitmap read
        // earlier.
        assertEquals(Color.RED, shown.getPixel(100, 50));
        editor.findViewById(R.id.iv_redo).performClick();
        assertEquals(0, Color.alpha(shown.getPixel(100, 50)));

        // two fingers spread: the picture zooms in
        pinch(drawing, 100, 300, 200, 80);
        float[] m = new float[9];
        // m[0] is the x scale, m[2] the x translation and m[5] the y translation of the image
        // matrix.
        drawing.getImageMatrix().getValues(m);
        assertTrue(m[0] > 1.1f);
        // zoomed, a thin brush (width slider at 0) erases the picture where it is drawn on screen
        ((SeekBar) editor.findViewById(R.id.sb_width)).setProgress(0);
        // The stroke runs at y = 280, so with the 250 px offset it erases at screen row 30,
        // between x = 300 and 320.
        drag(drawing, 300, 280, 320, 280);
        // Screen point (310, 30) is mapped back into bitmap pixels by undoing the translation and
        // then the scale. Example: with m[0] = 2 and m[2] = m[5] = -100, x = (310 + 100) / 2 = 205
        // and y = (30 + 100) / 2 = 65.
        int x = Math.round((310 - m[2]) / m[0]), y = Math.round((30 - m[5]) / m[0]);
        assertEquals(0, Color.alpha(shown.getPixel(x, y)));
        // The unmapped pixel keeps its colour, so the stroke followed the zoom instead of landing
        // at raw screen coordinates.
        assertEquals(Color.RED, shown.getPixel(310, 30));

        editor.findViewById(R.id.iv_done).performClick();
        ShadowLooper.idleMainLooper();
        // Done closes the eraser panel held in id_frame.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.id_frame).getVisibility());
        ImageView card = editor.findViewById(R.id.collageview);
        Bitmap placed = bitmapOf(card);
        // the 400 px crop, erased where the 326 px preview was: row 50 there is row 61 here
        assertEquals(400, placed.getWidth());
        // The same scale applies to columns: column 100 of the preview is 100 * 400 / 326 = 122.7,
        // so 123.
        assertEquals(0, Color.alpha(placed.getPixel(123, 61)));
        assertEquals(Color.RED, placed.getPixel(123, 200));
        View layer = editor.findViewById(R.id.rel);
        // A one-finger drag of (30, 40) on the layer moves the placed card by the same amounts.
        drag(layer, 100, 100, 130, 140);
        assertEquals(30f, card.getTranslationX(), 0.01f);
        assertEquals(40f, card.getTranslationY(), 0.01f);
        // The fingers go from 100 px apart to 140 px apart, a scale of 140 / 100 = 1.4.
        pinch(layer, 100, 200, 100, 20);
        assertEquals(1.4f, card.getScaleX(), 0.01f);
    }

    /** The eraser keeps its photo when the system re-creates the editor (rotation). */
    @Test
    public void eraserKeepsItsPhotoWhenTheEditorIsRecreated() throws Exception {
        editor.findViewById(R.id.btnaddimage).performClick();
        Bitmap photo = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        pickAndCrop(photo);
        // Goes through destroy and create with saved state, as a rotation would; the new activity
        // is reached only through controller.get().
        controller.recreate();
        ShadowLooper.idleMainLooper();
        // Red at (100, 100) shows that the new eraser holds the picked photo and not an empty
        // bitmap.
        assertEquals(Color.RED, bitmapOf(controller.get().findViewById(R.id.drawingImageView)).getPixel(100, 100));
    }

    /** Bundled and server stickers from the grid onto the card; drag, zoom, flip, delete; opacity. */
    @Test
    public void stickersFromGridAreAddedAndEdited() throws Exception {
        // Blocks until eight server sticker URLs are loaded, since the grid positions asserted
        // below depend on them.
        Host.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return editor.stickerUrls.size() == 8;
            }
        });
        editor.findViewById(R.id.btnaddstickers).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = editor.findViewById(R.id.recylerviewsticker);
        StickerGridAdapter stickers = (StickerGridAdapter) grid.getAdapter();
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Positions up to 24 come from the bundled list; grid position 24 is bundled entry 24.
        assertEquals(ApiConfig.getDefaultStickers().get(24), stickers.getUrl(24));
        // Scrolling to the end starts the load-more step; idling five seconds of looper time lets
        // its delayed work run.
        grid.scrollBy(0, 2000);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // the load-more window skips server items 0-4 (gaps.md, Looks odd)
        assertEquals(28, stickers.getItemCount());
        assertEquals("http://content.example/stickers/sticker6.png", stickers.getUrl(25));
        assertEquals("http://content.example/stickers/sticker8.png", stickers.getUrl(27));

        // the opacity slider before any bundled sticker is on the card leaves the overlay empty
        RangeSeekBar opacity = editor.findViewById(R.id.Opacity_seekbar);
        // Tapped before any bundled sticker is placed, the opacity slider has nothing to draw.
        tap(opacity, opacity.getWidth() / 4f, 10);
        ImageView overlay = editor.findViewById(R.id.circularImageView_overlay);
        assertNull(overlay.getDrawable());

        grid.scrollToPosition(0);
        ShadowLooper.idleMainLooper();
        // Picking a sticker hides the grid and places sticker1 on the card.
        tapItem(grid, 0);
        assertEquals(View.INVISIBLE, grid.getVisibility());
        View card = editor.findViewById(R.id.rel);
        StickerView view = editor.stickerView;
        // A new sticker is placed at the centre of the sticker view, so all expected bounds below
        // are relative to cx and cy.
        int cx = view.getWidth() / 2, cy = view.getHeight() / 2;
        // sticker1, 128 px, centred, with its frame and corner icons (radius 14)
        assertEquals(new Rect(cx - 78, cy - 78, cx + 77, cy + 77), drawn(shot(view)));
        // The opaque centre pixel is the sticker's own colour, not the frame or an icon.
        assertEquals(0xFFF44336, shot(view).getPixel(cx, cy));
        // opacity slider at its middle (64 of 0..128): the overlay gets the sticker at alpha 128 - 64
        tap(opacity, opacity.getWidth() / 2f, 10);
        // The overlay bitmap is sampled at (64, 64), the centre of the 128 px sticker.
        assertEquals(64, Color.alpha(bitmapOf(overlay).getPixel(64, 64)));
        // The corner of a 128 px sticker centred at (cx, cy) lies 64 px up and left; that is where
        // the delete icon sits.
        tap(card, cx - 64, cy - 64); // delete icon, top left
        assertTrue(drawn(shot(view)).isEmpty());

        editor.findViewById(R.id.btnaddstickers).performClick();
        // The item must be scrolled into view and laid out before tapItem can find position 25.
        grid.scrollToPosition(25);
        ShadowLooper.idleMainLooper();
        tapItem(grid, 25); // server sticker6, an arrow pointing right, 96 px
        // The server sticker loads asynchronously, so the test waits until something is drawn
        // before measuring.
        Host.await(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !drawn(shot(view)).isEmpty();
            }
        });
        // The bounds are half the size plus the icon radius: 96 / 2 + 14 = 62 on each side, so cx
        // - 62 to cx + 61 inclusive is 124 px.
        assertEquals(new Rect(cx - 62, cy - 62, cx + 61, cy + 61), drawn(shot(view)));
        drag(card, cx, cy, cx + 40, cy + 30);
        cx += 40;
        cy += 30;
        assertEquals(new Rect(cx - 62, cy - 62, cx + 61, cy + 61), drawn(shot(view)));
        // The zoom icon starts 48 px from the centre and ends 96 px from it, doubling the scale:
        // 96 + 14 = 110 on each side.
        drag(card, cx + 48, cy + 48, cx + 96, cy + 96); // zoom icon, bottom right: twice as far out
        assertEquals(new Rect(cx - 110, cy - 110, cx + 109, cy + 109), drawn(shot(view)));
        Bitmap before = shot(view);
        // After the zoom the sticker's half size is 96, so the corner icons sit 96 px from the new
        // centre.
        tap(card, cx + 96, cy - 96); // flip icon, top right
        Bitmap after = shot(view);
        // The arrow points right, so before the flip more of it is drawn right of the centre than
        // left of it.
        assertTrue(count(before, cx, cx + 90, cy - 60, cy + 60) > count(before, cx - 90, cx, cy - 60, cy + 60));
        // A horizontal flip mirrors the drawing, so the count right of the centre before equals
        // the count left of it after.
        assertEquals(count(before, cx, cx + 90, cy - 60, cy + 60), count(after, cx - 90, cx, cy - 60, cy + 60));
        // The delete icon, top left of the zoomed sticker, removes it and leaves the view empty.
        tap(card, cx - 96, cy - 96);
        assertTrue(drawn(shot(view)).isEmpty());
    }

    /** Taps the shape of the given name in the shape grid. */
    private CollageFrameFragment tapShape(String name) {
        RecyclerView shapes = editor.findViewById(R.id.Customize_Sticker_RecclerView);
        // The grid position is the shape's index in frameNames; a name not in that array gives -1.
        int position = Arrays.asList(editor.frameNames).indexOf(name);
        shapes.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // The scroll and idle above are needed because findViewByPosition returns null for an item
        // that has not been laid out.
        shapes.getLayoutManager().findViewByPosition(position).performClick();
        ShadowLooper.idleMainLooper();
        // The frame editor is found by the tag the editor adds it under.
        return (CollageFrameFragment) editor.getSupportFragmentManager().findFragmentByTag("brazilCollage__frames");
    }

    /** Shapes (btnaddquotes), then the shape of the given name. */
    private CollageFrameFragment openShape(String name) {
        // btnaddquotes opens the shape grid; idling lets its list lay out before tapShape scrolls
        // it.
        editor.findViewById(R.id.btnaddquotes).performClick();
        ShadowLooper.idleMainLooper();
        return tapShape(name);
    }

    /** A shape opens the frame editor with a picked photo in it; Done adds the masked shape; a re-created editor keeps the frame editor. */
    @Test
    public void shapeWithPhotoBecomesSticker() throws Exception {
        CollageFrameFragment frame = openShape("f1_crosscircle");
        // The shape grid holds 22 shapes.
        assertEquals(22, ((RecyclerView) editor.findViewById(R.id.Customize_Sticker_RecclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, editor.framesLayout.getVisibility());
        View view = frame.getView();
        // The frame image is drawn at (20, 20), outside the photo area.
        assertEquals(0xFF5E35B1, bitmapOf(view.findViewById(R.id.MainFrame)).getPixel(20, 20));
        view.findViewById(R.id.btnGallery).performClick();
        Bitmap photo = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        // Unlike the own-photo path, the picked photo goes straight to the frame editor with no
        // cropper in between.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, picked(photo));
        ShadowLooper.idleMainLooper();
        ImageView canvas = view.findViewById(R.id.CanvasImage);
        // The picked photo fills the canvas from its corner.
        assertEquals(Color.RED, bitmapOf(canvas).getPixel(0, 0));

        view.findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, editor.framesLayout.getVisibility());
        Bitmap stickers = shot(editor.customStickerView);
        // The shape sticker is 200 px, centred, so (x, y) is its top-left corner.
        int x = editor.customStickerView.getWidth() / 2 - 100, y = editor.customStickerView.getHeight() / 2 - 100;
        // 200 px plus the 14 px icon radius on each side: x - 14 to x + 199 + 14 = x + 213.
        assertEquals(new Rect(x - 14, y - 14, x + 213, y + 213), drawn(stickers));
        // the photo shows through the whole cross of m_crosscircle; the frame lies around it
        assertEquals(Color.RED, stickers.getPixel(x + 100, y + 30));
        assertEquals(0xFF5E35B1, stickers.getPixel(x + 20, y + 20));

        // Re-created as a turn of the screen or a process restore does, with a shape open.
        openShape("f1_crossdoor");
        controller.recreate();
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("brazilCollage__frames") instanceof CollageFrameFragment);
    }

    /** Slips 1 and 4: f1_crossdoor cuts with its own mask, and Back from the frame editor of a card shows the shape grid. */
    @Test
    public void crossShapesHaveOwnMasksAndBackReturnsToShapes() throws Exception {
        // The editor is reopened as a profile picture on a 400 px fully transparent PNG, replacing
        // the picture frame set up before each test.
        open("Profile_Picture", picked(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)).getData().toString());
        openShape("f1_crosscircle").getView().findViewById(R.id.btnBack).performClick();
        ShadowLooper.idleMainLooper();
        // Back hides the frame editor and shows the shape grid again, with the sticker grid kept
        // hidden.
        assertEquals(View.GONE, editor.framesLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.customStickerRecycler.getVisibility());
        assertEquals(View.INVISIBLE, editor.stickerRecycler.getVisibility());
        // The shape grid is already showing, so the shape is tapped without pressing the shapes
        // button again.
        CollageFrameFragment door = tapShape("f1_crossdoor");
        door.getView().findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
        Bitmap stickers = shot(editor.customStickerView);
        int x = editor.customStickerView.getWidth() / 2 - 100, y = editor.customStickerView.getHeight() / 2 - 100;
        // inside the X of m_crossdoor, outside the cross of m_crosscircle: the (white) working area shows
        assertEquals(Color.WHITE, stickers.getPixel(x + 40, y + 40));
    }

    /** A tap on a shape sticker opens StickerEditFragment's panel: colour, picker, transparency, OK. */
    @Test
    public void stickerPanelTintsAndFadesShape() throws Exception {
        // Done with no photo picked adds a shape whose centre is white.
        openShape("f1_crosscircle").getView().findViewById(R.id.done).performClick();
        ShadowLooper.idleMainLooper();
        View shape = editor.customStickerView;
        int cx = shape.getWidth() / 2, cy = shape.getHeight() / 2;
        assertEquals(Color.WHITE, shot(shape).getPixel(cx, cy));
        // A tap on the shape at its centre, through the card layer, opens the panel.
        tap(editor.findViewById(R.id.rel), cx, cy);
        View panel = editor.findViewById(R.id.customize_sticker_dialog_framelayout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The five toolbar buttons stay disabled while the panel is open.
        for (View button : toolbar()) {
            assertFalse(button.isEnabled());
        }
        View slider = panel.findViewById(R.id.__colorslider_txt);
        // The slider has 15 cells; 3.5 / 15 of its width is the middle of the fourth cell.
        tap(slider, slider.getWidth() * 3.5f / 15, 10); // the fourth cell: red
        assertEquals(Color.RED, shot(shape).getPixel(cx, cy));

        panel.findViewById(R.id.__text_color).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = Host.find(picker.getWindow().getDecorView(), ColorPickerView.class);
        // A point near the wheel's left edge, at half its height, selects a colour.
        tap(wheel, 5, wheel.getHeight() / 2f);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The tint follows the colour the wheel reports as selected.
        assertEquals(wheel.getSelectedColor(), shot(shape).getPixel(cx, cy));

        // The texture button shows the transparency slider read next.
        panel.findViewById(R.id.__custom_sticker_texture).performClick();
        RangeSeekBar transparency = panel.findViewById(R.id.__new_seek_bar_edge);
        tap(transparency, transparency.getWidth() / 2f, 10); // 127.5 of 255: alpha 127
        // A tolerance of 1 allows for rounding of 127.5.
        assertEquals(127, Color.alpha(shot(shape).getPixel(cx, cy)), 1);

        panel.findViewById(R.id.__edit_Dialog_okbtn).performClick();
        assertEquals(View.INVISIBLE, panel.getVisibility());
        for (View button : toolbar()) {
            assertTrue(button.isEnabled());
        }
    }

    /**
     * The toolbar buttons the sticker panel disables and its OK enables again.
     */
    private View[] toolbar() {
        return new View[] {editor.framesButton, editor.stickersButton, editor.shapesButton, editor.addImageButton, editor.textButton};
    }

    /**
     * The own photo's error paths: a cancelled pick starts no cropper; a photo the cropper cannot read gives the
     * crop-failed toast; a cropped photo the eraser cannot read closes the eraser.
     */
    @Test
    public void cancelledOrUnreadablePhotoOpensNoEraser() throws Exception {
        editor.findViewById(R.id.btnaddimage).performClick();
        // A cancelled pick starts nothing, so no cropper intent is queued.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(editor).getNextStartedActivity());

        editor.findViewById(R.id.btnaddimage).performClick();
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "note.png");
        // A file with a .png name but text content, which the cropper cannot decode.
        java.nio.file.Files.write(text.toPath(), "not an image".getBytes());
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        Intent cropIntent = shadowOf(editor).getNextStartedActivity();
        // The crop button is not clicked; the result forwarded is whatever the cropper set after
        // failing to load.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        shadowOf(editor).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(editor.getString(R.string.cropefailed)));
        // No fragment tagged myFragmentTag exists, which is how these checks see that no eraser
        // stays open.
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("myFragmentTag"));

        // the cropped photo is gone before the eraser reads it: the eraser closes
        editor.findViewById(R.id.btnaddimage).performClick();
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
                picked(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)));
        cropIntent = shadowOf(editor).getNextStartedActivity();
        crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        Host.find(crop.findViewById(android.R.id.content), Button.class).performClick();
        // The cropped file is deleted after the crop but before the editor receives the result, so
        // the eraser cannot read it.
        new File(CropImage.getActivityResult(shadowOf(crop).getResultIntent()).getUri().getPath()).delete();
        shadowOf(editor).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("myFragmentTag"));
    }
}
