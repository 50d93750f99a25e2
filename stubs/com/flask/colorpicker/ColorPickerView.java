/*
 * Replacement for com.github.QuadFlask:colorpicker (not served): a colour wheel of dots, hue round the
 * circle and saturation growing outwards over `density` rings (FLOWER: outer dots bigger). Touching or
 * dragging picks the dot under the finger.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /**
     * Only FLOWER exists here, while the library's wheel-type enum also offers CIRCLE; any code
     * that names CIRCLE will not compile against this stub.
     */
    public enum WHEEL_TYPE { FLOWER }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int density;
    private final OnColorSelectedListener listener;
    private int color = Color.WHITE;
    private int ring = -1;
    private int dot;

    public ColorPickerView(Context context, int density, OnColorSelectedListener listener) {
        super(context);
        this.density = Math.max(2, density);
        this.listener = listener;
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public int getSelectedColor() {
        return color;
    }

    private static int dots(int ring) {
        return ring == 0 ? 1 : (int) Math.round(2 * Math.PI * ring);
    }

    private float step() {
        return (Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth()) / (density - 0.5f);
    }

    private int colorAt(int ring, int dot) {
        return Color.HSVToColor(new float[] {dot * 360f / dots(ring), ring / (density - 1f), 1f});
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int size = (int) (260 * getResources().getDisplayMetrics().density);
        int w = resolveSize(size, widthSpec);
        setMeasuredDimension(w, Math.min(w, resolveSize(size, heightSpec)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float step = step();
        for (int r = 0; r < density; r++) {
            float size = step * (0.3f + 0.3f * r / (density - 1));
            for (int d = 0; d < dots(r); d++) {
                double a = 2 * Math.PI * d / dots(r);
                float x = cx + (float) Math.cos(a) * r * step;
                float y = cy + (float) Math.sin(a) * r * step;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(colorAt(r, d));
                canvas.drawCircle(x, y, size, paint);
                if (r != ring || d != dot) {
                    continue;
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.DKGRAY);
                canvas.drawCircle(x, y, size + paint.getStrokeWidth(), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        float step = step();
        if (step <= 0) {
            return true;
        }
        int r = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step));
        double turn = Math.atan2(dy, dx) / (2 * Math.PI);
        int d = (int) Math.round((turn < 0 ? turn + 1 : turn) * dots(r)) % dots(r);
        if (r == ring && d == dot && action == MotionEvent.ACTION_MOVE) {
            return true;
        }
        ring = r;
        dot = d;
        color = colorAt(r, d);
        invalidate();
        if (listener != null) {
            listener.onColorSelected(color);
        }
        return true;
    }
}
