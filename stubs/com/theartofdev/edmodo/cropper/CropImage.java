/*
 * Replacement for com.theartofdev.edmodo:android-image-cropper (not served): starts CropImageActivity
 * with the crop options and reads its result back.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import androidx.fragment.app.Fragment;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    static final String EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";
    static final String EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";
    static final String GUIDELINES = "guidelines";
    static final String TITLE = "title";
    static final String ASPECT_X = "aspectX";
    static final String ASPECT_Y = "aspectY";
    static final String BUTTON_TITLE = "buttonTitle";
    static final String BUTTON_ICON = "buttonIcon";
    static final String WIDTH = "width";
    static final String HEIGHT = "height";
    static final String SIZE_OPTIONS = "sizeOptions";

    private CropImage() {}

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : data.getParcelableExtra(EXTRA_RESULT);
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private final Bundle options = new Bundle();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            options.putString(GUIDELINES, guidelines.name());
            return this;
        }

        public ActivityBuilder setActivityTitle(CharSequence title) {
            options.putCharSequence(TITLE, title);
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            options.putInt(ASPECT_X, x);
            options.putInt(ASPECT_Y, y);
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonTitle(CharSequence title) {
            options.putCharSequence(BUTTON_TITLE, title);
            return this;
        }

        public ActivityBuilder setCropMenuCropButtonIcon(int drawableRes) {
            options.putInt(BUTTON_ICON, drawableRes);
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            return setRequestedSize(width, height, CropImageView.RequestSizeOptions.RESIZE_INSIDE);
        }

        public ActivityBuilder setRequestedSize(int width, int height, CropImageView.RequestSizeOptions how) {
            options.putInt(WIDTH, width);
            options.putInt(HEIGHT, height);
            options.putString(SIZE_OPTIONS, how.name());
            return this;
        }

        public void start(Activity activity) {
            activity.startActivityForResult(intent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        public void start(Context context, Fragment fragment) {
            fragment.startActivityForResult(intent(context), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }

        private Intent intent(Context context) {
            return new Intent(context, CropImageActivity.class).putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_OPTIONS, options);
        }
    }

    /** The saved crop (getUri) or, with result code 204, what went wrong (getError). */
    public static final class ActivityResult implements Parcelable {
        public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
            @Override
            public ActivityResult createFromParcel(Parcel in) {
                return new ActivityResult(in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
            }

            @Override
            public ActivityResult[] newArray(int size) {
                return new ActivityResult[size];
            }
        };
        /**
         * Only the saved URI and the error are carried; the library's result also holds the
         * original URI, the crop rectangle, the rotation and the sample size, and this stub has no
         * getters for them.
         */
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(uri, flags);
            dest.writeSerializable(error);
        }
    }
}
