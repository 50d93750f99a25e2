/*
 * Replacement for com.github.Jay-Goo:RangeSeekBar (not served): a single-thumb slider. Its range runs
 * from 0 to the optional layout attribute rsb_max (default 100); the thumb starts at 0. Dragging
 * reports the value as both left and right value, and shows it above the thumb.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final float min;
    private final float max;
    private final float thumbRadius;
    private final float trackHeight;
    private float value;
    private boolean tracking;
    private DecimalFormat format = new DecimalFormat("0.##");
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * dp;
        trackHeight = 4 * dp;
        paint.setTextSize(12 * dp);
        paint.setTextAlign(Paint.Align.CENTER);
        // Only rsb_max is read; the library's other attributes, such as rsb_min and a two-thumb
        // range mode, are ignored, so the range always includes zero and has a single thumb.
        float limit = attr(attrs, "rsb_max", 100);
        min = Math.min(0, limit);
        max = Math.max(0, limit);
        value = min;
    }

    // Read by plain name, whatever namespace the compiled layout gives the attribute.
    private static float attr(AttributeSet attrs, String name, float def) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if (name.equals(attrs.getAttributeName(i))) {
                return Float.parseFloat(attrs.getAttributeValue(i));
            }
        }
        return def;
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        format = new DecimalFormat(pattern);
        invalidate();
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Corner radius of the progress track. */
    public float getProgressRadius() {
        return trackHeight / 2;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = (int) (2 * thumbRadius - paint.ascent() + paint.descent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + thumbRadius;
        float right = getWidth() - getPaddingRight() - thumbRadius;
        float cy = getHeight() - getPaddingBottom() - thumbRadius;
        float t = trackHeight / 2;
        float x = max > min ? left + (right - left) * (value - min) / (max - min) : left;
        paint.setColor(Color.LTGRAY);
        track.set(left, cy - t, right, cy + t);
        canvas.drawRoundRect(track, t, t, paint);
        paint.setColor(0xFF2196F3);
        track.right = x;
        canvas.drawRoundRect(track, t, t, paint);
        canvas.drawCircle(x, cy, thumbRadius, paint);
        if (tracking) {
            paint.setColor(Color.DKGRAY);
            canvas.drawText(format.format(value), x, cy - thumbRadius - paint.descent(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                moveTo(event.getX());
                performClick(); // falls through
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                invalidate();
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float span = getWidth() - getPaddingRight() - thumbRadius - left;
        float v = span > 0 ? min + (max - min) * Math.max(0, Math.min(1, (x - left) / span)) : min;
        invalidate();
        if (v == value) {
            return;
        }
        value = v;
        if (listener != null) {
            // Left and right value are always the same single value, and the tracking callbacks
            // always say isLeft is true, because this stub has no right thumb.
            listener.onRangeChanged(this, v, v, true);
        }
    }
}
