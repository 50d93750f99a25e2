/*
 * Draws a movable, rotatable text sticker with an optional rounded colour or image background and
 * handles for removing it and for scaling and rotating it. Each onDraw splits the text into lines
 * and calls drawHandles, which calls drawTextBox. drawTextBox measures the lines, rebuilds
 * boundsRect and paints the background and text. drawHandles then places the two icons on the box
 * corners. onTouchEvent hit-tests against the boundsRect and icon bounds left by the previous
 * draw, so touches rely on at least one draw having happened. Touch changes posX, posY,
 * scaleFactor and rotateAngle, which the next draw reads, and it reports selection, removal and
 * taps to the host activity.
 */
package com.elrador.independenceday.photo.frames.textview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;

import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class StickerTextView extends View implements Cloneable {

    /**
     * Initial text size is baseSize * 3, which is 60 px with the default of 20. The field is
     * static, so changing it affects every sticker created afterwards.
     */
    public static float baseSize = 20;
    /**
     * Milliseconds between ACTION_DOWN and ACTION_UP below which a press inside the box counts as
     * a tap.
     */
    private static int clickTimeout = 200;
    public Typeface typeface;
    public Paint strokePaint;
    public float bgRadiusY;
    public float bgRadiusX;
    /**
     * Stays -1 until setIdentifier is called; it is passed to the activity when the sticker is
     * highlighted or reset.
     */
    int identifier = -1;
    /**
     * Anchor x and y for drawText, recomputed on every drawTextBox call from the alignment of
     * textPaint.
     */
    int textX;
    int textY;
    float lastX;
    float lastY;
    /**
     * Running baseline while the straight-text lines are drawn; it grows by textHeight after each
     * line.
     */
    int baseline;
    int initialBaseline;
    /**
     * Padded text rectangle used for the background on the last straight-text draw, in coordinates
     * before the canvas scale and rotation.
     */
    Rect bgRect;
    private String bg_contenttype;
    private String bg_fill;
    private String fontpath;
    private long touchDownTime;
    private long pressStartTime;
    private long pressDuration;
    private String text_fill_type;
    private String text_fill;
    private int style;
    private float top_value;
    private float left_value;
    private float size;
    private int align;
    /**
     * Circle settings used only when curved is true. pathRadius also widens boundsRect on every
     * side by itself plus a 70 px margin.
     */
    Path.Direction direction = Path.Direction.CW;
    float pathRadius;
    float pathHOffset;
    float pathVOffset;
    saudiarabia_MainActivity activity;
    private Path circlePath;
    /**
     * Space between the text bounds and the sticker box or background. Horizontal padding is also
     * subtracted again when placing centred and right-aligned text.
     */
    public int hrPadding = 10;
    public int vrPadding = 0;
    public TextPaint textPaint = new TextPaint();
    private Paint highlightPaint = new Paint();
    private Paint borderPaint = new Paint();
    public Rect textBounds = new Rect();
    /**
     * Sticker box in view coordinates, rebuilt on each draw and scaled by the current scale but
     * not rotated. Hit tests rotate the touch point into this frame instead.
     */
    private RectF boundsRect = new RectF();
    private EditText editText;
    private Rect cancelIconSrc = new Rect();
    private Rect rotateIconSrc = new Rect();
    /**
     * Destination rectangles of the two icons, kept at the icon bitmap sizes and moved and rotated
     * in drawHandles; onTouchEvent tests touches against them.
     */
    private RectF cancelIconBounds = new RectF();
    private RectF rotateIconBounds = new RectF();
    private Bitmap cancelIcon;
    private Bitmap rotateIcon;
    // 2 = idle, 3 = dragging, 4 = rotating/scaling, 5 = cancel icon pressed
    private int touchMode = 0x02;
    /**
     * Origin that drawTextBox offsets the measured text bounds by. resetLayout sets it,
     * setCenterPosition overrides it, and dragging moves it.
     */
    public int posX = 0;
    public int posY = 0;
    private float touchX = 0;
    private float touchY = 0;
    /**
     * rotateAngle is in degrees and is applied around the box centre. scaleFactor is the product
     * of every accepted scaleAndRotate step.
     */
    public float rotateAngle = 0;
    public float scaleFactor = 1.0F;
    /**
     * Makes onMeasure call resetLayout only on the first measure pass, so later layouts keep the
     * user's position.
     */
    private boolean firstMeasure = true;
    /**
     * When false, the border and icons are not drawn, and touching an icon only reactivates the
     * sticker.
     */
    public boolean active = true;
    private boolean autoNewline = false;
    /**
     * Lines rebuilt from text by splitLines on every onDraw; drawTextBox returns without drawing
     * when this is empty.
     */
    private List<String> lines = new ArrayList<String>(2);
    public String text = "";
    private Point touchPoint = new Point(0, 0);
    private boolean bold = false;
    private boolean italic = false;
    private boolean underline = false;
    private boolean alignLeft = false;
    private boolean alignRight = false;
    private boolean alignCenter = false;
    /**
     * When true, every text draw is repeated with strokePaint on top of the fill.
     */
    public Boolean strokeEnabled = false;
    boolean pressed = false;
    Context context;
    private float shadowRadius = 0;
    private float shadowDx = 0;
    private float shadowDy = 0;
    private boolean textShadow = false;
    private boolean bgColorChecked = false;
    private boolean bgImage = false;
    public int defaultIcon = R.drawable.ic_information_1;
    public int defaultColor = Color.RED;
    public int txtbgColorRadius = 0;
    public int defaultAlpha = 255;
    private float txtbgRadius = 0;
    private float txtbgAlpha = 0;
    private float txtbgHr = 0;
    private float txtbgVr = 0;
    /**
     * Select the background in drawTextBox and hide the selection border when either is on. Their
     * setters turn the other one off, so at most one is on after a setter call.
     */
    boolean solidColorEnabled = false, bgImageEnabled = false;
    Paint fillPaint = new Paint();
    /**
     * Background picture, scaled to 100x100 by setBgImage and stretched over bgRect when drawn.
     */
    Bitmap textBgBitmap = null;
    /**
     * Line height from font metrics as |top| + |bottom|. It is used as the step between lines and
     * as the height of blank lines.
     */
    int textHeight = 0;
    /**
     * skipInit, when true, stops the first onMeasure from resetting the position given by
     * setCenterPosition.
     */
    boolean locked = false, skipInit = false;
    /**
     * Last scale passed to drawTextBox; getScale and getmScale return it.
     */
    float scale = 1;
    boolean tapped = false;
    public Boolean curved = false;
    public Boolean longPressed = false;
    private long lastMillis = 0;
    private boolean longPressHandled = false;
    /**
     * Both timeouts come from the system ViewConfiguration defaults and are used only by the
     * press-length check in ACTION_UP.
     */
    private long doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    private long longPressTimeout = ViewConfiguration.getLongPressTimeout();
    boolean initialized = false;
    /**
     * Width of the canvas seen by the last onDraw, recorded even when there is no text.
     */
    float canvasWidth;

    /**
     * The context must be a saudiarabia_MainActivity, because init casts it; any other context
     * makes the cast throw ClassCastException.
     */
    public StickerTextView(Context context) {
        super(context);
        init(context);
        this.context = context;
    }

    /**
     * Returns a new bitmap of the same size in which only the pixels inside a rounded rectangle
     * remain. An opaque rounded mask is painted first, and SRC_IN then keeps the source pixels
     * only where the mask has alpha. The corner radius is radius * 1.5 rounded, so a radius of 10
     * gives 15 px corners. The input bitmap is only read.
     */
    public static Bitmap roundBitmap(Bitmap bitmap, int radius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        final float roundPx = (float) Math.round(radius * 1.5);

        paint.setAntiAlias(true);
        // Starting fully transparent is what leaves the corners outside the mask empty after the
        // SRC_IN pass.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN uses the mask's alpha, so the grey colour of the mask never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Loads the two icon bitmaps and sizes their source and destination rectangles to them, then
     * sets up the text and border paints. It sets the initialized flag, which the move and release
     * branches of onTouchEvent check.
     */
    private void init(Context context) {
        strokePaint = new Paint();
        strokePaint.setTextAlign(Paint.Align.LEFT);
        activity = (saudiarabia_MainActivity) context;
        highlightPaint.setColor(Color.parseColor("#66ff0000"));
        cancelIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.cancle);
        rotateIcon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.rotate);
        cancelIconSrc.set(0, 0, cancelIcon.getWidth(), cancelIcon.getHeight());
        rotateIconSrc.set(0, 0, rotateIcon.getWidth(), rotateIcon.getHeight());
        cancelIconBounds = new RectF(0, 0, cancelIcon.getWidth(),
                cancelIcon.getHeight());
        rotateIconBounds = new RectF(0, 0, rotateIcon.getWidth(),
                rotateIcon.getHeight());
        textPaint.setColor(Color.BLACK);
        // The later setTextAlign(LEFT) call replaces this one, so a new sticker starts
        // left-aligned.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(baseSize * 3.0f);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.LEFT);
        borderPaint.setColor(Color.BLACK);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setAntiAlias(true);
        setLeft(true);
        setRight(false);
        setCenter(false);

        initialized = true;
    }

    /**
     * Draws the text first, because drawTextBox refreshes boundsRect, which the icon placement
     * depends on. Icon positions are updated even when the sticker is inactive, which lets a touch
     * on a hidden icon reactivate it.
     */
    private void drawHandles(Canvas canvas) {

        drawText(canvas);

        // Half the cancel icon's width is used for both icons and both axes, so each icon is
        // centred on its corner: cancel on top-left and rotate on bottom-right.
        int offset = (int) cancelIconBounds.width() >> 1;
        cancelIconBounds.offsetTo(boundsRect.left - offset, boundsRect.top
                - offset);
        rotateIconBounds.offsetTo(boundsRect.right - offset, boundsRect.bottom
                - offset);
        // The icon rectangles are moved to their rotated positions themselves, which is why they
        // are drawn after the canvas rotation is restored.
        GeometryUtils.rotateRect(cancelIconBounds, boundsRect.centerX(),
                boundsRect.centerY(), rotateAngle);
        GeometryUtils.rotateRect(rotateIconBounds, boundsRect.centerX(),
                boundsRect.centerY(), rotateAngle);

        if (!active)
            return;

        canvas.save();
        canvas.rotate(rotateAngle, boundsRect.centerX(), boundsRect.centerY());
        // The thin border is drawn inside a canvas rotated like the text, and only when no
        // background is shown.
        if (!solidColorEnabled && !bgImageEnabled) {
            canvas.drawRect(boundsRect, borderPaint);
        }
        canvas.restore();

        canvas.drawBitmap(cancelIcon, cancelIconSrc, cancelIconBounds, null);
        canvas.drawBitmap(rotateIcon, rotateIconSrc, rotateIconBounds, null);
    }

    private void drawText(Canvas canvas) {
        drawTextBox(canvas, posX, posY, scaleFactor, rotateAngle);
    }

    /**
     * Rotates the touch point by the negative of the sticker angle around the box centre, undoing
     * the rotation, then tests it against the unrotated box. Coordinates are truncated to ints
     * first.
     */
    private boolean containsPoint(float x, float y) {
        touchPoint.set((int) x, (int) y);
        GeometryUtils.rotatePoint(touchPoint, boundsRect.centerX(), boundsRect.centerY(),
                -rotateAngle);
        return boundsRect.contains(touchPoint.x, touchPoint.y);
    }

    /**
     * Object.clone makes a shallow field-by-field copy, so the copy shares the source's paints,
     * rectangles, bitmaps and line list.
     */
    public StickerTextView copyView() throws CloneNotSupportedException {
        return (StickerTextView) super.clone();
    }

    /**
     * Takes the finger movement since the last event and applies it to the rotate handle's centre.
     * It scales by the change in distance from the box centre and rotates by the angle between the
     * old and new handle directions.
     */
    public void scaleAndRotate(float x, float y) {
        float centerX = boundsRect.centerX();
        float centerY = boundsRect.centerY();

        float old_x = rotateIconBounds.centerX();
        float old_y = rotateIconBounds.centerY();

        float oldDistance = (float) Math.sqrt((old_x - centerX) * (old_x - centerX)
                + (old_y - centerY) * (old_y - centerY));

        // newDistance is the distance from the box centre to where the rotate handle lands after
        // shifting it by the finger delta (x, y); oldDistance is its distance before the move.
        // Their ratio is this step's scale: a handle 100 px from the centre dragged to 120 px
        // gives 1.2.
        float newDistance = (float) Math.sqrt((x + old_x - centerX) * (x + old_x - centerX)
                + (y + old_y - centerY) * (y + old_y - centerY));

        float cur_scale_factor = newDistance / oldDistance;
        // A step that would make the box narrower than 70 px is undone, and no rotation is
        // applied. For example, a 80 px box with a 0.8 step would become 64 px and is rejected.
        scaleFactor *= cur_scale_factor;

        if (boundsRect.width() * cur_scale_factor < 70) {
            scaleFactor /= cur_scale_factor;
            return;
        }

        // The cosine is the dot product of the old and new centre-to-handle vectors divided by
        // their lengths. The sign comes from their 2D cross product, so a positive cross product
        // on the y-down screen is a clockwise turn and increases the angle.
        float cosAngle = ((old_x - centerX) * (x + old_x - centerX) + (old_y - centerY)
                * (y + old_y - centerY)) / (newDistance * oldDistance);
        float sign = ((old_x - centerX) * (y + old_y - centerY) - (old_y - centerY)
                * (x + old_x - centerX)) > 0 ? 1 : -1;

        // Float rounding can push the cosine just outside [-1, 1], where acos gives NaN. Such a
        // step keeps its scale but skips the rotation.
        if (cosAngle > 1 || cosAngle < -1)
            return;
        float angle = sign * (float) Math.toDegrees(Math.acos(cosAngle));
        rotateAngle += angle;
    }

    /**
     * A checked shadow is applied only when both offsets lie strictly between -30 and 30;
     * otherwise the paint keeps its previous shadow. Unchecking clears the paint's shadow layer
     * and the stored radius, but keeps the stored offsets.
     */
    public void applyShadow(float radius, float dx, float dy, int color, boolean checked) {
        textShadow = checked;
        if (checked) {
            if (-30 < dx && dx < 30 && -30 < dy && dy < 30) {
                textPaint.setShadowLayer(radius, dx, dy, color);

                shadowRadius = radius;
                shadowDx = dx;
                shadowDy = dy;
                setShadowRadius(radius);
                setShadowDx(dx);
                setShadowDy(dy);
            }
        } else {
            shadowRadius = 0f;
            textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, color);
        }
        invalidate();
    }

    /**
     * The colour is set before the alpha, so the alpha argument replaces the colour's own alpha.
     * The colour is drawn only while solid colour is enabled through setsolidcolorenable.
     */
    public void setBgColor(int color, float radius, int alpha) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        fillPaint.setAntiAlias(true);
        fillPaint.setAlpha(alpha);
        bgRadiusX = radius;
        bgRadiusY = radius;
        invalidate();
    }

    /**
     * The decoded resource is scaled to a fixed 100x100 bitmap. It is drawn only after
     * setbgimgenable(true).
     */
    public void setBgImage(int drawable, int alpha) {
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setAlpha(alpha);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawable);
        this.textBgBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        invalidate();
    }

    /**
     * Passing skip as true stops the first onMeasure from moving the sticker to its default
     * position. The sticker is also deselected.
     */
    public void setCenterPosition(int x, int y, boolean skip) {
        posX = x;
        posY = y;
        skipInit = skip;
        active = false;
        invalidate();
    }


    /**
     * Copies the current text size into the stroke paint; setTextSize and setfontstyle keep the
     * two paints matched afterwards.
     */
    public void setStrokeColor(int color, boolean check) {
        strokeEnabled = check;
        strokePaint.setColor(color);
        strokePaint.setTextSize(textPaint.getTextSize());
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);
        invalidate();
    }

    /**
     * Measures the lines into textBounds, then derives boundsRect, either padded or with the
     * circle margins. It places the text anchor by alignment, applies scale and rotation around
     * the box centre, and draws the background and text. With no lines it returns early and leaves
     * boundsRect and the icons where the last draw put them.
     */
    public void drawTextBox(Canvas canvas, int left, int top, float sc, float rot) {
        if (ListUtils.isEmpty(lines))
            return;

        textX = left;
        textY = top;

        textBounds.set(0, 0, 0, 0);
        Rect lineBounds = new Rect();
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        textHeight = Math.abs(fm.top) + Math.abs(fm.bottom);
        // The typeface field is applied to textPaint on every draw, before measuring, so the
        // measurements use it.
        textPaint.setTypeface(getfontstyle());

        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);


            textPaint.getTextBounds(line, 0, line.length(), lineBounds);

            // A line with no visible ink, such as an empty line between two newlines, still takes
            // one full textHeight.
            if (lineBounds.height() <= 0)

                lineBounds.set(0, 0, 0, textHeight);

            GeometryUtils.expandRect(textBounds, lineBounds, 0, textHeight);
        }

        textBounds.offset(textX, textY);

        if (curved) {

            // Each side gets pathRadius plus 70 px. For example, a radius of 100 and text 200 px
            // wide give a box 200 + 2 * (100 + 70) = 540 px wide.
            float l = textBounds.left - pathRadius - 70;
            float r = l + pathRadius + textBounds.width() + 70 + 70 + pathRadius;
            float t = textBounds.top - 70 - pathRadius;
            float b = t + pathRadius + textBounds.height() + 70 + 70 + pathRadius;

            boundsRect.set(l, t, r, b);

        } else {

            boundsRect.set(textBounds.left - hrPadding, textBounds.top
                            - vrPadding, textBounds.right + hrPadding,
                    textBounds.bottom + vrPadding);
        }

        // Moves the anchor to where the paint expects it: the left edge, the middle, or the right
        // edge. With a 220 px box and 10 px padding, CENTER gives left + 100 and RIGHT gives left
        // + 200, the middle and right of 200 px of text that begins at left.
        if (textPaint.getTextAlign() == Paint.Align.LEFT) {
            textX = left;
            textY = top;
        } else if (textPaint.getTextAlign() == Paint.Align.CENTER) {
            textX = left + Math.round(boundsRect.width() / 2.0f) - hrPadding;
            textY = top;
        } else if (textPaint.getTextAlign() == Paint.Align.RIGHT) {
            textX = left + Math.round(boundsRect.width()) - hrPadding * 2;
            textY = top;
        }

        scale = sc;
        // boundsRect is passed through scaleRect with the same factor the canvas is scaled by, so
        // hit tests and icon placement follow the drawn size while the text is drawn in unscaled
        // coordinates.
        GeometryUtils.scaleRect(boundsRect, scale);
        canvas.save();
        canvas.scale(scale, scale, boundsRect.centerX(), boundsRect.centerY());
        canvas.rotate(rot, boundsRect.centerX(), boundsRect.centerY());
        // The first baseline sits half a line height plus 15% of the text block height below top.
        // With textHeight 70 and a 70 px block, it is top + 45 after truncation.
        baseline = (int) (textY + (textHeight >> 1) + textBounds.height() * 0.15);
        initialBaseline = baseline;

        // Curved mode draws the whole text string once along a circle around the box centre, not
        // the split lines, and draws no background.
        if (curved) {
            circlePath = new Path();
            circlePath.addCircle(boundsRect.centerX(), boundsRect.centerY(),
                    pathRadius, direction);
            canvas.drawTextOnPath(text, circlePath, pathHOffset, pathVOffset,
                    textPaint);

            if (strokeEnabled) {
                canvas.drawTextOnPath(text, circlePath, pathHOffset, pathVOffset,
                        strokePaint);

            }

        } else {
            // The background rectangle equals the padded text bounds. It is drawn under the same
            // scale and rotation as the text.
            bgRect = new Rect();

            int bgLeft = textBounds.left - hrPadding;
            int bgTop = textBounds.top - vrPadding;


            int bgRight = bgLeft + textBounds.width() + hrPadding + hrPadding;
            int bgBottom = bgTop + textBounds.height() + vrPadding + vrPadding;
            bgRect.set(bgLeft, bgTop, bgRight, bgBottom);

            if (solidColorEnabled) {
                canvas.drawRoundRect(new RectF(bgRect), bgRadiusX, bgRadiusY, fillPaint);

            } else if (bgImageEnabled) {
                // The bitmap background is rounded with the horizontal corner radius and builds a
                // new rounded bitmap on every draw. textBgBitmap must already be set by
                // setBgImage.
                canvas.drawBitmap(roundBitmap(textBgBitmap, Math.round(bgRadiusX)), null, bgRect, null);
            }


            for (int i = 0; i < lines.size(); i++) {
                canvas.drawText(lines.get(i), textX, baseline, textPaint);
                if (strokeEnabled) {
                    canvas.drawText(lines.get(i), textX, baseline, strokePaint);
                }
                baseline += textHeight;
            }
        }

        canvas.restore();
    }

    /**
     * Empty text leaves the previous lines in place. String.split drops trailing empty strings, so
     * "a\n\n" gives only one line and trailing newlines add no blank lines.
     */
    protected void splitLines() {
        if (TextUtils.isEmpty(text))
            return;

        lines.clear();
        String[] textLines = text.split("\n");
        for (String line : textLines) {
            lines.add(line);
        }
    }

    public void applyUnderline() {
        textPaint.setFlags(textPaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        strokePaint.setFlags(textPaint.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        invalidate();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copyView();
    }

    public void removeUnderline() {
        textPaint.setFlags(textPaint.getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        strokePaint.setFlags(strokePaint.getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        invalidate();
    }

    /**
     * Clears only the attached EditText, if there is one; the sticker's own text is unchanged.
     */
    public void clearText() {
        if (editText != null) {
            editText.setText(null);
        }
    }

    public void clearBounds() {
        boundsRect.set(0, 0, 0, 0);
        cancelIconSrc.set(0, 0, 0, 0);
        rotateIconSrc.set(0, 0, 0, 0);
        cancelIconBounds.set(0, 0, 0, 0);
        rotateIconBounds.set(0, 0, 0, 0);
    }

    /**
     * Places the origin at half the measured width and a third of the measured height, so a
     * 1080x1920 view starts at (540, 640). It also resets rotation and scale and empties the lines
     * until the next draw.
     */
    public void resetLayout() {
        posX = getMeasuredWidth() / 2;
        posY = getMeasuredHeight() / 3;
        rotateAngle = 0;
        scaleFactor = 1.0F;
        lines.clear();
    }

    /**
     * Maps the text paint's alignment to 1 for left, 2 for centre and 3 for right, and stores it,
     * replacing any value from setAlign.
     */
    public int getAlign() {
        if (textPaint.getTextAlign() == Paint.Align.LEFT) {
            align = 1;
        } else if (textPaint.getTextAlign() == Paint.Align.RIGHT) {
            align = 3;
        } else if (textPaint.getTextAlign() == Paint.Align.CENTER) {
            align = 2;
        }
        return align;
    }

    public String getBg_contenttype() {
        return bg_contenttype;
    }

    public String getBg_fill() {
        return bg_fill;
    }

    public float getCanvasWidth() {
        return canvasWidth;
    }

    public String getFontpath() {
        return fontpath;
    }

    /**
     * Builds a view-sized overlay with a 4 px white frame and 7 horizontal and 7 vertical lines at
     * eighths of the size. The middle line of each set, index 3, is solid and 3 px wide; the rest
     * are dashed 10 on and 10 off, 2 px wide. An 800 px width gives columns every 100 px and a
     * solid one at 400. The view needs a non-zero size, or createBitmap throws.
     */
    public Bitmap getGrid() {
        int w = getWidth();
        int h = getHeight();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        int rowGap = h / 8;
        int columnGap = w / 8;
        p.setARGB(255, 0, 0, 0);
        p.setStyle(Paint.Style.STROKE);
        p.setColor(activity.getResources().getColor(R.color.white));
        p.setStrokeWidth(4);
        c.drawRect(0, 0, w, h, p);
        int lineY = 0;
        int lineX = 0;
        for (int i = 0; i < 7; i++) {
            p.setStrokeWidth(2);
            lineY = lineY + rowGap;
            lineX = lineX + columnGap;
            if (i == 3) {
                p.setPathEffect(null);
                p.setStrokeWidth(3);
            } else {
                p.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
            }
            c.drawLine(0, lineY, w, lineY, p);
            c.drawLine(lineX, 0, lineX, h, p);
        }
        c.save();
        return b;
    }

    public int getIdentifier() {
        return identifier;
    }

    /**
     * Derived from the current box minus padding each time, so a value from setLeft_value is
     * replaced on the next call.
     */
    public float getLeft_value() {
        left_value = boundsRect.left + hrPadding;
        return left_value;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public float getScale() {
        return scale;
    }

    public float getShadowDx() {
        return shadowDx;
    }

    public float getShadowDy() {
        return shadowDy;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    /**
     * Text size as a percentage of the view height: 60 px text in a 1200 px view gives 5.
     */
    public float getSize() {
        size = textPaint.getTextSize() * 100 / getHeight();
        return size;
    }

    public Paint getStrokePaint() {
        return strokePaint;
    }

    /**
     * Packs the stored bold, italic and underline flags into 0 to 7: 0 none, 1 bold, 2 italic, 3
     * underline, 4 bold and italic, 5 bold and underline, 6 italic and underline, 7 all three. The
     * flags come from their setters, not from the paint.
     */
    public int getStyle() {
        if (isBold() == false && isItalic() == false && isUnderlined() == false)
            style = 0;
        else if (isBold() == true && isItalic() == false && isUnderlined() == false)
            style = 1;
        else if (isBold() == false && isItalic() == true && isUnderlined() == false)
            style = 2;
        else if (isBold() == false && isItalic() == false && isUnderlined() == true)
            style = 3;
        else if (isBold() == true && isItalic() == true && isUnderlined() == false)
            style = 4;
        else if (isBold() == true && isItalic() == false && isUnderlined() == true)
            style = 5;
        else if (isBold() == false && isItalic() == true && isUnderlined() == true)
            style = 6;
        else if (isBold() == true && isItalic() == true && isUnderlined() == true)
            style = 7;
        return style;
    }

    /**
     * Encodes the background bitmap as PNG, where the quality argument has no effect, and then as
     * Base64 without trailing '=' padding. textBgBitmap must have been set by setBgImage.
     */
    @SuppressLint("WrongThread")
    public String getTextBgImageString() {
        Bitmap bitmap = this.textBgBitmap;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.NO_PADDING);
    }

    /**
     * Inner text area of the current box, with an extra 10 px taken off the bottom.
     */
    public RectF getTextRect() {
        return new RectF(boundsRect.left + hrPadding, boundsRect.top
                + vrPadding, boundsRect.right - hrPadding,
                boundsRect.bottom - vrPadding - 10);
    }

    public String getText_fill() {
        return text_fill;
    }

    public String getText_fill_type() {
        return text_fill_type;
    }

    public float getTop_value() {
        top_value = boundsRect.top + vrPadding;
        return top_value;
    }

    public float getTxtbgAlphaProgress() {
        return txtbgAlpha;
    }

    public float getTxtbgHrProgress() {
        return txtbgHr;
    }

    public float getTxtbgRadiusProgress() {
        return txtbgRadius;
    }

    public float getTxtbgVrProgress() {
        return txtbgVr;
    }

    public int getTxtbg_color_radius() {
        return txtbgColorRadius;
    }

    public Typeface getfontstyle() {
        return typeface;
    }

    public float getmRotateAngle() {
        return rotateAngle;
    }

    public float getmScale() {
        return scale;
    }

    public String getmText() {
        return text;
    }

    public Paint getpaint() {
        return textPaint;
    }

    public String gettext() {
        return text;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderlined() {
        return underline;
    }

    /**
     * Splits the text again on every draw, so setText only has to invalidate.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvasWidth = canvas.getWidth();

        if (TextUtils.isEmpty(text))
            return;

        splitLines();

        drawHandles(canvas);

    }

    /**
     * The first measure pass positions the sticker unless setCenterPosition asked to skip it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (firstMeasure) {
            firstMeasure = false;
            if (!skipInit)
                resetLayout();
        }
    }

    /**
     * ACTION_DOWN checks in priority order: the cancel icon, the rotate icon, the rotated box,
     * then outside. ACTION_MOVE drags or scales and rotates according to the mode set on down.
     * ACTION_UP and ACTION_CANCEL return to idle and fire the tap callback. The keyboard is hidden
     * on every event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean isHandled = super.onTouchEvent(event);

        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        activity.hideKeyboard();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {

                longPressed = false;
                // Each press is timed from here, and judged long or single again on release.
                pressStartTime = System.currentTimeMillis();
                longPressHandled = false;
                // The cancel icon removes the sticker only when it is already active; otherwise
                // the touch just reactivates it. The removal itself happens at the end of this
                // branch.
                if (cancelIconBounds.contains(x, y)) {
                    if (active) {
                        touchMode = 0x05;
                    } else {
                        active = true;
                    }
                } else if (rotateIconBounds.contains(x, y)) {
                    if (!active) {
                        active = true;
                    } else {
                        touchMode = 0x04;
                        // Tracking starts from the handle's centre rather than the finger, so the
                        // first move's delta is measured from that centre.
                        touchX = rotateIconBounds.centerX();
                        touchY = rotateIconBounds.centerY();
                        isHandled = true;
                    }
                } else if (containsPoint(x, y)) {
                    pressed = true;
                    active = true;
                    touchMode = 0x03;
                    touchX = x;
                    touchY = y;
                    tapped = true;
                    touchDownTime = System.currentTimeMillis();
                    longPressed = true;

                    activity.highlightSticker(text, getIdentifier());
                    invalidate();
                    isHandled = true;

                } else {
                    active = false;
                    activity.hideTextIfNoSelection();
                    invalidate();
                }

                // Mode 5 lasts only for this event: it is reset to idle at once and the activity
                // is asked to reset this sticker.
                if (touchMode == 0x05) {
                    touchMode = 0x02;
                    activity.resetTextSticker(text, identifier);
                    invalidate();
                }
                return isHandled;
            }
            case MotionEvent.ACTION_MOVE: {
                if (!initialized)
                    break;

                if (touchMode == 0x03) {
                    touchMode = 0x03;
                    float offsetX = x - touchX;
                    float offsetY = y - touchY;
                    // posX and posY are ints, so += truncates each delta. A move of 3.7 px from
                    // 100 lands on 103, and the fraction is lost for that event.
                    posX += offsetX;
                    posY += offsetY;
                    lastX = x;
                    lastY = y;
                } else if (touchMode == 0x04) {
                    touchMode = 0x04;
                    scaleAndRotate(x - touchX, y - touchY);
                } else
                    return true;
                invalidate();
                // Saving the last position makes each move apply only the movement since the
                // previous event.
                touchX = x;
                touchY = y;
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (initialized) {
                    pressed = false;
                    invalidate();
                    touchMode = 0x02;
                    // A press shorter than clickTimeout (200 ms) counts as a tap and calls
                    // showTextStyleFragment.
                    boolean isTap = (System.currentTimeMillis() - touchDownTime) < clickTimeout;
                    if (isTap && tapped) {
                        activity.showTextStyleFragment();
                    }
                }

                // A press longer than the system long-press timeout is logged as long. A shorter
                // one posts a message after the double-tap timeout that logs a single press if
                // nothing has handled it by then. The no-argument Handler uses the looper of the
                // thread delivering touches.
                if (!longPressHandled) {
                    pressDuration = (System.currentTimeMillis() - pressStartTime);
                    if (pressDuration > longPressTimeout) {
                        longPressHandled = true;
                        Log.d("touchclick", "long");
                    } else {
                        new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (!longPressHandled) {
                                    longPressHandled = true;
                                    Log.d("touchclick", "single");
                                }
                            }
                        }.sendMessageDelayed(new Message(), doubleTapTimeout);
                    }
                }
                getScale();
                break;
            }
            default:
                return isHandled;
        }
        // Release, cancel and moves before initialization end up here and report the event as not
        // consumed.
        return false;
    }


    /**
     * Overwritten by the next getAlign call, which recomputes it from the paint.
     */
    public void setAlign(int align) {
        this.align = align;
    }

    /**
     * Redraws only on a change; postInvalidate also works from threads other than the UI thread.
     */
    public void setAutoNewline(boolean auto) {
        if (autoNewline != auto) {
            this.autoNewline = auto;
            postInvalidate();
        }
    }

    public void setBgColorChk(boolean bgColorChecked) {
        this.bgColorChecked = bgColorChecked;
    }

    public void setBg_contenttype(String bg_contenttype) {
        this.bg_contenttype = bg_contenttype;
    }

    public void setBg_fill(String bg_fill) {
        this.bg_fill = bg_fill;
    }

    public void setBg_img(boolean bgImage) {
        this.bgImage = bgImage;
    }

    /**
     * These flags only record the choice; the drawn alignment comes from the paints that
     * setalignment sets.
     */
    public void setCenter(boolean alignCenter) {
        this.alignCenter = alignCenter;

    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public void setFontpath(String fontpath) {
        this.fontpath = fontpath;
    }


    public void setHrPadding(int padding) {
        this.hrPadding = padding;
        invalidate();
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public void setLeft(boolean alignLeft) {
        this.alignLeft = alignLeft;

    }

    public void setLeft_value(float left_value) {
        this.left_value = left_value;
    }

    public void setRight(boolean alignRight) {
        this.alignRight = alignRight;
    }

    public void setShadowDx(float shadowDx) {
        this.shadowDx = shadowDx;
    }

    public void setShadowDy(float shadowDy) {
        this.shadowDy = shadowDy;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setText(String message) {
        text = message;
        invalidate();
    }

    public void setTextColor(int color) {
        if (textPaint != null) {
            textPaint.setColor(color);
            invalidate();
        }
    }

    public void setTextShadow(boolean shadow) {
        this.textShadow = shadow;
    }

    /**
     * Keeps the fill and stroke paints at the same size so the outline lines up with the text.
     */
    public void setTextSize(float size) {
        textPaint.setTextSize(size);
        strokePaint.setTextSize(size);
        invalidate();
    }

    /**
     * Sets the shader on the fill paint only; the stroke keeps its solid colour.
     */
    public void setTextTexture(Shader shader) {
        if (textPaint != null) {
            textPaint.setShader(shader);
            invalidate();
        }
    }

    public void setText_fill(String text_fill) {
        this.text_fill = text_fill;
    }

    public void setText_fill_type(String text_fill_type) {
        this.text_fill_type = text_fill_type;
    }

    public void setTop_value(float top_value) {
        this.top_value = top_value;
    }

    public void setTxtbgAlphaProgress(float txtbgAlpha) {
        this.txtbgAlpha = txtbgAlpha;
    }

    public void setTxtbgHrProgress(float txtbgHr) {
        this.txtbgHr = txtbgHr;
    }

    public void setTxtbgRadiusProgress(float txtbgRadius) {
        this.txtbgRadius = txtbgRadius;
    }

    public void setTxtbgVrProgress(float txtbgVr) {
        this.txtbgVr = txtbgVr;
    }

    public void setVrPadding(int padding) {
        this.vrPadding = padding;
        invalidate();
    }

    /**
     * Sets the flags and both paints together; drawTextBox reads the alignment from textPaint to
     * place the anchor.
     */
    public void setalignment(Paint.Align alignment) {
        if(alignment == Paint.Align.LEFT) {
            setLeft(true);
            setRight(false);
            setCenter(false);
        } else if(alignment == Paint.Align.RIGHT) {
            setLeft(false);
            setRight(true);
            setCenter(false);
        } else if(alignment == Paint.Align.CENTER) {
            setLeft(false);
            setRight(false);
            setCenter(true);
        }
        strokePaint.setTextAlign(alignment);
        textPaint.setTextAlign(alignment);
        invalidate();
    }

    /**
     * Turning the image background on or off also turns the solid colour off.
     */
    public void setbgimgenable(boolean enabled) {
        this.bgImageEnabled = enabled;
        this.solidColorEnabled = false;
        invalidate();
    }

    public void setbold(boolean bold) {
        this.bold = bold;

    }

    /**
     * The typeface field is stored as well as set on the paints, because drawTextBox applies it to
     * textPaint again on every draw.
     */
    public void setfontstyle(Typeface tf) {
        if (textPaint != null) {
            typeface = tf;
            textPaint.setTypeface(typeface);
            strokePaint.setTypeface(typeface);
            invalidate();
        }
    }

    public void setitelic(boolean italic) {
        this.italic = italic;

    }

    /**
     * Also turns the image background off; there is no invalidate here, so the change shows on the
     * next redraw.
     */
    public void setsolidcolorenable(boolean enabled) {
        this.solidColorEnabled = enabled;
        this.bgImageEnabled = false;
    }

    public void setunderlineCheck(boolean underline) {
        this.underline = underline;

    }

}
