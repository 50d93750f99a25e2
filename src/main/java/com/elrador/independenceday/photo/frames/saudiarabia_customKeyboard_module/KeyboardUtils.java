/*
 * Holds two static helpers for the custom keyboard screens: one checks whether the default Paint
 * typeface can draw each character of a sample string, and one shows a titled alert with one OK
 * button. They share no state and need no call order.
 */
package com.elrador.independenceday.photo.frames.saudiarabia_customKeyboard_module;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;

import androidx.appcompat.app.AlertDialog;

public class KeyboardUtils {

    /**
     * True only when the default typeface draws every non-space character of the sample. Each
     * code point is tested alone: hasGlyph on the whole string asks for one ligature glyph.
     */
    public static boolean isSupported(Context context, String sample) {
        // A fresh Paint carries the default typeface. The context argument plays no part in the
        // check.
        Paint paint = new Paint();
        for (int i = 0; i < sample.length(); ) {
            int codePoint = sample.codePointAt(i);
            // Advancing by charCount keeps a surrogate pair together, so a character outside the
            // Basic Multilingual Plane is tested as one code point rather than as two halves. An
            // empty sample skips the loop and counts as supported.
            i += Character.charCount(codePoint);
            if (!Character.isWhitespace(codePoint)
                    && !paint.hasGlyph(new String(Character.toChars(codePoint)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * An alert with the title, the message and one OK button that dismisses it.
     */
    public static void showMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
