/*
 * Puts a template's background and text elements onto the main activity's card. render decodes the
 * base64 background before its background step, shows it in backgroundFrameView and records its
 * pixel size on the activity. It then posts one runnable to the UI thread. That runnable fits the
 * background into cardLayout (layoutBackground) and adds one StickerTextView per text element
 * (addTextElement). Element positions are percentages of the fitted background size, shifted by
 * its centring offsets, which layoutBackground leaves in instance fields, so it must run first.
 * Each new view goes into activity.stickerViews at activity.loadedCount, which is incremented only
 * after the element is fully built.
 */
package com.elrador.independenceday.photo.frames.template;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.elrador.independenceday.photo.frames.Activities.saudiarabia_MainActivity;
import com.elrador.independenceday.photo.frames.R;
import com.elrador.independenceday.photo.frames.textview.StickerTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplateRenderer {
    saudiarabia_MainActivity activity;
    private final String tag = "myfilters";
    /**
     * viewWidth/viewHeight are cardLayout's measured size, and scaledWidth/scaledHeight are the
     * fitted background size. They stay 0 until layoutBackground runs, so without a background
     * every element is placed relative to (0,0) with a zero-size box.
     */
    float viewWidth, viewHeight,scaledWidth,scaledHeight;
    float offsetX, offsetY;
    Bitmap background;

    public TemplateRenderer(saudiarabia_MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    private void layoutBackground(Bitmap bkg) {
        offsetX = activity.backgroundFrameView.getX();
        offsetY = activity.backgroundFrameView.getY();

        viewWidth = activity.cardLayout.getMeasuredWidth();
        viewHeight = activity.cardLayout.getMeasuredHeight();

        float h = activity.cardLayout.getHeight();
        float w = activity.cardLayout.getWidth();

        float ih = bkg.getHeight();
        float iw = bkg.getWidth();


        // Compares aspect ratios by cross-multiplying instead of dividing: ar <= ah means iw/ih <=
        // w/h, so the image is relatively taller and is fitted to the height.
        float ar = h * iw;
        float ah = w * ih;

        // fit the bitmap inside the layout keeping its aspect ratio
        float targetWidth, targetHeight;
        // Example: layout w=1000, h=2000 and image 500x500 give ar=1,000,000 and ah=500,000, so
        // the else branch yields 1000 wide by 500000/500=1000 high.
        if (ar <= ah) {
            targetWidth = ar / ih;
            targetHeight = h;
        } else {
            targetWidth = w;
            targetHeight = ah / iw;
        }

        // The spare space is split evenly, so the image is centred. With a measured 1000x2000
        // layout and a 1000x1000 fit, offsetX=0 and offsetY=500.
        float x = viewWidth - targetWidth;
        float y = viewHeight - targetHeight;

        offsetX = x / 2;
        offsetY = y / 2;

        scaledWidth = targetWidth;
        scaledHeight = targetHeight ;

        Log.d("JsonAsyncpath", "mh " + viewHeight + ". mw " + viewWidth);
        Log.d("JsonAsyncpath", "ah " + targetHeight + ". aw " + targetWidth);
        Log.d("JsonAsyncpath", "ih " + scaledHeight + ". iw " + scaledWidth);

    }

    /**
     * Measures text with the paint at its current size, then scales the view's text size in
     * proportion so the text's bound width equals maxWidth. Example: size 40, measured width 200
     * and maxWidth 300 give 40*300/200=60.
     */
    private static void fitTextSize(Paint pPaint, float maxWidth, String text,StickerTextView pView) {
        final float defaultTextSize = pPaint.getTextSize();
        pPaint.setTextSize(defaultTextSize);
        Rect bounds = new Rect();
        pPaint.getTextBounds(text, 0, text.length(), bounds);
        pView.setTextSize(defaultTextSize * maxWidth / bounds.width());
    }

   /**
    * Decodes the base64 "bkg" string and shows the result in backgroundFrameView as a side effect.
    * A null object, missing key or bad base64 lands in the catch and returns null with the view
    * untouched. Bytes that are not an image make BitmapFactory return null, which is both set on
    * the view and returned.
    */
   public Bitmap decodeBackground(JSONObject data) {
        byte[] backgroundBytes;
        Bitmap bitmap;

        try {

            backgroundBytes = Base64.decode(data.getString("bkg"), Base64.NO_PADDING);
            bitmap = BitmapFactory.decodeByteArray(backgroundBytes, 0, backgroundBytes.length);
            activity.backgroundFrameView.setImageBitmap(bitmap);
            return bitmap;
        } catch (Exception e) {
        }

        return null;
    }


    /**
     * Splits on "\n" and returns the first line of greatest length; the strict > keeps the
     * earliest on ties, so "ab\nxyz\nuvw" gives "xyz". A string of only newlines splits into an
     * empty array, and get(0) then throws.
     */
    public String longestLine(String str) {
        List<String > lines = new ArrayList<>();
        lines.clear();

        String[] splitLines = str.split("\n");

        for (String s : splitLines) {
            lines.add(s);
        }


        int longestLength = lines.get(0).length();
        int posOfLongestLine = 0;
        for (int x = 0; x < lines.size(); x++) {
            if(lines.get(x).length() > longestLength){
                longestLength = lines.get(x).length();
                posOfLongestLine = x;
            }
        }
        return lines.get(posOfLongestLine);
    }

    /**
     * onPreExecute runs on the calling (UI) thread before the background step, so the background
     * field is already set when the posted runnable reads it.
     */
    public void render(final JSONArray backgrounds, final JSONArray stickers, final JSONArray shapes, final JSONArray textViews) {

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                JSONObject bkgJson = null;

                try {
                    // An empty backgrounds array is caught here and leaves bkgJson null, so
                    // decodeBackground returns null and layoutBackground is skipped.
                    bkgJson = backgrounds.getJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                background = decodeBackground(bkgJson);

                if (background != null) {
                    // Records the decoded bitmap's original pixel size, not the fitted size
                    // computed later.
                    activity.bitmapHeight = background.getHeight();
                    activity.bitmapWidth = background.getWidth();
                }

            }

            @Override
            protected Void doInBackground(Void... voids) {



                //Render Names and Text
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (background != null) {
                            layoutBackground(background);
                        }
                        try {


                            // The first element that throws (missing key, bad colour, missing font
                            // asset) ends the loop. Elements already added stay on the card and
                            // later ones are skipped.
                            if (textViews.length() > 0) {
                                for (int i = 0; i < textViews.length(); i++){
                                    addTextElement(textViews.getJSONObject(i));
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }



                    }
                });


                return null;


            }


        }.execute();
    }

    /**
     * Each required key is read with a throwing getter. Because the view is created and added
     * before most keys are read, a failure part way leaves a partly configured view in cardLayout
     * and stickerNames, with loadedCount not advanced.
     */
    public void addTextElement(JSONObject textElement) throws JSONException{
        // getLong truncates a fractional value, so an angle of 12.7 becomes 12; shadow_radius
        // below is truncated the same way.
        float rotateAngle  = textElement.getLong("rotate_angle");
        // Keeps the low 24 bits and formats them as six uppercase hex digits, dropping alpha:
        // -16776961 (0xFF0000FF) becomes "0000FF", which parses back as opaque blue.
        String textOutlineColor =  String.format("%06X", (0xFFFFFF & textElement.getInt("text_outline_color")));
        float shadowRadius = textElement.getLong("shadow_radius");

        Paint.Align textAlign = Paint.Align.LEFT;

        String  textValue = textElement.getString("text");
        String fontPath = textElement.getString("font");
        String textFillType = textElement.getString("text_fill_type");
        String textFill = textElement.getString("text_fill").replace("#","");

        // "left" and "top" are percentages of the fitted size plus the centring offset; with
        // scaledWidth 1000, left "25" and offsetX 0, x is 250.
        float x = offsetX +
                Math.round(scaledWidth * Float.parseFloat(textElement.getString("left"))/100);
        float y = offsetY +
                Math.round(scaledHeight * Float.parseFloat(textElement.getString("top"))/100);

        Log.d(tag,"value of text : "+textValue);
        Log.d(tag,"value of font : "+fontPath);
        Log.d(tag,"value of fill type : "+textFillType);
        Log.d(tag,"value of fill : "+textFill);
        Log.d(tag,"value of rotate_angle : "+(float) textElement.getLong("rotate_angle"));


        //selceted value in wrt to styles selections
        int typefaceStyle =Typeface.NORMAL;
        int underlineFlag=0;

        // Codes 0 to 7 choose a typeface style, with 3, 5, 6 and 7 also underlining. Any other
        // value is passed through as the raw typeface style, without underline.
        int style = textElement.getInt("style");

        if (style ==0) {
            typefaceStyle = Typeface.NORMAL;
            underlineFlag = 0;
        } else if (style ==1) {
            typefaceStyle = Typeface.BOLD;
            underlineFlag = 0;
        } else if (style ==2) {
            typefaceStyle = Typeface.ITALIC;
            underlineFlag =0;
        } else if (style ==3) {
            typefaceStyle = Typeface.NORMAL;
            underlineFlag = 1;
        } else if (style ==4) {
            typefaceStyle = Typeface.BOLD_ITALIC;
            underlineFlag = 0;
        } else if (style ==5) {
            typefaceStyle = Typeface.BOLD;
            underlineFlag =1;
        } else if (style ==6) {
            typefaceStyle = Typeface.ITALIC;
            underlineFlag =1;
        } else if (style ==7) {
            typefaceStyle = Typeface.BOLD_ITALIC;
            underlineFlag =1;
        } else {
            typefaceStyle = style;
        }

        // 1, 2 and 3 select LEFT, CENTER and RIGHT; any other value keeps the LEFT default.
        int alignment = textElement.getInt("align");


        if (alignment ==1) {
            textAlign =  Paint.Align.LEFT;
        } else if (alignment ==2) {
            textAlign =  Paint.Align.CENTER;
        } else if (alignment ==3) {
            textAlign =  Paint.Align.RIGHT;

        }



        // loadedCount is both the stickerViews slot and the stickerNames index. selectedIndex is
        // set to the same value below, so both indexes in this method address this one view.
        activity.stickerViews[activity.loadedCount]=new StickerTextView(activity);
        activity.stickerViews[activity.loadedCount].setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        activity.cardLayout.addView(activity.stickerViews[activity.loadedCount]);
        activity.stickerViews[activity.loadedCount].setIdentifier(activity.loadedCount);

        activity.stickerViews[activity.loadedCount].setFontpath(fontPath);

        // Inserts a placeholder name at this index; it is replaced with the trimmed text once the
        // text is set.
        activity.stickerNames.add(activity.loadedCount, "");
        activity.selectedIndex = activity.loadedCount;
        // The typeface is built on the shared et_txt field and read back from it, so that field
        // keeps this element's font and style afterwards. A missing font asset throws here.
        EditText textField= this.activity.findViewById(R.id.et_txt);

        textField.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontPath),typefaceStyle);
        activity.stickerViews[activity.loadedCount].setfontstyle(textField.getTypeface());
        activity.stickerViews[activity.selectedIndex].getpaint().setTextSize(Math.round( textElement.getInt("size")));


        activity.stickerViews[activity.selectedIndex].rotateAngle = rotateAngle;

        //======Text Oultline Color======//
        if (textElement.getBoolean("outlinechk")) {
             activity.stickerViews[activity.selectedIndex].setStrokeColor(Color.parseColor("#" + textOutlineColor), true);
        }

        //=====Text Fill Color or Image =============//

        if (textFillType.equals("c")) {
            // For "c", textFill is a hex colour without '#', which parseColor needs as 6 or 8
            // digits.
            activity.stickerViews[activity.selectedIndex].setText_fill_type("c");
            // The fill is stored on the view as well as applied, so the chosen type and value stay
            // readable from it.
            activity.stickerViews[activity.selectedIndex].setText_fill("" + textFill);
            activity.stickerViews[activity.loadedCount].setTextColor(Color.parseColor("#" + textFill));


        } else if (textFillType.equals("i")) {

            // For "i", textFill names a drawable in this package; the bitmap is clamped, not
            // tiled, across the text.
            int resId = activity.getResources().getIdentifier(textFill, "drawable", activity.getPackageName());
            Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resId);

            BitmapShader shader = new BitmapShader(
                    bitmap,
                    Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);

            activity.stickerViews[activity.selectedIndex].setTextTexture(shader);
            activity.stickerViews[activity.selectedIndex].setText_fill_type("i");
            activity.stickerViews[activity.selectedIndex].setText_fill("" + textFill);


        }

        // Shadow offsets come from "shadow_hr"/"shadow_vr" as floats, and the colour is always
        // black.
        if (shadowRadius >0) {

             activity.stickerViews[activity.selectedIndex].applyShadow(shadowRadius, Float.parseFloat(textElement.getString("shadow_hr")), Float.parseFloat(textElement.getString("shadow_vr")), Color.BLACK, true);
        }


        activity.stickerViews[activity.loadedCount].setalignment(textAlign);
        if (underlineFlag !=0 ) {
            activity.stickerViews[activity.loadedCount].applyUnderline();
            activity.stickerViews[activity.loadedCount].setunderlineCheck(true);
        }

        // typefaceStyle Typeface.NORMAL, or any value above Typeface.BOLD_ITALIC, sets neither the
        // bold nor the italic flag.
        if (typefaceStyle ==Typeface.BOLD) {
            activity.stickerViews[activity.loadedCount].setbold(true);
        } else if (typefaceStyle ==Typeface.ITALIC) {
            activity.stickerViews[activity.loadedCount].setitelic(true);
        } else if (typefaceStyle ==Typeface.BOLD_ITALIC) {
            activity.stickerViews[activity.loadedCount].setbold(true);
            activity.stickerViews[activity.loadedCount].setitelic(true);
        }


        //Background colour or Image setting


        if (textElement.getBoolean("bg_chk")) {
            // Content types other than "c" and "i" set no background even when bg_chk is true.
            if (textElement.getString("bg_contenttype").equals("c")) {

                 activity.stickerViews[activity.selectedIndex].setBg_img(false);
                 activity.stickerViews[activity.selectedIndex].setBgColorChk(true);
                 activity.stickerViews[activity.selectedIndex].setsolidcolorenable(true);

                 // Same 24-bit masking as the outline colour, so bg_fill is always drawn opaque
                 // here; opacity comes from defaultAlpha.
                 activity.stickerViews[activity.selectedIndex].defaultColor = Color.parseColor("#" + String.format("%06X", (0xFFFFFF & textElement.getInt("bg_fill"))));

                 activity.stickerViews[activity.selectedIndex].setTxtbgRadiusProgress(textElement.getInt("bg_radius"));

                 // bg_alpha is a transparency percent turned into an alpha value with integer
                 // division: 0 gives 255 (opaque), 100 gives 0, and 40 gives 255-10200/100=153.
                 activity.stickerViews[activity.selectedIndex].defaultAlpha = 255- ((Math.round(textElement.getInt("bg_alpha"))*255)/100);
                 activity.stickerViews[activity.selectedIndex].setTxtbgAlphaProgress(textElement.getInt("bg_alpha"));


                 // Vertical padding is half the offset, rounded down by integer division: 30 gives
                 // 15. Horizontal padding adds 20 on top, so 30 gives 35.
                 activity.stickerViews[activity.selectedIndex].setVrPadding((Math.round(textElement.getInt("bg_offset_vr"))*50/100));
                 activity.stickerViews[activity.selectedIndex].setTxtbgVrProgress(textElement.getInt("bg_offset_vr"));

                 activity.stickerViews[activity.selectedIndex].setHrPadding((Math.round(textElement.getInt("bg_offset_hr"))*50/100)+20);
                 activity.stickerViews[activity.selectedIndex].setTxtbgHrProgress(textElement.getInt("bg_offset_hr"));

                 activity.stickerViews[activity.selectedIndex].setBgColor(activity.stickerViews[activity.selectedIndex].defaultColor,activity.stickerViews[activity.selectedIndex].getTxtbgRadiusProgress(),activity.stickerViews[activity.selectedIndex].defaultAlpha);


            } else if (textElement.getString("bg_contenttype").equals("i")) {
                 activity.stickerViews[activity.selectedIndex].setBgColorChk(false);
                 activity.stickerViews[activity.selectedIndex].setBg_img(true);

                 activity.stickerViews[activity.selectedIndex].setTxtbgRadiusProgress(textElement.getInt("bg_radius"));

                 // The single bg_radius value is used for both corner radii.
                 activity.stickerViews[activity.selectedIndex].bgRadiusX = activity.stickerViews[activity.selectedIndex].getTxtbgRadiusProgress();
                 activity.stickerViews[activity.selectedIndex].bgRadiusY= activity.stickerViews[activity.selectedIndex].getTxtbgRadiusProgress();

                 activity.stickerViews[activity.selectedIndex].defaultAlpha= 255 - ((Math.round(textElement.getInt("bg_alpha"))*255)/100);
                 activity.stickerViews[activity.selectedIndex].setTxtbgAlphaProgress(textElement.getInt("bg_alpha"));


                 activity.stickerViews[activity.selectedIndex].setVrPadding((Math.round(textElement.getInt("bg_offset_vr"))*50/100));
                 activity.stickerViews[activity.selectedIndex].setTxtbgVrProgress(textElement.getInt("bg_offset_vr"));

                 activity.stickerViews[activity.selectedIndex].setHrPadding((Math.round(textElement.getInt("bg_offset_hr"))*50/100)+20);
                 activity.stickerViews[activity.selectedIndex].setTxtbgHrProgress(textElement.getInt("bg_offset_hr"));

                 // For image backgrounds, bg_fill is kept as an int and handed to setBgImage
                 // together with the computed alpha.
                 activity.stickerViews[activity.selectedIndex].defaultIcon = textElement.getInt("bg_fill");
                 activity.stickerViews[activity.selectedIndex].setBgImage(activity.stickerViews[activity.selectedIndex].defaultIcon, activity.stickerViews[activity.selectedIndex].defaultAlpha);

                 activity.stickerViews[activity.selectedIndex].setbgimgenable(true);
            }
        }

        // Trimming removes leading and trailing spaces and newlines before the text is shown and
        // stored as the element's name.
        String trimmedText= textValue.toString().trim();

        activity.stickerViews[ activity.selectedIndex].setText(trimmedText);
        activity.stickerNames.set( activity.selectedIndex, trimmedText);

        // The rect keys are integer percentages of the fitted size, with no centring offset. Only
        // its width is used: scaledWidth 1000 with rectleft 10 and rectright 60 gives 100 to 600,
        // width 500.
        Rect rect = new Rect(
                Math.round(scaledWidth * textElement.getInt("rectleft") / 100),
                Math.round(scaledHeight * textElement.getInt("recttop") / 100),
                Math.round(scaledWidth * textElement.getInt("rectright") / 100),
                Math.round(scaledHeight * textElement.getInt("rectbottom") / 100));

        Log.d("vals",scaledWidth+",,,,"+rect.width());

        // Resizes the text so its longest line spans the rect width, replacing the "size" value
        // set earlier.
        fitTextSize(activity.stickerViews[ activity.selectedIndex].textPaint,rect.width(),longestLine(activity.stickerViews[ activity.selectedIndex].text),activity.stickerViews[activity.selectedIndex]);

        // The percentage-based x and y from the start of the method set the view's position only
        // after text and size are final.
        activity.stickerViews[activity.loadedCount].setCenterPosition((int)(x),(int)(y),true);
        activity.stickerViews[ activity.selectedIndex].invalidate();


        // Advanced only when every step above succeeded, so the next element uses the next array
        // slot.
        activity.loadedCount++;

    }
}
