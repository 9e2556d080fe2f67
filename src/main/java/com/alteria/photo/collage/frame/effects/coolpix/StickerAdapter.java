/*
 * Reuses ThumbnailAdapter's gallery cells with the colour ids, so a tapped position indexes
 * CollageAssets.colors.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

import android.content.Context;

/**
 * Gallery of colour swatches, one per CollageAssets.colors entry, in order.
 */
public class StickerAdapter extends ThumbnailAdapter {

    public StickerAdapter(Context context) {
        super(context, CollageAssets.colors);
    }
}
