/*
 * Replacement for the sticker library's DrawableSticker (com.xiaopo.flying.sticker, not served):
 * a sticker showing a Drawable at its intrinsic size.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    /** The label is accepted for the app's calls and not used. */
    public DrawableSticker(Drawable drawable, String label) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }

    @Override
    public int getWidth() {
        // At least 1 here; the library returns the intrinsic width as is, even -1.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
