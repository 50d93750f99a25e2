/*
 * Replacement for the sticker library's BitmapStickerIcon (com.xiaopo.flying.sticker, not served):
 * a round corner icon of the current sticker, showing a glyph, running an event.
 */
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * The library's icon extends DrawableSticker and draws its drawable; this plain class draws only a
 * glyph and lacks LEFT_BOTTOM (2).
 */
public class BitmapStickerIcon {
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int RIGHT_BOTOM = 3;

    final int gravity;
    String glyph = "";
    StickerIconEvent iconEvent;

    /** The drawable is accepted for the app's calls and not used: the icons show glyphs. */
    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.gravity = gravity;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    /** Draws the icon as a dark disc centred on (x, y), with the glyph on top. */
    void draw(Canvas canvas, float x, float y, float radius, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(200, 60, 60, 60));
        canvas.drawCircle(x, y, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius);
        canvas.drawText(glyph, x, y - (paint.ascent() + paint.descent()) / 2f, paint);
    }
}
