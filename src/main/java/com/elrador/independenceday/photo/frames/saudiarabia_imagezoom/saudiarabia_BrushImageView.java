/*
 * Draws a red circle outline three pixels wide over whatever the ImageView itself shows. It draws
 * from four public fields that the owning code writes. The fields are read only in onDraw, so a
 * change appears at the next redraw.
 */
package com.elrador.independenceday.photo.frames.saudiarabia_imagezoom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Transparent, not clickable overlay that shows the eraser brush: a circle of radius at
 * (centerX, centerY - offset), the point a stroke really erases.
 */
public class saudiarabia_BrushImageView extends ImageView {
    public float offset, centerX, centerY, radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public saudiarabia_BrushImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
        setClickable(false);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Subtracting offset lifts the circle above the touch point: with centerY 300 and offset
        // 40, the circle centres at y 260.
        canvas.drawCircle(centerX, centerY - offset, radius, paint);
    }
}
