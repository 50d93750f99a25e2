/*
 * Replacement for the sticker library's FlipHorizontallyEvent (com.xiaopo.flying.sticker, not served):
 * releasing the icon mirrors the current sticker left to right.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
