/*
 * Chains a channel scale, a contrast reduction and a brightness offset into one GPUImage group.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;

import java.util.Arrays;

/**
 * Pastel pink and soft, composed from GPUImage's filters.
 */
public class FilterNashville extends GPUImageFilterGroup {

    public FilterNashville(Context context) {
        // A contrast below 1.0 flattens the tones. Brightness runs last and lifts the flattened,
        // red-leaning result.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageRGBFilter(1.1f, 0.95f, 1.0f),
                new GPUImageContrastFilter(0.9f),
                new GPUImageBrightnessFilter(0.06f)));
    }
}
