/*
 * Warms the picture by scaling its colour channels and then boosting saturation, as one GPUImage
 * group.
 */
package com.alteria.photo.collage.frame.effects.coolpix.filters;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

import java.util.Arrays;

/**
 * Hot, sun-washed, composed from GPUImage's filters.
 */
public class FilterLordKelvin extends GPUImageFilterGroup {

    public FilterLordKelvin(Context context) {
        // Red is raised and blue cut before saturation, so the extra saturation deepens the warm
        // cast.
        super(Arrays.<GPUImageFilter>asList(
                new GPUImageRGBFilter(1.2f, 1.0f, 0.8f),
                new GPUImageSaturationFilter(1.2f)));
    }
}
