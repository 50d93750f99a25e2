/*
 * Drives a text-editing panel for the host activity's stickers. onCreateView binds the panel
 * views, and onViewCreated then hides every sub-panel except the style buttons, builds the
 * alignment and language pickers and attaches the listeners, so those listeners rely on fields
 * that onCreateView has already set. Most controls write straight into
 * mainActivity.stickerViews[mainActivity.selectedIndex]. On that view the defaultColor,
 * txtbgColorRadius and defaultAlpha fields are shared by the background colour, edge and
 * transparency controls, so each of those controls reapplies the other two values as they stand.
 * Text typed into editText goes to the sticker passed to the constructor: the host's stickerView
 * adds it on the first character and replaces it on later edits. Input comes either from the
 * system soft keyboard or from the host's custom keyboard view, whose keys are handled by
 * KeyboardActionListener. The quotes button swaps the panel for a tabbed pager of quote
 * categories.
 */
package com.elrador.independenceday.photo.frames.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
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

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.naz013.colorslider.ColorSlider;
import com.google.android.material.tabs.TabLayout;
import com.jaygoo.widget.RangeSeekBar;
import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.adapters.FontAdapter;
import com.elrador.independenceday.photo.frames.saudiarabia_customKeyboard_module.KeyboardUtils;
import com.elrador.independenceday.photo.frames.saudiarabia_customKeyboard_module.saudiarabia_CustomKeyboardView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import java.util.ArrayList;
import java.util.List;

/**
 * Bold, italic, underline, alignment and background state is read from and written to the host's
 * selected sticker view rather than kept here. The fields of this class mostly hold view
 * references plus a few values that mirror or seed that state.
 */
@SuppressLint("ValidFragment")
public class AddTextFragment extends androidx.fragment.app.Fragment {



    /**
     * Set by setupUrduKeyboard to the urdu_layout_01 keyboard when the check passes, or to
     * kbd_hin1 otherwise. Only the first of these is handed to keyboardView.
     */
    private Keyboard currentKeyboard;

    /**
     * The same reference is passed into each KeyboardActionListener, so layout switches made by
     * that listener change this view directly.
     */
    saudiarabia_CustomKeyboardView keyboardView;
    /**
     * Every edit here fires the text watcher set in onViewCreated, which copies the whole text
     * into the sticker. setFontTypeface and updateTextStyle set this field's typeface first and
     * then copy it into the selected sticker view.
     */
    public EditText editText;
    /**
     * Tab-like buttons show their active state with the background_style_buttons drawable. Several
     * click handlers clear the backgrounds of the other buttons, so only the one just pressed
     * stays highlighted.
     */
    Button boldButton,okButton,centerAlignButton,keyboardButton,enterTextButton,colorPickerButton,italicButton,textColorButton,fontsButton,bgColorButton,bgOkButton,textButton,leftAlignButton,backgroundButton,fontColorOkButton
            ,underlineButton,addQuotesButton;

    /**
     * onCreateView gives the radius bar a range of 0 to 100 and the alpha bar a range of 0 to 255.
     */
    SeekBar textBgRadiusSeekBar,textBgAlphaSeekBar;
    /**
     * The edge bar's left value becomes the background corner radius, and the transparency bar's
     * left value is inverted into the background alpha.
     */
    RangeSeekBar edgeSeekBar, transparencySeekBar;
    RelativeLayout editTextLayout,textBgLayout;
    /**
     * Sub-panels of the dialog layout. The click handlers switch them between VISIBLE and
     * INVISIBLE, so hidden panels keep their space in the layout.
     */
    LinearLayout textColorLayout,fontsLayout,okLayout,fontColorOkLayout,bottomButtonsLayout,styleButtonsLayout,editBoxLayout,bgOkLayout;
    RecyclerView fontsRecyclerView;
    /**
     * Reused by setupUrduKeyboard and by the English choice of the language picker. Each of them
     * clears one parent-alignment rule and sets the params back on editText.
     */
    RelativeLayout.LayoutParams editTextLayoutParams;
    /**
     * Holds the TextInputFragment most recently created by the enter-text button. It is replaced
     * on every click.
     */
    TextInputFragment textFragment;
    ColorSlider textColorSlider,textBgColorSlider;
    CheckBox noColorCheckBox;
    /**
     * Overwritten by every QuotesPagerAdapter.getItem call. It ends up holding the last category
     * fragment that was built.
     */
    CategoryFragment quotesFragment;
    public StickerView stickerView;
    /**
     * Both pickers are built in onViewCreated from the action items that onCreateView creates, so
     * onCreateView must run first.
     */
    private me.piruin.quickaction.QuickAction languagePicker,alignPicker;
    me.piruin.quickaction.ActionItem englishItem,urduItem,leftAlignItem,centerAlignItem,rightAlignItem;
    /**
     * Keeps the saved state of the quotes info dialog, which is registered with it under id 19. A
     * new handler is created on each onCreateView.
     */
    private com.yarolegovich.lovelydialog.LovelySaveStateHandler quoteDialogStateHandler;
    Boolean flagA=false,flagB=false,flagC=false,flagD=false;
    /**
     * Raw list handed to FontAdapter when the fonts panel opens. It lives as long as the fragment,
     * so each onViewCreated run appends its entries again.
     */
    List sampleTexts=new ArrayList();
    /**
     * Set both by the two-argument constructor and by onCreateView from getActivity(). The
     * onCreateView value is the one the listeners see.
     */
    saudiarabia_MainActivity mainActivity;
    /**
     * Receives the typed text in the text watcher, which casts it to TextSticker.
     */
    public com.xiaopo.flying.sticker.Sticker sticker;
    /**
     * Passed by the text watcher as both the text colour and the background colour argument on
     * every edit.
     */
    int textColor=Color.BLACK,highlightColor=Color.WHITE;
    /**
     * Typeface style constant. updateTextStyle works it out from the bold and italic flags, and
     * setFontTypeface applies it when a new font is loaded.
     */
    public int fontStyle=Typeface.NORMAL;
    /**
     * transparency is only logged by the transparency listener. The real background alpha is
     * written to the sticker view's defaultAlpha.
     */
    int transparency=255,extraValue=0;



    /**
     * Stores the host and the sticker that the text watcher will fill. The ValidFragment lint is
     * suppressed because a fragment constructor with arguments is not used when the system
     * re-creates the fragment.
     */
    @SuppressLint("ValidFragment")
    public AddTextFragment(saudiarabia_MainActivity mainActivity, com.xiaopo.flying.sticker.Sticker sticker) {

        this.mainActivity = mainActivity;
        this.sticker=sticker;

    }

    /**
     * The system re-creates the fragment through the empty constructor, which leaves sticker null:
     * the text watcher casts it. onCreateView takes mainActivity from the host.
     */
    public AddTextFragment() {

    }
    /**
     * alignLeft, alignRight and alignCenter only change the selected sticker view's paint
     * alignment. The gravity of editText is left as it is.
     */
    private void alignLeft()
    {
        Log.d("myfilters","left Align");
        mainActivity.stickerViews[mainActivity.selectedIndex].setalignment(Paint.Align.LEFT);

    }
    /**
     * Called from the alignment picker when its "Right" item is chosen.
     */
    private void alignRight()
    {
        mainActivity.stickerViews[mainActivity.selectedIndex].setalignment(Paint.Align.RIGHT);

    }
    /**
     * Called from the alignment picker when its "Center" item is chosen.
     */
    private void alignCenter()
    {
        Log.d("myfilters","Center Align");
        mainActivity.stickerViews[mainActivity.selectedIndex].setalignment(Paint.Align.CENTER);

    }
    /**
     * Animates only from GONE. A keyboard that is INVISIBLE, as the OK button leaves it, is not
     * animated here, and the caller just sets it VISIBLE.
     */
    private void animateKeyboardIn(){
        if (keyboardView.getVisibility() == View.GONE){
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_from_bottom);
            keyboardView.showAnimated(animation);
        }
    }
    /**
     * Must finish before onViewCreated, whose listeners use every field bound here. With language
     * "urdu", setupUrduKeyboard runs both here and again in onViewCreated, so its setup is applied
     * twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {

        // keyboardView and stickerView come from the activity's layout, not this one: the host's.
        mainActivity = (saudiarabia_MainActivity) getActivity();
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.dialog_btn_add_text, container, false);
        enterTextButton=rootView.findViewById(R.id.entertext_);
        noColorCheckBox=rootView.findViewById(R.id.check_nocolor_);
        bgOkButton=rootView.findViewById(R.id.Background_okbtn_);
        bgOkLayout=rootView.findViewById(R.id.btnoklayout_forBG_);
        edgeSeekBar=rootView.findViewById(R.id.new_seek_bar_edge_);
        // Format "0" makes the range bar's indicator show whole numbers.
        edgeSeekBar.setIndicatorTextDecimalFormat("0");
        transparencySeekBar=rootView.findViewById(R.id.new_seek_bar_transparency_);
        transparencySeekBar.setIndicatorTextDecimalFormat("0");
        fontColorOkLayout=rootView.findViewById(R.id.btnoklayout_for_font_color_);
        fontColorOkButton=rootView.findViewById(R.id.btnok_for_font_color_);
        quoteDialogStateHandler=new com.yarolegovich.lovelydialog.LovelySaveStateHandler();
        // Looked up in the activity's view tree, since the keyboard lives in the host layout.
        keyboardView = mainActivity.findViewById(R.id.keyboardview);
        bottomButtonsLayout=rootView.findViewById(R.id.buttomButtons_);
        styleButtonsLayout=rootView.findViewById(R.id.stylebuttonlayout_);
        editTextLayout=rootView.findViewById(R.id.EditText__);
        editBoxLayout=rootView.findViewById(R.id.Edittextboxlayout_);
        fontsLayout=rootView.findViewById(R.id.RecyclerView_layout_);
        textColorLayout=rootView.findViewById(R.id.textcolorlayout_);
        okLayout=rootView.findViewById(R.id.btnoklayout_);
        textBgLayout=rootView.findViewById(R.id.layout_txtbg_);
        fontsRecyclerView=rootView.findViewById(R.id.recyclerview_for_fonts_);
        addQuotesButton=rootView.findViewById(R.id.btnquotesadd_);
        editText=rootView.findViewById(R.id.edit_Dialog_text_);
        stickerView=mainActivity.stickerView;
        okButton=rootView.findViewById(R.id.edit_Dialog_okbtn_);
        underlineButton=rootView.findViewById(R.id.btnunderline_);
        leftAlignButton=rootView.findViewById(R.id.btn_leftalign_);
        centerAlignButton=rootView.findViewById(R.id.btncenterralign_);
        boldButton=rootView.findViewById(R.id.btnBold_);
        italicButton=rootView.findViewById(R.id.btnItalic_);
        keyboardButton=rootView.findViewById(R.id.urdukeyboard_);
        textButton=rootView.findViewById(R.id.btnText_);
        fontsButton=rootView.findViewById(R.id.btnFonts_);
        colorPickerButton=rootView.findViewById(R.id.colorpicker_);
        textColorSlider=rootView.findViewById(R.id.colorslider_txt_);
        textColorButton=rootView.findViewById(R.id.text_color_);
        backgroundButton=rootView.findViewById(R.id.background_);
        textBgColorSlider=rootView.findViewById(R.id.txtbg_color_);
        bgColorButton=rootView.findViewById(R.id.chk_bgcolor_);
        textBgRadiusSeekBar=rootView.findViewById(R.id.sb_txtbg_radius_);
        textBgAlphaSeekBar=rootView.findViewById(R.id.sb_txtbg_transparent_);
        // These maxima bound the progress values the two seek bars can report.
        textBgRadiusSeekBar.setMax(100);
        textBgAlphaSeekBar.setMax(255);
        // Ids 1 to 3 are set, but the picker listener in onViewCreated chooses the action by
        // title, so the titles "Left", "Center" and "Right" must stay as they are.
        leftAlignItem=new me.piruin.quickaction.ActionItem(1,"Left",R.drawable.ic_leftalign);
        centerAlignItem=new me.piruin.quickaction.ActionItem(2,"Center",R.drawable.ic_centeralign);
        rightAlignItem=new me.piruin.quickaction.ActionItem(3,"Right",R.drawable.ic_rightalign);
        // The language picker listener also matches these two items by their titles.
        englishItem=new me.piruin.quickaction.ActionItem(1,"English");
        urduItem=new me.piruin.quickaction.ActionItem(2,"اردو");
       // setupUrduKeyboard needs editText and keyboardView, which are both assigned above. This
       // call must therefore stay after those lookups.
       if(mainActivity.language.equals("urdu")){
            Log.d("myfilters","the value of boolean is ="+mainActivity.language);
            setupUrduKeyboard();
        }
        return rootView;
    }
   /**
    * Both branches then share a common tail. The tail clears ALIGN_PARENT_RIGHT, sets the
    * right-to-left hint and right gravity, installs a fresh KeyboardActionListener and installs
    * the touch listener below.
    */
   public void setupUrduKeyboard()

    {
        // Use the built-in Urdu keyboard only when the device can render Urdu letters
        if((KeyboardUtils.isSupported(getActivity(),"اب پ"))) {
        Log.d("myfilters", "Enter in this check or not .....");
        // Each call builds a new Keyboard from urdu_layout_01. Any layout that
        // KeyboardActionListener switched to is therefore replaced whenever this method runs.
        currentKeyboard = new Keyboard(getActivity(), R.xml.urdu_layout_01);
        // Must come before the view is made VISIBLE, because animateKeyboardIn only animates a
        // keyboard that is still GONE.
        animateKeyboardIn();
        keyboardView.setVisibility(View.VISIBLE);
        keyboardView.setKeyboard(currentKeyboard);
        // Delete and Enter are dispatched to the activity, which hands them to the focused view.
        editText.requestFocus();
    }
        else
        {

        // Tells the user why the system keyboard is shown instead. The field still gets the
        // right-aligned layout from the shared tail below.
        KeyboardUtils.showMessage(getActivity(),getResources().getString(R.string.app_name), "Urdu keyboard is not supported by your device");

        // Loaded but never given to keyboardView, which stays GONE in this branch.
        currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_hin1);

        // GONE makes the touch listener installed below return false, so taps go to the field and
        // the system keyboard stays in use.
        keyboardView.setVisibility(View.GONE);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // Flag 0 requests the soft keyboard for editText without any extra options.
        imm.showSoftInput(editText, 0);

        // The shared tail below installs a new touch listener, so this null does not last past
        // this call.
        editText.setOnTouchListener(null);

    }
        // Shared by both branches: the field is laid out for right-to-left text whether or not the
        // custom keyboard is shown.
        editTextLayoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();
        // An anchor value of 0 turns a boolean RelativeLayout rule off, so this clears
        // right-parent alignment without adding any other rule.
        editTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);

        editText.setHint(getActivity().getResources().getString(R.string.txt_addtext_ed_hint_ur));

        // Setting the params back is what makes the changed rules take effect on the next layout
        // pass.
        editText.setLayoutParams(editTextLayoutParams);

        editText.setGravity(Gravity.RIGHT);

        // A new listener replaces the previous one on every call. Each one holds this activity,
        // field and keyboard view.
        keyboardView.setOnKeyboardActionListener(new KeyboardActionListener(getActivity() , editText, keyboardView));

        /**
         * Set the view visible when user interacts with edittext
         */
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d("myfilters","clicking on the edittext urdu");
                // Without Urdu support the keyboard is gone, and the field takes the touch itself
                // for the system keyboard. Only a hidden keyboard is set up again (urdu_layout_01,
                // this listener), so the layout the user switched to stays.
                if (keyboardView.getVisibility() == View.GONE) {
                    return false;
                }
                // A keyboard that is neither GONE nor VISIBLE here is INVISIBLE. Calling
                // setupUrduKeyboard from inside this listener installs a new copy of the listener,
                // and the current touch still finishes in this instance.
                if (keyboardView.getVisibility() != View.VISIBLE) {
                    setupUrduKeyboard();
                }

                // Only ACTION_UP places the cursor. Because every event returns true, the field's
                // own touch handling never runs, so the system keyboard is not raised by taps.
                if(event.getAction() == MotionEvent.ACTION_UP){
                    Layout layout = ((EditText) v).getLayout();
                    // Adding the scroll offsets turns view coordinates into layout coordinates, so
                    // taps on scrolled text map to the right line and character.
                    float x = event.getX() + editText.getScrollX();
                    // The cursor is placed by hand because this listener consumes the touch.
                    // Offset 0 leaves the selection as it was. A tap past the widest extent of the
                    // tapped line puts the cursor at the hit offset, and any other tap puts it one
                    // before.
                    int line = layout.getLineForVertical((int) (event.getY() + editText.getScrollY()));
                    int offset = layout.getOffsetForHorizontal(line , x);

                    // Example on the line "abc" with 10 px per letter and a line max of 30: a tap
                    // at x 35 gives offset 3 and the cursor goes to 3, while a tap at x 16 gives
                    // offset 2 and the cursor goes to 1.
                    if(offset > 0) {
                        if (x > layout.getLineMax(line)) {
                            editText.setSelection(offset);/*touch was at end of text*/
                        } else {
                            editText.setSelection(offset - 1);
                        }
                    }
                    // The cursor is made visible explicitly, since this listener takes the place
                    // of the field's normal touch handling.
                    editText.setCursorVisible(true);
                }

                return true;
            }
        });

    }
    /**
     * Runs after onCreateView. Apart from the language-dependent keyboard setup, everything here
     * only configures pickers and registers listeners, and nothing changes the sticker until the
     * user acts.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starting state: only the style button row is visible. Every other sub-panel waits for
        // its button.
        fontsLayout.setVisibility(View.INVISIBLE);

        bgOkLayout.setVisibility(View.INVISIBLE);
        bottomButtonsLayout.setVisibility(View.INVISIBLE);
        styleButtonsLayout.setVisibility(View.VISIBLE);
        textBgLayout.setVisibility(View.INVISIBLE);
        textColorLayout.setVisibility(View.INVISIBLE);
        okLayout.setVisibility(View.INVISIBLE);
        fontColorOkLayout.setVisibility(View.INVISIBLE);

        editBoxLayout.setVisibility(View.INVISIBLE);
        // Both pickers show their items vertically and are opened from button clicks further down.
        languagePicker=new me.piruin.quickaction.QuickAction(getActivity(),me.piruin.quickaction.QuickAction.VERTICAL);
        languagePicker.setDividerColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.white));
        alignPicker=new me.piruin.quickaction.QuickAction(getActivity(),me.piruin.quickaction.QuickAction.VERTICAL);
        alignPicker.setDividerColor(androidx.core.content.ContextCompat.getColor(getActivity(), R.color.white));
        languagePicker.setColorRes(R.color.colorPrimary);
        languagePicker.setTextColorRes(R.color.white);
        languagePicker.addActionItem(englishItem,urduItem);
        languagePicker.setEnabledDivider(true);
        languagePicker.setDividerColorRes(R.color.White);
        languagePicker.setDividerColor(Color.WHITE);
        languagePicker.setTextColor(Color.WHITE);
        alignPicker.setColorRes(R.color.colorPrimary);
        alignPicker.setTextColorRes(R.color.white);
        alignPicker.addActionItem(leftAlignItem,centerAlignItem,rightAlignItem);
        alignPicker.setEnabledDivider(true);
        alignPicker.setDividerColorRes(R.color.White);
        alignPicker.setDividerColor(Color.WHITE);
        alignPicker.setTextColor(Color.WHITE);


        // Adds 27 identical "Greetings" entries, the list that FontAdapter receives.
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        sampleTexts.add("Greetings");
        // Chooses the input method for the saved language. A language other than "urdu" or
        // "english" gets neither keyboard at this point.
        if (mainActivity.language.equals("urdu"))
        {
            setupUrduKeyboard();
        }
        else if (mainActivity.language.equals("english")) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.showSoftInput(editText, 0);
        }
        // Marks the host as editing and opens a TextInputFragment with the selected sticker view's
        // current text. Only the Urdu/Arabic branch also hides the ad container. Any other
        // language returns before the panels are hidden.
        enterTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mainActivity.editingText=true;


                if((mainActivity.language.equals("urdu")) || (mainActivity.language.equals("arabic")))
                {
                    textFragment= new TextInputFragment(mainActivity, mainActivity.stickerViews[mainActivity.selectedIndex].gettext(),false,false,sticker);
                    mainActivity.fragmentFrame.setVisibility(View.VISIBLE);
                    FragmentTransaction transaction= getActivity().getSupportFragmentManager().beginTransaction();
                    // replace puts the input fragment into the host's id_frame under the tag
                    // "text_fragment". addToBackStack lets Back or a pop return to the previous
                    // content.
                    transaction.replace(R.id.id_frame,textFragment,"text_fragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                    mainActivity.adContainer.setVisibility(View.INVISIBLE);
                }
                else if(mainActivity.language.equals("english")) {
                    Log.d("myfilters", "fragment enter teext button clicked");
                    textFragment = new TextInputFragment(mainActivity, mainActivity.stickerViews[mainActivity.selectedIndex].gettext(), false, false, sticker);
                    mainActivity.fragmentFrame.setVisibility(View.VISIBLE);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.id_frame, textFragment, "text_fragment");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
                else
                {
                    return;
                }
                // Reached only after one of the two branches above has opened the input fragment.
                // It leaves just the style button row visible.
                editBoxLayout.setVisibility(View.INVISIBLE);
                editTextLayout.setVisibility(View.INVISIBLE);
                textColorLayout.setVisibility(View.INVISIBLE);
                fontsLayout.setVisibility(View.INVISIBLE);
                textBgLayout.setVisibility(View.INVISIBLE);

                bgOkLayout.setVisibility(View.INVISIBLE);
                okLayout.setVisibility(View.INVISIBLE);
                fontColorOkLayout.setVisibility(View.INVISIBLE);
                styleButtonsLayout.setVisibility(View.VISIBLE);



            }
        });

    // On the selected sticker view, checking turns on the background-colour and solid-colour
    // flags, turns off the background image and redraws with the stored default colour and alpha.
    // Unchecking only clears the two flags.
    noColorCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked)
            {
                // The box is already checked at this point, so setChecked(true) makes no change
                // and does not call this listener again.
                noColorCheckBox.setChecked(true);
                mainActivity.stickerViews[ mainActivity.selectedIndex].setBgColorChk(true);
                mainActivity.stickerViews[ mainActivity.selectedIndex].setBg_img(false);
                mainActivity.stickerViews[ mainActivity.selectedIndex].setsolidcolorenable(true);
                // Radius comes from getTxtbgRadiusProgress here, while the slider and dialog
                // listeners pass txtbgColorRadius.
                mainActivity.stickerViews[ mainActivity.selectedIndex].setBgColor( mainActivity.stickerViews[ mainActivity.selectedIndex].defaultColor,
                        mainActivity.stickerViews[ mainActivity.selectedIndex].getTxtbgRadiusProgress(),
                        mainActivity.stickerViews[ mainActivity.selectedIndex].defaultAlpha);


            }
            else
            {
                mainActivity.stickerViews[ mainActivity.selectedIndex].setBgColorChk(false);
                mainActivity.stickerViews[ mainActivity.selectedIndex].setsolidcolorenable(false);

            }
        }
    });


        // Acts only when the background panel is open. It closes the panel, hides this OK button,
        // shows the main OK row and clears the background button's highlight.
        bgOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(textBgLayout.getVisibility() == View.VISIBLE){
                    textBgLayout.setVisibility(View.INVISIBLE);
                    bgOkButton.setVisibility(View.INVISIBLE);
                    okLayout.setVisibility(View.VISIBLE);
                    backgroundButton.setBackground(null);

                }
            }
        });

        underlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // toggleUnderline flips the state first, so the check below reads the new state
                // and highlights the button to match.
                toggleUnderline();
                if(mainActivity.stickerViews[mainActivity.selectedIndex].isUnderlined())
                underlineButton.setBackgroundResource(R.drawable.background_style_buttons);


                else
                {
                    underlineButton.setBackground(null);
                }

            }
        });



        // The OK button closes the text dialog, unlocks customStickerView and re-enables the
        // host's toolbar buttons.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                    // Both branches pop once, re-enable the toolbar buttons and hide the custom
                    // keyboard. The second branch, taken for non-empty text or when getBackStackEntryCount() is 1
                    // or less, also hides the system keyboard.
                    if (editText.getText().toString().equals("") && ( getActivity().getSupportFragmentManager().getBackStackEntryCount()>1))
                    {
                        // popBackStack is queued and runs later. The lines after it still run
                        // against this fragment's views in the same click.
                        getActivity().getSupportFragmentManager().popBackStack();
                        Log.d("myfilters","Fragment is pop");
                        mainActivity.textButton.setBackground(null);
                        mainActivity.customStickerView.setLocked(false);
                        mainActivity.textDialogLayout.setVisibility(View.INVISIBLE);
                        mainActivity.framesButton.setEnabled(true);
                        mainActivity.stickersButton.setEnabled(true);
                        mainActivity.shapesButton.setEnabled(true);
                        mainActivity.addImageButton.setEnabled(true);
                        mainActivity.textButton.setEnabled(true);
                        // INVISIBLE rather than GONE. A later setupUrduKeyboard call therefore
                        // shows the keyboard without the slide animation.
                        keyboardView.setVisibility(View.INVISIBLE);

                    }
                    else
                    {
                        getActivity().getSupportFragmentManager().popBackStack();
                        Log.d("myfilters","Fragment is pop");
                        mainActivity.textButton.setBackground(null);
                        mainActivity.customStickerView.setLocked(false);
                        mainActivity.textDialogLayout.setVisibility(View.INVISIBLE);
                        mainActivity.framesButton.setEnabled(true);
                        mainActivity.stickersButton.setEnabled(true);
                        mainActivity.shapesButton.setEnabled(true);
                        mainActivity.addImageButton.setEnabled(true);
                        mainActivity.textButton.setEnabled(true);
                        keyboardView.setVisibility(View.INVISIBLE);


                        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Uses the OK button's window token to hide the system soft keyboard in
                        // this branch.
                        imm.hideSoftInputFromWindow(okButton.getWindowToken(),0);

                    }

            }
        });

        // Flips the bold flag on the selected sticker view and updates the highlight.
        // updateTextStyle then rebuilds the typeface from both flags.
        boldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("myfilters","btn bold click");
                if(mainActivity.stickerViews[mainActivity.selectedIndex].isBold())
                {
                    mainActivity.stickerViews[mainActivity.selectedIndex].setbold(false);
                    boldButton.setBackground(null);

                }
                else
                {
                    mainActivity.stickerViews[mainActivity.selectedIndex].setbold(true);
                    boldButton.setBackgroundResource(R.drawable.background_style_buttons);

                }
                updateTextStyle();

            }
        });

        // Works like the bold handler but flips the italic flag, and also finishes by calling
        // updateTextStyle.
        italicButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {


                if(mainActivity.stickerViews[mainActivity.selectedIndex].isItalic())
                {
                    mainActivity.stickerViews[mainActivity.selectedIndex].setitelic(false);
                    italicButton.setBackground(null);

                }
                else
                {
                    mainActivity.stickerViews[mainActivity.selectedIndex].setitelic(true);
                    italicButton.setBackgroundResource(R.drawable.background_style_buttons);

                }
                updateTextStyle();

            }
        });




        // Shows the language picker anchored to the pressed button. The divider settings are
        // applied again on each show.
        keyboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                languagePicker.setEnabledDivider(true);
                languagePicker.setDividerColorRes(R.color.White);

                languagePicker.show(view);

            }
        });
 // Hides the colour, font and background panels and clears the other highlights, then opens the
 // alignment picker anchored to this button.
 centerAlignButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                okLayout.setVisibility(View.INVISIBLE);
                bgOkButton.setVisibility(View.INVISIBLE);
                fontColorOkButton.setVisibility(View.INVISIBLE);
                fontsLayout.setVisibility(View.INVISIBLE);
                fontsRecyclerView.setVisibility(View.INVISIBLE);
                centerAlignButton.setBackgroundResource(R.drawable.background_style_buttons);
                textBgLayout.setVisibility(View.INVISIBLE);
                textColorLayout.setVisibility(View.INVISIBLE);
                keyboardButton.setBackground(null);
                leftAlignButton.setBackground(null);
                addQuotesButton.setBackground(null);
                underlineButton.setBackground(null);
                colorPickerButton.setBackground(null);
                fontsButton.setBackground(null);
                backgroundButton.setBackground(null);
                boldButton.setBackground(null);
                italicButton.setBackground(null);

                alignPicker.setEnabledDivider(true);
                alignPicker.setDividerColorRes(R.color.White);

                alignPicker.show(view);



            }
        });
// Matches the chosen item's title against the titles given in onCreateView. A title that matches
// none does nothing.
alignPicker.setOnActionItemClickListener(new me.piruin.quickaction.QuickAction.OnActionItemClickListener() {
    @Override
    public void onItemClick(me.piruin.quickaction.ActionItem item) {
        String title=item.getTitle();
        if(title=="Left")
        {
            Log.d("myfilters","left align");
            alignLeft();

        }
        else if(title=="Center")
        {
            Log.d("myfilters","Center align");
            alignCenter();
        }
        else if(title=="Right")
        {
            Log.d("myfilters","right align");
            alignRight();
        }
    }
});

        // The English choice moves input to the system keyboard. The other choice reopens the
        // custom keyboard through setupUrduKeyboard.
        languagePicker.setOnActionItemClickListener(new me.piruin.quickaction.QuickAction.OnActionItemClickListener() {
            @Override
            public void onItemClick(me.piruin.quickaction.ActionItem item) {
                String title=item.getTitle();
                if(title=="English"){
                    Log.d("myfilters","English keyboard");
                    // GONE rather than INVISIBLE makes any Urdu touch listener still attached let
                    // taps through. It also lets animateKeyboardIn animate the keyboard if Urdu is
                    // picked again.
                    keyboardView.setVisibility(View.GONE);
                    editTextLayout.setVisibility(View.VISIBLE);
                    textBgLayout.setVisibility(View.INVISIBLE);
                    textColorLayout.setVisibility(View.INVISIBLE);
                    fontsLayout.setVisibility(View.INVISIBLE);
                   InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                        imm.showSoftInput(editText, 0);

                        // Removing the touch listener gives the field back its normal tap handling
                        // and cursor placement.
                        editText.setOnTouchListener(null);



                editTextLayoutParams = (RelativeLayout.LayoutParams) editText.getLayoutParams();

                // Clears left-parent alignment, the counterpart of the right-parent rule that
                // setupUrduKeyboard clears.
                editTextLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);

                editText.setHint(getActivity().getResources().getString(R.string.entertetx));

                editText.setLayoutParams(editTextLayoutParams);

                editText.setGravity(Gravity.LEFT);

                }
                else if(title=="اردو"){
                    editTextLayout.setVisibility(View.VISIBLE);

                    setupUrduKeyboard();

                }

            }
        });

      // Opens the fonts panel and highlights only this button. It hides the colour, background and
      // edit-box panels.
      fontsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(bgOkLayout.getVisibility()==View.VISIBLE)
                    bgOkLayout.setVisibility(View.INVISIBLE);

               textColorLayout.setVisibility(View.INVISIBLE);
               fontColorOkButton.setVisibility(View.INVISIBLE);
               okLayout.setVisibility(View.INVISIBLE);
                fontColorOkLayout.setVisibility(View.INVISIBLE);
               fontsLayout.setVisibility(View.VISIBLE);
               fontsRecyclerView.setVisibility(View.VISIBLE);
               styleButtonsLayout.setVisibility(View.VISIBLE);
               editTextLayout.setVisibility(View.INVISIBLE);
                textBgLayout.setVisibility(View.INVISIBLE);

                editBoxLayout.setVisibility(View.INVISIBLE);
               fontsButton.setBackgroundResource(R.drawable.background_style_buttons);
               keyboardButton.setBackground(null);
               leftAlignButton.setBackground(null);
               addQuotesButton.setBackground(null);
               centerAlignButton.setBackground(null);
               underlineButton.setBackground(null);
               colorPickerButton.setBackground(null);
               backgroundButton.setBackground(null);
               boldButton.setBackground(null);
               italicButton.setBackground(null);





                // A new horizontal layout manager and a new FontAdapter are built on every click.
                // The adapter gets the sample list, the host and this fragment.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mainActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                fontsRecyclerView.setLayoutManager(linearLayoutManager);
                fontsRecyclerView.setAdapter(new FontAdapter(sampleTexts,mainActivity,AddTextFragment.this));



            }
        });
        // Opens the text-colour slider panel and highlights only this button. It closes the fonts,
        // background and edit-box panels.
        colorPickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if(bgOkLayout.getVisibility()==View.VISIBLE)
                    bgOkLayout.setVisibility(View.INVISIBLE);

               fontColorOkButton.setVisibility(View.INVISIBLE);
               okLayout.setVisibility(View.INVISIBLE);
                fontColorOkLayout.setVisibility(View.INVISIBLE);
               fontsLayout.setVisibility(View.INVISIBLE);
               textColorLayout.setVisibility(View.VISIBLE);
               styleButtonsLayout.setVisibility(View.VISIBLE);
               editTextLayout.setVisibility(View.INVISIBLE);
                editBoxLayout.setVisibility(View.INVISIBLE);
                textBgLayout.setVisibility(View.INVISIBLE);
               colorPickerButton.setBackgroundResource(R.drawable.background_style_buttons);
               keyboardButton.setBackground(null);
               leftAlignButton.setBackground(null);
               addQuotesButton.setBackground(null);
              centerAlignButton.setBackground(null);
               underlineButton.setBackground(null);
               fontsButton.setBackground(null);
               backgroundButton.setBackground(null);
               boldButton.setBackground(null);
               italicButton.setBackground(null);


            }
        });

        // Each slider colour goes straight to the selected sticker view.
        textColorSlider.setListener(new ColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int position, int color) {

                mainActivity.stickerViews[mainActivity.selectedIndex].setTextColor(color);

                // The shader is cleared because a paint shader overrides the plain colour. The
                // view also records fill type "c" and the colour as hex.
                mainActivity.stickerViews[mainActivity.selectedIndex].textPaint.setShader(null);
                mainActivity.stickerViews[mainActivity.selectedIndex].setText_fill_type("c");
                // Masking drops alpha before formatting. Colour 0xFF1E90FF becomes 0x1E90FF and is
                // stored as "1E90FF". Colour 0x80000A0B becomes "000A0B", padded to six digits.
                mainActivity.stickerViews[mainActivity.selectedIndex].setText_fill(String.format("%06X",(0xFFFFFF & color)));
            }
        });
        // text_color
        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                editBoxLayout.setVisibility(View.INVISIBLE);
                fontsLayout.setVisibility(View.INVISIBLE);
                textBgLayout.setVisibility(View.INVISIBLE);
                com.flask.colorpicker.builder.ColorPickerDialogBuilder
                        .with(getActivity())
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
                                mainActivity.stickerViews[mainActivity.selectedIndex].setTextColor(selectedColor);
                                mainActivity.stickerViews[mainActivity.selectedIndex].textPaint.setShader(null);
                                mainActivity.stickerViews[mainActivity.selectedIndex].setText_fill_type("c");
                                mainActivity.stickerViews[mainActivity.selectedIndex].setText_fill(String.format("%06X",(0xFFFFFF & selectedColor)));

                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })

                        .build().show();

            }
        });

        // Closes the colour or fonts panel, whichever is open, and clears both highlights. It then
        // shows the main OK row.
        fontColorOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(textColorLayout.getVisibility()==View.VISIBLE ||fontsLayout.getVisibility()==View.VISIBLE){
                    textColorLayout.setVisibility(View.INVISIBLE);
                    fontsLayout.setVisibility(View.INVISIBLE);
                    fontColorOkButton.setVisibility(View.INVISIBLE);
                    okLayout.setVisibility(View.VISIBLE);
                    colorPickerButton.setBackground(null);
                    fontsButton.setBackground(null);
                }
            }
        });


        // Opens the text-background panel and highlights only this button. The edit box and the
        // colour and font panels are hidden.
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

               editTextLayout.setVisibility(View.INVISIBLE);
               textColorLayout.setVisibility(View.INVISIBLE);
               fontsLayout.setVisibility(View.INVISIBLE);
                editBoxLayout.setVisibility(View.INVISIBLE);
               textBgLayout.setVisibility(View.VISIBLE);
                styleButtonsLayout.setVisibility(View.VISIBLE);
                okLayout.setVisibility(View.INVISIBLE);
                fontColorOkLayout.setVisibility(View.INVISIBLE);

                backgroundButton.setBackgroundResource(R.drawable.background_style_buttons);
                keyboardButton.setBackground(null);
                leftAlignButton.setBackground(null);
                addQuotesButton.setBackground(null);
                centerAlignButton.setBackground(null);
                underlineButton.setBackground(null);
                fontsButton.setBackground(null);
                boldButton.setBackground(null);
                italicButton.setBackground(null);
                colorPickerButton.setBackground(null);


            }
        });


        // Stores the colour in defaultColor before redrawing, so later edge and transparency
        // changes redraw with this colour.
        textBgColorSlider.setListener(new ColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int position, int color) {
                mainActivity.stickerViews[mainActivity.selectedIndex].defaultColor=color;

                mainActivity.stickerViews[mainActivity.selectedIndex].setBgColor( mainActivity.stickerViews[mainActivity.selectedIndex].defaultColor,
                        mainActivity.stickerViews[mainActivity.selectedIndex].txtbgColorRadius,
                        mainActivity.stickerViews[mainActivity.selectedIndex].defaultAlpha);
            }
        });

        // Like the text-colour dialog, but OK sets the background colour, keeping the stored
        // radius and alpha.
        bgColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.flask.colorpicker.builder.ColorPickerDialogBuilder
                        .with(getActivity())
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
                                mainActivity.stickerViews[mainActivity.selectedIndex].defaultColor=selectedColor;

                                mainActivity.stickerViews[mainActivity.selectedIndex].setBgColor( mainActivity.stickerViews[mainActivity.selectedIndex].defaultColor,
                                        mainActivity.stickerViews[mainActivity.selectedIndex].txtbgColorRadius,
                                        mainActivity.stickerViews[mainActivity.selectedIndex].defaultAlpha);
                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build().show();

            }
        });



        // The left thumb value is truncated to an int radius, so 12.7 becomes 12. Colour and alpha
        // come from the shared fields, so only the corners change.
        edgeSeekBar.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                Log.d("myfilters","the left value is    "+leftValue);
                try {
                    mainActivity.stickerViews[mainActivity.selectedIndex].txtbgColorRadius = (int) (leftValue);
                    mainActivity.stickerViews[mainActivity.selectedIndex].setBgColor(mainActivity.stickerViews[mainActivity.selectedIndex].defaultColor,
                            mainActivity.stickerViews[mainActivity.selectedIndex].txtbgColorRadius,
                            mainActivity.stickerViews[mainActivity.selectedIndex].defaultAlpha);


                    Log.d("myfilters", "getting range seek bar prgress radius" + edgeSeekBar.getProgressRadius());
                }
                catch (Exception e)
                {
                    // Any exception thrown while applying the change is caught here and shown in a
                    // short toast with the exception text.
                    Toast.makeText(getActivity(),e+" Your device is not compilable ",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });


        /**
         * Setting the transparency value between 0 to 255
         *
         */
        transparencySeekBar.setOnRangeChangedListener(new com.jaygoo.widget.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                try {
                    // The value is inverted, so left 0 gives alpha 255 (opaque). Left 55.5 gives
                    // (int) 199.5, which is 199.
                    mainActivity.stickerViews[mainActivity.selectedIndex].defaultAlpha = (int) (255 - leftValue);
                    mainActivity.stickerViews[mainActivity.selectedIndex].setBgColor(mainActivity.stickerViews[mainActivity.selectedIndex].defaultColor,
                            mainActivity.stickerViews[mainActivity.selectedIndex].txtbgColorRadius,
                            mainActivity.stickerViews[mainActivity.selectedIndex].defaultAlpha);

                    // Logs the fragment's transparency field, not the alpha that was just stored.
                    Log.d("myfilters", "getting range seek bar value of transparency is=====" + transparency);
                }
                catch (Exception e)
                {
                    // Failures are reported the same way as in the edge listener: a short toast
                    // with the exception text.
                    Toast.makeText(getActivity(),e+" Your device is not compilable ",Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });





        // Registered after the initial keyboard setup in this method, so the setup itself cannot
        // reach the sticker through this watcher.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The first character hands the sticker to stickerView through addSticker, and any longer
                // text goes through replace. Both paths first copy text, colour, background and centre
                // alignment into the sticker and call resizeText(). The sticker must be a TextSticker or the cast
                // throws ClassCastException.
                if(charSequence.length()==1) {
                    ((TextSticker) sticker).setText(editText.getText().toString());
                    ((TextSticker)sticker).setTextColor(textColor);
                    ((TextSticker)sticker).setTextBackground(textColor,0,0,noColorCheckBox.isChecked());
                    ((TextSticker)sticker).setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    ((TextSticker)sticker).resizeText();
                    // Runs when the text is exactly one character long. This includes a delete
                    // that leaves one character, so addSticker is called again then too.
                    stickerView.addSticker(sticker);

                }
                else if(charSequence.length()>1)
                {
                    ((TextSticker) sticker).setText(editText.getText().toString());
                    ((TextSticker)sticker).setTextColor(textColor);
                    ((TextSticker)sticker).setTextBackground(textColor,0,0,noColorCheckBox.isChecked());
                    ((TextSticker)sticker).setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    ((TextSticker)sticker).resizeText();
                    stickerView. replace(sticker);
                }
                else
                {
                    // Empty text returns before invalidate. The sticker keeps the last text it
                    // received and stickerView is not redrawn.
                    return;
                }
                stickerView.invalidate();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });




        // Hides the text dialog, the sticker views and the button bar, re-enables the toolbar and
        // brings the quotes tab layout forward. It also shows an info dialog and attaches a new
        // pager adapter on every click.
        addQuotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.textDialogLayout.setVisibility(View.INVISIBLE);
                Log.d("myfilters","count is  "+ String.valueOf(getActivity().getSupportFragmentManager().getBackStackEntryCount()));
                mainActivity.quotesTabLayout.setVisibility(View.VISIBLE);
                mainActivity.quotesTabLayout.bringToFront();
                mainActivity.stickerView.setVisibility(View.INVISIBLE);
                mainActivity.customStickerView.setVisibility(View.INVISIBLE);
                mainActivity.buttonsBar.setVisibility(View.INVISIBLE);
                mainActivity.framesButton.setEnabled(true);
                mainActivity.stickersButton.setEnabled(true);
                mainActivity.shapesButton.setEnabled(true);
                mainActivity.addImageButton.setEnabled(true);
                mainActivity.textButton.setEnabled(true);
                mainActivity.adContainer.setVisibility(View.INVISIBLE);

                // Dialog id 19 ties the "do not show again" option to quoteDialogStateHandler.
                // savedInstanceState is the bundle that onViewCreated received.
                new com.yarolegovich.lovelydialog.LovelyInfoDialog(getActivity()).setTopColorRes(R.color.colorPrimary).setInstanceStateHandler(19, quoteDialogStateHandler).setNotShowAgainOptionEnabled(19).
                                setNotShowAgainOptionChecked(true).
                                setSavedInstanceState(savedInstanceState).
                                setMessage(R.string.dialog_btn_addquotes).
                                show();




                Log.d("myfilters"," Enter into Quote Button");
                TabLayout tabLayout = mainActivity.findViewById(R.id.tablayout_id_Quotes);
                ViewPager viewPager = mainActivity.findViewById(R.id.vpPager_Quotes);
                viewPager.setClipToPadding(false);
                // The margin of 12 is in pixels. Turning off clipping to padding lets neighbouring
                // pages show inside the padding.
                viewPager.setPageMargin(12);

                // The adapter uses the activity's fragment manager, so the category pages are
                // activity-level fragments.
                viewPager.setAdapter(new QuotesPagerAdapter(getActivity().getSupportFragmentManager()));
                tabLayout.setupWithViewPager(viewPager);


            }
        });
    }
    public void toggleUnderline()
    {
        // Adding an underline also sets UNDERLINE_TEXT_FLAG on the field's paint, and removing it
        // clears the flag there too.
        if(mainActivity.stickerViews[mainActivity.selectedIndex].isUnderlined())
        {
            // The field's own paint flag is cleared as well, so editText matches the sticker.
            editText.setPaintFlags(editText.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            mainActivity.stickerViews[mainActivity.selectedIndex].removeUnderline();
            mainActivity.stickerViews[mainActivity.selectedIndex].setunderlineCheck(false);
            Log.d("Underline","false");
        }
        else
        {
            // The check flag is set before applyUnderline runs. In the other branch
            // removeUnderline runs before the flag is cleared.
            mainActivity.stickerViews[mainActivity.selectedIndex].setunderlineCheck(true);
            Log.d("Underline","true");
            editText.setPaintFlags(editText.getPaintFlags()|Paint.UNDERLINE_TEXT_FLAG);
            mainActivity.stickerViews[mainActivity.selectedIndex]. applyUnderline();

        }
    }
    /**
     * Loads the typeface from the asset path with the current fontStyle, so a chosen font keeps
     * bold or italic. It also stores the path, which updateTextStyle later reloads.
     */
    public void setFontTypeface(String path){

        editText.setTypeface(Typeface.createFromAsset(mainActivity.getAssets(),path),fontStyle);
        mainActivity.stickerViews[mainActivity.selectedIndex].setfontstyle(editText.getTypeface());
        mainActivity.stickerViews[mainActivity.selectedIndex].setFontpath(path);

    }

    /**
     * Gives titles and CategoryFragment pages for positions 0 to 8. getCount returns pageCount, so
     * the pager asks only for as many pages as that count allows.
     */
    public class QuotesPagerAdapter extends FragmentPagerAdapter {
        /**
         * With the value 1, only position 0, the Birthday category, is requested by the pager.
         */
        private int pageCount=1;

        public QuotesPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        // Return the total number of pages.
        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 8 have no title and return null.
            switch (position) {
                case 0:
                    return "Birthday";
                case 1:
                    return "Ramadan";
                case 2:
                    return "Eid ul Fitar";
                case 3:
                    return "Christmas";
                case 4:
                    return "Valentine Day";
                case 5:
                    return "Mother Day";
                case 6:
                    return "Easter";
                case 7:
                    return "Get Well Soon";
                case 8:
                    return "Wedding Anniversary";
                default:
                    return null;
            }
        }


        @Override
        public androidx.fragment.app.Fragment getItem(int position) {

            // Each page gets a new CategoryFragment built from the matching host quote list.
            // FragmentPagerAdapter calls this only for a position whose fragment the manager does
            // not already hold.
            switch (position) {
                case 0:
                    quotesFragment = new   CategoryFragment(mainActivity,mainActivity.getBirthdayQuotes());
                    break;
                case 1:
                    quotesFragment = new   CategoryFragment(mainActivity,mainActivity.getRamadanQuotes());
                    break;
                case 2:
                    quotesFragment = new   CategoryFragment(mainActivity,mainActivity.getEidQuotes());
                    break;
                case 3:
                    quotesFragment = new   CategoryFragment(mainActivity,mainActivity.getChristmasQuotes());
                    break;
                case 4:
                    quotesFragment = new   CategoryFragment(mainActivity,mainActivity.getValentineQuotes());
                    break;
                case 5:
                    quotesFragment = new   CategoryFragment(mainActivity,mainActivity.getMotherQuotes());
                    break;
                case 6:
                    quotesFragment = new   CategoryFragment(mainActivity,mainActivity.getEasterQuotes());
                    break;
                case 7:
                    quotesFragment = new   CategoryFragment(mainActivity,mainActivity.getRecoveryQuotes());
                    break;
                case 8:
                    quotesFragment = new   CategoryFragment(mainActivity,mainActivity.getAnniversaryQuotes());
                    break;
                default:
                    return null;
            }

            return quotesFragment;
        }


    }
   /**
    * Works out fontStyle from the selected view's bold and italic flags. It writes the same flags
    * back, then reloads the stored font path with that style. For example, bold true and italic
    * false gives BOLD.
    */
   public void updateTextStyle()
    {
        // Typeface style: 0 normal, 1 bold, 2 italic, 3 bold and italic

        if(mainActivity.stickerViews[ mainActivity.selectedIndex].isBold()&&(mainActivity.stickerViews[ mainActivity.selectedIndex].isItalic())){
            fontStyle=Typeface.BOLD_ITALIC;
            mainActivity.stickerViews[ mainActivity.selectedIndex].setbold(true);
            mainActivity.stickerViews[ mainActivity.selectedIndex].setitelic(true);
            Log.d("Checks","B: B t I t");
        }
        else if(mainActivity.stickerViews[ mainActivity.selectedIndex].isBold()&&(!mainActivity.stickerViews[ mainActivity.selectedIndex].isItalic())){
            fontStyle=Typeface.BOLD;
            mainActivity.stickerViews[ mainActivity.selectedIndex].setbold(true);
            mainActivity.stickerViews[ mainActivity.selectedIndex].setitelic(false);
            Log.d("Checks","B: B t I f");

        }
        else if((!mainActivity.stickerViews[ mainActivity.selectedIndex].isBold())&&mainActivity.stickerViews[ mainActivity.selectedIndex].isItalic()){
            fontStyle=Typeface.ITALIC;
            mainActivity.stickerViews[ mainActivity.selectedIndex].setbold(false);
            mainActivity.stickerViews[ mainActivity.selectedIndex].setitelic(true);
            Log.d("Checks","B: B f I t");

        }
        else if((!mainActivity.stickerViews[ mainActivity.selectedIndex].isBold())&&!mainActivity.stickerViews[ mainActivity.selectedIndex].isItalic()){
            fontStyle=Typeface.NORMAL;

            mainActivity.stickerViews[ mainActivity.selectedIndex].setbold(false);
            mainActivity.stickerViews[ mainActivity.selectedIndex].setitelic(false);
            Log.d("Checks","B: B f I f");

        }
        // Uses the path saved by setFontTypeface, so the typeface is built again from assets on
        // every style change.
        editText.setTypeface(Typeface.createFromAsset(mainActivity.getAssets(),mainActivity.stickerViews[mainActivity.selectedIndex].getFontpath()),fontStyle);
        mainActivity.stickerViews[mainActivity.selectedIndex].setfontstyle(editText.getTypeface());

    }

    /**
     * Handles key events from the custom keyboard. Negative codes switch the layout in place,
     * enter and delete become key events sent to the activity, and text keys go through onText.
     */
    public class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {


    EditText textField;
    saudiarabia_CustomKeyboardView keyboardView;
    private Activity activity;


    public KeyboardActionListener(Activity activity, EditText editText, saudiarabia_CustomKeyboardView keyboardView) {
        this.activity = activity;
        this.textField = editText;
        this.keyboardView = keyboardView;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // -110 and -111 load urdu_layout_03, -113 loads urdu_layout_04, -112 and -109 load
        // urdu_layout_01, and -108 loads urdu_layout_02. Every other code falls out of the switch
        // with no effect.
        switch (primaryCode) {
            case -110:
                keyboardView.setKeyboard(new Keyboard(activity , R.xml.urdu_layout_03));
                break;
            case -111:
                keyboardView.setKeyboard(new Keyboard(activity , R.xml.urdu_layout_03));
                break;
            case -113:
                keyboardView.setKeyboard(new Keyboard(activity , R.xml.urdu_layout_04));
                break;
            case -112:
                keyboardView.setKeyboard(new Keyboard(activity , R.xml.urdu_layout_01));
                break;
            case -109:
                keyboardView.setKeyboard(new Keyboard(activity , R.xml.urdu_layout_01));
                break;
            case -108:
                keyboardView.setKeyboard(new Keyboard(activity , R.xml.urdu_layout_02));
                break;
            // Enter and delete are forwarded to the activity as soft keyboard key events
            case KeyEvent.KEYCODE_ENTER:
                    // Enter falls through into this case, so it shares one path with delete.
                    // Down time and event time are both the current clock, and only an ACTION_DOWN
                    // event is sent.
                    case KeyEvent.KEYCODE_DEL:
                        long eventTime = System.currentTimeMillis();
                        KeyEvent event = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                        // dispatchKeyEvent sends the event through the activity to the focused
                        // view, so the field must hold focus for delete or enter to reach it.
                        activity.dispatchKeyEvent(event);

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
        // Inserts the key's text at the selection end and puts the cursor past it. With "ab", the
        // cursor at 1 and the text "c", the field becomes "acb" and the cursor lands at 2. Only
        // the selection end is used, so selected text is kept, not replaced.
        int indexForInsert = textField.getSelectionEnd();
        String beforeCursor = textField.getText().toString().substring(0, indexForInsert);
        String afterCursor = textField.getText().toString().substring(indexForInsert);
        // setText replaces the whole content, so the text watcher sees the full new text. The
        // first character entered this way therefore reaches addSticker just like one typed on the
        // system keyboard.
        textField.setText(beforeCursor+text+afterCursor);
        // The cursor lands after the inserted text, since setText would otherwise reset the
        // selection.
        textField.setSelection(indexForInsert+text.length());
    }

    @Override
    public void swipeUp() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

}}
