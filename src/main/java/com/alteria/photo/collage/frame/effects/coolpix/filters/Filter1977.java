/*
 * Groups a slight contrast lift, a per-channel colour scale and a brightness offset into one
 * GPUImage filter, applied in that order.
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
 * Faded and pink-tinted, composed from GPUImage's filters.
 */
public class Filter1977 extends GPUImageFilterGroup {

    public Filter1977(Context context) {
        // The RGB stage scales each channel separately: red and blue rise and green drops.
        // Brightness is added last, on top of the tinted result.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageContrastFilter(1.1f),
                new GPUImageRGBFilter(1.1f, 0.9f, 1.05f),
                new GPUImageBrightnessFilter(0.05f)));
    }
}
