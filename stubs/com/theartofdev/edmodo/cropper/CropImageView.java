/*
 * Replacement for com.theartofdev.edmodo:android-image-cropper (not served): shows an image with the
 * centred crop frame of a fixed aspect ratio (the frame cannot be dragged), and the option enums.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * A plain ImageView with a fixed, centred frame; in the library the user can move and resize the
 * crop window.
 */
public class CropImageView extends ImageView {
    /**
     * Only ON exists here; the library's enum also has OFF and ON_TOUCH.
     */
    public enum Guidelines { ON }

    public enum RequestSizeOptions { RESIZE_INSIDE, RESIZE_FIT }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    /** Null while none was set: no guidelines. */
    private Guidelines guidelines;
    private int aspectX;
    private int aspectY;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** 0 for either side: no fixed ratio, the whole image. */
    public void setAspectRatio(int x, int y) {
        // Values of 0 or below are accepted here, while the library throws for them.
        aspectX = x;
        aspectY = y;
        invalidate();
    }

    /** The largest centred rectangle of ratio x:y inside a w by h image. */
    static Rect cropRect(int w, int h, int x, int y) {
        if (x <= 0 || y <= 0) {
            return new Rect(0, 0, w, h);
        }
        int cw = w;
        int ch = (int) ((long) w * y / x);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * x / y);
        }
        cw = Math.max(1, cw);
        ch = Math.max(1, ch);
        return new Rect((w - cw) / 2, (h - ch) / 2, (w - cw) / 2 + cw, (h - ch) / 2 + ch);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        frame.set(cropRect(d.getIntrinsicWidth(), d.getIntrinsicHeight(), aspectX, aspectY));
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        int w = getWidth();
        int h = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, w, frame.top, paint);
        canvas.drawRect(0, frame.bottom, w, h, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, w, frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
        for (int i = 1; guidelines == Guidelines.ON && i < 3; i++) {
            float x = frame.left + frame.width() * i / 3;
            float y = frame.top + frame.height() * i / 3;
            canvas.drawLine(x, frame.top, x, frame.bottom, paint);
            canvas.drawLine(frame.left, y, frame.right, y, paint);
        }
    }
}
