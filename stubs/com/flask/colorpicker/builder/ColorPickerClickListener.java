/*
 * Replacement for com.github.QuadFlask:colorpicker (not served): the colour dialog's positive button.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
