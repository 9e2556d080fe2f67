/*
 * Turns the picture grey and then raises its contrast, packaged as one GPUImage group filter.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;

import java.util.Arrays;

/**
 * Black and white, composed from GPUImage's filters.
 */
public class FilterInkwell extends GPUImageFilterGroup {

    public FilterInkwell(Context context) {
        // Grayscale runs first, so the contrast stage only ever sees grey pixels.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageGrayscaleFilter(),
                new GPUImageContrastFilter(1.2f)));
    }
}
