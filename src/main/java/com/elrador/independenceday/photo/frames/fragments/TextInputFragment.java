/*
 * Runs the text entry screen where a text sticker on the main activity's card is added or edited.
 * On creation it hides the activity's ad container and the activity's own keyboard. It then either
 * raises the system soft keyboard or shows this fragment's keyboard view, loaded by setupKeyboard
 * with a layout for the current language. KeyboardActionListener switches layout pages and inserts
 * the typed text. The flags isNewItem and isEditItem decide whether the field starts empty or with
 * initialText, and whether saveText creates a new StickerTextView at loadedCount or rewrites the
 * one at selectedIndex. Back, cancel and add each pop the fragment back stack only when it holds
 * more than one entry, and bring the ad container back on large screens.
 */
package com.elrador.independenceday.photo.frames.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.saudiarabia_customKeyboard_module.KeyboardUtils;
import com.elrador.independenceday.photo.frames.saudiarabia_customKeyboard_module.saudiarabia_CustomKeyboardView;
import com.elrador.independenceday.photo.frames.textview.StickerTextView;
import com.xiaopo.flying.sticker.StickerView;

/**
 * Lint's ValidFragment check is suppressed because the class has a constructor with arguments next
 * to the no-argument one.
 */
@SuppressLint("ValidFragment")
public class TextInputFragment extends androidx.fragment.app.Fragment {


    EditText textInput;
    Button backButton;
    Button addButton;
    Button cancelButton;
    /**
     * Set by the argument constructor and set again in onCreateView from getActivity(), so a
     * fragment re-created through the no-argument constructor still has it. All shared state
     * (stickerViews, loadedCount, selectedIndex, stickerNames, adContainer, fragmentFrame,
     * keyboardView) is read and written through this reference.
     */
    saudiarabia_MainActivity mainActivity;
    AddTextFragment textStyleFragment;
    com.xiaopo.flying.sticker.Sticker sticker;
    /**
     * Copied from the activity in onCreateView and handed to AddTextFragment after a new item is
     * saved.
     */
    com.xiaopo.flying.sticker.TextSticker currentTextSticker;
    StickerView stickerView;
    /**
     * Read once in onCreateView. On each close path a value above 5.6 shows the ad container
     * again; smaller values show it only when isTablet is true.
     */
    double screenDiagonal;
    /**
     * Only three combinations are handled. If both flags are true, onCreateView sets no text and
     * saveText does nothing after its empty check. After re-creation through the no-argument
     * constructor, both are false.
     */
    boolean isNewItem, isEditItem;
    String initialText;
    /**
     * This fragment's own keyboard view. It is separate from mainActivity.keyboardView, which is
     * only hidden here.
     */
    public saudiarabia_CustomKeyboardView keyboardView;
    /**
     * The layout chosen by the last setupKeyboard call. It is put on keyboardView only when the
     * custom keyboard is shown; on the fallback paths it is assigned but never displayed.
     */
    private Keyboard currentKeyboard;
    private final String logTag = "myfilters";


    /**
     * The system re-creates the fragment through this constructor; the view takes the activity
     * from the host.
     */
    public TextInputFragment() {
    }

    @SuppressLint("ValidFragment")
    public TextInputFragment(saudiarabia_MainActivity mainActivity, String initialText, boolean isNewItem, boolean isEditItem, com.xiaopo.flying.sticker.Sticker sticker) {
        // None of these values is saved in a Bundle. A fragment re-created by the system through
        // the no-argument constructor therefore has both flags false and a null initialText, and
        // saveText takes the branch that rewrites stickerViews[selectedIndex].
        this.mainActivity = mainActivity;
        this.initialText = initialText;
        this.isNewItem = isNewItem;
        this.isEditItem = isEditItem;
        this.sticker = sticker;
    }

    /**
     * Plays the slide animation only when the view is GONE. When it is INVISIBLE or VISIBLE,
     * nothing happens here, and setupKeyboard then makes it visible directly.
     */
    private void animateKeyboardIn() {
        if (keyboardView.getVisibility() == View.GONE) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_from_bottom);
            keyboardView.showAnimated(animation);
        }
    }
    /**
     * Reads the shared views from the host activity, hides the activity's overlays and picks a
     * keyboard strategy. It then fills the field according to the flags and wires the three
     * buttons. The order matters: the views must be found before the language block touches
     * textInput and keyboardView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.full_fragment_for_text, container, false);
        // The cast requires the host to be saudiarabia_MainActivity; any other host throws
        // ClassCastException here. The three reads below then take the activity's current values
        // once, at view creation.
        mainActivity = (saudiarabia_MainActivity) getActivity();
        currentTextSticker = mainActivity.currentTextSticker;
        stickerView = mainActivity.stickerView;
        screenDiagonal = mainActivity.getScreenDiagonal();

        textInput = rootView.findViewById(R.id.__et_txt);
        backButton = rootView.findViewById(R.id.btnback);
        addButton = rootView.findViewById(R.id.__txt_add__);
        cancelButton = rootView.findViewById(R.id.__txt_cancel__);
        keyboardView = rootView.findViewById(R.id.keyboardview);

        // The view starts INVISIBLE rather than GONE. A later touch on the field, once
        // setupKeyboard has installed its listener, treats this state as a keyboard that should be
        // set up again. GONE, by contrast, makes the touch listener hand the touch back to the
        // field.
        keyboardView.setVisibility(View.INVISIBLE);



        // Both activity overlays are hidden while this screen is up. The back, cancel and save
        // paths each restore the ad container and keep the activity keyboard hidden.
        mainActivity.adContainer.setVisibility(View.INVISIBLE);
        mainActivity.keyboardView.setVisibility(View.INVISIBLE);

        // With a null language, neither keyboard is prepared and no touch listener is installed,
        // so the field behaves as a plain EditText. The tests mix the activity's language field
        // ("english", "urdu", "arabic") with codes from getCurrentLanguage().
        if(mainActivity.language !=null) {
            // English and the "si" and "ta" codes use the system keyboard. The custom keyboard
            // view stays INVISIBLE and setupKeyboard is not called.
            if (mainActivity.language.equals("english")||mainActivity.getCurrentLanguage().toString().equals("si") || mainActivity.getCurrentLanguage().toString().equals("ta") ) {


                Log.d("myfilters", "yess the select language is english");
                InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // This is a forced show with hideFlags HIDE_IMPLICIT_ONLY. It is followed by an
                // explicit request for textInput.
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                // Besides the forced toggle above, showSoftInput names textInput explicitly, and
                // the focus request that follows gives the field the input.
                inputManager.showSoftInput(textInput, 0);
                textInput.requestFocus();

            }






            else if (mainActivity.language.equals("urdu") || mainActivity.language.equals("arabic") || mainActivity.getCurrentLanguage().toString().equals("fr") || mainActivity.getCurrentLanguage().toString().equals("es") || mainActivity.getCurrentLanguage().toString().equals("hi") || mainActivity.getCurrentLanguage().toString().equals("gr")||mainActivity.getCurrentLanguage().toString().equals("pt")||mainActivity.getCurrentLanguage().toString().equals("gr")) {


                // The other listed languages use the custom keyboard. It is made VISIBLE before
                // setupKeyboard, so animateKeyboardIn there skips its animation. setupKeyboard may
                // turn the view GONE when the device cannot display the language.
                Log.d("myfilters", "yess the select language: " + mainActivity.getCurrentLanguage().toString());
                keyboardView.setVisibility(View.VISIBLE);
                keyboardView.setEnabled(true);
                setupKeyboard();

                textInput.setCursorVisible(true);
            }
        }

        // A new item starts empty. A non-new item, whether or not it is flagged for editing,
        // starts with initialText. Both flags true matches neither branch, and the field keeps
        // whatever text the layout gives it.
        if (isNewItem && !isEditItem) {
            textInput.setText("");
        } else if ((!isNewItem && !isEditItem) || (isEditItem && !isNewItem)) {
            textInput.setText(initialText);
        }

        // Closes the screen without saving. With one entry or none on the back stack, the click
        // does nothing. Otherwise it pops the stack, hides the fragment frame and hides the soft
        // input using the button's window token. It then restores the ads and keeps the activity
        // keyboard hidden.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    mainActivity.fragmentFrame.setVisibility(View.INVISIBLE);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(backButton.getWindowToken(), 0);
                    // Example: a diagonal of 6.0 shows the ad container. A diagonal of 5.0 shows
                    // it only if isTablet reports a tablet; otherwise it stays INVISIBLE.
                    if (screenDiagonal > 5.6) {
                        mainActivity.adContainer.setVisibility(View.VISIBLE);
                    } else {
                        if (saudiarabia_MainActivity.isTablet(getActivity())){
                            mainActivity.adContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    if(mainActivity.keyboardView.getVisibility()==View.VISIBLE){
                        mainActivity.keyboardView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        // The help dialog is shown after saveText even when saveText returned early on an empty
        // field, so the user then sees both the toast and the dialog.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveText();

                showHelpGuide();

            }
        });

        // Same steps as the back button, except that the soft input is hidden last. Nothing is
        // written to stickerViews or stickerNames, so the typed text is discarded.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    mainActivity.fragmentFrame.setVisibility(View.INVISIBLE);
                    if (screenDiagonal > 5.6) {
                        mainActivity.adContainer.setVisibility(View.VISIBLE);
                    } else {
                        if (saudiarabia_MainActivity.isTablet(getActivity())){
                            mainActivity.adContainer.setVisibility(View.VISIBLE);
                        }
                    }
                    if(mainActivity.keyboardView.getVisibility()==View.VISIBLE){
                        mainActivity.keyboardView.setVisibility(View.INVISIBLE);
                    }
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(cancelButton.getWindowToken(), 0);
                }
            }
        });

        return rootView;
    }



    /**
     * Chooses a keyboard layout from the current language code. For each of seven codes it calls
     * KeyboardUtils.isSupported with a sample string. If that succeeds, it prepares the custom
     * keyboard. Otherwise it shows a message, sets the view GONE and asks for the system keyboard
     * instead. Whatever the outcome, it then installs a fresh key listener and touch listener. The
     * touch listener can call this method again, so every step here must be safe to repeat.
     */
    public  void  setupKeyboard(){



        Log.d(logTag, "Enter into the selectlanguage2 button and current language is: " + mainActivity.getCurrentLanguage().toString());
        if (mainActivity.getCurrentLanguage().toString() != null) {
            // only set when the custom keyboard layout can be shown for the language
            boolean showCustomKeyboard = false;
            // Only the Urdu path hides the system soft keyboard before switching to the custom
            // one.
            if (mainActivity.getCurrentLanguage().toString().equals("ur")){
                // Urdu and Arabic test support with the same sample string.
                if(KeyboardUtils.isSupported(getActivity(), "اب پ")){
                    hideKeyboard(getActivity());
                    currentKeyboard = new Keyboard(getActivity(), R.xml.urdu_layout_01);
                    showCustomKeyboard = true;

                }

                else {
                    // The Urdu, Arabic and Hindi fallbacks assign kbd_hin1, while the others keep
                    // their own layout. In every fallback the layout is never shown, because
                    // showCustomKeyboard stays false.
                    KeyboardUtils.showMessage(getActivity(), getResources().getString(R.string.app_name), "Urdu keyboard is not supported by your device");

                    currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_hin1);
                    // GONE is the state the touch listener checks in order to return false. The
                    // field then handles its own touches and brings up the system keyboard.
                    keyboardView.setVisibility(View.GONE);

                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(textInput, 0);

                    textInput.setOnTouchListener(null);

                }
            }

            else if (mainActivity.getCurrentLanguage().toString().equals("ar")){
                if(KeyboardUtils.isSupported(getActivity(), "اب پ")){
                    currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_arabic1);
                    showCustomKeyboard = true;
                }
                else {
                    KeyboardUtils.showMessage(getActivity(), getResources().getString(R.string.app_name), "Arabic keyboard is not supported by your device");

                    currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_hin1);
                    keyboardView.setVisibility(View.GONE);

                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(textInput, 0);

                    textInput.setOnTouchListener(null);

                }
            }
            else if (mainActivity.getCurrentLanguage().toString().equals("hi")){
                // Hindi is tested with its own sample string. On success it uses the first page of
                // the Hindi layout, which onKey can switch to a second page.
                if(KeyboardUtils.isSupported(getActivity(), "एक बी सी")){
                    currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_hin1);
                    showCustomKeyboard = true;
                }
                else {
                    KeyboardUtils.showMessage(getActivity(), getResources().getString(R.string.app_name), "Hindi keyboard is not supported by your device");

                    currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_hin1);
                    keyboardView.setVisibility(View.GONE);

                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(textInput, 0);

                    textInput.setOnTouchListener(null);
                }

            }

            else if (mainActivity.getCurrentLanguage().toString().equals("fr")){
                // French is the only language tested with this sample string. Its fallback still
                // assigns the French layout, which is never displayed.
                if(KeyboardUtils.isSupported(getActivity(), "A Z E")){
                    currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_french1);
                    showCustomKeyboard = true;
                }
                else {
                    KeyboardUtils.showMessage(getActivity(), getResources().getString(R.string.app_name), "French keyboard is not supported by your device");
                    currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_french1);
                    keyboardView.setVisibility(View.GONE);

                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(textInput, 0);

                    textInput.setOnTouchListener(null);
                }


            }
            else if (mainActivity.getCurrentLanguage().toString().equals("es")){
                // Spanish, Portuguese and German are all tested with the same sample string.
                if(KeyboardUtils.isSupported(getActivity(), "Q W E")){
                    currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_spanish1);
                    showCustomKeyboard = true;
                }
                else {
                    KeyboardUtils.showMessage(getActivity(), getResources().getString(R.string.app_name), "Spanish keyboard is not supported by your device");
                    currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_spanish1);
                    keyboardView.setVisibility(View.GONE);

                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(textInput, 0);

                    textInput.setOnTouchListener(null);
                }


            }

            else if (mainActivity.getCurrentLanguage().toString().equals("pt")){
                if(KeyboardUtils.isSupported(getActivity(), "Q W E")){
                    currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_portugues1);
                    showCustomKeyboard = true;
                }
                else {
                    KeyboardUtils.showMessage(getActivity(), getResources().getString(R.string.app_name), "Portuguese keyboard is not supported by your device");
                    currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_portugues1);
                    keyboardView.setVisibility(View.GONE);

                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(textInput, 0);

                    textInput.setOnTouchListener(null);
                }


            }
            else if (mainActivity.getCurrentLanguage().toString().equals("gr")){
                // The "gr" code loads the German layouts.
                if(KeyboardUtils.isSupported(getActivity(), "Q W E")){
                    currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_german1);
                    showCustomKeyboard = true;
                }
                else {
                    KeyboardUtils.showMessage(getActivity(), getResources().getString(R.string.app_name), "German keyboard is not supported by your device");
                    currentKeyboard = new Keyboard(getActivity(), R.xml.kbd_german1);
                    keyboardView.setVisibility(View.GONE);

                    InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(textInput, 0);

                    textInput.setOnTouchListener(null);
                }


            }
            // Order on success: animate (this runs only when the view was GONE), make it VISIBLE,
            // attach the chosen layout, then focus the field. The hint comes from the same string
            // resource for every language.
            if (showCustomKeyboard) {
                animateKeyboardIn();
                keyboardView.setVisibility(View.VISIBLE);
                keyboardView.setKeyboard(currentKeyboard);
                textInput.requestFocus();
                textInput.setFocusable(true);
                textInput.setFocusableInTouchMode(true);
                textInput.setHint(getResources().getString(R.string.txt_addtext_ed_hint_ur));
            }


        }


        // A new listener is created and attached on every call, and a touch while the keyboard is
        // hidden calls this method again. It is bound to this fragment's keyboardView.
        keyboardView.setOnKeyboardActionListener(new KeyboardActionListener(getActivity(), textInput, keyboardView));

        // This is reinstalled at the end of every call, including the fallback paths that cleared
        // it above; there the keyboard is gone and the field takes each touch itself, bringing up
        // the system keyboard. The page shown stays: only a hidden keyboard is set up again.
        textInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A GONE keyboard marks the fallback to the system keyboard. Returning false lets
                // EditText process the touch normally.
                if (keyboardView.getVisibility() == View.GONE) {
                    return false;
                }
                // An INVISIBLE keyboard is set up again. That call replaces both listeners and
                // puts the chosen layout's first page back on the view.
                if (keyboardView.getVisibility() != View.VISIBLE) {
                    setupKeyboard();
                }


                // Only ACTION_UP moves the cursor. The listener returns true for every action, so
                // EditText's own touch handling never runs while the custom keyboard is in use,
                // and the cursor has to be placed here by hand.
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    Log.d("SaveDialog", "in here where I want");

                    // place the cursor at the touched position
                    Layout layout = ((EditText) v).getLayout();
                    // Adding the scroll offsets turns the touch point into content coordinates
                    // before the layout looks up the line from y and the character offset from x.
                    float x = event.getX() + textInput.getScrollX();
                    int line = layout.getLineForVertical((int) (event.getY() + textInput.getScrollY()));
                    int offset = layout.getOffsetForHorizontal(line, x);
                    // An offset of 0 leaves the selection unchanged. Past the end of the line the
                    // cursor goes to the offset itself; otherwise it goes one character earlier.
                    // Example: in "abc", a tap beyond the text gives offset 3, and x exceeds
                    // getLineMax, so the cursor lands at 3. A tap that resolves to offset 2 inside
                    // the line puts the cursor at 1.
                    if (offset > 0) {
                        if (x > layout.getLineMax(line))
                            textInput.setSelection(offset);
                        else
                            textInput.setSelection(offset - 1);
                    }
                    textInput.setCursorVisible(true);
                    textInput.setFocusable(true);


                }
                return true;
            }
        });





    }








    /**
     * An inner, non-static class, so onText can reach the enclosing fragment's keyboardView. It
     * keeps its own references to the activity, field and keyboard view given at construction.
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

        /**
         * The negative codes switch pages by building a new Keyboard from its XML resource each
         * time. Codes grouped on one case lead to the same page. Page sets: four each for French,
         * Spanish, Portuguese, German, Urdu and Arabic, and two for Hindi. Any other code,
         * including ordinary character codes, changes nothing here; text reaches the field only
         * through onText.
         */
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            switch (primaryCode) {
                case -137:
                case -135:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_french1));
                    break;

                case -133:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_french2));
                    break;

                case -138:
                case -134:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_french3));
                    break;

                case -136:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_french4));
                    break;

                case -143:
                case -141:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_spanish1));
                    break;

                case -139:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_spanish2));
                    break;

                case -144:
                case -140:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_spanish3));
                    break;

                case -142:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_spanish4));
                    break;

                case -150:
                case -147:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_portugues1));
                    break;

                case -145:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_portugues2));
                    break;

                case -151:
                case -146:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_portugues3));
                    break;

                case -149:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_portugues4));
                    break;

                case -154:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_german1));
                    break;

                case -152:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_german2));
                    break;

                case -156:
                case -153:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_german3));
                    break;

                case -155:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_german4));
                    break;

                case -107:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_hin1));
                    break;

                case -106:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_hin2));
                    break;

                case -112:
                case -109:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_layout_01));
                    break;

                case -108:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_layout_02));
                    break;

                case -120:
                case -111:
                case -110:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_layout_03));
                    break;

                case -113:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.urdu_layout_04));
                    break;

                case -117:
                case -115:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_arabic1));
                    break;

                case -114:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_arabic2));
                    break;

                case -119:
                case -116:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_arabic3));
                    break;

                case -118:
                    keyboardView.setKeyboard(new Keyboard(activity, R.xml.kbd_arabic4));
                    break;

                // enter and delete are passed on to the activity as soft keyboard key events
                case KeyEvent.KEYCODE_ENTER:
                // Enter and delete become a synthesized key-down event. It carries the same down
                // and event time, no repeat and no meta state, and is flagged as coming from a
                // soft keyboard while keeping touch mode. The activity dispatches it to the
                // focused view, normally textInput. No matching key-up event is sent.
                case KeyEvent.KEYCODE_DEL:
                    long eventTime = System.currentTimeMillis();
                    KeyEvent event = new KeyEvent(eventTime, eventTime,
                            KeyEvent.ACTION_DOWN, primaryCode, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    activity.dispatchKeyEvent(event);
                    break;

            }
        }

        @Override
        public void onPress(int primaryCode) {
            // Each key press makes the cursor visible again, since focus changes or setText can
            // hide it.
            textField.setCursorVisible(true);

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        /**
         * Inserts at the selection end only, so a selected range is kept rather than replaced. The
         * whole text is rewritten, and the cursor moves past the insert. Example: "ab" with the
         * cursor at 1 and "x" inserted gives "axb" with the cursor at 2.
         */
        @Override
        public void onText(CharSequence text) {

            // substring needs the selection end to lie between 0 and the text length, so the field
            // must have a cursor when a key with output text is pressed.
            int indexForInsert = textField.getSelectionEnd();
            String beforeCursor = textField.getText().toString().substring(0, indexForInsert);
            String afterCursor = textField.getText().toString().substring(indexForInsert);
            // setText replaces the whole content and resets the selection, which is why the cursor
            // is set explicitly on the next line.
            textField.setText(beforeCursor + text + afterCursor);
            textField.setSelection(indexForInsert+text.length());
            textField.setCursorVisible(true);
            // Re-enables the enclosing fragment's keyboard view, the same view this listener was
            // built with.
            TextInputFragment.this.keyboardView.setEnabled(true);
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
    /**
     * Writes the field's text into the activity's sticker state, chosen by the two flags, and
     * closes the screen. An empty field shows a toast and changes nothing. Text made only of
     * spaces passes the check. Each branch does its UI work and back-stack pop only when the back
     * stack holds more than one entry.
     */
    public void saveText() {
        if (textInput.getText().toString().equals("")) {
            Toast.makeText(mainActivity, mainActivity.getResources().getString(R.string.entertetx), Toast.LENGTH_SHORT).show();
            return;
        }
        // New item: a StickerTextView is created in the slot at loadedCount. loadedCount must be
        // below the length of the stickerViews array. selectedIndex is set to the same slot, so
        // the styling lines below, which index by selectedIndex, reach this new view.
        if (isNewItem && !isEditItem) {
            mainActivity.stickerViews[mainActivity.loadedCount] = new StickerTextView(mainActivity);
            mainActivity.stickerViews[mainActivity.loadedCount].setText(textInput.getText().toString());
            mainActivity.selectedIndex = mainActivity.loadedCount;

            mainActivity.stickerViews[mainActivity.loadedCount].setLayoutParams(
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // The view is added to cardLayout before it is styled. Its identifier is the slot
            // index, which links the view to its entry in stickerNames.
            mainActivity.cardLayout.addView(mainActivity.stickerViews[mainActivity.loadedCount]);
            mainActivity.stickerViews[mainActivity.loadedCount].setIdentifier(mainActivity.loadedCount);
            // The typeface is loaded from the asset, and the same asset name is stored as the font
            // path so the two stay in step.
            mainActivity.stickerViews[mainActivity.loadedCount].setfontstyle(Typeface.createFromAsset(mainActivity.getAssets(), "AliquamREG_1.ttf"));
            mainActivity.stickerViews[mainActivity.loadedCount].setFontpath("AliquamREG_1.ttf");

            // An insertion at loadedCount. It keeps names aligned with array slots only while the
            // list size equals loadedCount.
            mainActivity.stickerNames.add(mainActivity.loadedCount, textInput.getText().toString());


            mainActivity.stickerViews[mainActivity.selectedIndex].setTextColor(Color.BLACK);
            mainActivity.stickerViews[mainActivity.selectedIndex].textPaint.setShader(null);
            mainActivity.stickerViews[mainActivity.selectedIndex].setText_fill_type("c");
            // The fill type "c" is paired with a fill of "000000", which is zero formatted as six
            // hexadecimal digits, matching the black text color set above.
            mainActivity.stickerViews[mainActivity.selectedIndex].setText_fill(String.format("%06X", 0));
            // loadedCount advances after every write to the slot, whether or not the back stack
            // allows the screen to close below.
            mainActivity.loadedCount++;
            // On close, this fragment is popped first, then AddTextFragment replaces the content
            // of Text_dialog_framelayout and is added to the back stack, so the user goes straight
            // to styling the new text. If the back stack check fails, the sticker exists but the
            // screen stays open.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getActivity().getSupportFragmentManager().popBackStack();
                mainActivity.fragmentFrame.setVisibility(View.INVISIBLE);
                if (screenDiagonal > 5.6) {
                    mainActivity.adContainer.setVisibility(View.VISIBLE);
                } else {
                    if (saudiarabia_MainActivity.isTablet(getActivity())){
                        mainActivity.adContainer.setVisibility(View.VISIBLE);
                    }
                }
                if(mainActivity.keyboardView.getVisibility()==View.VISIBLE){
                    mainActivity.keyboardView.setVisibility(View.INVISIBLE);
                }
                // AddTextFragment gets the currentTextSticker read in onCreateView, not the new
                // StickerTextView.
                textStyleFragment = new AddTextFragment(mainActivity, currentTextSticker);
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(addButton.getWindowToken(), 0);
                FragmentTransaction fragmentTransaction = mainActivity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.Text_dialog_framelayout, textStyleFragment, "fragment");
                fragmentTransaction.addToBackStack(null);

                fragmentTransaction.commit();
            }

        } else if (!isNewItem && !isEditItem) {


            // Existing item, not flagged for editing: the view at selectedIndex and its name are
            // updated only inside this block. If the back stack check fails, the text is not
            // saved, though the activity keyboard is still hidden below.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getActivity().getSupportFragmentManager().popBackStack();
                mainActivity.fragmentFrame.setVisibility(View.INVISIBLE);
                if (screenDiagonal > 5.6) {
                    mainActivity.adContainer.setVisibility(View.VISIBLE);
                } else {
                    if (saudiarabia_MainActivity.isTablet(getActivity())){
                        mainActivity.adContainer.setVisibility(View.VISIBLE);
                    }
                }
                if(mainActivity.keyboardView.getVisibility()==View.VISIBLE){
                    mainActivity.keyboardView.setVisibility(View.INVISIBLE);
                }
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(addButton.getWindowToken(), 0);
                mainActivity.stickerViews[mainActivity.selectedIndex].setText(textInput.getText().toString());
                mainActivity.stickerNames.set(mainActivity.selectedIndex, textInput.getText().toString());
                Log.d("myfilters", "point of X is====" + stickerView.getX() + "and Point of Y is=====" + stickerView.getY());
                Log.d("myfilters", "point of X is====" + stickerView.getX() + "and Point of Y is=====" + stickerView.getY());
            }
            if(mainActivity.keyboardView.getVisibility()==View.VISIBLE){
                mainActivity.keyboardView.setVisibility(View.INVISIBLE);
            }

        } else if (isEditItem && !isNewItem) {
            // Edit branch: the same update of stickerViews[selectedIndex] and stickerNames as the
            // branch above. Here the activity keyboard is hidden only after the block, whatever
            // the back stack holds.
            if (getActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                getActivity().getSupportFragmentManager().popBackStack();
                mainActivity.fragmentFrame.setVisibility(View.INVISIBLE);
                if (screenDiagonal > 5.6) {
                    mainActivity.adContainer.setVisibility(View.VISIBLE);
                } else {
                    if (saudiarabia_MainActivity.isTablet(getActivity())){
                        mainActivity.adContainer.setVisibility(View.VISIBLE);
                    }
                }
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(addButton.getWindowToken(), 0);
                mainActivity.stickerViews[mainActivity.selectedIndex].setText(textInput.getText().toString());
                mainActivity.stickerNames.set(mainActivity.selectedIndex, textInput.getText().toString());
                Log.d("myfilters", "point of X is====" + stickerView.getX() + "and Point of Y is=====" + stickerView.getY());
            }
            if(mainActivity.keyboardView.getVisibility()==View.VISIBLE){
                mainActivity.keyboardView.setVisibility(View.INVISIBLE);
            }

        }


    }


    /**
     * Uses textInput's window token, so it needs onCreateView to have run. setupKeyboard calls it
     * before showing the Urdu layout.
     */
    public void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }

    /**
     * Builds the help message from the homescreen_help string. Eight marker tokens in that string
     * are each drawn as an icon through an ImageSpan covering the marker's characters; the
     * underlying text is not changed. Each marker must occur in the string. indexOf returning -1
     * would give setSpan a negative start, and setSpan throws. Only the first occurrence of each
     * marker gets an icon.
     */
    public void showHelpGuide() {
        String boldMarker = "@111";
        String italicMarker = "@222";

        String underlineMarker = "@333";

        String alignmentMarker = "@444";

        String fontMarker = "@555";

        String colorsMarker = "@666";

        String textMarker = "@777";

        String editMarker = "@888";
        String preparedString = getResources().getString(R.string.homescreen_help);
        SpannableString ss = new SpannableString(preparedString);

        Drawable bold = getResources().getDrawable(R.drawable.ik_bold);
        // ImageSpan draws a drawable within its bounds, so each icon is given its intrinsic size
        // before it is wrapped.
        bold.setBounds(0, 0, bold.getIntrinsicWidth(), bold.getIntrinsicHeight());

        // Example: with "@111" at index 10, the span covers indices 10 to 14, and those four
        // characters are drawn as the bold icon.
        ss.setSpan(new ImageSpan(bold, ImageSpan.ALIGN_BOTTOM), ss.toString().indexOf(boldMarker), ss.toString().indexOf(boldMarker) + boldMarker.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable italics = getResources().getDrawable(R.drawable.ik_italics);
        italics.setBounds(0, 0, italics.getIntrinsicWidth(), italics.getIntrinsicHeight());

        ss.setSpan(new ImageSpan(italics, ImageSpan.ALIGN_BOTTOM), ss.toString().indexOf(italicMarker), ss.toString().indexOf(italicMarker) + italicMarker.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable underline = getResources().getDrawable(R.drawable.ik_underline);
        underline.setBounds(0, 0, underline.getIntrinsicWidth(), underline.getIntrinsicHeight());


        ss.setSpan(new ImageSpan(underline, ImageSpan.ALIGN_BOTTOM), ss.toString().indexOf(underlineMarker), ss.toString().indexOf(underlineMarker) + underlineMarker.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable alignment = getResources().getDrawable(R.drawable.ik_alignment);
        alignment.setBounds(0, 0, alignment.getIntrinsicWidth(), alignment.getIntrinsicHeight());

        ss.setSpan(new ImageSpan(alignment, ImageSpan.ALIGN_BOTTOM), ss.toString().indexOf(alignmentMarker), ss.toString().indexOf(alignmentMarker) + alignmentMarker.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable font = getResources().getDrawable(R.drawable.ik_font);
        font.setBounds(0, 0, font.getIntrinsicWidth(), font.getIntrinsicHeight());


        ss.setSpan(new ImageSpan(font, ImageSpan.ALIGN_BOTTOM), ss.toString().indexOf(fontMarker), ss.toString().indexOf(fontMarker) + fontMarker.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        Drawable colors = getResources().getDrawable(R.drawable.ik_interconnectedcircles);
        colors.setBounds(0, 0, colors.getIntrinsicWidth(), colors.getIntrinsicHeight());
        ss.setSpan(new ImageSpan(colors, ImageSpan.ALIGN_BOTTOM), ss.toString().indexOf(colorsMarker), ss.toString().indexOf(colorsMarker) + colorsMarker.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable text = getResources().getDrawable(R.drawable.ik_text);
        text.setBounds(0, 0, text.getIntrinsicWidth(), text.getIntrinsicHeight());
        ss.setSpan(new ImageSpan(text, ImageSpan.ALIGN_BOTTOM), ss.toString().indexOf(textMarker), ss.toString().indexOf(textMarker) + textMarker.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable edit = getResources().getDrawable(R.drawable.ik_edit);
        edit.setBounds(0, 0, edit.getIntrinsicWidth(), edit.getIntrinsicHeight());
        ss.setSpan(new ImageSpan(edit, ImageSpan.ALIGN_BOTTOM), ss.toString().indexOf(editMarker), ss.toString().indexOf(editMarker) + editMarker.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // Shows the spanned message in a themed info dialog with a colored top bar, a top title, a
        // title and a colored confirm button. The add button opens it after every saveText call.
        new com.yarolegovich.lovelydialog.LovelyInfoDialog(getContext(), R.style.TintTheme)
                .setTopColorRes(R.color.bar)
                .setNotShowAgainOptionEnabled(1)
                .setNotShowAgainOptionChecked(false)

                .setTopTitle(getResources().getString(R.string.impotantguide))
                .setTitle(R.string.pleasereadit)
                .setTopTitleColor(getResources().getColor(R.color.white))
                .setConfirmButtonColor(getResources().getColor(R.color.colorPrimary))
                .setMessage(ss)
                .show();
    }
}
