/*
 * Desaturates, adds a light sepia and then a default vignette, as one GPUImage group filter.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

import java.util.Arrays;

/**
 * Muted, brooding, composed from GPUImage's filters.
 */
public class FilterSutro extends GPUImageFilterGroup {

    public FilterSutro(Context context) {
        // Saturation drops first, so the sepia stage tones an already muted image before the edges
        // are darkened.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageSaturationFilter(0.6f),
                new GPUImageSepiaFilter(0.2f),
                new GPUImageVignetteFilter()));
    }
}
