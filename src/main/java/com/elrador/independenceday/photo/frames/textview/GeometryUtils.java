/*
 * Small in-place geometry helpers: rotating a point or a rectangle's center about a pivot, growing
 * a rectangle about its center, and widening and lengthening one Rect to fit another. Each method
 * changes its first argument and returns nothing.
 */
package com.elrador.independenceday.photo.frames.textview;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;

public class GeometryUtils {

    /**
     * Standard rotation about (centerX, centerY); with y pointing down on screen, positive degrees
     * turn clockwise. E.g. (10,0) about (0,0) by 90 gives (0,10). The int casts truncate toward
     * zero rather than round.
     */
    public static void rotatePoint(Point p, float centerX, float centerY, float degrees) {
        float sin = (float) Math.sin(Math.toRadians(degrees));
        float cos = (float) Math.cos(Math.toRadians(degrees));

        p.set((int) (centerX + ((p.x - centerX) * cos -
                        (p.y - centerY) * sin)),
                (int) (centerY + ((p.x - centerX) * sin +
                        (p.y - centerY) * cos)));
    }

    /**
     * No-op if either Rect is null. The width grows to other's width only when rect is not wider.
     * The height always grows by menuHeight plus the larger of other's height and minTextHeight.
     * E.g. rect (0,0,100,50), other 120x30, menuHeight 40 and minTextHeight 36 give (0,0,120,126).
     */
    public static void expandRect(Rect rect, Rect other, int menuHeight, int minTextHeight) {

        if ((rect == null) || (other == null)) {
            return;
        }

        //Expanding the width
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;

        if (rect.width() <= other.width()) {
            right = left + other.width();
        }

        //Expanding the height
        bottom = (bottom + menuHeight + Math.max(other.height(), minTextHeight));

        rect.set(left, top, right, bottom);
    }

    /**
     * Keeps the center fixed and multiplies width and height by scale; e.g. 100x50 with scale 1.2
     * moves each side out by 10 and 5, giving 120x60. A scale below 1 shrinks it.
     */
    public static void scaleRect(RectF rect, float scale) {
        float width = rect.width();
        float height = rect.height();

        float dx = (width * scale - width) / 2;
        float dy = (height * scale - height) / 2;

        rect.left = rect.left - dx;
        rect.top = rect.top - dy;
        rect.right = rect.right + dx;
        rect.bottom = rect.bottom + dy;
    }

    /**
     * Only moves the rectangle: its center is rotated about the pivot as in rotatePoint, while its
     * size and axis alignment stay the same. E.g. a rect centered on (10,0) rotated 90 about (0,0)
     * is offset by (-10,10).
     */
    public static void rotateRect(RectF rectf, float centerX, float centerY, float degrees) {

        float currentCenterX = rectf.centerX();
        float currentCenterY = rectf.centerY();

        float sin = (float) Math.sin(Math.toRadians(degrees));
        float cos = (float) Math.cos(Math.toRadians(degrees));

        float newCenterX = (centerX + ((currentCenterX - centerX) * cos -
                (currentCenterY - centerY) * sin));
        float newCenterY = (centerY + ((currentCenterX - centerX) * sin +
                (currentCenterY - centerY) * cos));

        float dx = newCenterX - currentCenterX;
        float dy = newCenterY - currentCenterY;

        rectf.offset(dx, dy);

    }

}
