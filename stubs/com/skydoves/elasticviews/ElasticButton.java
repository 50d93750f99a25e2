/*
 * Replacement for com.github.skydoves:elasticviews (not served): a button that shrinks while
 * pressed and springs back on release; the click fires once it is back to full size.
 */
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewPropertyAnimator;
import androidx.appcompat.widget.AppCompatButton;

public class ElasticButton extends AppCompatButton {
    /**
     * Scale and duration are fixed here, while the library reads both from layout attributes.
     */
    private static final float PRESSED_SCALE = 0.9f;
    private static final long DURATION = 150;

    public ElasticButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                scaleTo(PRESSED_SCALE);
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                ViewPropertyAnimator back = scaleTo(1f);
                float x = event.getX();
                float y = event.getY();
                if (x >= 0 && y >= 0 && x < getWidth() && y < getHeight()) {
                    back.withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            performClick();
                        }
                    });
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                scaleTo(1f);
                break;
        }
        return true;
    }

    private ViewPropertyAnimator scaleTo(float scale) {
        return animate().scaleX(scale).scaleY(scale).setDuration(DURATION);
    }
}
