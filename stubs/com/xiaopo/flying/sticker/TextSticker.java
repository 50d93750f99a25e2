/*
 * Replacement for the sticker library's TextSticker (com.xiaopo.flying.sticker, not served): text
 * laid out in a fixed box, shrunk to fit, with an optional rounded background.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class TextSticker extends Sticker {
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final GradientDrawable background = new GradientDrawable();
    private final int width;
    private final int height;
    private final int padding;
    private final float maxTextSize;
    private final float minTextSize;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;
    private int backgroundColor = Color.WHITE;
    private int backgroundAlpha = 255;

    /** Drawn behind the text when true; set by setTextBackground and by the app directly. */
    public boolean backgroundEnabled;

    public TextSticker(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float density = metrics.density;
        // A fixed 240 by 120 dp box; the library sizes a TextSticker from its drawable's intrinsic
        // size.
        width = Math.round(240 * density);
        height = Math.round(120 * density);
        padding = Math.round(8 * density);
        maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 32, metrics);
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 8, metrics);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(maxTextSize);
        background.setBounds(0, 0, width, height);
        background.setColor(backgroundColor);
    }

    public TextSticker setText(String text) {
        this.text = text == null ? "" : text;
        layout = null;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        layout = null;
        return this;
    }

    public void applyUnderline() {
        textPaint.setUnderlineText(true);
        layout = null;
    }

    public void removeUnderline() {
        textPaint.setUnderlineText(false);
        layout = null;
    }

    /** Rounded box behind the text: colour, corner radius in px, alpha 0-255, and whether it shows. */
    public void setTextBackground(int color, int radius, int alpha, boolean enabled) {
        backgroundColor = color;
        backgroundAlpha = alpha;
        backgroundEnabled = enabled;
        background.setColor(color);
        background.setCornerRadius(radius);
        background.setAlpha(alpha);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    /** Lays the text out again, lowering the text size until it fits the box. */
    public TextSticker resizeText() {
        float size = maxTextSize;
        textPaint.setTextSize(size);
        layout = buildLayout();
        while (layout.getHeight() > height - 2 * padding && size > minTextSize) {
            size = Math.max(minTextSize, size - 1);
            textPaint.setTextSize(size);
            layout = buildLayout();
        }
        return this;
    }

    @SuppressWarnings("deprecation") // StaticLayout.Builder needs API 23; the app runs from 19
    private StaticLayout buildLayout() {
        return new StaticLayout(text, textPaint, width - 2 * padding, alignment, 1f, 0f, false);
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) {
            resizeText();
        }
        if (backgroundEnabled) {
            background.draw(canvas);
        }
        canvas.save();
        canvas.translate(padding, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    /**
     * Sticker.setAlpha and setColorFilter therefore act on this background box and leave the text
     * as it is, whereas the library's TextSticker.setAlpha sets the text paint's alpha.
     */
    @Override
    public Drawable getDrawable() {
        return background;
    }
}
