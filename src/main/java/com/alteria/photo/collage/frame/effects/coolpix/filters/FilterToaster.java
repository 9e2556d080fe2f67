/*
 * Warms the channels, raises contrast and adds a default vignette, all in one GPUImage group.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

import java.util.Arrays;

/**
 * Burnt orange, composed from GPUImage's filters.
 */
public class FilterToaster extends GPUImageFilterGroup {

    public FilterToaster(Context context) {
        // Red goes up and blue down before contrast, so the contrast stage stretches the
        // warm-tinted tones.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageRGBFilter(1.2f, 1.0f, 0.85f),
                new GPUImageContrastFilter(1.2f),
                new GPUImageVignetteFilter()));
    }
}
