/*
 * Raises exposure and then scales the channels toward yellow, in one GPUImage group.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;

import java.util.Arrays;

/**
 * Washed-out yellow, composed from GPUImage's filters.
 */
public class FilterWalden extends GPUImageFilterGroup {

    public FilterWalden(Context context) {
        // Red and green rise together while blue is cut, after exposure has lightened the image.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageExposureFilter(0.2f),
                new GPUImageRGBFilter(1.05f, 1.05f, 0.85f)));
    }
}
