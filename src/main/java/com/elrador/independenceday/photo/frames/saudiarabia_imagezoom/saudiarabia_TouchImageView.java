/*
 * Moves and zooms the image by editing one Matrix that the view draws through. onTouchEvent
 * averages the positions of the fingers still down and pans the matrix by how far that average
 * moved since the last event. It then hands the event to a ScaleGestureDetector, whose onScale
 * scales the same matrix about the pinch focus. lastFocus and lastCount carry state from one event
 * to the next, and getCurrentZoom and getTranslation read the matrix back.
 */
package com.elrador.independenceday.photo.frames.saudiarabia_imagezoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView drawn through its own matrix, starting at zoom 1 with the image at the top left. Two
 * fingers pinch-zoom (never below 1) and pan; one finger pans only while pan is on. No gesture
 * waits for the final ACTION_UP, which the eraser does not pass on.
 */
public class saudiarabia_TouchImageView extends ImageView {
    private final Matrix matrix = new Matrix();
    /**
     * Scratch array for Matrix.getValues, shared by both getters and by onScale through
     * getCurrentZoom.
     */
    private final float[] values = new float[9];
    private final PointF lastFocus = new PointF();
    /**
     * The finger count of the previous event, compared on each MOVE so that a pan only happens
     * when the same number of fingers is down.
     */
    private int lastCount;
    private boolean pan = true;
    private ScaleGestureDetector scaleDetector;

    public saudiarabia_TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is held so that the zoom never drops below 1.
                float factor = Math.max(detector.getScaleFactor(), 1f / getCurrentZoom());
                // Example: at zoom 1.25 a pinch factor of 0.5 is raised to 1 / 1.25 = 0.8, so the
                // zoom lands exactly on 1.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    public void setPan(boolean pan) {
        this.pan = pan;
    }

    public float getCurrentZoom() {
        matrix.getValues(values);
        // MSCALE_X equals the zoom because this matrix only ever gets uniform postScale and
        // postTranslate, never a rotation or skew.
        return values[Matrix.MSCALE_X];
    }

    public PointF getTranslation() {
        matrix.getValues(values);
        return new PointF(values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Centre of the fingers that stay down; a lifting finger is left out.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skip) continue;
            x += event.getX(i);
            y += event.getY(i);
            count++;
        }
        // Guards the division below for the case where every pointer was skipped.
        if (count == 0) return true;
        x /= count;
        y /= count;
        // Pans only on a move with the same fingers as the last event, so a missed event or a
        // finger change never makes the image jump.
        if (action == MotionEvent.ACTION_MOVE && count == lastCount && (count > 1 || pan)) {
            // Example: a focus that moves from (100, 100) to (110, 95) shifts the image by (10,
            // -5).
            matrix.postTranslate(x - lastFocus.x, y - lastFocus.y);
            setImageMatrix(matrix);
        }
        lastFocus.set(x, y);
        // After UP or CANCEL the count is reset to 0. The first MOVE of the next gesture then
        // never compares itself with the old focus, even if no DOWN arrives.
        lastCount = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ? 0 : count;
        // The detector runs after the pan, so a two-finger move both translates by the focus shift
        // and scales about the current focus.
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
