/*
 * Replacement for the sticker library's Sticker (com.xiaopo.flying.sticker, not served): an item
 * drawn by StickerView in its own coordinates (0,0)-(width,height), placed by its own Matrix.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    final Matrix matrix = new Matrix();
    /**
     * Only horizontal flipping is kept; the library's Sticker also tracks vertical flips.
     */
    boolean flippedHorizontally;
    boolean placed;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public Sticker setAlpha(int alpha) {
        getDrawable().setAlpha(alpha);
        return this;
    }

    /** Tints the sticker's drawable, e.g. MULTIPLY with the chosen colour. */
    public Sticker setColorFilter(int color, PorterDuff.Mode mode) {
        getDrawable().setColorFilter(new PorterDuffColorFilter(color, mode));
        return this;
    }

    /** Draws the sticker on the view's canvas through its matrix and flip state. */
    void drawPlaced(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flippedHorizontally) {
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        draw(canvas);
        canvas.restore();
    }

    /** Corners in view coordinates: left-top, right-top, left-bottom, right-bottom (x, y pairs). */
    float[] mappedCorners() {
        float w = getWidth();
        float h = getHeight();
        float[] points = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(points);
        return points;
    }

    float[] mappedCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return point;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
