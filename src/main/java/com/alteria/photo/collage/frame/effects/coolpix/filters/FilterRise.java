/*
 * Raises exposure and then warms the channels, as a two-stage GPUImage group.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;

import java.util.Arrays;

/**
 * Soft golden glow, composed from GPUImage's filters.
 */
public class FilterRise extends GPUImageFilterGroup {

    public FilterRise(Context context) {
        // Exposure runs first, so the channel scaling acts on the lightened image.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageExposureFilter(0.15f),
                new GPUImageRGBFilter(1.1f, 1.05f, 0.95f)));
    }
}
