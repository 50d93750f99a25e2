/*
 * Replacement for the sticker library's StickerView (com.xiaopo.flying.sticker, not served): a
 * FrameLayout that draws stickers, frames the current one with delete / flip / zoom icons, and
 * moves, scales, rotates, flips and deletes it by touch, reporting to a listener.
 */
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        /** A touch went down where there is neither a sticker nor an icon. */
        void onNoStickerTouched();

        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int ICON = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private final int touchSlop;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener listener;
    private boolean locked;
    private boolean showIcons = true;
    private int mode = NONE;
    private float downX;
    private float downY;
    private float midX;
    private float midY;
    private float oldDistance;
    private float oldRotation;
    private long lastClickTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.GRAY);
        configDefaultIcons();
    }

    public StickerView setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
        return this;
    }

    /** Locked: no border or icons are drawn and touches pass through. */
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    public void setShowIcons(boolean showIcons) {
        this.showIcons = showIcons;
        invalidate();
    }

    /** Installs the delete (left-top), flip (right-top) and zoom-rotate (right-bottom) icons. */
    public void configDefaultIcons() {
        icons.clear();
        addIcon(BitmapStickerIcon.LEFT_TOP, "\u00D7", new DeleteIconEvent());
        addIcon(BitmapStickerIcon.RIGHT_TOP, "\u21C4", new FlipHorizontallyEvent());
        addIcon(BitmapStickerIcon.RIGHT_BOTOM, "\u2194", new ZoomIconEvent());
        invalidate();
    }

    private void addIcon(int gravity, String glyph, StickerIconEvent event) {
        BitmapStickerIcon icon = new BitmapStickerIcon(null, gravity);
        icon.glyph = glyph;
        icon.setIconEvent(event);
        icons.add(icon);
    }

    /** Adds the sticker on top (once), centred and scaled down to fit, and makes it current. */
    public StickerView addSticker(Sticker sticker) {
        // Removing first keeps one entry per sticker, whereas the library's addSticker appends
        // without this check.
        stickers.remove(sticker);
        stickers.add(sticker);
        sticker.placed = false;
        place(sticker);
        handlingSticker = sticker;
        invalidate();
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        return this;
    }

    /**
     * Redraws the sticker if it is shown already; otherwise puts it in place of the current
     * sticker, keeping that one's position. False when there is nothing to replace.
     */
    public boolean replace(Sticker sticker) {
        if (sticker == null) {
            return false;
        }
        // A sticker already in the list is only redrawn, even when no sticker is current, whereas
        // the library's replace returns false whenever none is current.
        if (!stickers.contains(sticker)) {
            if (handlingSticker == null) {
                return false;
            }
            sticker.matrix.set(handlingSticker.matrix);
            sticker.flippedHorizontally = handlingSticker.flippedHorizontally;
            sticker.placed = true;
            stickers.set(stickers.indexOf(handlingSticker), sticker);
            handlingSticker = sticker;
        }
        invalidate();
        return true;
    }

    private void place(Sticker sticker) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return; // placed by onSizeChanged
        }
        // The library scales to half of the fitting scale and enlarges small stickers too; here a
        // sticker at most fills the view and is never enlarged.
        float scale = Math.min(1f, Math.min((float) w / sticker.getWidth(), (float) h / sticker.getHeight()));
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((w - sticker.getWidth() * scale) / 2f, (h - sticker.getHeight() * scale) / 2f);
        sticker.placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Sticker sticker : stickers) {
            if (!sticker.placed) {
                place(sticker);
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.drawPlaced(canvas);
        }
        if (locked || handlingSticker == null) {
            return;
        }
        float[] c = handlingSticker.mappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
        if (showIcons) {
            for (BitmapStickerIcon icon : icons) {
                icon.draw(canvas, c[2 * icon.gravity], c[2 * icon.gravity + 1], iconRadius, iconPaint);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(event.getX(), event.getY()) != null || findSticker(event.getX(), event.getY()) != null;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return touchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                if (handlingSticker != null && mode != ICON) {
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    downMatrix.set(handlingSticker.matrix);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG && handlingSticker != null) {
                    handlingSticker.matrix.set(downMatrix);
                    handlingSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                } else if (mode == ZOOM && handlingSticker != null && event.getPointerCount() > 1) {
                    transform(distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)),
                            rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)));
                } else if (mode == ICON && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM) {
                    zoomFinished();
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                touchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                currentIcon = null;
                break;
            default:
                break;
        }
        return true;
    }

    private boolean touchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            mode = ICON;
            float[] center = handlingSticker.mappedCenter();
            midX = center[0];
            midY = center[1];
            oldDistance = distance(midX, midY, downX, downY);
            oldRotation = rotation(midX, midY, downX, downY);
        } else {
            handlingSticker = findSticker(downX, downY);
            mode = DRAG;
        }
        invalidate();
        if (handlingSticker == null) {
            mode = NONE;
            if (listener != null) {
                listener.onNoStickerTouched();
            }
            return false;
        }
        downMatrix.set(handlingSticker.matrix);
        if (listener != null) {
            listener.onStickerTouchedDown(handlingSticker);
        }
        return true;
    }

    private void touchUp(MotionEvent event) {
        Sticker sticker = handlingSticker;
        if (mode == ICON && currentIcon.iconEvent != null) {
            currentIcon.iconEvent.onActionUp(this, event);
        } else if (mode == DRAG && sticker != null && listener != null) {
            if (distance(downX, downY, event.getX(), event.getY()) < touchSlop) {
                listener.onStickerClicked(sticker);
                if (event.getEventTime() - lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                    listener.onStickerDoubleTapped(sticker);
                }
                lastClickTime = event.getEventTime();
            } else {
                listener.onStickerDragFinished(sticker);
            }
        }
        mode = NONE;
        currentIcon = null;
        invalidate();
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null || !showIcons) {
            return null;
        }
        float[] c = handlingSticker.mappedCorners();
        float reach = iconRadius * 1.5f;
        for (BitmapStickerIcon icon : icons) {
            if (distance(c[2 * icon.gravity], c[2 * icon.gravity + 1], x, y) <= reach) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /** Sets the current sticker to its touch-down matrix scaled and rotated about (midX, midY). */
    private void transform(float distance, float rotation) {
        Matrix matrix = handlingSticker.matrix;
        matrix.set(downMatrix);
        if (oldDistance > 0) {
            matrix.postScale(distance / oldDistance, distance / oldDistance, midX, midY);
        }
        matrix.postRotate(rotation - oldRotation, midX, midY);
    }

    void zoomAndRotateCurrentSticker(float x, float y) {
        if (handlingSticker != null) {
            transform(distance(midX, midY, x, y), rotation(midX, midY, x, y));
            invalidate();
        }
    }

    void zoomFinished() {
        if (handlingSticker != null && listener != null) {
            listener.onStickerZoomFinished(handlingSticker);
        }
    }

    void removeCurrentSticker() {
        Sticker sticker = handlingSticker;
        if (sticker == null) {
            return;
        }
        stickers.remove(sticker);
        handlingSticker = null;
        invalidate();
        if (listener != null) {
            listener.onStickerDeleted(sticker);
        }
    }

    /**
     * The library's flipCurrentSticker takes a direction and can flip vertically as well; this one
     * only toggles horizontal flipping.
     */
    void flipCurrentSticker() {
        if (handlingSticker == null) {
            return;
        }
        handlingSticker.flippedHorizontally = !handlingSticker.flippedHorizontally;
        invalidate();
        if (listener != null) {
            listener.onStickerFlipped(handlingSticker);
        }
    }

    private static float distance(float x0, float y0, float x1, float y1) {
        return (float) Math.hypot(x1 - x0, y1 - y0);
    }

    private static float rotation(float x0, float y0, float x1, float y1) {
        return (float) Math.toDegrees(Math.atan2(y1 - y0, x1 - x0));
    }
}
