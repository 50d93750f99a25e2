/*
 * Edits one text sticker on the activity's shared sticker canvas. Its text is loaded into a field,
 * and each control writes straight to that sticker, then calls replace and invalidate on the
 * StickerView so the change shows at once. The controls are typing, bold, italic and underline
 * toggles, an alignment popup, text and background color sliders and dialogs, and background
 * radius and transparency bars. onCreateView only looks up views into fields, and onViewCreated
 * attaches all listeners and reads the sticker's text and colors, so the sticker must be set
 * before the view exists. Listeners share bgColor, bgRadius and bgAlpha (always sent together) and
 * the isBold, isItalic and isUnderline flags, which drive both the typeface and the button
 * highlights. An in-app Urdu keyboard can replace the system one, and the two OK buttons pop the
 * back stack and give the activity its toolbar back.
 */
package com.elrador.independenceday.photo.frames.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.github.naz013.colorslider.ColorSlider;
import com.jaygoo.widget.RangeSeekBar;
import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.saudiarabia_customKeyboard_module.KeyboardUtils;
import com.elrador.independenceday.photo.frames.saudiarabia_customKeyboard_module.saudiarabia_CustomKeyboardView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

/**
 * Lint's ValidFragment check is suppressed because the class also has a constructor with
 * arguments, which the system does not use when it re-creates a fragment.
 */
@SuppressLint("ValidFragment")
public class TextEditFragment extends androidx.fragment.app.Fragment implements View.OnTouchListener {
    Button fontsButton;
    Button colorPickerTabButton;

    /**
     * Corner radius sent with every background update. It starts at 0 and is set by either the
     * edge range bar or the radius seek bar.
     */
    int bgRadius;
    LinearLayout okLayout;
    LinearLayout bottomButtonsLayout;
    LinearLayout styleButtonsLayout;
    Button underlineButton;
    Button leftAlignButton;
    Button centerAlignButton;
    Button rightAlignButton;
    Button boldButton;
    Button italicButton;
    Button colorPickerButton;
    saudiarabia_CustomKeyboardView keyboardView;
    /**
     * Replaced by getActivity() in onCreateView, so the constructor's value only matters until the
     * view is built.
     */
    saudiarabia_MainActivity mainActivity;
    /**
     * The sticker under edit. The same object is handed to stickerView.replace after each change,
     * which is how edits reach the canvas.
     */
    com.xiaopo.flying.sticker.Sticker sticker;
    RelativeLayout editTextLayout;
    Button okButton;
    EditText editText;
    Button backgroundButton;

    Button textButton;
    Button textColorButton;
    Button keyboardButton;
    ColorSlider textColorSlider;
    Button bgColorButton;
    Button bgColorCheckButton;
    SeekBar textBgRadiusSeekBar;
    SeekBar textBgAlphaSeekBar;
    /**
     * Last text color picked from either the slider or the color dialog. Both apply it to the
     * sticker and to the field.
     */
    int textColor;
    private me.piruin.quickaction.QuickAction languagePicker;
    private me.piruin.quickaction.QuickAction alignPicker;
    me.piruin.quickaction.ActionItem englishItem;
    me.piruin.quickaction.ActionItem urduItem;
    me.piruin.quickaction.ActionItem leftAlignItem;
    me.piruin.quickaction.ActionItem centerAlignItem;
    me.piruin.quickaction.ActionItem rightAlignItem;
    /**
     * Reused by the Urdu and English keyboard paths, each of which reads the field's current
     * params, changes one rule and sets them back.
     */
    RelativeLayout.LayoutParams editTextLayoutParams;
    /**
     * Page loaded into the in-app keyboard, or the fallback layout when the probe fails. In the
     * fallback case it is never shown.
     */
    private Keyboard currentKeyboard;

    /**
     * Background color sent with each background update. It stays white until a slider, the dialog
     * or the background tab sets it.
     */
    int bgColor = Color.WHITE;
    /**
     * Fully opaque at the start. Both transparency controls store 255 minus their value, so a
     * higher control value gives a more see-through background.
     */
    int bgAlpha = 0xff;
    RangeSeekBar edgeSeekBar;
    RangeSeekBar transparencySeekBar;
    CheckBox noColorCheckBox;
    Button bgOkButton;
    LinearLayout bgOkLayout;

    Button enterTextButton;
    LinearLayout fontsLayout;
    LinearLayout editBoxLayout;

    RelativeLayout editTextContainer;

    StickerView stickerView;
    LinearLayout textColorLayout;


    RelativeLayout textBgLayout;
    /**
     * Boxed flags that start false and are only ever set to true or false, so their unboxing in
     * the style handlers never meets null.
     */
    Boolean isBold = false;
    Boolean isItalic = false;
    Boolean isUnderline = false;
    /**
     * Public and filled from the sticker in onViewCreated. Before that it is null, which is what
     * the early log in onCreateView prints.
     */
    public String stickerText;
    /**
     * Built fresh on each press of the enter-text button and handed to the fragment manager.
     */
    TextInputFragment textFragment;

    /**
     * Starts null. Typeface.create with a null family uses the default family, so the first style
     * toggle gives a default face in that style, and later toggles derive from the last face made.
     */
    Typeface typeface;
    /**
     * Read from the sticker at the end of onViewCreated, before any edit here changes it.
     */
    int initialTextColor;
    int initialBgAlpha;
    RecyclerView fontsRecyclerView;
    int pendingIndex = 0;
    /**
     * Tag used by every log call except those in the style handlers.
     */
    private final String logTag = "myfilters";

    /**
     * The system re-creates the fragment through this constructor. The re-created editor holds none
     * of the card's stickers, so the view then edits a new text sticker.
     */
    public TextEditFragment() {
    }

    /**
     * Keeps the activity and the sticker to edit. onCreateView creates a new TextSticker only when
     * no sticker was passed.
     */
    @SuppressLint("ValidFragment")
    public TextEditFragment(saudiarabia_MainActivity mainActivity, com.xiaopo.flying.sticker.Sticker sticker) {
        super();
        this.mainActivity = mainActivity;
        this.sticker = sticker;
    }

    /**
     * Looks up every control into fields and builds the popup items, but attaches no listeners.
     * onViewCreated does that and depends on every field set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the container's layout params are not applied to the root.
        // The fragment manager attaches the returned view.
        View rootView = inflater.inflate(R.layout.edit_text_fragment, null);
        mainActivity = (saudiarabia_MainActivity) getActivity();
        // A re-created fragment arrives here with a null sticker and gets an empty TextSticker of
        // its own.
        if (sticker == null) {
            sticker = new TextSticker(mainActivity);
        }
        // The canvas view belongs to the activity, so every replace and invalidate made here
        // redraws the activity's canvas.
        stickerView = mainActivity.stickerView;
        noColorCheckBox = rootView.findViewById(R.id.check_nocolor);

        enterTextButton = rootView.findViewById(R.id.entertext);
        Log.d(logTag, "getting sticker"+stickerView);

        edgeSeekBar = rootView.findViewById(R.id.new_seek_bar_edge);
        // The indicator shows whole numbers, which matches the int truncation applied to the bar's
        // value in its listener.
        edgeSeekBar.setIndicatorTextDecimalFormat("0");


        transparencySeekBar = rootView.findViewById(R.id.new_seek_bar_transparency);
        transparencySeekBar.setIndicatorTextDecimalFormat("0");


        bgOkButton = rootView.findViewById(R.id.btn_ok_for_bg);
        bgOkLayout = rootView.findViewById(R.id.btnoklayout_for_bg_layout);
        // Looked up in the activity rather than in this fragment's layout, because the keyboard
        // view lives in the activity's layout.
        keyboardView = mainActivity.findViewById(R.id.keyboardview);
        Log.d(logTag, "getting sticker text is  "+stickerText);
        // Same view id as boldButton below, so both fields refer to one button. Likewise
        // italicStyleButton and italicButton.
        boldStyleButton = rootView.findViewById(R.id.btnBold);
        italicStyleButton = rootView.findViewById(R.id.btnItalic);
        bottomButtonsLayout = rootView.findViewById(R.id.buttomButtons);
        styleButtonsLayout = rootView.findViewById(R.id.stylebuttonlayout);
        // Same view id as bgColorCheckButton, so the color dialog listener attached later through
        // bgColorButton is on that one view.
        bgColorButton = rootView.findViewById(R.id.chk_bgcolor);

        // Same view id as colorPickerButton, so both fields name the text color tab.
        colorPickerTabButton = rootView.findViewById(R.id.colorpicker);
        okLayout = rootView.findViewById(R.id.btnoklayout);
        // Same id as editTextContainer, so hiding one field's view hides the other's.
        editTextLayout = rootView.findViewById(R.id.EditText_);
        editBoxLayout = rootView.findViewById(R.id.Edittextboxlayout);
        fontsLayout = rootView.findViewById(R.id.RecyclerView_layout);
        textColorLayout = rootView.findViewById(R.id.textcolorlayout);

        editTextContainer = rootView.findViewById(R.id.EditText_);
        textBgLayout = rootView.findViewById(R.id.layout_txtbg);
        okButton = rootView.findViewById(R.id.edit_Dialog_okbtn);
        textColorButton = rootView.findViewById(R.id.text_color);
        underlineButton = rootView.findViewById(R.id.btnunderline);
        leftAlignButton = rootView.findViewById(R.id.btn_leftalign);
        centerAlignButton = rootView.findViewById(R.id.btncenterralign);
        rightAlignButton = rootView.findViewById(R.id.btnrightalign);
        textButton = rootView.findViewById(R.id.btnText);
        fontsButton = rootView.findViewById(R.id.btnFonts);
        keyboardButton = rootView.findViewById(R.id.select_keyboard);
        textColorSlider = rootView.findViewById(R.id.colorslider_txt);
        textBgColorSlider = rootView.findViewById(R.id.txtbg_color);
        bgColorCheckButton = rootView.findViewById(R.id.chk_bgcolor);
        textBgRadiusSeekBar = rootView.findViewById(R.id.sb_txtbg_radius);
        textBgAlphaSeekBar = rootView.findViewById(R.id.sb_txtbg_transparent);
        backgroundButton = rootView.findViewById(R.id.background);
        boldButton = rootView.findViewById(R.id.btnBold);
        italicButton = rootView.findViewById(R.id.btnItalic);
        colorPickerButton = rootView.findViewById(R.id.colorpicker);
        fontsRecyclerView = rootView.findViewById(R.id.recyclerview_for_fonts);
        editText = rootView.findViewById(R.id.edit_Dialog_text__);
        // Radius values run 0 to 100, and the listener passes the progress on unchanged.
        textBgRadiusSeekBar.setMax(100);
        // With max 255 the alpha listener's 255 minus progress spans 255 (opaque) down to 0
        // (clear).
        textBgAlphaSeekBar.setMax(255);

        // The ids 1 to 3 are not read. The picker listener matches on the title, so these titles
        // must stay equal to the strings tested there.
        leftAlignItem = new me.piruin.quickaction.ActionItem(1, "Left Align", R.drawable.ic_leftalign);
        centerAlignItem = new me.piruin.quickaction.ActionItem(2, "Center Align", R.drawable.ic_centeralign);
        rightAlignItem = new me.piruin.quickaction.ActionItem(3, "Right Align", R.drawable.ic_rightalign);

        // As with the align items, the language listener picks its branch by title.
        englishItem = new me.piruin.quickaction.ActionItem(1, "English");
        urduItem = new me.piruin.quickaction.ActionItem(2, "Urdu");

        return rootView;
    }

    /**
     * Chooses between the in-app Urdu keyboard and the system keyboard from the support check.
     * Either way the field is set up for right-to-left entry with the Urdu hint. The installed
     * touch listener places the cursor itself and consumes the touch while the in-app keyboard is
     * showing.
     */
    public void setupUrduKeyboard() {
        // The result of KeyboardUtils.isSupported for this fixed string picks the branch. It does
        // not depend on the field's text.
        if (KeyboardUtils.isSupported(getActivity(), "\u0627\u0628 \u067e")) {
            Log.d(logTag, "Enter in this check or not .....");
            // Starts on urdu_layout_01, the same page that keys -112 and -109 return to.
            currentKeyboard = new Keyboard(getActivity(), R.xml.urdu_layout_01);
            // animateKeyboardIn animates only from GONE, so the view is made visible after the call,
            // not before it.
            animateKeyboardIn();
            keyboardView.setVisibility(View.VISIBLE);
            keyboardView.setKeyboard(currentKeyboard);
        } else {
            // Warns through KeyboardUtils with the app name as title, then falls back to the
            // system input method.
            KeyboardUtils.showMessage(getActivity(), getResources().getString(R.string.app_name), "Urdu keyboard is not supported by your device");
            // Assigned but not put on the keyboard view, which is hidden in this branch.
            currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_hin1);
            keyboardView.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 0);
            editText.setOnTouchListener(null);
        }
        // Runs for both branches, so the layout and hint change even when the system keyboard is
        // used.
        editTextLayoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
        // In RelativeLayout, adding a rule with subject 0 clears it. Right-side placement of the
        // text comes from the gravity set below.
        editTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
        editText.setHint(getActivity().getResources().getString(R.string.txt_addtext_ed_hint_ur));
        editText.setLayoutParams(editTextLayoutParams);
        editText.setGravity(Gravity.RIGHT);
        // A new listener bound to this field and keyboard view replaces any earlier one each time
        // this method runs.
        keyboardView.setOnKeyboardActionListener(new KeyboardActionListener(getActivity(), editText, keyboardView));
        // Installed on both branches. When the fallback hides the keyboard view, its first check
        // hands the touch back to the field.
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(logTag, "clicking on the edittext urdu");
                // Where the probe failed the keyboard is gone, and the field takes the touch itself
                // for the system keyboard. Only a hidden keyboard is set up again (this listener,
                // the right-aligned layout), so the page shown stays.
                if (keyboardView.getVisibility() == View.GONE) {
                    return false;
                }
                if (keyboardView.getVisibility() != View.VISIBLE) {
                    // From INVISIBLE the keyboard comes back without the slide, because
                    // animateKeyboardIn only animates from GONE.
                    setupUrduKeyboard();
                }
                // The cursor is placed only on finger lift, and earlier events of the gesture are
                // consumed without effect.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    Layout layout = ((EditText) v).getLayout();
                    // Scroll offsets are added so the touch point is in the text layout's
                    // coordinates rather than the view's.
                    float x = event.getX() + editText.getScrollX();
                    int line = layout.getLineForVertical((int) (event.getY() + editText.getScrollY()));
                    int offset = layout.getOffsetForHorizontal(line, x);

                    // An offset of 0 leaves the selection as it was. For "abc", a touch inside the
                    // line that maps to offset 2 puts the cursor at 1, and a touch right of the
                    // end maps to 3 and keeps 3.
                    if (offset > 0) {
                        if (x > layout.getLineMax(line))
                            editText.setSelection(offset);     // touch was at end of text
                        else
                            editText.setSelection(offset - 1);
                    }
                    editText.setCursorVisible(true);
                }

                // Consuming the touch stops the field's own touch handling, so the cursor is
                // placed only by the code above.
                return true;
            }
        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Attaches every listener and seeds the field from the sticker. It uses fields from
     * onCreateView, which the fragment lifecycle runs first.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The background OK row starts hidden, and the background tab keeps it hidden when opened.
        bgOkLayout.setVisibility(View.INVISIBLE);
        Log.d(logTag, "Getting text is "+mainActivity.passedText);
        // The language popup is built here and gets its click listener further down, from the
        // items made in onCreateView.
        languagePicker = new me.piruin.quickaction.QuickAction(getActivity(), me.piruin.quickaction.QuickAction.VERTICAL);
        languagePicker.setDividerColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.white));
        languagePicker.setColorRes(R.color.colorPrimary);
        languagePicker.setTextColorRes(R.color.white);
        languagePicker.addActionItem(englishItem, urduItem);
        languagePicker.setEnabledDivider(true);
        languagePicker.setDividerColorRes(R.color.White);
        languagePicker.setDividerColor(Color.WHITE);
        languagePicker.setTextColor(Color.WHITE);


        // Every use of sticker below casts it to TextSticker. The instance passed to the constructor must be
        // one.
        stickerText = ((TextSticker) sticker).getText();
        // Every panel except the style button row starts hidden. Each tab below shows its own
        // panel and hides the rest.
        fontsLayout.setVisibility(View.INVISIBLE);
        bottomButtonsLayout.setVisibility(View.INVISIBLE);
        editTextLayout.setVisibility(View.INVISIBLE);
        styleButtonsLayout.setVisibility(View.VISIBLE);
        textBgLayout.setVisibility(View.INVISIBLE);
        textColorLayout.setVisibility(View.INVISIBLE);
        okLayout.setVisibility(View.INVISIBLE);
        editBoxLayout.setVisibility(View.INVISIBLE);


        // Shown by the center-align button, with the three items made in onCreateView.
        alignPicker = new me.piruin.quickaction.QuickAction(getActivity(), me.piruin.quickaction.QuickAction.VERTICAL);
        alignPicker.setDividerColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.white));
        alignPicker.setColorRes(R.color.colorPrimary);
        alignPicker.setTextColorRes(R.color.white);
        alignPicker.addActionItem(leftAlignItem, centerAlignItem, rightAlignItem);
        alignPicker.setEnabledDivider(true);
        alignPicker.setDividerColorRes(R.color.White);
        alignPicker.setDividerColor(Color.WHITE);
        alignPicker.setTextColor(Color.WHITE);


        // The field is seeded before the text watcher is added below, so this setText does not
        // write back to the sticker.
        editText.setText(stickerText);
        // Puts the cursor after the last character of the loaded text.
        editText.setSelection(stickerText.length());

        noColorCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The sticker flag mirrors the checkbox. The background is then reapplied with the
                // current color, radius and alpha.
                if (isChecked) {
                    ((TextSticker) sticker).backgroundEnabled = true;
                } else {
                    ((TextSticker) sticker).backgroundEnabled = false;
                }
                ((TextSticker) sticker).setTextBackground(bgColor, bgRadius, bgAlpha, isChecked);
                stickerView.replace(sticker);
                stickerView.invalidate();
            }
        });

        // event on btn addtext
        enterTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Raises the activity's editing flag before the input fragment opens.
                mainActivity.editingSticker = true;
                // Closes the style panels and clears the tab highlights, so the input fragment
                // opens over a neutral editor.
                textBgLayout.setVisibility(View.INVISIBLE);
                textColorLayout.setVisibility(View.INVISIBLE);
                fontsLayout.setVisibility(View.INVISIBLE);
                colorPickerTabButton.setBackground(null);
                fontsButton.setBackground(null);
                backgroundButton.setBackground(null);

                // English, Urdu and Arabic all open the same TextInputFragment with the sticker's
                // current text. Any other language value returns without changing the screen.
                if (mainActivity.language.equals("english"))
                {
                    Log.d(logTag, "enter into the edit the text");
                    textFragment = new TextInputFragment(mainActivity, ((TextSticker) sticker).getText(), false, false, sticker);
                }
                else if (mainActivity.language.equals("urdu")||mainActivity.language.equals("arabic")){
                    textFragment = new TextInputFragment(mainActivity, ((TextSticker) sticker).getText(), false, false, sticker);

                }
                else {
                    return;
                }
                // The frame hosting id_frame is made visible before the transaction puts the input
                // fragment in it.
                mainActivity.fragmentFrame.setVisibility(View.VISIBLE);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replaces the content of id_frame under the tag "text_fragment". Adding to the
                // back stack lets back, or the OK buttons' pop, return here.
                transaction.replace(R.id.id_frame, textFragment, "text_fragment");
                transaction.addToBackStack(null);
                transaction.commit();

            }
        });

        //update the text on stcker through editText when text is changed.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Empty text is not written to the sticker. Deleting the last character of "a"
                // leaves the sticker showing "a" while the field is empty.
                if (charSequence.length()!=0) {
                    // Reads the field rather than the CharSequence argument. Both hold the same
                    // text at this point.
                    String updatedText = editText.getText().toString();
                    Log.d(logTag, " the valu of new string is " + updatedText);
                    Log.d(logTag, "Btn ok is clicked");
                    //adjustin the text in stcker..
                    ((TextSticker) sticker).setText(updatedText);
                    ((TextSticker) sticker).setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    ((TextSticker) sticker).resizeText();
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Opens the language popup anchored at the keyboard button. Its listener chooses the
        // system or the Urdu keyboard.
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                languagePicker.setEnabledDivider(true);
                languagePicker.setDividerColorRes(R.color.White);
                languagePicker.show(view);
            }
        });


        edgeSeekBar.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Any exception from the sticker update is caught and shown as a toast that
                // includes the exception's text.
                try {
                    Log.d(logTag, "the left value is    " + leftValue);
                    // The float is truncated toward zero, so 4.7 gives radius 4. bgRadius is
                    // shared with the radius seek bar below, and whichever control moved last
                    // wins.
                    bgRadius = (int) leftValue;
                    ((TextSticker) sticker).setTextBackground(bgColor, bgRadius, bgAlpha, noColorCheckBox.isChecked());
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e + " Your device is not compatible.. ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        transparencySeekBar.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                try {
                    // Inverts the thumb value. A left value of 54.6 gives 255 - 54.6 = 200.4,
                    // truncated to alpha 200.
                    bgAlpha = (int) (255 - leftValue);
                    ((TextSticker) sticker).setTextBackground(bgColor, bgRadius, bgAlpha, noColorCheckBox.isChecked());
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                    stickerView.invalidate();
                } catch (Exception e) {
                    Toast.makeText(getActivity(), e + " Your device is not compatible...", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });


        //btn ok click
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the field's text as typed, which may differ from the sticker when the field
                // was emptied.
                String updatedText = editText.getText().toString();
                Log.d(logTag, " the valu of new string is " + updatedText);
                Log.d(logTag, "Btn ok is clicked");
                // Empty text closes the editor without touching the sticker, which keeps whatever
                // text it last had.
                if (editText.getText().toString().equals("")) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    mainActivity.editTextDialogFrame.setVisibility(View.INVISIBLE);
                    mainActivity.framesButton.setEnabled(true);
                    mainActivity.stickersButton.setEnabled(true);
                    mainActivity.shapesButton.setEnabled(true);
                    mainActivity.addImageButton.setEnabled(true);
                    mainActivity.textButton.setEnabled(true);
                    mainActivity.customStickerView.setLocked(false);
                    keyboardView.setVisibility(View.INVISIBLE);
                } else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    Log.d(logTag, "Enter into the btn ok  of edit text sticker");
                    //adjustin the text in stcker..
                    ((TextSticker) sticker).setText(updatedText);
                    ((TextSticker) sticker).resizeText();
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the system keyboard for the window that holds the OK button.
                    imm.hideSoftInputFromWindow(okButton.getWindowToken(), 0);
                    // popBackStack is queued, so the view and button changes below still run on
                    // this fragment's views before it is removed.
                    getActivity().getSupportFragmentManager().popBackStack();
                    //hide the frame layout
                    mainActivity.editTextDialogFrame.setVisibility(View.INVISIBLE);
                    editTextLayout.setVisibility(View.INVISIBLE);
                    okLayout.setVisibility(View.INVISIBLE);
                    // Re-enables the activity's toolbar and unlocks its sticker view, the same
                    // restore done on the empty-text branch.
                    mainActivity.framesButton.setEnabled(true);
                    mainActivity.stickersButton.setEnabled(true);
                    mainActivity.shapesButton.setEnabled(true);
                    mainActivity.addImageButton.setEnabled(true);
                    mainActivity.textButton.setEnabled(true);
                    mainActivity.customStickerView.setLocked(false);
                    keyboardView.setVisibility(View.INVISIBLE);
                    mainActivity.textButton.setBackground(null);


                }
            }
        });
        // Toggles underline on the sticker without the empty-text check the other style buttons
        // have. Other highlights are cleared first, and updateStyleButtons then restores the
        // highlights the flags call for.
        underlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                leftAlignButton.setBackground(null);
                rightAlignButton.setBackground(null);
                centerAlignButton.setBackground(null);
                colorPickerTabButton.setBackground(null);
                fontsButton.setBackground(null);
                backgroundButton.setBackground(null);
                italicStyleButton.setBackground(null);
                boldStyleButton.setBackground(null);
                if (isUnderline) {
                    ((TextSticker) sticker).removeUnderline();
                    ((TextSticker) sticker).resizeText();
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                    isUnderline = false;
                } else {
                    isUnderline = true;
                    ((TextSticker) sticker).applyUnderline();
                    ((TextSticker) sticker).resizeText();
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
                updateStyleButtons();
            }
        });
        // Bold is toggled while italic is kept. For example, bold off with italic on gives
        // BOLD_ITALIC, and bold on with italic on gives ITALIC. The new face comes from
        // Typeface.create on the last face and is set on both the field and the sticker.
        boldStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Enter Text First", Toast.LENGTH_SHORT).show();
                } else
                {
                    boldStyleButton.setBackgroundResource(R.drawable.background_style_buttons);
                    leftAlignButton.setBackground(null);
                    rightAlignButton.setBackground(null);
                    centerAlignButton.setBackground(null);
                    underlineButton.setBackground(null);
                    italicStyleButton.setBackground(null);
                    colorPickerTabButton.setBackground(null);
                    fontsButton.setBackground(null);
                    backgroundButton.setBackground(null);
                    // Four branches cover every (isBold, isItalic) pair, and each sets both flags
                    // explicitly.
                    if (isBold == false) {
                        boldStyleButton.setBackgroundResource(R.drawable.background_style_buttons);
                        if (isItalic) {
                            italicStyleButton.setBackgroundResource(R.drawable.background_style_buttons);

                            typeface = Typeface.create(typeface, Typeface.BOLD_ITALIC);
                            editText.setTypeface(typeface);
                            ((TextSticker) sticker).setTypeface(typeface);
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                            isBold = true;
                            isItalic = true;
                        } else {
                            italicStyleButton.setBackground(null);
                            typeface = Typeface.create(typeface, Typeface.BOLD);
                            editText.setTypeface(typeface);
                            ((TextSticker) sticker).setTypeface(typeface);
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                            isBold = true;
                            isItalic = false;
                            Log.d("Checks", "B: B t I f");
                        }
                    } else {
                        boldStyleButton.setBackground(null);
                        if (isItalic) {
                            italicStyleButton.setBackgroundResource(R.drawable.background_style_buttons);

                            typeface = Typeface.create(typeface, Typeface.ITALIC);
                            editText.setTypeface(typeface);
                            ((TextSticker) sticker).setTypeface(typeface);
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                            isBold = false;
                            isItalic = true;
                            Log.d("Checks", "B: B f I t");
                        } else {
                            italicStyleButton.setBackground(null);
                            typeface = Typeface.create(typeface, Typeface.NORMAL);
                            editText.setTypeface(typeface);
                            ((TextSticker) sticker).setTypeface(typeface);
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                            isBold = false;
                            isItalic = false;
                            Log.d("Checks", "B: B f I f");
                        }
                    }
                }
                // Runs even after the empty-text toast, and sets the final highlights from the
                // flags whatever the branches did.
                updateStyleButtons();
            }
        });
        // Mirrors the bold handler with the roles swapped. For example, italic off with bold on
        // gives BOLD_ITALIC.
        italicStyleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Enter Text First", Toast.LENGTH_SHORT).show();
                } else {
                    italicStyleButton.setBackgroundResource(R.drawable.background_style_buttons);
                    leftAlignButton.setBackground(null);
                    rightAlignButton.setBackground(null);
                    centerAlignButton.setBackground(null);
                    underlineButton.setBackground(null);
                    colorPickerTabButton.setBackground(null);
                    fontsButton.setBackground(null);
                    backgroundButton.setBackground(null);
                    boldStyleButton.setBackground(null);
                    // boldButton is the same view as boldStyleButton, so this clears the bold
                    // highlight a second time.
                    boldButton.setBackground(null);
                    if (isItalic == false) {
                        italicStyleButton.setBackgroundResource(R.drawable.background_style_buttons);
                        if (isBold) {
                            boldStyleButton.setBackgroundResource(R.drawable.background_style_buttons);

                            typeface = Typeface.create(typeface, Typeface.BOLD_ITALIC);
                            editText.setTypeface(typeface);
                            ((TextSticker) sticker).setTypeface(typeface);
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                            isBold = true;
                            isItalic = true;
                            Log.d("Checks", "I: B t I t");
                        } else {
                            boldStyleButton.setBackground(null);
                            typeface = Typeface.create(typeface, Typeface.ITALIC);
                            editText.setTypeface(typeface);
                            ((TextSticker) sticker).setTypeface(typeface);
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                            isBold = false;
                            isItalic = true;
                            Log.d("Checks", "I: B f I t");
                        }
                    } else {
                        italicStyleButton.setBackground(null);
                        if (isBold) {
                            boldStyleButton.setBackgroundResource(R.drawable.background_style_buttons);

                            typeface = Typeface.create(typeface, Typeface.BOLD);
                            editText.setTypeface(typeface);
                            ((TextSticker) sticker).setTypeface(typeface);
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                            isBold = true;
                            isItalic = false;
                            Log.d("Checks", "I: B t I f");
                        } else {
                            boldStyleButton.setBackground(null);
                            typeface = Typeface.create(typeface, Typeface.NORMAL);
                            editText.setTypeface(typeface);
                            ((TextSticker) sticker).setTypeface(typeface);
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                            isBold = false;
                            isItalic = false;
                            Log.d("Checks", "I: B f I f");
                        }
                    }

                }
                // Resets the three highlights to match the flags after either branch.
                updateStyleButtons();
            }
        });
        // Opens the align popup anchored at this button. After the empty-text toast the popup
        // still opens, since there is no else.
        centerAlignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Enter Text First", Toast.LENGTH_SHORT).show();
                }
                centerAlignButton.setBackgroundResource(R.drawable.background_style_buttons);
                leftAlignButton.setBackground(null);
                rightAlignButton.setBackground(null);
                colorPickerTabButton.setBackground(null);
                fontsButton.setBackground(null);
                backgroundButton.setBackground(null);
                boldStyleButton.setBackground(null);
                italicStyleButton.setBackground(null);
                underlineButton.setBackground(null);
                alignPicker.setEnabledDivider(true);
                alignPicker.setDividerColorRes(R.color.White);
                alignPicker.show(view);

            }
        });
        // The picked title selects one of the three align helpers, and a title matching none does
        // nothing.
        alignPicker.setOnActionItemClickListener(new me.piruin.quickaction.QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(me.piruin.quickaction.ActionItem item) {
                String title = item.getTitle();

                if (title == "Left Align") {
                    alignLeft();
                } else if (title == "Center Align") {
                    alignCenter();
                } else if (title == "Right Align") {
                    alignRight();
                }
            }
        });
        // English hides the in-app keyboard and returns input to the system keyboard with
        // left-side layout. Urdu runs the full setup, including the support check.
        languagePicker.setOnActionItemClickListener(new me.piruin.quickaction.QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(me.piruin.quickaction.ActionItem item) {
                String title = item.getTitle();
                if (title == "English") {
                    keyboardView.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, 0);
                    // Removing the touch listener lets the field handle touches itself again,
                    // which brings up the system keyboard.
                    editText.setOnTouchListener(null);
                    editTextLayoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
                    // A subject of 0 clears the ALIGN_PARENT_LEFT rule. Left placement of the text
                    // comes from the gravity set below.
                    editTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                    editText.setHint(getActivity().getResources().getString(R.string.entertetx));
                    editText.setLayoutParams(editTextLayoutParams);
                    editText.setGravity(Gravity.LEFT);
                } else if (title == "Urdu") {
                    //checking whether the keyboard is supported or not by user's device.
                    setupUrduKeyboard();
                }

            }
        });
        // Shows the fonts list and keeps the style row, hiding the other panels. With empty text
        // only a toast appears.
        fontsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Enter Text First", Toast.LENGTH_SHORT).show();
                } else {
                    okLayout.setVisibility(View.INVISIBLE);
                    fontsLayout.setVisibility(View.VISIBLE);
                    fontsRecyclerView.setVisibility(View.VISIBLE);
                    styleButtonsLayout.setVisibility(View.VISIBLE);
                    editTextLayout.setVisibility(View.INVISIBLE);
                    textBgLayout.setVisibility(View.INVISIBLE);
                    editBoxLayout.setVisibility(View.INVISIBLE);
                    fontsButton.setBackgroundResource(R.drawable.background_style_buttons);
                    leftAlignButton.setBackground(null);
                    rightAlignButton.setBackground(null);
                    colorPickerTabButton.setBackground(null);
                    boldStyleButton.setBackground(null);
                    italicStyleButton.setBackground(null);
                    backgroundButton.setBackground(null);
                    centerAlignButton.setBackground(null);
                    underlineButton.setBackground(null);
                }

            }
        });
        // Shows the text color slider panel. As with the other tabs, empty text only produces a
        // toast.
        colorPickerTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (editText.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Enter Text First", Toast.LENGTH_SHORT).show();
                } else {
                    okLayout.setVisibility(View.INVISIBLE);
                    fontsLayout.setVisibility(View.INVISIBLE);
                    textColorLayout.setVisibility(View.VISIBLE);
                    styleButtonsLayout.setVisibility(View.VISIBLE);
                    editTextLayout.setVisibility(View.INVISIBLE);
                    editBoxLayout.setVisibility(View.INVISIBLE);
                    textBgLayout.setVisibility(View.INVISIBLE);
                    colorPickerTabButton.setBackgroundResource(R.drawable.background_style_buttons);
                    boldStyleButton.setBackground(null);
                    italicStyleButton.setBackground(null);
                    leftAlignButton.setBackground(null);
                    rightAlignButton.setBackground(null);
                    fontsButton.setBackground(null);
                    backgroundButton.setBackground(null);
                    underlineButton.setBackground(null);

                    centerAlignButton.setBackground(null);

                }


            }
        });
        // Each slider move applies the color to the sticker and to the field at once, with no
        // confirm step.
        textColorSlider.setListener(new ColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int position, int color) {
                textColor = color;
                ((TextSticker) sticker).setTextColor(textColor);
                editText.setTextColor(textColor);
                stickerView.replace(sticker);
                stickerView.invalidate();
            }
        });

        // Opens a flower-wheel color dialog (density 12). Only the OK button applies a color.
        // Moving on the wheel changes nothing, and cancel keeps the current color.
        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editBoxLayout.setVisibility(View.INVISIBLE);
                fontsLayout.setVisibility(View.INVISIBLE);
                textBgLayout.setVisibility(View.INVISIBLE);
                com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(getActivity())
                        .setTitle("Choose color")
                        .wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new com.flask.colorpicker.OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        })
                        .setPositiveButton("OK", new com.flask.colorpicker.builder.ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                textColor = selectedColor;
                                ((TextSticker) sticker).setTextColor(textColor);
                                editText.setTextColor(textColor);
                                stickerView.replace(sticker);
                                stickerView.invalidate();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });

        // Same close flow as the main OK button, including the back stack count check. The soft
        // keyboard is hidden through the main OK button's window token.
        bgOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String updatedText = editText.getText().toString();
                Log.d(logTag, " the valu of new string is " + updatedText);
                Log.d(logTag, "Btn ok is clicked");
                if (editText.getText().toString().equals("")) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    mainActivity.editTextDialogFrame.setVisibility(View.INVISIBLE);
                    mainActivity.framesButton.setEnabled(true);
                    mainActivity.stickersButton.setEnabled(true);
                    mainActivity.shapesButton.setEnabled(true);
                    mainActivity.addImageButton.setEnabled(true);
                    mainActivity.textButton.setEnabled(true);
                    mainActivity.customStickerView.setLocked(false);
                    keyboardView.setVisibility(View.INVISIBLE);
                } else if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    Log.d(logTag, "Enter into the btn ok  of edit text sticker");
                    //adjustin the text in stcker..
                    ((TextSticker) sticker).setText(updatedText);
                    ((TextSticker) sticker).resizeText();
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(okButton.getWindowToken(), 0);
                    getActivity().getSupportFragmentManager().popBackStack();
                    //hide the frame layout
                    mainActivity.editTextDialogFrame.setVisibility(View.INVISIBLE);
                    editTextLayout.setVisibility(View.INVISIBLE);
                    okLayout.setVisibility(View.INVISIBLE);
                    mainActivity.framesButton.setEnabled(true);
                    mainActivity.stickersButton.setEnabled(true);
                    mainActivity.shapesButton.setEnabled(true);
                    mainActivity.addImageButton.setEnabled(true);
                    mainActivity.textButton.setEnabled(true);
                    mainActivity.customStickerView.setLocked(false);
                    keyboardView.setVisibility(View.INVISIBLE);
                    mainActivity.textButton.setBackground(null);


                }
            }
        });
        // Captured once, after all listeners are attached. The background tab uses this local, so
        // it restores the color the sticker had when the view was created, not later choices.
        int initialBgColor = ((TextSticker) sticker).getBackgroundColor();
        initialTextColor = ((TextSticker) sticker).getTextColor();
        initialBgAlpha = ((TextSticker) sticker).getBackgroundAlpha();
        // Opens the background panel and syncs the checkbox with the sticker's backgroundEnabled
        // flag. setChecked calls the checkbox listener only when the state changes, and only that
        // reapplies the background.
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(logTag, "Getting color is"+initialBgColor);
                if (editText.getText().toString().equals("")) {
                    Toast.makeText(getActivity(), "Enter Text First", Toast.LENGTH_SHORT).show();
                } else
                {
                    Log.d(logTag, "button background pressed");
                    if (((TextSticker) sticker).backgroundEnabled == true) {
                        // bgColor is reset to the color captured above, and the checkbox listener
                        // uses it if the box was unchecked before.
                        bgColor = initialBgColor;
                        noColorCheckBox.setChecked(true);
                    } else if (((TextSticker) sticker).backgroundEnabled == true) {
                        return;
                    } else {
                        noColorCheckBox.setChecked(false);
                    }

                    okLayout.setVisibility(View.INVISIBLE);
                    bgOkLayout.setVisibility(View.INVISIBLE);
                    textColorLayout.setVisibility(View.INVISIBLE);
                    fontsLayout.setVisibility(View.INVISIBLE);
                    editBoxLayout.setVisibility(View.INVISIBLE);
                    textBgLayout.setVisibility(View.VISIBLE);
                    styleButtonsLayout.setVisibility(View.VISIBLE);

                    backgroundButton.setBackgroundResource(R.drawable.background_style_buttons);
                    boldStyleButton.setBackground(null);
                    italicStyleButton.setBackground(null);
                    leftAlignButton.setBackground(null);
                    rightAlignButton.setBackground(null);
                    fontsButton.setBackground(null);
                    colorPickerTabButton.setBackground(null);
                    centerAlignButton.setBackground(null);
                    underlineButton.setBackground(null);
                }
            }
        });
        // Stores the color and reapplies the background at once with the current radius, alpha and
        // checkbox state.
        textBgColorSlider.setListener(new ColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int position, int color) {
                bgColor = color;
                ((TextSticker) sticker).setTextBackground(bgColor, bgRadius, bgAlpha, noColorCheckBox.isChecked());
                stickerView.replace(sticker);
                stickerView.invalidate();

            }
        });
        // Listener on the chk_bgcolor view. It opens the same flower-wheel dialog as the text
        // color button, but the OK result goes to bgColor.
        bgColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.flask.colorpicker.builder.ColorPickerDialogBuilder.with(getActivity())
                        .setTitle("Choose color")
                        .wheelType(com.flask.colorpicker.ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new com.flask.colorpicker.OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {

                            }
                        })
                        .setPositiveButton("OK", new com.flask.colorpicker.builder.ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                bgColor = selectedColor;
                                ((TextSticker) sticker).setTextBackground(bgColor, bgRadius, bgAlpha, noColorCheckBox.isChecked());
                                stickerView.replace(sticker);
                                stickerView.invalidate();
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });
        textBgRadiusSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shares bgRadius with the edge range bar. The value here is 0..100, from the
                // max set earlier.
                bgRadius = progress;
                ((TextSticker) sticker).setTextBackground(bgColor, bgRadius, bgAlpha, noColorCheckBox.isChecked());
                stickerView.replace(sticker);
                stickerView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        textBgAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // A progress of 100 gives alpha 155, and the range 0 to 255 maps to alpha 255 down
                // to 0.
                bgAlpha = 255 - progress;
                ((TextSticker) sticker).setTextBackground(bgColor, bgRadius, bgAlpha, noColorCheckBox.isChecked());
                stickerView.replace(sticker);
                stickerView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


    }

    /**
     * Slides the keyboard in only when it is GONE. The slide_from_bottom animation is passed to
     * the custom view's showAnimated.
     */
    private void animateKeyboardIn() {
        if (keyboardView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_from_bottom);
            keyboardView.showAnimated(animation);
        }
    }

    /**
     * Touch handler for any view registered with this fragment. It hides the edit box and OK row
     * and returns false, so the view still gets the event.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        editTextLayout.setVisibility(View.INVISIBLE);
        okLayout.setVisibility(View.INVISIBLE);
        return false;
    }


    /**
     * ALIGN_NORMAL aligns to the start edge, which is the left for left-to-right text and the
     * right for right-to-left text.
     */
    private void alignLeft() {
        ((TextSticker) sticker).setTextAlign(Layout.Alignment.ALIGN_NORMAL);
        ((TextSticker) sticker).resizeText();
        stickerView.replace(sticker);
        stickerView.invalidate();
    }

    /**
     * ALIGN_OPPOSITE aligns to the end edge, the right for left-to-right text.
     */
    private void alignRight() {
        ((TextSticker) sticker).setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
        ((TextSticker) sticker).resizeText();
        stickerView.replace(sticker);
        stickerView.invalidate();

    }

    /**
     * Same sequence as the other two: set alignment, resize to fit, then replace and redraw.
     */
    private void alignCenter() {
        ((TextSticker) sticker).setTextAlign(Layout.Alignment.ALIGN_CENTER);
        ((TextSticker) sticker).resizeText();
        stickerView.replace(sticker);
        stickerView.invalidate();     // by any case update text on sticker.
    }

    /**
     * Sets the three style highlights from the flags alone. The handlers call it last so the
     * buttons match the flags whatever they set on the way.
     */
    public void updateStyleButtons() {

        if (isBold)
            boldStyleButton.setBackgroundResource(R.drawable.background_style_buttons);
        else
            boldStyleButton.setBackground(null);
        if (isItalic) {
            italicStyleButton.setBackgroundResource(R.drawable.background_style_buttons);
        } else {
            italicStyleButton.setBackground(null);
        }
        if (isUnderline) {
            underlineButton.setBackgroundResource(R.drawable.background_style_buttons);
        } else {
            underlineButton.setBackground(null);
        }

    }

    /**
     * Declared after the methods that use them, which Java allows. They are assigned in
     * onCreateView.
     */
    Button boldStyleButton;
    Button italicStyleButton;


    ColorSlider textBgColorSlider;

    /**
     * Receives actions from the in-app keyboard. Text keys are inserted at the cursor, Enter and
     * Delete go out as key events, and a set of negative codes swaps the keyboard page. It is an
     * inner class, so it keeps a reference to this fragment.
     */
    public class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {
        private Activity activity;
        EditText textField;
        saudiarabia_CustomKeyboardView keyboardView;

        public KeyboardActionListener(Activity activity, EditText editText, saudiarabia_CustomKeyboardView keyboardView) {
            this.activity = activity;
            this.textField = editText;
            this.keyboardView = keyboardView;
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Codes not listed are ignored here. KeyboardView delivers keys that carry output text
            // to onText instead.
            switch (primaryCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DEL:
                    // A single ACTION_DOWN event with the soft-keyboard flag goes through the
                    // activity, which routes it to the focused view, where Delete or Enter takes
                    // effect.
                    long eventTime = System.currentTimeMillis();
                    KeyEvent event = new KeyEvent(eventTime,
                            eventTime,
                            KeyEvent.ACTION_DOWN,
                            primaryCode,
                            0,
                            0,
                            0,
                            0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    activity.dispatchKeyEvent(event);
                    break;
                // Each listed negative code loads a keyboard page by name: -112 and -109 both load
                // urdu_layout_01, and -111 and -110 both load urdu_layout_03.
                case -113:
                    // A new Keyboard is built on each page switch, not reused from earlier loads.
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_layout_04));
                    break;
                case -112:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_layout_01));
                    break;
                case -111:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_layout_03));
                    break;
                case -110:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_layout_03));
                    break;
                case -109:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_layout_01));
                    break;
                case -108:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_layout_02));
                    break;
            }
        }

        @Override
        public void onPress(int primaryCode) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onText(CharSequence text) {
            // Inserts at the selection end and keeps any selected text. For "abcd" with characters
            // 1 to 3 selected, "x" goes in at 3, giving "abcxd".
            int indexForInsert = textField.getSelectionEnd();

            String beforeCursor = textField.getText().toString().substring(0, indexForInsert);
            String afterCursor = textField.getText().toString().substring(indexForInsert);


            // setText replaces the whole content, which fires the fragment's text watcher, so each
            // key also updates the sticker.
            textField.setText(beforeCursor + text + afterCursor);
            // The cursor moves past the inserted text. For example, "ab" with the cursor at 1 and
            // the key "x" gives "axb" with the cursor at 2.
            textField.setSelection(indexForInsert + text.length());

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void swipeUp() {

        }
    }

}
