/*
 * Wraps a bitmap as a TouchItem that is sized to the bitmap and starts at the centre of the
 * screen.
 */
package com.alteria.photo.collage.frame.effects.coolpix.multitouch.touch;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A bitmap on the collage, first placed in the middle of the screen.
 */
public class StickerItem extends TouchItem {
    private final Bitmap bitmap;

    public StickerItem(Bitmap bitmap, Resources res) {
        super(bitmap.getWidth(), bitmap.getHeight(), res.getDisplayMetrics().widthPixels / 2f,
                res.getDisplayMetrics().heightPixels / 2f);
        this.bitmap = bitmap;
    }

    @Override
    protected void drawContent(Canvas canvas, int width, int height) {
        // Offsets by half the size so the bitmap's middle lands on the origin, which draw() has
        // moved to the item's centre.
        canvas.drawBitmap(bitmap, -width / 2f, -height / 2f, null);
    }
}
