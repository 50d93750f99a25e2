/*
 * Robolectric tests of the editor's text work: adding text through TextInputFragment, moving,
 * scaling, rotating and deleting the StickerTextView on the card, styling it in AddTextFragment,
 * editing a text sticker in TextEditFragment, the app's own keyboards per language, quotes, and
 * panels that survive re-creation. The panels are found by their fragment tags "text_fragment",
 * "fragment" and "fragment2". The click helper only presses views that are shown and then idles
 * the looper briefly, so each step sees the screen a user would. language() writes its preferences
 * before open() in the tests that use it. Every read of getTextRect follows a shot of the card.
 */
package com.elrador.independenceday.photo.frames.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.elrador.independenceday.photo.frames.Host.drag;
import static com.elrador.independenceday.photo.frames.Host.shot;
import static com.elrador.independenceday.photo.frames.Host.tap;
import static com.elrador.independenceday.photo.frames.Host.touch;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elrador.independenceday.photo.frames.Host;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.fragments.AddTextFragment;
import com.elrador.independenceday.photo.frames.fragments.CategoryFragment;
import com.elrador.independenceday.photo.frames.fragments.TextEditFragment;
import com.elrador.independenceday.photo.frames.fragments.TextInputFragment;
import com.elrador.independenceday.photo.frames.saudiarabia_Utils.ApiConfig;
import com.elrador.independenceday.photo.frames.textview.StickerTextView;
import com.flask.colorpicker.ColorPickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNativePaint;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;


/** The editor's text jobs, on a bundled picture frame opened as the category screen opens it. */
@RunWith(Host.Runner.class)
public class EditorTextTest {
    @Rule
    public final Host host = new Host();
    private saudiarabia_MainActivity editor;

    private saudiarabia_MainActivity open() {
        // Opens the first bundled picture frame the way the category screen does; the looper is
        // idled so the editor's posted setup has run.
        editor = Host.openEditor(0, "picture_frame", ApiConfig.getDrawableUris(1).get(0));
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /** Clicks a view the user can see. */
    private static void click(View view) {
        // Fails when the view is hidden, so a test can never press a control the user could not
        // reach.
        assertTrue(view.isShown());
        view.performClick();
        // Advances the main looper by 20 ms, which also runs work posted with a short delay.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    private void click(int id) {
        click(editor.findViewById(id));
    }

    /** Picks an item of the QuickAction popup that is showing. */
    private static void pick(String title) {
        // Reads the most recently shown popup window; its content view is taken as the list of
        // item views.
        ViewGroup list = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches the whole text exactly, so "Right" and "Right Align" are different items.
            if (list.getChildAt(i) instanceof TextView && ((TextView) list.getChildAt(i)).getText().toString().equals(title)) {
                click(list.getChildAt(i));
                return;
            }
        }
        // No item with that title: fails and names the title.
        throw new AssertionError(title);
    }

    /** Taps a strip (colour slider, range bar) at a fraction of its width. */
    private static void tapAt(View strip, float fraction) {
        assertTrue(strip.isShown());
        // Tapped at half the strip's height, so only the horizontal fraction picks the value.
        tap(strip, strip.getWidth() * fraction, strip.getHeight() / 2f);
    }

    private static void tapKey(View keyboardView, Keyboard.Key key) {
        // Key positions are relative to the keyboard layout, so the view's padding is added; the
        // tap lands on the key's centre.
        tap(keyboardView, key.x + key.width / 2f + keyboardView.getPaddingLeft(), key.y + key.height / 2f + keyboardView.getPaddingTop());
    }

    private static Keyboard.Key key(Keyboard keyboard, int code) {
        for (Keyboard.Key key : keyboard.getKeys()) {
            // Because && binds tighter than ||, code 0 picks the first key that has output text,
            // and any other code picks the first key whose primary code equals it.
            if (key.codes[0] == code || code == 0 && key.text != null) {
                return key;
            }
        }
        throw new AssertionError(code);
    }

    private Fragment fragment(String tag) {
        return editor.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** "Hi" typed in the style panel, OK, then a tap on the text on the card: TextEditFragment opens. */
    private void typeInStylePanelAndTapTheText() {
        EditText field = editor.findViewById(R.id.edit_Dialog_text_);
        // Appended one character at a time, as separate typed edits.
        field.append("H");
        field.append("i");
        click(R.id.edit_Dialog_okbtn_);
        // The card is drawn once before the tap.
        shot(editor.cardLayout);
        // (60, 130) is where the text sits on this card; the tests expect this tap to open
        // TextEditFragment.
        tap(editor.cardLayout, 60, 130);
    }

    /** Text button, the typed text and Add in TextInputFragment. */
    private StickerTextView addText(String text) {
        click(R.id.btnaddtext);
        ((EditText) editor.findViewById(R.id.__et_txt)).setText(text);
        click(R.id.__txt_add__);
        // The new sticker is the one at the editor's selected index.
        return editor.stickerViews[editor.selectedIndex];
    }

    @Test
    public void addTextPutsItOnTheCardAndOpensTheStylePanel() {
        open();
        click(R.id.btnaddtext);
        assertNotNull("the Text tab shows selected", editor.textButton.getBackground());
        assertTrue(fragment("text_fragment").isVisible());
        // Add with an empty field shows the enter-text toast and leaves slot 0 empty.
        click(R.id.__txt_add__);
        assertEquals(editor.getString(R.string.entertetx), ShadowToast.getTextOfLatestToast());
        assertNull(editor.stickerViews[0]);

        ((EditText) editor.findViewById(R.id.__et_txt)).setText("Hello");
        click(R.id.__txt_add__);
        StickerTextView text = editor.stickerViews[0];
        // The text sticker is a child of the card layout itself.
        assertSame(editor.cardLayout, text.getParent());
        assertEquals("Hello", text.gettext());
        // Adding closes the input fragment and opens the style panel under the tag "fragment".
        assertNull(fragment("text_fragment"));
        assertTrue(fragment("fragment") instanceof AddTextFragment);
        assertTrue(fragment("fragment").isVisible());
    }

    @Test
    public void textStickerMovesScalesRotatesDeletesAndATapOpensTheStylePanel() {
        open();
        StickerTextView text = addText("Hello");
        View card = editor.cardLayout;
        shot(card);
        RectF box = text.getTextRect();
        // The position before the drag, to compare against.
        int x = text.posX, y = text.posY;
        // A drag from the text's centre moves posX and posY by exactly the drag: -100 and +20.
        drag(card, box.centerX(), box.centerY(), box.centerX() - 100, box.centerY() + 20);
        assertEquals(x - 100, text.posX);
        assertEquals(y + 20, text.posY);

        shot(card);
        box = text.getTextRect();
        // A tap at (5, 5) is beside the text.
        tap(card, 5, 5);
        assertEquals("the sticker panel stays", 1, editor.getSupportFragmentManager().getBackStackEntryCount());
        assertNull("a touch beside the text closes the style panel", fragment("fragment"));
        tap(card, box.centerX(), box.centerY());
        assertTrue("a tap on the text opens it again", fragment("fragment").isVisible());

        shot(card);
        box = text.getTextRect();
        // The scale-and-rotate handle lies past the text rect's bottom-right corner, by hrPadding
        // to the right and by 10 + vrPadding below.
        float right = box.right + text.hrPadding, bottom = box.bottom + 10 + text.vrPadding;
        // Dragging the handle outward and down both enlarges and turns the text.
        drag(card, right, bottom, right + 10, bottom + 40);
        assertTrue(text.scaleFactor > 1);
        assertTrue(text.rotateAngle > 0);

        shot(card);
        box = text.getTextRect();
        // The cancel handle is at the padded box's top-left corner before rotation.
        float[] cancel = {box.left - text.hrPadding, box.top - text.vrPadding};
        Matrix turn = new Matrix();
        // The sticker is drawn rotated about (centreX, centreY + 5), so the handle point is turned
        // the same way to find where it appears on screen.
        turn.setRotate(text.rotateAngle, box.centerX(), box.centerY() + 5);
        turn.mapPoints(cancel);
        touch(card, MotionEvent.ACTION_DOWN, cancel[0], cancel[1]);
        // Pressing the cancel handle clears the text and records index 0 as removed.
        assertEquals("", text.gettext());
        assertTrue(editor.removedIndices.contains(0));
    }

    @Test
    public void stylePanelStylesTheText() {
        open();
        StickerTextView text = addText("Hello");
        click(R.id.btnBold_);
        click(R.id.btnItalic_);
        assertTrue(text.isBold() && text.isItalic());
        // Bold and italic together give the BOLD_ITALIC typeface style.
        assertEquals(Typeface.BOLD_ITALIC, text.getfontstyle().getStyle());
        click(R.id.btnunderline_);
        assertTrue(text.isUnderlined());
        assertTrue((text.textPaint.getFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        click(R.id.btncenterralign_);
        pick("Right");
        // The Right item sets alignment 3.
        assertEquals(3, text.getAlign());

        click(R.id.btnFonts_);
        RecyclerView fonts = editor.findViewById(R.id.recyclerview_for_fonts_);
        click(fonts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_view));
        // A font change keeps the bold-italic style set before it.
        assertEquals("Strato-unlinked.ttf", text.getFontpath());
        assertEquals(Typeface.BOLD_ITALIC, text.getfontstyle().getStyle());

        click(R.id.colorpicker_);
        // 3.5 / 15 is the middle of the fourth of 15 cells, the red one.
        tapAt(editor.findViewById(R.id.colorslider_txt_), 3.5f / 15);
        assertEquals(Color.RED, text.textPaint.getColor());
        click(R.id.text_color_);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = Host.find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        tap(wheel, wheel.getWidth() * 0.8f, wheel.getHeight() / 2f);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(wheel.getSelectedColor(), text.textPaint.getColor());
        // The wheel's colour differs from red, so the assertion above shows the wheel changed the
        // colour.
        assertNotEquals(Color.RED, wheel.getSelectedColor());

        click(R.id.background_);
        tapAt(editor.findViewById(R.id.txtbg_color_), 11.5f / 15);
        // Hue 240 at full saturation and value, the colour of the cell 11.5 / 15 along the strip.
        int blue = Color.HSVToColor(new float[] {240, 1, 1});
        assertEquals(blue, text.defaultColor);
        Bitmap before = shot(editor.cardLayout);
        RectF box = text.getTextRect();
        // Halfway into the left padding at the text's mid-height: inside the background area,
        // outside the glyphs.
        int bgX = (int) box.left - text.hrPadding / 2, bgY = (int) box.centerY();
        // Before check_nocolor is clicked the background colour is not drawn there.
        assertNotEquals(blue, before.getPixel(bgX, bgY));
        click(R.id.check_nocolor_);
        assertEquals("the background shows behind the text", blue, shot(editor.cardLayout).getPixel(bgX, bgY));
        tapAt(editor.findViewById(R.id.new_seek_bar_edge_), 0.5f);
        // Half the radius bar gives about 50, and the x radius follows it.
        assertEquals(50, text.txtbgColorRadius, 5);
        assertEquals(text.txtbgColorRadius, text.bgRadiusX, 0);
        tapAt(editor.findViewById(R.id.new_seek_bar_transparency_), 0.5f);
        // Half the transparency bar gives an alpha of about 128.
        assertEquals(128, text.defaultAlpha, 10);
        // With that alpha the pixel is no longer pure blue.
        assertNotEquals(blue, shot(editor.cardLayout).getPixel(bgX, bgY));
        // Set directly, with no control clicked, only to draw the curved path once.
        text.curved = true;
        shot(editor.cardLayout); // the text goes round a circle: drawing it must not throw

        // OK closes the style panel, hides its layout and enables the Text button again.
        click(R.id.edit_Dialog_okbtn_);
        assertNull(fragment("fragment"));
        assertEquals(View.INVISIBLE, editor.textDialogLayout.getVisibility());
        assertTrue(editor.textButton.isEnabled());
    }

    /** Clicks the button and checks that what the card shows changes. */
    private Bitmap changes(Bitmap before, int id) {
        // Fails unless the click changes what the card shows.
        click(id);
        return changed(before);
    }

    private Bitmap changed(Bitmap before) {
        Bitmap now = shot(editor.cardLayout);
        // sameAs compares size, config and every pixel, so any visible change passes.
        assertFalse(now.sameAs(before));
        return now;
    }

    @Test
    public void textStickerOnTheStickerViewIsEditedInTextEditFragment() {
        open();
        addText("Hello");
        // Picking English shows the style panel's own text field.
        click(R.id.urdukeyboard_);
        pick("English");
        EditText field = editor.findViewById(R.id.edit_Dialog_text_);
        assertTrue(field.isShown());
        field.append("H");
        field.append("i");
        // The style panel's sticker is a TextSticker whose text follows each typed character.
        TextSticker sticker = (TextSticker) ((AddTextFragment) fragment("fragment")).sticker;
        assertEquals("Hi", sticker.getText());
        click(R.id.edit_Dialog_okbtn_);

        Bitmap look = shot(editor.cardLayout);
        // The same (60, 130) spot as typeInStylePanelAndTapTheText.
        tap(editor.cardLayout, 60, 130);
        assertTrue(fragment("fragment2") instanceof TextEditFragment);
        assertTrue(fragment("fragment2").isVisible());
        // The Text button is disabled while TextEditFragment is open.
        assertFalse(editor.textButton.isEnabled());

        click(R.id.select_keyboard);
        // Urdu brings up the app's own keyboard view.
        pick("Urdu");
        assertTrue(editor.keyboardView.isShown());
        Keyboard.Key letter = key(editor.keyboardView.getKeyboard(), 0);
        tapKey(editor.keyboardView, letter);
        // The key's output text is appended after the typed "Hi".
        assertEquals("Hi" + letter.text, sticker.getText());
        look = changed(look);
        look = changes(look, R.id.btnBold);
        look = changes(look, R.id.btnItalic);
        look = changes(look, R.id.btnunderline);
        click(R.id.btncenterralign);
        pick("Right Align");
        look = changed(look);

        click(R.id.colorpicker);
        tapAt(editor.findViewById(R.id.colorslider_txt), 3.5f / 15);
        assertEquals(Color.RED, sticker.getTextColor());
        click(R.id.background);
        // check_nocolor turns the sticker's background on, which changes the card.
        look = changes(shot(editor.cardLayout), R.id.check_nocolor);
        assertTrue(sticker.backgroundEnabled);
        tapAt(editor.findViewById(R.id.txtbg_color), 11.5f / 15);
        assertEquals(Color.HSVToColor(new float[] {240, 1, 1}), sticker.getBackgroundColor());
        tapAt(editor.findViewById(R.id.new_seek_bar_transparency), 0.5f);
        assertEquals(128, sticker.getBackgroundAlpha(), 10);
        look = changed(look);
        tapAt(editor.findViewById(R.id.new_seek_bar_edge), 0.5f);
        changed(look);

        click(R.id.edit_Dialog_okbtn);
        assertNull(fragment("fragment2"));
        assertEquals(View.INVISIBLE, editor.editTextDialogFrame.getVisibility());
        assertTrue("the Text button works again", editor.textButton.isEnabled());
    }

    /**
     * As the landing screen stores a language other than English ("urdu" under sendingvalue), with
     * the language code that the localization activity keeps in its preference.
     */
    private static void language(String code) {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("sending_boolean_value", Context.MODE_PRIVATE).edit().putString("sendingvalue", "urdu").commit();
        app.getSharedPreferences("localization_activity", Context.MODE_PRIVATE).edit().putString("language", code).commit();
    }

    @Test
    public void ownKeyboardsTypeDeleteEnterAndSwitchPages() {
        // Language codes paired by index with the first keyboard page expected for each.
        String[] codes = {"ur", "ar", "hi", "fr", "es", "pt", "gr"};
        int[] pages = {R.xml.urdu_layout_01, R.xml.kbd_arabic1, R.xml.kbd_hin1, R.xml.kbd_french1,
                R.xml.kbd_spanish1, R.xml.kbd_portugues1, R.xml.kbd_german1};
        for (int i = 0; i < codes.length; i++) {
            // The preferences must be stored before open() for the editor to start with this
            // language.
            language(codes[i]);
            open();
            click(R.id.btnaddtext);
            View view = fragment("text_fragment").getView().findViewById(R.id.keyboardview);
            Keyboard keyboard = ((TextInputFragment) fragment("text_fragment")).keyboardView.getKeyboard();
            assertTrue(codes[i], view.isShown());
            // The shown keyboard's labels must match a freshly inflated first page of that
            // language.
            assertEquals(codes[i], labels(new Keyboard(editor, pages[i])), labels(keyboard));
            Keyboard.Key letter = key(keyboard, 0);
            // Trace: letter, letter, 66, 67, 67, letter; 66 starts a new line and 67 deletes, so
            // the field goes a, aa, aa plus a line break, aa, a, aa.
            tapKey(view, letter);
            tapKey(view, letter);
            tapKey(view, key(keyboard, 66));
            tapKey(view, key(keyboard, 67));
            tapKey(view, key(keyboard, 67));
            tapKey(view, letter);
            assertEquals(codes[i], letter.text.toString() + letter.text, ((EditText) editor.findViewById(R.id.__et_txt)).getText().toString());
            tapKey(view, key(keyboard, 66));
            // After 66 the field has two lines.
            assertEquals(codes[i], 2, ((EditText) editor.findViewById(R.id.__et_txt)).getLineCount());
            Keyboard.Key page = null;
            // The last key with a negative code is taken as the page switch.
            for (Keyboard.Key k : keyboard.getKeys()) {
                if (k.codes[0] < 0) {
                    page = k;
                }
            }
            tapKey(view, page);
            String shown = labels(((TextInputFragment) fragment("text_fragment")).keyboardView.getKeyboard());
            // The page switch shows a keyboard with different labels.
            assertNotEquals(codes[i], labels(keyboard), shown);
            // A touch in the text field must not reset the keyboard to its first page.
            tap(editor.findViewById(R.id.__et_txt), 5, 5);
            assertEquals("a touch in the field keeps the page", shown, labels(((TextInputFragment) fragment("text_fragment")).keyboardView.getKeyboard()));
        }
    }

    @Test
    public void stylePanelUrduKeyboardTypesDeletesAndStartsALine() {
        language("si");
        open();
        addText("Hello");
        assertTrue(fragment("fragment") instanceof AddTextFragment);
        EditText field = editor.findViewById(R.id.edit_Dialog_text_);
        View view = editor.keyboardView;
        Keyboard keyboard = editor.keyboardView.getKeyboard();
        assertTrue(view.isShown());
        Keyboard.Key letter = key(keyboard, 0);
        // Three letters then one delete leave two letters.
        for (int i = 0; i < 3; i++) {
            tapKey(view, letter);
        }
        tapKey(view, key(keyboard, 67));
        assertEquals(letter.text.toString() + letter.text, field.getText().toString());
        // 66 starts a second line, as in the input fragment's keyboard.
        tapKey(view, key(keyboard, 66));
        assertEquals(2, field.getLineCount());
    }

    /** A device whose default font draws no character; the other natives are the host's, as its base shadow has them. */
    @Implements(value = Paint.class, callNativeMethodsByDefault = true)
    public static class NoGlyphs extends ShadowNativePaint {
        @Implementation
        protected static boolean nHasGlyph(long paint, int bidiFlags, String string) {
            return false;
        }
    }

    @Test
    @Config(shadows = NoGlyphs.class)
    public void aLanguageTheFontCannotDrawGetsTheMessageAndTheSystemKeyboard() {
        language("hi");
        open();
        click(R.id.btnaddtext);
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        assertEquals("Hindi keyboard is not supported by your device",
                ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        // OK closes the message.
        click(message.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(message.isShowing());
        // With the language unsupported, the app keyboard is hidden and the system keyboard is
        // shown instead.
        assertEquals(View.GONE, fragment("text_fragment").getView().findViewById(R.id.keyboardview).getVisibility());
        assertTrue(shadowOf((InputMethodManager) editor.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        EditText field = editor.findViewById(R.id.__et_txt);
        tap(field, 5, 5);
        // The latest dialog is still the same one, so touching the field opened no new message.
        assertSame("a touch in the field asks nothing again", message, ShadowDialog.getLatestDialog());

        // The same in the text-edit panel, after its Urdu pick.
        field.setText("Hello");
        click(R.id.__txt_add__);
        // Adds the text, types Hi in the style panel and taps it to open TextEditFragment.
        typeInStylePanelAndTapTheText();
        click(R.id.select_keyboard);
        pick("Urdu");
        message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Urdu keyboard is not supported by your device", ((TextView) message.findViewById(android.R.id.message)).getText().toString());
        // A touch in TextEditFragment's field likewise asks nothing again.
        tap(editor.findViewById(R.id.edit_Dialog_text__), 5, 5);
        assertSame(message, ShadowDialog.getLatestDialog());
    }

    private static String labels(Keyboard keyboard) {
        // Labels joined with spaces; a key with no label adds "null", so labels alone identify a
        // page.
        StringBuilder labels = new StringBuilder();
        for (Keyboard.Key key : keyboard.getKeys()) {
            labels.append(key.label).append(' ');
        }
        return labels.toString();
    }

    @Test
    public void aQuoteStartsATextWithIt() {
        open();
        addText("Hello");
        click(R.id.btnquotesadd_);
        assertTrue(editor.quotesTabLayout.isShown());
        // The last fragment added is the quotes category page.
        Fragment page = editor.getSupportFragmentManager().getFragments().get(editor.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(page instanceof CategoryFragment);
        RecyclerView list = page.getView().findViewById(R.id.recylerview_Category_Fragment);
        // The first birthday quote is expected first in the list.
        String quote = editor.getBirthdayQuotes().get(0).getText();
        TextView first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quotes_text);
        assertEquals(quote, first.getText().toString());
        // Clicking a quote puts its text in the input field.
        click(first);
        assertEquals(quote, ((EditText) editor.findViewById(R.id.__et_txt)).getText().toString());
        click(R.id.__txt_add__);
        // Adding creates a text sticker with the quote and shows the sticker view.
        assertEquals(quote, editor.stickerViews[editor.selectedIndex].gettext());
        assertTrue(editor.stickerView.isShown());
    }

    /**
     * Re-created as a turn of the screen or a process restore does, first with the text-edit panel
     * open, then with the style panel, a quotes page and a quote's text screen: the editor comes
     * back with each, and the quotes page lists its quotes again when the quotes open.
     */
    @Test
    public void textPanelsComeBackWhenTheEditorIsRecreated() {
        // Built through a controller, not openEditor, so this test can recreate the activity.
        ActivityController<saudiarabia_MainActivity> controller = Host.editor(0, "picture_frame", ApiConfig.getDrawableUris(1).get(0));
        editor = controller.get();
        ShadowLooper.idleMainLooper();
        addText("Hello");
        typeInStylePanelAndTapTheText();
        // Recreated with TextEditFragment open; editor is then re-read because the old activity is
        // gone.
        controller.recreate();
        editor = controller.get();
        assertTrue(fragment("fragment2") instanceof TextEditFragment);
        assertTrue(fragment("fragment2").isVisible());

        addText("Hello");
        click(R.id.btnquotesadd_);
        // The first quote opens the text input screen filled with it.
        click(quotes().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quotes_text));
        controller.recreate();
        editor = controller.get();
        // Both the style panel and the text input fragment come back after re-creation.
        assertTrue(fragment("fragment") instanceof AddTextFragment);
        assertTrue(fragment("text_fragment") instanceof TextInputFragment);
        addText("Hello");
        click(R.id.btnquotesadd_);
        // The quotes page lists its quotes again after re-creation.
        TextView first = quotes().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.quotes_text);
        assertEquals(editor.getBirthdayQuotes().get(0).getText(), first.getText().toString());
    }

    /** The list of the first quotes page. */
    private RecyclerView quotes() {
        // "android:switcher:<pager id>:0" is the tag FragmentPagerAdapter gives the page at
        // position 0.
        return fragment("android:switcher:" + R.id.vpPager_Quotes + ":0").getView().findViewById(R.id.recylerview_Category_Fragment);
    }
}
