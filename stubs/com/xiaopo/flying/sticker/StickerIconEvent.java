/*
 * Replacement for the sticker library's StickerIconEvent (com.xiaopo.flying.sticker, not served):
 * the action a corner icon runs while it is moved and released.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/**
 * Lacks the library's onActionDown; onActionMove defaults to doing nothing.
 */
public interface StickerIconEvent {
    default void onActionMove(StickerView view, MotionEvent event) {
    }

    void onActionUp(StickerView view, MotionEvent event);
}
