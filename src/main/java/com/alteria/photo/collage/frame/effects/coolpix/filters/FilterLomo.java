/*
 * Pairs strong contrast and saturation with a default vignette in one GPUImage group.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

import java.util.Arrays;

/**
 * Strong colour and contrast, dark corners, composed from GPUImage's filters.
 */
public class FilterLomo extends GPUImageFilterGroup {

    public FilterLomo(Context context) {
        // Contrast and saturation use the same factor, and the vignette then darkens the corners
        // of their combined result.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(1.4f),
                new GPUImageSaturationFilter(1.4f),
                new GPUImageVignetteFilter()));
    }
}
