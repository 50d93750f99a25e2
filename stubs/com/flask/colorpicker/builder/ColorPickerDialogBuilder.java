/*
 * Replacement for com.github.QuadFlask:colorpicker (not served): builds an AlertDialog around a
 * ColorPickerView; the positive button reports the picked colour (white until one is picked).
 */
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private int density = 10;
    private OnColorSelectedListener listener;
    private CharSequence positiveText;
    private ColorPickerClickListener positive;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** FLOWER, the only wheel type, is always drawn. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        // The argument is dropped, so no other wheel can be asked for, unlike the library, where
        // the wheel type chooses how the wheel is drawn.
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener onClick) {
        positiveText = text;
        positive = onClick;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClick) {
        builder.setNegativeButton(text, onClick);
        return this;
    }

    public AlertDialog build() {
        final ColorPickerView view = new ColorPickerView(builder.getContext(), density, listener);
        builder.setView(view);
        if (positive != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    positive.onClick(dialog, view.getSelectedColor(), new Integer[] {view.getSelectedColor()});
                }
            });
        }
        return builder.create();
    }
}
