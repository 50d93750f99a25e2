/*
 * Lets the user erase parts of an image by dragging a finger, then hands the result to the main
 * activity as PNG bytes and pops itself. onCreateView loads the image from the URI; bindViews
 * sizes the container and wires the controls; setupImage fits the image to the view and builds the
 * bitmaps the strokes act on. Each touch is mapped from screen to image pixels through the view's
 * zoom and translation, and the path is drawn with eraseColor in SRC mode. Finished strokes go
 * into parallel path and width lists that undo, redo and redrawStrokes replay. On done,
 * composeEraseMask carries the erased areas over to the full-resolution original if the preview
 * was downscaled.
 */
package com.elrador.independenceday.photo.frames.saudiarabia_imagezoom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;

import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

@SuppressLint("ValidFragment")
public class ImageEraserFragment extends Fragment {

    View rootView;
    ProgressBar progressBar;
    Button backButton;
    ImageView doneButton;
    Uri imageUri;
    private final String logTag = "myfilters";
    public interface EditorListener {
    }
    private EditorListener editorListener;
    public Bitmap originalBitmap;
    /**
     * scaledBitmap is the fitted preview and can be the very object in originalBitmap;
     * workingBitmap is its mutable copy holding strokes baked out of history; strokeMask is what
     * the drawing view shows and what strokes are drawn into; resultBitmap is set by
     * composeEraseMask.
     */
    private Bitmap scaledBitmap, strokeMask, workingBitmap, resultBitmap;
    private String param1Value, param2Value;
    private LinearLayout topBar;
    private RelativeLayout imageContainer;
    private ImageView undoButton, redoButton;
    private SeekBar offsetSeekBar, widthSeekBar;
    /**
     * False only after the image failed to load, so onDestroy skips redrawing and recycling
     * bitmaps that were never built.
     */
    boolean recycleOnDestroy = true;
    private Canvas maskCanvas;
    /**
     * After maxPointsPerStroke move points a stroke is full. offsetValue is how many pixels above
     * the touch the erase point sits (0 to 350 from its seek bar). maxHistorySize strokes stay
     * undoable before the oldest is baked.
     */
    private int maxPointsPerStroke = 20,offsetValue = 250,eraseColor,viewWidth,viewHeight,strokeWidth, maxHistorySize = 30;
    /**
     * brushSize is in screen pixels, 20 to 170 through the width seek bar.
     */
    private float brushSize = 70, touchX, touchY;
    /**
     * touchState is 0 when idle, 1 while a one-finger stroke is drawn and 2 during a multi-touch
     * gesture.
     */
    private int touchState, pointCount;
    private boolean strokeLimitReached, imageScaled, hasErasedPixels;
    private Path currentPath;
    private saudiarabia_TouchImageView drawingView;
    private Point screenSize;
    private saudiarabia_BrushImageView brushView;

    /**
     * The stroke and width lists are parallel: index i of each describes one stroke, so every add
     * or remove on one is paired with the same on the other, for both history and redo.
     */
    private ArrayList<Path> strokeHistory = new ArrayList<>(), redoStrokes = new ArrayList<>();
    private Vector<Integer> widthHistory = new Vector<>(), redoWidths = new Vector<>();

    public ImageEraserFragment() {}

    @SuppressLint("ValidFragment")
    public ImageEraserFragment(Uri imageUri, final saudiarabia_MainActivity mainActivity) {
        this.imageUri = imageUri;
        // Kept in the arguments too, for the copy the system re-creates with the no-argument
        // constructor.
        Bundle args = new Bundle();
        args.putParcelable(ARG_IMAGE_URI, imageUri);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         rootView = inflater.inflate(R.layout.fragment_background_remover2, container, false);
        backButton = rootView.findViewById(R.id.back);
        progressBar = rootView.findViewById(R.id.progress_bar_bgremover);
        eraseColor = getResources().getColor(R.color.transparent);
        currentPath = new Path();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        screenSize = new Point();
        display.getSize(screenSize);
        bindViews();

        // If loading fails, there is no image to erase: the eraser closes as its back button does,
        // once this view is up, and has no bitmaps to redraw or recycle on destroy.
        try {originalBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);} catch (IOException e) {
            e.printStackTrace();
            recycleOnDestroy = false;
            rootView.post(new Runnable() {
                @Override public void run() {backButton.performClick();}});
            return rootView;
        }
        setupImage();
        updateBrushPosition(screenSize.x / 2, screenSize.y / 2);
        undoButton.setEnabled(false);undoButton.setAlpha(0.5f);
        redoButton.setEnabled(false);redoButton.setAlpha(0.5f);
        return rootView;
    }


    public void bindViews()
    {
        drawingView = rootView.findViewById(R.id.drawingImageView);
        brushView = rootView.findViewById(R.id.brushContainingView);
        topBar = rootView.findViewById(R.id.ll_top_bar);
        imageContainer = rootView.findViewById(R.id.rl_image_view_container);
        undoButton = rootView.findViewById(R.id.iv_undo);
        redoButton = rootView.findViewById(R.id.iv_redo);
        doneButton = rootView.findViewById(R.id.iv_done);
        offsetSeekBar = rootView.findViewById(R.id.sb_offset);
        widthSeekBar = rootView.findViewById(R.id.sb_width);
        // The image area takes the full screen height minus the top bar; viewWidth and viewHeight
        // taken here are what scaleImageToFit fits into, so this must run before setupImage.
        imageContainer.getLayoutParams().height = screenSize.y - topBar.getLayoutParams().height;
        viewWidth = screenSize.x;
        viewHeight = imageContainer.getLayoutParams().height;
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {undo();}});
        redoButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {redo();}});
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {getActivity().onBackPressed();}});
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try
                {
                    applyEraseAndClose();
                }catch (Exception ex){ex.printStackTrace();}
            }});
        drawingView.setOnTouchListener(new EraseTouchListener());
        widthSeekBar.setMax(150);
        // Progress maps to brushSize as progress + 20, so the initial size of 70 gives progress
        // 50.
        widthSeekBar.setProgress((int)(brushSize - 20));
        widthSeekBar.setOnSeekBarChangeListener(new WidthSeekListener());
        offsetSeekBar.setMax(350); offsetSeekBar.setProgress(offsetValue);
        offsetSeekBar.setOnSeekBarChangeListener(new OffsetSeekListener());
    }






    /**
     * Also resets the brush offset and radius, so the cursor always reflects the current seek bar
     * values when it moves.
     */
    public void updateBrushPosition(final float x, final float y){
        brushView.offset = offsetValue;
        brushView.centerX = x;
        brushView.centerY = y;
        brushView.radius = brushSize / 2f;
        brushView.invalidate();
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof EditorListener) editorListener = (EditorListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getString(ARG_PARAM1);
            param2Value = getArguments().getString(ARG_PARAM2);
            imageUri = getArguments().getParcelable(ARG_IMAGE_URI);
        }
    }






    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_IMAGE_URI = "imageUri";




    /**
     * Maps the touch to image pixels. Touch (540, 900) with offset 250, zoom 2 and translation
     * (-100, -200) gives ((540+100)/2, (650+200)/2) = (320, 425). Starting a new stroke also drops
     * any redo history.
     */
    private void startStroke(final float x, final float y){
        float zoom = getZoomLevel();
        float offsetY = y - offsetValue;if(redoStrokes.size() > 0) clearRedoHistory();
        PointF transform = getPanOffset();
        double scaledX = x - transform.x;
        scaledX /= zoom;
        double scaledY = offsetY - transform.y;
        scaledY /= zoom;
        currentPath.moveTo((int)(float) scaledX, (int)(float) scaledY);
        // Dividing by zoom keeps the stroke the same width on screen: brush 70 at zoom 2 erases 35
        // image pixels.
        strokeWidth = (int)(brushSize / zoom);
    }


    /**
     * Moves the newest stroke and its width to the redo lists, then rebuilds the mask without it;
     * removing the last one disables undo.
     */
    public void undo(){
        int size = strokeHistory.size();
        if(size == 0) return; // Undo not possible
        else if(size == 1){
            undoButton.setEnabled(false);undoButton.setAlpha(0.5f);
        }
        redoStrokes.add(strokeHistory.remove(size - 1));
        redoWidths.add(widthHistory.remove(size - 1));
        if(!redoButton.isEnabled()){
            redoButton.setEnabled(true);
            redoButton.setAlpha(1.0f);
        }redrawStrokes();
    }


    /**
     * Mirrors undo: the newest redo stroke goes back on history and the mask is rebuilt with it.
     */
    public void redo(){
        int size = redoStrokes.size();
        if(size == 0) return; // Redo not possible
        else if(size == 1){
            redoButton.setEnabled(false);redoButton.setAlpha(0.5f);
        }
        strokeHistory.add(redoStrokes.remove(size - 1));
        widthHistory.add(redoWidths.remove(size - 1));
        if(!undoButton.isEnabled()){
            undoButton.setEnabled(true);undoButton.setAlpha(1.0f);
        }redrawStrokes();
    }


    private byte[] bitmapToPngBytes(final Context context, final Bitmap bitmap) {
        // Compress the bitmap into a PNG image. The quality parameter is ignored by PNG but required by the signature of Bitmap.compress
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }



    /**
     * Recycles any earlier preview and mask first, then builds them fresh. Resetting the editor
     * here clears the history, since old paths would not match the new bitmap.
     */
    public void setupImage(){
        imageScaled = false;
        if(scaledBitmap != null){ scaledBitmap.recycle();scaledBitmap = null; }
        if(strokeMask != null){ strokeMask.recycle(); strokeMask = null;}
        maskCanvas = null;
        scaledBitmap = scaleImageToFit();
        // The copy is mutable because bakeOldestStroke draws into it.
        workingBitmap = scaledBitmap.copy(Bitmap.Config.ARGB_8888, true);
        strokeMask = Bitmap.createBitmap(workingBitmap.getWidth(),workingBitmap.getHeight(),Bitmap.Config.ARGB_8888);
        maskCanvas = new Canvas(strokeMask);
        // strokeMask starts as a copy of the image; strokes then replace its pixels, so the view
        // shows the image with erased areas.
        maskCanvas.drawBitmap(workingBitmap, 0, 0, null);
        drawingView.setImageBitmap(strokeMask);
        resetEditor();
        drawingView.setPan(false);
        brushView.invalidate();
    }


    /**
     * Fits the longer side to the view. A 4000x3000 image in a 1080-wide view becomes 1080x810
     * with scaleFactor 0.27; a portrait 3000x4000 with viewHeight 1700 becomes 1275x1700. The
     * vertical translation is (newHeight - height*scaleFactor)/2, here (810 - 810)/2 = 0.
     */
    public Bitmap scaleImageToFit(){
        float width = originalBitmap.getWidth(),height = originalBitmap.getHeight();
        float newWidth, newHeight;
        if(width > height){
            newWidth = viewWidth;
            newHeight = (viewWidth * height) / width;
        } else {
            newHeight = viewHeight;
            newWidth = (viewHeight * width) / height;
        }
        // Images smaller than the target are returned as they are, unscaled, and imageScaled stays
        // false.
        if(newWidth > width || newHeight > height) return originalBitmap;
        Bitmap result = Bitmap.createBitmap((int)newWidth, (int)newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float scaleFactor = newWidth / width;
        Matrix matrix = new Matrix();
        matrix.postTranslate(0, (newHeight - (height * scaleFactor)) / 2f);
        matrix.preScale(scaleFactor, scaleFactor);
        Paint framePaint = new Paint();
        framePaint.setFilterBitmap(true);
        canvas.drawBitmap(originalBitmap, matrix, framePaint);
        imageScaled = true;
        return result;
    }





    private void applyEraseAndClose(){
        Log.d(logTag, "Image is erased and fragment will be pop");
        // Must come first: it is what sets resultBitmap, which the next line and the PNG encoding
        // read.
        composeEraseMask();
        resultBitmap.setHasAlpha(true);
        progressBar.setVisibility(View.VISIBLE);
        ((saudiarabia_MainActivity)getActivity()).cropMode = false;
        ((saudiarabia_MainActivity)getActivity()).showImageBytes(bitmapToPngBytes(getActivity(),resultBitmap));


        ((saudiarabia_MainActivity)getActivity()).fragmentFrame.setVisibility(View.INVISIBLE);

        getActivity().getSupportFragmentManager().popBackStack();
        Log.d(logTag, "After pop of fragment fragment will be pop");
    }

    /**
     * The loop runs once, for index 0: the oldest stroke is drawn into workingBitmap so it
     * survives being dropped from history and can no longer be undone.
     */
    public void bakeOldestStroke(){
        Canvas canvas = new Canvas(workingBitmap);
        for(int index = 0; index < 1; index++){
            int width = widthHistory.get(index);
            Paint paint = new Paint();
            paint.setColor(eraseColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth(width);
            canvas.drawPath(strokeHistory.get(index), paint);
        }
    }




    /**
     * Rebuilds the shown mask from scratch: clear, draw the base with baked strokes, then replay
     * every stroke in history with its own width, in order.
     */
    public void redrawStrokes(){
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        maskCanvas.drawBitmap(workingBitmap, 0, 0, null);
        for(int index = 0; index < strokeHistory.size(); index++){
            int width = widthHistory.get(index);
            Paint paint = new Paint();
            paint.setColor(eraseColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            paint.setStrokeWidth(width);
            maskCanvas.drawPath(strokeHistory.get(index), paint);
        }drawingView.invalidate();
    }

    public void updateBrushSize(){
        brushView.radius = brushSize / 2f;
        brushView.invalidate();
    }

    /**
     * Moves the cursor by the change in offset: going from 250 to 300 shifts centerY by +50.
     */
    public void updateBrushOffset(){
        float previousOffset = brushView.offset;
        float difference = offsetValue - previousOffset;
        float previousY = brushView.centerY;
        float newY = previousY + difference;
        brushView.centerY = newY;
        brushView.offset = offsetValue;
        brushView.invalidate();
    }

    public float getZoomLevel(){
        return drawingView.getCurrentZoom();
    }

    public PointF getPanOffset(){
        return drawingView.getTranslation();
    }

    public void resetEditor(){
        undoButton.setEnabled(false);undoButton.setAlpha(0.5f);
        redoButton.setEnabled(false);redoButton.setAlpha(0.5f);
        strokeHistory.clear();widthHistory.clear();redoStrokes.clear();redoWidths.clear();
    }

    public void clearRedoHistory(){
        redoButton.setEnabled(false);redoButton.setAlpha(0.5f);
        redoStrokes.clear();redoWidths.clear();
    }

    /**
     * With 30 strokes stored, the 31st first bakes and drops the oldest, leaving 30. A fresh Path
     * follows because the list keeps a reference to the one just added.
     */
    private void saveStrokeToHistory(){
        if(strokeHistory.size() >= maxHistorySize){
            bakeOldestStroke();
            strokeHistory.remove(0);
            widthHistory.remove(0);
        }
        // The first stored stroke enables undo and disables redo.
        if(strokeHistory.size() == 0){
            undoButton.setEnabled(true);
            undoButton.setAlpha(1.0f); redoButton.setEnabled(false); redoButton.setAlpha(0.5f);
        }
        widthHistory.add(strokeWidth);
        strokeHistory.add(currentPath);
        currentPath = new Path();
    }

    /**
     * When the preview was downscaled, the cut is applied to the full-resolution original. cutMask
     * starts white. DST_OUT with the stretched preview leaves it opaque only where the preview is
     * transparent, and DST_OUT of that onto the original's copy removes those areas. A 1080x810
     * preview stretches over about 3.7 source pixels each on a 4000x3000 original.
     */
    private void composeEraseMask(){
        if(imageScaled){
            Bitmap cutMask = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(),
                    originalBitmap.getConfig());
            Canvas cutCanvas = new Canvas(cutMask);
            Paint whitePaint = new Paint();
            whitePaint.setColor(Color.WHITE);
            Rect scaledRect = new Rect(0, 0, strokeMask.getWidth(), strokeMask.getHeight());
            Rect fullRect = new Rect(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
            cutCanvas.drawRect(fullRect, whitePaint);
            whitePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            cutCanvas.drawBitmap(strokeMask, scaledRect, fullRect, whitePaint);
            resultBitmap = null;
            resultBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(),
                    originalBitmap.getConfig());
            Canvas eraseCanvas = new Canvas(resultBitmap);
            eraseCanvas.drawBitmap(originalBitmap, 0, 0, null);
            Paint paint = new Paint();
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            eraseCanvas.drawBitmap(cutMask, 0, 0, paint); // Recycle the mask
            if(cutMask != null && !cutMask.isRecycled()) cutMask.recycle();
        } else {
            // Without downscaling, strokeMask already has the original's size, so a copy of it is
            // the result.
            resultBitmap = null;
            resultBitmap = strokeMask.copy(strokeMask.getConfig(), true);
        }
    }


    private class EraseTouchListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View view, MotionEvent event){
            // getAction is compared without masking, so ACTION_POINTER_UP matches only for the
            // first pointer.
            int action = event.getAction();
            // Single touch draws; multi touch zooms/pans unless the stroke is already full
            if(event.getPointerCount() == 1 || strokeLimitReached) {
                if(action == MotionEvent.ACTION_DOWN){
                    // The down event is also passed to the zoom view, so a later second finger can
                    // start a gesture from it.
                    hasErasedPixels = false; drawingView.onTouchEvent(event);touchState = 1;
                    pointCount = 0; strokeLimitReached = false;
                    startStroke(event.getX(), event.getY());
                    updateBrushPosition(event.getX(), event.getY());
                } else if(action == MotionEvent.ACTION_MOVE){
                    if(touchState == 1){
                        touchX = event.getX();
                        touchY = event.getY();
                        updateBrushPosition(touchX, touchY);
                        addStrokePoint(strokeMask, touchX, touchY);
                        drawCurrentStroke();
                    }
                } else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP){
                    // A stroke is kept only if at least one point landed inside the image; strokes
                    // wholly off the image leave no history entry.
                    if(touchState == 1 && hasErasedPixels){
                        saveStrokeToHistory();
                    }strokeLimitReached = false;pointCount = 0;
                    touchState = 0;
                }
            } else {
                // A second finger before the stroke is full abandons the unfinished stroke: the
                // mask is rebuilt from history and the path cleared, then the gesture goes to the
                // zoom view.
                if(pointCount > 0){
                    redrawStrokes();
                    currentPath.reset();
                    pointCount = 0;
                }
                drawingView.onTouchEvent(event);
                touchState = 2;
            }
            if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)
                touchState = 0;
            return true;
        }
    }



    /**
     * Draws the whole current path on every move, over what is already in the mask; SRC replaces
     * the pixels under it with eraseColor rather than blending.
     */
    private void drawCurrentStroke(){
        Paint drawPaint = new Paint();
        drawPaint.setStrokeWidth(strokeWidth);
        drawPaint.setColor(getResources().getColor(R.color.transparent));
        drawPaint.setStyle(Paint.Style.STROKE);
        drawPaint.setAntiAlias(true);
        drawPaint.setStrokeJoin(Paint.Join.ROUND);
        drawPaint.setStrokeCap(Paint.Cap.ROUND);
        drawPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        maskCanvas.drawPath(currentPath, drawPaint);
        drawingView.invalidate();
    }



    private class OffsetSeekListener implements SeekBar.OnSeekBarChangeListener{
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is the offset directly, 0 to 350.
            offsetValue = progress;
            updateBrushOffset();
        }@Override public void onStartTrackingTouch(SeekBar seekBar) {}
        @Override public void onStopTrackingTouch(SeekBar seekBar) {}
    }

    private class WidthSeekListener implements SeekBar.OnSeekBarChangeListener{
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress 0 to 150 gives brushSize 20 to 170.
            brushSize = 20f+ progress;
            updateBrushSize();
        }@Override public void onStartTrackingTouch(SeekBar seekBar) {}
        @Override public void onStopTrackingTouch(SeekBar seekBar) {}
    }
    /**
     * Maps the point exactly as startStroke does and extends the current path to it.
     */
    private void addStrokePoint(final Bitmap mask, final float x, final float y){
        // Count the points of this stroke and flag when the limit is reached
        if(pointCount < maxPointsPerStroke){
            pointCount++; if(pointCount == maxPointsPerStroke) strokeLimitReached = true;
        }
        float zoom = getZoomLevel(); float offsetY = y - offsetValue;
        PointF transform = getPanOffset();
        double scaledX = x - transform.x;
        scaledX /= zoom;
        double scaledY = offsetY - transform.y;
        scaledY /= zoom;
        int scaledX0 = (int)(float) scaledX;
        int scaledY0 = (int)(float) scaledY;
        if(!hasErasedPixels){
            // The bounds test is strict, so points on row 0 or column 0 do not count as inside.
            if(scaledX0 > 0 && scaledX0 < mask.getWidth() && scaledY0 > 0 && scaledY0 < mask.getHeight())
                hasErasedPixels = true; // Set the pixel erased flag
        } currentPath.lineTo(scaledX0, scaledY0);
    }



    @Override
    public void onDetach() {
        super.onDetach();
        editorListener = null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if(recycleOnDestroy) {
            redrawStrokes();
            if (workingBitmap != null) {workingBitmap.recycle();workingBitmap = null;}
            if (originalBitmap != null) {originalBitmap.recycle();originalBitmap = null;}
            if (scaledBitmap != null) {scaledBitmap.recycle();scaledBitmap = null;}
            if (strokeMask != null) {strokeMask.recycle();strokeMask = null;}
            if (resultBitmap != null) {resultBitmap.recycle();resultBitmap = null;}
        }
    }
}
