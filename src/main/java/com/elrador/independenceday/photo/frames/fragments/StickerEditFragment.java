/*
 * Edits the sticker that saudiarabia_MainActivity holds as selectedSticker, from a panel with a
 * color tab and a transparency tab. Every handler reaches the activity through getActivity, casts
 * it, and passes the changed sticker to customStickerView.replace. The color tab tints the sticker
 * with MULTIPLY from a slider or from a picker dialog, and both seek bars set the alpha to 255
 * minus their value. The OK button hides the activity's dialog frame, enables its toolbar buttons
 * again and unlocks its main sticker view. The host must be saudiarabia_MainActivity with
 * selectedSticker set before these handlers run.
 */
package com.elrador.independenceday.photo.frames.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.github.naz013.colorslider.ColorSlider;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

@SuppressLint("ValidFragment")
public class StickerEditFragment extends Fragment  {
   private final String logTag = "myfilters";
    Button colorButton;
    Button textureButton;
    LinearLayout textColorLayout;
    LinearLayout outlineColorLayout;
    LinearLayout transparencyLayout;
    LinearLayout okButtonLayout;

    RangeSeekBar edgeSeekBar;

    SeekBar outlineTransparencySeekBar;
    Button backgroundImageButton;
    Button outlineButton;
    Button textButton;

    ColorSlider outlineColorSlider;
    ColorSlider textColorSlider;

    Button textColorButton;
    StickerView stickerView;

    Button doneButton;
    Button okButton;


    @SuppressLint("ValidFragment")
    public StickerEditFragment() {
    }

    /**
     * The activity argument is not stored. The handlers always reach the activity through
     * getActivity instead.
     */
    @SuppressLint("ValidFragment")
    public StickerEditFragment(saudiarabia_MainActivity mainActivity) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.custom_sticker_fragment, container, false);

        // The custom sticker view receives every replace call, while the OK handler unlocks the
        // activity's separate stickerView field.
        stickerView =((saudiarabia_MainActivity)getActivity()).customStickerView;

        backgroundImageButton = view.findViewById(R.id.__edit_Dialog__bgimage);
        outlineButton=view.findViewById(R.id.__custom_sticker_outline);
        colorButton=view.findViewById(R.id.__custom_sticker_color);
        okButton= view.findViewById(R.id.__edit_Dialog_okbtn);

        edgeSeekBar =view.findViewById(R.id.__new_seek_bar_edge);

        okButtonLayout = view.findViewById(R.id.__btnoklayout);
        textColorButton=view.findViewById(R.id.__text_color);

        outlineTransparencySeekBar =view.findViewById(R.id.__trancparency_outline_colorslider_txt);
        textureButton = view.findViewById(R.id.__custom_sticker_texture);

        doneButton=view.findViewById(R.id.__custom_sticker_btndone);
        textureButton =view.findViewById(R.id.__custom_sticker_texture);

        textColorLayout =view.findViewById(R.id.__textcolorlayout);
        outlineColorLayout = view.findViewById(R.id.__outline_color_Linearlayout);
        transparencyLayout=view.findViewById(R.id.__trancparency);

        textColorSlider=view.findViewById(R.id.__colorslider_txt);

        outlineColorSlider = view.findViewById(R.id.__outline_colorslider_txt);

        // Uses the same view id as textColorButton, so both fields point to one button.
        textButton = view.findViewById(R.id.__text_color);

        // Sets the range to 0–255 so that 255 minus progress always gives a valid alpha. For
        // example, progress 55 sets alpha 200.
        outlineTransparencySeekBar.setMax(255);

        // The range bar's indicator shows whole numbers with no decimals.
        edgeSeekBar.setIndicatorTextDecimalFormat("0");

        // Opens on the color tab: the color layout is shown and the color button highlighted.
        textColorLayout.setVisibility(View.VISIBLE);
        outlineColorLayout.setVisibility(View.INVISIBLE);
        transparencyLayout.setVisibility(View.INVISIBLE);
        okButtonLayout.setVisibility(View.VISIBLE);

        colorButton.setBackgroundResource(R.drawable.background_style_buttons);
        textureButton.setBackground(null);


        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                textColorLayout.setVisibility(View.VISIBLE);
                outlineColorLayout.setVisibility(View.INVISIBLE);
                transparencyLayout.setVisibility(View.INVISIBLE);

                colorButton.setBackgroundResource(R.drawable.background_style_buttons);
                textureButton.setBackground(null);
            }
        });

        // MULTIPLY multiplies each color channel, so white parts of the sticker take the slider
        // color and black parts stay black. The sticker returned by setColorFilter is the one
        // passed to replace.
        textColorSlider.setListener(new ColorSlider.OnColorSelectedListener() {
            @Override
            public void onColorChanged(int position, int color) {
                transparencyLayout.setVisibility(View.INVISIBLE);

                Sticker tintedSticker = ((saudiarabia_MainActivity)getActivity()).selectedSticker
                        .setColorFilter(color, PorterDuff.Mode.MULTIPLY);
                stickerView.replace(tintedSticker);
            }
        });


        // Only the left thumb value is used, and the float is cut to an int; for example, min
        // 100.7 gives alpha 155. Any exception is shown in a short toast with its text.
        edgeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {


                try {
                    ((saudiarabia_MainActivity)getActivity()).selectedSticker.setAlpha((int) (255-min));

                    stickerView.replace(((saudiarabia_MainActivity)getActivity()).selectedSticker);


                    stickerView.invalidate();

                }catch (Exception ex){

                    Toast.makeText(getActivity(), ex+" Your device is not Compatible... ", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        outlineTransparencySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                ((saudiarabia_MainActivity)getActivity()).selectedSticker.setAlpha((255-progress));

                stickerView.replace(((saudiarabia_MainActivity)getActivity()).selectedSticker);


                stickerView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                transparencyLayout.setVisibility(View.INVISIBLE);


                        // A flower wheel with density 12. Live picks during selection are ignored;
                        // only OK applies the color.
                        ColorPickerDialogBuilder
                                .with(getActivity()).setTitle("Choose color").wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12)
                                .setOnColorSelectedListener(new OnColorSelectedListener() {
                                    @Override
                                    public void onColorSelected(int selectedColor) {

                                    }
                                })
                                .setPositiveButton("OK", new ColorPickerClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {

                                        ((saudiarabia_MainActivity)getActivity()).selectedSticker.getDrawable().setColorFilter(selectedColor, PorterDuff.Mode.MULTIPLY);
                                        stickerView.replace(((saudiarabia_MainActivity)getActivity()).selectedSticker);
                                        stickerView.invalidate();

                                    }
                                }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                                .build()
                                .show();


            }
        });

        // Shows only the transparency layout and moves the highlight to this button. Choosing a
        // color later hides that layout again.
        textureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                transparencyLayout.setVisibility(View.VISIBLE);
                textColorLayout.setVisibility(View.INVISIBLE);
                outlineColorLayout.setVisibility(View.INVISIBLE);
                textureButton.setBackgroundResource(R.drawable.background_style_buttons);
                colorButton.setBackground(null);
            }


        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ( (saudiarabia_MainActivity) getActivity()).customStickerDialogFrame.setVisibility(View.INVISIBLE);
                ((saudiarabia_MainActivity)getActivity()).shapesButton.setBackground(null);
                ((saudiarabia_MainActivity)getActivity()).framesButton.setEnabled(true);
                ((saudiarabia_MainActivity)getActivity()).stickersButton.setEnabled(true);
                ((saudiarabia_MainActivity)getActivity()).shapesButton.setEnabled(true);
                ((saudiarabia_MainActivity)getActivity()).addImageButton.setEnabled(true);
                 ((saudiarabia_MainActivity) getActivity()).textButton.setEnabled(true);
                ((saudiarabia_MainActivity)getActivity()).stickerView.setLocked(false);
                Log.d(logTag,"button ok of custom sticker is clicked");



            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

}
