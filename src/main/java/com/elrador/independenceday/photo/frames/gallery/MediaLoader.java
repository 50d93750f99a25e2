/*
 * Finds images in the device MediaStore whose file path contains the "Srilanka Independence Day/"
 * folder and returns them as FrameInfo entries, newest first. loadImages runs the query, and
 * fileNameOf cuts each path down to its bare file name.
 */
package com.elrador.independenceday.photo.frames.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaLoader {

    private Cursor cursor;
    private Context context;
    private int index = 0;
    List<FrameInfo> images;

    public MediaLoader(Context context) {
        this.context = context;
    }

    /**
     * Returns "" for null or empty input; otherwise it drops everything from the last '?' and
     * keeps what follows the last separator, e.g. "/a/b/c.jpg?v=2" becomes "c.jpg". A '?' at index
     * 0 is not treated as a query.
     */
    public static String fileNameOf(String path) {
        if (path == null || path.length() == 0) {
            return "";
        }
        int p = path.lastIndexOf('?');
        if (p > 0) {
            path = path.substring(0, p);
        }
        p = path.lastIndexOf(File.separatorChar);
        if (p >= 0) {
            path = path.substring(p + 1);
        }
        return path;
    }

    public List<FrameInfo> loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,};
        Log.d("myfilters", "Enter in query byilder");

        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String selection = MediaStore.Images.Media.DATA + " like ? ";
        // The % on both sides lets the folder match anywhere in the stored path.
        String[] selectionArgs = new String[]{"%Srilanka Independence Day/%"};
        String order = MediaStore.Images.Media.DATE_TAKEN + " DESC";
        cursor = context.getContentResolver().query(imagesUri, projection, selection, selectionArgs, order);

        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

        // Each call builds a new list and replaces the one held from any earlier call.
        this.images = new ArrayList<FrameInfo>();

        for (int i = 0; i < cursor.getCount(); i++) {
            FrameInfo pictureInfo = new FrameInfo();
            cursor.moveToPosition(i);
            pictureInfo.setPath(cursor.getString(columnIndex));
            pictureInfo.setTag("");
            // folderName receives the file name, not the folder.
            pictureInfo.setFolderName(fileNameOf(cursor.getString(columnIndex)));
            this.images.add(pictureInfo);
        }
        cursor.close();
        return this.images;
    }
}
