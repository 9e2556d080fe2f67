/*
 * Fits a bitmap inside a box with its aspect kept, scaling both sides by the smaller of the width
 * and height ratios.
 */
package com.alteria.photo.collage.frame.effects.coolpix.util;

import android.graphics.Bitmap;

/**
 * Scales a picture to a box.
 */
public class BitmapScaler {

    public enum ScaleMode {
        /** The whole picture, aspect kept, as large as fits the box. */
        FIT
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height, ScaleMode mode) {
        // Example: 640x400 into 320x320 gives ratios 0.5 and 0.8, so 0.5 wins and the result is
        // 320x200.
        float ratio = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * ratio)),
                Math.max(1, Math.round(bitmap.getHeight() * ratio)), true);
    }
}
