/*
 * Fetches an image over HTTP into a Bitmap and holds string keys shared by other classes.
 * downloadBitmap calls openStream and returns null whenever the request or the decoding gives
 * nothing.
 */
package com.elrador.independenceday.photo.frames.saudiarabia_Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ImageLoader {
    public static String categoryPositionKey = "category_position";
    public static String categoryNameKey = "category_name";
    public static String onlyNameKey = "only_name";
    public static String invitationSelectKey = "invitation_select";
    public static String uriSelectKey = "uri_select";
    /**
     * Does blocking network I/O on the calling thread. inSampleSize 1 decodes at full size. A null
     * stream from openStream ends in the NullPointerException branch, so that case also returns
     * null.
     */
    public static Bitmap downloadBitmap(String url) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap bitmap = null;

        try {
            InputStream stream = openStream(url);
            bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Returns the body only on HTTP 200. Any other code, including redirects, and any failure
     * inside the try, such as a non-HTTP URL failing the cast, gives null. A malformed URL throws
     * IOException to the caller before the try.
     */
    public static InputStream openStream(String url) throws IOException {
        URL imageUrl = null;
        URLConnection urlConnection = null;

        imageUrl = new URL(url);
        urlConnection = imageUrl.openConnection();
        InputStream stream = null;
        try {
            HttpURLConnection httpConn = (HttpURLConnection) urlConnection;
            httpConn.setRequestMethod("GET");
            httpConn.connect();

            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                stream = httpConn.getInputStream();
            }
        } catch (Exception ex) {
            Log.i("strUrl Exception", ex.toString());
        }
        return stream;
    }


}
