/*
 * Replacement for com.github.QuadFlask:colorpicker (not served): told each colour picked on the wheel.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
