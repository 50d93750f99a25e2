/*
 * Replacement for com.github.naz013:ColorSlider (not served): a strip of colour cells (black, grey,
 * white and twelve hues); touching or dragging across a cell selects it and reports it.
 */
package com.github.naz013.colorslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSlider extends View {
    public interface OnColorSelectedListener {
        void onColorChanged(int position, int color);
    }

    /**
     * The fifteen colours are fixed here: the constructor passes the attribute set only to View
     * and reads no colour attributes from it, unlike the library, whose colours come from layout
     * attributes.
     */
    private final int[] colors = new int[15];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selected = -1;
    private OnColorSelectedListener listener;

    public ColorSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        colors[0] = Color.BLACK;
        colors[1] = Color.GRAY;
        colors[2] = Color.WHITE;
        for (int i = 3; i < colors.length; i++) {
            colors[i] = Color.HSVToColor(new float[] {(i - 3) * 30f, 1f, 1f});
        }
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int h = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        float w = (getWidth() - left - getPaddingRight()) / colors.length;
        float inset = paint.getStrokeWidth() / 2;
        for (int i = 0; i < colors.length; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(colors[i]);
            canvas.drawRect(left + i * w, top, left + (i + 1) * w, bottom, paint);
            if (i != selected) {
                continue;
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.red(colors[i]) + Color.green(colors[i]) + Color.blue(colors[i]) < 384 ? Color.WHITE : Color.BLACK);
            canvas.drawRect(left + i * w + inset, top + inset, left + (i + 1) * w - inset, bottom - inset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return true;
        }
        int i = (int) ((event.getX() - getPaddingLeft()) * colors.length / width);
        i = Math.max(0, Math.min(colors.length - 1, i));
        if (i == selected && action == MotionEvent.ACTION_MOVE) {
            return true;
        }
        selected = i;
        invalidate();
        if (listener != null) {
            listener.onColorChanged(i, colors[i]);
        }
        return true;
    }
}
