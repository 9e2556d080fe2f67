/*
 * Decodes a picture in two passes that share one Options object. A bounds-only pass fills outWidth
 * and outHeight, a loop turns them into a power-of-two inSampleSize, and a second pass decodes the
 * pixels at that sample size. Both passes go through decode, which picks BitmapFactory.decodeFile
 * or a ContentResolver stream by the Uri's scheme.
 */
package com.alteria.photo.collage.frame.effects.coolpix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the picture a Uri names: a plain file path, a file:// Uri or a content Uri.
 */
public class BitmapLoader {

    /**
     * Subsamples by powers of two while the picture stays at least as large as the bounds, so it
     * is never much larger than them. Returns null when the picture cannot be read.
     */
    public static Bitmap loadBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        options.inSampleSize = 1;
        // Example: a 4000x3000 picture with bounds 1000x700 doubles to 2 (2000x1500), then to 4
        // (1000x750), and stops because 4000/8 is 500; it decodes at about 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(context, uri, options);
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return BitmapFactory.decodeFile(uri.getPath(), options);
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
