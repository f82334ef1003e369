// Stand-in for Android-Image-Cropper's crop screen: saves the whole picture as a PNG, no crop window.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setTitle(getIntent().getStringExtra(CropImage.TITLE));
        try {
            Bitmap bmp;
            try (InputStream in = getContentResolver().openInputStream(getIntent().getData())) {
                bmp = BitmapFactory.decodeStream(in);
            }
            if (bmp == null) throw new Exception("not an image");
            File f = File.createTempFile("cropped", ".png", getCacheDir());
            try (OutputStream out = new FileOutputStream(f)) {
                // Always writes PNG at quality 100, while the library writes JPEG by default.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        } catch (Exception e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE,
                    new Intent().putExtra(CropImage.ERROR, "Cannot read image: " + e.getMessage()));
        }
        finish();
    }
}
