package com.elrador.independenceday.photo.frames.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;
import com.thuytrinh.android.collageviews.MultiTouchListener;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.yarolegovich.lovelydialog.LovelyInfoDialog;
import com.yarolegovich.lovelydialog.LovelySaveStateHandler;

import java.io.IOException;

/**
 * Done flattens the working area, fits it to the frame's size, keeps only pixels where maskBitmap
 * is opaque, and adds the result as a sticker on the main activity.
 */
@SuppressLint("ValidFragment")
public class CollageFrameFragment extends Fragment {
    saudiarabia_MainActivity mainActivity;
    Bitmap frameBitmap, maskBitmap;
    String stickerLabel;
    FloatingActionButton galleryFab;
    FrameLayout workingArea;
    ImageButton doneButton;
    Button galleryButton;
    ImageView mainFrame;
    ImageView canvasImage;
    ImageButton backButton;
    ImageButton galleryImageButton;
    Bitmap collageBitmap;
    private LovelySaveStateHandler saveStateHandler;

    /**
     * The system re-creates the fragment through this constructor: the view takes the activity from
     * the host and has no bitmaps, in a frame panel that the re-created editor keeps hidden.
     */
    public CollageFrameFragment() {
    }

    /**
     * composeCollage later uses maskBitmap as the alpha mask and frameBitmap as the top layer.
     */
    public CollageFrameFragment(saudiarabia_MainActivity mainActivity, Bitmap frame, Bitmap mask, String stickerLabel) {
        this.mainActivity = mainActivity;
        this.frameBitmap = frame;
        this.maskBitmap = mask;
        this.stickerLabel = stickerLabel;
    }

    // Scales the bitmap to the given width and centers it vertically
    public Bitmap fitToWidth(Bitmap bitmap, int width, int height)
    {
        // The output is always width by height, and any area the scaled bitmap does not cover
        // stays transparent.
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float originalWidth = bitmap.getWidth(), originalHeight = bitmap.getHeight();
        Canvas canvas = new Canvas(newBitmap);
        float scale = width / originalWidth;
        // Aspect ratio is kept, so a scaled image taller than height is cropped equally at top and
        // bottom. Example: 500x1000 into 1000x1000 gives scale 2, scaled height 2000, translateY
        // (1000-2000)/2 = -500.
        float translateY = (height - originalHeight * scale) / 2.0f;
        Matrix transformation = new Matrix();
        transformation.postTranslate(0, translateY);
        // preScale after postTranslate applies the scale first and then the translate, so
        // translateY is in output pixels.
        transformation.preScale(scale, scale);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, transformation, paint);
        return newBitmap;
    }


    // Clips the image to the alpha of inputMask and draws inputFrame on top
    public Bitmap composeCollage(Bitmap inputImage, Bitmap inputMask, Bitmap inputFrame) {
        // Stretches inputImage to the mask's exact size without keeping aspect ratio. inputFrame
        // is drawn unscaled at 0,0, so it lines up only if it matches the mask's size.
        inputImage = Bitmap.createScaledBitmap(inputImage, inputMask.getWidth(), inputMask.getHeight(), false);
        Bitmap result = Bitmap.createBitmap(inputMask.getWidth(), inputMask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint xferPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps what is already drawn only where inputMask is opaque, so inputImage must
        // be drawn before inputMask.
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(inputImage, 0.0F, 0.0F, null);
        canvas.drawBitmap(inputMask, 0.0F, 0.0F, xferPaint);
        // Clearing the mode draws inputFrame normally on top of the clipped image.
        xferPaint.setXfermode(null);
        canvas.drawBitmap(inputFrame, 0.0F, 0.0F, xferPaint);
        canvas.save();
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.collage_view_frames, container, false);
        mainActivity = (saudiarabia_MainActivity) getActivity();

        saveStateHandler = new LovelySaveStateHandler();
        new LovelyInfoDialog(getActivity())
                .setTopColorRes(R.color.colorPrimary)
                .setIcon(R.drawable.ic_information_1)
                .setInstanceStateHandler(42, saveStateHandler).setNotShowAgainOptionEnabled(42).setNotShowAgainOptionChecked(true).setSavedInstanceState(savedInstanceState)
                .setMessage(R.string.frameshelp)
                .show();

        galleryFab = view.findViewById(R.id.btn_gallery_floating);
        doneButton = view.findViewById(R.id.done);
        galleryButton = view.findViewById(R.id.btnGallery);
        galleryImageButton = view.findViewById(R.id.gallery);
        canvasImage = view.findViewById(R.id.CanvasImage);
        mainFrame = view.findViewById(R.id.MainFrame);
        mainFrame.setImageBitmap(frameBitmap);
        workingArea = view.findViewById(R.id.workingArea);

        canvasImage.setOnTouchListener(new MultiTouchListener());
        backButton = view.findViewById(R.id.btnBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.onBackPressed();
            }
        });
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any exception while starting the picker is only printed.
                try {
                    Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // Request code 1 is the value checked in the result callback below, so change
                    // both together.
                    startActivityForResult(pickPhoto, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // workingArea must already be laid out with non-zero width and height, or
                // Bitmap.createBitmap throws.
                collageBitmap = captureView(workingArea);
                Bitmap fittedBitmap = fitToWidth(collageBitmap, frameBitmap.getWidth(), frameBitmap.getHeight());
                // maskBitmap, not frameBitmap, decides which pixels stay visible. frameBitmap is
                // drawn over the result.
                Bitmap editedCollage = composeCollage(fittedBitmap, maskBitmap, frameBitmap);

                BitmapDrawable drawable = new BitmapDrawable(getResources(), editedCollage);
                mainActivity.customStickerView.addSticker(new DrawableSticker(drawable, stickerLabel));
                mainActivity.framesLayout.setVisibility(View.GONE);
                getActivity().getSupportFragmentManager().popBackStack();
                mainActivity.stickerRecycler.setVisibility(View.INVISIBLE);
                mainActivity.customStickerRecycler.setVisibility(View.INVISIBLE);
                mainActivity.backgroundFrameView.setVisibility(View.VISIBLE);
                mainActivity.stickerView.setVisibility(View.VISIBLE);
                mainActivity.buttonsBar.setVisibility(View.VISIBLE);
                mainActivity.topBackButton.setVisibility(View.INVISIBLE);
                mainActivity.cardTitleLayout.setVisibility(View.INVISIBLE);
                mainActivity.homeToolbar.setVisibility(View.VISIBLE);
                mainActivity.toolbarHomeLayout.setVisibility(View.VISIBLE);
                mainActivity.toolButtons.setVisibility(View.VISIBLE);
                mainActivity.titleText.setText(mainActivity.getResources().getString(R.string.customizeyourcard));
                mainActivity.shapesButton.setBackground(null);
                // CategoryFragment sets this flag to true. It is cleared here when the collage is
                // done.
                mainActivity.inStickerMode = false;
                mainActivity.customStickerView.setVisibility(View.VISIBLE);
                mainActivity.customStickerView.configDefaultIcons();

                // The ad container is shown only when getScreenDiagonal exceeds 5.6 or isTablet is
                // true. Otherwise its visibility is left unchanged.
                if((mainActivity.getScreenDiagonal()>5.6) || (saudiarabia_MainActivity.isTablet(mainActivity)))
                {
                    mainActivity.adContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, other result codes and a null data intent are ignored without
        // feedback.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    Bitmap selectedImage;
                    try {
                        // The full image is decoded here. On IOException the user is told, and
                        // canvasImage keeps its previous bitmap.
                        selectedImage = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), data.getData());
                        canvasImage.setImageBitmap(selectedImage);
                        // Moves canvasImage to the top of its parent's drawing order.
                        canvasImage.bringToFront();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Error in loading image please try again!", Toast.LENGTH_LONG).show();
                    }
                }
            }
            else if (resultCode == Activity.RESULT_CANCELED)
            {
                Toast.makeText(getActivity(),"Cancelled",Toast.LENGTH_SHORT).show();
            }
        }
    }


    Bitmap captureView(View view) {
        //Create a Bitmap with the same dimensions
        Bitmap destBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(destBitmap);
        //Draw background
        Drawable bgDrawable = view.getBackground();


        // When there is no background, white fills the capture behind the content instead of
        // transparency.
        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            // does not have background drawable, then draw white background on the canvas
            canvas.drawColor(Color.WHITE);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return destBitmap;
    }
}
