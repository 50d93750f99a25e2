/*
 * Replacement for the sticker library's ZoomIconEvent (com.xiaopo.flying.sticker, not served):
 * dragging the icon scales and rotates the current sticker about its centre.
 */
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event.getX(), event.getY());
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.zoomFinished();
    }
}
