/*
 * Keyboard view whose showAnimated attaches an animation and sets the view VISIBLE only when that
 * animation ends, so until then the view keeps whatever visibility the caller last gave it.
 */
package com.elrador.independenceday.photo.frames.saudiarabia_customKeyboard_module;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.animation.Animation;

public class saudiarabia_CustomKeyboardView extends KeyboardView {

    public saudiarabia_CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setAnimation only attaches the animation and, unlike startAnimation, does not itself start
     * it or invalidate the view, so VISIBLE is set only from the end callback once the animation
     * has run.
     */
    public void showAnimated(final Animation animation) {
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) { setVisibility(VISIBLE); }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        setAnimation(animation);
    }
}
