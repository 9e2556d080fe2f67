/*
 * Chains a partial sepia and then a contrast boost into one GPUImage group, which can go wherever
 * a single filter is expected.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;

import java.util.Arrays;

/**
 * Metallic, high contrast, composed from GPUImage's filters.
 */
public class BrannanFilter extends GPUImageFilterGroup {

    public BrannanFilter(Context context) {
        // The group applies its stages in list order, so the contrast stage works on the image
        // already toned with sepia.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageSepiaFilter(0.4f),
                new GPUImageContrastFilter(1.3f)));
    }
}
