/*
 * Replacement for jp.hamcheesedev:outlinedtextview (not served): a TextView that draws a dark
 * outline (stroke) round its text, then the normal fill on top.
 */
package jp.hamcheesedev.outlinedtextview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class OutlinedTextView extends TextView {
    /**
     * The outline is always black and 2dp wide in this stub, while the library's view lets its
     * outline colour and width be set.
     */
    private static final int OUTLINE_COLOR = Color.BLACK;
    private boolean drawing;

    public OutlinedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ColorStateList fill = getTextColors();
        Paint paint = getPaint();
        drawing = true; // the colour swaps below must not schedule another draw
        setTextColor(OUTLINE_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        super.onDraw(canvas);
        setTextColor(fill);
        paint.setStyle(Paint.Style.FILL);
        super.onDraw(canvas);
        drawing = false;
    }

    @Override
    public void invalidate() {
        if (!drawing) {
            super.invalidate();
        }
    }
}
