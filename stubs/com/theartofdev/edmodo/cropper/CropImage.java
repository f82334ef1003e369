// Stand-in for Android-Image-Cropper's CropImage: starts CropImageActivity and reads its result.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    static final String ERROR = "crop_error", TITLE = "crop_title";

    public static ActivityBuilder activity(Uri uri) { return new ActivityBuilder(uri); }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult(data);
    }

    public static class ActivityBuilder {
        private final Intent intent = new Intent();

        ActivityBuilder(Uri uri) { intent.setData(uri); }

        /**
         * Guidelines are ignored here. The library uses them to choose when grid lines show over
         * the crop window.
         */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines g) { return this; }
        public ActivityBuilder setActivityTitle(String title) { intent.putExtra(TITLE, title); return this; }

        public void start(Activity act) {
            act.startActivityForResult(intent.setClass(act, CropImageActivity.class), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Intent data) {
            uri = data.getData();
            String msg = data.getStringExtra(ERROR);
            error = msg == null ? null : new Exception(msg);
        }

        public Uri getUri() { return uri; }
        public Exception getError() { return error; }
    }
}
