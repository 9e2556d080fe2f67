/*
 * Resource id arrays that the pickers index by tapped position, so each array's order is its
 * gallery's order and reordering one changes what a tap picks. ThumbnailAdapter and StickerAdapter
 * read them directly. The arrays are final references, but their contents can still be changed by
 * any caller.
 */
package com.alteria.photo.collage.frame.effects.coolpix;

/**
 * Resource ids of what the galleries show, in gallery order: a tapped position indexes these.
 */
public class CollageAssets {
    /**
     * Twelve colour ids shown by StickerAdapter: position 0 is white and position 11 is grey.
     */
    public static final int[] colors = {R.color.white, R.color.black, R.color.red, R.color.pink, R.color.purple,
            R.color.blue, R.color.cyan, R.color.green, R.color.yellow, R.color.orange, R.color.brown, R.color.grey};
    /**
     * Read by ThumbnailAdapter in mode 6.
     */
    public static final int[] patterns = {R.drawable.pattern_1, R.drawable.pattern_2, R.drawable.pattern_3,
            R.drawable.pattern_4};
    /**
     * Read by ThumbnailAdapter in mode 5.
     */
    public static final int[] stickers = {R.drawable.sticker_1, R.drawable.sticker_2, R.drawable.sticker_3,
            R.drawable.sticker_4};
    /**
     * Read by ThumbnailAdapter in mode 1.
     */
    public static final int[] shapeResIds = {R.drawable.shape_circle, R.drawable.shape_heart, R.drawable.shape_star,
            R.drawable.shape_triangle};
    /** One thumbnail per entry of ImageEdit's FilterList, in its order. */
    public static final int[] filterThumbs = {R.drawable.thumb_1977, R.drawable.thumb_amaro, R.drawable.thumb_brannan,
            R.drawable.thumb_earlybird, R.drawable.thumb_hefe, R.drawable.thumb_hudson, R.drawable.thumb_inkwell,
            R.drawable.thumb_lomo, R.drawable.thumb_lordkelvin, R.drawable.thumb_nashville, R.drawable.thumb_rise,
            R.drawable.thumb_sierra, R.drawable.thumb_sutro, R.drawable.thumb_toaster, R.drawable.thumb_valencia,
            R.drawable.thumb_walden, R.drawable.thumb_xproii, R.drawable.thumb_contrast, R.drawable.thumb_brightness,
            R.drawable.thumb_sepia, R.drawable.thumb_vignette, R.drawable.thumb_tone_curve,
            R.drawable.thumb_lookup_amatorka};
}
