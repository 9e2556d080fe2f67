/*
 * Combines a brightness offset, more saturation and a small contrast lift into one GPUImage group
 * filter.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

import java.util.Arrays;

/**
 * Bright and saturated, composed from GPUImage's filters.
 */
public class FilterAmaro extends GPUImageFilterGroup {

    public FilterAmaro(Context context) {
        // Brightness is raised first, so the saturation and contrast stages that follow act on the
        // brightened pixels.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageBrightnessFilter(0.08f),
                new GPUImageSaturationFilter(1.3f),
                new GPUImageContrastFilter(1.1f)));
    }
}
