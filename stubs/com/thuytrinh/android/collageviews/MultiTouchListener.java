/*
 * Replacement for android-collage-views' MultiTouchListener (thuytrinh, not served): one finger drags
 * the view (translationX/Y); two fingers also scale it (0.5x to 10x) and rotate it about its pivot.
 */
package com.thuytrinh.android.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library class, whose public fields let callers turn rotation, translation or scaling
 * off and change the scale limits, this stub always does all three within fixed 0.5 to 10 limits.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 10f;
    private final float[] last = new float[4];
    private final float[] cur = new float[4];
    private int lastCount;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_POINTER_DOWN
                && action != MotionEvent.ACTION_MOVE) {
            lastCount = 0; // a finger went up: pointer indices may shift, start over at the next move
            return true;
        }
        int count = Math.min(event.getPointerCount(), 2);
        for (int i = 0; i < count; i++) {
            cur[2 * i] = event.getX(i);
            cur[2 * i + 1] = event.getY(i);
        }
        // Into the parent's frame, so the view's own (changing) transform does not feed back.
        view.getMatrix().mapPoints(cur, 0, cur, 0, count);
        if (action == MotionEvent.ACTION_MOVE && count == lastCount) {
            apply(view, count);
        }
        System.arraycopy(cur, 0, last, 0, 4);
        lastCount = count;
        return true;
    }

    private void apply(View view, int count) {
        if (count == 1) {
            view.setTranslationX(view.getTranslationX() + cur[0] - last[0]);
            view.setTranslationY(view.getTranslationY() + cur[1] - last[1]);
            return;
        }
        float span = (float) Math.hypot(cur[2] - cur[0], cur[3] - cur[1]);
        float lastSpan = (float) Math.hypot(last[2] - last[0], last[3] - last[1]);
        if (lastSpan > 0) {
            float scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, view.getScaleX() * span / lastSpan));
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        double turn = Math.atan2(cur[3] - cur[1], cur[2] - cur[0]) - Math.atan2(last[3] - last[1], last[2] - last[0]);
        view.setRotation(view.getRotation() + (float) Math.toDegrees(turn));
        view.setTranslationX(view.getTranslationX() + (cur[0] + cur[2] - last[0] - last[2]) / 2);
        view.setTranslationY(view.getTranslationY() + (cur[1] + cur[3] - last[1] - last[3]) / 2);
    }
}
