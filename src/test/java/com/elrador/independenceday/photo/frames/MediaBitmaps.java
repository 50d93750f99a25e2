/*
 * Shadows MediaStore.Images.Media so getBitmap runs the framework's own code, which opens the Uri
 * through the resolver and decodes the real picture.
 */
package com.elrador.independenceday.photo.frames;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/**
 * MediaStore.Images.Media.getBitmap as the device runs it: Robolectric's own shadow gives a blank
 * 100x100 bitmap in place of the picture behind the Uri.
 */
@Implements(MediaStore.Images.Media.class)
public class MediaBitmaps {
    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // The @Direct reflector call skips shadows, so it reaches the framework method instead of
        // calling back into this one.
        return reflector(Media.class).getBitmap(resolver, uri);
    }

    @ForType(MediaStore.Images.Media.class)
    interface Media {
        @Static
        @Direct
        Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException;
    }
}
