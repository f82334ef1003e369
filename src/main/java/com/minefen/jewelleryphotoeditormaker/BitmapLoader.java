package com.minefen.jewelleryphotoeditormaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the image at a Uri, scaled down so that neither side exceeds the given cap.
 */
public final class BitmapLoader {

    /**
     * A missing or undecodable stream leaves outWidth at -1, so the sample loop below does not run
     * and the second decode returns null.
     */
    public static Bitmap load(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        // Halving while the result still reaches the cap keeps the decode small.
        options.inSampleSize = 1;
        // Example: 4000 px wide with cap 1000 gives sample size 4 and a 1000 px decode; with 8 the
        // decode would drop below the cap.
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(context, uri, options);
        // A stream that is no image has no bounds either, and decodes to null here.
        if (bitmap == null) {
            throw new IOException("Not an image: " + uri);
        }
        // Example: a 1500x900 decode with cap 1000 gives scale 0.667 and a 1000x600 result.
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        // The floor of 1 keeps a very thin image from rounding to zero width or height, which
        // createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /**
     * Each pass opens a fresh stream, because the bounds pass has already read the first one.
     */
    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
