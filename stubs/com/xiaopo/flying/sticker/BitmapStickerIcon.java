// Replacement for the sticker library's BitmapStickerIcon (com.xiaopo.flying.sticker, not served):
// a round corner icon of the current sticker, showing a drawable or a glyph, running an event.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTOM = 3;

    private final Drawable drawable;
    final int gravity;
    String glyph = "";
    StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /** Draws the icon as a dark disc centred on (x, y), with the drawable or glyph on top. */
    void draw(Canvas canvas, float x, float y, float radius, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(200, 60, 60, 60));
        canvas.drawCircle(x, y, radius, paint);
        if (drawable != null) {
            int r = Math.round(radius * 0.7f);
            drawable.setBounds(Math.round(x) - r, Math.round(y) - r, Math.round(x) + r, Math.round(y) + r);
            drawable.draw(canvas);
        } else {
            paint.setColor(Color.WHITE);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(radius);
            canvas.drawText(glyph, x, y - (paint.ascent() + paint.descent()) / 2f, paint);
        }
    }
}
